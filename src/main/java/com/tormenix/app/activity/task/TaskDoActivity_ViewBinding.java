/*
 * Connects the views of an inflated layout to fields of TaskDoActivity and later disconnects them.
 * The constructor searches a root view for each resource id and stores the matching view, cast to
 * the field's type, into the activity. unbind() then forgets the activity and sets each of those
 * fields back to null. Binding must happen after the layout exists, and unbind may run only once
 * for each binding.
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

public class TaskDoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It becomes null once unbind() has run, and that
   * is how a second unbind is detected.
   */
  private TaskDoActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set; any
   * view missing from it makes a required lookup throw.
   */
  @UiThread
  public TaskDoActivity_ViewBinding(TaskDoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root the caller supplies. The activity is stored first so that unbind() can
   * later clear the same fields it fills.
   */
  @UiThread
  public TaskDoActivity_ViewBinding(TaskDoActivity target, View source) {
    this.target = target;

    // Each lookup finds the view under source by id and casts it to the given class. If the id is
    // absent or the view has another type, ButterKnife throws IllegalStateException with the
    // quoted description in its message, so that string should keep naming the field.
    target.tv_enroll = Utils.findRequiredViewAsType(source, R.id.tv_enroll, "field 'tv_enroll'", TextView.class);
    target.tv_downtime = Utils.findRequiredViewAsType(source, R.id.tv_downtime, "field 'tv_downtime'", TextView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_attetion = Utils.findRequiredViewAsType(source, R.id.tv_attetion, "field 'tv_attetion'", TextView.class);
    target.tv_words = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tv_words'", TextView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.rv_qr = Utils.findRequiredViewAsType(source, R.id.rv_qr, "field 'rv_qr'", RecyclerView.class);
    target.tv_http = Utils.findRequiredViewAsType(source, R.id.tv_http, "field 'tv_http'", TextView.class);
    target.tv_http_tishi = Utils.findRequiredViewAsType(source, R.id.tv_http_tishi, "field 'tv_http_tishi'", TextView.class);
    // The field name and the id name differ here. The description string follows the field, so a
    // failed lookup names recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.layout_more = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layout_more'", LinearLayout.class);
    target.tv_more_step = Utils.findRequiredViewAsType(source, R.id.tv_more_step, "field 'tv_more_step'", TextView.class);
    // Bound as EditText so the activity can read typed input; a layout that places a plain
    // TextView under this id fails the type check.
    target.et_more_content = Utils.findRequiredViewAsType(source, R.id.et_more_content, "field 'et_more_content'", EditText.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_task_result = Utils.findRequiredViewAsType(source, R.id.tv_task_result, "field 'tv_task_result'", TextView.class);
    target.tv_qr_desc = Utils.findRequiredViewAsType(source, R.id.tv_qr_desc, "field 'tv_qr_desc'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_collect_info = Utils.findRequiredViewAsType(source, R.id.tv_collect_info, "field 'tv_collect_info'", TextView.class);
    target.layout_qr = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layout_qr'", LinearLayout.class);
    target.layout_http = Utils.findRequiredViewAsType(source, R.id.layout_http, "field 'layout_http'", LinearLayout.class);
    target.layout_vip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layout_vip'", LinearLayout.class);
    target.iv_vip1 = Utils.findRequiredViewAsType(source, R.id.iv_vip1, "field 'iv_vip1'", ImageView.class);
    target.iv_vip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip2, "field 'iv_vip2'", ImageView.class);
    target.iv_vip3 = Utils.findRequiredViewAsType(source, R.id.iv_vip3, "field 'iv_vip3'", ImageView.class);
    target.iv_vip4 = Utils.findRequiredViewAsType(source, R.id.iv_vip4, "field 'iv_vip4'", ImageView.class);
    target.iv_vip5 = Utils.findRequiredViewAsType(source, R.id.iv_vip5, "field 'iv_vip5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDoActivity target = this.target;
    // A second unbind on the same binding throws here rather than passing quietly, because the
    // first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding stops holding the activity
    // whatever happens below.
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree, so these fields no
    // longer keep the views alive. Code that reads them after unbind gets null.
    target.tv_enroll = null;
    target.tv_downtime = null;
    target.iv_finish = null;
    target.tv_unit_price = null;
    target.tv_attetion = null;
    target.tv_words = null;
    target.tv_appname = null;
    target.tv_desc = null;
    target.tv_info = null;
    target.rv_qr = null;
    target.tv_http = null;
    target.tv_http_tishi = null;
    target.recyclerView = null;
    target.layout_more = null;
    target.tv_more_step = null;
    target.et_more_content = null;
    target.tv_comment = null;
    target.tv_level = null;
    target.tv_task_result = null;
    target.tv_qr_desc = null;
    target.tv_credit = null;
    target.tv_username = null;
    target.tv_collect_info = null;
    target.layout_qr = null;
    target.layout_http = null;
    target.layout_vip = null;
    target.iv_vip1 = null;
    target.iv_vip2 = null;
    target.iv_vip3 = null;
    target.iv_vip4 = null;
    target.iv_vip5 = null;
  }
}
