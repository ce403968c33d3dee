/*
 * Displays the page whose address arrives in the "url" intent extra in a full-screen WebView with
 * JavaScript, zoom and fit-to-width layout enabled. The title bar's back button simply finishes
 * the activity.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;

public class WebviewActivity extends BaseActivity {
    private Activity activity;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        activity = this;
        setOnTitle("");
        setIBtnLeft(R.drawable.back);
        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode makes pages laid out for a desktop width scale
        // down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        webView.requestFocusFromTouch();
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose certificate fails validation
                // instead of proceeding to it.
                handler.cancel();
            }
        });
        // If the extra is missing, getStringExtra returns null and that null is what gets passed
        // to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

}
