/*
 * Assigns RedPacketInfoActivity's four view fields by looking each id up under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that source, so the layout must already be set.
 */
package com.tormenix.app.activity.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;

public class RedPacketInfoActivity_ViewBinding implements Unbinder {
  private RedPacketInfoActivity target;

  @UiThread
  public RedPacketInfoActivity_ViewBinding(RedPacketInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketInfoActivity_ViewBinding(RedPacketInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketInfoActivity target = this.target;
    // A second unbind throws, because target is nulled here before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.tv_count = null;
    target.tv_current = null;
  }
}
