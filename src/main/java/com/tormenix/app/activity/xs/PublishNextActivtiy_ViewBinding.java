/*
 * Fills PublishNextActivtiy's form views from its layout and clears them, implementing
 * ButterKnife's Unbinder. The constructor looks up each view by id under a root view and assigns
 * it to the activity's field. The views cover a submit image, agreement text, an end-time row,
 * five numbered groups of text, layout and image views, choice images, price and count inputs, a
 * list, and VIP and collect-info sections. unbind() sets every field back to null and forgets the
 * activity, so it can run only once per binding.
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

public class PublishNextActivtiy_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind(), which is how a repeated
   * unbind() is detected.
   */
  private PublishNextActivtiy target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public PublishNextActivtiy_ViewBinding(PublishNextActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNextActivtiy_ViewBinding(PublishNextActivtiy target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field when
    // the id is missing or the view is not the given class. Every id here must therefore exist in
    // the layout with that type.
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.layout_endtime = Utils.findRequiredViewAsType(source, R.id.layout_endtime, "field 'layout_endtime'", RelativeLayout.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
    target.layout_3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout_3'", LinearLayout.class);
    target.layout_4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout_4'", LinearLayout.class);
    target.layout_5 = Utils.findRequiredViewAsType(source, R.id.layout_5, "field 'layout_5'", LinearLayout.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    // et_6 is cast to EditText even though it follows the numbered image views, so its layout
    // element must be an input field.
    target.et_6 = Utils.findRequiredViewAsType(source, R.id.et_6, "field 'et_6'", EditText.class);
    target.iv_choose1 = Utils.findRequiredViewAsType(source, R.id.iv_choose1, "field 'iv_choose1'", ImageView.class);
    target.iv_choose2 = Utils.findRequiredViewAsType(source, R.id.iv_choose2, "field 'iv_choose2'", ImageView.class);
    target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", RelativeLayout.class);
    // The field is recyclerView but the id is rv, so renaming one does not rename the other.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // Price and count are read as EditText, so their layout elements must be input fields.
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.iv_choose3 = Utils.findRequiredViewAsType(source, R.id.iv_choose3, "field 'iv_choose3'", ImageView.class);
    // tv3 has no underscore and is a different field from tv_3 above. Both ids must exist.
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.et_collect_info_dec = Utils.findRequiredViewAsType(source, R.id.et_collect_info_dec, "field 'et_collect_info_dec'", EditText.class);
    target.layout_collect_info_dec = Utils.findRequiredViewAsType(source, R.id.layout_collect_info_dec, "field 'layout_collect_info_dec'", LinearLayout.class);
    target.layout_vip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layout_vip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNextActivtiy target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used and drops its reference to the
    // activity.
    this.target = null;

    // Nulling the fields stops the activity from keeping these views through them, and any later
    // read of them sees null.
    target.iv_submit = null;
    target.tv_agreement = null;
    target.layout_endtime = null;
    target.tv_endtime = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.layout_1 = null;
    target.layout_2 = null;
    target.layout_3 = null;
    target.layout_4 = null;
    target.layout_5 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.et_6 = null;
    target.iv_choose1 = null;
    target.iv_choose2 = null;
    target.layout_add = null;
    target.recyclerView = null;
    target.et_price = null;
    target.et_count = null;
    target.iv_choose3 = null;
    target.tv3 = null;
    target.tv_vip_price = null;
    target.et_collect_info_dec = null;
    target.layout_collect_info_dec = null;
    target.layout_vip = null;
  }
}
