/*
 * Screen for setting a new six-digit numeric trade password, confirmed by a verification code sent
 * to a phone number. Tapping the get-code text posts the phone to api/index/send_msg, and on ret
 * 200 it starts a 60-second countdown that keeps the text disabled. Tapping confirm validates all
 * fields and posts them to api/setting/modify_password; on ret 200 it clears the stored "pwd"
 * preference and closes the screen. Each request shows the progress dialog and disables its
 * trigger until a callback arrives. onDestroy cancels the countdown.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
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

/**
 * 修改交易密码
 */

public class EditPayPwdActivity extends BaseActivity {

    private Activity activity;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Created once in onCreate and started only after a code request returns ret 200.
     */
    private GetcodeCountDownTimer downTimer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_edit_login_pwd layout; the title and the tv_pwd label set below
        // adapt it to the trade password.
        setContentView(R.layout.activity_edit_login_pwd);
        activity=this;
        setOnTitle("交易密码");
        setIBtnLeft(R.drawable.back);
        progressDialog=new ProgressDialog(activity,"");

        // Counts 60 * 1000 = 60000 ms in 1000 ms ticks; onTick updates the label each second and
        // onFinish re-enables it.
        downTimer=new GetcodeCountDownTimer(60 * 1000,1000);

        // The number input type plus a 6-character length filter limits both password fields to at
        // most six digits. The confirm check then requires exactly six.
        et_pwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_pwd_again.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[]filters={new InputFilter.LengthFilter(6)};
        et_pwd.setFilters(filters);
        et_pwd_again.setFilters(filters);

        tv_pwd.setText("新交易密码");

        // The activity itself is the listener, and onClick tells the two views apart by reference
        // comparison.
        btn_confirm.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    private class GetcodeCountDownTimer extends CountDownTimer {

        public GetcodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, e.g. 45300 ms remaining shows as 45s.
            tv_get_code.setText(millisUntilFinished / 1000 + "s重新获取");
        }

        @Override
        public void onFinish() {
            tv_get_code.setText("获取验证码");
            // Undoes the setEnabled(false) done in onClick before the code request.
            tv_get_code.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checks run in order and stop at the first failure with a toast: exactly 6
        // characters, both entries equal, phone not blank, code not blank.
        if (v==btn_confirm){
            if (et_pwd.getText().toString().length()!=6){
                MyToast.showCenterShort(activity,"请输入6位数字交易密码");
                return;
            }
            if (!et_pwd_again.getText().toString().equals(et_pwd.getText().toString())){
                MyToast.showCenterShort(activity,"两次密码不一致");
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
            HashMap<String,Object> map=new HashMap<>();
            map.put("phone",et_mobile.getText().toString());
            map.put("code",et_code.getText().toString());
            map.put("password",et_pwd.getText().toString());
            map.put("re_password",et_pwd_again.getText().toString());
            map.put("type",1);
            progressDialog.show();
            // Disabled so repeated taps cannot send duplicate requests; both callbacks enable it
            // again.
            btn_confirm.setEnabled(false);
            RequestManager.getInstance(activity).requestAsyn("api/setting/modify_password",1, map, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    // The raw result is parsed into BaseRequestInfo. The msg is toasted whatever
                    // ret is, and + "" turns a null msg into the text "null" instead of passing
                    // null.
                    BaseRequestInfo info= JSON.parseObject(result.toString(),new TypeReference<BaseRequestInfo>(){});
                    MyToast.showCenterShort(activity,info.getMsg()+"");
                    if (info.getRet()==200){
                        // The saved "pwd" value is overwritten with an empty string before the
                        // screen closes.
                        DBSharedPreferences.getPreferences().saveResultString("pwd","");
                        onClickILeft();
                    }
                    progressDialog.dismiss();
                    btn_confirm.setEnabled(true);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // A failure shows no toast; it only closes the dialog and makes confirm usable
                    // again.
                    progressDialog.dismiss();
                    btn_confirm.setEnabled(true);
                }
            });
        }else if (v==tv_get_code){
            if (AppUtils.checkBlankSpace(et_mobile.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入手机号");
                return;
            }
            progressDialog.show();
            // Disabled before sending, so taps cannot request several codes. It stays disabled
            // through the countdown on success, and is re-enabled on a non-200 ret or a failure.
            tv_get_code.setEnabled(false);
            HashMap<String,Object> map=new HashMap<>();
            map.put("phone",et_mobile.getText().toString());
            RequestManager.getInstance(activity).requestAsyn("api/index/send_msg",1, map, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    BaseRequestInfo info= JSON.parseObject(result.toString(),new TypeReference<BaseRequestInfo>(){});
                    MyToast.showCenterShort(activity,info.getMsg()+"");
                    if (info.getRet()==200){
                        downTimer.start();
                    }else {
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

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        // Reached both from the back button and after a successful change, so both paths end the
        // activity.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls from touching tv_get_code once the
        // activity is destroyed.
        if (downTimer!=null){
            downTimer.cancel();
        }
    }
}
