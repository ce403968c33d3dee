/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout, written from this app's calls: the type
 * the screens hold their refresh view as and that the listeners receive.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    /**
     * false turns the pull-down refresh off.
     */
    void setEnableRefresh(boolean enable);

    /**
     * true once the last page has arrived: load-more is no longer offered until set back to false.
     */
    void setLoadmoreFinished(boolean finished);

    /**
     * Ends the refresh started by a pull-down and hides its header.
     */
    void finishRefresh();

    /**
     * Ends the load started at the list's end and hides its footer.
     */
    void finishLoadmore();

    /**
     * The layout itself, as a view the callers post delayed work on.
     */
    ViewGroup getLayout();
}
