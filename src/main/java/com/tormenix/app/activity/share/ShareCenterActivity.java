/*
 * Share center screen: shows a sharing article in a WebView and offers three actions, namely open
 * the QR screen with the invite link, copy that link to the clipboard, or open FansActivity.
 * onCreate starts two independent requests. getUserInfo appends the user's invite code to url, and
 * getData picks the article whose page the WebView loads. The url field is shared with the click
 * handler, so a click before the user info arrives uses the base link without an invite code.
 */
package com.tormenix.app.activity.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.RuleBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class ShareCenterActivity extends BaseActivity {
    @BindView(R.id.iv_share1)
    ImageView iv_share1;
    @BindView(R.id.iv_share3)
    ImageView iv_share3;
    @BindView(R.id.iv_share2)
    ImageView iv_share2;
    private Activity activity;
    private ProgressDialog progressDialog;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Base registration link; getUserInfo appends the invite code to it once.
     */
    private String url = "http://reward.example//home/login/register?invite_code=";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_center);
        activity = this;
        setOnTitle("分享中心");
        setIBtnLeft(R.drawable.back);
        // Shown only while the user info request is running.
        progressDialog = new ProgressDialog(activity, "");
        getUserInfo();
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.requestFocusFromTouch();
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // Any certificate error cancels the page load instead of continuing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 拒绝无效证书
            }
        });
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        getData();
        // This activity itself is the listener for all three buttons; onClick tells them apart by
        // identity.
        iv_share1.setOnClickListener(this);
        iv_share3.setOnClickListener(this);
        iv_share2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == iv_share1) {
            // Passes the current url, which holds the invite code only if getUserInfo has already
            // succeeded.
            startActivity(new Intent(activity, QRActivity.class).putExtra("url", url));
        }else if (v == iv_share2) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the whole registration link, not just the code.
            cm.setPrimaryClip(ClipData.newPlainText("share", url));
            MyToast.showCenterShort(activity, "邀请码已复制到剪切板 ");
        }else if (v == iv_share3) {
            startActivity(new Intent(activity, FansActivity.class));
        }

    }

    /**
     * Requests the user's profile and adds its invite code to url. The dialog is dismissed on
     * success and on failure, so it never stays open after a response.
     */
    private void getUserInfo() {
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/user/getUserInfo", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<UserInfoBean> userInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<UserInfoBean>>() {
                });
                if (userInfo.getRet() == 200 && userInfo.getData() != null) {
                    UserInfoBean data = userInfo.getData();
                    // Appends rather than assigns; this works because getUserInfo is called only
                    // once, from onCreate.
                    url += data.getInvite_code();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Asks for the article of type "share_art" and loads its page by id into the WebView. A
     * non-200 ret shows the server message; ret 200 with no data leaves the WebView empty.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "share_art");
        RequestManager.getInstance(activity).requestAsyn("api/article/typeArt", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<RuleBean> requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RuleBean>>() {
                });
                if (requestInfo.getRet() == 200) {
                    if (requestInfo.getData() != null)
                        webView.loadUrl("http://reward.example/api/article/infoView/id/" + requestInfo.getData().getId());
                } else {
                    MyToast.showCenterShort(activity, "" + requestInfo.getMsg());
                }
            }

            // Failure shows the error message; the WebView stays blank.
            @Override
            public void onReqFailed(String errorMsg) {
                MyToast.showCenterShort(activity, "" + errorMsg);
            }
        });
    }

    /**
     * Left title button closes this screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
