package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One task category from api/Reward/rewardCate. id is an int: callers compare it with == and
 * assign it to int fields.
 */
public class CateBean implements Serializable {

    private int id;//分类id
    private String cate_name;//分类名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
}
