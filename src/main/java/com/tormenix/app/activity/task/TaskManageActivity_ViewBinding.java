/*
 * Binds TaskManageActivity's fields to views found by id in its layout and clears them on
 * unbind(). The constructor looks up and type-checks each view, and unbind() releases the activity
 * and nulls each field it set.
 */
package com.tormenix.app.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;

public class TaskManageActivity_ViewBinding implements Unbinder {
  private TaskManageActivity target;

  @UiThread
  public TaskManageActivity_ViewBinding(TaskManageActivity target) {
    // Uses the decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageActivity_ViewBinding(TaskManageActivity target, View source) {
    this.target = target;

    target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // RefreshLayout is an interface, so the view under this id must be a class that implements it;
    // otherwise the required lookup throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", RelativeLayout.class);
    target.tv_messsage_count = Utils.findRequiredViewAsType(source, R.id.tv_messsage_count, "field 'tv_messsage_count'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, so any later access in the activity sees null.
    target.rv_status = null;
    target.recyclerView = null;
    target.refresh = null;
    target.layout_message = null;
    target.tv_messsage_count = null;
    target.iv_back = null;
  }
}
