package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One claim of a red packet, a row of api/coupon/receiveCouponList: who claimed it, how much and
 * when. create_date is a unix timestamp in seconds, as a string.
 */
public class RedGetInfoBean implements Serializable {

    private String username;//领取人
    private String total_fee;//领取金额
    private String create_date;//领取时间

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
