/*
 * Stand-in for UMeng share 6.x's ShareAction, written from this app's calls. open() hands the link
 * to Android's own share sheet (ACTION_SEND, text/plain) and tells the callback: onStart and
 * onResult once the sheet is up, onError when no app on the device can take the text.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * The system sheet offers every app that takes text, these platforms' apps among them.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shares the title, the description and the link as one text.
     */
    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl());
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            callback.onError(null, new ActivityNotFoundException("没有可以分享的应用"));
            return;
        }
        callback.onStart(null);
        activity.startActivity(Intent.createChooser(send, web.getTitle()));
        callback.onResult(null);
    }
}
