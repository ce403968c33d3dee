/*
 * The older home page (MainActivity, which nothing starts: opened directly, signed in) against the
 * server stand-in: its feeds, ticker, counts and number, the notice at start, the update hint on
 * two lines, and its tiles, among them the store; StopActivity and Review1Activity open.
 */
package com.tormenix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.MainActivity;
import com.tormenix.app.activity.NewHelpActivity;
import com.tormenix.app.activity.Review1Activity;
import com.tormenix.app.activity.StopActivity;
import com.tormenix.app.activity.StoreActivity;
import com.tormenix.app.activity.share.FansActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.HomeApi;
import com.tormenix.server.PublishApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void olderHomePageDoesItsJobs() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        JSONObject reward = PublishApi.newReward(s, me, new JSONObject());
        JSONObject worker = AccountApi.newUser(s, "13840000001", "abc12345", "123456");
        s.move(worker, "task_wallet", 1.5, "完成悬赏");
        // The version row must exist before the page opens, because the update hint is chosen at
        // start; it is removed in finally just after the check, even if the check fails.
        JSONObject version = HomeApi.newVersion(s, 2, false);
        MainActivity home;
        try {
            home = Screens.open(MainActivity.class);
            Dialog prompt = HomeTest.dialogWith(R.id.tv_dialog_confirm);
            assertEquals("发现新版本啦~ \n建议升级好了登录一次后.关机重启增加记忆功能！",
                    ((TextView) prompt.findViewById(R.id.tv_dialog_title)).getHint().toString());
        } finally {
            s.data.table("version").remove(version);
        }
        // rv2 lists the reward's title. rv3 shows earnings: the 1.5 moved to the worker appears as
        // "恭喜<user_id>获得赏金1.50元".
        Screens.waitFor("the feeds", () -> HomeTest.texts(home.findViewById(R.id.rv2)).contains(reward.getString("task_title"))
                && HomeTest.texts(home.findViewById(R.id.rv3)).contains("恭喜" + worker.getString("user_id") + "获得赏金1.50元"));
        // The platform number shown is setting 20.
        assertEquals("平台悬赏编号：" + s.setting("20"), Screens.text(home, R.id.tv_number));
        assertTrue(Screens.text(home, R.id.tv3).startsWith("今日发赏金"));
        assertEquals("当前注册总人数" + s.data.table("user").size() + "人", Screens.text(home, R.id.tv4));
        // The notice dialog also comes up at start on this page.
        HomeTest.dialogWith(R.id.tv_dialog_qq);

        int[] tiles = {R.id.layout_store, R.id.layout_new, R.id.layout_sort};
        Class<?>[] screens = {StoreActivity.class, NewHelpActivity.class, FansActivity.class};
        for (int k = 0; k < tiles.length; k++) {
            home.findViewById(tiles[k]).performClick();
            // asSubclass turns the Class<?> into an Activity class so Screens.open accepts it;
            // each started screen is opened to show that it starts.
            Screens.open(screens[k].asSubclass(android.app.Activity.class), Screens.next(screens[k]));
        }
        // Review1Activity and StopActivity are opened directly; StopActivity is checked only for
        // staying open.
        assertTrue(Screens.texts(Screens.open(Review1Activity.class)).contains("任务详情"));
        assertTrue(!Screens.open(StopActivity.class).isFinishing());
    }
}
