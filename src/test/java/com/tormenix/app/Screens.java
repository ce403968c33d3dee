/*
 * Shared set-up for the tests that run the app's screens against the API server stand-in: one
 * server for the whole run, signed-in users, opening screens, and waiting for replies that OkHttp
 * delivers on its own threads while Robolectric's main looper is paused; and the small steps many
 * tests take: reading, typing and tapping views, list rows, dialogs, the picture picker, pulling.
 */
package com.tormenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.server.AccountApi;
import com.tormenix.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    /** One unread message on the server for the user, which shows the screens' unread badge. */
    public static void unreadMessage(ApiServer s, JSONObject user) {
        JSONObject news = new JSONObject();
        news.put("id", s.newId());
        news.put("to_user_id", user.getString("id"));
        news.put("is_read", "0");
        s.data.add("news", news);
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

    /** The next screen the app started, which must be of the class. */
    public static Intent next(Class<?> screen) throws InterruptedException {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger's tap: a touch at the view's centre, dispatched to the window, so the view on top there takes it. */
    public static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view of a list's row, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen's list (R.id.rv), once it holds that many rows. */
    public static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The view of a showing dialog, the newest that holds it, once one shows. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T dialog(int id) throws InterruptedException {
        View[] found = new View[1];
        waitFor("a dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int k = shown.size() - 1; k >= 0; k--) {
                if (shown.get(k).isShowing() && (found[0] = shown.get(k).findViewById(id)) != null) {
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    public static void tapDialog(int id) throws InterruptedException {
        dialog(id).performClick();
        idle();
    }

    /** Answers the picker the screen opened with one small picture made for the test. */
    public static void pick(Activity screen) throws Exception {
        pick(screen, 1);
    }

    /** Answers the picker the screen opened with that many small pictures, each of its own size. */
    public static void pick(Activity screen, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            File png = File.createTempFile("pick", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(40 + 10 * k, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(png.getPath());
        }
        shadowOf(screen).receiveResult(next(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        idle();
    }

    /** Pulls a screen's list up at its end (more) or down at its top, then lets the 2 s delay pass. */
    public static void pull(Activity screen, boolean more) {
        ViewGroup refresh = screen.findViewById(R.id.refresh);
        for (int k = 0; k < refresh.getChildCount(); k++) {
            refresh.getChildAt(k).scrollBy(0, more ? 1000000 : -1000000);
        }
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, more ? 900 : 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, more ? 0 : 900, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, more ? 0 : 900, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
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
