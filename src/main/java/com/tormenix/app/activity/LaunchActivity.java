/*
 * Shows a splash screen for three seconds, then either logs in again with saved credentials or
 * goes to the login screen. onCreate schedules a TimerTask that reads the is_login flag. When the
 * flag is set, login posts the stored phone, password and registration_id; on a 200 reply with
 * data it saves uid, token and userid and opens Main2Activity. Every other outcome, including a
 * network failure, falls back to injoinLogin.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.bean.LoginBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends FragmentActivity {
    private Activity activity;
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        activity = this;
        MyApplication.addActivities(activity);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The flag defaults to false, so with nothing saved the user goes straight to the
                // login screen.
                if (DBSharedPreferences.getPreferences().getResultBoolean("is_login", false)) {
                    login();
                } else {
                    injoinLogin();
                }
            }
        };
        timer = new Timer();
        // The task fires once, 3000 ms after onCreate, on the Timer's own background thread rather
        // than the main thread.
        timer.schedule(timerTask, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Shared fallback for every path that cannot resume a session. finish removes the splash so
     * Back does not return to it.
     */
    private void injoinLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
        LaunchActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void login() {
        Map<String, Object> params = new HashMap<>();
        // The empty-string prefix turns a null saved value into text, so the request is still sent
        // and the server judges the credentials.
        params.put("phone", "" + DBSharedPreferences.getPreferences().getResultString("account", ""));
        params.put("password", "" + DBSharedPreferences.getPreferences().getResultString("pwd", ""));
        params.put("registration_id", DBSharedPreferences.getPreferences().getResultString("registration_id", ""));
        RequestManager.getInstance(activity).requestAsyn("api/index/login", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String response = result.toString();
                BaseRequestInfo<LoginBean> baseRequestInfo = JSON.parseObject(response, new TypeReference<BaseRequestInfo<LoginBean>>() {
                });
                // A 200 reply without data is treated like a failure and also leads to the login
                // screen.
                if (baseRequestInfo.getRet() == 200) {
                    if (baseRequestInfo.getData() != null) {
                        // 保存到本地
                        DBSharedPreferences.getPreferences().saveResultBoolean("is_login", true);
                        // These values overwrite whatever the previous session stored under the
                        // same keys.
                        DBSharedPreferences.getPreferences().saveResultString("uid", baseRequestInfo.getData().getId());
                        DBSharedPreferences.getPreferences().saveResultString("token", baseRequestInfo.getData().getToken());
                        DBSharedPreferences.getPreferences().saveResultString("userid", baseRequestInfo.getData().getUser_id());
                        startActivity(new Intent(activity, Main2Activity.class));
                        LaunchActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        finish();
                    } else {
                        injoinLogin();
                    }
                } else {
                    injoinLogin();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Any request failure sends the user to log in manually; no retry is attempted.
                injoinLogin();
            }
        });
    }
}
