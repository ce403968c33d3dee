/*
 * Pairs a step number with a step image reference, both Strings, which can be set through the
 * two-argument constructor or the setters; the no-argument constructor leaves both null.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

public class TaskStepBean  implements Serializable {
    private String task_step_num;//任务步骤
    private String step_img_uri;

    public TaskStepBean(String task_step_num,String step_img_uri){
        this.task_step_num=task_step_num;
        this.step_img_uri=step_img_uri;
    }

    public TaskStepBean(){}

    public String getTask_step_num() {
        return task_step_num;
    }

    public void setTask_step_num(String task_step_num) {
        this.task_step_num = task_step_num;
    }

    public String getStep_img_uri() {
        return step_img_uri;
    }

    public void setStep_img_uri(String step_img_uri) {
        this.step_img_uri = step_img_uri;
    }
}
