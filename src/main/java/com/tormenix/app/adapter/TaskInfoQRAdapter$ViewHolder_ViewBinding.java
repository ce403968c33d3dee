/*
 * Fills the holder's image view from the inflated row and clears it in unbind; the lookup runs in
 * the constructor, and unbind may run only once.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

/**
 * Binds the row view of the holder; it is required.
 */
public class TaskInfoQRAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskInfoQRAdapter.ViewHolder target;

    @UiThread
    public TaskInfoQRAdapter$ViewHolder_ViewBinding(TaskInfoQRAdapter.ViewHolder target, View source) {
        this.target = target;

        // Finds R.id.iv_img and casts it to ImageView; if the id is absent or the view is of
        // another type, an exception names 'iv_img'.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskInfoQRAdapter.ViewHolder target = this.target;
        // Unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field so the guard above throws on a second unbind.
        this.target = null;

        target.iv_img = null;
    }
}
