/*
 * Common superclass of the app's screens. Every screen's layout starts with layout_title_bar
 * (left image button, title, right image button, right text); setContentView finds those views
 * and then binds the screen's @BindView fields, so the screens never call ButterKnife themselves.
 * The bar's buttons stay hidden until a screen sets them, and their taps arrive through
 * onClickILeft, onClickIRight and onClickRight.
 */
package com.tormenix.app.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormenix.app.R;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    private ImageButton ibtn_left;
    private ImageButton ibtn_right;
    private TextView tv_base_title;
    private TextView tv_base_right;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ibtn_left = (ImageButton) findViewById(R.id.ibtn_left);
        ibtn_right = (ImageButton) findViewById(R.id.ibtn_right);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_right = (TextView) findViewById(R.id.tv_base_right);
        ButterKnife.bind(this);
    }

    /**
     * 标题
     */
    public void setOnTitle(String title) {
        tv_base_title.setText(title);
    }

    /**
     * 左侧图片按钮
     */
    public void setIBtnLeft(int drawableRes) {
        ibtn_left.setImageResource(drawableRes);
        ibtn_left.setVisibility(View.VISIBLE);
        ibtn_left.setOnClickListener(this);
    }

    /**
     * 右侧图片按钮
     */
    public void setIBtnRight(int drawableRes) {
        ibtn_right.setImageResource(drawableRes);
        ibtn_right.setVisibility(View.VISIBLE);
        ibtn_right.setOnClickListener(this);
    }

    /**
     * 右侧文字
     */
    public void setRight(String text) {
        tv_base_right.setText(text);
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setOnClickListener(this);
    }

    /**
     * 右侧文字, with its colour given as a colour resource id.
     */
    public void setRight(String text, int colorRes) {
        setRight(text);
        tv_base_right.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Empty: every screen that shows the left button overrides this, calls super, then finishes.
     */
    public void onClickILeft() {
    }

    public void onClickIRight() {
    }

    public void onClickRight() {
    }

    /**
     * Screens that handle their own views call this first, so the bar's taps still arrive.
     */
    @Override
    public void onClick(View v) {
        if (v == ibtn_left) {
            onClickILeft();
        } else if (v == ibtn_right) {
            onClickIRight();
        } else if (v == tv_base_right) {
            onClickRight();
        }
    }
}
