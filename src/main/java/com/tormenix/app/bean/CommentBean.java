package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One comment on a task (api/task/taskCommentList), or one reply to a comment
 * (api/task/taskCommentInfo). Passed on as the Serializable extra "comment". create_date is a unix
 * timestamp in seconds, as a string.
 */
public class CommentBean implements Serializable {

    private String id;//评论id
    private String username;//评论人昵称
    private String comment_content;//评论内容
    private String create_date;//评论时间
    private String comment_times;//回复数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getComment_times() {
        return comment_times;
    }

    public void setComment_times(String comment_times) {
        this.comment_times = comment_times;
    }
}
