package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.gyf.barlibrary.ImmersionBar;
import com.tormenix.app.R;
import com.tormenix.app.activity.mine.MessageActivity;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.bean.XSNum2Bean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：悬赏管理
 */
public class PublishManageActivity extends FragmentActivity implements View.OnClickListener {
  private Activity activity;
  private ImmersionBar immersionBar;

  @BindView(R.id.iv_back)
  ImageView iv_back;

  @BindView(R.id.layout1)
  LinearLayout layout1;
  @BindView(R.id.layout2)
  LinearLayout layout2;
  @BindView(R.id.layout3)
  LinearLayout layout3;
  @BindView(R.id.layout4)
  LinearLayout layout4;
  @BindView(R.id.layout5)
  LinearLayout layout5;
  @BindView(R.id.layout6)
  LinearLayout layout6;
  @BindView(R.id.layout7)
  LinearLayout layout7;
  @BindView(R.id.layout8)
  LinearLayout layout8;
  @BindView(R.id.layout9)
  LinearLayout layout9;
  @BindView(R.id.layout10)
  LinearLayout layout10;
  @BindView(R.id.layout11)
  LinearLayout layout11;
  @BindView(R.id.layout12)
  LinearLayout layout12;

  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.tv4)
  TextView tv4;
  @BindView(R.id.tv5)
  TextView tv5;
  @BindView(R.id.tv6)
  TextView tv6;
  @BindView(R.id.tv7)
  TextView tv7;
  @BindView(R.id.tv8)
  TextView tv8;
  @BindView(R.id.tv9)
  TextView tv9;
  @BindView(R.id.tv10)
  TextView tv10;
  @BindView(R.id.tv11)
  TextView tv11;
  @BindView(R.id.tv12)
  TextView tv12;

  @BindView(R.id.tv1_1)
  TextView tv1_1;
  @BindView(R.id.tv2_1)
  TextView tv2_1;
  @BindView(R.id.tv3_1)
  TextView tv3_1;
  @BindView(R.id.tv4_1)
  TextView tv4_1;
  @BindView(R.id.tv5_1)
  TextView tv5_1;
  @BindView(R.id.tv6_1)
  TextView tv6_1;
  @BindView(R.id.tv7_1)
  TextView tv7_1;
  @BindView(R.id.tv8_1)
  TextView tv8_1;
  @BindView(R.id.tv9_1)
  TextView tv9_1;
  @BindView(R.id.tv10_1)
  TextView tv10_1;
  @BindView(R.id.tv11_1)
  TextView tv11_1;
  @BindView(R.id.tv12_1)
  TextView tv12_1;
  @BindView(R.id.layout_message)
  RelativeLayout layout_message;
  @BindView(R.id.tv_messsage_count)
  TextView tv_messsage_count;

  private Unbinder unbinder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_manage);
    activity = this;
    unbinder = ButterKnife.bind(this);
    MyApplication.addActivities(this);

    immersionBar = ImmersionBar.with(this);
    immersionBar.fitsSystemWindows(true, R.color.bar);
    immersionBar.statusBarColor(R.color.bar);
    immersionBar.transparentStatusBar();
    immersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();

    layout1.setOnClickListener(this);
    layout2.setOnClickListener(this);
    layout3.setOnClickListener(this);
    layout4.setOnClickListener(this);
    layout5.setOnClickListener(this);
    layout6.setOnClickListener(this);
    layout7.setOnClickListener(this);
    layout8.setOnClickListener(this);
    layout9.setOnClickListener(this);
    layout10.setOnClickListener(this);
    layout11.setOnClickListener(this);
    layout12.setOnClickListener(this);

    getCount();
    getMessageCount();

    layout_message.setOnClickListener(this);
    iv_back.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v == layout1) {//已展示
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_ok"), 1);
    } else if (v == layout2) {//待付款
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_wait_pay"), 1);
    } else if (v == layout3) {//等待平台上架展示
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_in"), 1);
    } else if (v == layout4) {//未通过
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_fail"), 1);
    } else if (v == layout5) {//推广
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_spread"), 1);
    } else if (v == layout6) {//暂停
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_pause"), 1);
    } else if (v == layout7) {//悬赏完成
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_lower"), 1);
    } else if (v == layout9) {//退款成功
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_refund_done"), 1);
    } else if (v == layout10) {//被举报
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_reported"), 1);
    } else if (v == layout11) {//已下架
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_under"), 1);
    } else if (v == layout12) {//悬赏复制
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_copy"), 1);
    } else if (v == layout8) {//退款中
      startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_refund"), 1);
    } else if (v == layout_message) {//消息中心
      startActivityForResult(new Intent(activity, MessageActivity.class), 1);
    } else if (v == iv_back) {
      finish();
    }
  }

  /**
   * 悬赏数量
   */
  private void getCount() {
    final Map<String, String> paramMap = new HashMap<>();
    RequestManager.getInstance(activity).requestAsyn("api/task/getTaskNumNew", 0, paramMap, new ReqCallBack<Object>() {
      @Override
      public void onReqSuccess(Object result) {
        BaseRequestInfo<XSNum2Bean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<XSNum2Bean>>() {
        });
        if (info.getRet() == 200) {
          if (info.getData() != null) {
            XSNum2Bean xsNumBean = info.getData();
            //已展示：展示中上架（如果有）
            if (xsNumBean.getTask_ok() != null) {
              String count = "展示中（" + xsNumBean.getTask_ok().getTask_count() + "个）", count2 = xsNumBean.getTask_ok().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_ok().getTask_count())) count = "展示中（0个）";
              tv1.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv1_1.setVisibility(View.GONE);
              } else {
                tv1_1.setVisibility(View.VISIBLE);
                tv1_1.setText("快去审核有" + xsNumBean.getTask_ok().getAudit_count() + "个");
              }
            }

            //待付款
            if (xsNumBean.getTask_wait_pay() != null) {
              String count = "待付款（" + xsNumBean.getTask_wait_pay().getTask_count() + "个）", count2 = xsNumBean.getTask_wait_pay().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_wait_pay().getTask_count())) count = "待付款（0个）";
              tv2.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv2_1.setVisibility(View.GONE);
              } else {
                tv2_1.setVisibility(View.VISIBLE);
                tv2_1.setText("快去审核有" + xsNumBean.getTask_wait_pay().getAudit_count() + "个");
              }
            }

            //等待平台上架展示
            if (xsNumBean.getTask_in() != null) {
              String count = "等待平台审核上架展示（" + xsNumBean.getTask_in().getTask_count() + "个）", count2 = xsNumBean.getTask_in().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_in().getTask_count())) count = "等待平台审核上架展示（0个）";
              tv3.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv3_1.setVisibility(View.GONE);
              } else {
                tv3_1.setVisibility(View.VISIBLE);
                tv3_1.setText("快去审核有" + xsNumBean.getTask_in().getAudit_count() + "个");
              }
            }

            //未通过
            if (xsNumBean.getTask_fail() != null) {
              String count = "未通过（" + xsNumBean.getTask_fail().getTask_count() + "个）", count2 = xsNumBean.getTask_fail().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_fail().getTask_count())) count = "未通过（0个）";
              tv4.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv4_1.setVisibility(View.GONE);
              } else {
                tv4_1.setVisibility(View.VISIBLE);
                tv4_1.setText("快去审核有" + xsNumBean.getTask_fail().getAudit_count() + "个");
              }
            }

            //顶部推广（如果有）
            if (xsNumBean.getTask_top() != null) {
              String count = "推广中（" + xsNumBean.getTask_top().getTask_count() + "个）", count2 = xsNumBean.getTask_top().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_top().getTask_count())) count = "推广中（0个）";
              tv5.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv5_1.setVisibility(View.GONE);
              } else {
                tv5_1.setVisibility(View.VISIBLE);
                tv5_1.setText("快去审核有" + xsNumBean.getTask_top().getAudit_count() + "个");
              }
            }

            //暂停
            if (xsNumBean.getTask_pause() != null) {
              String count = "暂停中（" + xsNumBean.getTask_pause().getTask_count() + "个）", count2 = xsNumBean.getTask_pause().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_pause().getTask_count())) count = "暂停中（0个）";
              tv6.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv6_1.setVisibility(View.GONE);
              } else {
                tv6_1.setVisibility(View.VISIBLE);
                tv6_1.setText("快去审核有" + xsNumBean.getTask_pause().getAudit_count() + "个");
              }
            }

            //悬赏完成
            if (xsNumBean.getTask_lower() != null) {
              String count = "悬赏完成（" + xsNumBean.getTask_lower().getTask_count() + "个）", count2 = xsNumBean.getTask_lower().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_lower().getTask_count())) count = "悬赏完成（0个）";
              tv7.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv7_1.setVisibility(View.GONE);
              } else {
                tv7_1.setVisibility(View.VISIBLE);
                tv7_1.setText("快去审核有" + xsNumBean.getTask_lower().getAudit_count() + "个");
              }
            }

            //退款成功
            if (xsNumBean.getTask_refund_done() != null) {
              String count = "退款成功（" + xsNumBean.getTask_refund_done().getTask_count() + "个）", count2 = xsNumBean.getTask_refund_done().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_refund_done().getTask_count())) count = "退款成功（0个）";
              tv9.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv9_1.setVisibility(View.GONE);
              } else {
                tv9_1.setVisibility(View.VISIBLE);
                tv9_1.setText("快去审核有" + xsNumBean.getTask_refund_done().getAudit_count() + "个");
              }
            }

            //被举报
            if (xsNumBean.getTask_reported() != null) {
              String count = "被举报（" + xsNumBean.getTask_reported().getTask_count() + "个）", count2 = xsNumBean.getTask_reported().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_reported().getTask_count())) count = "被举报（0个）";
              tv10.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv10_1.setVisibility(View.GONE);
              } else {
                tv10_1.setVisibility(View.VISIBLE);
                tv10_1.setText("快去审核有" + xsNumBean.getTask_reported().getAudit_count() + "个");
              }
            }

            //下架
            if (xsNumBean.getTask_under() != null) {
              String count = "下架（" + xsNumBean.getTask_under().getTask_count() + "个）", count2 = xsNumBean.getTask_under().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_under().getTask_count())) count = "下架（0个）";
              tv11.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv11_1.setVisibility(View.GONE);
              } else {
                tv11_1.setVisibility(View.VISIBLE);
                tv11_1.setText("快去审核有" + xsNumBean.getTask_under().getAudit_count() + "个");
              }
            }

            //复制
            if (xsNumBean.getTask_copy() != null) {
              String count = "复制（" + xsNumBean.getTask_copy().getTask_count() + "个）", count2 = xsNumBean.getTask_copy().getAudit_count();
              if (AppUtils.checkBlankSpace(xsNumBean.getTask_copy().getTask_count())) count = "复制（0个）";
              tv12.setText(count);

              if (AppUtils.checkBlankSpace(count2)) {
                count2 = "0";
              }

              if (count2.equals("0")) {
                tv12_1.setVisibility(View.GONE);
              } else {
                tv12_1.setVisibility(View.VISIBLE);
                tv12_1.setText("快去审核有" + xsNumBean.getTask_copy().getAudit_count() + "个");
              }
            }
          }
        }
      }

      @Override
      public void onReqFailed(String errorMsg) {
      }
    });
  }

  /**
   * 消息中心数量
   */
  private void getMessageCount() {
    Map<String, String> paramMap = new HashMap<>();
    RequestManager.getInstance(activity).requestAsyn("api/user/unread_count", 1, paramMap, new ReqCallBack<Object>() {
      @Override
      public void onReqSuccess(Object result) {
        BaseRequestInfo<Integer> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<Integer>>() {
        });
        if (info.getRet() == 200) {
          if (info.getData() > 0) {
            tv_messsage_count.setVisibility(View.VISIBLE);
            if (info.getData() > 99) tv_messsage_count.setText("99");
            else tv_messsage_count.setText("" + info.getData());
          } else {
            tv_messsage_count.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onReqFailed(String errorMsg) {
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      getCount();
      getMessageCount();
    }
  }
}
