/*
 * Looks up twenty views of a CheckActivity's layout by resource id and stores each one in a
 * matching field of the activity, then sets those fields back to null when unbind runs. The target
 * field links the two halves: a constructor sets it and unbind reads it and then nulls it, so one
 * binding can be released only once. The constructors are marked for the UI thread and search the
 * view tree, so the activity's content view must already be set when they run.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class CheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding filled; null after unbind, which is how a second unbind
   * call is detected.
   */
  private CheckActivity target;

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched, including content added with setContentView; if this runs before that layout
    // exists, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view is not of the given
    // class, Butter Knife throws, and the quoted text names the field in the message. The field
    // recyclerView is found under id rv, so field and id names do not always match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.layout_more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layout_more'", LinearLayout.class);
    target.tv_more_step = Utils.findRequiredViewAsType(source, R.id.tv_more_step, "field 'tv_more_step'", TextView.class);
    target.tv_more_content = Utils.findRequiredViewAsType(source, R.id.tv_more_content, "field 'tv_more_content'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.iv_tongguo = Utils.findRequiredViewAsType(source, R.id.iv_tongguo, "field 'iv_tongguo'", ImageView.class);
    target.iv_butongguo = Utils.findRequiredViewAsType(source, R.id.iv_butongguo, "field 'iv_butongguo'", ImageView.class);
    target.iv_jubao = Utils.findRequiredViewAsType(source, R.id.iv_jubao, "field 'iv_jubao'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.layout_cause = Utils.findRequiredViewAsType(source, R.id.layout_cause, "field 'layout_cause'", LinearLayout.class);
    target.tv_cause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tv_cause'", TextView.class);
    target.iv_cause = Utils.findRequiredViewAsType(source, R.id.iv_cause, "field 'iv_cause'", ImageView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_use_times = Utils.findRequiredViewAsType(source, R.id.tv_use_times, "field 'tv_use_times'", TextView.class);
    target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
    target.tv_recheck = Utils.findRequiredViewAsType(source, R.id.tv_recheck, "field 'tv_recheck'", TextView.class);
    target.iv_previous = Utils.findRequiredViewAsType(source, R.id.iv_previous, "field 'iv_previous'", ImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be nulled before the views are cleared; a
    // repeated unbind then finds null and throws IllegalStateException.
    CheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the activity's references to the views bound above, all twenty of them; activity
    // code that reads these fields after this point gets null.
    target.recyclerView = null;
    target.tv_name = null;
    target.layout_more = null;
    target.tv_more_step = null;
    target.tv_more_content = null;
    target.layout_bottom = null;
    target.iv_tongguo = null;
    target.iv_butongguo = null;
    target.iv_jubao = null;
    target.tv_empty = null;
    target.tv_status = null;
    target.layout_cause = null;
    target.tv_cause = null;
    target.iv_cause = null;
    target.tv_copy = null;
    target.tv_use_times = null;
    target.tv_submit_time = null;
    target.tv_recheck = null;
    target.iv_previous = null;
    target.iv_next = null;
  }
}
