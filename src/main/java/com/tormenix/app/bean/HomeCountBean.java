package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Today's platform figures from api/reward/todayCount, shown on the home page. All counts and sums
 * are strings; a blank one is shown as 0.
 */
public class HomeCountBean implements Serializable {

    private String userTaskSum;//今日完成总任务数
    private String rewardCount;//今日总发布数
    private String taskWalletRecord;//今日发赏金总额
    private String regSum;//注册总人数

    public String getUserTaskSum() {
        return userTaskSum;
    }

    public void setUserTaskSum(String userTaskSum) {
        this.userTaskSum = userTaskSum;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getTaskWalletRecord() {
        return taskWalletRecord;
    }

    public void setTaskWalletRecord(String taskWalletRecord) {
        this.taskWalletRecord = taskWalletRecord;
    }

    public String getRegSum() {
        return regSum;
    }

    public void setRegSum(String regSum) {
        this.regSum = regSum;
    }
}
