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
 * Binds the step number, description and image views of CommentAdapter's sibling
 * CheckStepAdapter.ViewHolder from one item view, and nulls them on unbind.
 */
public class CheckStepAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CheckStepAdapter.ViewHolder target;

    @UiThread
    public CheckStepAdapter$ViewHolder_ViewBinding(CheckStepAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only the given item view and throws if the ID is absent or the view
        // has a different type.
        target.tv_step_num = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tv_step_num'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // iv_img must be an ImageView, since the adapter later sets its size and bitmap.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckStepAdapter.ViewHolder target = this.target;
        // Fails on a second unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_step_num = null;
        target.tv_desc = null;
        target.iv_img = null;
    }
}
