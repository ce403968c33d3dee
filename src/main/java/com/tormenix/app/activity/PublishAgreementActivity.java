/*
 * Publishing-agreement screen opened from the agreement link of the second publishing step: a
 * plain page with the agreement text under a titled bar whose back button closes it. Nothing is
 * returned to the caller.
 */
package com.tormenix.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;

/**
 * @Description 发布悬赏协议页面
 */

public class PublishAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_agreement);

        setOnTitle("发布悬赏协议");
        setIBtnLeft(R.drawable.back);
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
