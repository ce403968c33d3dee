package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One step as sent to the server in the taskInfo parameter of api/reward/releaseReward and
 * api/reward/editReward (JSON.toJSONString of a list). Its keys are those of TaskInfoBean.Step, so
 * a published task's steps come back under the same names.
 */
public class StepInfoBean implements Serializable {

    private int is_screenshot;//是否必须截图 0=图文说明 1=收集截图
    private String task_step_num;//任务步骤
    private String step_desc;//步骤说明
    private String step_img_uri;//步骤图片

    public StepInfoBean(int is_screenshot, String task_step_num, String step_desc, String step_img_uri) {
        this.is_screenshot = is_screenshot;
        this.task_step_num = task_step_num;
        this.step_desc = step_desc;
        this.step_img_uri = step_img_uri;
    }

    public int getIs_screenshot() {
        return is_screenshot;
    }

    public String getTask_step_num() {
        return task_step_num;
    }

    public String getStep_desc() {
        return step_desc;
    }

    public String getStep_img_uri() {
        return step_img_uri;
    }
}
