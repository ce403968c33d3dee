/*
 * Binds each view field of XSListAdapter.ViewHolder to its view in an inflated row, and later
 * releases those views. The constructor looks up twenty-three ids under the given source view and
 * stores them in the holder. unbind nulls the same fields and drops the stored holder. Both member
 * lists must therefore stay in step with the holder's @BindView fields.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class XSListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private XSListAdapter.ViewHolder target;

  @UiThread
  public XSListAdapter$ViewHolder_ViewBinding(XSListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not the requested
    // class, and its message names the quoted field. A layout that lacks any one of these ids
    // cannot yield a half-bound holder.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_minge = Utils.findRequiredViewAsType(source, R.id.tv_minge, "field 'tv_minge'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_cause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tv_cause'", TextView.class);
    // The three button rows are looked up as LinearLayout, so the layout must declare these ids
    // with that type.
    target.layout_btn1 = Utils.findRequiredViewAsType(source, R.id.layout_btn1, "field 'layout_btn1'", LinearLayout.class);
    target.layout_btn2 = Utils.findRequiredViewAsType(source, R.id.layout_btn2, "field 'layout_btn2'", LinearLayout.class);
    target.layout_btn3 = Utils.findRequiredViewAsType(source, R.id.layout_btn3, "field 'layout_btn3'", LinearLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
    target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
    target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
    target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
    target.tv_tongguo_count = Utils.findRequiredViewAsType(source, R.id.tv_tongguo_count, "field 'tv_tongguo_count'", TextView.class);
    target.tv_butongguo_count = Utils.findRequiredViewAsType(source, R.id.tv_butongguo_count, "field 'tv_butongguo_count'", TextView.class);
    target.tv_baoming_count = Utils.findRequiredViewAsType(source, R.id.tv_baoming_count, "field 'tv_baoming_count'", TextView.class);
    target.tv_tuiguanging = Utils.findRequiredViewAsType(source, R.id.tv_tuiguanging, "field 'tv_tuiguanging'", TextView.class);
    target.tv_views_time = Utils.findRequiredViewAsType(source, R.id.tv_views_time, "field 'tv_views_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the reference into a local first lets the stored field be cleared before the
    // holder's fields are nulled.
    XSListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the holder no longer keeps the row's views reachable through
    // these references.
    target.tv_status = null;
    target.tv_title = null;
    target.tv_minge = null;
    target.tv_times = null;
    target.tv_cause = null;
    target.layout_btn1 = null;
    target.layout_btn2 = null;
    target.layout_btn3 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_7 = null;
    target.tv_8 = null;
    target.tv_9 = null;
    target.tv_10 = null;
    target.tv_tongguo_count = null;
    target.tv_butongguo_count = null;
    target.tv_baoming_count = null;
    target.tv_tuiguanging = null;
    target.tv_views_time = null;
  }
}
