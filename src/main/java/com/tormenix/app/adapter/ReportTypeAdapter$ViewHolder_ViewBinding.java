/*
 * Fills the holder's name text and choice icon from the inflated row and clears them in unbind;
 * the lookups run in the constructor, and unbind may run only once.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

/**
 * Binds the two row views of the holder; all are required.
 */
public class ReportTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReportTypeAdapter.ViewHolder target;

    @UiThread
    public ReportTypeAdapter$ViewHolder_ViewBinding(ReportTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Finds R.id.tv_name and casts it to TextView; an absent id or a wrong type throws, naming
        // 'tv_name'.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The choice icon must be an ImageView in the row layout, or this lookup throws.
        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTypeAdapter.ViewHolder target = this.target;
        // Unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind reaches the guard above and throws.
        this.target = null;

        target.tv_name = null;
        target.iv_choose = null;
    }
}
