/*
 * Holds wallet figures as Strings: five current balances, five matching total_ counterparts,
 * several fee values and a return_back flag, with plain accessors and no arithmetic. Because
 * amounts are text, callers must parse them and handle null for any field that was never set;
 * return_back is a primitive and reads false when unset. Nothing here links a balance to its
 * total_ counterpart, so each pair is set and read independently.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {

    private String recharge_wallet;//充值费用钱包余额
    private String coupon_wallet;
    private String spread_wallet;//推广收益钱包余额
    private String task_wallet;//任务赚钱钱包余额
    private String option_wallet;//拆红包钱包余额

    /**
     * Totals are set one by one through their own setters; changing recharge_wallet, for example,
     * leaves total_recharge_wallet as it was.
     */
    private String total_recharge_wallet;
    private String total_coupon_wallet;
    private String total_spread_wallet;
    private String total_task_wallet;
    private String total_option_wallet;

    /**
     * Distinct from forword_fee even though the names overlap; each has its own accessors, and
     * neither is derived from the other.
     */
    private String putforword_fee;//提前赠送金额

    /**
     * Unlike the snake_case fields around it, this name is camelCase, and its accessors
     * getTodayFutFee and setTodayFutFee follow that same spelling.
     */
    private String todayFutFee;//今日期货收益显示

    private String recharge_fee;//充值费用

    private String forword_fee;//未来可赚取费用

    /**
     * Exposed through isReturn_back rather than a get method, as Java bean naming does for boolean
     * fields.
     */
    private boolean return_back;//true可返，false不可返



    public boolean isReturn_back() {
        return return_back;
    }

    public void setReturn_back(boolean return_back) {
        this.return_back = return_back;
    }

    public String getForword_fee() {
        return forword_fee;
    }

    public void setForword_fee(String forword_fee) {
        this.forword_fee = forword_fee;
    }

    public String getRecharge_fee() {
        return recharge_fee;
    }

    public void setRecharge_fee(String recharge_fee) {
        this.recharge_fee = recharge_fee;
    }

    public String getPutforword_fee() {
        return putforword_fee;
    }

    public void setPutforword_fee(String putforword_fee) {
        this.putforword_fee = putforword_fee;
    }

    public String getTodayFutFee() {
        return todayFutFee;
    }

    public void setTodayFutFee(String todayFutFee) {
        this.todayFutFee = todayFutFee;
    }

    public String getTotal_recharge_wallet() {
        return total_recharge_wallet;
    }

    public void setTotal_recharge_wallet(String total_recharge_wallet) {
        this.total_recharge_wallet = total_recharge_wallet;
    }

    public String getTotal_coupon_wallet() {
        return total_coupon_wallet;
    }

    public void setTotal_coupon_wallet(String total_coupon_wallet) {
        this.total_coupon_wallet = total_coupon_wallet;
    }

    public String getTotal_spread_wallet() {
        return total_spread_wallet;
    }

    public void setTotal_spread_wallet(String total_spread_wallet) {
        this.total_spread_wallet = total_spread_wallet;
    }

    public String getTotal_task_wallet() {
        return total_task_wallet;
    }

    public void setTotal_task_wallet(String total_task_wallet) {
        this.total_task_wallet = total_task_wallet;
    }

    public String getTotal_option_wallet() {
        return total_option_wallet;
    }

    public void setTotal_option_wallet(String total_option_wallet) {
        this.total_option_wallet = total_option_wallet;
    }

    public String getRecharge_wallet() {
        return recharge_wallet;
    }

    public void setRecharge_wallet(String recharge_wallet) {
        this.recharge_wallet = recharge_wallet;
    }

    public String getCoupon_wallet() {
        return coupon_wallet;
    }

    public void setCoupon_wallet(String coupon_wallet) {
        this.coupon_wallet = coupon_wallet;
    }

    public String getSpread_wallet() {
        return spread_wallet;
    }

    public void setSpread_wallet(String spread_wallet) {
        this.spread_wallet = spread_wallet;
    }

    public String getTask_wallet() {
        return task_wallet;
    }

    public void setTask_wallet(String task_wallet) {
        this.task_wallet = task_wallet;
    }

    public String getOption_wallet() {
        return option_wallet;
    }

    public void setOption_wallet(String option_wallet) {
        this.option_wallet = option_wallet;
    }
}
