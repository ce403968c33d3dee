/*
 * Fills AttentionAdapter.ViewHolder's two TextView fields from one item view, and clears them on
 * unbind, in ButterKnife's Unbinder form.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class AttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AttentionAdapter.ViewHolder target;

    @UiThread
    public AttentionAdapter$ViewHolder_ViewBinding(AttentionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups search only the item view passed as source and throw if an ID is missing or the
        // view is of another type.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionAdapter.ViewHolder target = this.target;
        // Unbinding twice fails here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nickname = null;
        target.tv_number = null;
    }
}
