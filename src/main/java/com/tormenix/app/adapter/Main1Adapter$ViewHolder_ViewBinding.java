/*
 * Wires the single tv_userid field of a Main1Adapter.ViewHolder to its view in the row, and
 * releases it on unbind. The constructor must run before unbind. A second unbind throws, because
 * the first one clears the target.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class Main1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Main1Adapter.ViewHolder target;

  @UiThread
  public Main1Adapter$ViewHolder_ViewBinding(Main1Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main1Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_userid = null;
  }
}
