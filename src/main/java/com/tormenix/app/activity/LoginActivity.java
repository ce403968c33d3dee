/*
 * Full-screen login screen that LaunchActivity opens when no saved session can be resumed. The
 * phone field shows the last account saved by a login or a registration. The login button posts
 * phone, password and registration_id; on a 200 reply with data it saves the session under the
 * keys LaunchActivity reads next time (is_login, account, pwd, uid, token, userid), opens
 * Main2Activity and closes. The links open RegisterActivity and the forgotten-password mode of
 * EditLoginPwdActivity.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.tormenix.app.activity.mine.EditLoginPwdActivity;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.bean.LoginBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 登录页面
 */

public class LoginActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The five view fields below are set by LoginActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and set back to null by unbind in onDestroy. Code that can run after that,
     * such as a late request callback, has to check them for null, as both callbacks do for
     * btn_login.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget)
    TextView tv_forget;

    /**
     * Kept as this so the anonymous request callback and the progress dialog can use the activity
     * as their context.
     */
    private Activity activity;
    private Unbinder unbinder;

    /**
     * Created once in onCreate and reused for every login attempt; it is shown before the request,
     * and each of the two callbacks dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, and the fullscreen flag hides
        // the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        activity = this;
        MyApplication.addActivities(activity);

        // Binding has to follow setContentView, because the binding looks the ids up in the
        // window's decor view. A missing id throws here.
        unbinder = ButterKnife.bind(this);

        progressDialog = new ProgressDialog(activity, "");

        // All three controls share onClick, which tells them apart by comparing the clicked view.
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 上次登录账号: also the number just registered when coming back from RegisterActivity.
        et_phone.setText(DBSharedPreferences.getPreferences().getResultString("account", ""));
    }

    @Override
    public void onClick(View view) {
        //登录
        if (view == btn_login) {
            // Each failed check shows a centred toast and returns, so no request is sent, the
            // dialog is not shown and the button stays enabled.
            if (AppUtils.checkBlankSpace(et_phone.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入您的手机号码");
                return;
            }
            if (AppUtils.checkBlankSpace(et_pwd.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入密码");
                return;
            }

            progressDialog.show();
            // Disabled to block a double submission until a callback re-enables it.
            btn_login.setEnabled(false);

            // Copied into final locals so the success callback saves exactly what was sent, even
            // if the user edits the fields while the request is in flight.
            final String phone = et_phone.getText().toString();
            final String password = et_pwd.getText().toString();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("phone", phone);
            params.put("password", password);
            // Reads the registration_id preference with an empty-string default, so the key is
            // present in the request even when none was saved.
            params.put("registration_id", DBSharedPreferences.getPreferences().getResultString("registration_id", ""));

            // The path and the 1 are passed to RequestManager as they stand. The call returns at
            // once, and later exactly one of onReqSuccess or onReqFailed runs.
            RequestManager.getInstance(activity).requestAsyn(
                    "api/index/login", 1, params,
                    new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            // The TypeReference keeps the generic argument, so getData() returns a
                            // LoginBean and not a plain JSON object.
                            BaseRequestInfo<LoginBean> baseRequestInfo = JSON.parseObject(result.toString(),
                                    new TypeReference<BaseRequestInfo<LoginBean>>() {
                                    });

                            // The server's message is toasted for every parsed reply, whether the
                            // login succeeded or not.
                            MyToast.showCenterShort(activity, "" + baseRequestInfo.getMsg());
                            progressDialog.dismiss();
                            // btn_login is null once unbind has run, which happens when the reply
                            // arrives after the screen was destroyed.
                            if (btn_login != null) {
                                btn_login.setEnabled(true);
                            }
                            // Success needs both ret 200 and a non-null data object. Any other
                            // reply keeps the user here with the typed phone and password in
                            // place.
                            if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                                // 保存到本地: the same keys LaunchActivity reads to log in again.
                                DBSharedPreferences.getPreferences().saveResultBoolean("is_login", true);
                                // account and pwd are the values the user typed, not values taken
                                // from the reply.
                                DBSharedPreferences.getPreferences().saveResultString("account", phone);
                                DBSharedPreferences.getPreferences().saveResultString("pwd", password);
                                // uid, token and userid come from the reply's LoginBean fields id,
                                // token and user_id.
                                DBSharedPreferences.getPreferences().saveResultString("uid", baseRequestInfo.getData().getId());
                                DBSharedPreferences.getPreferences().saveResultString("token", baseRequestInfo.getData().getToken());
                                DBSharedPreferences.getPreferences().saveResultString("userid", baseRequestInfo.getData().getUser_id());
                                startActivity(new Intent(activity, Main2Activity.class));
                                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                                // Finishing after starting Main2Activity removes the login screen,
                                // so Back from the main screen does not return here.
                                finish();
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // The failure path only dismisses the dialog and re-enables the
                            // button. Unlike success, it shows no toast here.
                            progressDialog.dismiss();
                            if (btn_login != null) {
                                btn_login.setEnabled(true);
                            }
                        }
                    });
        }
        //注册
        if (view == tv_register) {
            // This screen stays on the back stack. When the user comes back, onResume refills the
            // phone field from the saved account.
            startActivity(new Intent(activity, RegisterActivity.class));
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
        //忘记密码
        if (view == tv_forget) {
            // Unlike the register link, this one starts the screen without a slide transition.
            startActivity(new Intent(activity, EditLoginPwdActivity.class).putExtra("type", 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the five bound view fields. A second unbind on the same binding would throw, so
        // it is called only here.
        unbinder.unbind();
    }
}
