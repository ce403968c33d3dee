/*
 * What a publisher buys for a reward and changes in it, against the server stand-in: more places,
 * a higher price, more days, promotion, a task red packet, timed refreshes, a copy paid later, an
 * edit through both edit screens, and the same jobs from the detail screen.
 */
package com.tormenix.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.xs.EditXSActivity;
import com.tormenix.app.activity.xs.EditXSNextActivity;
import com.tormenix.app.activity.xs.XSInfoActivity;
import com.tormenix.app.activity.xs.XSListActivity;
import com.tormenix.app.bean.XSListBean;
import com.tormenix.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Taps a row's button once the list shows its one row. */
    private static void tapRow(XSListActivity list, int id) throws InterruptedException {
        Screens.rows(list, 1);
        Desk.tapRow(list, id);
    }

    @Test
    public void morePlacesAHigherPriceAndMoreDays() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Funding 100 lets the balance pay both orders in this test: 5.00 for more places and then
        // 7.50 for the higher price.
        s.move(me, "recharge_wallet", 100, "充值");
        JSONObject reward = ManageTest.reward(s, me, "task_ok");
        XSListActivity list = ManageTest.list("task_ok", 1);
        tapRow(list, R.id.tv_2);
        // "0" is refused with a toast. The second confirm then types into the same field, which
        // shows the refusal leaves the dialog open.
        Desk.confirm(R.id.et_dialog_title, "0");
        Screens.toast("请输入正确的人数数量");
        Desk.confirm(R.id.et_dialog_title, "5");
        Desk.pay();
        Screens.toast("支付成功");
        // Worked: the default 10 places plus 5 give 15 left, and 5 places at 1.00 take 5.00, so
        // 100.00 becomes 95.00.
        assertEquals("15", reward.getString("left_num"));
        assertEquals("95.00", me.getString("recharge_wallet"));

        tapRow(list, R.id.tv_3);
        Desk.confirm(R.id.et_dialog_title, "0.5");
        // A price raise is charged on every place still left: 0.5 × 15 = 7.50. The unit price
        // becomes 1.00 + 0.50 = 1.50, and the wallet goes from 95.00 to 87.50.
        assertEquals("支付金额: 7.50", Screens.<TextView>dialog(R.id.tv_money).getText().toString());
        Desk.pay();
        Screens.toast("支付成功");
        assertEquals("1.50", reward.getString("unit_price"));
        assertEquals("87.50", me.getString("recharge_wallet"));

        // end_date is compared as a string. So "later" holds only because the stored date format
        // sorts in the same order as time.
        String end = reward.getString("end_date");
        tapRow(list, R.id.tv_4);
        Desk.confirm(R.id.et_dialog_title, "3");
        // Adding days goes straight from confirming to the success toast; no pay dialog is passed
        // through.
        Screens.toast("已增加3天");
        assertTrue(reward.getString("end_date").compareTo(end) > 0);
    }

    @Test
    public void promotionRedPacketAndTimedRefreshes() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Funding 20 pays for promotion (10.00), the red packet (3.00) and one refresh (0.10). The
        // remaining balance is then withdrawn.
        s.move(me, "recharge_wallet", 20, "充值");
        JSONObject reward = ManageTest.reward(s, me, "task_ok");
        XSListActivity list = ManageTest.list("task_ok", 1);
        // tv_1 opens the promotion options, and layout_1 picks the one that sets is_topPage. It
        // costs 10.00, taking the wallet from 20.00 to 10.00.
        tapRow(list, R.id.tv_1);
        Screens.tapDialog(R.id.layout_1);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Desk.pay();
        Screens.toast("支付成功");
        assertEquals("1", reward.getString("is_topPage"));
        assertEquals("10.00", me.getString("recharge_wallet"));

        tapRow(list, R.id.tv_5);
        // Confirming with empty fields is refused. Amount and count are then both set to 3, and
        // the coupon stored for the reward keeps 3 packets left and a fixed message.
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("请输入大于0的推广红包金额");
        Screens.<TextView>dialog(R.id.et_dialog_money).setText("3");
        Screens.<TextView>dialog(R.id.et_dialog_num).setText("3");
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Desk.pay();
        Screens.toast("支付成功");
        JSONObject packet = s.data.findOne("coupon", "task_id", reward.getString("id"));
        assertEquals("3", packet.getString("left_num"));
        assertEquals("完成悬赏领取大大红包", packet.getString("coupon_msg"));

        for (int k = 0; k < 2; k++) {
            tapRow(list, R.id.tv_10);
            // The dialog loads its limit and unit price before they appear, so the test waits for
            // that text before adding a time. The lambda has to catch InterruptedException because
            // the dialog lookup throws it.
            Screens.waitFor("the price", () -> {
                try {
                    return Screens.<TextView>dialog(R.id.tv_price).getText().toString().equals("限制：3次    单价：0.1元");
                } catch (InterruptedException e) {
                    return false;
                }
            });
            Screens.tapDialog(R.id.btn_add);
            Screens.tapDialog(R.id.tv_dialog_confirm);
            Screens.tapDialog(R.id.tv_select_confirm);
            if (k == 0) {
                Screens.toast("添加成功");
                assertEquals(1, reward.getJSONArray("fresh").size());
                // Worked: 10.00 − 3.00 for the red packet − 0.10 for one refresh at the 0.1 unit
                // price = 6.90.
                assertEquals("6.90", me.getString("recharge_wallet"));
                // Withdrawing the whole 6.9 empties the balance, so the second round cannot be
                // paid from it.
                s.move(me, "recharge_wallet", -6.9, "提现");
            }
        }
        // With no balance, the second refresh ends as an Alipay order that fails. The reward still
        // lists only the one refresh bought in the first round.
        Screens.tapDialog(R.id.tv_select_confirm);
        Screens.toast("支付失败");
        assertEquals("pay_alipay", s.data.findOne("order", "order_type", "refresh").getString("pay_way"));
        assertEquals(1, reward.getJSONArray("fresh").size());
    }

    @Test
    public void copyPaidLaterAndEditThroughBothScreens() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        s.move(me, "recharge_wallet", 20, "充值");
        JSONObject reward = ManageTest.reward(s, me, "task_ok");
        XSListActivity list = ManageTest.list("task_ok", 1);
        // Copying with tv_7 starts a second list holding the copy. In that list, tv_2 opens the
        // pay dialog for the copy's 10.00 at once instead of asking for more places.
        tapRow(list, R.id.tv_7);
        Screens.toast("复制成功");
        XSListActivity copies = Screens.open(XSListActivity.class, Screens.next(XSListActivity.class));
        tapRow(copies, R.id.tv_2);
        assertEquals("支付金额: 10.00", Screens.<TextView>dialog(R.id.tv_money).getText().toString());
        Desk.pay();
        Screens.toast("支付成功");
        // The test takes the first entry of the reward table as the copy. The assertions check
        // that its id differs from the original, that it became task_ok once paid, and that it
        // kept the original title.
        JSONObject copy = s.data.table("reward").get(0);
        assertNotEquals(reward.getString("id"), copy.getString("id"));
        assertEquals("task_ok", copy.getString("task_status_id"));
        assertEquals(reward.getString("task_title"), copy.getString("task_title"));

        // With both rewards shown, row 1 is the original; the edit intent's "id" extra proves it.
        XSListActivity shown = ManageTest.list("task_ok", 2);
        Screens.row(shown.findViewById(R.id.rv), 1).findViewById(R.id.tv_9).performClick();
        Intent toEdit = Screens.next();
        assertEquals(reward.getString("id"), toEdit.getStringExtra("id"));
        EditXSActivity edit = Screens.open(EditXSActivity.class, toEdit);
        Screens.waitFor("the task", () -> Screens.text(edit, R.id.et_title).equals(reward.getString("task_title")));
        Screens.type(edit, R.id.et_title, "改过的标题");
        // Each picture is picked through the screen's picker. A GlideBitmapDrawable in the view
        // shows the picked image was actually loaded.
        for (int picture : new int[] {R.id.iv_img, R.id.iv_img2}) {
            Screens.tap(edit, picture);
            Screens.pick(edit);
            Screens.waitFor("the picture shown", () -> ((ImageView) edit.findViewById(picture)).getDrawable() instanceof GlideBitmapDrawable);
        }
        Screens.tap(edit, R.id.tv_next);
        EditXSNextActivity editNext = Screens.open(EditXSNextActivity.class, Screens.next(EditXSNextActivity.class));
        RecyclerView steps = editNext.findViewById(R.id.rv);
        // The reward starts with two steps. Deleting row 1 and adding one back returns to two, and
        // the second delete leaves a single step when the form is submitted.
        Screens.row(steps, 1).findViewById(R.id.iv_del).performClick();
        Screens.tap(editNext, R.id.layout_add);
        Screens.tapDialog(R.id.tv_select_confirm);
        assertEquals(2, steps.getAdapter().getItemCount());
        Screens.row(steps, 1).findViewById(R.id.iv_del).performClick();
        Screens.tap(editNext, R.id.iv_submit);
        Screens.waitFor("the edit saved", () -> editNext.isFinishing());
        // The edit is saved only once the second edit screen finishes, and only then does the
        // stored title carry the new text.
        assertEquals("改过的标题", reward.getString("task_title"));
    }

    @Test
    public void detailScreenAsksForAReReviewOpensTheEditAndPausesAndItsAlipayEndsUnpaid() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject reward = ManageTest.reward(s, me, "task_fail");
        XSListBean bean = new XSListBean();
        bean.setId(reward.getIntValue("id"));
        XSInfoActivity info = Screens.open(XSInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), XSInfoActivity.class).putExtra("xs", bean));
        // A failed reward's detail shows two rows, with a button in row 0 that asks for a
        // re-review and moves the status to task_in.
        Screens.rows(info, 2);
        Desk.tapRow(info, R.id.tv_btn);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("已申请复审");
        assertEquals("task_in", reward.getString("task_status_id"));
        Screens.tap(info, R.id.layout_edit);
        assertEquals(reward.getString("id"), Screens.next(EditXSActivity.class).getStringExtra("id"));

        // The test switches to Alipay and then taps iv_dialog_choose before paying, and that
        // payment fails. The quota stays at its default of 10, so nothing changes when a payment
        // fails.
        Screens.tap(info, R.id.tv_add_number);
        Desk.confirm(R.id.et_dialog_title, "5");
        Screens.tapDialog(R.id.layout_dialog_alipay);
        Screens.tapDialog(R.id.iv_dialog_choose);
        Desk.pay();
        Screens.toast("支付失败");
        assertEquals("10", reward.getString("quota"));

        // The status is set to task_ok directly and the detail opened again. A shown reward's
        // detail has four rows, and its pause button sits in row 2.
        reward.put("task_status_id", "task_ok");
        XSInfoActivity shown = Screens.open(XSInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), XSInfoActivity.class).putExtra("xs", bean));
        Screens.rows(shown, 4);
        Screens.row(shown.findViewById(R.id.rv), 2).findViewById(R.id.tv_btn).performClick();
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("已暂停");
        assertEquals("task_pause", reward.getString("task_status_id"));
    }
}
