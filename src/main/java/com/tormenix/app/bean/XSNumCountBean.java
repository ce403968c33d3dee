package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Counts for one status of the user's published tasks, an entry of XSNum2Bean: how many tasks, and
 * how many submissions of them wait for review. Both are strings; a blank one is shown as 0.
 */
public class XSNumCountBean implements Serializable {

    private String task_count;//任务数
    private String audit_count;//待审核数

    public String getTask_count() {
        return task_count;
    }

    public void setTask_count(String task_count) {
        this.task_count = task_count;
    }

    public String getAudit_count() {
        return audit_count;
    }

    public void setAudit_count(String audit_count) {
        this.audit_count = audit_count;
    }
}
