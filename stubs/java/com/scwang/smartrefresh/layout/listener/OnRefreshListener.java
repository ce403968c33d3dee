/*
 * Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener, written from this app's calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called once the user has pulled the list down far enough and let go; the refresh runs until
     * refreshlayout.finishRefresh().
     */
    void onRefresh(RefreshLayout refreshlayout);
}
