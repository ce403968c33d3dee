/*
 * Binds the views of XSViewActivity's layout into the activity's fields, and later releases them,
 * following ButterKnife's Unbinder pattern. The constructor looks up each view by resource ID
 * under a source view, casts it to the field's type and assigns it straight into the activity.
 * unbind later sets every one of those fields back to null. Construction must happen after the
 * activity's content view exists, and unbind may run only once per binding object.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class XSViewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private XSViewActivity target;

    @UiThread
    public XSViewActivity_ViewBinding(XSViewActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found; the layout must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XSViewActivity_ViewBinding(XSViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is not found under source or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
        target.layout_vip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layout_vip'", LinearLayout.class);
        target.iv_vip1 = Utils.findRequiredViewAsType(source, R.id.iv_vip1, "field 'iv_vip1'", ImageView.class);
        target.iv_vip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip2, "field 'iv_vip2'", ImageView.class);
        target.iv_vip3 = Utils.findRequiredViewAsType(source, R.id.iv_vip3, "field 'iv_vip3'", ImageView.class);
        target.iv_vip4 = Utils.findRequiredViewAsType(source, R.id.iv_vip4, "field 'iv_vip4'", ImageView.class);
        target.iv_vip5 = Utils.findRequiredViewAsType(source, R.id.iv_vip5, "field 'iv_vip5'", ImageView.class);
        target.tv_task_result = Utils.findRequiredViewAsType(source, R.id.tv_task_result, "field 'tv_task_result'", TextView.class);
        target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.layout_qr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layout_qr'", LinearLayout.class);
        target.tv_qr_desc = Utils.findRequiredViewAsType(source, R.id.tv_qr_desc, "field 'tv_qr_desc'", TextView.class);
        target.rv_qr = Utils.findRequiredViewAsType(source, R.id.rv_qr, "field 'rv_qr'", RecyclerView.class);
        target.layout_http = Utils.findRequiredViewAsType(source, R.id.layout_http, "field 'layout_http'", LinearLayout.class);
        target.tv_http = Utils.findRequiredViewAsType(source, R.id.tv_http, "field 'tv_http'", TextView.class);
        // The field name recyclerView differs from its ID rv; the error text uses the field name,
        // not the ID.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.layout_more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layout_more'", LinearLayout.class);
        target.tv_more_step = Utils.findRequiredViewAsType(source, R.id.tv_more_step, "field 'tv_more_step'", TextView.class);
        target.tv_collect_info = Utils.findRequiredViewAsType(source, R.id.tv_collect_info, "field 'tv_collect_info'", TextView.class);
        // et_more_content is typed as TextView, so any TextView subclass carrying this ID
        // satisfies the cast.
        target.et_more_content = Utils.findRequiredViewAsType(source, R.id.et_more_content, "field 'et_more_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XSViewActivity target = this.target;
        // A second call finds target already null and fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this object no longer refers to the activity.
        this.target = null;

        // Nulling each field drops the activity's references to the views bound in the
        // constructor.
        target.tv_unit_price = null;
        target.tv_username = null;
        target.tv_credit = null;
        target.layout_vip = null;
        target.iv_vip1 = null;
        target.iv_vip2 = null;
        target.iv_vip3 = null;
        target.iv_vip4 = null;
        target.iv_vip5 = null;
        target.tv_task_result = null;
        target.tv_appname = null;
        target.tv_desc = null;
        target.tv_info = null;
        target.layout_qr = null;
        target.tv_qr_desc = null;
        target.rv_qr = null;
        target.layout_http = null;
        target.tv_http = null;
        target.recyclerView = null;
        target.layout_more = null;
        target.tv_more_step = null;
        target.tv_collect_info = null;
        target.et_more_content = null;
    }
}
