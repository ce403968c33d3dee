package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One row of the monthly invite ranking (api/user/monthReward). The server sends the user both as
 * user_id and as userId: the screen matches the first and the list shows the second.
 */
public class Sort3Bean implements Serializable {

    private String user_id;//用户id，与登录保存的uid比较
    private String userId;//用户编号，无昵称时显示
    private String username;//昵称
    private String key_score;//排名
    private String key_money;//昨日平台奖励
    private String invite_count;//本月邀请用户数
    private String invite_count_valid;//完成新手任务的用户数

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

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getInvite_count_valid() {
        return invite_count_valid;
    }

    public void setInvite_count_valid(String invite_count_valid) {
        this.invite_count_valid = invite_count_valid;
    }
}
