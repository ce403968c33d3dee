package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One invited user, a row of api/user/myFun: this month's published and completed task counts.
 */
public class FansInviteBean implements Serializable {

    private String username;//昵称
    private String task_num;//本月已发悬赏数
    private String do_task_num;//本月已完成任务数

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTask_num() {
        return task_num;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }

    public String getDo_task_num() {
        return do_task_num;
    }

    public void setDo_task_num(String do_task_num) {
        this.do_task_num = do_task_num;
    }
}
