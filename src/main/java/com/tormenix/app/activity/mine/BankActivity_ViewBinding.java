/*
 * Connects BankActivity's annotated fields to the views of its layout. The one-argument
 * constructor uses the activity window's decor view as the search root and delegates to the
 * two-argument one, which assigns each field by id. unbind nulls those fields and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class BankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private BankActivity target;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(BankActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type; the string names the
    // field for that error message.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.layout_bank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layout_bank'", RelativeLayout.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind trips the check above.
    this.target = null;

    target.btn_confirm = null;
    target.layout_bank = null;
    target.tv_bank = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_bank_num = null;
    target.et_bank_name = null;
    target.tv_wx = null;
  }
}
