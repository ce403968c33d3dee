/*
 * Small steps the mine tests share: reading, typing and tapping a screen's views and those of the
 * dialog on top, a form's checks in turn, answering the picture picker, and the SMS code that the
 * server stand-in sent to a phone.
 */
package com.tormenix.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.Screens;
import com.tormenix.server.ApiServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Ui {

    private Ui() {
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

    /** Taps confirm and expects each check's toast in turn, filling its field after it. */
    static void checks(Activity screen, int confirm, int[] ids, String[][] steps) throws Exception {
        for (int k = 0; k < ids.length; k++) {
            ShadowToast.reset();
            tap(screen, confirm);
            Screens.toast(steps[k][0]);
            type(screen, ids[k], steps[k][1]);
        }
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

    static void waitText(Activity activity, int id, String text) throws InterruptedException {
        Screens.waitFor(text, () -> text.equals(text(activity, id)));
    }

    /** Answers the picker the screen opened with one small picture made for the test. */
    static void pick(Activity screen) throws Exception {
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(Screens.next(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(png.getPath()))));
        Screens.idle();
    }

    /** The code last sent to the phone, once the server has sent it. */
    static String code(ApiServer s, String phone) throws InterruptedException {
        JSONObject[] sms = new JSONObject[1];
        Screens.waitFor("SMS to " + phone, () -> {
            synchronized (s.data) {
                return (sms[0] = s.data.findOne("sms", "phone", phone)) != null;
            }
        });
        return sms[0].getString("code");
    }
}
