/*
 * Finds each of MineInfoActivity's bound views by id in a root view and assigns it to the matching
 * field, then sets those fields back to null on unbind. Utils.findRequiredViewAsType throws when a
 * view is missing or has the wrong type, so the layout must contain every listed id.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.layout_mobile = Utils.findRequiredViewAsType(source, R.id.layout_mobile, "field 'layout_mobile'", RelativeLayout.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.layout_bank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layout_bank'", RelativeLayout.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.layout_nickname = Utils.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layout_nickname'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.layout_login_pwd = Utils.findRequiredViewAsType(source, R.id.layout_login_pwd, "field 'layout_login_pwd'", RelativeLayout.class);
    target.layout_pay_pwd = Utils.findRequiredViewAsType(source, R.id.layout_pay_pwd, "field 'layout_pay_pwd'", RelativeLayout.class);
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_mobile = null;
    target.tv_mobile = null;
    target.layout_bank = null;
    target.tv_bank = null;
    target.layout_nickname = null;
    target.tv_nickname = null;
    target.layout_login_pwd = null;
    target.layout_pay_pwd = null;
    target.layout_head = null;
    target.iv_head = null;
  }
}
