/*
 * Holds one user's row of the task-reward ranking as text fields, each with a getter and setter
 * and no logic of its own. Every figure, ranks and amounts included, stays a String exactly as
 * received, and a field no setter has filled is null. Serializable lets a row be passed whole.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One row of the task-reward ranking (api/user/doTaskReward). The server sends the user both as
 * user_id and as userId: the screen matches the first and the list shows the second.
 */
public class Sort1Bean implements Serializable {

    /**
     * The two user fields serve different ends, so code should read the one it needs instead of
     * using one for the other.
     */
    private String user_id;//用户id，与登录保存的uid比较
    private String userId;//用户编号，无昵称时显示
    private String username;//昵称
    /**
     * The rank is text, so sorting rows by it needs parsing first, since string order puts "10"
     * before "2".
     */
    private String key_score;//排名
    /**
     * Amounts are not parsed here, so a view must allow for null or non-numeric text before
     * formatting them.
     */
    private String key_money;//昨日平台奖励
    /**
     * Yesterday's and the month's figures are separate fields, and nothing here derives a month
     * total from daily ones.
     */
    private String userTaskCountYesterday;//昨日完成任务数
    private String userTaskSumYesterday;//昨日获得赏金
    private String userTaskCountMonth;//本月完成任务数
    private String userTaskSumMonth;//本月获得赏金
    private String userDoTaskReward;//本月平台累计奖励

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

    public String getUserTaskCountYesterday() {
        return userTaskCountYesterday;
    }

    public void setUserTaskCountYesterday(String userTaskCountYesterday) {
        this.userTaskCountYesterday = userTaskCountYesterday;
    }

    public String getUserTaskSumYesterday() {
        return userTaskSumYesterday;
    }

    public void setUserTaskSumYesterday(String userTaskSumYesterday) {
        this.userTaskSumYesterday = userTaskSumYesterday;
    }

    public String getUserTaskCountMonth() {
        return userTaskCountMonth;
    }

    public void setUserTaskCountMonth(String userTaskCountMonth) {
        this.userTaskCountMonth = userTaskCountMonth;
    }

    public String getUserTaskSumMonth() {
        return userTaskSumMonth;
    }

    public void setUserTaskSumMonth(String userTaskSumMonth) {
        this.userTaskSumMonth = userTaskSumMonth;
    }

    public String getUserDoTaskReward() {
        return userDoTaskReward;
    }

    public void setUserDoTaskReward(String userDoTaskReward) {
        this.userDoTaskReward = userDoTaskReward;
    }
}
