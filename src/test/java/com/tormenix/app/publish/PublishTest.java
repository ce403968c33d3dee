/*
 * Publishing a reward against the server stand-in: from the home page's publish check through both
 * publish screens and the agreement to the pay dialog, where Alipay and WeChat end unpaid and the
 * balance pays; three pictures picked at once as QR codes, here and in the edit screen; then the
 * checks both screens make.
 */
package com.tormenix.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.Main2Activity;
import com.tormenix.app.activity.PublishAgreementActivity;
import com.tormenix.app.activity.xs.EditXSActivity;
import com.tormenix.app.activity.xs.EditXSNextActivity;
import com.tormenix.app.activity.xs.PublishActivtiy;
import com.tormenix.app.activity.xs.PublishManageActivity;
import com.tormenix.app.activity.xs.PublishNextActivtiy;
import com.tormenix.app.adapter.StepAdapter;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.wxapi.WXPayEntryActivity;
import com.tormenix.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** The first publish screen, opened by the home page's publish check, with its form filled. */
    private static PublishActivtiy first() throws Exception {
        // The home page's iv_main2_2 leads to the first publish screen. Its categories load after
        // it opens, so the test waits for the default "注册".
        Main2Activity home = Screens.open(Main2Activity.class);
        Screens.tap(home, R.id.iv_main2_2);
        PublishActivtiy publish = Screens.open(PublishActivtiy.class, Screens.next(PublishActivtiy.class));
        Screens.waitFor("the categories", () -> Screens.text(publish, R.id.tv_type).equals("注册"));
        return publish;
    }

    /**
     * Fills the five fields of the first screen and taps next. It returns the second screen, built
     * from the intent the first screen started.
     */
    private static PublishNextActivtiy second(PublishActivtiy publish) throws Exception {
        Screens.type(publish, R.id.et_appname, "记账本");
        Screens.type(publish, R.id.et_title, "注册记账本");
        Screens.type(publish, R.id.et_desc, "新用户");
        Screens.type(publish, R.id.et_url, "http://app.example/book");
        Screens.type(publish, R.id.et_code_dec, "打开网址下载");
        Screens.tap(publish, R.id.tv_next);
        return Screens.open(PublishNextActivtiy.class, Screens.next(PublishNextActivtiy.class));
    }

    @Test
    public void publishThenPayWhereAlipayAndWeChatEndUnpaidAndTheBalancePays() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Funding 50 covers the 16.00 order, so after the balance pays, 34.00 is left.
        s.move(me, "recharge_wallet", 50, "充值");
        PublishActivtiy publish = first();
        PublishNextActivtiy next = second(publish);
        // The intent the first screen started for a result is kept, so the result can be handed
        // back to that screen at the end.
        Intent toNext = shadowOf(publish).getNextStartedActivityForResult().intent;
        Screens.waitFor("the member price", () -> Screens.text(next, R.id.tv_vip_price).endsWith(" 30元/月"));
        Screens.type(next, R.id.et_price, "1.5");
        Screens.type(next, R.id.et_count, "10");
        Screens.tap(next, R.id.tv_1);
        // 1.5 × 10 = 15.00, and the 1.00 added after tapping tv_1 makes 16.00. The paid reward
        // later carries is_topPage 1.
        assertEquals("总计16.00元", Screens.text(next, R.id.tv3));
        Screens.tap(next, R.id.layout_endtime);
        Screens.tapDialog(R.id.tv_select_confirm);
        Screens.type(next, R.id.et_collect_info_dec, "微信名");
        Screens.tap(next, R.id.tv_agreement);
        Screens.next(PublishAgreementActivity.class);
        Screens.tap(next, R.id.iv_choose2);
        RecyclerView steps = next.findViewById(R.id.rv);
        // Each of the two step rows gets a picture. The test waits until the adapter's step holds
        // an http URL, meaning the upload replied. step copies k because the lambda needs an
        // effectively final value.
        for (int k = 0; k < 2; k++) {
            int step = k;
            Screens.row(steps, k).findViewById(R.id.layout_img).performClick();
            Screens.pick(next);
            Screens.waitFor("the step picture", () -> ((StepAdapter) steps.getAdapter()).getSteps().get(step).getImg().startsWith("http"));
            ((EditText) Screens.row(steps, k).findViewById(R.id.et_desc)).setText("第" + (k + 1) + "步");
        }
        // Submitting and confirming already stores the reward as task_wait_pay with its steps. Its
        // order is looked up once, and later checks read pay_way from that same object.
        Screens.tap(next, R.id.iv_submit);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        assertEquals("支付金额: 16.00", Screens.<TextView>dialog(R.id.tv_money).getText().toString());
        JSONObject reward = s.data.findOne("reward", "task_title", "注册记账本");
        assertEquals("task_wait_pay", reward.getString("task_status_id"));
        assertEquals("第2步", reward.getJSONArray("desc").getJSONObject(1).getString("step_desc"));
        JSONObject order = s.data.findOne("order", "order_id", reward.getString("order_id"));

        Screens.tapDialog(R.id.layout_dialog_alipay);
        // The split line is read right after Alipay is chosen and before iv_dialog_choose is
        // tapped. At that moment the balance still covers all 16.00.
        assertEquals("余额支付：16.00,支付宝支付：0.00", Screens.<TextView>dialog(R.id.tv_pay_money).getText().toString());
        Screens.tapDialog(R.id.iv_dialog_choose);
        Screens.tapDialog(R.id.tv_pay);
        // A wrong trade password is refused with a toast. The right one, 123456, is the same one
        // Desk.pay types.
        Screens.<EditText>dialog(R.id.pwd_dialog).setText("654321");
        Screens.toast("支付密码错误");
        Screens.<EditText>dialog(R.id.pwd_dialog).setText("123456");
        Screens.toast("支付失败");
        assertEquals("pay_alipay", order.getString("pay_way"));
        Screens.tapDialog(R.id.layout_dialog_wx);
        Desk.pay();
        // WeChat pay is started. The WeChat SDK reply with errCode -2 is the SDK's user-cancel
        // code; sent through WXPayEntryActivity.onResp, it leaves pay_status 0 and the wallet at
        // 50.00.
        Screens.waitFor("the WeChat order", () -> "pay_wechat".equals(order.getString("pay_way")));
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(cancelled);
        Screens.toast("支付取消");
        assertEquals("0", order.getString("pay_status"));
        assertEquals("50.00", me.getString("recharge_wallet"));

        // Paying from the balance: 50.00 − 16.00 = 34.00. The reward turns task_ok and the second
        // screen finishes.
        Screens.tapDialog(R.id.layout_dialog_balance);
        Desk.pay();
        Screens.toast("支付成功");
        assertTrue(next.isFinishing());
        assertEquals("34.00", me.getString("recharge_wallet"));
        assertEquals("task_ok", reward.getString("task_status_id"));
        assertEquals("1", reward.getString("is_topPage"));
        // Handing result code 4 back to the first screen makes it start the manage screen.
        shadowOf(publish).receiveResult(toNext, 4, null);
        Screens.next(PublishManageActivity.class);
    }

    /** Picks three pictures at once into the screen's QR grid and waits for their three cells. */
    private static void pickThreeQrCodes(Activity screen) throws Exception {
        // layout_qr_choose selects QR codes, cell 0 of the grid is tapped to open the picker, and
        // three pictures are picked in one go.
        Screens.tap(screen, R.id.layout_qr_choose);
        RecyclerView grid = screen.findViewById(R.id.rv_qr);
        Screens.row(grid, 0).performClick();
        Screens.pick(screen, 3);
        // The grid is done when it has three cells and the third hides its add icon, meaning all
        // three hold a picture.
        Screens.waitFor("three QR cells", () -> grid.getAdapter().getItemCount() == 3
                && Screens.row(grid, 2).findViewById(R.id.iv_add).getVisibility() == View.GONE);
    }

    /** The uploads behind the URLs are three files, each different. */
    private static void threeDifferentFiles(ApiServer s, List<String> urls) {
        Set<String> files = new HashSet<>();
        for (String url : urls) {
            // The part of a URL after its last '/' keys the stored upload. ISO-8859-1 maps each
            // byte to one char, so different contents give different strings.
            files.add(new String(s.data.files.get(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.ISO_8859_1));
        }
        assertEquals(3, urls.size());
        // A set of three means three different contents, not just three different URLs or names.
        assertEquals(3, files.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void threePicturesPickedAtOnceBecomeThreeDifferentQrCodes() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        PublishActivtiy publish = first();
        pickThreeQrCodes(publish);
        PublishNextActivtiy next = second(publish);
        // The first screen passes the picked URLs to the second screen in its "qrcode_img_uri"
        // extra.
        threeDifferentFiles(s, (List<String>) next.getIntent().getSerializableExtra("qrcode_img_uri"));

        JSONObject reward = ManageTest.reward(s, me, "task_ok");
        EditXSActivity edit = Screens.open(EditXSActivity.class,
                new Intent(publish, EditXSActivity.class).putExtra("id", reward.getString("id")));
        Screens.waitFor("the task", () -> Screens.text(edit, R.id.et_title).equals(reward.getString("task_title")));
        pickThreeQrCodes(edit);
        Screens.tap(edit, R.id.tv_next);
        threeDifferentFiles(s, ((TaskInfoBean) Screens.next(EditXSNextActivity.class).getSerializableExtra("xs")).getInfo().getQrcode_img_uri());
    }

    @Test
    public void bothScreensRefuseAnIncompleteForm() throws Exception {
        Screens.server();
        Screens.signIn();
        PublishActivtiy publish = first();
        // An empty form is refused first for the app name.
        Screens.tap(publish, R.id.tv_next);
        Screens.toast("请输入APP名称");
        // With QR codes chosen but none picked, filling the three text fields still leads to
        // "请上传二维码".
        Screens.tap(publish, R.id.layout_qr_choose);
        Screens.type(publish, R.id.et_appname, "记账本");
        Screens.type(publish, R.id.et_title, "注册记账本");
        Screens.type(publish, R.id.et_desc, "新用户");
        Screens.tap(publish, R.id.tv_next);
        Screens.toast("请上传二维码");
        // Switching to the link option lets second()'s URL and description satisfy the first
        // screen.
        Screens.tap(publish, R.id.layout_http_choose);
        PublishNextActivtiy next = second(publish);
        Screens.type(next, R.id.et_collect_info_dec, "微信名");
        // A lone "." is typed first; "0.1" then falls below the 0.2 minimum price.
        Screens.type(next, R.id.et_price, ".");
        Screens.type(next, R.id.et_price, "0.1");
        Screens.tap(next, R.id.iv_submit);
        Screens.toast("悬赏单价最低0.2元");
        Screens.type(next, R.id.et_price, "1");
        // A count of 5 falls below the minimum of 10 places.
        Screens.type(next, R.id.et_count, "5");
        Screens.tap(next, R.id.iv_submit);
        Screens.toast("限定名额最低10个名额起");
        Screens.type(next, R.id.et_count, "10");
        Screens.tap(next, R.id.iv_submit);
        Screens.toast("请选择到期时间");
        // The checks that follow come in order: end time, then the agreement, then the steps.
        Screens.tap(next, R.id.layout_endtime);
        Screens.tapDialog(R.id.tv_select_confirm);
        Screens.tap(next, R.id.iv_submit);
        Screens.toast("未同意协议");
        Screens.tap(next, R.id.iv_choose2);
        Screens.tap(next, R.id.iv_submit);
        Screens.toast("请补充完整图文说明或收集截图");
        RecyclerView steps = next.findViewById(R.id.rv);
        // Deleting row 1 and adding one back gives two steps. Deleting row 0 twice leaves none,
        // which brings a different toast than incomplete steps do.
        Screens.row(steps, 1).findViewById(R.id.iv_del).performClick();
        Screens.tap(next, R.id.layout_add);
        Screens.tapDialog(R.id.tv_select_confirm);
        assertEquals(2, steps.getAdapter().getItemCount());
        for (int k = 0; k < 2; k++) {
            Screens.row(steps, 0).findViewById(R.id.iv_del).performClick();
        }
        Screens.tap(next, R.id.iv_submit);
        Screens.toast("请添加图文说明和收集截图");
    }
}
