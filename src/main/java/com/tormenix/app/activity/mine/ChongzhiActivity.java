/*
 * Recharge screen: the user picks Alipay or WeChat and an amount, either by tapping one of six
 * preset amount tiles or by typing it, then confirms. Confirming posts the amount to
 * api/wallet/recharge, which returns an order id. A payment-password dialog then checks the
 * password through api/order/checkPayPwd, and only after that passes does pay() ask
 * api/order/checkOrder for the payment parameters of the chosen method. Alipay results come back
 * from a worker thread through mHandler, and WeChat results through a broadcast registered in
 * onCreate and unregistered in onDestroy. The field type, set by clicks, picks the branch pay()
 * takes, and one progressDialog is shared by all three requests.
 */
package com.tormenix.app.activity.mine;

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
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tormenix.app.R;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.OrderAlipayCode;
import com.tormenix.app.bean.OrderWxCode;
import com.tormenix.app.bean.PayResult;
import com.tormenix.app.bean.PublishResultBea;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;
import com.tormenix.app.weight.PwdInputView;

import java.util.HashMap;
import java.util.Map;

/**
 * setOnClickListener(this) compiles because BaseActivity supplies the onClick(View) overridden
 * below, so every bound view's clicks arrive in that one method and are told apart by identity.
 */
public class ChongzhiActivity extends BaseActivity {
    /**
     * ChongzhiActivity_ViewBinding assigns these view fields. onCreate dereferences them right
     * after setContentView, so binding must already have happened by then, or the calls there
     * throw NullPointerException.
     */
    @BindView(R.id.layout_alipay)
    LinearLayout layout_alipay;
    @BindView(R.id.layout_wechat)
    LinearLayout layout_wechat;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;

    /**
     * These are the six preset amount tiles. A tile click highlights exactly one of them, but
     * typing into et_money afterwards leaves the last highlight in place.
     */
    @BindView(R.id.tv100)
    TextView tv100;
    @BindView(R.id.tv500)
    TextView tv500;
    @BindView(R.id.tv1000)
    TextView tv1000;
    @BindView(R.id.tv5000)
    TextView tv5000;
    @BindView(R.id.tv10000)
    TextView tv10000;
    @BindView(R.id.tv20000)
    TextView tv20000;

    /**
     * The raw text of this field, not the parsed number, is what recharge() sends as total_fee.
     */
    @BindView(R.id.et_money)
    EditText et_money;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * The dialog is created once in onCreate and shown and dismissed by each request. A dialog
     * shown in showPwd stays up until pay() finishes its request.
     */
    private ProgressDialog progressDialog;

    /**
     * A value of 1 selects Alipay and 2 selects WeChat. pay() tests only for 1, so any other value
     * takes the WeChat branch.
     */
    private int type = 1;

    /**
     * This is the Message.what tag that marks an Alipay result posted to mHandler. It is the only
     * case handleMessage acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds this activity, set in onCreate. The anonymous callbacks and runnables use it as their
     * Context.
     */
    private Activity activity;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread. Alipay results computed on the pay thread are therefore toasted and acted on
     * here, not on that worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.showCenterShort(activity, "支付成功");
                        // The screen closes only on success. On any other status it stays open so
                        // the user can try again.
                        finish();
                    } else {
                        MyToast.showCenterShort(activity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chonzhi);
        activity = this;
        setOnTitle("充值");
        setIBtnLeft(R.drawable.back);
        // The dialog is built once with an empty message and reused by recharge, showPwd and pay.
        progressDialog = new ProgressDialog(activity, "");

        // The action string must match the one broadcast when a WeChat payment finishes. The
        // registration here is paired with the unregisterReceiver call in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_callback");
        registerReceiver(myBroadcastReceiver, filter);

        layout_alipay.setOnClickListener(this);
        layout_wechat.setOnClickListener(this);

        tv100.setOnClickListener(this);
        tv500.setOnClickListener(this);
        tv1000.setOnClickListener(this);
        tv5000.setOnClickListener(this);
        tv10000.setOnClickListener(this);
        tv20000.setOnClickListener(this);

        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == layout_alipay) {
            // Tapping a method row updates type and swaps the two check icons. The amount and tile
            // highlights are unchanged.
            type = 1;
            iv_alipay.setImageResource(R.drawable.icon_choose3_sel);
            iv_wechat.setImageResource(R.drawable.icon_choose3);
        } else if (view == layout_wechat) {
            type = 2;
            iv_alipay.setImageResource(R.drawable.icon_choose3);
            iv_wechat.setImageResource(R.drawable.icon_choose3_sel);
        } else if (view == tv100) {
            et_money.setText("100");
            et_money.setSelection(et_money.getText().toString().length());
            tv100.setBackgroundResource(R.drawable.round_bar_5);
            tv100.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            tv500.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv500.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv1000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv1000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv5000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv5000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv10000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv10000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv20000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv20000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
        } else if (view == tv500) {
            et_money.setText("500");
            et_money.setSelection(et_money.getText().toString().length());
            tv500.setBackgroundResource(R.drawable.round_bar_5);
            tv500.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            tv100.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv100.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv1000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv1000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv5000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv5000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv10000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv10000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv20000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv20000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
        } else if (view == tv1000) {
            et_money.setText("1000");
            et_money.setSelection(et_money.getText().toString().length());
            tv1000.setBackgroundResource(R.drawable.round_bar_5);
            tv1000.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            tv500.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv500.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv100.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv100.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv5000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv5000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv10000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv10000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv20000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv20000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
        } else if (view == tv5000) {
            et_money.setText("5000");
            et_money.setSelection(et_money.getText().toString().length());
            tv5000.setBackgroundResource(R.drawable.round_bar_5);
            tv5000.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            tv500.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv500.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv1000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv1000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv100.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv100.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv10000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv10000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv20000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv20000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
        } else if (view == tv10000) {
            et_money.setText("10000");
            et_money.setSelection(et_money.getText().toString().length());
            tv10000.setBackgroundResource(R.drawable.round_bar_5);
            tv10000.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            tv500.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv500.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv1000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv1000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv5000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv5000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv100.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv100.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv20000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv20000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
        } else if (view == tv20000) {
            et_money.setText("20000");
            et_money.setSelection(et_money.getText().toString().length());
            tv20000.setBackgroundResource(R.drawable.round_bar_5);
            tv20000.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            tv500.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv500.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv1000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv1000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv5000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv5000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv10000.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv10000.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
            tv100.setBackgroundResource(R.drawable.round_stroke_grey_5);
            tv100.setTextColor(ContextCompat.getColor(activity, R.color.grey1));
        } else if (view == btn_confirm) {
            try {
                // Text that AppUtils.checkBlankSpace reports as blank is parsed as "0" and then
                // rejected below. Typing "500" parses to 500 and proceeds, while "0" or "-5" shows
                // the toast.
                int total_fee = Integer.parseInt(AppUtils.checkBlankSpace(et_money.getText().toString()) ? "0" : et_money.getText().toString());
                if (total_fee > 0) {
                    recharge();
                } else {
                    MyToast.showCenterShort(activity, "请输入正确的充值金额");
                    return;
                }
            } catch (Exception e) {
                // parseInt throws for text such as "12.5", "abc" or "99999999999", which overflows
                // int. The click is then dropped silently, with no toast.
                return;
            }
        }
    }

    /**
     * Shows the progress dialog and posts the amount. On ret 200 with a data object, it opens the
     * password dialog for the returned order id. Every outcome, including a failed request,
     * dismisses the dialog.
     */
    private void recharge() {
        progressDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // The unparsed text is sent, so "0100" passes the check above as 100 but reaches the
        // server as "0100".
        params.put("total_fee", et_money.getText().toString());

        RequestManager.getInstance(activity).requestAsyn("api/wallet/recharge", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The response is parsed from its string form with PublishResultBea as the data
                // type, which allows the cast to PublishResultBea below.
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PublishResultBea>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        PublishResultBea data = (PublishResultBea) info.getData();
                        showPwd(data.getOrder_id());
                    } else {
                        MyToast.showCenterShort(activity, "充值失败");
                    }
                } else {
                    // Concatenating "" passes a String to the toast even when getMsg() returns
                    // null, which then shows as "null".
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

    /**
     * order_id is final so the anonymous listener can capture it and hand it to pay() once the
     * password is accepted. onEqual only closes the dialog, and onDifference is where the password
     * check starts.
     */
    private void showPwd(final String order_id){
        View view = getLayoutInflater().inflate(R.layout.dialog_paypwd, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity,view);
        final PwdInputView inputView = (PwdInputView)view.findViewById(R.id.pwd_dialog);
        inputView.setComparePassword("", new PwdInputView.onPasswordListener() {
            @Override
            public void onDifference() {
                // This progress dialog stays visible through pay() when the check passes. It is
                // dismissed here only when the check fails or the request errors.
                progressDialog.show();
                HashMap<String, Object> params = new HashMap<>();
                params.put("password", inputView.getText().toString());

                RequestManager.getInstance(activity).requestAsyn("api/order/checkPayPwd", 1, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {});
                        if (info.getRet() == 200) {
                            // The password dialog closes only after the server accepts the
                            // password. A rejected password leaves it open for another try.
                            pay(order_id);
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
            public void onEqual(String psw) {
                dialog.dismiss();
            }
        });
    }

    /**
     * pay() does not show the progress dialog itself. It relies on the one shown in showPwd and
     * dismisses it when checkOrder answers or fails.
     */
    private void pay(String order_id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        if (type == 1) {
            params.put("pay_way", "pay_alipay");
        } else {
            params.put("pay_way", "pay_wechat");
        }
        RequestManager.getInstance(activity).requestAsyn("api/order/checkOrder", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The response is first parsed without a data type just to read ret. Once ret is
                // 200, it is parsed again with the data type of the chosen method.
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {});
                if (info.getRet() == 200) {
                    if (type == 1) {
                        final BaseRequestInfo code = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderAlipayCode>>() {});
                        if (code.getData() != null) {
                            if (((OrderAlipayCode) code.getData()).getCode() != null) {
                                // payV2 is called on a new thread and its result is handed to
                                // mHandler, which keeps the blocking payment call off the main
                                // thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        // This local result shadows the outer result parameter of
                                        // onReqSuccess.
                                        Map<String, String> result = alipay.payV2(((OrderAlipayCode) code.getData()).getCode(), true);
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
                        BaseRequestInfo code = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderWxCode>>() {});
                        if (code.getData() != null) {
                            if (((OrderWxCode) code.getData()).getCode() != null) {
                                // Each PayReq field is copied from the code object returned by the
                                // server, so a missing field there reaches the WeChat request as
                                // null.
                                PayReq request = new PayReq();
                                request.appId = ((OrderWxCode) code.getData()).getCode().getAppid();
                                request.partnerId = ((OrderWxCode) code.getData()).getCode().getPartnerid();
                                request.prepayId = ((OrderWxCode) code.getData()).getCode().getPrepayid();
                                request.packageValue = ((OrderWxCode) code.getData()).getCode().getPack();
                                request.nonceStr = ((OrderWxCode) code.getData()).getCode().getNoncestr();
                                request.timeStamp = ((OrderWxCode) code.getData()).getCode().getTimestamp();
                                request.sign = ((OrderWxCode) code.getData()).getCode().getSign();
                                // sendReq returns before the payment ends. The outcome arrives
                                // later as the wx_pay_callback broadcast handled by
                                // myBroadcastReceiver.
                                MyApplication.iwxapi.sendReq(request);
                            } else {
                                MyToast.showCenterShort(activity, "支付失败");
                            }
                        } else {
                            MyToast.showCenterShort(activity, "支付失败");
                        }
                    }
                } else {
                    MyToast.showCenterShort(activity, info.getMsg() + "");
                }
                // The dialog is dismissed as soon as this response is handled. For Alipay that
                // happens right after the pay thread starts, not when the payment ends.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    /**
     * Reads the "errcode" extra, defaulting to -1 when it is absent. A value of 0 toasts success
     * and finishes, -2 toasts a cancellation and keeps the screen, and any other value, including
     * the missing default, toasts an error.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("wx_pay_callback")) {
                int errCode = intent.getIntExtra("errcode",-1);
                switch (errCode) {
                    case 0:
                        MyToast.showCenterShort(activity, "支付成功");
                        finish();
                        break;
                    case -2:
                        MyToast.showCenterShort(activity, "支付取消");
                        break;
                    default:
                        MyToast.showCenterShort(activity, "支付错误");
                        break;
                }
            }
        }
    };

    /**
     * This unregisters the receiver registered in onCreate. Unregistering a receiver that was
     * never registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }
}
