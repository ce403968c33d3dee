/*
 * Shows a view as a dialog, in the middle of the screen or along its bottom edge, and returns the
 * dialog, already showing, so that the caller can dismiss it.
 */
package com.tormenix.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog {

    /**
     * 居中弹窗
     */
    public static Dialog myCenterDialog(Activity activity, View view) {
        Dialog dialog = create(activity, view);
        dialog.show();
        return dialog;
    }

    /**
     * 底部弹窗, as wide as the screen.
     */
    public static Dialog myBottomDialog(Activity activity, View view) {
        Dialog dialog = create(activity, view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Same bottom dialog as myBottomDialog.
     */
    public static Dialog myBottomDialogShow(Activity activity, View view) {
        return myBottomDialog(activity, view);
    }

    /**
     * A dialog without title or frame around the view.
     */
    private static Dialog create(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
