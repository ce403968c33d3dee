/*
 * Stand-in for ConvenientBanner 2.1.x's CBViewHolderCreator, written from this app's calls: makes
 * the holder of each banner page.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<T> {

    /**
     * Wraps a page view inflated from getLayoutId().
     */
    Holder<T> createHolder(View itemView);

    /**
     * The layout each page is inflated from.
     */
    int getLayoutId();
}
