/*
 * Looks up the six views of a StepAdapter row inside the given item view, casts each to its
 * field's type and stores it in the holder, and unbind releases them again. The constructor must
 * run before unbind. unbind nulls the stored holder before anything else, so a second call throws
 * instead of clearing the fields twice.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class StepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StepAdapter.ViewHolder target;

  @UiThread
  public StepAdapter$ViewHolder_ViewBinding(StepAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found has another type, so a
    // layout that does not match these fields fails when the row is created.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.layout_img = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layout_img'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_desc = null;
    target.iv_img = null;
    target.iv_del = null;
    target.tv_name = null;
    target.layout_img = null;
  }
}
