/*
 * Stand-in for UMeng share 6.x's UMShareListener, written from this app's calls. The stand-in's
 * share sheet does not say which app the user chose, so share_media is null in every call.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media);
}
