/*
 * Binds XSMasterActivity's profile text views, task list and refresh layout into its @BindView
 * fields, and clears them on unbind. The constructor must run after the layout is set, and each
 * binding supports exactly one unbind.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;

public class XSMasterActivity_ViewBinding implements Unbinder {
  private XSMasterActivity target;

  @UiThread
  public XSMasterActivity_ViewBinding(XSMasterActivity target) {
    // Uses the decor view as root, covering the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSMasterActivity_ViewBinding(XSMasterActivity target, View source) {
    this.target = target;

    // Field names and ids match the @BindView annotations in XSMasterActivity, with rv feeding
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSMasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tv_nickname = null;
    target.tv_level = null;
    target.tv_credit = null;
    target.tv_no = null;
    target.refresh = null;
  }
}
