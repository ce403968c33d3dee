package com.tormenix.app.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-box entry for the trade password. The digits are typed into the EditText as usual but drawn
 * as one dot per box. When the sixth digit is in, the input is compared with the password given to
 * setComparePassword: equal calls onEqual with the input, anything else calls onDifference.
 */
public class PwdInputView extends EditText {
    private static final int LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private String comparePassword;
    private onPasswordListener listener;

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});

        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#FFCCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FF333333"));
    }

    public void setComparePassword(String comparePassword, onPasswordListener listener) {
        this.comparePassword = comparePassword;
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the EditText constructor too, before the listener can be set.
        if (listener == null || text.length() != LENGTH) {
            return;
        }
        if (text.toString().equals(comparePassword)) {
            listener.onEqual(text.toString());
        } else {
            listener.onDifference();
        }
    }

    /**
     * Draws the row of boxes and a dot for each digit typed, instead of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - half * 2) / LENGTH;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, height - half, borderPaint);
        }
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, height / 2, radius, dotPaint);
        }
    }

    public interface onPasswordListener {
        void onDifference();

        void onEqual(String psw);
    }
}
