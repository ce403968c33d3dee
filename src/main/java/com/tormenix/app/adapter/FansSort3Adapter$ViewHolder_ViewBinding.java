/*
 * Binds the eight view fields of a FansSort3Adapter.ViewHolder through ButterKnife's Unbinder
 * contract, and releases them again. The constructor looks up each field's view by id inside the
 * row's view and stores it directly on the holder. unbind later nulls the same fields and forgets
 * the holder. Construction must come first, and unbind may run only once per instance.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class FansSort3Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FansSort3Adapter.ViewHolder target;

  @UiThread
  public FansSort3Adapter$ViewHolder_ViewBinding(FansSort3Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has a different type, so the row layout must contain every id listed here with the
    // matching widget class.
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sort5 = Utils.findRequiredViewAsType(source, R.id.iv_sort5, "field 'iv_sort5'", ImageView.class);
    target.iv_sort6 = Utils.findRequiredViewAsType(source, R.id.iv_sort6, "field 'iv_sort6'", ImageView.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_month_new = Utils.findRequiredViewAsType(source, R.id.tv_month_new, "field 'tv_month_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansSort3Adapter.ViewHolder target = this.target;
    // The target is cleared just below, so a second unbind call on the same instance lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sort = null;
    target.tv_sort = null;
    target.tv_name = null;
    target.iv_sort5 = null;
    target.iv_sort6 = null;
    target.tv_month1 = null;
    target.tv_month = null;
    target.tv_month_new = null;
  }
}
