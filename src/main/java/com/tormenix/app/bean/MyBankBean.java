/*
 * Serializable holder for the user's saved payout card, with the holder name, bank, card number,
 * branch and reserved phone, each a String with a plain getter and setter and no checks.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * The user's saved payout card, a row of api/bankcard/index.
 */
public class MyBankBean implements Serializable {

    private String card_username;//持卡人
    private String card_bank;//银行
    /**
     * Kept as a String, so a 19-digit card number keeps every digit and any leading zero, which a
     * long could not hold.
     */
    private String card_num;//卡号
    private String card_brunch;//开户支行
    private String card_phone;//预留手机号

    public String getCard_username() {
        return card_username;
    }

    public void setCard_username(String card_username) {
        this.card_username = card_username;
    }

    public String getCard_bank() {
        return card_bank;
    }

    public void setCard_bank(String card_bank) {
        this.card_bank = card_bank;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getCard_brunch() {
        return card_brunch;
    }

    public void setCard_brunch(String card_brunch) {
        this.card_brunch = card_brunch;
    }

    public String getCard_phone() {
        return card_phone;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }
}
