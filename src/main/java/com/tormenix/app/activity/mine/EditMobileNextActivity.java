/*
 * Second step of changing the account phone number, started for a result by the screen that
 * verified the current number. It reuses that screen's layout and relabels the hint, the field
 * label and the button for entering the new number. A code is sent to the new number with the same
 * 60-second countdown, and the confirm button posts the number and code. On ret 200, the new
 * number is written to the "account" preference and the screen closes, which also closes the
 * screen that started it.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class EditMobileNextActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    private Activity activity;
    private ProgressDialog progressDialog;
    private GetcodeCountDownTimer downTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout as the first step, so the same view ids bind; onCreate then
        // changes only the texts.
        setContentView(R.layout.activity_edit_mobile);
        activity = this;
        setOnTitle("更改手机号");
        setIBtnLeft(R.drawable.back);
        // 60,000 ms in 1,000 ms ticks, restarted on each accepted code request.
        downTimer = new GetcodeCountDownTimer(60 * 1000, 1000);
        progressDialog = new ProgressDialog(activity, "");
        et_mobile.setHint("请输入新手机号码");
        tv_mobile.setText("新手机号");
        btn_next.setText("确定");

        tv_get_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_get_code) {
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入手机号码");
                return;
            }
            progressDialog.show();
            // Re-enabled on failure, on a server rejection, or by the timer's onFinish.
            tv_get_code.setEnabled(false);

            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());

            RequestManager.getInstance(activity).requestAsyn("api/index/send_msg", 1, params, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                    });
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                    if (info.getRet() == 200) {
                        downTimer.start();
                    } else {
                        tv_get_code.setEnabled(true);
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    progressDialog.dismiss();
                    tv_get_code.setEnabled(true);
                }
            });
        } else if (view == btn_next) {
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入手机号码");
                return;
            }
            if (AppUtils.checkBlankSpace(et_code.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入验证码");
                return;
            }
            progressDialog.show();
            // Disabled until a callback runs, so one tap sends one update.
            btn_next.setEnabled(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());
            params.put("code", et_code.getText().toString());

            RequestManager.getInstance(activity).requestAsyn("api/setting/updatePhone", 1, params, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                    });
                    if (info.getRet() == 200) {
                        // The number is read from the field at callback time, so this stores
                        // whatever the field holds when the reply arrives.
                        DBSharedPreferences.getPreferences().saveResultString("account",et_mobile.getText().toString());
                        // Closing here returns to the first step, whose onActivityResult then
                        // finishes too.
                        onClickILeft();
                    } else {
                        // Only failures produce a toast; success just closes the screen.
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                    }
                    progressDialog.dismiss();
                    btn_next.setEnabled(true);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    progressDialog.dismiss();
                    btn_next.setEnabled(true);
                }
            });
        }
    }

    // 获取验证码倒计时类
    private class GetcodeCountDownTimer extends CountDownTimer {
        public GetcodeCountDownTimer(long millisInFuture, long
                countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division, e.g. 5,800 ms left shows 5.
            tv_get_code.setText(millisUntilFinished / 1000 + "s重新获取");
        }

        @Override
        public void onFinish() {
            tv_get_code.setText("获取验证码");
            tv_get_code.setEnabled(true);
        }
    }

    /**
     * Also reached from the back button, which likewise hands control back to the first step.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    @Override
    protected void onDestroy() {
        downTimer.cancel();
        super.onDestroy();
    }
}
