/*
 * Option-claim screen whose content area, layout_sl, acts as a single button: tapping it, or the
 * title bar's left button, just finishes the activity.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;

/**
 * @Description 申请期权
 */

public class SLQQActivity extends BaseActivity {

    @BindView(R.id.layout_sl)
    LinearLayout layout_sl;

    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slqq);

        activity = this;
        setOnTitle("申领期权页面");
        setIBtnLeft(R.drawable.back);

        layout_sl.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Compared by reference, so only the bound layout closes the screen; other clicks get only
        // the base handling.
        if(v == layout_sl){
            finish();
        }
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
