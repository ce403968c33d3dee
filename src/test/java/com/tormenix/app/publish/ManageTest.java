/*
 * Managing my rewards against the server stand-in: the manage screen's counts, badge and back
 * arrow, the list per status with load more, the browse view, and pausing, resuming, refunding and
 * deleting.
 */
package com.tormenix.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.activity.Main2Activity;
import com.tormenix.app.activity.WebviewActivity;
import com.tormenix.app.activity.mine.MessageActivity;
import com.tormenix.app.activity.xs.CheckActivity;
import com.tormenix.app.activity.xs.PublishManageActivity;
import com.tormenix.app.activity.xs.XSListActivity;
import com.tormenix.app.activity.xs.XSViewActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.TaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    static JSONObject reward(ApiServer s, JSONObject me, String status) {
        JSONObject fields = new JSONObject();
        fields.put("task_status_id", status);
        return PublishApi.newReward(s, me, fields);
    }

    /** My rewards of the status, as the manage screen opens their list. */
    static XSListActivity list(String status, int rows) throws InterruptedException {
        // The status travels in the "status" extra. The first test shows the manage screen's own
        // link sets the same extra, so opening the list directly here matches reaching it from
        // that screen.
        XSListActivity list = Screens.open(XSListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XSListActivity.class).putExtra("status", status));
        Screens.rows(list, rows);
        return list;
    }

    @Test
    public void manageScreenCountsAndOpensTheListsAndMessages() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject shown = reward(s, me, "task_ok");
        reward(s, me, "task_ok");
        reward(s, me, "task_wait_pay");
        // Only the first reward gets work: a second user enrols in it and submits empty text. That
        // one waiting submission is what the review hint counts.
        TaskApi.submit(s, TaskApi.enrol(s, AccountApi.newUser(s, "13700000601", "abc12345", "123456"), shown), "", null);
        Screens.unreadMessage(s, me);

        Screens.tap(Screens.open(Main2Activity.class), R.id.iv_main2_11);
        PublishManageActivity manage = Screens.open(PublishManageActivity.class, Screens.next(PublishManageActivity.class));
        // Of the three rewards, two are shown and one waits for payment, so the counts read 2 and
        // 1. The test polls until the text appears instead of asserting at once after opening.
        Screens.waitFor("the counts", () -> Screens.text(manage, R.id.tv1).equals("展示中（2个）"));
        assertEquals("快去审核有1个", Screens.text(manage, R.id.tv1_1));
        assertEquals("待付款（1个）", Screens.text(manage, R.id.tv2));
        Screens.waitFor("the badge", () -> Screens.text(manage, R.id.tv_messsage_count).equals("1"));
        // Tapping layout1 must start the list of shown rewards, as its status extra confirms. That
        // list then holds the two shown rewards and not the waiting one.
        Screens.tap(manage, R.id.layout1);
        Intent toList = Screens.next();
        assertEquals("task_ok", toList.getStringExtra("status"));
        XSListActivity list = Screens.open(XSListActivity.class, toList);
        Screens.rows(list, 2);
        Screens.touch(manage, R.id.tv_message_label);
        Screens.next(MessageActivity.class);
        // The back arrow only has to finish the manage screen; nothing new is expected to start.
        Screens.touch(manage, R.id.iv_back);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void listLoadsMoreAndOpensTheBrowseViewAndTheReview() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Twenty rewards fill the list's first page, which is asserted as twenty rows before any
        // scrolling. The reward made after them can only appear through load more.
        for (int k = 0; k < 20; k++) {
            reward(s, me, "task_ok");
        }
        JSONObject fields = new JSONObject();
        fields.put("qrcode_img_uri", JSON.parseArray("[\"" + s.fileUrl("qr.png") + "\"]"));
        fields.put("task_app_name", "记账本");
        JSONObject newest = PublishApi.newReward(s, me, fields);
        XSListActivity list = list("task_ok", 20);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Scrolling far past the end reaches the bottom of the list. Idling the main looper for
        // two seconds then lets load more run, after which the list holds 21 rows.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.rows(list, 21);

        // Row 0 holds the newest reward: its review button (tv_6) carries that reward's id as
        // "xs_id". So the list puts the most recent reward first.
        Desk.tapRow(list, R.id.tv_6);
        assertEquals(newest.getString("id"), Screens.next(CheckActivity.class).getStringExtra("xs_id"));
        Screens.row(rv, 0).performClick();
        Intent toView = Screens.next(XSViewActivity.class);
        XSViewActivity view = Screens.open(XSViewActivity.class, toView);
        Screens.waitFor("the task", () -> Screens.text(view, R.id.tv_appname).equals("记账本"));
        // The unit price shows the default price of 1.00, because only the QR picture and app name
        // were set.
        assertEquals("赏金1.00元", Screens.text(view, R.id.tv_unit_price));
        Screens.row(view.findViewById(R.id.rv_qr), 0).performClick();
        Screens.next(ImagePagerActivity.class);
        Screens.tap(view, R.id.tv_http);
        Intent link = Screens.next(WebviewActivity.class);
        assertEquals(newest.getString("http_uri"), link.getStringExtra("url"));
    }

    @Test
    public void pauseResumeRefundAndDelete() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject reward = reward(s, me, "task_ok");
        XSListActivity shown = list("task_ok", 1);
        // Pausing through tv_8 and the confirm dialog moves the reward to task_pause, so it leaves
        // the shown list and that list ends with no rows.
        Desk.tapRow(shown, R.id.tv_8);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("已暂停");
        Screens.rows(shown, 0);
        assertEquals("task_pause", reward.getString("task_status_id"));

        XSListActivity paused = list("task_pause", 1);
        // On the paused list, tv_1 resumes the reward, while on the refunded list further down,
        // tv_1 deletes it. The same id does a different job depending on the list's status.
        Desk.tapRow(paused, R.id.tv_1);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.toast("已恢复展示");
        assertEquals("task_ok", reward.getString("task_status_id"));

        // The stored record is set back to task_pause directly, so the refund can be tried from
        // the paused list without pausing again through the screens.
        reward.put("task_status_id", "task_pause");
        Desk.tapRow(list("task_pause", 1), R.id.tv_5);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        // The refund puts 10.00 back into the recharge wallet. This test never funds the wallet,
        // so afterwards the wallet reads exactly 10.00.
        Screens.toast("退款成功，退回10.00元");
        assertEquals("10.00", me.getString("recharge_wallet"));
        assertEquals("task_refund_done", reward.getString("task_status_id"));

        XSListActivity refunded = list("task_refund_done", 1);
        Desk.tapRow(refunded, R.id.tv_1);
        Screens.tapDialog(R.id.tv_dialog_confirm);
        Screens.rows(refunded, 0);
        // Deleting removes both the row and the stored record; findOne then returns null for its
        // id.
        assertNull(s.data.findOne("reward", "id", reward.getString("id")));
    }
}
