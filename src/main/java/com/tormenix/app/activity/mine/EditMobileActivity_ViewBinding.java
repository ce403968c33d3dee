/*
 * Binds the four views the activity marks with BindView, searching the window's decor view when no
 * root is given, and releases them in unbind. Each lookup throws with the field name in its
 * message if the id is missing or the view has another type.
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

public class EditMobileActivity_ViewBinding implements Unbinder {
  private EditMobileActivity target;

  @UiThread
  public EditMobileActivity_ViewBinding(EditMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobileActivity_ViewBinding(EditMobileActivity target, View source) {
    this.target = target;

    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw at the null check.
    EditMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's hold on the views.
    target.tv_get_code = null;
    target.et_mobile = null;
    target.et_code = null;
    target.btn_next = null;
  }
}
