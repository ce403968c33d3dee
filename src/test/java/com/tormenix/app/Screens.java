/*
 * Shared set-up for the tests that run the app's screens against the API server stand-in: one
 * server for the whole run, signed-in users, opening screens, and waiting for replies that OkHttp
 * delivers on its own threads while Robolectric's main looper is paused.
 */
package com.tormenix.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public final class Screens {
    private static ApiServer server;
    private static int phones;

    private Screens() {
    }

    /** The server stand-in, started once; the proxy settings point the app at it again each time. */
    public static ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
        server.pointHere();
        DBSharedPreferences.getPreferences().clear();
        return server;
    }

    /** A new user, registered on the server and signed in on the device as a login saves it. */
    public static JSONObject signIn() throws Exception {
        JSONObject user = AccountApi.newUser(server(), "1390000" + String.format("%04d", ++phones), "abc12345", "123456");
        user.put("token", "token-" + user.getString("id"));
        DBSharedPreferences prefs = DBSharedPreferences.getPreferences();
        prefs.saveResultBoolean("is_login", true);
        prefs.saveResultString("account", user.getString("phone"));
        prefs.saveResultString("pwd", user.getString("password"));
        prefs.saveResultString("uid", user.getString("id"));
        prefs.saveResultString("userid", user.getString("user_id"));
        prefs.saveResultString("token", user.getString("token"));
        return user;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for a toast with the text and returns it. */
    public static String toast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text;
    }

    /** The next screen the app started (from any activity), waiting for it. */
    public static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a new screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The visible texts of a screen, one a line; an empty field shows its hint in brackets. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collect(((ViewGroup) view).getChildAt(k), out);
            }
        }
    }
}
