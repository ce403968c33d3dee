/*
 * Assigns the four TextView fields of a TaskRecordAdapter row holder from the row layout by
 * resource ID, and clears them on unbind. A missing or wrongly typed view makes the constructor
 * throw with the field's name. A second unbind throws because the target has already been cleared.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class TaskRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskRecordAdapter.ViewHolder target;

  @UiThread
  public TaskRecordAdapter$ViewHolder_ViewBinding(TaskRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a later unbind call fail fast.
    this.target = null;

    target.tv_nickname = null;
    target.tv_status = null;
    target.tv_mobile = null;
    target.tv_time = null;
  }
}
