/*
 * Looks up every view MineActivity uses by its id under one root view and writes it into the
 * matching field of the activity; unbind() writes null back into each of those fields. The
 * constructor fills the fields one after another, and unbind() must run at most once after it.
 * Adding a view to MineActivity means adding one lookup in the constructor and one null assignment
 * in unbind(), keeping the id, the quoted field name and the class in step.
 */
package com.tormenix.app.activity.mine;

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

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is kept so unbind() can reach it, and it is set to
   * null there to mark that unbinding has happened.
   */
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches the window's decor view, so MineActivity must have set its content view before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_slqq = Utils.findRequiredViewAsType(source, R.id.tv_slqq, "field 'tv_slqq'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_recharge_wallet = Utils.findRequiredViewAsType(source, R.id.tv_recharge_wallet, "field 'tv_recharge_wallet'", TextView.class);
    target.tv_coupon_wallet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_wallet, "field 'tv_coupon_wallet'", TextView.class);
    target.tv_spread_wallet = Utils.findRequiredViewAsType(source, R.id.tv_spread_wallet, "field 'tv_spread_wallet'", TextView.class);
    target.tv_task_wallet = Utils.findRequiredViewAsType(source, R.id.tv_task_wallet, "field 'tv_task_wallet'", TextView.class);
    target.tv_option_wallet = Utils.findRequiredViewAsType(source, R.id.tv_option_wallet, "field 'tv_option_wallet'", TextView.class);
    target.tv_coupon_to = Utils.findRequiredViewAsType(source, R.id.tv_coupon_to, "field 'tv_coupon_to'", TextView.class);
    target.tv_spread_to = Utils.findRequiredViewAsType(source, R.id.tv_spread_to, "field 'tv_spread_to'", TextView.class);
    target.tv_task_to = Utils.findRequiredViewAsType(source, R.id.tv_task_to, "field 'tv_task_to'", TextView.class);
    target.tv_option_to = Utils.findRequiredViewAsType(source, R.id.tv_option_to, "field 'tv_option_to'", TextView.class);
    // The class argument is the field's declared type, so this view must be a LinearLayout or a
    // subclass of it, even though most of the neighbouring fields are TextViews.
    target.layout_mine = Utils.findRequiredViewAsType(source, R.id.layout_mine, "field 'layout_mine'", LinearLayout.class);
    target.tv_my_info = Utils.findRequiredViewAsType(source, R.id.tv_my_info, "field 'tv_my_info'", TextView.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    // Lookups run in this order, so if one throws, the fields assigned above it keep their views
    // and those below it stay unassigned.
    target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    target.tv_real = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tv_real'", TextView.class);
    // The five layout_ groups are LinearLayouts; binding them as a different class would make the
    // lookup throw.
    target.layout_chongti = Utils.findRequiredViewAsType(source, R.id.layout_chongti, "field 'layout_chongti'", LinearLayout.class);
    target.layout_hongbao = Utils.findRequiredViewAsType(source, R.id.layout_hongbao, "field 'layout_hongbao'", LinearLayout.class);
    target.layout_tuiguang = Utils.findRequiredViewAsType(source, R.id.layout_tuiguang, "field 'layout_tuiguang'", LinearLayout.class);
    target.layout_renwu = Utils.findRequiredViewAsType(source, R.id.layout_renwu, "field 'layout_renwu'", LinearLayout.class);
    target.layout_fenhong = Utils.findRequiredViewAsType(source, R.id.layout_fenhong, "field 'layout_fenhong'", LinearLayout.class);
    // tv3, tv11, tv21, tv31 and tv41 are bound exactly like the other TextViews; only the id and
    // the field name differ.
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv21, "field 'tv21'", TextView.class);
    target.tv31 = Utils.findRequiredViewAsType(source, R.id.tv31, "field 'tv31'", TextView.class);
    target.tv41 = Utils.findRequiredViewAsType(source, R.id.tv41, "field 'tv41'", TextView.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    target.tv_chengxin = Utils.findRequiredViewAsType(source, R.id.tv_chengxin, "field 'tv_chengxin'", TextView.class);
    target.tv_recharge_total_current = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total_current, "field 'tv_recharge_total_current'", TextView.class);
    target.tv_gu = Utils.findRequiredViewAsType(source, R.id.tv_gu, "field 'tv_gu'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // Three LinearLayout groups follow, each with its own ImageViews: five for layout_vip3, four
    // for layout_vip2 and four for layout_vip1, thirteen image fields in all.
    target.layout_vip3 = Utils.findRequiredViewAsType(source, R.id.layout_vip3, "field 'layout_vip3'", LinearLayout.class);
    target.iv_vip3_1 = Utils.findRequiredViewAsType(source, R.id.iv_vip3_1, "field 'iv_vip3_1'", ImageView.class);
    target.iv_vip3_2 = Utils.findRequiredViewAsType(source, R.id.iv_vip3_2, "field 'iv_vip3_2'", ImageView.class);
    target.iv_vip3_3 = Utils.findRequiredViewAsType(source, R.id.iv_vip3_3, "field 'iv_vip3_3'", ImageView.class);
    target.iv_vip3_4 = Utils.findRequiredViewAsType(source, R.id.iv_vip3_4, "field 'iv_vip3_4'", ImageView.class);
    target.iv_vip3_5 = Utils.findRequiredViewAsType(source, R.id.iv_vip3_5, "field 'iv_vip3_5'", ImageView.class);
    target.layout_vip2 = Utils.findRequiredViewAsType(source, R.id.layout_vip2, "field 'layout_vip2'", LinearLayout.class);
    target.iv_vip2_1 = Utils.findRequiredViewAsType(source, R.id.iv_vip2_1, "field 'iv_vip2_1'", ImageView.class);
    target.iv_vip2_2 = Utils.findRequiredViewAsType(source, R.id.iv_vip2_2, "field 'iv_vip2_2'", ImageView.class);
    target.iv_vip2_3 = Utils.findRequiredViewAsType(source, R.id.iv_vip2_3, "field 'iv_vip2_3'", ImageView.class);
    target.iv_vip2_4 = Utils.findRequiredViewAsType(source, R.id.iv_vip2_4, "field 'iv_vip2_4'", ImageView.class);
    target.layout_vip1 = Utils.findRequiredViewAsType(source, R.id.layout_vip1, "field 'layout_vip1'", LinearLayout.class);
    target.iv_vip1_1 = Utils.findRequiredViewAsType(source, R.id.iv_vip1_1, "field 'iv_vip1_1'", ImageView.class);
    target.iv_vip1_2 = Utils.findRequiredViewAsType(source, R.id.iv_vip1_2, "field 'iv_vip1_2'", ImageView.class);
    target.iv_vip1_3 = Utils.findRequiredViewAsType(source, R.id.iv_vip1_3, "field 'iv_vip1_3'", ImageView.class);
    target.iv_vip1_4 = Utils.findRequiredViewAsType(source, R.id.iv_vip1_4, "field 'iv_vip1_4'", ImageView.class);
    target.tv_task_tishi = Utils.findRequiredViewAsType(source, R.id.tv_task_tishi, "field 'tv_task_tishi'", TextView.class);
    // iv_head is an ImageView; a different widget class under this id would make the lookup fail.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // layout_message is the only RelativeLayout field, and its type must match for the lookup to
    // succeed.
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", RelativeLayout.class);
    // This is the last lookup; once it returns, all fifty-four fields are set.
    target.tv_messsage_count = Utils.findRequiredViewAsType(source, R.id.tv_messsage_count, "field 'tv_messsage_count'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    MineActivity target = this.target;
    // A second unbind() finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbinding; any code that reads these fields afterwards gets null.
    target.tv_slqq = null;
    target.tv_nickname = null;
    target.tv_no = null;
    target.tv_level = null;
    target.tv_credit = null;
    target.tv_recharge_wallet = null;
    target.tv_coupon_wallet = null;
    target.tv_spread_wallet = null;
    target.tv_task_wallet = null;
    target.tv_option_wallet = null;
    target.tv_coupon_to = null;
    target.tv_spread_to = null;
    target.tv_task_to = null;
    target.tv_option_to = null;
    target.layout_mine = null;
    target.tv_my_info = null;
    target.tv_feedback = null;
    target.tv_about_us = null;
    target.tv_real = null;
    target.layout_chongti = null;
    target.layout_hongbao = null;
    target.layout_tuiguang = null;
    target.layout_renwu = null;
    target.layout_fenhong = null;
    // The order here mirrors the constructor but has no effect, since each line is independent.
    target.tv3 = null;
    target.tv11 = null;
    target.tv21 = null;
    target.tv31 = null;
    target.tv41 = null;
    target.tv_tuijian = null;
    target.tv_chengxin = null;
    target.tv_recharge_total_current = null;
    target.tv_gu = null;
    target.tv_vip = null;
    // The vip groups and their thirteen images are nulled too; a field left out here would keep
    // its view referenced after unbinding.
    target.layout_vip3 = null;
    target.iv_vip3_1 = null;
    target.iv_vip3_2 = null;
    target.iv_vip3_3 = null;
    target.iv_vip3_4 = null;
    target.iv_vip3_5 = null;
    target.layout_vip2 = null;
    target.iv_vip2_1 = null;
    target.iv_vip2_2 = null;
    target.iv_vip2_3 = null;
    target.iv_vip2_4 = null;
    target.layout_vip1 = null;
    target.iv_vip1_1 = null;
    target.iv_vip1_2 = null;
    target.iv_vip1_3 = null;
    target.iv_vip1_4 = null;
    target.tv_task_tishi = null;
    target.iv_head = null;
    target.layout_message = null;
    // This is the final field; after this line none of the fifty-four bound fields refers to a
    // view.
    target.tv_messsage_count = null;
  }
}
