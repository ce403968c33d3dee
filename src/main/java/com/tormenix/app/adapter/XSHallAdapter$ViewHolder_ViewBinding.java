/*
 * Connects the fields of an XSHallAdapter.ViewHolder to the child views of one row, and later
 * releases them. The constructor looks up fourteen views in the row by resource id, casts each to
 * the field's type and stores it on the holder. unbind() is the only way back: it drops the holder
 * reference and sets each of those fields to null.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class XSHallAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); unbind() uses null to mean the bindings
     * are already gone.
     */
    private XSHallAdapter.ViewHolder target;

    /**
     * Each lookup is required: if an id is missing from source or has a different view type,
     * Utils.findRequiredViewAsType throws, and the quoted field description names the field in
     * that error. The order of the lookups carries no meaning.
     */
    @UiThread
    public XSHallAdapter$ViewHolder_ViewBinding(XSHallAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
        target.tv_butie = Utils.findRequiredViewAsType(source, R.id.tv_butie, "field 'tv_butie'", TextView.class);
        target.tv_catename = Utils.findRequiredViewAsType(source, R.id.tv_catename, "field 'tv_catename'", TextView.class);
        target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.layout_vip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layout_vip'", LinearLayout.class);
        target.iv_vip1 = Utils.findRequiredViewAsType(source, R.id.iv_vip1, "field 'iv_vip1'", ImageView.class);
        target.iv_vip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip2, "field 'iv_vip2'", ImageView.class);
        target.iv_vip3 = Utils.findRequiredViewAsType(source, R.id.iv_vip3, "field 'iv_vip3'", ImageView.class);
        target.iv_vip4 = Utils.findRequiredViewAsType(source, R.id.iv_vip4, "field 'iv_vip4'", ImageView.class);
        target.iv_vip5 = Utils.findRequiredViewAsType(source, R.id.iv_vip5, "field 'iv_vip5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XSHallAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nickname = null;
        target.tv_userid = null;
        target.tv_butie = null;
        target.tv_catename = null;
        target.tv_unit_price = null;
        target.tv_count = null;
        target.tv_appname = null;
        target.tv_title = null;

        target.layout_vip = null;
        target.iv_vip1 = null;
        target.iv_vip2 = null;
        target.iv_vip3 = null;
        target.iv_vip4 = null;
        target.iv_vip5 = null;
    }
}
