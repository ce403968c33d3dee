package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One account the user follows, a row of api/user/followList. AttentionActivity hands it to
 * XSMasterActivity as the Serializable extra "attention", which reads to_user_id.
 */
public class AttentionBean implements Serializable {

    private String to_user_id;//被关注用户id
    private String to_username;//被关注用户昵称

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_username() {
        return to_username;
    }

    public void setTo_username(String to_username) {
        this.to_username = to_username;
    }
}
