/*
 * Links a DetailsRenwuAdapter.ViewHolder's title, amount and time fields to the views of its row
 * layout. The constructor resolves each id in the row view and assigns it. unbind then empties
 * those fields and forgets the holder, so a second call fails.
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
 * Binds the three row views of the holder; all are required.
 */
public class DetailsRenwuAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailsRenwuAdapter.ViewHolder target;

    @UiThread
    public DetailsRenwuAdapter$ViewHolder_ViewBinding(DetailsRenwuAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, when the row lacks this id or the view is not a TextView, so a
        // renamed id fails at row creation rather than at binding.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsRenwuAdapter.ViewHolder target = this.target;
        // target is cleared first, so the state check catches any repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_money = null;
        target.tv_time = null;
    }
}
