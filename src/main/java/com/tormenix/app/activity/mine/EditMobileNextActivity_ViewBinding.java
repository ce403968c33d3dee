/*
 * Binds the views of an EditMobileNextActivity. The constructor looks up five views by id under a
 * source view and stores them in the activity's fields, and unbind sets those fields back to null.
 * When only the activity is given, its window's decor view is the lookup root.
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

public class EditMobileNextActivity_ViewBinding implements Unbinder {
  private EditMobileNextActivity target;

  @UiThread
  public EditMobileNextActivity_ViewBinding(EditMobileNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobileNextActivity_ViewBinding(EditMobileNextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted string names the field in that error.
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMobileNextActivity target = this.target;
    // target was set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.et_mobile = null;
    target.et_code = null;
    target.btn_next = null;
    target.tv_mobile = null;
  }
}
