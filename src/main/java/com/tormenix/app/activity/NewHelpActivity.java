/*
 * Beginner-help screen opened by the home pages' help tile: a plain page of help text under a
 * titled bar whose back button closes it.
 */
package com.tormenix.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;

/**
 * @Description 新手帮助页面
 */

public class NewHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_help);

        setOnTitle("新手帮助");
        setIBtnLeft(R.drawable.back);
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
