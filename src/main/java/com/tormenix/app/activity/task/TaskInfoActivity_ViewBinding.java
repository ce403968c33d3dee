/*
 * Binds the views of an inflated layout into fields of TaskInfoActivity and undoes that later. The
 * constructor resolves each resource id under a root view, checks its type and assigns it to the
 * matching field. unbind() first drops the stored activity and then nulls those same fields, so
 * each field set in the constructor is cleared in unbind. A binding can be unbound only once.
 */
package com.tormenix.app.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class TaskInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterward.
   */
  private TaskInfoActivity target;

  /**
   * Searches the window's decor view, so the content view must be set before this runs or the
   * lookups throw.
   */
  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root that the views are searched under.
   */
  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException when the id is missing or the
    // view is not of the requested class. The quoted text identifies the field in that error.
    target.rv_qr = Utils.findRequiredViewAsType(source, R.id.rv_qr, "field 'rv_qr'", RecyclerView.class);
    target.tv_http = Utils.findRequiredViewAsType(source, R.id.tv_http, "field 'tv_http'", TextView.class);
    target.layout_qr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layout_qr'", LinearLayout.class);
    target.layout_http = Utils.findRequiredViewAsType(source, R.id.layout_http, "field 'layout_http'", LinearLayout.class);
    target.tv_qr_desc = Utils.findRequiredViewAsType(source, R.id.tv_qr_desc, "field 'tv_qr_desc'", TextView.class);
    // The field is named recyclerView even though its id has a different name; the description
    // string uses the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.layout_more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layout_more'", LinearLayout.class);
    target.tv_more_step = Utils.findRequiredViewAsType(source, R.id.tv_more_step, "field 'tv_more_step'", TextView.class);
    // Typed as EditText, so the view under this id must be editable or the cast check fails.
    target.et_more_content = Utils.findRequiredViewAsType(source, R.id.et_more_content, "field 'et_more_content'", EditText.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_xs_title = Utils.findRequiredViewAsType(source, R.id.tv_xs_title, "field 'tv_xs_title'", TextView.class);
    target.tv_xs_price = Utils.findRequiredViewAsType(source, R.id.tv_xs_price, "field 'tv_xs_price'", TextView.class);
    target.tv_xs_desc = Utils.findRequiredViewAsType(source, R.id.tv_xs_desc, "field 'tv_xs_desc'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_recheck = Utils.findRequiredViewAsType(source, R.id.tv_recheck, "field 'tv_recheck'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // A LinearLayout container, with its text and image children bound as separate fields below.
    target.layout_cause = Utils.findRequiredViewAsType(source, R.id.layout_cause, "field 'layout_cause'", LinearLayout.class);
    target.tv_cause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tv_cause'", TextView.class);
    target.iv_cause = Utils.findRequiredViewAsType(source, R.id.iv_cause, "field 'iv_cause'", ImageView.class);
    target.tv_collect_info = Utils.findRequiredViewAsType(source, R.id.tv_collect_info, "field 'tv_collect_info'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoActivity target = this.target;
    // Rejects a repeated unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so the activity holds no view references
    // after unbinding.
    target.rv_qr = null;
    target.tv_http = null;
    target.layout_qr = null;
    target.layout_http = null;
    target.tv_qr_desc = null;
    target.recyclerView = null;
    target.layout_more = null;
    target.tv_more_step = null;
    target.et_more_content = null;
    target.tv_app_name = null;
    target.tv_xs_title = null;
    target.tv_xs_price = null;
    target.tv_xs_desc = null;
    target.tv_message = null;
    target.tv_comment = null;
    target.tv_del = null;
    target.tv_recheck = null;
    target.tv_status = null;
    target.layout_cause = null;
    target.tv_cause = null;
    target.iv_cause = null;
    target.tv_collect_info = null;
    target.tv_tishi = null;
  }
}
