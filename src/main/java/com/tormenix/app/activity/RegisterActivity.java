/*
 * Full-screen sign-up screen that collects a phone number, a login password, a six-digit
 * second-level password and an SMS verification code, then submits them to the server. onCreate
 * binds the views, builds a 60-second countdown and a progress dialog, and asks the server for
 * version info so the download button has an address to open. The code, register and download
 * buttons all go through onClick. Each request branch disables its own control while the request
 * runs and re-enables it from the callback. Between a successful code send and onFinish, the
 * countdown owns the code button's label and enabled state.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.bean.VersionBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.RegularExpressionValidator;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 注册页面
 */

public class RegisterActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_repeat)
    EditText et_pwd_repeat;
    @BindView(R.id.et_pwd_seconds)
    EditText et_pwd_seconds;
    @BindView(R.id.et_pwd_seconds_repeat)
    EditText et_pwd_seconds_repeat;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_btn_download)
    Button tv_btn_download;

    /**
     * Holds this screen so the anonymous callbacks and helpers can use it as their context.
     */
    private Activity activity;
    private Unbinder unbinder;

    private ProgressDialog progressDialog;
    /**
     * Created once in onCreate, started only after the server accepts a code request, and
     * cancelled in onDestroy.
     */
    private GetcodeCountDownTimer countDownTimer;

    /**
     * Update address set by getVersion's callback; it stays null until then, or for good if the
     * reply has no version info.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window calls come before setContentView, because requestWindowFeature must run
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        activity = this;
        // Registers this screen in the application-wide activity list.
        MyApplication.addActivities(activity);

        // Fills the @BindView fields through RegisterActivity_ViewBinding; the returned unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // 60000 ms in total with 1000 ms ticks, so the button label counts down about once a
        // second from roughly 60 to 1.
        countDownTimer = new GetcodeCountDownTimer(60000, 1000);
        progressDialog = new ProgressDialog(activity,"");

        // Runs at start so url can be ready before the user taps download; the dialog it shows is
        // hidden when any reply arrives.
        getVersion();

        tv_get_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_btn_download.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //获取验证码
        if (view == tv_get_code){
            // Only blankness is checked here; the number's format is left to the server.
            if(AppUtils.checkBlankSpace(et_phone.getText().toString())){
                MyToast.showCenterShort(activity,"请输入您的手机号码");
                return;
            }
            progressDialog.show();
            // Disabled before sending so repeated taps can't send duplicate code requests. It
            // comes back on after a failure, after a non-200 reply, or from the countdown's
            // onFinish.
            tv_get_code.setEnabled(false);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone",et_phone.getText().toString());

            RequestManager.getInstance(activity).requestAsyn(
                    "api/index/send_msg", 1, params,
                    new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            // Parsed with the raw type, so only ret and msg are read from this
                            // reply.
                            BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(),
                                    new TypeReference<BaseRequestInfo>() {
                                    });

                            // The server's message is shown whatever the outcome.
                            MyToast.showCenterShort(activity,""+baseRequestInfo.getMsg());
                            if(tv_get_code == null){
                                progressDialog.dismiss();
                                return;
                            }
                            // On ret 200 the button stays disabled and the countdown takes over
                            // its label.
                            if(baseRequestInfo.getRet() == 200){
                                countDownTimer.start();
                            }else{
                                tv_get_code.setEnabled(true);
                            }

                            progressDialog.dismiss();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            progressDialog.dismiss();
                            if(tv_get_code != null){
                                tv_get_code.setEnabled(true);
                            }
                        }
                    });
        }
        //注册
        if(view == btn_register){
            // Checks run in order and stop at the first failure with one toast: phone not blank;
            // password accepted by RegularExpressionValidator.password (the prompt asks for 8-20
            // letters and digits); both passwords equal; second-level password exactly 6
            // characters and equal to its repeat; code not blank.
            if(AppUtils.checkBlankSpace(et_phone.getText().toString())){
                MyToast.showCenterShort(activity,"请输入您的手机号码");
                return;
            }
            if(!RegularExpressionValidator.password(et_pwd.getText().toString())){
                MyToast.showCenterShort(activity,"请输入8-20位数字加字母的密码");
                return;
            }
            if(!et_pwd.getText().toString().equals(et_pwd_repeat.getText().toString())){
                MyToast.showCenterShort(activity,"两次密码不一致");
                return;
            }

            // Only the length is checked: "abc123" passes here, while "12345" stops with the
            // six-digit prompt.
            if(et_pwd_seconds.getText().toString().length() != 6){
                MyToast.showCenterShort(activity,"请输入6位数的二级密码");
                return;
            }

            if(!et_pwd_seconds.getText().toString().equals(et_pwd_seconds_repeat.getText().toString())){
                MyToast.showCenterShort(activity,"二级密码两次输入不一致");
                return;
            }
            if(AppUtils.checkBlankSpace(et_code.getText().toString())){
                MyToast.showCenterShort(activity,"请输入验证码");
                return;
            }

            progressDialog.show();
            // Disabled to block a double submission until a callback re-enables it.
            btn_register.setEnabled(false);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone",et_phone.getText().toString());
            // The repeat fields are sent; the checks above guarantee they equal the first entries.
            params.put("password",et_pwd_repeat.getText().toString());
            params.put("pay_password",et_pwd_seconds_repeat.getText().toString());
            params.put("code",et_code.getText().toString());

            RequestManager.getInstance(activity).requestAsyn(
                    "api/index/register", 1, params,
                    new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(),
                                    new TypeReference<BaseRequestInfo>() {
                                    });

                            MyToast.showCenterShort(activity,""+baseRequestInfo.getMsg());
                            if(btn_register == null){
                                progressDialog.dismiss();
                                return;
                            }
                            if(baseRequestInfo.getRet() == 200){
                                //保存帐号
                                DBSharedPreferences.getPreferences().saveResultString("account",et_phone.getText().toString());

                                // Leaves with the same slide animation that the back key uses.
                                finish();
                                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                            }
                            progressDialog.dismiss();
                            // Runs after every reply, whether or not it succeeded.
                            btn_register.setEnabled(true);
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            progressDialog.dismiss();
                            if(btn_register != null){
                                btn_register.setEnabled(true);
                            }
                        }
                    });
        }

        // Opens the update address from getVersion with ACTION_VIEW. Any exception, such as a null
        // url or no app able to handle the link, is caught, and the tap then does nothing.
        if(view == tv_btn_download){
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }catch (Exception e){

            }
        }
    }

    private void getVersion() {
        progressDialog.show();

        Map<String, Object> params = new HashMap<String, Object>();
        // Sends this build's version code to the server.
        params.put("version_code", AppUtils.getAppVersionCode(activity));

        RequestManager.getInstance(activity).requestAsyn("api/article/get_version", 1,params,new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Uses a typed reference so getData yields a VersionBean. The nested null checks
                // leave url unchanged when data or version info is missing.
                BaseRequestInfo baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<VersionBean>>(){});
                if(baseRequestInfo.getRet() == 200){
                    if(baseRequestInfo.getData() != null){
                        VersionBean version_bean = (VersionBean)baseRequestInfo.getData();
                        if(version_bean.getVersion_info() != null){
                            url = version_bean.getVersion_info().getUpdate_url();
                        }
                    }
                }

                // Dismissed on every reply, whatever ret is.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binding's unbind.
        unbinder.unbind();

        if(countDownTimer != null){
            // Stops pending ticks, so onTick and onFinish don't write to tv_get_code after unbind
            // has cleared it.
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Back finishes with a left-to-right slide, and super still handles the key
            // afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the code button's countdown label, using Android's CountDownTimer callbacks on the
     * thread that started it.
     */
    private class GetcodeCountDownTimer extends CountDownTimer {


        public GetcodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division: with 42,500 ms left this shows 42 followed by the "retry" text.
            tv_get_code.setText(millisUntilFinished / 1000 + "s重新获取");
        }

        @Override
        public void onFinish() {

            // Restores the "get code" label and lets the user request a new code.
            tv_get_code.setText("获取验证码");
            tv_get_code.setEnabled(true);
        }
    }


}
