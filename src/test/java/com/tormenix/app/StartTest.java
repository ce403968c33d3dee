/*
 * The program's start, and every screen opening: the launcher's splash leads to the login screen
 * when nothing is saved, and each declared screen inflates its layout and binds its views.
 */
package com.tormenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tormenix.app.activity.LaunchActivity;
import com.tormenix.app.activity.LoginActivity;
import com.tormenix.app.bean.AttentionBean;
import com.tormenix.app.bean.CommentBean;
import com.tormenix.app.bean.MessageBean;
import com.tormenix.app.bean.NoticeBean;
import com.tormenix.app.bean.TaskBean;
import com.yuyh.library.imgsel.config.ISListConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric builds the activities on the JVM with the app's manifest and resources.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToLoginWhenNothingIsSaved() throws Exception {
        Screens.server();
        Screens.open(LaunchActivity.class);
        // Waits for the first screen the launcher starts, and fails unless that screen is
        // LoginActivity.
        Intent next = Screens.next(LoginActivity.class);
        // The login screen is opened from the very intent the launcher sent, and its texts must
        // include 登录.
        assertTrue(Screens.texts(Screens.open(LoginActivity.class, next)).contains("登录"));
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // signIn calls server() itself, so the server runs and a user with a token and ids is
        // saved before any screen opens.
        Screens.signIn();
        List<String> failed = new ArrayList<>();
        // Every activity declared in the manifest, as the package manager reports them.
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : screens) {
            try {
                Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
                // One intent carries every extra a screen here might read, holding empty beans and
                // fixed URLs, so each screen finds a value under these keys.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                        .putExtra("image_urls", new ArrayList<>(Arrays.asList("http://api.server.example/a.png")))
                        .putExtra("bean", new NoticeBean()).putExtra("comment", new CommentBean())
                        .putExtra("message", new MessageBean()).putExtra("url", "http://api.server.example/")
                        .putExtra("task", new TaskBean()).putExtra("attention", new AttentionBean())
                        .putExtra("config", new ISListConfig.Builder().build());
                // Each screen is finished once it is open, so it does not stay around while the
                // next one opens.
                Screens.open(screen, intent).finish();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // Comparing with an empty string puts the name and error of every failed screen, one a
        // line, in the failure message.
        assertEquals("", String.join("\n", failed));
    }
}
