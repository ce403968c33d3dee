package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Summary of one red packet from api/coupon/couponInfo: how many were claimed and for how much,
 * out of how many.
 */
public class RedInfoBean implements Serializable {

    private String been_num;//已领个数
    private String been_fee;//已发金额
    private String total_num;//红包总个数

    public String getBeen_num() {
        return been_num;
    }

    public void setBeen_num(String been_num) {
        this.been_num = been_num;
    }

    public String getBeen_fee() {
        return been_fee;
    }

    public void setBeen_fee(String been_fee) {
        this.been_fee = been_fee;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
