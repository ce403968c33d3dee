package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * One home-page banner from api/index/get_banners: the picture and the page a tap opens.
 */
public class BannerBean implements Serializable {

    private String img;//图片地址
    private String url;//点击打开的网址，可为空

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
