package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One red packet the user claimed, a row of api/wallet/couponWalletList: whose packet, how much
 * and when. create_date is a unix timestamp in seconds, as a string.
 */
public class DetailsHongbaoBean implements Serializable {

    private String username;//发红包的用户
    private String total_fee;//领到的金额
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
