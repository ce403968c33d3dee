/*
 * Looks up FansInviteFragment's four view fields by resource ID when the fragment calls
 * ButterKnife.bind, and sets them back to null on unbind.
 */
package com.tormenix.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;

public class FansInviteFragment_ViewBinding implements Unbinder {
  private FansInviteFragment target;

  @UiThread
  public FansInviteFragment_ViewBinding(FansInviteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view in source and casts it to the given class; the quoted
    // text names the field in the error raised if the view is missing.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansInviteFragment target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's callbacks can tell from a null field that the view is gone.
    target.refresh = null;
    target.recyclerView = null;
    target.iv_wenhao = null;
    target.tv_num = null;
  }
}
