/*
 * Binds RegisterActivity's nine @BindView fields for ButterKnife.bind and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in the given source view and fails if a view is missing or has the wrong type. unbind nulls
 * every field once, and a second call throws.
 */
package com.tormenix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also marks whether the bindings are already cleared.
     */
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view contains the whole content layout, so every id set by setContentView can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view
        // isn't the stated class.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_pwd_repeat = Utils.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'et_pwd_repeat'", EditText.class);
        target.et_pwd_seconds = Utils.findRequiredViewAsType(source, R.id.et_pwd_seconds, "field 'et_pwd_seconds'", EditText.class);
        target.et_pwd_seconds_repeat = Utils.findRequiredViewAsType(source, R.id.et_pwd_seconds_repeat, "field 'et_pwd_seconds_repeat'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
        target.tv_btn_download = Utils.findRequiredViewAsType(source, R.id.tv_btn_download, "field 'tv_btn_download'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Stops a second unbind from running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected with the destroyed activity.
        target.et_phone = null;
        target.et_pwd = null;
        target.et_pwd_repeat = null;
        target.et_pwd_seconds = null;
        target.et_pwd_seconds_repeat = null;
        target.et_code = null;
        target.tv_get_code = null;
        target.btn_register = null;
        target.tv_btn_download = null;
    }
}
