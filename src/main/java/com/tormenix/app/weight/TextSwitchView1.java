package com.tormenix.app.weight;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * The headline's amount column: a TextSwitchView in orange that also tells which entry is on
 * show, so a tap on the headline can open the matching task.
 */
public class TextSwitchView1 extends TextSwitchView {

    public TextSwitchView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(context, R.color.cff5900));
        }
    }

    public int getPosition() {
        return position;
    }
}
