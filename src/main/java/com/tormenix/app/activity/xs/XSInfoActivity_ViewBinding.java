/*
 * Binds the detail screen's text views, layout containers and list into XSInfoActivity's fields,
 * then clears them on unbind. The constructor fills each field from a lookup under a root view.
 * unbind clears the same fields once, so the activity no longer holds references to its views.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class XSInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks this binding as spent.
   */
  private XSInfoActivity target;

  @UiThread
  public XSInfoActivity_ViewBinding(XSInfoActivity target) {
    // Defaults the search root to the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSInfoActivity_ViewBinding(XSInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops construction with an
    // exception that quotes the field description.
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_catename = Utils.findRequiredViewAsType(source, R.id.tv_catename, "field 'tv_catename'", TextView.class);
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
    target.layout_edit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layout_edit'", RelativeLayout.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
    target.tv_add_price = Utils.findRequiredViewAsType(source, R.id.tv_add_price, "field 'tv_add_price'", TextView.class);
    target.tv_add_day = Utils.findRequiredViewAsType(source, R.id.tv_add_day, "field 'tv_add_day'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pass_count = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'tv_pass_count'", TextView.class);
    target.tv_passfail_count = Utils.findRequiredViewAsType(source, R.id.tv_passfail_count, "field 'tv_passfail_count'", TextView.class);
    target.tv_baoming_count = Utils.findRequiredViewAsType(source, R.id.tv_baoming_count, "field 'tv_baoming_count'", TextView.class);
    target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", LinearLayout.class);
    // As in the other screens, the id rv maps onto the field recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSInfoActivity target = this.target;
    // A second unbind throws here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even while the activity object itself
    // still lives.
    target.tv_check = null;
    target.tv_unit_price = null;
    target.tv_title = null;
    target.tv_catename = null;
    target.tv_quota = null;
    target.layout_edit = null;
    target.tv_add_number = null;
    target.tv_add_price = null;
    target.tv_add_day = null;
    target.tv_time = null;
    target.tv_pass_count = null;
    target.tv_passfail_count = null;
    target.tv_baoming_count = null;
    target.layout_count = null;
    target.recyclerView = null;
  }
}
