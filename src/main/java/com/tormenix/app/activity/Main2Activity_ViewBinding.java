/*
 * Connects Main2Activity's banner, tiles, figures, scroll view and three lists to their views by id
 * and clears them again on unbind. The one-argument constructor searches the activity's whole
 * window decor view.
 */
package com.tormenix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tormenix.app.R;
import com.tormenix.app.weight.AutoScrollRecyclerView;

/**
 * Implements Unbinder so that Main2Activity can keep the object ButterKnife.bind returns and later
 * call unbind to release all of its view references together.
 */
public class Main2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null marks the bindings as cleared and
   * makes any later unbind throw.
   */
  private Main2Activity target;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // Uses the decor view as the search root so the lookup covers the whole window. The layout
    // therefore has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    // Stored before the lookups. If one lookup throws, the fields assigned before it stay set on
    // the activity.
    this.target = target;

    // Each findRequiredViewAsType looks the id up under source and casts the view to the class
    // given. A missing id or a wrong type throws an IllegalStateException whose message names the
    // quoted field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // Each of the fifteen tiles iv_main2_1 to iv_main2_15 maps to the id with the same number.
    target.iv_main2_1 = Utils.findRequiredViewAsType(source, R.id.iv_main2_1, "field 'iv_main2_1'", ImageView.class);
    target.iv_main2_2 = Utils.findRequiredViewAsType(source, R.id.iv_main2_2, "field 'iv_main2_2'", ImageView.class);
    target.iv_main2_3 = Utils.findRequiredViewAsType(source, R.id.iv_main2_3, "field 'iv_main2_3'", ImageView.class);
    target.iv_main2_4 = Utils.findRequiredViewAsType(source, R.id.iv_main2_4, "field 'iv_main2_4'", ImageView.class);
    target.iv_main2_5 = Utils.findRequiredViewAsType(source, R.id.iv_main2_5, "field 'iv_main2_5'", ImageView.class);
    target.iv_main2_6 = Utils.findRequiredViewAsType(source, R.id.iv_main2_6, "field 'iv_main2_6'", ImageView.class);
    target.iv_main2_7 = Utils.findRequiredViewAsType(source, R.id.iv_main2_7, "field 'iv_main2_7'", ImageView.class);
    target.iv_main2_8 = Utils.findRequiredViewAsType(source, R.id.iv_main2_8, "field 'iv_main2_8'", ImageView.class);
    target.iv_main2_9 = Utils.findRequiredViewAsType(source, R.id.iv_main2_9, "field 'iv_main2_9'", ImageView.class);
    target.iv_main2_10 = Utils.findRequiredViewAsType(source, R.id.iv_main2_10, "field 'iv_main2_10'", ImageView.class);
    target.iv_main2_11 = Utils.findRequiredViewAsType(source, R.id.iv_main2_11, "field 'iv_main2_11'", ImageView.class);
    target.iv_main2_12 = Utils.findRequiredViewAsType(source, R.id.iv_main2_12, "field 'iv_main2_12'", ImageView.class);
    target.iv_main2_13 = Utils.findRequiredViewAsType(source, R.id.iv_main2_13, "field 'iv_main2_13'", ImageView.class);
    target.iv_main2_14 = Utils.findRequiredViewAsType(source, R.id.iv_main2_14, "field 'iv_main2_14'", ImageView.class);
    target.iv_main2_15 = Utils.findRequiredViewAsType(source, R.id.iv_main2_15, "field 'iv_main2_15'", ImageView.class);
    target.layout_banner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layout_banner'", RelativeLayout.class);
    target.iv_close_banner = Utils.findRequiredViewAsType(source, R.id.iv_close_banner, "field 'iv_close_banner'", ImageView.class);
    target.tv_check_count = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tv_check_count'", TextView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Field names and ids differ here: recyclerView1 and recyclerView2 come from rv1 and rv2, and
    // recyclerView comes from rv. Error messages name the field, not the id.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'recyclerView1'", AutoScrollRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", AutoScrollRecyclerView.class);
    // Only this list is a plain RecyclerView. The two above must be AutoScrollRecyclerView in the
    // layout, or the cast check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.layout_statistics = Utils.findRequiredViewAsType(source, R.id.layout_statistics, "field 'layout_statistics'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied, checked and nulled before any view is cleared, so a second call fails
    // with "Bindings already cleared." instead of writing the nulls again.
    Main2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the activity no longer
    // holds its views. A binding added to the constructor needs a matching line in this method.
    target.banner = null;
    target.iv_main2_1 = null;
    target.iv_main2_2 = null;
    target.iv_main2_3 = null;
    target.iv_main2_4 = null;
    target.iv_main2_5 = null;
    target.iv_main2_6 = null;
    target.iv_main2_7 = null;
    target.iv_main2_8 = null;
    target.iv_main2_9 = null;
    target.iv_main2_10 = null;
    target.iv_main2_11 = null;
    target.iv_main2_12 = null;
    target.iv_main2_13 = null;
    target.iv_main2_14 = null;
    target.iv_main2_15 = null;
    target.layout_banner = null;
    target.iv_close_banner = null;
    target.tv_check_count = null;
    target.iv_refresh = null;
    target.scrollView = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView = null;
    target.tv2 = null;
    target.tv4 = null;
    target.layout_statistics = null;
  }
}
