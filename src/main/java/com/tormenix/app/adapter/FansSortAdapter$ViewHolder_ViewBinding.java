/*
 * Connects the four view fields of a FansSortAdapter.ViewHolder to views in its row, and clears
 * them again, following ButterKnife's Unbinder contract. The constructor resolves each id inside
 * the source view. unbind nulls the same fields and drops the holder, and it may run only once
 * because the holder reference is gone afterwards.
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

public class FansSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansSortAdapter.ViewHolder target;

  @UiThread
  public FansSortAdapter$ViewHolder_ViewBinding(FansSortAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every id must exist in the row layout with the stated widget type, or the lookup fails and
    // names the field in its message.
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansSortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sort = null;
    target.tv_sort = null;
    target.tv_name = null;
    target.tv_invite = null;
  }
}
