package com.tormenix.app.weight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that, once started, moves its rows up by one row every two seconds with a smooth
 * scroll. Each step ends in the idle scroll state, where the screens check whether the last row is
 * in view and scroll back to the top, which makes the list loop.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    private static final long STEP_TIME = 2000;

    private Runnable step = new Runnable() {
        @Override
        public void run() {
            // A step is skipped while another scroll (a drag or the way back to the top) runs.
            View first = getChildAt(0);
            if (first != null && getScrollState() == SCROLL_STATE_IDLE) {
                smoothScrollBy(0, first.getHeight());
            }
            postDelayed(this, STEP_TIME);
        }
    };

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(step);
        postDelayed(step, STEP_TIME);
    }

    public void stop() {
        removeCallbacks(step);
    }
}
