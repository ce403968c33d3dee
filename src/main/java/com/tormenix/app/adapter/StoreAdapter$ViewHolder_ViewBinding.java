/*
 * Connects a StoreAdapter.ViewHolder's single name field to the TextView in its row and releases
 * it again. The constructor assigns the found view, and unbind clears it and the holder reference,
 * throwing if it is called twice.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

/**
 * Binds the row TextView of the holder; it is required.
 */
public class StoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreAdapter.ViewHolder target;

    @UiThread
    public StoreAdapter$ViewHolder_ViewBinding(StoreAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the row has no such id or it is not a TextView.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
