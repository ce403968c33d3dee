/*
 * The screen WeChat returns to after a payment. It hands the intent to MyApplication.iwxapi,
 * which calls onResp with the result; onResp passes the result code on as the broadcast
 * "wx_pay_callback" with the int extra "errcode" (0 paid, -2 cancelled, anything else an error),
 * which the waiting pay screens receive, and closes.
 */
package com.tormenix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tormenix.app.application.MyApplication;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        sendBroadcast(new Intent("wx_pay_callback").putExtra("errcode", resp.errCode));
        finish();
    }
}
