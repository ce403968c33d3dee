/*
 * Shows an about page in a WebView in two steps. It first asks api/article/typeArt for the article
 * of type "about_us", then loads that article's id into the infoView page. The WebView is
 * configured before the request with the same settings as WebviewActivity, plus a changed user
 * agent. The progress dialog covers only the request and is dismissed on success or failure; the
 * page load itself has no indicator.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.RuleBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class AboutUsActivity extends BaseActivity {
    private Activity activity;
    @BindView(R.id.webView)
    WebView webView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        activity = this;
        setOnTitle("关于我们");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity, "");
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        webView.requestFocusFromTouch();
        // Replaces every "Android" in the default user agent with "WEBVIEW_APP", so the served
        // page sees a user agent that differs from a normal browser on the same device.
        settings.setUserAgentString(settings.getUserAgentString().replace("Android", "WEBVIEW_APP"));
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, leaving the WebView without that page.
                handler.cancel();
            }
        });
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "about_us");
        RequestManager.getInstance(activity).requestAsyn("api/article/typeArt", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<RuleBean> baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RuleBean>>() {
                });
                if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                    // The article id becomes the last path segment; for example, an id of 5 loads
                    // .../infoView/id/5. A non-200 reply or missing data leaves the WebView blank.
                    webView.loadUrl("http://api.example/api/article/infoView/id/" + baseRequestInfo.getData().getId());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

}
