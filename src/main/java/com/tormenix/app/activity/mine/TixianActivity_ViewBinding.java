/*
 * Binds the five views of TixianActivity by id from a source view, and clears those fields again
 * on unbind. The one-argument constructor uses the window's decor view as the source.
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

public class TixianActivity_ViewBinding implements Unbinder {

    private TixianActivity target;

    @UiThread
    public TixianActivity_ViewBinding(TixianActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public TixianActivity_ViewBinding(TixianActivity target, View source){
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or the view is of another
        // type, so the layout must contain all five.
        target.tv_bank = Utils.findRequiredViewAsType(source,R.id.tv_bank,"field 'tv_bank'",TextView.class);
        target.layout_bank = Utils.findRequiredViewAsType(source,R.id.layout_bank,"field 'layout_bank'",RelativeLayout.class);
        target.et_money = Utils.findRequiredViewAsType(source,R.id.et_money,"field 'et_money'",EditText.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source,R.id.btn_confirm,"field 'btn_confirm'",Button.class);
        target.tv_fee = Utils.findRequiredViewAsType(source,R.id.tv_fee,"field 'tv_fee'",TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TixianActivity target = this.target;
        // A second unbind throws. The target is set to null first, so the binding holds no
        // activity reference afterwards.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_bank = null;
        target.layout_bank = null;
        target.et_money = null;
        target.btn_confirm = null;
        target.tv_fee = null;
    }
}
