package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One dividend entry, a row of api/wallet/optionWalletList: what it was for, the amount and when.
 * create_date is a unix timestamp in seconds, as a string.
 */
public class DetailsFenhongBean implements Serializable {

    private String title;//分红说明
    private String fee;//分红金额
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
