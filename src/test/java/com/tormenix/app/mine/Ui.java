/*
 * Small steps the mine tests share: a form's checks in turn, waiting for a view's text, and the SMS
 * code that the server stand-in sent to a phone.
 */
package com.tormenix.app.mine;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tormenix.app.Screens;
import com.tormenix.server.ApiServer;

import org.robolectric.shadows.ShadowToast;

final class Ui {

    private Ui() {
    }

    /** Taps confirm and expects each check's toast in turn, filling its field after it. */
    static void checks(Activity screen, int confirm, int[] ids, String[][] steps) throws Exception {
        for (int k = 0; k < ids.length; k++) {
            ShadowToast.reset();
            Screens.tap(screen, confirm);
            Screens.toast(steps[k][0]);
            Screens.type(screen, ids[k], steps[k][1]);
        }
    }

    static void waitText(Activity activity, int id, String text) throws InterruptedException {
        Screens.waitFor(text, () -> text.equals(Screens.text(activity, id)));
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
