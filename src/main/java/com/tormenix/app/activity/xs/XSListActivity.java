/*
 * Shows the signed-in user's own reward tasks in a paged, pull-to-refresh list and offers per-task
 * actions picked by each task's status string: edit, pause, resume, refund, delete, copy, add
 * days, add quota, raise the unit price, buy promotion, send red packets and schedule refreshes.
 * Most actions post to the server through RequestManager and, on a 200 reply, reset page to 1,
 * clear xsLists and call getXSList, so the list is always rebuilt from the first page. Actions
 * that cost money return an order id and price that flow into showPayWay, then showPwd, then pay,
 * which settles the order from the balance or hands it to the WeChat or Alipay SDK. Results from
 * those SDKs come back through mHandler for Alipay and the registered broadcast receiver for
 * WeChat, and both end in the same wallet refresh and list reload.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tormenix.app.R;
import com.tormenix.app.adapter.DingDianAdapter;
import com.tormenix.app.adapter.XSListAdapter;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.DingDianBean;
import com.tormenix.app.bean.OrderAlipayCode;
import com.tormenix.app.bean.OrderWxCode;
import com.tormenix.app.bean.PayBean;
import com.tormenix.app.bean.PayResult;
import com.tormenix.app.bean.PublishResultBea;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.bean.WalletBean;
import com.tormenix.app.bean.XSListBean;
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
import com.tormenix.app.weight.wheelviewlibrary.SelectDateHMDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectDefineDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 悬赏列表
 */
public class XSListActivity extends BaseActivity {

    /**
     * Pull-down triggers a full reload and pull-up asks for the next page; the layout's "no more
     * data" flag is set by getXSList after each page arrives.
     */
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Held so the many anonymous listeners and callbacks below can reach the activity as a Context
     * without writing XSListActivity.this.
     */
    private Activity activity;
    /**
     * One spinner shared by every request in the screen; in the password-then-pay chain, showPwd
     * shows it and pay is the one that dismisses it on success.
     */
    private ProgressDialog progressDialog;
    /**
     * One-based page number; getXSList turns it into a row offset, and every reload path sets it
     * back to 1 before clearing the list.
     */
    private int page = 1;
    /**
     * Rows per request; it is also the threshold getXSList uses to decide whether another page can
     * exist.
     */
    private int pagesize = 20;
    /**
     * The adapter holds this same list object, and every row listener indexes into it by position,
     * so it must be cleared and the adapter notified before a reload starts appending again.
     */
    private List<XSListBean> xsLists = new ArrayList<>();
    private XSListAdapter adapter;//悬赏适配器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xslist);
        activity = this;

        setOnTitle("悬赏列表");
        setIBtnLeft(R.drawable.back);

        // Created once with an empty message and reused for every request on this screen.
        progressDialog = new ProgressDialog(activity, "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives a row-tap listener followed by ten button listeners; each button
        // listener re-reads the tapped task's status and dispatches to a different action, and a
        // status not named in a listener makes that button do nothing.
        adapter = new XSListAdapter(activity, xsLists, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Tapping a row opens the detail screen, passing the numeric task id as a string
                // extra named "id".
                startActivity(new Intent(activity, XSViewActivity.class).putExtra("id", xsLists.get(position).getId() + ""));
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // First button: edit for task_wait_pay, task_in, task_copy or task_fail; resume
                // for task_pause; delete for task_refund_done or task_reported; refund for
                // task_lower or task_under; promotion purchase for task_ok.
                if (xsLists.get(position).getTask_status_id().equals("task_wait_pay") ||
                        xsLists.get(position).getTask_status_id().equals("task_in") ||
                        xsLists.get(position).getTask_status_id().equals("task_copy") ||
                        xsLists.get(position).getTask_status_id().equals("task_fail")) {
                    // Request code 1 is shared by every screen launched from here, and
                    // onActivityResult reloads the list whenever code 1 returns.
                    startActivityForResult(new Intent(activity, EditXSActivity.class).putExtra("id", xsLists.get(position).getId() + ""), 1);
                } else if (xsLists.get(position).getTask_status_id().equals("task_pause")) {
                    showReSume(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_refund_done") ||
                        xsLists.get(position).getTask_status_id().equals("task_reported")) {
                    showDel(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_lower") ||
                        xsLists.get(position).getTask_status_id().equals("task_under")) {
                    showRefund(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    // Promotion first fetches the system settings so the dialog can show current
                    // prices; the dialog opens only after that request succeeds.
                    getPrice(xsLists.get(position));
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Second button: pay the task's prepaid fee for task_wait_pay or task_copy; add
                // quota for task_in, task_fail, task_pause or task_ok; open the check screen for
                // task_under; copy the task for task_lower.
                if (xsLists.get(position).getTask_status_id().equals("task_wait_pay") ||
                        xsLists.get(position).getTask_status_id().equals("task_copy")) {
                    // The order id and prepaid fee from the row go straight into the
                    // payment-method dialog, skipping any server request to create an order.
                    showPayWay(xsLists.get(position).getOrder_id(), xsLists.get(position).getPrepaid_fee());
                } else if (xsLists.get(position).getTask_status_id().equals("task_in") ||
                        xsLists.get(position).getTask_status_id().equals("task_fail") ||
                        xsLists.get(position).getTask_status_id().equals("task_pause") ||
                        xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    showAddNumber(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_under")) {
                    startActivityForResult(new Intent(activity, CheckActivity.class).putExtra("xs_id", xsLists.get(position).getId() + ""), 1);
                } else if (xsLists.get(position).getTask_status_id().equals("task_lower")) {
                    checkPublish(xsLists.get(position).getId() + "");
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Third button: delete for task_wait_pay or task_copy; raise the unit price for
                // task_in, task_fail, task_pause or task_ok; open the check screen for task_lower.
                if (xsLists.get(position).getTask_status_id().equals("task_wait_pay") ||
                        xsLists.get(position).getTask_status_id().equals("task_copy")) {
                    showDel(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_in") ||
                        xsLists.get(position).getTask_status_id().equals("task_fail") ||
                        xsLists.get(position).getTask_status_id().equals("task_pause") ||
                        xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    showAddPrice(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_lower")) {
                    startActivityForResult(new Intent(activity, CheckActivity.class).putExtra("xs_id", xsLists.get(position).getId() + ""), 1);
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Fourth button: delete for task_lower; add days for task_ok, task_pause, task_in,
                // task_fail or task_copy. showAddDay takes the int id, unlike the string ids
                // passed elsewhere.
                if (xsLists.get(position).getTask_status_id().equals("task_lower")) {
                    showDel(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_ok") ||
                        xsLists.get(position).getTask_status_id().equals("task_pause") ||
                        xsLists.get(position).getTask_status_id().equals("task_in") ||
                        xsLists.get(position).getTask_status_id().equals("task_fail") ||
                        xsLists.get(position).getTask_status_id().equals("task_copy")) {
                    showAddDay(xsLists.get(position).getId());
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Fifth button: refund for task_fail, task_in or task_pause; a red-packet offer
                // for task_ok.
                if (xsLists.get(position).getTask_status_id().equals("task_fail") ||
                        xsLists.get(position).getTask_status_id().equals("task_in") ||
                        xsLists.get(position).getTask_status_id().equals("task_pause")) {
                    showRefund(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    showRedPack(xsLists.get(position).getId());
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Sixth button: check screen for task_ok, copy for task_pause; the seventh button
                // below swaps these two actions for the same statuses.
                if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    startActivityForResult(new Intent(activity, CheckActivity.class).putExtra("xs_id", xsLists.get(position).getId() + ""), 1);
                } else if (xsLists.get(position).getTask_status_id().equals("task_pause")) {
                    checkPublish(xsLists.get(position).getId() + "");
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Seventh button: copy for task_ok, check screen for task_pause.
                if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    checkPublish(xsLists.get(position).getId() + "");
                } else if (xsLists.get(position).getTask_status_id().equals("task_pause")) {
                    startActivityForResult(new Intent(activity, CheckActivity.class).putExtra("xs_id", xsLists.get(position).getId() + ""), 1);
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Eighth button: pause, only for task_ok; any other status ignores the tap.
                if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    showPause(xsLists.get(position).getId() + "");
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Ninth button: edit, only for task_ok, launched with request code 1 so the list
                // reloads on return.
                if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    startActivityForResult(new Intent(activity, EditXSActivity.class).putExtra("id", xsLists.get(position).getId() + ""), 1);
                }
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Tenth button: scheduled-refresh dialog, only for task_ok; the whole bean is
                // passed because the dialog reads its existing refresh times.
                if (xsLists.get(position).getTask_status_id().equals("task_ok")) {
                    showDingdian(xsLists.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The reload runs after a fixed two-second delay; finishRefresh is called right after the
        // request is sent, so the spinner stops before the data actually arrives.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Order inside the delayed block: page reset, list cleared and adapter notified
                // before getXSList, because getXSList appends rather than replaces.
                refreshlayout.getLayout().postDelayed(() -> {
                    page = 1;
                    xsLists.clear();
                    adapter.notifyDataSetChanged();
                    getXSList();
                    refreshlayout.finishRefresh();
                }, 2000);
            }
        });
        // Load-more also waits two seconds, then advances page so getXSList asks for the next
        // offset and appends its rows below the current ones.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(() -> {
                    page++;
                    getXSList();
                    refreshlayout.finishLoadmore();
                }, 2000);
            }
        });
        // The wallet is fetched up front so showPayWay has a balance to split against; until it
        // arrives, showPayWay treats the balance as 0.
        getMoney();
        getXSList();

        // Listens for the "wx_pay_callback" broadcast that reports the WeChat payment outcome;
        // registered here and unregistered in onDestroy, so the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_callback");
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    /**
     * Upper bound for scheduled refreshes, starting at 3; showDingdian overwrites it from the
     * settings entry with id "29" when that value parses as an int.
     */
    private int limitMax = 3;

    //定时刷新
    private void showDingdian(XSListBean xsListBean) {
        // Scheduled-refresh dialog: lists the task's existing refresh times, loads settings to
        // label the limit and price, and its add button asks for confirmation before opening the
        // time picker.
        View view = getLayoutInflater().inflate(R.layout.dialog_dingdian_refresh, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        RecyclerView rv_refresh_time = view.findViewById(R.id.rv_refresh_time);
        Button btn_add = view.findViewById(R.id.btn_add);
        TextView tv_price = view.findViewById(R.id.tv_price);
        rv_refresh_time.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The task's fresh entries are copied into a new list for the dialog's adapter; a null
        // fresh list gives an empty list instead of a crash.
        List<DingDianBean> list = new ArrayList<>();
        if (xsListBean.getFresh() != null) {
            list.addAll(xsListBean.getFresh());
        }
        rv_refresh_time.setAdapter(new DingDianAdapter(activity, list));

        // The settings request runs after the dialog is built, so the label is filled in
        // asynchronously and stays as laid out if the request fails.
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, new HashMap<>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Defaults used when the settings lack the relevant entries: price "0" and limit
                // "3".
                String price = "0";
                String num = "3";
                BaseRequestListInfo<SystemDataBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        for (int i = 0; i < info.getData().size(); i++) {
                            // Entry id "28" supplies the price and entry id "29" the limit; every
                            // matching entry is taken, so a later duplicate id overwrites an
                            // earlier one.
                            if (info.getData().get(i).getId().equals("28")) {
                                price = info.getData().get(i).getValue();
                            }
                            if (info.getData().get(i).getId().equals("29")) {
                                num = info.getData().get(i).getValue();
                                // When checkBlankSpace flags the limit it falls back to "3"; if
                                // the text still fails to parse, the exception is swallowed and
                                // limitMax keeps its previous value while the label shows the raw
                                // text.
                                if (AppUtils.checkBlankSpace(num)) {
                                    num = "3";
                                }
                                try {
                                    limitMax = Integer.parseInt(num);
                                } catch (Exception e) {

                                }
                            }
                        }
                        // The price part is dropped when checkBlankSpace flags it; for example num
                        // "5" and price "2" produce 限制：5次 followed by 单价：2元.
                        tv_price.setText("限制：" + num + "次" + (AppUtils.checkBlankSpace(price) ? "" : "    单价：" + price + "元"));
                    }
                } else {
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                }
                // Dismissed in both callbacks even though this method never shows the spinner, so
                // a spinner left open by another request is closed here too.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });

        // The add button opens a tip dialog on top; confirming closes both the tip and the refresh
        // dialog before the time picker appears, so only the picker remains.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
                Dialog dialog2 = MyDialog.myCenterDialog(activity, view);
                TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
                TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
                TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
                tv_dialog_name.setText("提示");
                tv_dialog_title.setHint("当任务修改、退款、下架、暂停或参与人数上限时定时刷新会失效哦");
                tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        dialog.dismiss();
                        showChooseHm(xsListBean);
                    }
                });
                tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
            }
        });
    }

    //选择时间
    private void showChooseHm(XSListBean xsListBean) {
        // The picker yields a time string that is posted with the task id. A 200 reply reloads the
        // wallet and list; 202 means the refresh needs paying, so the reply is re-read for an
        // order id and the user picks Alipay or WeChat; any other code shows the server message.
        new SelectDateHMDialog(new SelectInterface() {
            @Override
            public void selectedResult(String time) {
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", xsListBean.getId());
                map.put("time", time);

                RequestManager.getInstance(activity).requestAsyn("api/reward/refresh", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        progressDialog.dismiss();
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        if (info.getRet() == 200) {
                            MyToast.showCenterShort(activity, "添加成功");
                            getMoney();
                            page = 1;
                            xsLists.clear();
                            adapter.notifyDataSetChanged();
                            getXSList();
                        } else if (info.getRet() == 202) {
                            // The same JSON is parsed a second time with a typed data field so the
                            // PublishResultBea carrying the order id can be read.
                            BaseRequestInfo<PublishResultBea> info2 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PublishResultBea>>() {
                            });
                            if (info.getData() != null) {
                                PublishResultBea bea = info2.getData();
                                new SelectDefineDialog(activity, new SelectInterface() {
                                    @Override
                                    public void selectedResult(String s) {
                                        // Only the exact label "支付宝" chooses Alipay; any other
                                        // selection, including "微信", falls to the WeChat branch.
                                        if (s.equals("支付宝"))
                                            dingdianPay(bea.getOrder_id(), "pay_alipay");
                                        else
                                            dingdianPay(bea.getOrder_id(), "pay_wechat");
                                    }
                                }, new String[]{"支付宝", "微信"}).showDialog();
                            }
                        } else
                            MyToast.showCenterShort(activity, info.getMsg() + "");
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
            }
        }).showDateDialog(activity);
    }

    //定时刷新支付
    private void dingdianPay(String order_id, String pay_type) {
        // Pays a scheduled-refresh order directly with a third-party method, with no balance split
        // and no password step, unlike the showPayWay route; the request's reply carries the SDK
        // parameters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_way", pay_type);

        RequestManager.getInstance(activity).requestAsyn("api/order/checkOrder", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                progressDialog.dismiss();
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    // WeChat: the server's code object is copied field by field into a PayReq and
                    // handed to the shared WeChat API; the outcome arrives later through the
                    // "wx_pay_callback" broadcast.
                    if (pay_type.equals("pay_wechat")) {
                        BaseRequestInfo<OrderWxCode> info1 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderWxCode>>() {
                        });
                        if (info1.getData() != null) {
                            if (info1.getData().getCode() != null) {
                                PayReq payReq = new PayReq();
                                payReq.appId = info1.getData().getCode().getAppid();
                                payReq.partnerId = info1.getData().getCode().getPartnerid();
                                payReq.prepayId = info1.getData().getCode().getPrepayid();
                                payReq.packageValue = info1.getData().getCode().getPack();
                                payReq.nonceStr = info1.getData().getCode().getNoncestr();
                                payReq.timeStamp = info1.getData().getCode().getTimestamp();
                                payReq.sign = info1.getData().getCode().getSign();
                                MyApplication.iwxapi.sendReq(payReq);
                            } else
                                MyToast.showCenterShort(activity, "支付失败");
                        } else
                            MyToast.showCenterShort(activity, "支付失败");
                    } else if (pay_type.equals("pay_alipay")) {
                        // Alipay: the reply is re-parsed so that data.code holds the order string
                        // that PayTask.payV2 expects.
                        BaseRequestInfo<OrderAlipayCode> alipayInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderAlipayCode>>() {
                        });
                        if (alipayInfo.getData() != null) {
                            if (alipayInfo.getData().getCode() != null) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        Map<String, String> result = alipay.payV2(alipayInfo.getData().getCode(), true);

                                        // payV2 blocks until the user finishes in Alipay, so its
                                        // result map is wrapped in a Message tagged SDK_PAY_FLAG
                                        // and posted to mHandler, which handles it back on the
                                        // main thread.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else
                                MyToast.showCenterShort(activity, "支付失败");
                        } else
                            MyToast.showCenterShort(activity, "支付失败");
                    }
                } else
                    MyToast.showCenterShort(activity, info.getMsg() + "");
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    //复制悬赏前检测
    private void checkPublish(String id) {
        // Asks the server whether the user may publish a new reward before copying; only a 200
        // reply continues to copyTask, otherwise the server's message is shown.
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/reward/checkAddRewardCondition", 0, new HashMap<>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                progressDialog.dismiss();
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    copyTask(id);
                } else
                    MyToast.showCenterShort(activity, info.getMsg() + "");
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    //增加悬赏时间
    private void showAddDay(int id) {
        // Prompts for a number of extra days; the dialog stays open until a request returns 200,
        // so the user can correct the input after a rejection.
        View view = getLayoutInflater().inflate(R.layout.dialog_username, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        EditText et_dialog_title = view.findViewById(R.id.et_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        // Numeric input type only shapes the keyboard; the confirm handler still validates because
        // the text can be empty or too long for an int.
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
                try {
                    // Text flagged by checkBlankSpace becomes "0" and is rejected by the check
                    // below; non-numeric or int-overflowing text throws and is caught with the
                    // same toast. Example: "3" passes, "0" and "abc" are both rejected.
                    Integer num = Integer.valueOf(Integer.parseInt(AppUtils.checkBlankSpace(et_dialog_title.getText().toString()) ? "0" : et_dialog_title.getText().toString()));
                    if (num <= 0) {
                        MyToast.showCenterShort(activity, "请输入正确的天数数量");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的天数数量");
                    return;
                }
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                // The raw text is sent, not the parsed number, so "007" goes to the server exactly
                // as typed.
                map.put("day", et_dialog_title.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/task/taskAddDay", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // The server's message is toasted whatever the ret code, so success and
                        // failure both give feedback.
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            dialog.dismiss();
                            page = 1;
                            xsLists.clear();
                            adapter.notifyDataSetChanged();
                            getXSList();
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

    //复制悬赏
    private void copyTask(String id) {
        // Asks the server to copy the task; on success this screen closes and a new list screen
        // opens filtered by the "status" extra task_copy, which getXSList reads.
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestManager.getInstance(activity).requestAsyn("api/reward/copyReward", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, info.getMsg() + "");
                if (info.getRet() == 200) {
                    finish();
                    startActivityForResult(new Intent(activity, XSListActivity.class).putExtra("status", "task_copy"), 1);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    //暂停
    private void showPause(String id) {
        // Confirmation dialog for pausing; the request is sent only on confirm, and the dialog
        // closes only when the server returns 200.
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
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
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);

                // The task id goes under key "id" here, while refund and delete send the same id
                // under "task_id"; each endpoint has its own key.
                RequestManager.getInstance(activity).requestAsyn("api/task/stopTask", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            dialog.dismiss();
                            page = 1;
                            xsLists.clear();
                            adapter.notifyDataSetChanged();
                            getXSList();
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

    //恢复
    private void showReSume(String id) {
        // Same confirm-then-request shape as showPause, posting to the resume endpoint; on 200 the
        // dialog closes and the list reloads so the row shows its new status.
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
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
                map.put("id", id);

                RequestManager.getInstance(activity).requestAsyn("api/reward/inTask", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        MyToast.showCenterShort(activity, info.getMsg() + "");
                        if (info.getRet() == 200) {
                            dialog.dismiss();
                            page = 1;
                            xsLists.clear();
                            adapter.notifyDataSetChanged();
                            getXSList();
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

    //退款
    private void showRefund(String id) {
        // Shows the refund conditions as the dialog's hint text; confirming closes the dialog
        // before Refund runs, so the spinner is the only feedback while the request is out.
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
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
                Refund(id);
            }
        });
    }

    //退款
    private void Refund(String id) {
        // Posts the refund under key "task_id"; the server's message is always toasted and the
        // list reloads only on a 200 reply.
        progressDialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("task_id", id);
        RequestManager.getInstance(activity).requestAsyn("api/task/refundFee", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                MyToast.showCenterShort(activity, info.getMsg() + "");
                if (info.getRet() == 200) {
                    page = 1;
                    xsLists.clear();
                    adapter.notifyDataSetChanged();
                    getXSList();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    //红包
    private void showRedPack(int id) {
        // Bottom-sheet form for a task red packet: total amount, packet count and an optional
        // message; a valid form creates an order that then goes through showPayWay.
        View view = getLayoutInflater().inflate(R.layout.dialog_redpack, null);
        Dialog dialog = MyDialog.myBottomDialog(activity, view);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        EditText et_dialog_money = view.findViewById(R.id.et_dialog_money);
        EditText et_dialog_num = view.findViewById(R.id.et_dialog_num);
        EditText et_dialog_txt = view.findViewById(R.id.et_dialog_txt);
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The amount is parsed as a float for validation only; the typed text is what
                    // gets sent. Example: "0.5" passes, "" becomes "0" and is rejected with a
                    // toast.
                    float price = Float.parseFloat(AppUtils.checkBlankSpace(et_dialog_money.getText().toString()) ? "0" : et_dialog_money.getText().toString());
                    if (price <= 0) {
                        MyToast.showCenterShort(activity, "请输入大于0的推广红包金额");
                        return;
                    }
                    // The count must be a positive int; any parse exception in this block returns
                    // without a toast and leaves the form open.
                    Integer num = Integer.valueOf(Integer.parseInt(AppUtils.checkBlankSpace(et_dialog_num.getText().toString()) ? "0" : et_dialog_num.getText().toString()));
                    if (num <= 0) {
                        MyToast.showCenterShort(activity, "请输入大于0的红包数量");
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("task_id", id);
                map.put("total_fee", et_dialog_money.getText().toString());
                map.put("total_num", et_dialog_num.getText().toString());
                // When checkBlankSpace flags the message, a fixed default message is sent in its
                // place.
                map.put("coupon_msg", AppUtils.checkBlankSpace(et_dialog_txt.getText().toString()) ? "完成悬赏领取大大红包" : et_dialog_txt.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/coupon/sendTaskCoupon", 1, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // A 200 reply carries a PayBean whose order id and price open the payment
                        // dialog; the form closes whether or not data is present.
                        BaseRequestInfo<PayBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PayBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                showPayWay(info.getData().getOrder_id(), info.getData().getOrder_price());
                            }
                            dialog.dismiss();
                        } else
                            MyToast.showCenterShort(activity, info.getMsg() + "");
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

    //删除
    private void showDel(String id) {
        // Confirmation dialog for deletion; the dialog closes before delOrder runs, so cancelling
        // never reaches the server.
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setHint("确定删除此悬赏?");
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
                delOrder(id);
            }
        });
    }

    //删除
    private void delOrder(String id) {
        // Sends the delete under key "task_id"; a 200 reply reloads silently and only a failure
        // shows the server message.
        progressDialog.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("task_id", id);
        RequestManager.getInstance(activity).requestAsyn("api/reward/deleteTask", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    page = 1;
                    xsLists.clear();
                    adapter.notifyDataSetChanged();
                    getXSList();
                } else
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    private WalletBean wallet;//钱包

    /**
     * Loads the system settings and passes the whole list to showPromote; on failure or a non-200
     * reply nothing is shown at all.
     */
    private void getPrice(XSListBean xsListBean) {
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        showPromote(xsListBean, info.getData());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    //获取我的钱包余额信息
    private void getMoney() {
        // Refreshes the cached wallet; the field is replaced only when the reply is 200 with data,
        // so a failed refresh keeps the previous balance.
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/user/myWallet", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<WalletBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<WalletBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        wallet = info.getData();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * Amounts for the currently open payment dialog, recomputed each time showPayWay opens and
     * read by its listeners; all are kept at two decimals.
     */
    private BigDecimal banlance;//余额
    private BigDecimal orderMoney;//订单金额
    private BigDecimal wechat;//微信支付
    private BigDecimal alipay;//支付宝支付

    /**
     * Selection flags for the two promotion options in the open dialog; they are fields so the
     * click listeners can toggle them, and showPromote resets both on every open.
     */
    private boolean is1 = false;
    private boolean is4 = false;

    //推广
    private void showPromote(XSListBean xsListBean, List<SystemDataBean> list) {
        // Entry id "9" prices the first option and id "12" the second; a value that
        // checkBlankSpace flags shows as "0".
        String dingdian = "0", zhoutui = "0";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals("9"))
                zhoutui = AppUtils.checkBlankSpace(list.get(i).getValue()) ? "0" : list.get(i).getValue();
            else if (list.get(i).getId().equals("12"))
                dingdian = AppUtils.checkBlankSpace(list.get(i).getValue()) ? "0" : list.get(i).getValue();
        }

        is1 = false;
        is4 = false;

        View view = getLayoutInflater().inflate(R.layout.dialog_remote, null);
        Dialog dialog = MyDialog.myBottomDialog(activity, view);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_4 = view.findViewById(R.id.tv_4);
        TextView tv_price1 = view.findViewById(R.id.tv_price1);
        TextView tv_price4 = view.findViewById(R.id.tv_price4);
        LinearLayout layout_1 = view.findViewById(R.id.layout_1);
        LinearLayout layout_4 = view.findViewById(R.id.layout_4);
        ImageView iv_1 = view.findViewById(R.id.iv_1);
        ImageView iv_4 = view.findViewById(R.id.iv_4);
        LinearLayout layout_up1 = view.findViewById(R.id.layout_up1);
        LinearLayout layout_up4 = view.findViewById(R.id.layout_up4);

        tv_price1.setText(zhoutui + "元/1次");
        tv_price4.setText(dingdian + "元/1次");

        LinearLayout layout_choose_all = view.findViewById(R.id.layout_choose_all);
        ImageView iv_choose_all = view.findViewById(R.id.iv_choose_all);
        // Select-all only turns options on, and only those the task does not already have (flag
        // not "1"); it never deselects anything.
        layout_choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                if (xsListBean != null) {
                    if (!xsListBean.getIs_topPage().equals("1")) {
                        is1 = true;
                        iv_1.setImageResource(R.drawable.icon_choose1_sel);
                    }
                    if (!xsListBean.getIs_topline().equals("1")) {
                        is4 = true;
                        iv_4.setImageResource(R.drawable.icon_choose1_sel);
                    }
                }
            }
        });

        // num counts options the task can still buy; options already active ("1") are hidden.
        // Example: is_topPage "1" and is_topline "0" hide the first option and leave num at 1.
        int num = 0;
        if (xsListBean != null) {
            if (xsListBean.getIs_topPage().equals("1")) {
                layout_up1.setVisibility(View.GONE);
                layout_1.setVisibility(View.GONE);
            } else
                num++;
            if (xsListBean.getIs_topline().equals("1")) {
                layout_up4.setVisibility(View.GONE);
                layout_4.setVisibility(View.GONE);
            } else
                num++;
        }

        TextView tv_dialog_remote = view.findViewById(R.id.tv_dialog_remote);
        // When nothing is left to buy, a message view replaces the select-all control.
        if (num > 0) {
            tv_dialog_remote.setVisibility(View.GONE);
            layout_choose_all.setVisibility(View.VISIBLE);
        } else {
            tv_dialog_remote.setVisibility(View.VISIBLE);
            layout_choose_all.setVisibility(View.GONE);
        }

        // Toggles option 1; the select-all icon is set only when both flags are true. Example: is4
        // true, tapping turns is1 true and marks select-all; tapping again clears both.
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is1 = !is1;
                if (is1)
                    iv_1.setImageResource(R.drawable.icon_choose1_sel);
                else
                    iv_1.setImageResource(R.drawable.icon_choose1);

                if (!is1)
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                else {
                    if (is4)
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    else
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                }
            }
        });
        // Same toggle as the label above, so tapping the row or its text behaves the same; changes
        // to one must be mirrored in the other.
        layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is1 = !is1;
                if (is1)
                    iv_1.setImageResource(R.drawable.icon_choose1_sel);
                else
                    iv_1.setImageResource(R.drawable.icon_choose1);

                if (!is1)
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                else {
                    if (is4)
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    else
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                }
            }
        });
        // Toggles option 4 with the same rule, checking is1 for the select-all icon.
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is4 = !is4;
                if (is4)
                    iv_4.setImageResource(R.drawable.icon_choose1_sel);
                else
                    iv_4.setImageResource(R.drawable.icon_choose1);

                if (!is4)
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                else {
                    if (is1)
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    else
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                }
            }
        });
        // Row twin of the label handler above, kept identical for the same reason.
        layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is4 = !is4;
                if (is4)
                    iv_4.setImageResource(R.drawable.icon_choose1_sel);
                else
                    iv_4.setImageResource(R.drawable.icon_choose1);

                if (!is4)
                    iv_choose_all.setImageResource(R.drawable.icon_choose1);
                else {
                    if (is1)
                        iv_choose_all.setImageResource(R.drawable.icon_choose1_sel);
                    else
                        iv_choose_all.setImageResource(R.drawable.icon_choose1);
                }
            }
        });

        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, confirm just closes the dialog and sends no request.
                if (!is1 && !is4)
                    dialog.dismiss();
                else {
                    HashMap<String, Object> map = new HashMap<>();
                    // Only the selected options are sent, each as 1; a 200 reply returns an order
                    // that opens the payment dialog.
                    map.put("task_id", xsListBean.getId());
                    if (is1)
                        map.put("is_topPage", 1);
                    if (is4)
                        map.put("is_topline", 1);

                    progressDialog.show();

                    RequestManager.getInstance(activity).requestAsyn("api/Reward/addTaskSet", 1, map, new ReqCallBack<Object>() {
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
            }
        });
    }

    //增加名额
    private void showAddNumber(String id) {
        // Prompts for extra quota; the length filter keeps input to four digits, so the largest
        // accepted value is 9999.
        View view = getLayoutInflater().inflate(R.layout.dialog_username, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        EditText et_dialog_title = view.findViewById(R.id.et_dialog_title);
        et_dialog_title.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_dialog_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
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
                try {
                    // Same validation as showAddDay: text that checkBlankSpace flags becomes "0",
                    // and anything not a positive int is rejected before any request.
                    Integer num = Integer.valueOf(Integer.parseInt(AppUtils.checkBlankSpace(et_dialog_title.getText().toString()) ? "0" : et_dialog_title.getText().toString()));
                    if (num <= 0) {
                        MyToast.showCenterShort(activity, "请输入正确的人数数量");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的人数数量");
                    return;
                }
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("quota", et_dialog_title.getText().toString());

                // A 200 reply carries the order for the added places, which goes to the payment
                // dialog; the typed text is sent under "quota".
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
     * Payment-method state for the open payment dialog; type picks balance only (1), WeChat (2) or
     * Alipay (3), and isbalance says whether the balance is used alongside WeChat or Alipay.
     */
    private boolean isbalance = true;//是否选中余额支付
    private int type = 1;//1-余额     2-余额支付(微信支付)    3-余额支付（支付宝支付）

    //显示支付方式
    private void showPayWay(String order_id, String orderPrice) {
        // Bottom-sheet payment chooser: works out the balance and order amounts, preselects a
        // method, shows the split between balance and WeChat or Alipay, and on pay opens the
        // password dialog with the matching pay_way code.
        View view = getLayoutInflater().inflate(R.layout.dialog_payway, null);
        Dialog dialog = MyDialog.myBottomDialog(activity, view);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_pay_money = view.findViewById(R.id.tv_pay_money);
        TextView tv_dialog_balance = view.findViewById(R.id.tv_dialog_balance);
        TextView tv_pay = view.findViewById(R.id.tv_pay);
        ImageView iv_dialog_choose = view.findViewById(R.id.iv_dialog_choose);
        ImageView iv_choose_balance = view.findViewById(R.id.iv_choose_balance);
        ImageView iv_choose_wechat = view.findViewById(R.id.iv_choose_wechat);
        ImageView iv_choose_alipay = view.findViewById(R.id.iv_choose_alipay);
        RelativeLayout layout_dialog_balance = view.findViewById(R.id.layout_dialog_balance);
        LinearLayout layout_dialog_wx = view.findViewById(R.id.layout_dialog_wx);
        LinearLayout layout_dialog_alipay = view.findViewById(R.id.layout_dialog_alipay);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 钱包尚未加载时按余额为0处理
        String dpos = wallet == null || AppUtils.checkBlankSpace(wallet.getRecharge_wallet()) ? "0" : wallet.getRecharge_wallet();
        // ROUND_DOWN truncates to two decimals, so a balance of "10.129" becomes 10.12 and the
        // dialog never shows more balance than the wallet holds.
        banlance = new BigDecimal(dpos).setScale(2, BigDecimal.ROUND_DOWN);
        orderMoney = new BigDecimal(AppUtils.checkBlankSpace(orderPrice) ? "0" : orderPrice).setScale(2, BigDecimal.ROUND_DOWN);
        wechat = new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN);
        alipay = new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN);

        // Preselection: if the order exceeds the balance, WeChat is chosen, otherwise balance
        // only. Example: order 12.50 against balance 5.00 gives type 2.
        if (Float.parseFloat(orderMoney.toString()) > Float.parseFloat(banlance.toString()))
            type = 2;
        else
            type = 1;
        // Reset on every open so a previous dialog's untick of the balance does not carry over.
        isbalance = true;

        tv_dialog_balance.setText("您的余额(" + banlance + "元)");
        tv_money.setText("支付金额: " + orderPrice);

        // isbalance was just set true, so the first branch always runs when the dialog opens.
        if (isbalance)
            iv_dialog_choose.setImageResource(R.drawable.icon_choose2_sel);
        else
            iv_dialog_choose.setImageResource(R.drawable.icon_choose2);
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
                // The WeChat share is the shortfall when the order is at least the balance, else
                // 0.00. Example: order 12.50 and balance 5.00 give 7.50, shown as 余额支付：5.00 and
                // 微信支付：7.50.
                wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",微信支付：" + wechat);
            } else {
                wechat = orderMoney;
                tv_pay_money.setText("微信支付：" + wechat);
            }
        } else {
            iv_choose_balance.setImageResource(R.drawable.icon_choose3);
            iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
            iv_choose_alipay.setImageResource(R.drawable.icon_choose3_sel);
            if (isbalance) {
                alipay = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",支付宝支付：" + alipay);
            } else {
                alipay = orderMoney;
                tv_pay_money.setText("支付宝支付：" + alipay);
            }
        }

        // Choosing balance only shows the full order amount as paid from the balance; the WeChat
        // and Alipay shares keep their last values.
        layout_dialog_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                iv_choose_balance.setImageResource(R.drawable.icon_choose3_sel);
                iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                iv_choose_alipay.setImageResource(R.drawable.icon_choose3);

                tv_pay_money.setText("余额支付：" + String.valueOf(orderMoney));
            }
        });
        // Choosing WeChat recomputes its share with the same formula used at open time, so the
        // totals follow whether the balance is ticked.
        layout_dialog_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                iv_choose_wechat.setImageResource(R.drawable.icon_choose3_sel);
                iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
                if (isbalance) {
                    wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                    tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",微信支付：" + wechat);
                } else {
                    wechat = orderMoney;
                    tv_pay_money.setText("微信支付：" + wechat);
                }
            }
        });
        // Alipay mirrors the WeChat handler, writing the alipay field and the Alipay label.
        layout_dialog_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                iv_choose_alipay.setImageResource(R.drawable.icon_choose3_sel);
                if (isbalance) {
                    alipay = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                    tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",支付宝支付：" + alipay);
                } else {
                    alipay = orderMoney;
                    tv_pay_money.setText("支付宝支付：" + alipay);
                }
            }
        });
        // Toggling the balance tick redraws the current method; without the balance, WeChat or
        // Alipay carries the whole order amount.
        iv_dialog_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbalance = !isbalance;
                if (isbalance)
                    iv_dialog_choose.setImageResource(R.drawable.icon_choose2_sel);
                else
                    iv_dialog_choose.setImageResource(R.drawable.icon_choose2);

                if (type == 1) {
                    iv_choose_balance.setImageResource(R.drawable.icon_choose3_sel);
                    iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                    iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
                    tv_pay_money.setText("余额支付：" + String.valueOf(orderMoney));
                } else if (type == 2) {
                    iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                    iv_choose_wechat.setImageResource(R.drawable.icon_choose3_sel);
                    iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
                    if (isbalance) {
                        wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                        tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",微信支付：" + wechat);
                    } else {
                        wechat = orderMoney;
                        tv_pay_money.setText("微信支付：" + String.valueOf(wechat));
                    }
                } else {
                    iv_choose_balance.setImageResource(R.drawable.icon_choose3);
                    iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
                    iv_choose_alipay.setImageResource(R.drawable.icon_choose3_sel);
                    if (isbalance) {
                        alipay = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                        tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",支付宝支付：" + alipay);
                    } else {
                        alipay = orderMoney;
                        tv_pay_money.setText("支付宝支付：" + String.valueOf(alipay));
                    }
                }
            }
        });
        // Maps the choice to a pay_way code: pay_account, pay_wechat_account or pay_wechat,
        // pay_alipay_account or pay_alipay; a zero WeChat or Alipay share stops here with a toast
        // and keeps the dialog open.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1)
                    showPwd(order_id, "pay_account");
                else if (type == 2) {
                    if (Float.parseFloat(wechat.toString()) <= 0) {
                        MyToast.showCenterShort(activity, "余额充足，请选择余额支付");
                        return;
                    }
                    if (isbalance)
                        showPwd(order_id, "pay_wechat_account");
                    else
                        showPwd(order_id, "pay_wechat");
                } else {
                    if (Float.parseFloat(alipay.toString()) <= 0) {
                        MyToast.showCenterShort(activity, "余额充足，请选择余额支付");
                        return;
                    }
                    if (isbalance)
                        showPwd(order_id, "pay_alipay_account");
                    else
                        showPwd(order_id, "pay_alipay");
                }
                // Reached only after a password dialog has been opened; the early returns above
                // leave this chooser on screen.
                dialog.dismiss();
            }
        });
    }

    /**
     * Password dialog for an order. The typed password is checked by the server first; only a 200
     * reply calls pay with the same order id and pay_way, and the spinner stays up into pay, which
     * dismisses it.
     */
    private void showPwd(String order_id, String type) {
        View view = getLayoutInflater().inflate(R.layout.dialog_paypwd, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        PwdInputView inputView = view.findViewById(R.id.pwd_dialog);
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
            public void onEqual(String psd) {
                // onEqual only closes the dialog; the server check runs from onDifference.
                dialog.dismiss();
            }
        });
    }

    /**
     * Submits the order with the chosen pay_way. Balance-only codes complete at once and reload;
     * Alipay codes start PayTask on a worker thread; WeChat codes send a PayReq whose result comes
     * back by broadcast.
     */
    private void pay(String order_id, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_way", type);

        RequestManager.getInstance(activity).requestAsyn("api/order/checkOrder", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                if (info.getRet() == 200) {
                    // Anything that is neither a WeChat nor an Alipay code is treated as settled
                    // by the server, which is why the wallet and list reload immediately.
                    if (!type.equals("pay_wechat") && !type.equals("pay_wechat_account")) {
                        if (!type.equals("pay_alipay") && !type.equals("pay_alipay_account")) {
                            MyToast.showCenterShort(activity, "支付成功");
                            getMoney();
                            page = 1;
                            xsLists.clear();
                            adapter.notifyDataSetChanged();
                            getXSList();
                        } else {
                            BaseRequestInfo<OrderAlipayCode> alipayInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderAlipayCode>>() {
                            });
                            if (alipayInfo.getData() != null) {
                                if (alipayInfo.getData().getCode() != null) {
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(activity);
                                            // As in dingdianPay, payV2 runs off the main thread
                                            // and its result map is posted to mHandler under
                                            // SDK_PAY_FLAG.
                                            Map<String, String> result = alipay.payV2(alipayInfo.getData().getCode(), true);

                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else
                                    MyToast.showCenterShort(activity, "支付失败");
                            } else
                                MyToast.showCenterShort(activity, "支付失败");
                        }
                    } else {
                        BaseRequestInfo<OrderWxCode> info1 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderWxCode>>() {
                        });
                        if (info1.getData() != null) {
                            if (info1.getData().getCode() != null) {
                                PayReq payReq = new PayReq();
                                payReq.appId = info1.getData().getCode().getAppid();
                                payReq.partnerId = info1.getData().getCode().getPartnerid();
                                payReq.prepayId = info1.getData().getCode().getPrepayid();
                                payReq.packageValue = info1.getData().getCode().getPack();
                                payReq.nonceStr = info1.getData().getCode().getNoncestr();
                                payReq.timeStamp = info1.getData().getCode().getTimestamp();
                                payReq.sign = info1.getData().getCode().getSign();
                                MyApplication.iwxapi.sendReq(payReq);
                            } else
                                MyToast.showCenterShort(activity, "支付失败");
                        } else
                            MyToast.showCenterShort(activity, "支付失败");
                    }
                } else
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    //增加单价
    private void showAddPrice(String id) {
        // Prompts for an increase to the unit price; decimals are accepted and the amount must
        // parse as a positive float before anything is sent.
        View view = getLayoutInflater().inflate(R.layout.dialog_username, null);
        Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        EditText et_dialog_title = view.findViewById(R.id.et_dialog_title);
        TextView tv_dialog_exit = view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("增加单价");
        et_dialog_title.setHint("输入想要增加的赏金");
        // TYPE_NUMBER_FLAG_DECIMAL is combined with the number class; the validation below still
        // rejects empty or non-positive amounts.
        et_dialog_title.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    float num = Float.parseFloat(AppUtils.checkBlankSpace(et_dialog_title.getText().toString()) ? "0" : et_dialog_title.getText().toString());
                    if (num <= 0) {
                        MyToast.showCenterShort(activity, "请输入正确的赏金金额");
                        return;
                    }
                } catch (Exception e) {
                    MyToast.showCenterShort(activity, "请输入正确的赏金金额");
                    return;
                }
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("unit_price", et_dialog_title.getText().toString());

                // The typed text is sent under "unit_price"; a 200 reply returns an order that
                // opens the payment dialog, and the prompt closes.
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
     * Fetches one page of the user's tasks, filtered by the "status" extra when present (an empty
     * filter otherwise), and appends the rows to xsLists.
     */
    private void getXSList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status_id", AppUtils.checkBlankSpace(getIntent().getStringExtra("status")) ? "" : getIntent().getStringExtra("status"));
        // Offset from the one-based page: page 3 with pagesize 20 asks for ship 40 and take 20.
        map.put("ship", (page - 1) * pagesize);
        map.put("take", pagesize);

        RequestManager.getInstance(activity).requestAsyn("api/reward/myReward", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<XSListBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<XSListBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        // Rows are appended, not replaced, which is why every reload path clears
                        // xsLists first.
                        xsLists.addAll(info.getData());
                        adapter.notifyDataSetChanged();

                        // A page shorter than pagesize disables load-more; a full page of exactly
                        // 20 leaves it on, and the next pull then gets a short or empty page.
                        if (info.getData().size() < pagesize)
                            refresh.setLoadmoreFinished(true);
                        else
                            refresh.setLoadmoreFinished(false);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1)
                    page--;
            }
        });
    }

    /**
     * The left title button closes the screen after the base class has handled the click.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    /**
     * Tag for Alipay results posted by the worker threads started in dingdianPay and pay.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views and the list.
     */
    private Handler mHandler = new Handler() {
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
                    // Only status "9000" is treated as success and reloads the wallet and list;
                    // every other status shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.showCenterShort(activity, "支付成功");
                        getMoney();
                        page = 1;
                        xsLists.clear();
                        adapter.notifyDataSetChanged();
                        getXSList();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
     * Handles the WeChat outcome: errcode 0 is success and reloads the wallet and list, -2 is a
     * cancel, and anything else, including the -1 default when the extra is missing, is an error.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wx_pay_callback")) {
                int code = intent.getIntExtra("errcode", -1);
                if (code == 0) {
                    MyToast.showCenterShort(activity, "支付成功");
                    getMoney();
                    page = 1;
                    xsLists.clear();
                    adapter.notifyDataSetChanged();
                    getXSList();
                } else if (code == -2) {
                    MyToast.showCenterShort(activity, "支付取消");
                } else {
                    MyToast.showCenterShort(activity, "支付错误");
                }
            }
        }
    };

    /**
     * Unregisters the receiver registered in onCreate; without this, it would stay registered
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Any child launched with request code 1 (edit, check) triggers a full reload on return,
     * whatever its resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            page = 1;
            xsLists.clear();
            adapter.notifyDataSetChanged();
            getXSList();
        }
    }
}
