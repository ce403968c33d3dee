/*
 * Stand-in for ConvenientBanner 2.1.x's Holder, written from this app's calls: one banner page,
 * built around the view inflated from its creator's layout.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    /**
     * Finds the page's views inside itemView; called once, from the constructor.
     */
    protected abstract void initView(View itemView);

    /**
     * Shows data on the page.
     */
    public abstract void updateUI(T data);
}
