package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One promotion commission, a row of api/wallet/spreadWalletList: the invited user it came from,
 * the amount and when. create_date is a unix timestamp in seconds, as a string.
 */
public class DetailsTuiguangBean implements Serializable {

    private String username;//被邀请的用户
    private String fee;//佣金金额
    private String create_date;//时间

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
