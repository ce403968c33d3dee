/*
 * Assigns Fans2Activity's nine tab views, a container, label and marker image for each of the
 * three tabs, by looking their ids up under a source view. It clears them all on unbind. The
 * one-argument constructor uses the activity window's decor view as the source, so the layout must
 * already be set.
 */
package com.tormenix.app.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class Fans2Activity_ViewBinding implements Unbinder {
  private Fans2Activity target;

  @UiThread
  public Fans2Activity_ViewBinding(Fans2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fans2Activity_ViewBinding(Fans2Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or its view is not of the
    // stated type. A missing view therefore fails here rather than later in onCreate.
    target.layout_sort1 = Utils.findRequiredViewAsType(source, R.id.layout_sort1, "field 'layout_sort1'", RelativeLayout.class);
    target.tv_sort1 = Utils.findRequiredViewAsType(source, R.id.tv_sort1, "field 'tv_sort1'", TextView.class);
    target.iv_sort1 = Utils.findRequiredViewAsType(source, R.id.iv_sort1, "field 'iv_sort1'", ImageView.class);
    target.layout_sort2 = Utils.findRequiredViewAsType(source, R.id.layout_sort2, "field 'layout_sort2'", RelativeLayout.class);
    target.tv_sort2 = Utils.findRequiredViewAsType(source, R.id.tv_sort2, "field 'tv_sort2'", TextView.class);
    target.iv_sort2 = Utils.findRequiredViewAsType(source, R.id.iv_sort2, "field 'iv_sort2'", ImageView.class);
    target.layout_sort3 = Utils.findRequiredViewAsType(source, R.id.layout_sort3, "field 'layout_sort3'", RelativeLayout.class);
    target.tv_sort3 = Utils.findRequiredViewAsType(source, R.id.tv_sort3, "field 'tv_sort3'", TextView.class);
    target.iv_sort3 = Utils.findRequiredViewAsType(source, R.id.iv_sort3, "field 'iv_sort3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fans2Activity target = this.target;
    // Unbinding twice throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.layout_sort1 = null;
    target.tv_sort1 = null;
    target.iv_sort1 = null;
    target.layout_sort2 = null;
    target.tv_sort2 = null;
    target.iv_sort2 = null;
    target.layout_sort3 = null;
    target.tv_sort3 = null;
    target.iv_sort3 = null;
  }
}
