/*
 * Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout, written from this app's calls.
 * It wraps one scrolling child (RecyclerView, ListView, ScrollView) given in the layout XML.
 * Pulling the child down while it is at its top refreshes; reaching its end (by scrolling there,
 * or by pulling up there) loads more. While a refresh or load runs, the child is moved aside to
 * show a one-line header or footer until finishRefresh or finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    /**
     * Height of the header and footer, which is also how far a pull must go to count.
     */
    private final int barHeight;
    private final TextView header;
    private final TextView footer;
    private int state = IDLE;
    private float downY;
    private boolean enableRefresh = true;
    private boolean loadmoreFinished;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = addBar(context, Gravity.TOP);
        footer = addBar(context, Gravity.BOTTOM);
    }

    private TextView addBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.parseColor("#FF999999"));
        bar.setTextSize(14);
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    /**
     * The scrolling child from the layout: the one child that is not the header or footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadmore() {
        return !loadmoreFinished && loadmoreListener != null;
    }

    /**
     * Loads more once the child has been scrolled to its end. Android 6 and later report the
     * child's scrolling; before that, a pull-up at the end is the way to load more.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = content();
        if (content != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (state == IDLE && canLoadmore() && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        startLoadmore(v);
                    }
                }
            });
        }
    }

    /**
     * Starts a pull once the finger has moved past the touch slop: down while the child is at its
     * top, up while it is at its end.
     */
    private boolean startPull(View content, float dy) {
        if (dy > touchSlop && canRefresh() && !content.canScrollVertically(-1)) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && canLoadmore() && !content.canScrollVertically(1)) {
            state = PULLING_UP;
        }
        return state != IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(content, ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the child did not take the touch; follow it from here.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE) {
                    startPull(content, dy);
                }
                // The child follows the finger at half its speed.
                if (state == PULLING_DOWN) {
                    content.setTranslationY(Math.max(0, dy / 2));
                    showBar(header, content.getTranslationY() >= barHeight ? "释放立即刷新" : "下拉刷新");
                } else if (state == PULLING_UP) {
                    content.setTranslationY(Math.min(0, dy / 2));
                    showBar(footer, -content.getTranslationY() >= barHeight ? "释放立即加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(content.getTranslationY()) >= barHeight
                        && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (state == PULLING_DOWN && far) {
                    startRefresh(content);
                } else if (state == PULLING_UP && far) {
                    startLoadmore(content);
                } else if (state == PULLING_DOWN || state == PULLING_UP) {
                    reset();
                }
                break;
        }
        return true;
    }

    private void showBar(TextView bar, String text) {
        bar.setText(text);
        bar.setVisibility(VISIBLE);
    }

    private void startRefresh(View content) {
        state = REFRESHING;
        content.setTranslationY(barHeight);
        showBar(header, "正在刷新...");
        refreshListener.onRefresh(this);
    }

    private void startLoadmore(View content) {
        state = LOADING;
        content.setTranslationY(-barHeight);
        showBar(footer, "正在加载...");
        loadmoreListener.onLoadmore(this);
    }

    private void reset() {
        state = IDLE;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            reset();
        }
    }

    @Override
    public void finishLoadmore() {
        if (state == LOADING) {
            reset();
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
