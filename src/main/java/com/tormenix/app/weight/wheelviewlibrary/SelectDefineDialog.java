/*
 * Each call to showDialog builds a new dialog over the items given to the constructor. The wheel's
 * values are the indexes into that array, and setDisplayedValues puts the texts on show in place
 * of the numbers. So the value read on confirm maps straight back to one item. The window sits at
 * the bottom at full width, as in the time dialog.
 */
package com.tormenix.app.weight.wheelviewlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.tormenix.app.R;

/**
 * Bottom dialog with one wheel over the given texts. "确定" hands the text on the wheel to the
 * SelectInterface and closes; "取消" only closes.
 */
public class SelectDefineDialog {
    private Context context;
    private SelectInterface selectInterface;
    private String[] items;

    public SelectDefineDialog(Context context, SelectInterface selectInterface, String[] items) {
        this.context = context;
        this.selectInterface = selectInterface;
        this.items = items;
    }

    public void showDialog() {
        View view = View.inflate(context, R.layout.dialog_select_define, null);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final NumberPicker np_item = (NumberPicker) view.findViewById(R.id.np_item);
        np_item.setMinValue(0);
        // The index range follows the array. With three items the wheel runs 0 to 2 and shows the
        // three texts.
        np_item.setMaxValue(items.length - 1);
        np_item.setDisplayedValues(items);
        // Without wrapping, the wheel stops at the first and last item instead of looping round.
        np_item.setWrapSelectorWheel(false);
        // Keeps the wheel's text from being edited through the keyboard.
        np_item.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // getValue is an index into items, so value 1 hands on items[1], the text that was
                // on the wheel.
                selectInterface.selectedResult(items[np_item.getValue()]);
            }
        });
        dialog.show();
    }
}
