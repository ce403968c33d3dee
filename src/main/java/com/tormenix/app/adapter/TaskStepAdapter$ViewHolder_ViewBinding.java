/*
 * Fills the view fields of TaskStepAdapter.ViewHolder from its item layout and clears them again.
 * The constructor looks up nine views by id in the given source view and assigns them to the
 * holder. unbind sets the same nine fields to null and drops the holder reference, so it can run
 * only once per binding.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class TaskStepAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, and that is how a second unbind is
   * detected.
   */
  private TaskStepAdapter.ViewHolder target;

  @UiThread
  public TaskStepAdapter$ViewHolder_ViewBinding(TaskStepAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.tv_step_num = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tv_step_num'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_eg_img = Utils.findRequiredViewAsType(source, R.id.iv_eg_img, "field 'iv_eg_img'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_eg = Utils.findRequiredViewAsType(source, R.id.tv_eg, "field 'tv_eg'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.layout_eg = Utils.findRequiredViewAsType(source, R.id.layout_eg, "field 'layout_eg'", RelativeLayout.class);
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", RelativeLayout.class);
    target.layout_add_img = Utils.findRequiredViewAsType(source, R.id.layout_add_img, "field 'layout_add_img'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStepAdapter.ViewHolder target = this.target;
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
    target.layout_add_img = null;
  }
}
