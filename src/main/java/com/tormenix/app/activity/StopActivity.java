/*
 * Plain screen that shows the stop layout and registers itself in the application's activity list;
 * it handles no input of its own.
 */
package com.tormenix.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.tormenix.app.R;
import com.tormenix.app.application.MyApplication;

public class StopActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop);
        MyApplication.addActivities(this);
    }
}
