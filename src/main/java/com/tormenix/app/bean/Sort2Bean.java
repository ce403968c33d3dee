/*
 * Holds one user's row of the audit-reward ranking as text fields, each with a getter and setter
 * and no logic. Figures stay Strings as received, unfilled ones are null, and the class is
 * Serializable so a row can travel whole.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One row of the audit-reward ranking (api/user/doAuditReward). The server sends the user both as
 * user_id and as userId: the screen matches the first and the list shows the second.
 */
public class Sort2Bean implements Serializable {

    private String user_id;//用户id，与登录保存的uid比较
    private String userId;//用户编号，无昵称时显示
    private String username;//昵称
    /**
     * key_score is text, so ranks compare as strings, with "10" before "2", unless they are parsed
     * first.
     */
    private String key_score;//排名
    private String key_money;//昨日平台奖励
    private String userAddTaskCountYesterday;//昨日发悬赏数
    /**
     * Same name as the Sort1Bean field, but here it counts rewards passed rather than tasks
     * completed, so one binding shared by both rankings would mislabel it.
     */
    private String userTaskCountYesterday;//昨日悬赏通过个数
    /**
     * In the same way, userTaskCountMonth counts rewards published this month here, while in
     * Sort1Bean it counts tasks completed.
     */
    private String userTaskCountMonth;//本月发悬赏数
    private String userTaskPassMonth;//本月累计通过个数
    /**
     * The month's platform total sits beside key_money, which covers only yesterday, and neither
     * is computed from the other here.
     */
    private String userDoAuditReward;//本月平台累计奖励

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getKey_score() {
        return key_score;
    }

    public void setKey_score(String key_score) {
        this.key_score = key_score;
    }

    public String getKey_money() {
        return key_money;
    }

    public void setKey_money(String key_money) {
        this.key_money = key_money;
    }

    public String getUserAddTaskCountYesterday() {
        return userAddTaskCountYesterday;
    }

    public void setUserAddTaskCountYesterday(String userAddTaskCountYesterday) {
        this.userAddTaskCountYesterday = userAddTaskCountYesterday;
    }

    public String getUserTaskCountYesterday() {
        return userTaskCountYesterday;
    }

    public void setUserTaskCountYesterday(String userTaskCountYesterday) {
        this.userTaskCountYesterday = userTaskCountYesterday;
    }

    public String getUserTaskCountMonth() {
        return userTaskCountMonth;
    }

    public void setUserTaskCountMonth(String userTaskCountMonth) {
        this.userTaskCountMonth = userTaskCountMonth;
    }

    public String getUserTaskPassMonth() {
        return userTaskPassMonth;
    }

    public void setUserTaskPassMonth(String userTaskPassMonth) {
        this.userTaskPassMonth = userTaskPassMonth;
    }

    public String getUserDoAuditReward() {
        return userDoAuditReward;
    }

    public void setUserDoAuditReward(String userDoAuditReward) {
        this.userDoAuditReward = userDoAuditReward;
    }
}
