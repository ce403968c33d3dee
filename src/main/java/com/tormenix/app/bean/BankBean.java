package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One bank name offered for a payout card, a row of api/Bankcard/bankList.
 */
public class BankBean implements Serializable {

    private String bank_name;//银行名称

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
