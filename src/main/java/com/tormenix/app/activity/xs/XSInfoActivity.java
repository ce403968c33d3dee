/*
 * Shows the owner one published task in detail and lets them act on it. onCreate reads the list
 * entry passed under "xs", loads the full detail and the wallet, and getTaskInfo rebuilds a
 * two-column grid of action buttons whose set depends on the task status string. Promotion, red
 * packet, extra quota and higher unit price each post a request whose response carries an order id
 * and price. That order flows through showPayWay, then showPwd for the pay password, then pay,
 * which settles from balance or hands off to the WeChat or Alipay SDK. Results return through
 * mHandler or the registered broadcast, and both refresh the wallet and detail. The pay dialog's
 * listeners share the fields type, isbalance, banlance, wechat and alipay, and showPayWay resets
 * them on each open.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tormenix.app.R;
import com.tormenix.app.adapter.XSInfoBtnAdapter;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.OrderAlipayCode;
import com.tormenix.app.bean.OrderWxCode;
import com.tormenix.app.bean.PayBean;
import com.tormenix.app.bean.PayResult;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.bean.WalletBean;
import com.tormenix.app.bean.XSListBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.tormenix.app.weight.PwdInputView;
import com.tormenix.app.weight.divider.GridDividerItemDecoration2_10;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已发悬赏详情
 */

public class XSInfoActivity extends BaseActivity {
    /**
     * Set to this in onCreate. It is the Context used by every dialog, toast and request callback
     * in this class.
     */
    private Activity activity;
    /**
     * The following views are filled in by getTaskInfo from the server's task detail; their
     * visibility also depends on the task status.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_quota)
    TextView tv_quota;
    @BindView(R.id.tv_catename)
    TextView tv_catename;
    @BindView(R.id.tv_pass_count)
    TextView tv_pass_count;
    @BindView(R.id.tv_passfail_count)
    TextView tv_passfail_count;
    @BindView(R.id.tv_baoming_count)
    TextView tv_baoming_count;
    /**
     * Shows "审核(n)" with the count from the detail and opens CheckActivity with request code 1.
     * getTaskInfo makes it visible only in the task_ok and task_reported states.
     */
    @BindView(R.id.tv_check)
    TextView tv_check;
    /**
     * Hosts the action buttons for the current status. getTaskInfo replaces its adapter each time
     * it succeeds for a status that has buttons.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Tapping it opens EditXSActivity with request code 2.
     */
    @BindView(R.id.layout_edit)
    RelativeLayout layout_edit;
    /**
     * Holds the counter views. It is hidden for task_in and task_fail and shown for the other
     * handled statuses.
     */
    @BindView(R.id.layout_count)
    LinearLayout layout_count;
    /**
     * These three views open the day, price and quota input dialogs through onClick.
     */
    @BindView(R.id.tv_add_day)
    TextView tv_add_day;
    @BindView(R.id.tv_add_price)
    TextView tv_add_price;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;

    /**
     * The entry passed in the intent under "xs". Only its id is read, and that id is the key for
     * every task request sent from this screen.
     */
    private XSListBean xsListBean;
    /**
     * The latest task detail from getTaskInfo. It stays null until the first successful load.
     * showPromote and showRedPack read its info id as task_id.
     */
    private TaskInfoBean xsInfo;
    /**
     * One progress dialog shared by most requests. Every request that shows it dismisses it in
     * both the success and failure callbacks, or in the follow-up call it starts.
     */
    private ProgressDialog progressDialog;

    /**
     * Replaced on each successful detail load for a status that has buttons. Each button position
     * maps to one dialog.
     */
    private XSInfoBtnAdapter btnAdapter;

    /**
     * Order of steps: layout, title bar, progress dialog, detail load, wallet load, grid setup,
     * click wiring, and finally registering the WeChat result receiver.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsinfo);
        activity = this;

        setOnTitle("悬赏详情");
        setIBtnLeft(R.drawable.back);

        // Created before getTaskInfo because getTaskInfo shows it immediately.
        progressDialog=new ProgressDialog(activity,"");

        // The detail is loaded only when the intent carried the entry; otherwise the views keep
        // their layout defaults.
        xsListBean = (XSListBean) getIntent().getSerializableExtra("xs");
        if (xsListBean != null) {
            getTaskInfo();
        }

        // Runs whether or not the entry exists, so showPayWay has a wallet balance ready. Until
        // this returns, showPayWay treats the balance as 0.
        getMoney();

        // Replaces the layout parameters so the grid's height wraps its content. Together with
        // nested scrolling disabled below, the grid takes the height of all its rows instead of
        // scrolling on its own.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);

        // Two columns. For example, the four task_ok buttons fill two rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new GridDividerItemDecoration2_10(activity));
        recyclerView.setNestedScrollingEnabled(false);

        // Passing this works because the class overrides onClick from BaseActivity; the routing is
        // done by view identity there.
        tv_check.setOnClickListener(this);
        layout_edit.setOnClickListener(this);
        tv_add_number.setOnClickListener(this);
        tv_add_price.setOnClickListener(this);
        tv_add_day.setOnClickListener(this);

        //监听微信任务支付回调
        IntentFilter filter = new IntentFilter();
        // Must match the action used by whoever broadcasts the WeChat payment result. The receiver
        // checks only this action and the "errcode" extra.
        filter.addAction("wx_pay_callback");
        registerReceiver(myBroadcastReceiver, filter);
    }

    /**
     * The call to super comes first so BaseActivity can handle its own views. The branches then
     * compare the clicked view by identity. The edit screen uses request code 2 and the review
     * screen uses 1; onActivityResult refreshes only for code 1.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == layout_edit) {
            startActivityForResult(new Intent(activity, EditXSActivity.class).putExtra("id", xsListBean.getId() + ""), 2);
        } else if (view == tv_add_day) {
            showAddDay();
        } else if (view == tv_add_price) {
            showAddPrice();
        } else if (view == tv_add_number) {
            showAddNumber();
        }else if (view == tv_check){
            startActivityForResult(new Intent(activity, CheckActivity.class).putExtra("xs_id",xsListBean.getId()+""), 1);
        }
    }

    /**
     * 推广悬赏
     *
     * @param list
     */
    private boolean is1 = false, is4 = false;
    /**
     * The list comes from getSys. The entry with id "9" gives price1 and the entry with id "12"
     * gives price4. A missing entry or a blank value shows "0". For example, id "9" with value "5"
     * shows "5元/1次".
     */
    private void showPromote(List<SystemDataBean> list) {
        String price4 = "0", price1 = "0";
        // If an id appears more than once, the later entry overwrites the earlier one.
        for(int i=0;i<list.size();i++){
            if (list.get(i).getId().equals("9")){
                price1= AppUtils.checkBlankSpace(list.get(i).getValue()) ?"0":list.get(i).getValue();
            }else if(list.get(i).getId().equals("12")){
                price4= AppUtils.checkBlankSpace(list.get(i).getValue()) ?"0":list.get(i).getValue();
            }
        }

        // Reset because the previous dialog may have left them true.
        is1 = false;
        is4 = false;
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_remote, null, false);
        Dialog dialog = MyDialog.myBottomDialog(activity, dialog_view);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_1 = dialog_view.findViewById(R.id.tv_1);
        TextView tv_4 = dialog_view.findViewById(R.id.tv_4);
        TextView tv_price1 = dialog_view.findViewById(R.id.tv_price1);
        TextView tv_price4 = dialog_view.findViewById(R.id.tv_price4);
        LinearLayout layout_1 = dialog_view.findViewById(R.id.layout_1);
        LinearLayout layout_4 = dialog_view.findViewById(R.id.layout_4);
        LinearLayout layout_up1 = dialog_view.findViewById(R.id.layout_up1);
        LinearLayout layout_up4 = dialog_view.findViewById(R.id.layout_up4);
        ImageView iv_1 = dialog_view.findViewById(R.id.iv_1);
        ImageView iv_4 = dialog_view.findViewById(R.id.iv_4);
        tv_price1.setText(price1 + "元/1次");
        tv_price4.setText(price4 + "元/1次");

        //判断是否推广
        LinearLayout layout_choose_all = dialog_view.findViewById(R.id.layout_choose_all);
        ImageView iv_choose_all = dialog_view.findViewById(R.id.iv_choose_all);

        // Select-all only turns on the options not yet promoted (flag not "1"), which are the same
        // rows left visible below. It never clears anything, so a second tap leaves the selection
        // as it is.
        layout_choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                if (xsInfo!=null&&xsInfo.getOther()!=null) {
                    if (!xsInfo.getOther().getIs_topPage().equals("1")) {
                        is1 = true;
                        iv_1.setImageResource(R.drawable.icon_choose1_sel);
                    }
                    if (!xsInfo.getOther().getIs_topline().equals("1")) {
                        is4 = true;
                        iv_4.setImageResource(R.drawable.icon_choose1_sel);
                    }
                }
            }
        });

        // sum counts the promotion options still available. An option already set to "1" has both
        // of its rows hidden. When xsInfo or its other part is null, sum stays 0 and both rows
        // stay visible.
        int sum=0;
        if (xsInfo != null&&xsInfo.getOther()!=null) {
            if (xsInfo.getOther().getIs_topPage().equals("1")) {
                layout_up1.setVisibility(View.GONE);
                layout_1.setVisibility(View.GONE);
            }else {
                sum++;
            }
            if (xsInfo.getOther().getIs_topline().equals("1")) {
                layout_up4.setVisibility(View.GONE);
                layout_4.setVisibility(View.GONE);
            }else {
                sum++;
            }
        }

        TextView tv_dialog_remote=dialog_view.findViewById(R.id.tv_dialog_remote);
        // For example, is_topPage "1" and is_topline "0" give sum 1, so the choose-all row shows.
        // If both are "1", sum is 0 and only the tv_dialog_remote text shows.
        if (sum>0){
            tv_dialog_remote.setVisibility(View.GONE);
            layout_choose_all.setVisibility(View.VISIBLE);
        }else {
            tv_dialog_remote.setVisibility(View.VISIBLE);
            layout_choose_all.setVisibility(View.GONE);
        }

        // tv_1 and layout_1 run the same toggle. The select-all icon shows as selected only while
        // both is1 and is4 are true.
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is1 = !is1;
                if (is1) {
                    iv_1.setImageResource(R.drawable.icon_choose1_sel);
                } else {
                    iv_1.setImageResource(R.drawable.icon_choose1);
                }
                //判断是否全选
                if (!is1) {
                    // Select-all looks selected exactly when is1 && is4. Here is1 is false, so it
                    // is cleared.
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                } else {
                    if (is4){
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    }else {
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                    }
                }
            }
        });
        layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is1 = !is1;
                if (is1) {
                    iv_1.setImageResource(R.drawable.icon_choose1_sel);
                } else {
                    iv_1.setImageResource(R.drawable.icon_choose1);
                }
                //判断是否全选
                if (!is1) {
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                } else {
                    if (is4){
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    }else {
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                    }
                }
            }
        });
        // The same toggle mirrored for option 4: tv_4 and layout_4 flip is4, and select-all
        // follows is1 && is4.
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is4 = !is4;
                if (is4) {
                    iv_4.setImageResource(R.drawable.icon_choose1_sel);
                } else {
                    iv_4.setImageResource(R.drawable.icon_choose1);
                }
                //判断是否全选
                if (!is4) {
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                } else {
                    if (is1){
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    }else {
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                    }
                }
            }
        });
        layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is4 = !is4;
                if (is4) {
                    iv_4.setImageResource(R.drawable.icon_choose1_sel);
                } else {
                    iv_4.setImageResource(R.drawable.icon_choose1);
                }
                //判断是否全选
                if (!is4) {
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                } else {
                    if (is1){
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    }else {
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                    }
                }
            }
        });
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // With neither flag set, confirm only closes the dialog. Otherwise each selected option is
        // sent as 1 and unselected ones are left out of the map.
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is1 || is4) {
                    HashMap<String, Object> map = new HashMap<>();
                    // task_id comes from the loaded detail, not from xsListBean.
                    map.put("task_id", xsInfo.getInfo().getId());
                    if (is1) {
                        map.put("is_topPage", 1);
                    }
                    if (is4) {
                        map.put("is_topline", 1);
                    }

                    progressDialog.show();
                    // The second argument is 1 here, as for every action request in this class;
                    // the three read requests pass 0.
                    RequestManager.getInstance(activity).requestAsyn("api/Reward/addTaskSet", 1, map, new ReqCallBack<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            // The server message is toasted whatever the code. On 200 the dialog
                            // closes, and if data is present its order id and price open the
                            // payment dialog.
                            BaseRequestInfo<PayBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PayBean>>() {
                            });
                            MyToast.showCenterShort(activity, info.getMsg() + "");
                            if (info.getRet() == 200) {
                                if (info.getData() != null) {
                                    showPayWay(info.getData().getOrder_id(), info.getData().getOrder_price());
                                }
                                dialog.dismiss();
                            }
                            // Dismissed after showPayWay may already be on screen, so the spinner
                            // does not cover the payment choice.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 发红包
     */
    private void showRedPack() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_redpack, null, false);
        Dialog dialog = MyDialog.myBottomDialog(activity, dialog_view);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);
        EditText et_dialog_money = dialog_view.findViewById(R.id.et_dialog_money);
        EditText et_dialog_num = dialog_view.findViewById(R.id.et_dialog_num);
        EditText et_dialog_txt = dialog_view.findViewById(R.id.et_dialog_txt);

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 现金
                 */
                String money = AppUtils.checkBlankSpace(et_dialog_money.getText().toString()) ? "0" : et_dialog_money.getText().toString();

                // Money is checked before the count, and the first failure returns, so only one
                // toast appears.
                try {
                    if (Float.parseFloat(money) <= 0) {
                        MyToast.showCenterShort(activity, "请输入大于0的推广红包金额");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的推广红包金额");
                    return;
                }

                /**
                 * 个数  悬赏 NUM
                 */
                String num = AppUtils.checkBlankSpace(et_dialog_num.getText().toString()) ? "0" : et_dialog_num.getText().toString();

                try {
                    // The parsed count is boxed and unboxed again before the comparison. Values
                    // outside int range throw and land in the catch block.
                    if (Integer.valueOf(Integer.parseInt(num)) <= 0) {
                        MyToast.showCenterShort(activity, "请输入大于0的红包数量");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的红包数量");
                    return;
                }

                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", xsInfo.getInfo().getId());
                // The raw field text is sent, not the parsed number. For example, "05" passes as 5
                // but is sent as "05".
                map.put("total_fee", et_dialog_money.getText().toString());
                map.put("total_num", et_dialog_num.getText().toString());
                // A blank note is replaced by the default message before sending.
                map.put("coupon_msg", AppUtils.checkBlankSpace(et_dialog_txt.getText().toString()) ? "完成悬赏领取大大红包" : et_dialog_txt.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/coupon/sendTaskCoupon", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // Unlike the other paid actions, the server message is toasted only when
                        // the code is not 200.
                        BaseRequestInfo<PayBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PayBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                showPayWay(info.getData().getOrder_id(), info.getData().getOrder_price());
                            }
                            dialog.dismiss();
                        } else {
                            MyToast.showCenterShort(activity, info.getMsg() + "");
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 退款
     */
    private void showRefund() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_tishi, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = dialog_view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        tv_dialog_name.setText("提示");
        // Set as a hint, which a TextView shows while its text is empty. The same pattern is used
        // in the other tishi dialogs.
        tv_dialog_title.setHint("退款必须在没有审核的情况下（如果此时有报名的先暂停,等待报了名规定时间內的提交完成审核.对于被举报和没通过的,客服介入处理完成三个工作日完成退款");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getTaskInfo();
            }
        });
    }

    /**
     * 暂停悬赏
     */
    private void showPause() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_tishi, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = dialog_view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("暂停后该悬赏将停止展示");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on confirm sends a new request, because the dialog closes only on
                // success.
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", xsListBean.getId());

                RequestManager.getInstance(activity).requestAsyn("api/task/stopTask", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            getTaskInfo();
                            dialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 增加名额
     */
    private void showAddNumber() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_username, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        EditText et_dialog_title = dialog_view.findViewById(R.id.et_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        et_dialog_title.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_dialog_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        tv_dialog_name.setText("增加名额");
        et_dialog_title.setHint("输入想要增加的人数");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank becomes "0" and is rejected by the > 0 check below.
                String num = AppUtils.checkBlankSpace(et_dialog_title.getText().toString()) ? "0" : et_dialog_title.getText().toString();

                try {
                    if (Integer.valueOf(Integer.parseInt(num)) <= 0) {
                        MyToast.showCenterShort(activity, "请输入正确的人数数量");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的人数数量");
                    return;
                }

                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", xsListBean.getId());
                // The text is sent as typed. For example, "0012" passes the check as 12 but is
                // sent as "0012".
                map.put("quota", et_dialog_title.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/task/addMenOrder", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo<PayBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PayBean>>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                showPayWay(info.getData().getOrder_id(), info.getData().getOrder_price());
                            }
                            dialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 增加单价
     */
    private void showAddPrice() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_username, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        EditText et_dialog_title = dialog_view.findViewById(R.id.et_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        // The decimal flag lets values like "0.5" through; the float check then accepts them
        // because they are above 0.
        et_dialog_title.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        tv_dialog_name.setText("增加单价");
        et_dialog_title.setHint("输入想要增加的赏金");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = AppUtils.checkBlankSpace(et_dialog_title.getText().toString()) ? "0" : et_dialog_title.getText().toString();

                try {
                    if (Float.parseFloat(num) <= 0) {
                        MyToast.showCenterShort(activity, "请输入正确的赏金金额");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的赏金金额");
                    return;
                }

                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", xsListBean.getId());
                map.put("unit_price", et_dialog_title.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/task/addPriceOrder", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo<PayBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PayBean>>() {
                        });

                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                showPayWay(info.getData().getOrder_id(), info.getData().getOrder_price());
                            }
                            dialog.dismiss();
                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 增加天数
     */
    private void showAddDay() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_username, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        EditText et_dialog_title = dialog_view.findViewById(R.id.et_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        et_dialog_title.setInputType(InputType.TYPE_CLASS_NUMBER);

        tv_dialog_name.setText("增加天数");
        et_dialog_title.setHint("输入想要增加的天数");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = AppUtils.checkBlankSpace(et_dialog_title.getText().toString()) ? "0" : et_dialog_title.getText().toString();

                try {
                    // Zero, negative or unparsable input shows the same toast and keeps the dialog
                    // open.
                    if (Integer.valueOf(Integer.parseInt(num)) <= 0) {
                        MyToast.showCenterShort(activity, "请输入正确的天数数量");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的天数数量");
                    return;
                }

                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", xsListBean.getId());
                map.put("day", et_dialog_title.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/task/taskAddDay", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            getTaskInfo();
                            dialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * 支付方式：1 余额  2 微信  3 支付宝
     */
    private int type = 1;
    /**
     * The last wallet from getMoney. It stays null until that request succeeds, and a failed
     * refresh keeps the old value.
     */
    private WalletBean wallet;
    /**
     * All amounts are held at two decimals, rounded down. For example, "12.349" becomes 12.34. The
     * third-party amounts start at 0.00 on every open.
     */
    private BigDecimal banlance, orderMoney, wechat, alipay;
    /**
     * Whether the balance is combined with WeChat or Alipay. It is set back to true each time
     * showPayWay opens.
     */
    private boolean isbalance = true;

    /**
     * Builds the payment sheet. It picks a default method by comparing the order with the balance,
     * shows the split between balance and the third-party method, and re-renders whenever the
     * method or the combine flag changes. The pay button passes a pay_way string to showPwd. For
     * example, balance 30.00 and order 50.00 give type 2 and a label of "余额支付：30.00,微信支付：20.00".
     */
    private void showPayWay(final String order_id, String money) {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_payway, null, false);
        final Dialog dialog = MyDialog.myBottomDialog(activity, dialog_view);
        TextView tv_money = dialog_view.findViewById(R.id.tv_money);
        TextView tv_pay_money = dialog_view.findViewById(R.id.tv_pay_money);
        TextView tv_dialog_balance = dialog_view.findViewById(R.id.tv_dialog_balance);
        TextView tv_pay = dialog_view.findViewById(R.id.tv_pay);
        final ImageView iv_dialog_choose = dialog_view.findViewById(R.id.iv_dialog_choose);
        final ImageView iv_choose_balance = dialog_view.findViewById(R.id.iv_choose_balance);
        final ImageView iv_choose_wechat = dialog_view.findViewById(R.id.iv_choose_wechat);
        final ImageView iv_choose_alipay = dialog_view.findViewById(R.id.iv_choose_alipay);
        ImageView iv_close = dialog_view.findViewById(R.id.iv_close);

        RelativeLayout layout_dialog_balance = dialog_view.findViewById(R.id.layout_dialog_balance);
        LinearLayout layout_dialog_wx = dialog_view.findViewById(R.id.layout_dialog_wx);
        LinearLayout layout_dialog_alipay = dialog_view.findViewById(R.id.layout_dialog_alipay);

        // A missing wallet or a blank recharge_wallet counts as a balance of 0.
        String b = wallet == null || AppUtils.checkBlankSpace(wallet.getRecharge_wallet()) ? "0" : wallet.getRecharge_wallet();
        banlance = new BigDecimal(b).setScale(2, BigDecimal.ROUND_DOWN);
        orderMoney = new BigDecimal(AppUtils.checkBlankSpace(money) ? "0" : money).setScale(2, BigDecimal.ROUND_DOWN);
        wechat = new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN);
        alipay = new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN);

        // The comparison converts the two-decimal strings to floats. An order above the balance
        // preselects WeChat; an equal or smaller order preselects balance.
        if (Float.parseFloat(orderMoney.toString()) > Float.parseFloat(banlance.toString())) {
            type = 2;
        } else {
            type = 1;
        }

        // Because the flag is reset right here, the check below always takes its selected-icon
        // branch on open.
        isbalance = true;
        tv_dialog_balance.setText("您的余额(" + banlance + "元)");
        tv_money.setText("支付金额: " + money);
        if (isbalance) {
            iv_dialog_choose.setImageResource(R.drawable.icon_choose2_sel);
        } else {
            iv_dialog_choose.setImageResource(R.drawable.icon_choose2);
        }
        // At this point type is 1 or 2 from the comparison above; the last branch applies only
        // when type is 3.
        if (type == 1) {
            iv_choose_balance.setImageResource(R.drawable.icon_choose3_sel);
            iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
            iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
            tv_pay_money.setText("余额支付：" + orderMoney);
        } else if (type == 2) {
            iv_choose_balance.setImageResource(R.drawable.icon_choose3);
            iv_choose_wechat.setImageResource(R.drawable.icon_choose3_sel);
            iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
            if (isbalance) {
                // The third-party share is 0 when the order is below the balance, and order minus
                // balance otherwise. For example, order 50.00 and balance 30.00 give 20.00, while
                // order 10.00 and balance 30.00 give 0.00.
                wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString())
                        ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);

                // The balance share shown is the smaller of order and balance. Order 50.00 with
                // balance 30.00 shows 30.00; order 10.00 shows 10.00.
                tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney)
                        + ",微信支付：" + wechat);
            } else {
                wechat = orderMoney;
                tv_pay_money.setText("微信支付：" + wechat);
            }
        } else {
            iv_choose_balance.setImageResource(R.drawable.icon_choose3);
            iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
            iv_choose_alipay.setImageResource(R.drawable.icon_choose3_sel);
            if (isbalance) {
                alipay = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString())
                        ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);

                tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney)
                        + ",支付宝支付：" + alipay);
            } else {
                alipay = orderMoney;
                tv_pay_money.setText("支付宝支付：" + alipay);
            }
        }

        // Choosing balance shows the full order as paid from balance. No sufficiency check is made
        // here, and isbalance is left unchanged.
        layout_dialog_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                iv_choose_balance.setImageResource(R.drawable.icon_choose3_sel);
                iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
                tv_pay_money.setText("余额支付：" + orderMoney);
            }
        });
        // Recomputes the WeChat share with the current isbalance. Without the combine flag, the
        // whole order goes to WeChat.
        layout_dialog_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                iv_choose_wechat.setImageResource(R.drawable.icon_choose3_sel);
                iv_choose_alipay.setImageResource(R.drawable.icon_choose3);

                if (isbalance) {
                    wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString())
                            ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);

                    tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney)
                            + ",微信支付：" + wechat);
                } else {
                    wechat = orderMoney;
                    tv_pay_money.setText("微信支付：" + wechat);
                }
            }
        });
        // Mirrors the WeChat row for Alipay, storing the share in alipay instead of wechat.
        layout_dialog_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                iv_choose_alipay.setImageResource(R.drawable.icon_choose3_sel);
                if (isbalance) {
                    alipay = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString())
                            ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);

                    tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney)
                            + ",支付宝支付：" + alipay);
                } else {
                    alipay = orderMoney;
                    tv_pay_money.setText("支付宝支付：" + alipay);
                }
            }
        });
        // Flips the combine flag and re-renders the currently selected method. For type 1 the
        // label stays the full order, since the flag does not change a balance-only payment.
        iv_dialog_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbalance = !isbalance;
                if (isbalance) {
                    iv_dialog_choose.setImageResource(R.drawable.icon_choose2_sel);
                } else {
                    iv_dialog_choose.setImageResource(R.drawable.icon_choose2);
                }

                if (type == 1) {
                    iv_choose_balance.setImageResource(R.drawable.icon_choose3_sel);
                    iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                    iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
                    tv_pay_money.setText("余额支付：" + orderMoney);
                } else if (type == 2) {
                    iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                    iv_choose_wechat.setImageResource(R.drawable.icon_choose3_sel);
                    iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
                    if (isbalance) {
                        wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString())
                                ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);

                        tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney)
                                + ",微信支付：" + wechat);
                    } else {
                        wechat = orderMoney;
                        tv_pay_money.setText("微信支付：" + wechat);
                    }
                } else {
                    iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                    iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                    iv_choose_alipay.setImageResource(R.drawable.icon_choose3_sel);
                    if (isbalance) {
                        alipay = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString())
                                ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);

                        tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney)
                                + ",支付宝支付：" + alipay);
                    } else {
                        alipay = orderMoney;
                        tv_pay_money.setText("支付宝支付：" + alipay);
                    }
                }
            }
        });
        /**
         * 立即支付
         */
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    showPwd(order_id, "pay_account");
                } else if (type == 2) {
                    if (Float.parseFloat(wechat.toString()) <= 0) {
                        MyToast.showCenterShort(activity, "余额充足，请选择余额支付");
                        return;
                    }
                    if (isbalance) {
                        showPwd(order_id, "pay_wechat_account");
                    } else {
                        showPwd(order_id, "pay_wechat");
                    }
                } else {
                    if (Float.parseFloat(alipay.toString()) <= 0) {
                        MyToast.showCenterShort(activity, "余额充足，请选择余额支付");
                        return;
                    }
                    if (isbalance) {
                        showPwd(order_id, "pay_alipay_account");
                    } else {
                        showPwd(order_id, "pay_alipay");
                    }
                }
                // The sheet closes only after showPwd has opened the password dialog.
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param order_id     订单id
     * @param type         支付方式
     *                     余额支付  pay_account
     *                     微信支付  pay_wechat
     *                     支付宝支付  pay_alipay
     *                     余额+微信  pay_wechat_account
     *                     余额+支付宝 pay_alipay_account
     */
    private void showPwd(final String order_id, final String type) {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_paypwd, null, false);
        final Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);

        final PwdInputView inputView = (PwdInputView) dialog_view.findViewById(R.id.pwd_dialog);
        inputView.setComparePassword("", new PwdInputView.onPasswordListener() {
            @Override
            public void onDifference() {
                progressDialog.show();

                HashMap<String, Object> map = new HashMap<>();
                map.put("password", inputView.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/order/checkPayPwd", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        if (info.getRet() == 200) {
                            // The progress dialog is left showing here on purpose; pay's callbacks
                            // dismiss it. On a rejected password it is dismissed right away and
                            // the password dialog stays open for another try.
                            pay(order_id, type);
                            dialog.dismiss();
                        } else {
                            MyToast.showCenterShort(activity, info.getMsg() + "");
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onEqual(String password) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 支付宝支付结果
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, here the thread
     * constructing the activity. The result from the background pay thread therefore runs its
     * toasts and refreshes there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals handles a null status, so any status other than "9000",
                    // null included, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.showCenterShort(activity, "支付成功");
                        //支付成功
                        getMoney();
                        getTaskInfo();
                    } else {
                        //支付失败
                        MyToast.showCenterShort(activity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * @param orderId 订单id
     * @param type    支付方式
     */
    private void pay(String orderId, final String type) {
        /**
         * 订单状态
         */
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("pay_way", type);
        RequestManager.getInstance(activity).requestAsyn("api/order/checkOrder", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Parsed once without a data type to read ret, then again with the type that
                // matches the method, because the data shape differs by method.
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    if (type.equals("pay_wechat") || type.equals("pay_wechat_account")) {
                        /**
                         * 微信支付
                         */
                        final BaseRequestInfo<OrderWxCode> code = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderWxCode>>() {
                        });
                        if (code.getData() != null) {
                            if (code.getData().getCode() != null) {
                                // Every field is copied as the server returned it into the SDK
                                // request. A null data or null code shows "支付失败" instead of
                                // sending anything.
                                PayReq request = new PayReq();
                                request.appId = code.getData().getCode().getAppid();
                                request.partnerId = code.getData().getCode().getPartnerid();
                                request.prepayId = code.getData().getCode().getPrepayid();
                                request.packageValue = code.getData().getCode().getPack();
                                request.nonceStr = code.getData().getCode().getNoncestr();
                                request.timeStamp = code.getData().getCode().getTimestamp();
                                request.sign = code.getData().getCode().getSign();
                                MyApplication.iwxapi.sendReq(request);
                            } else {
                                MyToast.showCenterShort(activity, "支付失败");
                            }
                        } else {
                            MyToast.showCenterShort(activity, "支付失败");
                        }
                    } else if (type.equals("pay_alipay") || type.equals("pay_alipay_account")) {
                        /**
                         * 阿里支付
                         */
                        final BaseRequestInfo<OrderAlipayCode> code = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderAlipayCode>>() {
                        });
                        if (code.getData() != null) {
                            if (code.getData().getCode() != null) {
                                // payV2 runs off the calling thread; its result map is wrapped in
                                // a Message and passed back through mHandler.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        Map<String, String> result = alipay.payV2(code.getData().getCode(), true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                MyToast.showCenterShort(activity, "支付失败");
                            }
                        } else {
                            MyToast.showCenterShort(activity, "支付失败");
                        }
                    } else {
                        MyToast.showCenterShort(activity, "支付成功");
                        getMoney();
                        getTaskInfo();
                    }
                } else {
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                }
                // Reached on every success path, including the one started by showPwd. The spinner
                // therefore closes whether the payment finished here or was handed to an SDK.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Receives the WeChat payment outcome registered in onCreate. Code 0 refreshes the wallet and
     * detail, -2 shows the cancel toast, and anything else shows the error toast.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wx_pay_callback")) {
                // A broadcast without "errcode" reads as -1 and shows "支付错误".
                int code = intent.getIntExtra("errcode", -1);
                if (code == 0) {
                    MyToast.showCenterShort(activity, "支付成功");
                    //支付成功
                    getMoney();
                    getTaskInfo();
                } else if (code == -2) {
                    MyToast.showCenterShort(activity, "支付取消");
                } else {
                    MyToast.showCenterShort(activity, "支付错误");
                }
            }
        }
    };


    /**
     * 获取任务详情
     */
    private void getTaskInfo() {
        progressDialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", xsListBean.getId());
        map.put("uid", DBSharedPreferences.getPreferences().getResultString("uid", ""));

        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/taskInfo", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<TaskInfoBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<TaskInfoBean>>() {
                });
                // When either condition fails, all views and xsInfo keep their previous values and
                // only the spinner closes.
                if (info.getRet() == 200 && info.getData() != null) {
                    xsInfo = info.getData();

                    TaskInfoBean.Info info_detail = xsInfo.getInfo();
                    if (info_detail != null) {
                        if (info_detail.getTask_status_id().equals("task_in")) {
                            //待审核
                            tv_check.setVisibility(View.GONE);
                            layout_count.setVisibility(View.GONE);
                            String[] s = {"退款(取消发布)"};
                            // The adapter reports the tapped position p, which indexes the array
                            // s. In task_ok, for example, p 2 is "暂停悬赏" and opens showPause.
                            btnAdapter = new XSInfoBtnAdapter(activity, s, new MyOnClickListener() {
                                @Override
                                public void onClickListener(View view, int p) {
                                    showRefund();
                                }
                            });
                            recyclerView.setAdapter(btnAdapter);
                        } else if (info_detail.getTask_status_id().equals("task_ok")) {
                            //进行中
                            tv_check.setVisibility(View.VISIBLE);
                            layout_count.setVisibility(View.VISIBLE);
                            String[] s = {"推广悬赏", "发红包", "暂停悬赏", "退款(取消发布)"};
                            btnAdapter = new XSInfoBtnAdapter(activity, s, new MyOnClickListener() {
                                @Override
                                public void onClickListener(View view, int p) {
                                    if (p == 0) {
                                        // Promotion first fetches current prices through getPrice
                                        // and opens the dialog only after they arrive.
                                        getPrice();
                                    } else if (p == 1) {
                                        showRedPack();
                                    } else if (p == 2) {
                                        showPause();
                                    } else if (p == 3) {
                                        showRefund();
                                    }
                                }
                            });
                            recyclerView.setAdapter(btnAdapter);
                        } else if (info_detail.getTask_status_id().equals("task_fail")) {
                            //审核失败
                            tv_check.setVisibility(View.GONE);
                            layout_count.setVisibility(View.GONE);
                            String[] s = {"申请复审", "退款(取消发布)"};
                            btnAdapter = new XSInfoBtnAdapter(activity, s, new MyOnClickListener() {
                                @Override
                                public void onClickListener(View view, int p) {
                                    if (p == 0) {
                                        showRecoveryApply();
                                    } else if (p == 1) {
                                        showRefund();
                                    }
                                }
                            });
                            recyclerView.setAdapter(btnAdapter);
                        } else if (info_detail.getTask_status_id().equals("task_pause")) {
                            //暂停
                            tv_check.setVisibility(View.GONE);
                            layout_count.setVisibility(View.VISIBLE);
                            String[] s = {"恢复悬赏", "退款(取消发布)"};
                            btnAdapter = new XSInfoBtnAdapter(activity, s, new MyOnClickListener() {
                                @Override
                                public void onClickListener(View view, int p) {
                                    if (p == 0) {
                                        showReSume();
                                    } else if (p == 1) {
                                        showRefund();
                                    }
                                }
                            });
                            recyclerView.setAdapter(btnAdapter);
                        } else if (info_detail.getTask_status_id().equals("task_complete")) {
                            //已完成
                            tv_check.setVisibility(View.GONE);
                            layout_count.setVisibility(View.VISIBLE);

                        } else if (info_detail.getTask_status_id().equals("task_refund")) {
                            tv_check.setVisibility(View.GONE);
                            layout_count.setVisibility(View.VISIBLE);

                        } else if (info_detail.getTask_status_id().equals("task_refund_done")) {
                            tv_check.setVisibility(View.GONE);
                            layout_count.setVisibility(View.VISIBLE);

                        } else if (info_detail.getTask_status_id().equals("task_reported")) {
                            //被举报
                            tv_check.setVisibility(View.VISIBLE);
                            layout_count.setVisibility(View.VISIBLE);
                            String[] s = {"退款(取消发布)"};
                            btnAdapter = new XSInfoBtnAdapter(activity, s, new MyOnClickListener() {
                                @Override
                                public void onClickListener(View view, int p) {
                                    showRefund();
                                }
                            });
                            recyclerView.setAdapter(btnAdapter);
                        }

                        // Blank fields fall back to "0" for the unit price and to an empty string
                        // for the title, quota and category.
                        tv_unit_price.setText("悬赏单价: " + (AppUtils.checkBlankSpace(info_detail.getUnit_price_do()) ? "0" : info_detail.getUnit_price_do()) + "元");
                        tv_title.setText(AppUtils.checkBlankSpace(info_detail.getTask_title()) ? "" : info_detail.getTask_title());
                        tv_quota.setText("剩余名额: " + (AppUtils.checkBlankSpace(info_detail.getLeft_num()) ? "" : info_detail.getLeft_num()));
                        tv_catename.setText(AppUtils.checkBlankSpace(info_detail.getCate_name()) ? "" : info_detail.getCate_name());
                    }

                    // A blank countTask becomes "0" before it is passed to AppUtils.secToTime.
                    tv_time.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(xsInfo.getCountTask()) ? "0" : xsInfo.getCountTask()));
                    TaskInfoBean.Other other = xsInfo.getOther();
                    if (other != null) {
                        // Counts come from the other part of the detail. If that part is missing,
                        // the counters keep their previous text.
                        tv_pass_count.setText(AppUtils.checkBlankSpace(other.getComplete_num()) ? "0" : other.getComplete_num());
                        tv_passfail_count.setText(AppUtils.checkBlankSpace(other.getFail_num()) ? "0" : other.getFail_num());
                        tv_baoming_count.setText(AppUtils.checkBlankSpace(other.getEnroll_num()) ? "0" : other.getEnroll_num());
                        tv_check.setText("审核(" + (AppUtils.checkBlankSpace(other.getAuth_num()) ? "0" : other.getAuth_num()) + ")");
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取推广价格
     */
    private void getPrice() {
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {

                BaseRequestListInfo<SystemDataBean> info2 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info2.getRet() == 200 && info2.getData() != null) {
                    showPromote(info2.getData());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * 申请复审
     */
    private void showRecoveryApply() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_tishi, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = dialog_view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("申请复审后该悬赏将进入后台审核库等待审核");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", xsListBean.getId());

                RequestManager.getInstance(activity).requestAsyn("api/reward/applyMore", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            getTaskInfo();
                            dialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 重新进行
     */
    private void showReSume() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_tishi, null, false);
        Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = dialog_view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = dialog_view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);

        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("恢复悬赏后该悬赏将继续展示");

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", xsListBean.getId());

                RequestManager.getInstance(activity).requestAsyn("api/reward/inTask", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            getTaskInfo();
                            dialog.dismiss();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 获取钱包详情
     */
    private void getMoney() {
        RequestManager.getInstance(activity).requestAsyn("api/user/myWallet", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<WalletBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<WalletBean>>() {
                });
                if (info.getRet() == 200 && info.getData() != null) {
                    wallet = info.getData();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }


    /**
     * Closes this screen after BaseActivity handles the back icon.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    /**
     * Pairs with registerReceiver in onCreate. Every instance that registered must unregister
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Request code 1 comes from the review screen and reloads the detail. Independently, a result
     * code of 1 from either child screen, edit or review, closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1&&xsListBean!=null) {
            getTaskInfo();
        }
        if (resultCode == 1) {
            finish();
        }
    }
}
