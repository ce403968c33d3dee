package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One message to the user, a row of api/user/newsList. Passed on as the Serializable extra
 * "message"; a reply goes to user_id about task_id. create_date is a unix timestamp in seconds, as
 * a string.
 */
public class MessageBean implements Serializable {

    private String id;//消息id
    private String user_id;//发送人id
    private String task_id;//相关任务id
    private String username;//发送人昵称
    private String task_name;//相关任务名称
    private String news_content;//消息内容
    private String create_date;//发送时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
