/*
 * Wires the ten TextView fields of a TaskManageAdapter row holder to views in the row layout, and
 * later clears them. The constructor looks up each view by its resource ID under the given source
 * view and assigns it to the holder. After unbind runs, the holder's fields are null, and the
 * instance cannot be unbound again.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class TaskManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskManageAdapter.ViewHolder target;

  @UiThread
  public TaskManageAdapter$ViewHolder_ViewBinding(TaskManageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the layout lacks the ID or the
    // view is not a TextView, so every ID listed here must exist in the row layout.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_faile_desc = Utils.findRequiredViewAsType(source, R.id.tv_faile_desc, "field 'tv_faile_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_title = null;
    target.tv_number = null;
    target.tv_time = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_faile_desc = null;
  }
}
