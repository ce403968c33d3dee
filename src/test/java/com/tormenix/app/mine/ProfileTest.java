/*
 * Profile and security screens against the server stand-in: nickname and avatar, the login and
 * trade passwords and the phone number (each with an SMS code), and the real-name check.
 */
package com.tormenix.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.mine.BankActivity;
import com.tormenix.app.activity.mine.EditLoginPwdActivity;
import com.tormenix.app.activity.mine.EditMobileActivity;
import com.tormenix.app.activity.mine.EditMobileNextActivity;
import com.tormenix.app.activity.mine.EditPayPwdActivity;
import com.tormenix.app.activity.mine.MineInfoActivity;
import com.tormenix.app.activity.mine.RealActivity;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void nicknameAndAvatarChangeAndRowsOpenTheirScreens() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        MineInfoActivity info = Screens.open(MineInfoActivity.class);
        Ui.waitText(info, R.id.tv_nickname, me.getString("username"));
        assertEquals(me.getString("phone"), Screens.text(info, R.id.tv_mobile));

        Screens.tap(info, R.id.layout_nickname);
        // The nickname field is cleared first, so confirming gives the empty-nickname toast.
        Screens.<EditText>dialog(R.id.et_dialog_title).setText("");
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("请输入昵称");
        Screens.<EditText>dialog(R.id.et_dialog_title).setText("小明");
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("修改成功");
        // The new name shows on the info screen once saved.
        Ui.waitText(info, R.id.tv_nickname, "小明");

        Screens.tap(info, R.id.layout_head);
        // Screens.pick supplies a picture for the avatar picker the tap opened.
        Screens.pick(info);
        Screens.waitFor("the new avatar", () -> {
            // Both values are read while holding the lock on s.data; the wait ends when the name
            // after the last slash, for example x.png from a/b/x.png, is no longer avatar.png and
            // that file is stored.
            synchronized (s.data) {
                String file = me.getString("user_img_uri").replaceAll(".*/", "");
                return !file.equals("avatar.png") && s.data.files.containsKey(file);
            }
        });

        // Each security row opens its edit screen, matched by index with screens.
        int[] rows = {R.id.layout_mobile, R.id.layout_bank, R.id.layout_login_pwd, R.id.layout_pay_pwd};
        Class<?>[] screens = {EditMobileActivity.class, BankActivity.class, EditLoginPwdActivity.class, EditPayPwdActivity.class};
        for (int k = 0; k < rows.length; k++) {
            Screens.tap(info, rows[k]);
            Screens.next(screens[k]);
        }
    }

    @Test
    public void loginPasswordChangesWithItsChecksAndCode() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        EditLoginPwdActivity edit = Screens.open(EditLoginPwdActivity.class);
        // A three-letter password fails the 8 to 20 letters-and-digits rule, so the first check's
        // toast is the format one.
        Screens.type(edit, R.id.et_pwd, "abc");
        // Checks in order: password format, mismatch while the second field is empty, then the
        // missing phone; each step's value is typed after its toast.
        Ui.checks(edit, R.id.btn_confirm, new int[]{R.id.et_pwd, R.id.et_pwd_again, R.id.et_mobile},
                new String[][]{{"请输入8-20位数字加字母的密码", "newpass123"}, {"两次密码不一致", "newpass123"}, {"请输入手机号", me.getString("phone")}});
        Screens.tap(edit, R.id.tv_get_code);
        Screens.toast("验证码已发送");
        // Clears recorded toasts so the missing-code toast expected next must come from the
        // following tap.
        ShadowToast.reset();
        Screens.tap(edit, R.id.btn_confirm);
        Screens.toast("请输入验证码");
        Screens.type(edit, R.id.et_code, Ui.code(s, me.getString("phone")));
        Screens.tap(edit, R.id.btn_confirm);
        Screens.toast("修改成功");
        assertTrue(edit.isFinishing());
        // The user row read after the change holds the new password.
        assertEquals("newpass123", me.getString("password"));
        // The saved login password is cleared to an empty string; the default "x" tells an empty
        // value apart from a missing key.
        assertEquals("", DBSharedPreferences.getPreferences().getResultString("pwd", "x"));
    }

    @Test
    public void tradePasswordChangesWithItsChecksAndCode() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        EditPayPwdActivity edit = Screens.open(EditPayPwdActivity.class);
        assertEquals("新交易密码", Screens.text(edit, R.id.tv_pwd));
        // Five digits fail the six-digit trade password rule.
        Screens.type(edit, R.id.et_pwd, "12345");
        // The last check types 000000 as the code, so the tap after the loop is refused as a wrong
        // code before a real code is requested.
        Ui.checks(edit, R.id.btn_confirm, new int[]{R.id.et_pwd, R.id.et_pwd_again, R.id.et_mobile, R.id.et_code},
                new String[][]{{"请输入6位数字交易密码", "654321"}, {"两次密码不一致", "654321"}, {"请输入手机号", me.getString("phone")}, {"请输入验证码", "000000"}});
        ShadowToast.reset();
        Screens.tap(edit, R.id.btn_confirm);
        Screens.toast("验证码错误");
        Screens.tap(edit, R.id.tv_get_code);
        Screens.toast("验证码已发送");
        Screens.type(edit, R.id.et_code, Ui.code(s, me.getString("phone")));
        Screens.tap(edit, R.id.btn_confirm);
        Screens.toast("修改成功");
        assertEquals("654321", me.getString("pay_password"));
    }

    @Test
    public void phoneChangesAfterTheCurrentNumbersCode() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        EditMobileActivity edit = Screens.open(EditMobileActivity.class);
        // With no number entered, asking for a code only toasts.
        Screens.tap(edit, R.id.tv_get_code);
        Screens.toast("请输入当前手机号码");
        Screens.type(edit, R.id.et_mobile, me.getString("phone"));
        Screens.tap(edit, R.id.tv_get_code);
        Screens.type(edit, R.id.et_code, Ui.code(s, me.getString("phone")));
        Screens.tap(edit, R.id.btn_next);
        // The second step is opened with the intent from Screens.next(), the one the next button
        // is expected to have started.
        EditMobileNextActivity next = Screens.open(EditMobileNextActivity.class, Screens.next());
        assertEquals("新手机号", Screens.text(next, R.id.tv_mobile));
        Screens.type(next, R.id.et_mobile, "13712345678");
        Screens.tap(next, R.id.tv_get_code);
        Screens.type(next, R.id.et_code, Ui.code(s, "13712345678"));
        Screens.tap(next, R.id.btn_next);
        // The screen finishes asynchronously, so the test waits before checking the stored phone
        // and the saved account preference.
        Screens.waitFor("the new number", next::isFinishing);
        assertEquals("13712345678", me.getString("phone"));
        assertEquals("13712345678", DBSharedPreferences.getPreferences().getResultString("account", ""));
    }

    @Test
    public void realNameIsSubmittedWithItsSixChecksAndWaitsForReview() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        RealActivity real = Screens.open(RealActivity.class);
        Ui.waitText(real, R.id.tv_status, "未认证");
        // The four text fields come first; the two ID card pictures follow, making six checks in
        // all.
        Ui.checks(real, R.id.btn_confirm, new int[]{R.id.et_name, R.id.et_card, R.id.et_alipay, R.id.et_wechat},
                new String[][]{{"请输入真实姓名", "张三"}, {"请输入身份证号", "110101199001011234"}, {"请输入支付宝账号", "zs@alipay"}, {"请输入微信号", "zs_wx"}});
        // Side 1 is the front picture and side 2 the back: each submit without it toasts, then a
        // picture is picked for that slot.
        for (int side = 1; side <= 2; side++) {
            ShadowToast.reset();
            Screens.tap(real, R.id.btn_confirm);
            Screens.toast(side == 1 ? "请上传本人身份证正面图片" : "请上传本人身份证背面图片");
            int files = s.data.files.size();
            Screens.tap(real, side == 1 ? R.id.layout_card_up : R.id.layout_card_down);
            Screens.pick(real);
            // Done when s.data.files grew past the count taken before the tap and the latest
            // dialog is no longer showing.
            Screens.waitFor("the uploaded picture", () -> s.data.files.size() > files && !ShadowDialog.getLatestDialog().isShowing());
        }
        Screens.tap(real, R.id.btn_confirm);
        Screens.toast("提交成功，请等待审核");
        Ui.waitText(real, R.id.tv_status, "待审核");
        // After submission the status reads pending and the confirm button is hidden; the user row
        // holds the wechat value and if_real_name 1.
        assertFalse(real.findViewById(R.id.btn_confirm).isShown());
        assertEquals("zs_wx", me.getString("wechat"));
        assertEquals(1, me.getIntValue("if_real_name"));
    }
}
