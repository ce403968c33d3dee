package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One scheduled refresh of a published task, an entry of XSListBean.fresh: the time of day picked
 * in the time dialog and sent to api/reward/refresh.
 */
public class DingDianBean implements Serializable {

    private String time;//刷新时间，时:分

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
