/*
 * Links EditXSNextActivity's six view fields to views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view, and findRequiredViewAsType
 * resolves each id to the field's view type. unbind sets every field and the stored target to
 * null, and a second call throws IllegalStateException.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class EditXSNextActivity_ViewBinding implements Unbinder {
  private EditXSNextActivity target;

  @UiThread
  public EditXSNextActivity_ViewBinding(EditXSNextActivity target) {
    // The decor view is the root of the activity's whole window, so every id is searched in the
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditXSNextActivity_ViewBinding(EditXSNextActivity target, View source) {
    this.target = target;

    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose3, "field 'iv_choose'", ImageView.class);
    target.layout_collect_info_dec = Utils.findRequiredViewAsType(source, R.id.layout_collect_info_dec, "field 'layout_collect_info_dec'", LinearLayout.class);
    target.et_collect_info_dec = Utils.findRequiredViewAsType(source, R.id.et_collect_info_dec, "field 'et_collect_info_dec'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditXSNextActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_submit = null;
    target.layout_add = null;
    target.recyclerView = null;
    target.iv_choose = null;
    target.layout_collect_info_dec = null;
    target.et_collect_info_dec = null;
  }
}
