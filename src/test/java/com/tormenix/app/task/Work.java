/*
 * Small helpers shared by the task tests: a laid-out list row, a tap on a dialog's view, pulling a
 * list, and a picture picked through the image picker and uploaded.
 */
package com.tormenix.app.task;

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

import com.tormenix.app.R;
import com.tormenix.app.Screens;
import com.tormenix.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

final class Work {
    private Work() {
    }

    /** The view of a list's row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest open dialog that holds the view. */
    static View in(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int k = shown.size() - 1; k >= 0; k--) {
            if (shown.get(k).isShowing() && shown.get(k).findViewById(id) != null) {
                return shown.get(k).findViewById(id);
            }
        }
        throw new AssertionError("no open dialog holds the view");
    }

    /** Taps a view of the newest open dialog that holds it. */
    static void tap(int id) {
        in(id).performClick();
        Screens.idle();
    }

    /** Pulls a screen's list up at its end (more) or down at its top, then lets the 2 s delay pass. */
    static void pull(Activity screen, boolean more) {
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

    /** Waits until the server stored one more upload and its answer reached the screen. */
    static void uploaded(ApiServer server, int before) throws InterruptedException {
        Screens.waitFor("an upload", () -> server.data.files.size() > before);
        for (int k = 0; k < 25; k++) {
            Thread.sleep(20);
            Screens.idle();
        }
    }

    /** Answers the picker the screen just opened with a small picture file. */
    static void pick(Activity screen) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        Screens.idle();
    }
}
