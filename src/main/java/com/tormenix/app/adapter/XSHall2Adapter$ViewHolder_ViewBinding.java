/*
 * Fills the view fields of XSHall2Adapter.ViewHolder from its row layout and clears them again.
 * The constructor assigns eight views found by id in source. unbind nulls those eight fields and
 * the holder reference, and a second call throws IllegalStateException.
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

public class XSHall2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private XSHall2Adapter.ViewHolder target;

  @UiThread
  public XSHall2Adapter$ViewHolder_ViewBinding(XSHall2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing from source or its view is not the requested class, naming the
    // field in the message.
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.tv_catename = Utils.findRequiredViewAsType(source, R.id.tv_catename, "field 'tv_catename'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_tuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'iv_tuijian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSHall2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees null and fails fast instead of
    // clearing twice.
    this.target = null;

    target.tv_userid = null;
    target.tv_catename = null;
    target.tv_unit_price = null;
    target.tv_count = null;
    target.tv_appname = null;
    target.tv_title = null;
    target.iv_head = null;
    target.iv_tuijian = null;
  }
}
