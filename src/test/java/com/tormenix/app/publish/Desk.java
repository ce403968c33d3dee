/*
 * Small steps the publishing tests share: tapping views of a screen, of a list's row and of the
 * dialog on top, paying in the pay dialog, and answering the picture picker with a small file.
 */
package com.tormenix.app.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

final class Desk {
    private Desk() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** The view of a list's row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a button of the first list row. */
    static void tapRow(Activity activity, int id) {
        row(activity.findViewById(R.id.rv), 0).findViewById(id).performClick();
        Screens.idle();
    }

    /** The view of a showing dialog, the newest that holds it, once one shows. */
    @SuppressWarnings("unchecked")
    static <T extends View> T dialog(int id) throws InterruptedException {
        View[] found = new View[1];
        Screens.waitFor("a dialog", () -> {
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

    static void tapDialog(int id) throws InterruptedException {
        dialog(id).performClick();
        Screens.idle();
    }

    /** Fills the dialog's field and confirms it. */
    static void confirm(int field, String text) throws InterruptedException {
        Desk.<EditText>dialog(field).setText(text);
        tapDialog(R.id.tv_dialog_confirm);
    }

    /** Pays the order of the pay dialog the way it chose, with the trade password. */
    static void pay() throws InterruptedException {
        tapDialog(R.id.tv_pay);
        Desk.<EditText>dialog(R.id.pwd_dialog).setText("123456");
    }

    /** The next started screen of the class, skipping others. */
    static Intent next(Class<?> screen) throws InterruptedException {
        Intent next;
        while (!(next = Screens.next()).getComponent().getClassName().equals(screen.getName())) {
        }
        return next;
    }

    /** Answers the picker the screen just opened with a small picture file. */
    static void pick(Activity screen) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        Screens.idle();
    }
}
