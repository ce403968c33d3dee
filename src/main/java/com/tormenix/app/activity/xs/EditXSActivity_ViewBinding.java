/*
 * Binds twenty-five views of an EditXSActivity layout, mostly EditText inputs, row layouts with
 * their TextViews, image views, one RecyclerView and two pairs of choice layouts and icons, into
 * same-named fields of the activity. The lookup and release work as a pair: the constructor fills
 * every field and records the target, and unbind clears each of those fields and drops the target.
 * Any view added to or removed from the layout must be changed in both the constructor and unbind,
 * or a field stays bound or throws on lookup.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class EditXSActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and set to null in unbind, so a non-null
   * value means the bindings are still live.
   */
  private EditXSActivity target;

  @UiThread
  public EditXSActivity_ViewBinding(EditXSActivity target) {
    // Searches from the window's decor view, which covers the full activity hierarchy; the layout
    // must already be set, or the required lookups that follow fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditXSActivity_ViewBinding(EditXSActivity target, View source) {
    this.target = target;

    // A failing lookup throws, with the quoted field name in the message, so a missing id or a
    // view of another class stops the activity at bind time instead of leaving a null field. A
    // missing id here means one absent from the inflated layout, since the R.id constant itself
    // must exist for this code to compile.
    target.et_appname = Utils.findRequiredViewAsType(source, R.id.et_appname, "field 'et_appname'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.layout_device = Utils.findRequiredViewAsType(source, R.id.layout_device, "field 'layout_device'", RelativeLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.layout_times = Utils.findRequiredViewAsType(source, R.id.layout_times, "field 'layout_times'", RelativeLayout.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.layout_count = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layout_count'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.et_desc1 = Utils.findRequiredViewAsType(source, R.id.et_desc1, "field 'et_desc1'", EditText.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_code_dec = Utils.findRequiredViewAsType(source, R.id.et_code_dec, "field 'et_code_dec'", EditText.class);
    // rv_qr is stored as a RecyclerView; this lookup returns the view only, and giving it an
    // adapter or layout manager is left to the activity.
    target.rv_qr = Utils.findRequiredViewAsType(source, R.id.rv_qr, "field 'rv_qr'", RecyclerView.class);
    target.et_desc2 = Utils.findRequiredViewAsType(source, R.id.et_desc2, "field 'et_desc2'", EditText.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.layout_http_choose = Utils.findRequiredViewAsType(source, R.id.layout_http_choose, "field 'layout_http_choose'", LinearLayout.class);
    target.iv_http_choose = Utils.findRequiredViewAsType(source, R.id.iv_http_choose, "field 'iv_http_choose'", ImageView.class);
    target.layout_qr_choose = Utils.findRequiredViewAsType(source, R.id.layout_qr_choose, "field 'layout_qr_choose'", LinearLayout.class);
    target.iv_qr_choose = Utils.findRequiredViewAsType(source, R.id.iv_qr_choose, "field 'iv_qr_choose'", ImageView.class);
    target.layout_http = Utils.findRequiredViewAsType(source, R.id.layout_http, "field 'layout_http'", LinearLayout.class);
    target.layout_qr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layout_qr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before nulling the field makes a second unbind call fail fast with
    // IllegalStateException.
    EditXSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-five bound fields, the same set the constructor filled; later reads of
    // these fields in the activity return null.
    target.et_appname = null;
    target.et_title = null;
    target.layout_type = null;
    target.tv_type = null;
    target.et_desc = null;
    target.layout_device = null;
    target.tv_device = null;
    target.layout_times = null;
    target.tv_times = null;
    target.layout_count = null;
    target.tv_count = null;
    target.et_url = null;
    target.et_desc1 = null;
    target.iv_img = null;
    target.tv_next = null;
    target.et_code_dec = null;
    target.rv_qr = null;
    target.et_desc2 = null;
    target.iv_img2 = null;
    target.layout_http_choose = null;
    target.iv_http_choose = null;
    target.layout_qr_choose = null;
    target.iv_qr_choose = null;
    target.layout_http = null;
    target.layout_qr = null;
  }
}
