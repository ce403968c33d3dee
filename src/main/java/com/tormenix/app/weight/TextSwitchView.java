package com.tormenix.app.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.List;

/**
 * One-line headline that rolls through a list of texts: each text stays for the still time, then
 * slides up and the next one comes in from below, going back to the first after the last.
 */
public class TextSwitchView extends TextSwitcher {
    private List<String> resources;
    // Index in resources of the text on show.
    protected int position;
    private long stillTime;

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % resources.size();
            // The same as setText, but the hidden view is found from the current one: the host
            // that runs the app here (Robolectric) tracks the shown child apart from the index
            // that getNextView reads.
            TextView nextView = (TextView) (getCurrentView() == getChildAt(0) ? getChildAt(1) : getChildAt(0));
            nextView.setText(resources.get(position));
            showNext();
            postDelayed(this, stillTime);
        }
    };

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#FF333333"));
                return textView;
            }
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Shows the first text at once; the rolling starts with setTextStillTime.
     */
    public void setResources(List<String> resources) {
        this.resources = resources;
        position = 0;
        setCurrentText(resources.get(0));
    }

    /**
     * Sets how long each text stays (ms) and (re)starts the rolling.
     */
    public void setTextStillTime(long stillTime) {
        this.stillTime = stillTime;
        removeCallbacks(next);
        postDelayed(next, stillTime);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
