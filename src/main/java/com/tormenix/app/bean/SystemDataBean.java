package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One system setting from api/index/getSys, found by its id ("4", "6", "17", ...).
 */
public class SystemDataBean implements Serializable {

    private String id;//设置id
    private String value;//设置值

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
