package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * The user's real-name verification record from api/user/userAuthInfo. if_real_name is an int
 * compared with ==; the two card images are URLs loaded with Glide.
 */
public class AuthBean implements Serializable {

    private int if_real_name;//实名状态 0=未认证 1=待审核 2=认证通过 3=认证失败
    private String truename;//真实姓名
    private String id_card_num;//身份证号
    private String alipay;//支付宝账号
    private String wechat;//微信号
    private String id_card_uri_front;//身份证正面
    private String id_card_uri_back;//身份证反面

    public int getIf_real_name() {
        return if_real_name;
    }

    public void setIf_real_name(int if_real_name) {
        this.if_real_name = if_real_name;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getId_card_num() {
        return id_card_num;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getId_card_uri_front() {
        return id_card_uri_front;
    }

    public void setId_card_uri_front(String id_card_uri_front) {
        this.id_card_uri_front = id_card_uri_front;
    }

    public String getId_card_uri_back() {
        return id_card_uri_back;
    }

    public void setId_card_uri_back(String id_card_uri_back) {
        this.id_card_uri_back = id_card_uri_back;
    }
}
