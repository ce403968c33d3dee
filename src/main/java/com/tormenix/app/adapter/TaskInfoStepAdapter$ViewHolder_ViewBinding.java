/*
 * Finds the eight views of a TaskInfoStepAdapter row in the given item view, casts each to its
 * field's type and assigns it to the holder, and unbind sets every one of those fields back to
 * null. Each lookup throws if the id is missing from source or the view has the wrong type, so a
 * mismatched layout fails when the row is created. unbind clears the stored holder before the
 * fields, so any repeat call throws.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class TaskInfoStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskInfoStepAdapter.ViewHolder target;

  @UiThread
  public TaskInfoStepAdapter$ViewHolder_ViewBinding(TaskInfoStepAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_step_num = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tv_step_num'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_eg_img = Utils.findRequiredViewAsType(source, R.id.iv_eg_img, "field 'iv_eg_img'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_eg = Utils.findRequiredViewAsType(source, R.id.tv_eg, "field 'tv_eg'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.layout_eg = Utils.findRequiredViewAsType(source, R.id.layout_eg, "field 'layout_eg'", RelativeLayout.class);
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoStepAdapter.ViewHolder target = this.target;
    // A null target here means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_step_num = null;
    target.tv_desc = null;
    target.iv_eg_img = null;
    target.iv_add = null;
    target.tv_eg = null;
    target.iv_img = null;
    target.layout_eg = null;
    target.layout_add = null;
  }
}
