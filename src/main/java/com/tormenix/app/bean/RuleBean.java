package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One article from api/article/typeArt (rules, notice, share, about us). Its page is
 * api/article/infoView/id/{id}. if_alert is an int: 1 means the notice pops up by itself.
 */
public class RuleBean implements Serializable {

    private String id;//文章id
    private int if_alert;//是否自动弹出 1=是
    private String last_update_date;//更新时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIf_alert() {
        return if_alert;
    }

    public void setIf_alert(int if_alert) {
        this.if_alert = if_alert;
    }

    public String getLast_update_date() {
        return last_update_date;
    }

    public void setLast_update_date(String last_update_date) {
        this.last_update_date = last_update_date;
    }
}
