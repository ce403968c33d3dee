/*
 * Used by ButterKnife.bind in FansSort1Fragment to fill its recyclerView, tv_info and tv_sort
 * fields by resource ID, and to clear them again on unbind.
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

public class FansSort1Fragment_ViewBinding implements Unbinder {
  private FansSort1Fragment target;

  @UiThread
  public FansSort1Fragment_ViewBinding(FansSort1Fragment target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing from source or the view has another type, so the
    // layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansSort1Fragment target = this.target;
    // Unbinding twice throws, so each bind is paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields cleared, the fragment's response callback can tell that its views are gone.
    target.recyclerView = null;
    target.tv_info = null;
    target.tv_sort = null;
  }
}
