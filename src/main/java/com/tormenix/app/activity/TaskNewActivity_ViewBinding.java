/*
 * Connects TaskNewActivity's five annotated view fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window decor
 * view, while the two-argument one searches any given root. unbind may run only once, because
 * target is nulled on the first call.
 */
package com.tormenix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class TaskNewActivity_ViewBinding implements Unbinder {
  private TaskNewActivity target;

  @UiThread
  public TaskNewActivity_ViewBinding(TaskNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskNewActivity_ViewBinding(TaskNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type, so binding fails fast on a mismatched layout.
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.layout_task2 = Utils.findRequiredViewAsType(source, R.id.layout_task2, "field 'layout_task2'", RelativeLayout.class);
    target.iv_is_finish2 = Utils.findRequiredViewAsType(source, R.id.iv_is_finish2, "field 'iv_is_finish2'", ImageView.class);
    target.iv_is_finish1 = Utils.findRequiredViewAsType(source, R.id.iv_is_finish1, "field 'iv_is_finish1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNewActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rule = null;
    target.tv_go = null;
    target.layout_task2 = null;
    target.iv_is_finish2 = null;
    target.iv_is_finish1 = null;
  }
}
