/*
 * Builds the personal-centre screen: on creation it fires four independent async requests (user
 * profile, wallet balances, unread message count, credit score) and each callback fills its own
 * group of views. Two responses are also kept in fields, userInfo and wallet, which gate later
 * taps: the referrer dialog needs userInfo, and every transfer button needs wallet. A transfer
 * posts the whole current balance of one wallet and, on success, reloads the wallet so the labels
 * and the stored wallet agree again. Screens opened with request code 1 cause a reload of profile,
 * wallet and message count when they return.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tormenix.app.R;
import com.tormenix.app.activity.SLQQActivity;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.bean.UserScoreBean;
import com.tormenix.app.bean.WalletBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.HashMap;

public class MineActivity extends BaseActivity {
    /**
     * Holds this activity; it is passed as the Context for requests, dialogs, toasts, intents and
     * Glide.
     */
    private Activity activity;
    /**
     * One dialog instance shared by getUserInfo and transWallet; each of them shows it and
     * dismisses it in both the success and the failure callback.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.layout_mine)
    LinearLayout layout_mine;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_slqq)
    TextView tv_slqq;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_chengxin)
    TextView tv_chengxin;

    /**
     * Null until the first getUserInfo call succeeds with data; onClick ignores the referrer row
     * until then, and showTuijian reads its level fields.
     */
    private UserInfoBean userInfo;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.tv_gu)
    TextView tv_gu;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.iv_vip3_1)
    ImageView iv_vip3_1;
    @BindView(R.id.iv_vip3_2)
    ImageView iv_vip3_2;
    @BindView(R.id.iv_vip3_3)
    ImageView iv_vip3_3;
    @BindView(R.id.iv_vip3_4)
    ImageView iv_vip3_4;
    @BindView(R.id.iv_vip3_5)
    ImageView iv_vip3_5;
    @BindView(R.id.iv_vip2_1)
    ImageView iv_vip2_1;
    @BindView(R.id.iv_vip2_2)
    ImageView iv_vip2_2;
    @BindView(R.id.iv_vip2_3)
    ImageView iv_vip2_3;
    @BindView(R.id.iv_vip2_4)
    ImageView iv_vip2_4;
    @BindView(R.id.iv_vip1_1)
    ImageView iv_vip1_1;
    @BindView(R.id.iv_vip1_2)
    ImageView iv_vip1_2;
    @BindView(R.id.iv_vip1_3)
    ImageView iv_vip1_3;
    @BindView(R.id.iv_vip1_4)
    ImageView iv_vip1_4;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_recharge_total_current)
    TextView tv_recharge_total_current;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv31)
    TextView tv31;
    @BindView(R.id.tv41)
    TextView tv41;
    /**
     * Null until getMoney succeeds with data; the transfer handlers in onClick do nothing while it
     * is null and read the balance to send from it.
     */
    private WalletBean wallet;
    @BindView(R.id.tv_recharge_wallet)
    TextView tv_recharge_wallet;
    @BindView(R.id.tv_coupon_wallet)
    TextView tv_coupon_wallet;
    @BindView(R.id.tv_spread_wallet)
    TextView tv_spread_wallet;
    @BindView(R.id.tv_task_wallet)
    TextView tv_task_wallet;
    @BindView(R.id.tv_coupon_to)
    TextView tv_coupon_to;
    @BindView(R.id.tv_spread_to)
    TextView tv_spread_to;
    @BindView(R.id.tv_task_to)
    TextView tv_task_to;
    @BindView(R.id.layout_chongti)
    LinearLayout layout_chongti;
    @BindView(R.id.layout_hongbao)
    LinearLayout layout_hongbao;
    @BindView(R.id.layout_tuiguang)
    LinearLayout layout_tuiguang;
    @BindView(R.id.layout_renwu)
    LinearLayout layout_renwu;
    @BindView(R.id.layout_fenhong)
    LinearLayout layout_fenhong;
    @BindView(R.id.tv_real)
    TextView tv_real;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_my_info)
    TextView tv_my_info;
    @BindView(R.id.tv_task_tishi)
    TextView tv_task_tishi;
    @BindView(R.id.tv_option_wallet)
    TextView tv_option_wallet;
    @BindView(R.id.tv_option_to)
    TextView tv_option_to;

    /**
     * Rows of level icons; getUserInfo shows or hides each row and the icons inside it according
     * to the three counts in userInfo.getLevel().
     */
    @BindView(R.id.layout_vip3)
    LinearLayout layout_vip3;
    @BindView(R.id.layout_vip2)
    LinearLayout layout_vip2;
    @BindView(R.id.layout_vip1)
    LinearLayout layout_vip1;

    /**
     * Tapping this row opens the message screen; tv_messsage_count inside it is the badge set by
     * getMessageCount.
     */
    @BindView(R.id.layout_message)
    RelativeLayout layout_message;
    @BindView(R.id.tv_messsage_count)
    TextView tv_messsage_count;


    /**
     * Starts all four loads before wiring listeners; each request finishes later in its own
     * callback, so the views fill in whatever order the responses arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        activity = this;
        setOnTitle("个人中心");
        setIBtnLeft(R.drawable.back);
        // Must be created before getUserInfo runs, because getUserInfo calls show on it right
        // away.
        progressDialog = new ProgressDialog(activity, "");
        getUserInfo();
        getMoney();
        getMessageCount();
        getScore();
        // Every listener is this activity, so all taps end up in the single onClick below, which
        // tells the views apart by identity.
        tv_slqq.setOnClickListener(this);
        tv_coupon_to.setOnClickListener(this);
        tv_spread_to.setOnClickListener(this);
        tv_task_to.setOnClickListener(this);
        tv_option_to.setOnClickListener(this);
        layout_mine.setOnClickListener(this);
        layout_message.setOnClickListener(this);
        tv_my_info.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);
        tv_real.setOnClickListener(this);
        layout_chongti.setOnClickListener(this);
        layout_hongbao.setOnClickListener(this);
        layout_tuiguang.setOnClickListener(this);
        layout_renwu.setOnClickListener(this);
        layout_fenhong.setOnClickListener(this);
        tv_tuijian.setOnClickListener(this);
    }

    /**
     * Dispatches by comparing the tapped view against the bound fields; a view not matched here
     * only gets the base-class handling.
     */
    @Override
    public void onClick(View v) {
        // Passes the tap to BaseActivity first so its own handling still runs before this
        // dispatch.
        super.onClick(v);
        if (v == tv_slqq) {
            startActivity(new Intent(activity, SLQQActivity.class));
        } else if (v == tv_tuijian) {
            // Nothing happens until userInfo has loaded; with a blank level_id a toast says there
            // is no referrer, otherwise the bottom dialog shows the referrer's details.
            if (userInfo != null)
                if (AppUtils.checkBlankSpace(userInfo.getLevel_id())) {
                    MyToast.showCenterShort(activity, "无推荐人");
                } else {
                    showTuijian();
                }
        } else if (v == layout_chongti) {//充提记录
            // Request code 1 is the only one this class checks in onActivityResult, so coming back
            // from this screen, from MineInfoActivity or from MessageActivity reloads the data;
            // the other DetailsActivity types are started without a result and do not.
            startActivityForResult(new Intent(activity, DetailsActivity.class).putExtra("type", 1), 1);
        } else if (v == layout_hongbao) {//抢红包记录
            startActivity(new Intent(activity, DetailsActivity.class).putExtra("type", 2));
        } else if (v == layout_tuiguang) {//推广数据
            startActivity(new Intent(activity, DetailsActivity.class).putExtra("type", 3));
        } else if (v == layout_renwu) {//任务中心
            startActivity(new Intent(activity, DetailsActivity.class).putExtra("type", 4));
        } else if (v == layout_fenhong) {//分红中心
            startActivity(new Intent(activity, DetailsActivity.class).putExtra("type", 5));
        } else if (v == tv_real) {//实名认证
            startActivity(new Intent(activity, RealActivity.class));
        } else if (v == tv_about_us) {//关于我们
            startActivity(new Intent(activity, AboutUsActivity.class));
        } else if (v == tv_feedback) {//意见反馈
            startActivity(new Intent(activity, FeedbackActivity.class));
        } else if (v == tv_my_info) {//个人信息
            startActivityForResult(new Intent(activity, MineInfoActivity.class), 1);
        } else if (v == layout_message) {//消息中心
            startActivityForResult(new Intent(activity, MessageActivity.class), 1);
        } else if (v == tv_coupon_to) {
            // Each transfer sends the wallet's whole current balance string as the amount, so
            // tapping before getMoney has loaded does nothing.
            if (wallet != null) {
                transWallet(tv_coupon_to, "coupon_wallet", wallet.getCoupon_wallet());
            }
        } else if (v == tv_spread_to) {
            if (wallet != null) {
                transWallet(tv_spread_to, "spread_wallet", wallet.getSpread_wallet());
            }
        } else if (v == tv_task_to) {
            // The task wallet goes through an extra server check before transferring, unlike the
            // other wallets.
            if (wallet != null) {
                checkTaskFirst();
            }
        } else if (v == tv_option_to) {
            if (wallet != null) {
                transWallet(tv_option_to, "option_wallet", wallet.getOption_wallet());
            }
        }
    }

    /**
     * 获取信用积分
     */
    private void getScore() {
        // Passes 1 as the second argument, like getMessageCount and transWallet; getUserInfo,
        // getMoney and checkTaskFirst pass 0.
        RequestManager.getInstance(activity).requestAsyn("api/user/userScore", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<UserScoreBean> request = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<UserScoreBean>>() {
                });
                if (request.getRet() == 200) {
                    if (request.getData() != null) {
                        // A blank max_fee is shown as 0, e.g. an empty value gives the 0-points
                        // label; a non-200 ret or null data leaves the label untouched.
                        tv_credit.setText("活跃信誉值：" + (AppUtils.checkBlankSpace(request.getData().getMax_fee()) ? "0" : request.getData().getMax_fee()) + "分");
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }


    /**
     * 获取消息条数
     */
    private void getMessageCount() {
        // Reloaded from onActivityResult so the badge drops after the message screen returns with
        // request code 1.
        RequestManager.getInstance(activity).requestAsyn("api/user/unread_count", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<Integer> request = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<Integer>>() {
                });
                if (request.getRet() == 200) {
                    // Zero unread hides the badge with GONE; any positive count shows it.
                    if (request.getData() > 0) {
                        tv_messsage_count.setVisibility(View.VISIBLE);
                        // The badge is capped at two digits: 150 unread displays as 99, while 42
                        // displays as 42.
                        if (request.getData() > 99) {
                            tv_messsage_count.setText("99");
                        } else {
                            tv_messsage_count.setText(request.getData() + "");
                        }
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

    /**
     * Fills the referrer bottom dialog from userInfo; the caller has already checked that userInfo
     * is loaded and level_id is not blank.
     */
    private void showTuijian() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tuijian, null);
        Dialog dialog = MyDialog.myBottomDialogShow(activity, view);
        TextView tv_userid = (TextView) view.findViewById(R.id.tv_userid);
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        // Each field falls back to an empty value after its label when blank, so a missing
        // nickname or WeChat still leaves the label visible.
        tv_userid.setText("编号：" + (AppUtils.checkBlankSpace(userInfo.getLevel_id()) ? "" : userInfo.getLevel_id()));
        tv_username.setText("昵称：" + (AppUtils.checkBlankSpace(userInfo.getLevel_username()) ? "" : userInfo.getLevel_username()));
        tv_wx.setText("微信：" + (AppUtils.checkBlankSpace(userInfo.getLevel_wechat()) ? "" : userInfo.getLevel_wechat()));
        // This button copies the referrer's WeChat id to the clipboard and shows a toast, and it
        // leaves the dialog open.
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
                // The clip is labelled wx and holds the same blank-checked value shown in tv_wx,
                // so an empty WeChat copies an empty string.
                cmb.setPrimaryClip(ClipData.newPlainText("wx", AppUtils.checkBlankSpace(userInfo.getLevel_wechat()) ? "" : userInfo.getLevel_wechat()));
                MyToast.showCenterShort(activity, "推荐人微信已复制到剪切板 ");
            }
        });
        // Only this button closes the referrer dialog.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the task wallet can be transferred without a warning; a failed
     * request does nothing, so the button simply has no effect then.
     */
    private void checkTaskFirst() {
        tv_task_to.setEnabled(false);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/checkTaskWallet", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo request = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                // Any ret of 200 transfers at once; any other ret shows the warning dialog and
                // leaves the choice to the user.
                if (request.getRet() == 200) {
                    transWallet(tv_task_to, "task_wallet", wallet.getTask_wallet());
                } else {
                    tv_task_to.setEnabled(true);
                    showTask();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                tv_task_to.setEnabled(true);
            }
        });
    }

    /**
     * Warning dialog shown when checkTaskFirst gets a non-200 ret; its text says that a first
     * task-wallet transfer under 100 cancels the 3-yuan registration bonus.
     */
    private void showTask() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_name.setText("提示");
        tv_title.setText("任务钱包首次不满100提入会取消3元的注册奖励");
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm closes the dialog and runs the same task-wallet transfer that a 200 ret would
        // have run; cancel only closes it.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                transWallet(tv_task_to, "task_wallet", wallet.getTask_wallet());
            }
        });
    }

    /**
     * 转入充值钱包
     */
    private void transWallet(final View view, String type, String money) {
        // Disables the tapped button until the request finishes, so repeated taps cannot post the
        // same balance twice; both callbacks turn it back on.
        progressDialog.show();
        view.setEnabled(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The amount is the balance string taken from the last loaded wallet, not a value the user
        // enters.
        map.put("money", money);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/transferWallet", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo request = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                // The server's message is shown whatever the ret, so failures from the server also
                // reach the user as a toast.
                MyToast.showCenterShort(activity, request.getMsg() + "");
                // Only a 200 ret reloads the wallet, which refreshes every balance label and
                // replaces the wallet field read by the next transfer.
                if (request.getRet() == 200) {
                    getMoney();
                }
                progressDialog.dismiss();
                view.setEnabled(true);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On a failed request no toast is shown; the dialog closes and the button becomes
                // tappable again.
                progressDialog.dismiss();
                view.setEnabled(true);
            }
        });

    }

    /**
     * 获取钱包金额
     */
    private void getMoney() {

        // Called from onCreate, after each successful transfer and on return with request code 1;
        // a non-200 ret, null data or failure keeps the previous wallet and labels.
        RequestManager.getInstance(activity).requestAsyn("api/user/myWallet", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<WalletBean> request = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<WalletBean>>() {
                });
                if (request.getRet() == 200) {
                    if (request.getData() != null) {
                        // Stored before the labels are set so the transfer handlers see the same
                        // values the labels show.
                        wallet = request.getData();
                        // Each balance label falls back to 0 when the field is blank, e.g. an
                        // empty coupon_wallet shows a balance of 0 yuan.
                        tv_recharge_wallet.setText("余额：" + (AppUtils.checkBlankSpace(request.getData().getRecharge_wallet()) ? "0" : request.getData().getRecharge_wallet()) + "元");//充值钱包
                        tv_coupon_wallet.setText("余额：" + (AppUtils.checkBlankSpace(request.getData().getCoupon_wallet()) ? "0" : request.getData().getCoupon_wallet()) + "元");//红包钱包
                        tv_spread_wallet.setText("余额：" + (AppUtils.checkBlankSpace(request.getData().getSpread_wallet()) ? "0" : request.getData().getSpread_wallet()) + "元");//佣金钱包
                        tv_task_wallet.setText("余额：" + (AppUtils.checkBlankSpace(request.getData().getTask_wallet()) ? "0" : request.getData().getTask_wallet()) + "元");//任务钱包
                        tv_option_wallet.setText("余额：" + (AppUtils.checkBlankSpace(request.getData().getOption_wallet()) ? "0" : request.getData().getOption_wallet()) + "元");//红豆钱包
                        tv_recharge_total_current.setText("当天提现累计：" + (AppUtils.checkBlankSpace(request.getData().getTodayFutFee()) ? "0" : request.getData().getTodayFutFee()) + "元");
                        tv3.setText("累计提入金额：" + (AppUtils.checkBlankSpace(request.getData().getForword_fee()) ? "0" : request.getData().getForword_fee()) + "元");//充值钱包
                        tv11.setText("累计抢到红包：" + (AppUtils.checkBlankSpace(request.getData().getTotal_coupon_wallet()) ? "0" : request.getData().getTotal_coupon_wallet()) + "元");//红包钱包
                        tv21.setText("累计获得推广佣金：" + (AppUtils.checkBlankSpace(request.getData().getTotal_spread_wallet()) ? "0" : request.getData().getTotal_spread_wallet()) + "元");//佣金钱包
                        tv31.setText("累计获得任务佣金：" + (AppUtils.checkBlankSpace(request.getData().getTotal_task_wallet()) ? "0" : request.getData().getTotal_task_wallet()) + "元");//任务钱包
                        tv41.setText("累计获得期权分红：" + (AppUtils.checkBlankSpace(request.getData().getTotal_option_wallet()) ? "0" : request.getData().getTotal_option_wallet()) + "元");//期权钱包


                        // Picks the task-wallet hint: when isReturn_back is false the 100-minimum
                        // hint with the bonus warning is shown, otherwise the hint that transfers
                        // start from 1 yuan.
                        if (!wallet.isReturn_back()) {
                            tv_task_tishi.setText("任务钱包一百起提入.不满100提入平台收回注册奖励3元");
                        } else {
                            tv_task_tishi.setText("一元起提 满一元可以提入充值钱包");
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
     * 获取用户信息
     */
    private void getUserInfo() {
        // Shows the shared progress dialog; it is dismissed at the end of the success path and in
        // onReqFailed, even when ret is not 200.
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/user/getUserInfo", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<UserInfoBean> request = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<UserInfoBean>>() {
                });
                if (request.getRet() == 200) {
                    if (request.getData() != null) {
                        userInfo = request.getData();
                        // Loads the avatar as a bitmap, center-cropped, and replaces the default
                        // target behaviour so the image is drawn through a circular
                        // RoundedBitmapDrawable instead of a square bitmap.
                        Glide.with((Activity) activity).load(userInfo.getUser_img_uri()).asBitmap().centerCrop().into(new BitmapImageViewTarget(iv_head) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                // setCircular clips the drawable to a circle sized to the view,
                                // which gives the round avatar.
                                circularBitmapDrawable.setCircular(true);
                                iv_head.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                        tv_nickname.setText(AppUtils.checkBlankSpace(userInfo.getUsername()) ? "" : userInfo.getUsername());//用户呢称
                        tv_level.setText(AppUtils.checkBlankSpace(userInfo.getLevel_name()) ? "" : userInfo.getLevel_name());//等级
                        // The user number comes from the stored preference "userid", not from this
                        // response; when it is blank only the label prefix is shown.
                        tv_no.setText(AppUtils.checkBlankSpace(DBSharedPreferences.getPreferences().getResultString("userid", "")) ? "编号:" : ("编号:" + DBSharedPreferences.getPreferences().getResultString("userid", "")));//用户编号
                        tv_tuijian.setText("推荐人：" + (AppUtils.checkBlankSpace(userInfo.getLevel_id()) ? "" : userInfo.getLevel_id()));
                        tv_gu.setText((AppUtils.checkBlankSpace(userInfo.getOption_num()) ? "0" : userInfo.getOption_num()) + "红豆");
                        // The badge is only ever made visible here; nothing in this class hides it
                        // again on a later reload.
                        if ("1".equals(userInfo.getHonesty())) {
                            tv_chengxin.setVisibility(View.VISIBLE);
                        }
                        // A blank is_month leaves tv_vip as it was; "1" shows it and any other
                        // value hides it.
                        if (!AppUtils.checkBlankSpace(userInfo.getIs_month())) {
                            if (userInfo.getIs_month().equals("1")) {
                                tv_vip.setVisibility(View.VISIBLE);
                            } else {
                                tv_vip.setVisibility(View.GONE);
                            }
                        }
                        // Expects exactly three counts: index 0 drives the vip3 row, index 1 the
                        // vip2 row and index 2 the vip1 row; any other size leaves all rows
                        // unchanged.
                        if (userInfo.getLevel() != null && userInfo.getLevel().size() == 3) {
                            try {
                                // Blank entries count as 0; a non-numeric entry throws
                                // NumberFormatException, which the empty catch swallows, leaving
                                // the rows as they were before the throw.
                                Integer vip3 = Integer.parseInt(AppUtils.checkBlankSpace(userInfo.getLevel().get(0)) ? "0" : userInfo.getLevel().get(0));
                                Integer vip2 = Integer.parseInt(AppUtils.checkBlankSpace(userInfo.getLevel().get(1)) ? "0" : userInfo.getLevel().get(1));
                                Integer vip1 = Integer.parseInt(AppUtils.checkBlankSpace(userInfo.getLevel().get(2)) ? "0" : userInfo.getLevel().get(2));

                                // A count of 1 to 4 shows that many icons in the vip3 row and
                                // anything above 4 shows all five; zero or negative hides the
                                // whole row.
                                if (vip3 > 0) {
                                    layout_vip3.setVisibility(View.VISIBLE);
                                    // Icons are filled from the first one, so for example vip3 = 3
                                    // shows icons 1 to 3 and hides 4 and 5.
                                    if (vip3 > 4) {
                                        iv_vip3_1.setVisibility(View.VISIBLE);
                                        iv_vip3_2.setVisibility(View.VISIBLE);
                                        iv_vip3_3.setVisibility(View.VISIBLE);
                                        iv_vip3_4.setVisibility(View.VISIBLE);
                                        iv_vip3_5.setVisibility(View.VISIBLE);
                                    } else if (vip3 == 4) {
                                        iv_vip3_1.setVisibility(View.VISIBLE);
                                        iv_vip3_2.setVisibility(View.VISIBLE);
                                        iv_vip3_3.setVisibility(View.VISIBLE);
                                        iv_vip3_4.setVisibility(View.VISIBLE);
                                        iv_vip3_5.setVisibility(View.GONE);
                                    } else if (vip3 == 3) {
                                        iv_vip3_1.setVisibility(View.VISIBLE);
                                        iv_vip3_2.setVisibility(View.VISIBLE);
                                        iv_vip3_3.setVisibility(View.VISIBLE);
                                        iv_vip3_4.setVisibility(View.GONE);
                                        iv_vip3_5.setVisibility(View.GONE);
                                    } else if (vip3 == 2) {
                                        iv_vip3_1.setVisibility(View.VISIBLE);
                                        iv_vip3_2.setVisibility(View.VISIBLE);
                                        iv_vip3_3.setVisibility(View.GONE);
                                        iv_vip3_4.setVisibility(View.GONE);
                                        iv_vip3_5.setVisibility(View.GONE);
                                    } else if (vip3 == 1) {
                                        iv_vip3_1.setVisibility(View.VISIBLE);
                                        iv_vip3_2.setVisibility(View.GONE);
                                        iv_vip3_3.setVisibility(View.GONE);
                                        iv_vip3_4.setVisibility(View.GONE);
                                        iv_vip3_5.setVisibility(View.GONE);
                                    }
                                } else {
                                    layout_vip3.setVisibility(View.GONE);
                                }
                                // A vip3 count above 4 hides both lower rows whatever their
                                // counts; e.g. levels 5,2,1 show only five vip3 icons.
                                if (vip3 > 4) {
                                    layout_vip1.setVisibility(View.GONE);
                                    layout_vip2.setVisibility(View.GONE);
                                } else {
                                    // The vip2 row holds four icons: counts above 3 show all four,
                                    // 1 to 3 show that many, and 0 or less hides the row; with
                                    // levels 2,5,0 it shows all four.
                                    if (vip2 > 0) {
                                        layout_vip2.setVisibility(View.VISIBLE);
                                        if (vip2 > 3) {
                                            iv_vip2_1.setVisibility(View.VISIBLE);
                                            iv_vip2_2.setVisibility(View.VISIBLE);
                                            iv_vip2_3.setVisibility(View.VISIBLE);
                                            iv_vip2_4.setVisibility(View.VISIBLE);
                                        } else if (vip2 == 3) {
                                            iv_vip2_1.setVisibility(View.VISIBLE);
                                            iv_vip2_2.setVisibility(View.VISIBLE);
                                            iv_vip2_3.setVisibility(View.VISIBLE);
                                            iv_vip2_4.setVisibility(View.GONE);
                                        } else if (vip2 == 2) {
                                            iv_vip2_1.setVisibility(View.VISIBLE);
                                            iv_vip2_2.setVisibility(View.VISIBLE);
                                            iv_vip2_3.setVisibility(View.GONE);
                                            iv_vip2_4.setVisibility(View.GONE);
                                        } else if (vip2 == 1) {
                                            iv_vip2_1.setVisibility(View.VISIBLE);
                                            iv_vip2_2.setVisibility(View.GONE);
                                            iv_vip2_3.setVisibility(View.GONE);
                                            iv_vip2_4.setVisibility(View.GONE);
                                        }
                                    } else {
                                        layout_vip2.setVisibility(View.GONE);
                                    }

                                    // Same rule for the vip1 row; with levels 2,5,0 the count is
                                    // 0, so the row is hidden.
                                    if (vip1 > 0) {
                                        layout_vip1.setVisibility(View.VISIBLE);
                                        if (vip1 > 3) {
                                            iv_vip1_1.setVisibility(View.VISIBLE);
                                            iv_vip1_2.setVisibility(View.VISIBLE);
                                            iv_vip1_3.setVisibility(View.VISIBLE);
                                            iv_vip1_4.setVisibility(View.VISIBLE);
                                        } else if (vip1 == 3) {
                                            iv_vip1_1.setVisibility(View.VISIBLE);
                                            iv_vip1_2.setVisibility(View.VISIBLE);
                                            iv_vip1_3.setVisibility(View.VISIBLE);
                                            iv_vip1_4.setVisibility(View.GONE);
                                        } else if (vip1 == 2) {
                                            iv_vip1_1.setVisibility(View.VISIBLE);
                                            iv_vip1_2.setVisibility(View.VISIBLE);
                                            iv_vip1_3.setVisibility(View.GONE);
                                            iv_vip1_4.setVisibility(View.GONE);
                                        } else if (vip1 == 1) {
                                            iv_vip1_1.setVisibility(View.VISIBLE);
                                            iv_vip1_2.setVisibility(View.GONE);
                                            iv_vip1_3.setVisibility(View.GONE);
                                            iv_vip1_4.setVisibility(View.GONE);
                                        }
                                    } else {
                                        layout_vip1.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }


                    }
                }
                // Runs for every parsed response, including non-200 ones, so the dialog never
                // stays up after a reply.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();

            }
        });
    }


    /**
     * Reloads profile, wallet and message count when a screen started with request code 1 returns,
     * whatever its result code; the credit score is not reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {//返回后刷新数据
            getUserInfo();
            getMoney();
            getMessageCount();
        }
    }

    /**
     * The left title button closes this screen after the base class has handled the tap.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
