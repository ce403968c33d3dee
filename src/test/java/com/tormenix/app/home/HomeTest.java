/*
 * The home page (Main2Activity, opened signed in as the splash and the login open it) against the
 * server stand-in: the feeds, ticker, counts and badge with their refreshes, the banner, the notice
 * with its history, the publish check, the lucky bag, the update prompt, the tiles and double back.
 */
package com.tormenix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.CustomerActivity;
import com.tormenix.app.activity.Main2Activity;
import com.tormenix.app.activity.NewHelpActivity;
import com.tormenix.app.activity.NoticeDetailsActivity;
import com.tormenix.app.activity.TaskNewActivity;
import com.tormenix.app.activity.WebviewActivity;
import com.tormenix.app.activity.mine.AttentionActivity;
import com.tormenix.app.activity.mine.MineActivity;
import com.tormenix.app.activity.mine.NoticeActivity;
import com.tormenix.app.activity.red.RedPacketActivity;
import com.tormenix.app.activity.red.RedPacketInfoActivity;
import com.tormenix.app.activity.share.Fans2Activity;
import com.tormenix.app.activity.share.ShareCenterActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.activity.task.TaskManageActivity;
import com.tormenix.app.activity.xs.PublishActivtiy;
import com.tormenix.app.activity.xs.PublishManageActivity;
import com.tormenix.app.activity.xs.XSHallActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.HomeApi;
import com.tormenix.server.PublishApi;
import com.tormenix.server.ShareApi;
import com.tormenix.server.TaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void feedsTickerCountsBadgeAndTheirRefreshes() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // Set-up for the three lists. The "is_topPage" reward feeds the ticker (rv1). The plain
        // reward feeds the list (rv). The unpaid one must stay out of the list. The worker's
        // submission gives one entry to check, and the 2.5 moved into the worker's wallet puts the
        // worker's id in rv2.
        JSONObject worker = AccountApi.newUser(s, "13820000001", "abc12345", "123456");
        JSONObject promoted = PublishApi.newReward(s, me, JSONObject.parseObject("{\"is_topPage\":\"1\",\"username\":\"推荐者\"}"));
        JSONObject plain = PublishApi.newReward(s, me, new JSONObject());
        JSONObject unpaid = PublishApi.newReward(s, me, JSONObject.parseObject("{\"task_status_id\":\"task_wait_pay\"}"));
        TaskApi.submit(s, TaskApi.enrol(s, worker, plain), "", null);
        s.move(worker, "task_wallet", 2.5, "完成悬赏");
        Main2Activity home = Screens.open(Main2Activity.class);
        RecyclerView rolling = home.findViewById(R.id.rv1);
        RecyclerView list = home.findViewById(R.id.rv);
        // A ticker line joins the publisher's name with the amount. With username "推荐者" and the
        // reward's 10.00, the line reads "推荐者发布悬赏赏金10.00元".
        Screens.waitFor("the feeds", () -> texts(rolling).contains("推荐者发布悬赏赏金10.00元")
                && texts(list).contains(plain.getString("task_title")) && texts(home.findViewById(R.id.rv2)).contains(worker.getString("user_id")));
        assertFalse(texts(list).contains(unpaid.getString("task_title")));
        // The check count is 1 because one submission waits on this user's rewards.
        assertEquals("1", Screens.text(home, R.id.tv_check_count));
        assertEquals("当前注册总人数" + s.data.table("user").size() + "人", Screens.text(home, R.id.tv4));
        assertTrue(Screens.text(home, R.id.tv2).startsWith("今日完成总任务"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_statistics).getVisibility());

        // Rows are matched by title, since list order is not fixed; tapping one starts
        // TaskDoActivity with that reward's id.
        for (int k = 0; k < list.getChildCount(); k++) {
            if (texts(list.getChildAt(k)).contains(plain.getString("task_title"))) {
                list.getChildAt(k).performClick();
            }
        }
        assertEquals(plain.getString("id"), Screens.next(TaskDoActivity.class).getStringExtra("id"));

        // Setting 23: every 5 minutes the lists load again; the refresh tile does it at once.
        JSONObject later = PublishApi.newReward(s, me, new JSONObject());
        // Moving the main looper five minutes on fires the timed reload, which must bring in the
        // reward published after the page opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Screens.waitFor("the periodic refresh", () -> texts(list).contains(later.getString("task_title")));
        JSONObject latest = PublishApi.newReward(s, me, new JSONObject());
        // The refresh tile reloads at once, with no timer, picking up a reward added after the
        // timed reload.
        home.findViewById(R.id.iv_refresh).performClick();
        Screens.waitFor("the refresh", () -> texts(list).contains(latest.getString("task_title")));
    }

    @Test
    public void bannerTapCloseAndCountdown() throws Exception {
        ApiServer s = Screens.server();
        Screens.signIn();
        Main2Activity home = Screens.open(Main2Activity.class);
        View banner = home.findViewById(R.id.layout_banner);
        // The banner shows once loaded; the click goes to the image's parent, the banner item that
        // takes taps.
        Screens.waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE && home.findViewById(R.id.banner_img) != null);
        ((View) home.findViewById(R.id.banner_img).getParent()).performClick();
        // A banner tap opens the browser on the first banner row's "url".
        assertEquals(s.data.table("banner").get(0).getString("url"), Screens.next(WebviewActivity.class).getStringExtra("url"));
        home.findViewById(R.id.iv_close_banner).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // Setting 25: the banner goes after 30 seconds.
        Main2Activity again = Screens.open(Main2Activity.class);
        Screens.waitFor("the banner", () -> again.findViewById(R.id.layout_banner).getVisibility() == View.VISIBLE);
        // Each try moves the looper 31 seconds on; repeating covers a 30-second countdown that
        // starts only after the banner has loaded.
        Screens.waitFor("the banner gone", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            return again.findViewById(R.id.layout_banner).getVisibility() == View.GONE;
        });
    }

    @Test
    public void noticeAtStartOnceThenOnTapWithItsHistory() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject notice = s.data.findOne("article", "type", "notice_art");
        Screens.open(Main2Activity.class);
        // At start the notice comes up as a dialog with the business QQ (setting 3), WeChat
        // (setting 4) and the "notice_art" article in a WebView.
        Dialog dialog = dialogWith(R.id.tv_dialog_qq);
        assertEquals("商务合作QQ:" + s.setting("3"), ((TextView) dialog.findViewById(R.id.tv_dialog_qq)).getText().toString());
        assertEquals("商务合作微信:" + s.setting("4"), ((TextView) dialog.findViewById(R.id.tv_dialog_wx)).getText().toString());
        assertTrue(shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/api/article/infoView/id/" + notice.getString("id")));
        // Making the page transparent leaves the dialog's white background, and every other, white.
        assertEquals(255, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground().getAlpha());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing the notice makes the server record its id in the user's "notice_read", which
        // stops it from showing at the next start.
        Screens.waitFor("the notice seen", () -> notice.getString("id").equals(me.getString("notice_read")));

        Main2Activity home = Screens.open(Main2Activity.class);
        // The second home page is given a second and an idle looper to show a dialog; none shows
        // because the notice is already read.
        Thread.sleep(1000);
        Screens.idle();
        assertEquals(null, showing(R.id.tv_dialog_qq));
        // Tile 13 shows the notice on demand, with a link to the history list. The first row there
        // opens the details of the same notice.
        home.findViewById(R.id.iv_main2_13).performClick();
        dialogWith(R.id.tv_history).findViewById(R.id.tv_history).performClick();
        NoticeActivity history = Screens.open(NoticeActivity.class, Screens.next(NoticeActivity.class));
        RecyclerView rows = history.findViewById(R.id.rv);
        Screens.waitFor("the notices", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        NoticeDetailsActivity details = Screens.open(NoticeDetailsActivity.class, Screens.next(NoticeDetailsActivity.class));
        assertTrue(Screens.texts(details).contains(notice.getString("title")));
    }

    @Test
    public void publishCheckAndLuckyBag() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        Main2Activity home = Screens.open(Main2Activity.class);
        // The publish tile first asks the server; the allowed message comes before the publish
        // screen opens.
        home.findViewById(R.id.iv_main2_2).performClick();
        Screens.toast("可以发布悬赏");
        Screens.next(PublishActivtiy.class);

        home.findViewById(R.id.iv_main2_10).performClick();
        // With no red packet waiting, opening the bag only shows the "on its way" message.
        dialogWith(R.id.iv_fudaishu).findViewById(R.id.iv_fudaishu).performClick();
        Screens.toast("红包还在路上很快即将来临！请做好抢红包的姿势！");
        dialogWith(R.id.iv_fudaishu).findViewById(R.id.iv_close).performClick();

        // After a packet of 3 is published, opening the bag shows "3.00元红包" and credits 3.00 to
        // this user's "coupon_wallet". The info link opens that packet's details.
        JSONObject packet = ShareApi.newRedPacket(s, AccountApi.newUser(s, "13820000002", "abc12345", "123456"), "", 3, 1);
        home.findViewById(R.id.iv_main2_10).performClick();
        dialogWith(R.id.iv_fudaishu).findViewById(R.id.iv_fudaishu).performClick();
        Dialog got = dialogWith(R.id.tv_money);
        assertEquals("3.00元红包", ((TextView) got.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("3.00", me.getString("coupon_wallet"));
        got.findViewById(R.id.tv_info).performClick();
        assertEquals(packet.getString("id"), Screens.next(RedPacketInfoActivity.class).getStringExtra("id"));

        // Once the packet is taken, the bag shows a details button instead. It opens the same
        // packet and closes the bag.
        home.findViewById(R.id.iv_main2_10).performClick();
        Dialog bag = dialogWith(R.id.iv_fudaishu);
        Screens.waitFor("the details button", () -> bag.findViewById(R.id.btn_details_hongbao).getVisibility() == View.VISIBLE);
        bag.findViewById(R.id.btn_details_hongbao).performClick();
        assertEquals(packet.getString("id"), Screens.next(RedPacketInfoActivity.class).getStringExtra("id"));
        assertFalse(bag.isShowing());
    }

    @Test
    public void updatePromptForcedOrNot() throws Exception {
        ApiServer s = Screens.server();
        Screens.signIn();
        // A version 2 row, not forced, must be in the table before home opens, since the prompt is
        // decided at start.
        JSONObject version = HomeApi.newVersion(s, 2, false);
        try {
            Screens.open(Main2Activity.class);
            Dialog prompt = dialogWith(R.id.tv_dialog_confirm);
            assertEquals("发现新版本啦~ \n建议升级好了登录一次后.关机重启增加记忆功能！",
                    ((TextView) prompt.findViewById(R.id.tv_dialog_title)).getHint().toString());
            prompt.findViewById(R.id.tv_dialog_confirm).performClick();
            // Confirm starts an intent whose data is the version's "update_url"; Screens.next() is
            // called without a screen class here.
            assertEquals(version.getString("update_url"), Screens.next().getDataString());
            prompt.findViewById(R.id.tv_dialog_exit).performClick();
            assertFalse(prompt.isShowing());

            // The change is made on the row the server keeps, so the next home page sees a forced
            // update: no exit button and a dialog that cannot be cancelled.
            version.put("is_forced", "1");
            Screens.open(Main2Activity.class);
            Dialog forced = dialogWith(R.id.tv_dialog_confirm);
            assertEquals(View.GONE, forced.findViewById(R.id.tv_dialog_exit).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
        } finally {
            // The row is removed even if an assertion fails, so it does not stay in the table.
            s.data.table("version").remove(version);
        }
    }

    @Test
    public void tilesLinkAndDoubleBack() throws Exception {
        ApiServer s = Screens.server();
        Screens.signIn();
        Main2Activity home = Screens.open(Main2Activity.class);
        // tiles[k] must open screens[k]; the two arrays are kept in the same order. Tiles 2, 10
        // and 13 show a message or a dialog and are checked above, and tile 15 opens the browser,
        // checked just below.
        int[] tiles = {R.id.iv_main2_1, R.id.iv_main2_3, R.id.iv_main2_4, R.id.iv_main2_5, R.id.iv_main2_6, R.id.iv_main2_7,
                R.id.iv_main2_8, R.id.iv_main2_9, R.id.iv_main2_11, R.id.iv_main2_12, R.id.iv_main2_14};
        Class<?>[] screens = {XSHallActivity.class, ShareCenterActivity.class, AttentionActivity.class, CustomerActivity.class,
                MineActivity.class, TaskManageActivity.class, RedPacketActivity.class, Fans2Activity.class,
                PublishManageActivity.class, TaskNewActivity.class, NewHelpActivity.class};
        for (int k = 0; k < tiles.length; k++) {
            home.findViewById(tiles[k]).performClick();
            Screens.next(screens[k]);
        }
        home.findViewById(R.id.iv_main2_15).performClick();
        assertEquals(s.setting("24"), Screens.next(WebviewActivity.class).getStringExtra("url"));

        // The first back press only warns and keeps the page; the second finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.toast("再按一次返回键退出悬赏帮");
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /** The shown dialog holding the view, waiting for it. */
    static Dialog dialogWith(int id) throws InterruptedException {
        // The lambda's Dialog is lost inside waitFor, so it is looked up again once the wait
        // succeeds.
        Screens.waitFor("a dialog", () -> showing(id) != null);
        return showing(id);
    }

    private static Dialog showing(int id) {
        // The shown-dialogs list can still hold dialogs that were dismissed, so only those showing
        // now count; the first one with the view wins, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts shown inside a view, one a line. */
    static String texts(View view) {
        // Depth first: a TextView ends the walk, and any other non-group view adds nothing. A row
        // with texts "A" and "B" gives "A\nB\n", so contains() works on whole texts or parts of
        // them.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            out.append(texts(((ViewGroup) view).getChildAt(k)));
        }
        return out.toString();
    }
}
