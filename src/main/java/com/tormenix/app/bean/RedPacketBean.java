package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One red packet: a row of api/Coupon/couponList, or the lucky bag of api/coupon/receiveAppCoupon.
 * id and task_id are strings because they travel as string extras. create_date is a unix timestamp
 * in seconds, as a string.
 */
public class RedPacketBean implements Serializable {

    private String id;//红包id
    private String task_id;//红包所属任务id
    private String username;//发红包的用户
    private String uId;//发红包的用户编号
    private String total_fee;//红包金额
    private String coupon_msg;//红包留言
    private String create_date;//发红包时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getCoupon_msg() {
        return coupon_msg;
    }

    public void setCoupon_msg(String coupon_msg) {
        this.coupon_msg = coupon_msg;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
