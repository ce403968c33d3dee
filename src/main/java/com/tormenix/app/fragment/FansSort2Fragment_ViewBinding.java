/*
 * Fills FansSort2Fragment's recyclerView, tv_info and tv_sort from the inflated view by resource
 * ID, and sets them back to null when unbound.
 */
package com.tormenix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class FansSort2Fragment_ViewBinding implements Unbinder {
  private FansSort2Fragment target;

  @UiThread
  public FansSort2Fragment_ViewBinding(FansSort2Fragment target, View source) {
    this.target = target;

    // Throws if R.id.rv is absent or is not a RecyclerView, so a layout change that drops a view
    // fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansSort2Fragment target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets late callbacks in the fragment detect a destroyed view by a null check.
    target.recyclerView = null;
    target.tv_info = null;
    target.tv_sort = null;
  }
}
