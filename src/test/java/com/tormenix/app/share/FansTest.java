/*
 * Fans and rankings against the server stand-in: the invite ranking with my rank (or "未上榜") and
 * its help, the people I invited with their count and paging, and the three rankings of Fans2
 * counted from stored tasks, reviews and invitations, each with my line.
 */
package com.tormenix.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.share.Fans2Activity;
import com.tormenix.app.activity.share.FansActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.ShareApi;
import com.tormenix.server.TaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Each test starts from unranked(), so the users and tasks it creates decide every rank and count
 * it checks.
 */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @Test
    public void inviteRankingAndMyFans() throws Exception {
        // Without the reset, done tasks and invitations from earlier tests would change the ranks
        // and counts checked below.
        ApiServer s = unranked();
        JSONObject rival = AccountApi.newUser(s, "13700000001", "abc12345", "123456");
        // The rival ends with one invitee against my 21. That makes two inviters in the ranking,
        // with me first, which is why two rows and rank 1 are expected.
        ShareApi.invitedBy(s, AccountApi.newUser(s, "13700000002", "abc12345", "123456"), rival.getString("invite_code"));
        JSONObject me = Screens.signIn();
        // The phone numbers run from "13600001000" to "13600001020". Twenty-one invitees is one
        // more than the 20 rows expected on the first page, so exactly one row has to come from
        // the next page.
        for (int k = 0; k < 21; k++) {
            ShareApi.invitedBy(s, AccountApi.newUser(s, "1360000" + (1000 + k), "abc12345", "123456"), me.getString("invite_code"));
        }
        FansActivity fans = Screens.open(FansActivity.class);
        TextView rank = view(fans, 0, R.id.tv_sort);
        Screens.waitFor("my rank", () -> rank.getText().toString().equals("当前您的排行: 1"));
        RecyclerView ranking = view(fans, 0, R.id.rv);
        assertEquals(2, ranking.getAdapter().getItemCount());
        // The question-mark icon beside the rank has to open a dialog.
        view(fans, 0, R.id.iv_wenhao).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());

        // The invited list is the second tab. view() finds fragments by the order they were first
        // shown, so index 1 only exists after this click and the idle.
        fans.findViewById(R.id.layout_invite).performClick();
        Screens.idle();
        TextView count = view(fans, 1, R.id.tv_num);
        RecyclerView invited = view(fans, 1, R.id.rv);
        Screens.waitFor("invite count", () -> count.getText().toString().equals("已成功推广：21人"));
        assertEquals(20, invited.getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row, which should ask for the next page.
        invited.scrollBy(0, 100000);
        Screens.waitFor("the next page", () -> {
            // Each poll also advances the main looper by two seconds, so delayed work on it gets
            // to run before the count is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return invited.getAdapter().getItemCount() == 21;
        });

        // The new sign-in is a user who invited nobody, so the ranking has no line for them.
        Screens.signIn();
        FansActivity nobody = Screens.open(FansActivity.class);
        TextView none = view(nobody, 0, R.id.tv_sort);
        Screens.waitFor("not ranked", () -> none.getText().toString().equals("当前您的排行: 未上榜"));
    }

    @Test
    public void rankingsOfTasksReviewsAndInvites() throws Exception {
        ApiServer s = unranked();
        JSONObject boss = AccountApi.newUser(s, "13500000001", "abc12345", "123456");
        JSONObject me = Screens.signIn();
        JSONObject worker = AccountApi.newUser(s, "13500000003", "abc12345", "123456");
        JSONObject reward = PublishApi.newReward(s, boss, new JSONObject());
        JSONObject mine = PublishApi.newReward(s, me, new JSONObject());
        for (int k = 0; k < 3; k++) {
            done(s, k < 2 ? me : worker, reward);
            done(s, worker, mine);
        }
        ShareApi.invitedBy(s, AccountApi.newUser(s, "13500000002", "abc12345", "123456"), me.getString("invite_code"));

        Fans2Activity fans = Screens.open(Fans2Activity.class);
        int[] tabs = {R.id.layout_sort1, R.id.layout_sort2, R.id.layout_sort3};
        String[] ranks = {"2", "1", "1"};
        // The task line, 4 tasks and 4.00, matches the worker's 1 + 3 tasks at the default 1.00
        // each.
        String[] lines = {"本月累计完成任务4个,获得赏金4.00元+奖励金0元", "本月累计完发悬赏1个,累计通过3个任务", "本月邀请用户1"};
        for (int k = 0; k < 3; k++) {
            // Tabs are clicked in order 0, 1, 2. That keeps the fragment order used by view() in
            // step with k.
            fans.findViewById(tabs[k]).performClick();
            Screens.idle();
            TextView rank = view(fans, k, R.id.tv_sort);
            // This screen is matched with the full-width colon "：", while FansActivity above is
            // matched with ":". The comparison is exact, so the two must not be swapped.
            String line = "当前您的排行：" + ranks[k];
            Screens.waitFor("my line in tab " + k, () -> rank.getText().toString().equals(line));
            assertTrue(Screens.texts(fans).contains(lines[k]));
        }
    }

    /** The server with no done tasks and no invitations left by earlier tests, so ranks start afresh. */
    private static ApiServer unranked() throws Exception {
        ApiServer s = Screens.server();
        // Clearing user_task removes every done task. Dropping invite_id from every user resets
        // each invite count to zero.
        s.data.table("user_task").clear();
        s.data.table("user").forEach(u -> u.remove("invite_id"));
        return s;
    }

    /** A task of the reward the user did and had passed. */
    private static void done(ApiServer s, JSONObject user, JSONObject reward) {
        JSONObject task = TaskApi.enrol(s, user, reward);
        // The row returned by enrol is changed in place. The status marks it completed, and
        // complete_date set to now places it in the current period's counts.
        task.put("user_task_status_id", "task_complete");
        task.put("complete_date", ApiServer.now());
    }

    /** A view of the tab's fragment, by the order the tabs were first shown. */
    private static <T extends View> T view(FragmentActivity activity, int tab, int id) {
        // The list index follows the order the fragments were added. It throws if the tab was
        // never shown, and getView() is null if the fragment has no view yet.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
    }
}
