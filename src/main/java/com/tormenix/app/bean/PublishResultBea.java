package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * An order created by publishing a task, recharging or buying a scheduled refresh: its id and the
 * amount to pay.
 */
public class PublishResultBea implements Serializable {

    private String order_id;//订单号
    private String order_price;//订单金额

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }
}
