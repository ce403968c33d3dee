/*
 * Fills FansSort3Fragment's three bound view fields by resource ID when it binds, and clears them
 * when it unbinds.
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

public class FansSort3Fragment_ViewBinding implements Unbinder {
  private FansSort3Fragment target;

  @UiThread
  public FansSort3Fragment_ViewBinding(FansSort3Fragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw, with the quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansSort3Fragment target = this.target;
    // A second unbind throws, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's pending callback see that its views no longer exist.
    target.recyclerView = null;
    target.tv_info = null;
    target.tv_sort = null;
  }
}
