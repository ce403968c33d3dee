/*
 * Lets the user set a new login password by proving ownership of a phone number with an SMS code.
 * The intent extra "type" picks the mode once in onCreate. A value of 1 posts to the
 * forget-password endpoint. Any other value posts to the modify-password endpoint with an extra
 * type of 2 and blanks the saved "pwd" preference on success. The code button requests a message
 * and then runs a 60-second countdown that keeps it disabled, while the confirm button validates
 * all four fields locally before sending; each asynchronous callback closes the progress dialog
 * and re-enables the button it disabled.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputFilter;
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
import com.tormenix.app.utils.RegularExpressionValidator;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class EditLoginPwdActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;

    private Activity activity;

    private ProgressDialog progressDialog;

    private GetcodeCountDownTimer downTimer;

    /**
     * Mode read from the launching intent; it defaults to 0 when the extra is absent, which
     * selects the modify-password path.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_login_pwd);
        activity = this;
        type = getIntent().getIntExtra("type", 0);
        // Only the title differs here; the endpoint is chosen again from the same field when
        // confirming.
        if (type == 1) {
            setOnTitle("找回密码");
        } else {
            setOnTitle("登录密码");
        }
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity, "");
        // Sixty seconds in total with a one-second tick; it is created once and reused, so each
        // accepted code request restarts the same timer.
        downTimer = new GetcodeCountDownTimer(60 * 1000, 1000);
        // Caps both password fields at 20 characters, the upper end of the format the toast asks
        // for; the lower bound and the character mix are left to the validator.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        et_pwd.setFilters(filters);
        et_pwd_again.setFilters(filters);

        // The activity itself is the listener, so onClick tells the two buttons apart by
        // reference.
        btn_confirm.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btn_confirm) {
            // Checks run in order: password format, matching confirmation, then non-blank phone
            // and code; the first failure shows its toast and returns without sending anything.
            if (!RegularExpressionValidator.password(et_pwd.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入8-20位数字加字母的密码");
                return;
            }
            if (!et_pwd_again.getText().toString().equals(et_pwd.getText().toString())) {
                MyToast.showCenterShort(activity, "两次密码不一致");
                return;
            }
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入手机号");
                return;
            }
            if (AppUtils.checkBlankSpace(et_code.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入验证码");
                return;
            }

            // Both password fields are sent, so the server receives the confirmation as well as
            // the new value.
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());
            params.put("code", et_code.getText().toString());
            params.put("password", et_pwd.getText().toString());
            params.put("re_password", et_pwd_again.getText().toString());

            progressDialog.show();
            // Disabled until a callback runs, so repeated taps cannot send a second request while
            // one is pending.
            btn_confirm.setEnabled(false);

            if (type == 1) {
                RequestManager.getInstance(activity).requestAsyn("api/index/forget_password", 1, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        // A ret of 200 counts as success; any other value only shows the server
                        // message and leaves the screen open for another try.
                        if (info.getRet() == 200) {
                            onClickILeft();
                        }
                        progressDialog.dismiss();
                        btn_confirm.setEnabled(true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                        btn_confirm.setEnabled(true);
                    }
                });
            } else {
                // The modify path differs from the recovery path only by this extra field and the
                // endpoint.
                params.put("type",2);
                RequestManager.getInstance(activity).requestAsyn("api/setting/modify_password", 1, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            // Runs before leaving, so the stored "pwd" value no longer holds the
                            // old password.
                            DBSharedPreferences.getPreferences().saveResultString("pwd", "");
                            onClickILeft();
                        }
                        progressDialog.dismiss();
                        btn_confirm.setEnabled(true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                        btn_confirm.setEnabled(true);
                    }
                });
            }
        } else if (view == tv_get_code) {
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入手机号");
                return;
            }
            progressDialog.show();
            // Stays disabled until the request fails, the server rejects it, or the countdown
            // ends.
            tv_get_code.setEnabled(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", et_mobile.getText().toString());

            RequestManager.getInstance(activity).requestAsyn("api/index/send_msg", 1, params, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                    });
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                    // On success the timer's onFinish re-enables the button, not this callback.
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
            // Integer division drops the fraction, e.g. 59,400 ms left shows as 59.
            tv_get_code.setText(millisUntilFinished / 1000 + "s重新获取");
        }

        @Override
        public void onFinish() {
            tv_get_code.setText("获取验证码");
            // Restores the original label and allows another request once the minute has passed.
            tv_get_code.setEnabled(true);
        }
    }

    /**
     * Used both for the back button and after a successful change, so every success path closes
     * the screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the text view after the activity is gone.
        if (downTimer != null)
            downTimer.cancel();
    }
}
