/*
 * The screens the home page's tiles open, reached through those tiles, against the server
 * stand-in: the customer group's QR and its enlargement, the beginner tasks with the rules to agree
 * to, the help page, and a link shown in the in-app browser.
 */
package com.tormenix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.app.activity.CustomerActivity;
import com.tormenix.app.activity.ImagePagerActivity;
import com.tormenix.app.activity.Main2Activity;
import com.tormenix.app.activity.NewHelpActivity;
import com.tormenix.app.activity.RuleActivity;
import com.tormenix.app.activity.TaskNewActivity;
import com.tormenix.app.activity.WebviewActivity;
import com.tormenix.app.activity.xs.XSHallActivity;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;
import com.tormenix.server.PublishApi;
import com.tormenix.server.TaskApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void customerGroupQrEnlarged() throws Exception {
        ApiServer s = Screens.server();
        Screens.signIn();
        // tile() opens a new home page, taps the customer tile and returns the started Intent,
        // which is then used to open the customer screen.
        CustomerActivity customer = Screens.open(CustomerActivity.class, tile(R.id.iv_main2_5, CustomerActivity.class));
        // Tapping the QR only starts the pager once the QR has loaded, so the tap is retried until
        // a start is queued. peekNextStartedActivity leaves that start in place for Screens.next
        // to take.
        Screens.waitFor("the QR loaded", () -> {
            customer.findViewById(R.id.iv_qr).performClick();
            return shadowOf(customer).peekNextStartedActivity() != null;
        });
        Intent pager = Screens.next(ImagePagerActivity.class);
        // The pager gets a one-item ArrayList holding setting 17, the group QR, and starts at
        // index 0.
        assertEquals(new ArrayList<>(Collections.singletonList(s.setting("17"))), pager.getSerializableExtra("image_urls"));
        assertEquals(0, pager.getIntExtra("image_index", -1));
    }

    @Test
    public void beginnerTasksAndAgreeingToTheRules() throws Exception {
        ApiServer s = Screens.server();
        JSONObject me = Screens.signIn();
        // A reward from another user that this user has enrolled in. Marking it "task_complete"
        // should tick the first beginner task.
        JSONObject done = TaskApi.enrol(s, me, PublishApi.newReward(s, AccountApi.newUser(s, "13830000001", "abc12345", "123456"), new JSONObject()));
        done.put("user_task_status_id", "task_complete");
        Intent opened = tile(R.id.iv_main2_12, TaskNewActivity.class);
        TaskNewActivity beginner = Screens.open(TaskNewActivity.class, opened);
        // Once loaded, the first task is ticked and the second task is shown, but not yet ticked,
        // because the rules have not been agreed.
        Screens.waitFor("the progress", () -> beginner.findViewById(R.id.iv_is_finish1).getVisibility() == View.VISIBLE
                && beginner.findViewById(R.id.layout_task2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, beginner.findViewById(R.id.iv_is_finish2).getVisibility());

        beginner.findViewById(R.id.tv_go).performClick();
        // The go button opens the task hall with "isEasy" set to 1.
        assertEquals(1, Screens.next(XSHallActivity.class).getIntExtra("isEasy", 0));
        beginner.findViewById(R.id.tv_rule).performClick();
        Intent ruleIntent = Screens.next(RuleActivity.class);
        RuleActivity rule = Screens.open(RuleActivity.class, ruleIntent);
        String ruleId = s.data.findOne("article", "type", "rule_art").getString("id");
        // The rule page loads the "rule_art" article through its infoView URL, so the wait is on
        // the WebView's last URL ending with that article's id.
        Screens.waitFor("the rules", () -> String.valueOf(shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadedUrl())
                .endsWith("/api/article/infoView/id/" + ruleId));
        // Submitting stores "is_agree_rule" 1 on the user and finishes the rule page.
        rule.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor("the rules agreed", rule::isFinishing);
        assertEquals(1, me.getIntValue("is_agree_rule"));
        // Even with RESULT_CANCELED sent back, the second tick appears, so it does not depend on
        // RESULT_OK.
        shadowOf(beginner).receiveResult(ruleIntent, Activity.RESULT_CANCELED, null);
        Screens.waitFor("the rules ticked", () -> beginner.findViewById(R.id.iv_is_finish2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void helpPageAndALinkInTheBrowser() throws Exception {
        ApiServer s = Screens.server();
        Screens.signIn();
        NewHelpActivity help = Screens.open(NewHelpActivity.class, tile(R.id.iv_main2_14, NewHelpActivity.class));
        assertTrue(Screens.texts(help).contains("新手帮助"));
        WebviewActivity web = Screens.open(WebviewActivity.class, tile(R.id.iv_main2_15, WebviewActivity.class));
        // Tile 15 opens the in-app browser on setting 24.
        assertEquals(s.setting("24"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Opens the home page and taps the tile; the screen it starts. */
    private static Intent tile(int id, Class<?> screen) throws InterruptedException {
        // Each call opens a new home page, so the tiles are always tapped on a freshly loaded
        // screen.
        Screens.open(Main2Activity.class).findViewById(id).performClick();
        return Screens.next(screen);
    }
}
