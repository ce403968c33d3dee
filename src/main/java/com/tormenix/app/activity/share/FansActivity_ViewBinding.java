/*
 * Assigns FansActivity's six tab views, a container, label and image for each of the two tabs, by
 * looking their ids up under a source view. It clears them on unbind. The one-argument constructor
 * takes the activity window's decor view as that source.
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

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.layout_sort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layout_sort'", RelativeLayout.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.layout_invite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layout_invite'", RelativeLayout.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.iv_invite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_sort = null;
    target.tv_sort = null;
    target.iv_sort = null;
    target.layout_invite = null;
    target.tv_invite = null;
    target.iv_invite = null;
  }
}
