/*
 * The account jobs from the program's start against the server stand-in: the splash resuming a
 * saved session or going to log in, logging in with its refusals, registering with an SMS code and
 * its checks, the download link, and resetting a forgotten password with an SMS code.
 */
package com.tormenix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.LaunchActivity;
import com.tormenix.app.activity.LoginActivity;
import com.tormenix.app.activity.Main2Activity;
import com.tormenix.app.activity.RegisterActivity;
import com.tormenix.app.activity.mine.EditLoginPwdActivity;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The session keys the screens read and write ("token", "is_login", "account", "pwd", "uid");
     * the tests set them directly to build a starting state, or read them back to check what a
     * screen saved.
     */
    private static final DBSharedPreferences PREFS = DBSharedPreferences.getPreferences();

    @Test
    public void splashResumesTheSavedSessionElseGoesToLogin() throws Exception {
        JSONObject user = Screens.signIn();
        Screens.open(LaunchActivity.class);
        Screens.next(Main2Activity.class);
        // A signed-in user makes the splash go straight to the home page, and the token stored
        // there is the one the server gave that user.
        assertEquals(user.getString("token"), PREFS.getResultString("token", ""));
        assertFalse(user.getString("token").startsWith("token-"));

        // Calling Screens.server() again before the splash is opened is what sends the splash to
        // the login page here instead of home.
        Screens.server();
        Screens.open(LaunchActivity.class);
        Screens.next(LoginActivity.class);

        // With the logged-in flag, an account and a wrong password saved, the splash still ends on
        // login, so these saved values alone do not resume a session.
        PREFS.saveResultBoolean("is_login", true);
        PREFS.saveResultString("account", user.getString("phone"));
        PREFS.saveResultString("pwd", "wrong123");
        Screens.open(LaunchActivity.class);
        Screens.next(LoginActivity.class);
    }

    @Test
    public void logInWithItsRefusalsAndLinks() throws Exception {
        // The fourth argument is the second password; the register test below finds the same kind
        // of value stored as "pay_password".
        JSONObject user = AccountApi.newUser(Screens.server(), "13810000001", "abc12345", "123456");
        LoginActivity login = Screens.open(LoginActivity.class);
        // Each click stops at the first unmet check, in this order: empty phone, empty password,
        // wrong password, then success. Filling one field per step moves the screen on to the next
        // message.
        login.findViewById(R.id.btn_login).performClick();
        Screens.toast("请输入您的手机号码");
        Screens.type(login, R.id.et_phone, "13810000001");
        login.findViewById(R.id.btn_login).performClick();
        Screens.toast("请输入密码");
        Screens.type(login, R.id.et_pwd, "abc99999");
        login.findViewById(R.id.btn_login).performClick();
        Screens.toast("手机号或密码错误");
        Screens.type(login, R.id.et_pwd, "abc12345");
        login.findViewById(R.id.btn_login).performClick();
        Screens.toast("登录成功");
        Screens.next(Main2Activity.class);
        // A successful login saves the flag, the phone, the plain password, and the server's id
        // and token.
        assertTrue(PREFS.getResultBoolean("is_login", false));
        assertEquals("13810000001", PREFS.getResultString("account", ""));
        assertEquals("abc12345", PREFS.getResultString("pwd", ""));
        assertEquals(user.getString("id"), PREFS.getResultString("uid", ""));
        assertEquals(user.getString("token"), PREFS.getResultString("token", ""));

        // The login screen is still used after home has started, to check its two links.
        login.findViewById(R.id.tv_register).performClick();
        Screens.next(RegisterActivity.class);
        login.findViewById(R.id.tv_forget).performClick();
        // Type 1 is the forgotten-password mode; the reset test checks for its title.
        assertEquals(1, Screens.next(EditLoginPwdActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        ApiServer s = Screens.server();
        Screens.open(LoginActivity.class).findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Screens.open(RegisterActivity.class, Screens.next(RegisterActivity.class));
        TextView getCode = register.findViewById(R.id.tv_get_code);
        // With no phone the code button only prompts for one. With a phone it sends a code, then
        // shows a count of seconds and is disabled until the count ends.
        getCode.performClick();
        Screens.toast("请输入您的手机号码");
        Screens.type(register, R.id.et_phone, "13810000002");
        getCode.performClick();
        Screens.toast("验证码已发送");
        assertTrue(getCode.getText().toString().endsWith("s重新获取"));
        assertFalse(getCode.isEnabled());
        // Moving the main looper 60 seconds on runs the countdown out, so the button's first label
        // and its enabled state come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The six checks, each passed in turn.
        String[][] steps = {{"请输入8-20位数字加字母的密码", "et_pwd", "abc12345"}, {"两次密码不一致", "et_pwd_repeat", "abc12345"},
                {"请输入6位数的二级密码", "et_pwd_seconds", "123456"}, {"二级密码两次输入不一致", "et_pwd_seconds_repeat", "123456"},
                {"请输入验证码", "et_code", "000000"}};
        // Each row holds the expected message, a field id name and the value that passes that
        // check. The loop clicks register, expects the message, then fills the field, so the next
        // click reaches the next check.
        for (String[] step : steps) {
            register.findViewById(R.id.btn_register).performClick();
            Screens.toast(step[0]);
            // getIdentifier turns the id name into the R.id value at run time, so the rows can
            // hold plain strings.
            Screens.type(register, register.getResources().getIdentifier(step[1], "id", register.getPackageName()), step[2]);
        }
        register.findViewById(R.id.btn_register).performClick();
        // "000000" got past the empty-code check but is not the code that was sent.
        Screens.toast("验证码错误");
        // The real code is read from the server's "sms" record for this phone.
        Screens.type(register, R.id.et_code, s.data.findOne("sms", "phone", "13810000002").getString("code"));
        register.findViewById(R.id.btn_register).performClick();
        Screens.toast("注册成功");
        assertTrue(register.isFinishing());
        assertEquals("13810000002", PREFS.getResultString("account", ""));
        // On success the screen finishes, saves the phone as the account, and the server stores
        // the second password as "pay_password".
        assertEquals("123456", s.data.findOne("user", "phone", "13810000002").getString("pay_password"));

        // The download button starts a VIEW intent whose data is the first version row's
        // "update_url".
        register.findViewById(R.id.tv_btn_download).performClick();
        Intent download = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(s.data.table("version").get(0).getString("update_url"), download.getDataString());
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() throws Exception {
        ApiServer s = Screens.server();
        JSONObject user = AccountApi.newUser(s, "13810000003", "abc12345", "123456");
        Screens.open(LoginActivity.class).findViewById(R.id.tv_forget).performClick();
        EditLoginPwdActivity reset = Screens.open(EditLoginPwdActivity.class, Screens.next(EditLoginPwdActivity.class));
        // The title shows that the type 1 extra opened the page in forgotten-password mode.
        assertTrue(Screens.texts(reset).contains("找回密码"));
        Screens.type(reset, R.id.et_mobile, "13810000003");
        reset.findViewById(R.id.tv_get_code).performClick();
        Screens.toast("验证码已发送");
        Screens.type(reset, R.id.et_pwd, "new12345");
        Screens.type(reset, R.id.et_pwd_again, "new12345");
        // A code that was never sent is refused first, and the one from the "sms" record is
        // accepted after it.
        Screens.type(reset, R.id.et_code, "000000");
        reset.findViewById(R.id.btn_confirm).performClick();
        Screens.toast("验证码错误");
        Screens.type(reset, R.id.et_code, s.data.findOne("sms", "phone", "13810000003").getString("code"));
        reset.findViewById(R.id.btn_confirm).performClick();
        Screens.toast("密码已重置");
        assertTrue(reset.isFinishing());
        // The JSONObject newUser returned changes after the reset, so it is the same record the
        // server keeps.
        assertEquals("new12345", user.getString("password"));
    }
}
