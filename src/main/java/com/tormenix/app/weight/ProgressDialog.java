package com.tormenix.app.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * Small loading dialog: a spinner with an optional message under it. Screens show it before a
 * request and dismiss it in both callbacks, so show() and dismiss() may come in any order and
 * after the screen has started finishing; both then do nothing.
 */
public class ProgressDialog extends Dialog {
    private Context context;
    private String message;

    public ProgressDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    public ProgressDialog(Context context) {
        this(context, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        // An empty message leaves only the spinner.
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        tv_message.setText(message);
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog unless it is already up or its activity is finishing.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
    }

    /**
     * Closes the dialog if it is up; once its activity is destroyed the window is gone with it,
     * so nothing is done then.
     */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        super.dismiss();
    }
}
