/*
 * Fills PublishManageActivity's view fields from its layout and clears them again, implementing
 * ButterKnife's Unbinder. The constructor looks up each view by resource id under a root view and
 * assigns it to the matching field. The views are twelve numbered groups, each a LinearLayout with
 * two TextViews, plus a message area, its count text and a back image. unbind() undoes this by
 * setting every field back to null and dropping the activity. The constructor must run first, and
 * unbind() only once.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class PublishManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind() sets it to null, which
   * is how a second unbind() is detected.
   */
  private PublishManageActivity target;

  /**
   * Searches the activity's whole window, so it only works after the activity's content view has
   * been set. Before that, the first required lookup fails.
   */
  @UiThread
  public PublishManageActivity_ViewBinding(PublishManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishManageActivity_ViewBinding(PublishManageActivity target, View source) {
    // Kept so that unbind() can reach the same fields later.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class.
    // ButterKnife's Utils throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so every one of these ids must exist in the layout with
    // that type.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv1_1 = Utils.findRequiredViewAsType(source, R.id.tv1_1, "field 'tv1_1'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv2_1 = Utils.findRequiredViewAsType(source, R.id.tv2_1, "field 'tv2_1'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv3_1 = Utils.findRequiredViewAsType(source, R.id.tv3_1, "field 'tv3_1'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv4_1 = Utils.findRequiredViewAsType(source, R.id.tv4_1, "field 'tv4_1'", TextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", LinearLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv5_1 = Utils.findRequiredViewAsType(source, R.id.tv5_1, "field 'tv5_1'", TextView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", LinearLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv6_1 = Utils.findRequiredViewAsType(source, R.id.tv6_1, "field 'tv6_1'", TextView.class);
    target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layout7'", LinearLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv7_1 = Utils.findRequiredViewAsType(source, R.id.tv7_1, "field 'tv7_1'", TextView.class);
    target.layout8 = Utils.findRequiredViewAsType(source, R.id.layout8, "field 'layout8'", LinearLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv8_1 = Utils.findRequiredViewAsType(source, R.id.tv8_1, "field 'tv8_1'", TextView.class);
    target.layout9 = Utils.findRequiredViewAsType(source, R.id.layout9, "field 'layout9'", LinearLayout.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv9_1 = Utils.findRequiredViewAsType(source, R.id.tv9_1, "field 'tv9_1'", TextView.class);
    target.layout10 = Utils.findRequiredViewAsType(source, R.id.layout10, "field 'layout10'", LinearLayout.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv10_1 = Utils.findRequiredViewAsType(source, R.id.tv10_1, "field 'tv10_1'", TextView.class);
    target.layout11 = Utils.findRequiredViewAsType(source, R.id.layout11, "field 'layout11'", LinearLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv11_1 = Utils.findRequiredViewAsType(source, R.id.tv11_1, "field 'tv11_1'", TextView.class);
    target.layout12 = Utils.findRequiredViewAsType(source, R.id.layout12, "field 'layout12'", LinearLayout.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv12_1 = Utils.findRequiredViewAsType(source, R.id.tv12_1, "field 'tv12_1'", TextView.class);
    // Unlike the numbered groups, the message area is cast to RelativeLayout, so its layout
    // element must be that type.
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", RelativeLayout.class);
    // The spelling tv_messsage_count is shared by the resource id, the activity field and the
    // quoted label, so a rename has to change all three together.
    target.tv_messsage_count = Utils.findRequiredViewAsType(source, R.id.tv_messsage_count, "field 'tv_messsage_count'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishManageActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks the binding as used and drops this object's reference to the
    // activity.
    this.target = null;

    // After this, the activity no longer holds its views through these fields, and any later read
    // of them sees null.
    target.layout1 = null;
    target.tv1 = null;
    target.tv1_1 = null;
    target.layout2 = null;
    target.tv2 = null;
    target.tv2_1 = null;
    target.layout3 = null;
    target.tv3 = null;
    target.tv3_1 = null;
    target.layout4 = null;
    target.tv4 = null;
    target.tv4_1 = null;
    target.layout5 = null;
    target.tv5 = null;
    target.tv5_1 = null;
    target.layout6 = null;
    target.tv6 = null;
    target.tv6_1 = null;
    target.layout7 = null;
    target.tv7 = null;
    target.tv7_1 = null;
    target.layout8 = null;
    target.tv8 = null;
    target.tv8_1 = null;
    target.layout9 = null;
    target.tv9 = null;
    target.tv9_1 = null;
    target.layout10 = null;
    target.tv10 = null;
    target.tv10_1 = null;
    target.layout11 = null;
    target.tv11 = null;
    target.tv11_1 = null;
    target.layout12 = null;
    target.tv12 = null;
    target.tv12_1 = null;
    target.layout_message = null;
    target.tv_messsage_count = null;
    target.iv_back = null;
  }
}
