/*
 * Fills the holder's time view from the inflated row and clears it again in unbind; the lookup
 * runs in the constructor, and unbind may run only once.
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
public class DingDianAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DingDianAdapter.ViewHolder target;

    @UiThread
    public DingDianAdapter$ViewHolder_ViewBinding(DingDianAdapter.ViewHolder target, View source) {
        this.target = target;

        // Finds R.id.tv_time in the row and casts it to TextView; if the id is absent or the view
        // has another type, an exception is thrown that names 'tv_time'.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DingDianAdapter.ViewHolder target = this.target;
        // Unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field is cleared, so the guard above rejects any later call.
        this.target = null;

        target.tv_time = null;
    }
}
