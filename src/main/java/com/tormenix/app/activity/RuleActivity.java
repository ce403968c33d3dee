/*
 * Beginner-rules screen. On creation it asks the server for the rules article and loads that
 * article's page into a WebView by id, and the WebView refuses pages with certificate errors.
 * Tapping the submit text posts an agreement. The screen closes only when the server returns 200;
 * otherwise the server's message is shown.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.RuleBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 新手规则页面
 */

public class RuleActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private Activity activity;
    /**
     * Shared by the rule fetch and the agreement request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);

        activity = this;
        setOnTitle("新手规则");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity,"");

        // The fetch starts before the settings below are applied; loadUrl is called only from its
        // callback.
        getRule();

        WebSettings webSettings = webView.getSettings();
        // 使WebView能够设置大于100%的显示
        webSettings.setUseWideViewPort(true);
        // 缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置显示webview放大、缩小操作的控件
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 使WebView支持焦点控制
        webView.requestFocusFromTouch();
        // 设置是否自动加载图片，默认为true
        webSettings.setLoadsImagesAutomatically(true);
        // Cancelling on any SSL error stops the page load instead of going ahead with the invalid
        // certificate.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
            }
        });

        // Works because BaseActivity is a View.OnClickListener; the onClick override below
        // receives the tap.
        tv_submit.setOnClickListener(this);

    }

    /**
     * 获取规则
     */
    private void getRule() {
        progressDialog.show();

        Map<String, Object> params = new HashMap<String, Object>();
        // The type "rule_art" picks the rules article.
        params.put("type", "rule_art");

        RequestManager.getInstance(activity).requestAsyn("api/article/typeArt", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Uses a typed parse so getData is a RuleBean, and only its id goes into the page
                // address.
                BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RuleBean>>(){});
                if(baseRequestInfo.getRet() == 200){
                    if(baseRequestInfo.getData() != null){
                        RuleBean ruleBean = (RuleBean)baseRequestInfo.getData();
                        // If ret isn't 200 or data is null, nothing is loaded and the WebView
                        // stays blank.
                        webView.loadUrl("http://app.example/api/article/infoView/id/" + ruleBean.getId());
                    }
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
    public void onClick(View v) {
        // The base handling runs first, then this screen's own button check.
        super.onClick(v);

        //同意规则
        if(v == tv_submit){
            progressDialog.show();
            // Disabled while posting so the agreement can't be sent twice.
            tv_submit.setEnabled(false);

            RequestManager.getInstance(activity).requestAsyn(
                    "api/user/agreeRule", 1, new HashMap<String, Object>(),
                    new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(),
                                    new TypeReference<BaseRequestInfo>() {
                                    });

                            // Success closes the screen without a toast; any other code shows the
                            // server's message and keeps the user here.
                            if(baseRequestInfo.getRet() == 200){
                                finish();
                            }else{
                                MyToast.showCenterShort(activity,""+baseRequestInfo.getMsg());
                            }
                            progressDialog.dismiss();
                            tv_submit.setEnabled(true);
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            progressDialog.dismiss();
                            tv_submit.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
