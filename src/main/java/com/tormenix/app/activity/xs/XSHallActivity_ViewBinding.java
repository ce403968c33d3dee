/*
 * Wires the hall screen's views into XSHallActivity's fields and releases them again. The
 * constructor looks up each view by resource id under a root view and stores it on the activity,
 * cast to the field's type. unbind reverses this by nulling the same fields. The two calls form a
 * pair: one binding object serves one bind and exactly one unbind, after which it holds no
 * activity.
 */
package com.tormenix.app.activity.xs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tormenix.app.R;
import com.tormenix.app.weight.TextSwitchView;
import com.tormenix.app.weight.TextSwitchView1;

public class XSHallActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private XSHallActivity target;

  @UiThread
  public XSHallActivity_ViewBinding(XSHallActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found. The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSHallActivity_ViewBinding(XSHallActivity target, View source) {
    this.target = target;

    // The id rv feeds the field recyclerView, so the field name need not match the id. The quoted
    // text only labels the field in the failure message when the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.iv_back1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.rv_cate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rv_cate'", RecyclerView.class);
    // tv_money and tv_title are the app's own switching text views, not plain TextViews, so the
    // layout must declare those classes for the cast to succeed.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextSwitchView1.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextSwitchView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.tv_type4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tv_type4'", TextView.class);
    target.tv_type5 = Utils.findRequiredViewAsType(source, R.id.tv_type5, "field 'tv_type5'", TextView.class);
    target.tv_type6 = Utils.findRequiredViewAsType(source, R.id.tv_type6, "field 'tv_type6'", TextView.class);
    target.tv_type7 = Utils.findRequiredViewAsType(source, R.id.tv_type7, "field 'tv_type7'", TextView.class);
    target.tv_type8 = Utils.findRequiredViewAsType(source, R.id.tv_type8, "field 'tv_type8'", TextView.class);
    target.et_userid = Utils.findRequiredViewAsType(source, R.id.et_userid, "field 'et_userid'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.layout_toutiao = Utils.findRequiredViewAsType(source, R.id.layout_toutiao, "field 'layout_toutiao'", RelativeLayout.class);
    // refresh is held as the RefreshLayout interface type, so the view with this id must implement
    // it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call reaches the null check above and
    // throws, rather than nulling the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.iv_back1 = null;
    target.iv_home = null;
    target.rv_cate = null;
    target.tv_money = null;
    target.tv_title = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_type3 = null;
    target.tv_type4 = null;
    target.tv_type5 = null;
    target.tv_type6 = null;
    target.tv_type7 = null;
    target.tv_type8 = null;
    target.et_userid = null;
    target.iv_search = null;
    target.layout_toutiao = null;
    target.refresh = null;
  }
}
