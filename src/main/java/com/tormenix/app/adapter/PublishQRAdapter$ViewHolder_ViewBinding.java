/*
 * Resolves the image, close and add views of a PublishQRAdapter.ViewHolder from its row, and
 * clears them on unbind, per ButterKnife's Unbinder contract. Each required lookup fails with the
 * field name if its id is missing or has another type. unbind may run once, after construction.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class PublishQRAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishQRAdapter.ViewHolder target;

  @UiThread
  public PublishQRAdapter$ViewHolder_ViewBinding(PublishQRAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishQRAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_close = null;
    target.iv_add = null;
  }
}
