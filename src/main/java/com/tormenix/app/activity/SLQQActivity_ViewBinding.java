/*
 * Binds SLQQActivity's single layout_sl field and clears it again. The constructor finds the
 * LinearLayout by id in the source view (the decor view by default) and throws if it is missing or
 * of another type. unbind nulls the field and throws if it is called a second time.
 */
package com.tormenix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class SLQQActivity_ViewBinding implements Unbinder {
    private SLQQActivity target;

    @UiThread
    public SLQQActivity_ViewBinding(SLQQActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SLQQActivity_ViewBinding(SLQQActivity target, View source) {
        this.target = target;

        target.layout_sl = Utils.findRequiredViewAsType(source, R.id.layout_sl, "field 'layout_sl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SLQQActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_sl = null;
    }
}
