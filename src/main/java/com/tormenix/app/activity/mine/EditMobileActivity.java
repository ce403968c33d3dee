/*
 * First step of changing the account phone number: the user proves access to the current number
 * before a second screen takes the new one. A code is requested for the typed number, with the
 * same 60-second countdown on the code button, and the next button posts the number and code for
 * checking. When the check returns ret 200, it opens EditMobileNextActivity with request code 1.
 * Once that screen ends, onActivityResult closes this one as well, while failed checks only show
 * the server message.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.content.Intent;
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
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class EditMobileActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;

    private Activity activity;
    private ProgressDialog progressDialog;
    private GetcodeCountDownTimer downTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mobile);
        activity = this;
        setOnTitle("更改手机号");
        setIBtnLeft(R.drawable.back);
        // Sixty seconds in one-second ticks; the same instance is restarted by each accepted code
        // request.
        downTimer = new GetcodeCountDownTimer(60 * 1000, 1000);
        progressDialog = new ProgressDialog(activity, "");

        tv_get_code.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_get_code) {
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入当前手机号码");
                return;
            }
            progressDialog.show();
            // Stays disabled until the request fails, the server rejects it, or the countdown
            // finishes.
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
                        // The timer's onFinish re-enables the button, so no re-enable happens
                        // here.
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
                MyToast.showCenterShort(activity, "请输入当前手机号码");
                return;
            }
            if (AppUtils.checkBlankSpace(et_code.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入验证码");
                return;
            }
            progressDialog.show();
            // Disabled while the check is in flight to stop duplicate submissions; both callbacks
            // re-enable it.
            btn_next.setEnabled(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());
            params.put("code", et_code.getText().toString());

            RequestManager.getInstance(activity).requestAsyn("api/setting/checkCaptcha", 1, params, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                    });
                    // There is no toast on success; the next screen opening is the only feedback.
                    if (info.getRet() == 200) {
                        // Request code 1 is the value onActivityResult waits for.
                        startActivityForResult(new Intent(activity, EditMobileNextActivity.class), 1);
                    } else {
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
            // Integer division truncates, e.g. 12,700 ms left displays 12.
            tv_get_code.setText(millisUntilFinished / 1000 + "s重新获取");
        }

        @Override
        public void onFinish() {
            tv_get_code.setText("获取验证码");
            tv_get_code.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not examined, so this screen closes whether the next screen ended
        // after a successful change or through its back button.
        if (requestCode == 1) {
            onClickILeft();
        }
    }

    /**
     * Shared by the back button and onActivityResult; both end in finish.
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
