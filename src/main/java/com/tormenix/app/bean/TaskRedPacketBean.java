package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Result of claiming a task's red packet from the red-packet list (api/Coupon/receiveCoupon): the
 * amount received now and the reward still to be earned by doing the task.
 */
public class TaskRedPacketBean implements Serializable {

    private String total_fee;//领到的金额
    private String can_task_fee;//完成任务可得的赏金

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getCan_task_fee() {
        return can_task_fee;
    }

    public void setCan_task_fee(String can_task_fee) {
        this.can_task_fee = can_task_fee;
    }
}
