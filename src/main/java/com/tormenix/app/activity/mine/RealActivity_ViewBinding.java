/*
 * Connects RealActivity's annotated fields to its views. The constructor looks up each id under
 * the source view and assigns it, failing when a view is missing or of the wrong type, and unbind
 * clears every field again.
 */
package com.tormenix.app.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class RealActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this is what lets unbind detect a second call.
     */
    private RealActivity target;

    @UiThread
    public RealActivity_ViewBinding(RealActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealActivity_ViewBinding(RealActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or the view has
        // the wrong class.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
        target.et_alipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'et_alipay'", EditText.class);
        target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
        target.layout_card_up = Utils.findRequiredViewAsType(source, R.id.layout_card_up, "field 'layout_card_up'", RelativeLayout.class);
        target.iv_card_up = Utils.findRequiredViewAsType(source, R.id.iv_card_up, "field 'iv_card_up'", ImageView.class);
        target.layout_card_down = Utils.findRequiredViewAsType(source, R.id.layout_card_down, "field 'layout_card_down'", RelativeLayout.class);
        target.iv_card_down = Utils.findRequiredViewAsType(source, R.id.iv_card_down, "field 'iv_card_down'", ImageView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.tv_setup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tv_setup'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds its views once unbound.
        target.et_name = null;
        target.et_card = null;
        target.et_alipay = null;
        target.et_wechat = null;
        target.layout_card_up = null;
        target.iv_card_up = null;
        target.layout_card_down = null;
        target.iv_card_down = null;
        target.btn_confirm = null;
        target.tv_setup = null;
        target.tv_status = null;
    }
}
