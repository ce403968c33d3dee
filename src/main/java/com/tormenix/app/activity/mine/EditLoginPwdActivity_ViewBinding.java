/*
 * Looks up the six views the activity marks with BindView and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor searches the whole window by using its
 * decor view as the root. Each lookup fails with an error naming the field if the view is missing
 * or has another type.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class EditLoginPwdActivity_ViewBinding implements Unbinder {
  private EditLoginPwdActivity target;

  @UiThread
  public EditLoginPwdActivity_ViewBinding(EditLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLoginPwdActivity_ViewBinding(EditLoginPwdActivity target, View source) {
    this.target = target;

    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind call hits the check
    // above and throws instead of clearing twice.
    EditLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.btn_confirm = null;
    target.tv_get_code = null;
    target.et_pwd = null;
    target.et_pwd_again = null;
    target.et_mobile = null;
    target.et_code = null;
  }
}
