package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Result of claiming the lucky-bag red packet (api/Coupon/receiveCoupon from the home page): the
 * amount received.
 */
public class GetRedPacketBean implements Serializable {

    private String total_fee;//领到的金额

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
