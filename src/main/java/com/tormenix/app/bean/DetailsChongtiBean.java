package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One row of the recharge-wallet ledger (api/wallet/rechargeWalletList): what happened, the signed
 * amount and when. create_date is a unix timestamp in seconds, as a string.
 */
public class DetailsChongtiBean implements Serializable {

    private String title;//明细说明，如充值、提现、支付悬赏
    private String fee;//金额，收入为正，支出为负
    private String create_date;//时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
