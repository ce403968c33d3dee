package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Reply data of api/order/checkOrder for an Alipay payment: the signed order string handed to
 * PayTask.payV2.
 */
public class OrderAlipayCode implements Serializable {

    private String code;//支付宝订单信息

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
