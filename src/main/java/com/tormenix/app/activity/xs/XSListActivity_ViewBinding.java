/*
 * Binds the list screen's RecyclerView and pull-to-refresh layout into XSListActivity and clears
 * both on unbind; each binding object supports one unbind.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;

public class XSListActivity_ViewBinding implements Unbinder {
  private XSListActivity target;

  @UiThread
  public XSListActivity_ViewBinding(XSListActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSListActivity_ViewBinding(XSListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // refresh is stored as the RefreshLayout interface type, so the layout's view must implement
    // it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSListActivity target = this.target;
    // Repeat calls throw here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
