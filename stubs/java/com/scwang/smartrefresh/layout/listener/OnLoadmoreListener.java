/*
 * Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener, written from this app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    /**
     * Called when the list has reached its end (scrolled there, or pulled up there); the load runs
     * until refreshlayout.finishLoadmore().
     */
    void onLoadmore(RefreshLayout refreshlayout);
}
