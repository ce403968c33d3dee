/*
 * Connects ChongzhiActivity's annotated view fields to the views of its layout and clears them
 * again later. The one-argument constructor looks views up under the activity window's decor view,
 * while the two-argument one accepts any root view and assigns all twelve fields by id. Each
 * lookup fails when the id is missing or the view has a different type. unbind nulls the same
 * twelve fields and may run only once per binding.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class ChongzhiActivity_ViewBinding implements Unbinder {
  private ChongzhiActivity target;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    // The decor view is the root of the activity's window, so the ids are found only after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or its view is not
    // the requested class.
    target.layout_alipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layout_alipay'", LinearLayout.class);
    target.layout_wechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layout_wechat'", LinearLayout.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv100 = Utils.findRequiredViewAsType(source, R.id.tv100, "field 'tv100'", TextView.class);
    target.tv500 = Utils.findRequiredViewAsType(source, R.id.tv500, "field 'tv500'", TextView.class);
    target.tv1000 = Utils.findRequiredViewAsType(source, R.id.tv1000, "field 'tv1000'", TextView.class);
    target.tv5000 = Utils.findRequiredViewAsType(source, R.id.tv5000, "field 'tv5000'", TextView.class);
    target.tv10000 = Utils.findRequiredViewAsType(source, R.id.tv10000, "field 'tv10000'", TextView.class);
    target.tv20000 = Utils.findRequiredViewAsType(source, R.id.tv20000, "field 'tv20000'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Code that touches them
    // after this gets null.
    target.layout_alipay = null;
    target.layout_wechat = null;
    target.iv_alipay = null;
    target.iv_wechat = null;
    target.tv100 = null;
    target.tv500 = null;
    target.tv1000 = null;
    target.tv5000 = null;
    target.tv10000 = null;
    target.tv20000 = null;
    target.et_money = null;
    target.btn_confirm = null;
  }
}
