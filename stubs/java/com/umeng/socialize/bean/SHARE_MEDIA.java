/*
 * Stand-in for UMeng share 6.x's SHARE_MEDIA, written from this app's calls: the platforms the app
 * lists in its share panel.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QZONE,
    QQ,
    SINA
}
