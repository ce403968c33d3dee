/*
 * Small steps the publishing tests share: tapping a button of a list's first row, confirming the
 * dialog's field, and paying in the pay dialog.
 */
package com.tormenix.app.publish;

import android.app.Activity;
import android.widget.EditText;

import com.tormenix.app.R;
import com.tormenix.app.Screens;

final class Desk {
    private Desk() {
    }

    /** Taps a button of the first list row. */
    static void tapRow(Activity activity, int id) {
        Screens.row(activity.findViewById(R.id.rv), 0).findViewById(id).performClick();
        Screens.idle();
    }

    /** Fills the dialog's field and confirms it. */
    static void confirm(int field, String text) throws InterruptedException {
        Screens.<EditText>dialog(field).setText(text);
        Screens.tapDialog(R.id.tv_dialog_confirm);
    }

    /** Pays the order of the pay dialog the way it chose, with the trade password. */
    static void pay() throws InterruptedException {
        Screens.tapDialog(R.id.tv_pay);
        Screens.<EditText>dialog(R.id.pwd_dialog).setText("123456");
    }
}
