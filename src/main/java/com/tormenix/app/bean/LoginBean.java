package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Reply data of api/index/login. id is saved as "uid", token as "token" and user_id (the number
 * shown to users) as "userid".
 */
public class LoginBean implements Serializable {

    private String id;//用户id
    private String token;//登录令牌
    private String user_id;//用户编号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
