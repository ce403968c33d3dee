package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One task reward, a row of api/wallet/taskWalletList: the task, the amount and when. create_date
 * is a unix timestamp in seconds, as a string.
 */
public class DetailsRenwuBean implements Serializable {

    private String task_title;//任务标题
    private String fee;//赏金金额
    private String create_date;//时间

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
