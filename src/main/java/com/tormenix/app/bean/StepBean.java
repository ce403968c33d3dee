package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One step being edited on the publish and edit screens, as StepAdapter shows it. type 0 is a
 * text-and-picture instruction, 1 a screenshot the worker must submit; img is the uploaded
 * picture's URL and desc is written by the adapter as the user types.
 */
public class StepBean implements Serializable {

    private int type;//0=图文说明 1=收集截图
    private String desc;//步骤说明
    private String img;//图片地址
    /**
     * Passed as "" by every caller and read by none.
     */
    private String num;//步骤序号

    public StepBean(int type, String desc, String img, String num) {
        this.type = type;
        this.desc = desc;
        this.img = img;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
