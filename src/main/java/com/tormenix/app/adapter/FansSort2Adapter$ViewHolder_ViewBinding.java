/*
 * Connects the ten image and text views of a FansSort2Adapter.ViewHolder to the views with
 * matching ids under its row view, and releases them in unbind. The field names and ids are the
 * same as in the FansSort1Adapter holder binding, so both holders look up the same set of ids.
 */
package com.tormenix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.app.R;

public class FansSort2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FansSort2Adapter.ViewHolder target;

  @UiThread
  public FansSort2Adapter$ViewHolder_ViewBinding(FansSort2Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when source lacks
    // the id or the view has a different class. A layout missing any of these ids therefore fails
    // at holder creation.
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sort5 = Utils.findRequiredViewAsType(source, R.id.iv_sort5, "field 'iv_sort5'", ImageView.class);
    target.iv_sort6 = Utils.findRequiredViewAsType(source, R.id.iv_sort6, "field 'iv_sort6'", ImageView.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    target.tv_yesterday_reward = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_reward, "field 'tv_yesterday_reward'", TextView.class);
    target.tv_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tv_yesterday'", TextView.class);
    target.tv_month_reward = Utils.findRequiredViewAsType(source, R.id.tv_month_reward, "field 'tv_month_reward'", TextView.class);
    target.tv_month2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tv_month2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw rather than run twice.
    // Nulling the fields drops the holder's references to the row views.
    FansSort2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sort = null;
    target.tv_sort = null;
    target.tv_name = null;
    target.iv_sort5 = null;
    target.iv_sort6 = null;
    target.tv_month1 = null;
    target.tv_yesterday_reward = null;
    target.tv_yesterday = null;
    target.tv_month_reward = null;
    target.tv_month2 = null;
  }
}
