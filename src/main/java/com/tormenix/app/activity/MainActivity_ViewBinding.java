/*
 * Connects MainActivity's tiles, figures, lists and refresh layout to their views by id and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window decor
 * view; BaseActivity.setContentView and MainActivity's own ButterKnife.bind both come here.
 */
package com.tormenix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;
import com.tormenix.app.weight.AutoScrollRecyclerView;

/**
 * Implements Unbinder, so whoever binds MainActivity can later release every view field below with
 * a single unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null then marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Stored first. If a later lookup throws, the fields assigned before the failure remain set on
    // the activity.
    this.target = target;

    // Each lookup finds the id under source and checks its type. A missing view or a wrong type
    // throws an IllegalStateException naming the quoted field.
    target.iv_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
    target.iv_task = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'iv_task'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv_news = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'iv_news'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_qianghongbao = Utils.findRequiredViewAsType(source, R.id.iv_qianghongbao, "field 'iv_qianghongbao'", ImageView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.tv_check_count = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tv_check_count'", TextView.class);
    target.layout_fudaishu = Utils.findRequiredViewAsType(source, R.id.layout_fudaishu, "field 'layout_fudaishu'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // rv3 and recyclerView1, from rv1, have to be AutoScrollRecyclerView. recyclerView2, from rv2,
    // only needs to be a RecyclerView, unlike the same id in Main2Activity's binding.
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", AutoScrollRecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'recyclerView1'", AutoScrollRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
    // Typed as the SmartRefreshLayout RefreshLayout interface, so the check passes for any view in
    // the layout that implements it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    // The four layout_ fields are typed View, so the type check accepts whatever view has each id.
    target.layout_store = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layout_store'", View.class);
    target.layout_new = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layout_new'", View.class);
    target.layout_customer = Utils.findRequiredViewAsType(source, R.id.layout_customer, "field 'layout_customer'", View.class);
    target.layout_sort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layout_sort'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the view fields means a repeated unbind throws at once rather than
    // running twice.
    this.target = null;

    // Mirrors the constructor one field for one field. Adding a binding above without a matching
    // null here would keep that view referenced after unbind.
    target.iv_notice = null;
    target.iv_5 = null;
    target.iv_publish = null;
    target.iv_task = null;
    target.iv3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv_news = null;
    target.iv_4 = null;
    target.iv_qianghongbao = null;
    target.iv_refresh = null;
    target.tv_check_count = null;
    target.layout_fudaishu = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv_number = null;
    target.rv3 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.refresh = null;
    target.layout_store = null;
    target.layout_new = null;
    target.layout_customer = null;
    target.layout_sort = null;
  }
}
