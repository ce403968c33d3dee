/*
 * Binds seven views of an EditPayPwdActivity by id into its package-visible fields in the
 * constructor, and sets them back to null in unbind. The one-argument form searches the activity
 * window's decor view, so the content view must already contain these ids or the lookups throw.
 * The target reference is dropped on unbind, which allows only one unbind per binding.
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

public class EditPayPwdActivity_ViewBinding implements Unbinder {
  private EditPayPwdActivity target;

  @UiThread
  public EditPayPwdActivity_ViewBinding(EditPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayPwdActivity_ViewBinding(EditPayPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another class, using the
    // description string to name the field.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPayPwdActivity target = this.target;
    // Because target is cleared just below, a repeated unbind stops here with an exception instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer refers to its views after unbinding.
    target.btn_confirm = null;
    target.tv_pwd = null;
    target.tv_get_code = null;
    target.et_pwd = null;
    target.et_pwd_again = null;
    target.et_mobile = null;
    target.et_code = null;
  }
}
