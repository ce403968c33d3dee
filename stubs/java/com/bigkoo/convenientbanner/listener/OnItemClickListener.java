/*
 * Stand-in for ConvenientBanner 2.1.x's OnItemClickListener, written from this app's calls.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * position indexes the list given to setPages, whichever loop turn the tapped page is on.
     */
    void onItemClick(int position);
}
