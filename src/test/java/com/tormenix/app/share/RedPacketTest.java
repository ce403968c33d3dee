/*
 * Red packets against the server stand-in: the list with refresh, taking a packet (its dialog at its
 * full width, the task it leads to, the money in the coupon wallet), a refused second take leading
 * to the task, and the packet's details with who took it, paged.
 */
package com.tormenix.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.red.RedPacketActivity;
import com.tormenix.app.activity.red.RedPacketInfoActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.http.ReqConstants;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.ShareApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Each packet here is made with an amount and a number of shares. 1 and 3 give 1.00 in three parts
 * of 0.33. 30 and 30 give 1.00 per take.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Test
    public void takeAPacketAndSeeWhoTookIt() throws Exception {
        ApiServer s = Screens.server();
        // With the coupon table emptied, the only packet in the list is the one made below, so
        // exactly one row is expected.
        s.data.table("coupon").clear();
        JSONObject sender = AccountApi.newUser(s, "13400000001", "abc12345", "123456");
        JSONObject reward = PublishApi.newReward(s, sender, new JSONObject());
        JSONObject packet = ShareApi.newRedPacket(s, sender, reward.getString("id"), 1, 3);
        JSONObject me = Screens.signIn();
        RedPacketActivity red = Screens.open(RedPacketActivity.class);
        RecyclerView list = red.findViewById(R.id.rv);
        Screens.waitFor("the packets", () -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        Screens.waitFor("the packet's dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_hongbao) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 0.33 is 1.00 split three ways (0.333…) shown with two decimals. The +1.00 is the default
        // reward price.
        assertEquals("恭喜抢到0.33元红包,去完成此任务再+1.00元悬赏金一起到账钱包", text(dialog, R.id.tv_hongbao));
        assertEquals("1.00元红包", text(dialog, R.id.tv_money));
        View card = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // 280 dp is converted to pixels with the screen density before comparing with the card's
        // width.
        assertTrue("the dialog keeps its width", card.getWidth() >= 280 * card.getResources().getDisplayMetrics().density);
        // The signed-in user's own object already holds the new wallet balance, with no fresh
        // fetch.
        assertEquals("0.33", me.getString("coupon_wallet"));
        dialog.findViewById(R.id.tv_task).performClick();
        assertEquals(reward.getString("id"), Screens.next(TaskDoActivity.class).getStringExtra("id"));

        // A second take of the same packet is refused with a toast, but it still leads to the
        // packet's task.
        list.getChildAt(0).performClick();
        Screens.toast("您已领过这个红包");
        assertEquals(reward.getString("id"), Screens.next(TaskDoActivity.class).getStringExtra("id"));

        // A second packet, 2.00 in two parts, is added after the screen has loaded. Only a refresh
        // can bring the list to two rows.
        ShareApi.newRedPacket(s, sender, reward.getString("id"), 2, 2);
        Screens.pull(red, false);
        Screens.waitFor("the list refreshed", () -> list.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.tv_details).performClick();
        Intent details = Screens.next(RedPacketInfoActivity.class);
        // The first packet's id is asserted on row 1, so the packet added later is listed above
        // it.
        assertEquals(packet.getString("id"), details.getStringExtra("id"));
        RedPacketInfoActivity info = Screens.open(RedPacketInfoActivity.class, details);
        // One of three parts taken gives 0.33 sent. The "\n" is part of the expected text.
        Screens.waitFor("the summary", () -> Screens.texts(info).contains("已领1个,已发0.33元\n共3个"));
        assertTrue(Screens.texts(info).contains(me.getString("username")));
    }

    @Test
    public void whoTookItComesInPages() throws Exception {
        ApiServer s = Screens.server();
        // Reward id "0" and 30 in 30 parts give 1.00 per take. After 21 takes, "已发21.00元" is
        // expected.
        JSONObject packet = ShareApi.newRedPacket(s, Screens.signIn(), "0", 30, 30);
        for (int k = 0; k < 21; k++) {
            JSONObject taker = AccountApi.newUser(s, "1340000" + (1000 + k), "abc12345", "123456");
            // Each taker gets its own token, so take() sends its request as that taker.
            taker.put("token", "taker" + k);
            take(taker, packet);
        }
        RedPacketInfoActivity info = Screens.open(RedPacketInfoActivity.class,
                new Intent().putExtra("id", packet.getString("id")));
        RecyclerView list = info.findViewById(R.id.rv);
        Screens.waitFor("the first page", () -> list.getAdapter().getItemCount() == 20
                && Screens.texts(info).contains("已领21个,已发21.00元"));
        list.scrollBy(0, 100000);
        // Advancing the main looper two seconds lets the next-page request queued by the scroll
        // run before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor("the next page", () -> list.getAdapter().getItemCount() == 21);
    }

    /** The user takes the packet, as the app's call does. */
    public static void take(JSONObject user, JSONObject packet) throws Exception {
        // Posts c_id to receiveCoupon with the user's token header. A reply whose ret is not 200
        // fails the calling test.
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(ReqConstants.BASE_URL + "/api/Coupon/receiveCoupon").header("token", user.getString("token"))
                .post(new FormBody.Builder().add("c_id", packet.getString("id")).build()).build()).execute().body().string();
        assertEquals(200, JSON.parseObject(reply).getIntValue("ret"));
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
