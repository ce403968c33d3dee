/*
 * Task-details screen that only sets its layout, title and a back icon; tapping the left title
 * button runs the base handling and then finishes.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;

/**
 * @Description 任务详情页面
 */

public class Review1Activity extends BaseActivity {

    private Activity activity;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review1);

        activity = this;
        setOnTitle("任务详情");
        setIBtnLeft(R.drawable.back);



    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
