/*
 * Binds AutoRollAdapter.BaseViewHolder's single TextView to the item view, and clears it again on
 * unbind.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class AutoRollAdapter$BaseViewHolder_ViewBinding implements Unbinder {
    private AutoRollAdapter.BaseViewHolder target;

    @UiThread
    public AutoRollAdapter$BaseViewHolder_ViewBinding(AutoRollAdapter.BaseViewHolder target, View source) {
        this.target = target;

        // Field tv maps to the ID tv_titile; a missing view or one that is not a TextView throws,
        // with the field name in the message.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoRollAdapter.BaseViewHolder target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
    }
}
