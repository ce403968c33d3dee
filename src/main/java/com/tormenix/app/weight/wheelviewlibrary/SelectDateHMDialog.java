/*
 * Each call to showDateDialog builds a new dialog: it inflates the layout, pins the window to the
 * bottom at full width, and starts both wheels from a Calendar read at that moment. The two button
 * listeners close over that dialog and the two wheels. Nothing is kept between calls except the
 * SelectInterface, so the next call starts again from the time of that call.
 */
package com.tormenix.app.weight.wheelviewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.tormenix.app.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with an hour wheel (00-23) and a minute wheel (00-59), starting at the current
 * time. "确定" hands the time as "HH:mm" (e.g. "08:05") to the SelectInterface and closes;
 * "取消" only closes.
 */
public class SelectDateHMDialog {
    private SelectInterface selectInterface;

    public SelectDateHMDialog(SelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

    public void showDateDialog(Activity activity) {
        View view = View.inflate(activity, R.layout.dialog_select_date_hm, null);
        final Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, or Android refuses it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Calendar now = Calendar.getInstance();
        final NumberPicker np_hour = (NumberPicker) view.findViewById(R.id.np_hour);
        final NumberPicker np_minute = (NumberPicker) view.findViewById(R.id.np_minute);
        // HOUR_OF_DAY runs 0-23, the same range as the hour wheel. At 20:07 the wheels start on 20
        // and 07.
        setUp(np_hour, 23, now.get(Calendar.HOUR_OF_DAY));
        setUp(np_minute, 59, now.get(Calendar.MINUTE));

        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the callback runs after the dialog has started
                // to close.
                dialog.dismiss();
                // Locale.US keeps the digits ASCII whatever the device's language. Hour 8 and
                // minute 5 give "08:05".
                selectInterface.selectedResult(String.format(Locale.US, "%02d:%02d", np_hour.getValue(), np_minute.getValue()));
            }
        });
        dialog.show();
    }

    /**
     * Gives a wheel the range 0 to max, starts it at value and shows each number padded to two
     * digits, so 5 reads as 05.
     */
    private static void setUp(NumberPicker picker, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        // Blocks focus to the wheel's inner text field, so the number can only be turned and not
        // typed through the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
