/*
 * Shows one past announcement: the NoticeBean passed by NoticeActivity as the Serializable extra
 * "bean" gives the title, the date and the id of the article page, which is loaded into a WebView
 * set up like the announcement dialog's. The title bar's back button closes the screen.
 */
package com.tormenix.app.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.NoticeBean;
import com.tormenix.app.http.ReqConstants;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

/**
 * @Description 公告详情页面
 */

public class NoticeDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        setOnTitle("公告详情");
        setIBtnLeft(R.drawable.back);

        NoticeBean bean = (NoticeBean) getIntent().getSerializableExtra("bean");
        tv_title.setText(bean.getTitle());
        // A blank date shows nothing rather than a formatted time, as in the announcement dialog.
        tv_time.setText(AppUtils.checkBlankSpace(bean.getLast_update_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getLast_update_date(), "yyyy年MM月dd日"));

        WebSettings webSettings = webView.getSettings();
        //设置适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.requestFocusFromTouch();
        webSettings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不加载
                handler.cancel();
            }
        });
        webView.loadUrl(ReqConstants.BASE_URL + "/api/article/infoView/id/" + bean.getId());
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
