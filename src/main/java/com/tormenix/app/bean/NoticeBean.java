package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One past announcement, a row of api/article/noticeList. Passed on as the Serializable extra
 * "bean". Its page is api/article/infoView/id/{id}, as for the announcement dialog.
 * last_update_date is a unix timestamp in seconds, as a string.
 */
public class NoticeBean implements Serializable {

    private String id;//文章id
    private String title;//公告标题
    private String last_update_date;//发布时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLast_update_date() {
        return last_update_date;
    }

    public void setLast_update_date(String last_update_date) {
        this.last_update_date = last_update_date;
    }
}
