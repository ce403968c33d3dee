/*
 * Collects the second half of a reward-task posting and then pays for the order it creates. The
 * task fields passed in the launching Intent are combined with what this screen gathers: unit
 * price, quota, end date, the paid promotion toggles, the amount in et_6, the monthly-member
 * option, and an ordered list of step entries, each holding a text description and an uploaded
 * image. Each edit or toggle calls setMoney to redraw the running total. Submit validates the
 * input, shows a warning dialog, and posts to the release endpoint; the returned order opens a
 * payment sheet, and a pay-password check leads to pay(). The outcome arrives from the server
 * reply for balance payments, from mHandler for Alipay, or from the registered broadcast for
 * WeChat, and success sets result code 4 and finishes.
 */
package com.tormenix.app.activity.xs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tormenix.app.R;
import com.tormenix.app.activity.PublishAgreementActivity;
import com.tormenix.app.adapter.StepAdapter;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.OrderAlipayCode;
import com.tormenix.app.bean.OrderWxCode;
import com.tormenix.app.bean.PayResult;
import com.tormenix.app.bean.PublishResultBea;
import com.tormenix.app.bean.StepBean;
import com.tormenix.app.bean.StepInfoBean;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.bean.UploadFileBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.bean.WalletBean;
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
import com.tormenix.app.weight.wheelviewlibrary.SelectDefineDialog;
import com.tormenix.app.weight.wheelviewlibrary.SelectInterface;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布悬赏第二步
 */
public class PublishNextActivtiy extends BaseActivity {
    /**
     * Quota entry; submit rejects blank input and values under 10, and setMoney multiplies it by
     * the unit price.
     */
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.iv_choose1)
    ImageView iv_choose1;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.iv_choose2)
    ImageView iv_choose2;
    @BindView(R.id.iv_choose3)
    ImageView iv_choose3;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    /**
     * Shows the running total written by setMoney.
     */
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.layout_endtime)
    RelativeLayout layout_endtime;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.layout_1)
    LinearLayout layout_1;
    @BindView(R.id.layout_2)
    LinearLayout layout_2;
    @BindView(R.id.layout_3)
    LinearLayout layout_3;
    @BindView(R.id.layout_4)
    LinearLayout layout_4;
    @BindView(R.id.layout_5)
    LinearLayout layout_5;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.layout_add)
    RelativeLayout layout_add;
    /**
     * Its amount is added unchanged to the total in setMoney and is sent as is_coupon, or "0" when
     * blank.
     */
    @BindView(R.id.et_6)
    EditText et_6;
    /**
     * Held so that anonymous listeners and callbacks can reach this Activity as a Context.
     */
    private Activity activity;
    /**
     * Read from the launching Intent and sent JSON-encoded with the release request.
     */
    private List<String> qrcode_img_uri;
    private String http_uri;
    private String code_dec;
    private UserInfoBean userInfo;
    private WalletBean wallet;
    /**
     * is1 to is5 are the five promotion toggles; each adds 1 to the total when on, and each is
     * sent as a 1/0 flag (is_topPage, is_top, is_hall, is_topline, is_topPageFront).
     */
    private boolean is1 = false;
    private boolean is2 = false;
    private boolean is3 = false;
    private boolean is4 = false;
    private boolean is5 = false;
    /**
     * choose1 adds vipPrice to the total and is sent as is_month; choose2 is the agreement tick
     * that submit requires.
     */
    private boolean choose1 = false;
    private boolean choose2 = false;
    /**
     * Filled asynchronously by getSys; until then setMoney treats it as blank and adds nothing for
     * the monthly option.
     */
    private String vipPrice;
    /**
     * Kept in a field so the success paths in pay(), mHandler and the WeChat receiver can close
     * the payment sheet.
     */
    private Dialog dialogPay;
    private String cate_id;
    private String audit_time;
    private String many_times;
    private String app_choose;
    /**
     * Adapter position of the step whose image picker was opened; upload() writes the uploaded
     * image URL back to this position.
     */
    private int index;
    private StepAdapter stepAdapter;
    /**
     * Names offered by showSteps; choosing steps[0] inserts a type-0 (text) entry, and any other
     * choice appends a type-1 (screenshot) entry.
     */
    private String[] steps;
    /**
     * Working copy of the adapter's entries; it is refilled from stepAdapter.getSteps() before
     * each use, because the adapter holds the edited text.
     */
    private List<StepBean> stepBeans = new ArrayList<>();//上传前页面的步骤列表对象
    private List<StepInfoBean> stepInfoBeans = new ArrayList<>();//上传的步骤列表对象
    private ProgressDialog progressDialog;
    /**
     * Thirty selectable end dates, rebuilt each time the end-time row is tapped.
     */
    private String[] datetimes;
    private String task_app_name;
    private String task_title;
    private String task_desc;
    @BindView(R.id.layout_vip)
    LinearLayout layout_vip;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.et_collect_info_dec)
    EditText et_collect_info_dec;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.layout_collect_info_dec)
    LinearLayout layout_collect_info_dec;
    /**
     * Starts true, matching a visible collect-info layout; while it is true, submit requires
     * et_collect_info_dec to be filled.
     */
    private boolean choose3 = true;
    /**
     * Whether the account balance is combined with WeChat or Alipay; showPayWay resets it to true
     * each time the sheet opens.
     */
    private boolean isbalance = true;
    /**
     * Balance and order amounts at 2 decimals, plus the part left for WeChat or Alipay; set by
     * showPayWay and by the sheet's row listeners.
     */
    private BigDecimal banlance;
    private BigDecimal orderMoney;
    private BigDecimal wechat;
    private BigDecimal alipay;
    /**
     * Payment row in the sheet: 1 balance, 2 WeChat, 3 Alipay; the pay button picks the pay_way
     * code from this value.
     */
    private int type = 1;
    /**
     * Order returned by the release request; its id and price feed the payment sheet.
     */
    private PublishResultBea order;

    /**
     * Sets up the screen, starts three independent async loads (user info, system settings,
     * wallet), reads the first step's values from the Intent, seeds the step list, and attaches
     * the watchers, receiver and click listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_next);
        activity = this;
        setOnTitle("发布悬赏第二步");
        setIBtnLeft(R.drawable.back);
        // A single progress dialog is shared by submit, payment and image upload; each flow
        // dismisses it on both success and failure.
        progressDialog = new ProgressDialog(activity, "");
        // getUserInfo and getSys return asynchronously, so layout_vip and the monthly price label
        // may change after the screen first appears.
        getUserInfo();
        getSys();
        task_app_name = getIntent().getStringExtra("task_app_name");
        task_title = getIntent().getStringExtra("task_title");
        task_desc = getIntent().getStringExtra("task_desc");
        // Unchecked cast of the serializable extra; it stays null if the extra is absent, and
        // JSON.toJSONString then serialises null.
        qrcode_img_uri = (List<String>) getIntent().getSerializableExtra("qrcode_img_uri");
        http_uri = getIntent().getStringExtra("http_uri");
        cate_id = getIntent().getStringExtra("cate_id");
        code_dec = getIntent().getStringExtra("code_dec");
        audit_time = getIntent().getStringExtra("audit_time");
        app_choose = getIntent().getStringExtra("app_choose");
        many_times = getIntent().getStringExtra("many_times");

        // Loads the step type names used by showSteps.
        steps = activity.getResources().getStringArray(R.array.step);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The first listener opens the image picker for a step, and the second removes the step at
        // the tapped position.
        stepAdapter = new StepAdapter(activity, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Stored before the picker opens because onActivityResult receives no position;
                // upload() reads it later.
                index = position;
                // One image at a time, no crop, with a camera option; request code 1 matches the
                // check in onActivityResult.
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(true)

                        // 是否记住上次选中记录
                        .rememberSelected(false)

                        // “确定”按钮背景色
                        .btnBgColor(Color.GRAY)

                        // “确定”按钮文字颜色
                        .btnTextColor(Color.BLUE)

                        // 状态栏颜色
                        .statusBarColor(activity.getResources().getColor(R.color.bar))

                        // 返回图标ResId
                        .backResId(R.drawable.back)

                        // 标题
                        .title("图片")

                        // 标题文字颜色
                        .titleColor(Color.WHITE)

                        // TitleBar背景色
                        .titleBgColor(activity.getResources().getColor(R.color.bar))

                        .needCrop(false)

                        // 是否显示相机
                        .needCamera(true)

                        // 最大选择图片数量
                        .maxNum(1)

                        .build();
                // 跳转到图片选择器
                ISNav.getInstance().toListActivity(activity, config, 1);
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // Removes from stepBeans by position, which assumes stepBeans still matches the
                // adapter's order, then hands the list back to the adapter.
                stepBeans.remove(position);
                stepAdapter.setSteps(stepBeans);
            }
        });
        recyclerView.setAdapter(stepAdapter);
        // Starts with one text entry (type 0) followed by one screenshot entry (type 1), so submit
        // needs both filled unless the user deletes them.
        StepBean step = new StepBean(0, "", "", "");
        stepBeans.add(step);
        StepBean step2 = new StepBean(1, "", "", "");
        stepBeans.add(step2);
        stepAdapter.setSteps(stepBeans);

        // The wallet must load before the payment sheet opens; if it never arrives, wallet stays
        // null and the sheet shows a balance of 0.
        getMoney();

        // The watcher detaches itself during setMoney and reattaches afterwards, so a text change
        // made while recalculating cannot call it again recursively.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_price.removeTextChangedListener(this);
                setMoney();
                et_price.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same detach/recalculate/reattach pattern for the quota field.
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_count.removeTextChangedListener(this);
                setMoney();
                et_count.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pattern for the et_6 amount.
        et_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_6.removeTextChangedListener(this);
                setMoney();
                et_6.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //注册微信支付回调的广播接收者
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one the WeChat payment callback broadcasts, or the
        // receiver below never fires.
        intentFilter.addAction("wx_pay_callback");
        registerReceiver(myBroadcastReceiver, intentFilter);

        // Every one of these views is routed to onClick, which tells them apart by reference
        // comparison.
        iv_submit.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        layout_endtime.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        layout_1.setOnClickListener(this);
        layout_2.setOnClickListener(this);
        layout_3.setOnClickListener(this);
        layout_4.setOnClickListener(this);
        layout_5.setOnClickListener(this);
        iv_choose1.setOnClickListener(this);
        iv_choose2.setOnClickListener(this);
        iv_choose3.setOnClickListener(this);
        layout_add.setOnClickListener(this);
    }

    /**
     * Dispatches taps by view: submit validation, agreement page, end-date picker, the five
     * promotion toggles (row or label), the monthly, collect-info and agreement ticks, and adding
     * a step.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checks run in a fixed order and the first failure shows a toast and returns, so only one
        // message is shown per tap.
        if (v == iv_submit) {
            if (choose3 && AppUtils.checkBlankSpace(et_collect_info_dec.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入收集指定信息的标题");
                return;
            }
            // Blank price becomes 0 and is rejected by the next check; the threshold compares as a
            // double, so 0.14 is rejected and 0.15 passes.
            double price = Double.parseDouble(AppUtils.checkBlankSpace(et_price.getText().toString()) ? "0" : et_price.getText().toString());
            if (price < 0.15) {
                MyToast.showCenterShort(activity, "悬赏单价最低0.2元");
                return;
            }
            if (AppUtils.checkBlankSpace(et_count.getText().toString())) {
                MyToast.showCenterShort(activity, "请输入限定名额");
                return;
            }
            // Quota must be a whole number of at least 10; for example 9 is rejected and 10
            // passes.
            int count = Integer.parseInt(et_count.getText().toString());
            if (count < 10) {
                MyToast.showCenterShort(activity, "限定名额最低10个名额起");
                return;
            }
            if (AppUtils.checkBlankSpace(tv_endtime.getText().toString())) {
                MyToast.showCenterShort(activity, "请选择到期时间");
                return;
            }
            // Submission is blocked until the agreement tick (choose2) is on.
            if (!choose2) {
                MyToast.showCenterShort(activity, "未同意协议");
                return;
            }
            //步骤说明必须保证有图文和图片说明
            boolean isNull = true;
            // isNull stays true only while every entry has both a description and an image; any
            // blank field in any entry sets it false.
            if (stepAdapter.getSteps() == null || stepAdapter.getSteps().isEmpty()) {
                MyToast.showCenterShort(activity, "请添加图文说明和收集截图");
                return;
            }
            // Refreshed from the adapter so the check sees the text the user typed into the list.
            stepBeans.clear();
            if (stepAdapter.getSteps() != null) {
                stepBeans.addAll(stepAdapter.getSteps());
                for (int i = 0; i < stepBeans.size(); i++) {
                    if (AppUtils.checkBlankSpace(stepBeans.get(i).getDesc())) {
                        isNull = false;
                    }
                    if (AppUtils.checkBlankSpace(stepBeans.get(i).getImg())) {
                        isNull = false;
                    }
                }
            }
            if (!isNull) {
                MyToast.showCenterShort(activity, "请补充完整图文说明或收集截图");
                return;
            }
            // Category "4" gets the dialog with a cancel button and its own warning; every other
            // category gets the confirm-only dialog. Both call submit() on confirm.
            if (cate_id.equals("4")) {
                showTishiCate();
            } else {
                showTishi();
            }
        } else if (v == tv_agreement) {
            // Opens the agreement page; ticking the agreement is a separate toggle.
            startActivity(new Intent(activity, PublishAgreementActivity.class));
        } else if (v == layout_endtime) {
            // 选择结束时间
            datetimes = new String[30];
            // i + 1 makes the choices run from tomorrow to thirty days ahead; the picked string is
            // shown as-is and later gets " 23:59:59" appended in submit.
            for (int i = 0; i < datetimes.length; i++) {
                datetimes[i] = AppUtils.getTimeMonthDay(AppUtils.getDateAfter(i + 1));
            }
            new SelectDefineDialog(activity, new SelectInterface() {
                @Override
                public void selectedResult(String result) {
                    tv_endtime.setText(result);
                }
            }, datetimes).showDialog();
        } else if (v == tv_1 || v == layout_1) {
            // Each toggle flips its flag, swaps the icon, and recalculates, because each adds 1 to
            // the total.
            is1 = !is1;
            if (is1) {
                iv_1.setImageResource(R.drawable.icon_choose1_sel);
            } else {
                iv_1.setImageResource(R.drawable.icon_choose1);
            }
            setMoney();
        } else if (v == tv_4 || v == layout_4) {
            is4 = !is4;
            if (is4) {
                iv_4.setImageResource(R.drawable.icon_choose1_sel);
            } else {
                iv_4.setImageResource(R.drawable.icon_choose1);
            }
            setMoney();
        } else if (v == tv_2 || v == layout_2) {
            is2 = !is2;
            if (is2) {
                iv_2.setImageResource(R.drawable.icon_choose1_sel);
            } else {
                iv_2.setImageResource(R.drawable.icon_choose1);
            }
            setMoney();
        } else if (v == tv_3 || v == layout_3) {
            is3 = !is3;
            if (is3) {
                iv_3.setImageResource(R.drawable.icon_choose1_sel);
            } else {
                iv_3.setImageResource(R.drawable.icon_choose1);
            }
            setMoney();
        } else if (v == tv_5 || v == layout_5) {
            is5 = !is5;
            if (is5) {
                iv_5.setImageResource(R.drawable.icon_choose1_sel);
            } else {
                iv_5.setImageResource(R.drawable.icon_choose1);
            }
            setMoney();
        } else if (v == iv_choose1) {
            // Monthly membership adds vipPrice to the total.
            choose1 = !choose1;
            if (choose1) {
                iv_choose1.setImageResource(R.drawable.icon_choose2_sel);
            } else {
                iv_choose1.setImageResource(R.drawable.icon_choose2);
            }
            setMoney();
        } else if (v == iv_choose3) {
            // Shows or hides the title field; this option does not change the total, so setMoney
            // is not called.
            choose3 = !choose3;
            if (choose3) {
                iv_choose3.setImageResource(R.drawable.icon_choose2_sel);
                layout_collect_info_dec.setVisibility(View.VISIBLE);
            } else {
                iv_choose3.setImageResource(R.drawable.icon_choose2);
                layout_collect_info_dec.setVisibility(View.GONE);
            }
        } else if (v == iv_choose2) {
            // Agreement tick; it only gates submit.
            choose2 = !choose2;
            if (choose2) {
                iv_choose2.setImageResource(R.drawable.icon_choose2_sel);
            } else {
                iv_choose2.setImageResource(R.drawable.icon_choose2);
            }
        } else if (v == layout_add) {
            // Lets the user pick which kind of step entry to add.
            showSteps();
        }
    }

    /**
     * Fetches the user profile; when is_month is "1", the monthly-membership row is hidden.
     * Failures are ignored, so the row stays visible.
     */
    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        RequestManager.getInstance(activity).requestAsyn(
                "api/user/getUserInfo", 0, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // fastjson needs the TypeReference to keep the generic type of data.
                        BaseRequestInfo<UserInfoBean> data = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<UserInfoBean>>() {
                        });
                        if (data.getRet() == 200) {
                            if (data.getData() != null) {
                                userInfo = data.getData();
                                if (!AppUtils.checkBlankSpace(userInfo.getIs_month()) && userInfo.getIs_month().equals("1")) {
                                    //如果已经是包月会员，隐藏包月选项
                                    layout_vip.setVisibility(View.GONE);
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
     * Confirm dialog for category "4": confirm closes it and calls submit(), and exit only closes
     * it. The warning text is set as the hint of tv_dialog_title.
     */
    private void showTishiCate() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        tv_dialog_title.setHint("发布投资理财不能发布不正规的平台.负责一切后果悬赏主承担！");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit();
            }
        });
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm-only variant: the exit button and its divider are hidden, so confirm, which calls
     * submit(), is the only button left.
     */
    private void showTishi() {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        ImageView iv_divideline = (ImageView) view.findViewById(R.id.iv_divideline);
        tv_dialog_exit.setVisibility(View.GONE);
        iv_divideline.setVisibility(View.GONE);
        tv_dialog_name.setText("提示");
        tv_dialog_title.setTextColor(ContextCompat.getColor(activity, R.color.cff5900));
        tv_dialog_title.setHint("切记！要在规定的时间內去及时审核做完的任务.过期不审将禁止发帖");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit();
            }
        });
    }

    /**
     * Builds the release request from the Intent values, this screen's fields and the step list,
     * then posts it; a successful reply opens the payment sheet for the created order.
     */
    private void submit() {
        // Both lists are rebuilt from the adapter each call, so a repeated submit does not send
        // duplicated steps.
        stepInfoBeans.clear();
        stepBeans.clear();
        if (stepAdapter.getSteps() != null) {
            stepBeans.addAll(stepAdapter.getSteps());
            //将图片和文字说明以固定格式拼装
            for (int i = 0; i < stepBeans.size(); i++) {
                // Each step becomes a StepInfoBean with its type, an empty second field, the
                // description and the uploaded image URL, keeping the on-screen order.
                StepInfoBean bean = new StepInfoBean(stepBeans.get(i).getType(), "", stepBeans.get(i).getDesc(), stepBeans.get(i).getImg());
                stepInfoBeans.add(bean);
            }
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("task_title", task_title);
        params.put("task_app_name", task_app_name);
        params.put("app_choose", app_choose);
        params.put("task_desc", task_desc);
        params.put("audit_time", audit_time);
        params.put("many_times", many_times);
        params.put("qrcode_img_uri", JSON.toJSONString(qrcode_img_uri));
        params.put("http_uri", http_uri);
        params.put("code_dec", code_dec);
        params.put("cate_id", cate_id);
        // Booleans are sent as integers 1/0.
        params.put("collect_info", choose3 ? 1 : 0);
        params.put("collect_info_dec", et_collect_info_dec.getText().toString());
        // Price and quota are sent as the raw text the user typed; the total shown in tv3 is not
        // sent.
        params.put("unit_price", et_price.getText().toString());
        params.put("quota", et_count.getText().toString());
        params.put("is_topPage", is1 ? 1 : 0);
        params.put("is_top", is2 ? 1 : 0);
        params.put("is_hall", is3 ? 1 : 0);
        params.put("is_topline", is4 ? 1 : 0);
        params.put("is_topPageFront", is5 ? 1 : 0);
        params.put("is_coupon", AppUtils.checkBlankSpace(et_6.getText().toString()) ? "0" : et_6.getText().toString());
        params.put("is_month", choose1 ? 1 : 0);
        // Makes the chosen date end at the last second of that day.
        params.put("end_date", tv_endtime.getText().toString() + " 23:59:59");
        params.put("taskInfo", JSON.toJSONString(stepInfoBeans));
        // The progress dialog is shown and the button disabled so that a second tap cannot post
        // the same task twice; both callbacks restore them.
        progressDialog.show();
        iv_submit.setEnabled(false);
        RequestManager.getInstance(activity).requestAsyn(
                "api/reward/releaseReward", 1, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo<PublishResultBea> data = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<PublishResultBea>>() {
                        });
                        if (data.getRet() == 200) {
                            if (data.getData() != null) {
                                order = data.getData();
                                // The payment sheet uses the server's order price, not the locally
                                // computed total.
                                showPayWay(order.getOrder_id(), order.getOrder_price());
                            }
                        } else {
                            // A non-200 reply shows the server message, and the user stays on the
                            // form.
                            MyToast.showCenterShort(activity, "" + data.getMsg());
                        }
                        progressDialog.dismiss();
                        iv_submit.setEnabled(true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                        iv_submit.setEnabled(true);
                    }
                });

    }

    /**
     * Loads system settings and takes the entry with id "6" as the monthly price; a blank value
     * becomes "0". The price label is only set when that entry is present.
     */
    private void getSys() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        RequestManager.getInstance(activity).requestAsyn(
                "api/index/getSys", 0, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<SystemDataBean> data = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                        });
                        if (data.getRet() == 200) {
                            if (data.getData() != null) {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    if (data.getData().get(i).getId().equals("6")) {
                                        vipPrice = AppUtils.checkBlankSpace(data.getData().get(i).getValue()) ? "0" : data.getData().get(i).getValue();
                                        tv_vip_price.setText("包月会员可以优先发布后人工审核 " + vipPrice + "元/月");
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
     * Loads the wallet into the wallet field for later use by showPayWay; nothing is shown on
     * failure.
     */
    private void getMoney() {
        HashMap<String, Object> params = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn(
                "api/user/myWallet", 0, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo<WalletBean> data = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<WalletBean>>() {
                        });
                        if (data.getRet() == 200) {
                            if (data.getData() != null) {
                                wallet = data.getData();
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                    }
                });
    }

    /**
     * Builds the bottom payment sheet for one order and keeps its amounts in fields, so the row
     * listeners and the pay button share them. The sheet can only be closed through iv_close or a
     * successful payment.
     */
    private void showPayWay(final String order_id, String money) {
        View view = getLayoutInflater().inflate(R.layout.dialog_payway, null);
        dialogPay = MyDialog.myBottomDialog(activity, view);
        // Outside taps and the back key are both disabled, so the sheet stays open until it is
        // closed explicitly.
        dialogPay.setCanceledOnTouchOutside(false);
        dialogPay.setCancelable(false);

        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        TextView tv_dialog_balance = (TextView) view.findViewById(R.id.tv_dialog_balance);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        ImageView iv_dialog_choose = (ImageView) view.findViewById(R.id.iv_dialog_choose);
        ImageView iv_choose_balance = (ImageView) view.findViewById(R.id.iv_choose_balance);
        ImageView iv_choose_wechat = (ImageView) view.findViewById(R.id.iv_choose_wechat);
        ImageView iv_choose_alipay = (ImageView) view.findViewById(R.id.iv_choose_alipay);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Closing without paying still sets result code 4 and finishes this screen.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPay.dismiss();
                setResult(4);
                onClickILeft();
            }
        });
        RelativeLayout layout_dialog_balance = (RelativeLayout) view.findViewById(R.id.layout_dialog_balance);
        LinearLayout layout_dialog_wx = (LinearLayout) view.findViewById(R.id.layout_dialog_wx);
        LinearLayout layout_dialog_alipay = (LinearLayout) view.findViewById(R.id.layout_dialog_alipay);
        // Balance comes from recharge_wallet, and a missing wallet or blank value gives 0.
        // ROUND_DOWN truncates, so "12.349" becomes 12.34.
        banlance = new BigDecimal(wallet == null || AppUtils.checkBlankSpace(wallet.getRecharge_wallet()) ? "0" : wallet.getRecharge_wallet()).setScale(2, BigDecimal.ROUND_DOWN);
        // Example: an order price of "30" becomes 30.00.
        orderMoney = new BigDecimal(AppUtils.checkBlankSpace(money) ? "0" : money).setScale(2, BigDecimal.ROUND_DOWN);
        wechat = new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN);
        alipay = new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN);
        //如果订单费用大于余额默认为微信支付，否则默认为余额支付
        if (Float.parseFloat(orderMoney.toString()) > Float.parseFloat(banlance.toString())) {
            // The comparison uses float values; with an order of 30.00 and a balance of 12.34 the
            // sheet opens on WeChat (type 2), and with a balance of 50.00 it opens on balance
            // (type 1).
            type = 2;
        } else {
            type = 1;
        }
        // Combining balance is on by default each time the sheet opens.
        isbalance = true;
        tv_dialog_balance.setText("您的余额(" + banlance + "元)");
        tv_money.setText("支付金额: " + money);
        if (isbalance) {
            iv_dialog_choose.setImageResource(R.drawable.icon_choose2_sel);
        } else {
            iv_dialog_choose.setImageResource(R.drawable.icon_choose2);
        }
        if (type == 1) {
            //选中余额
            iv_choose_balance.setImageResource(R.drawable.icon_choose3_sel);
            // Balance only: the whole order amount is shown as paid from balance.
            iv_choose_wechat.setImageResource(R.drawable.icon_choose3);
            iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
            tv_pay_money.setText("余额支付：" + orderMoney);
        } else if (type == 2) {
            //选中微信
            iv_choose_balance.setImageResource(R.drawable.icon_choose3);
            // When combined, WeChat pays order minus balance. Example: 30.00 and 12.34 give 17.66,
            // shown as balance 12.34 plus WeChat 17.66. A balance that covers the order gives
            // WeChat 0.00, and the balance part shows the order amount.
            iv_choose_wechat.setImageResource(R.drawable.icon_choose3_sel);
            iv_choose_alipay.setImageResource(R.drawable.icon_choose3);
            if (isbalance) {
                wechat = Float.parseFloat(orderMoney.toString()) < Float.parseFloat(banlance.toString()) ? new BigDecimal("0").setScale(2, BigDecimal.ROUND_DOWN) : orderMoney.subtract(banlance).setScale(2, BigDecimal.ROUND_DOWN);
                tv_pay_money.setText("余额支付：" + (Float.parseFloat(orderMoney.toString()) >= Float.parseFloat(banlance.toString()) ? banlance : orderMoney) + ",微信支付：" + wechat);
            } else {
                wechat = orderMoney;
                tv_pay_money.setText("微信支付：" + wechat);
            }
        } else {
            //选中支付宝支付
            iv_choose_balance.setImageResource(R.drawable.icon_choose3);
            // Same split as WeChat, with the remainder assigned to alipay instead.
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
        // Each row listener sets type and recomputes the matching split, so wechat or alipay is
        // current when the pay button reads it.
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
        // Toggling the balance combination redraws the current row and recomputes its split using
        // the new isbalance.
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
            }
        });
        // Maps the selection to a pay_way code: pay_account for balance; pay_wechat_account or
        // pay_alipay_account when combined with balance; pay_wechat or pay_alipay otherwise. A
        // remainder of 0 or less is refused with a toast.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    showPwd(order_id, "pay_account");
                } else if (type == 2) {
                    // This case occurs when the balance covers the order while a third-party row
                    // is selected with balance combined.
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
            }
        });
    }

    /**
     * Shows the password pad; the entered password is checked on the server, and only a 200 reply
     * goes on to pay() with the same order id and pay_way.
     */
    private void showPwd(final String order_id, final String type) {
        View view = getLayoutInflater().inflate(R.layout.dialog_paypwd, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);
        final PwdInputView inputView = (PwdInputView) view.findViewById(R.id.pwd_dialog);
        inputView.setComparePassword("", new PwdInputView.onPasswordListener() {

            @Override
            public void onDifference() {
                // The progress dialog stays up after a successful check; pay() dismisses it when
                // its own request finishes.
                progressDialog.show();
                // 校验支付密码
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("password", inputView.getText().toString());
                RequestManager.getInstance(activity).requestAsyn(
                        "api/order/checkPayPwd", 1, params, new ReqCallBack<Object>() {
                            @Override
                            public void onReqSuccess(Object result) {
                                BaseRequestInfo data = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                                });
                                if (data.getRet() == 200) {
                                    pay(order_id, type);
                                    dialog.dismiss();
                                } else {
                                    MyToast.showCenterShort(activity, "" + data.getMsg());
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                progressDialog.dismiss();
                            }
                        });
            }

            // This callback only closes the pad; no payment request is made from it.
            @Override
            public void onEqual(String psd) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to process the order with the chosen pay_way, then completes the payment
     * according to that code: a WeChat request, an Alipay task, or immediate success for a
     * balance-only payment.
     */
    private void pay(String order_id, final String type) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", order_id);
        params.put("pay_way", type);
        RequestManager.getInstance(activity).requestAsyn(
                "api/order/checkOrder", 1, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // Parsed first without a data type just to read ret; the reply is parsed
                        // again with the data type that fits the pay_way.
                        BaseRequestInfo data = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        if (data.getRet() == 200) {
                            if (type.equals("pay_wechat") || type.equals("pay_wechat_account")) {
                                BaseRequestInfo<OrderWxCode> codeBaseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderWxCode>>() {
                                });
                                if (codeBaseRequestInfo.getData() != null) {
                                    if (codeBaseRequestInfo.getData().getCode() != null) {
                                        // Copies the server's signed fields into the WeChat
                                        // request; the result comes back through the
                                        // wx_pay_callback broadcast, not here.
                                        PayReq req = new PayReq();
                                        req.appId = codeBaseRequestInfo.getData().getCode().getAppid();
                                        req.partnerId = codeBaseRequestInfo.getData().getCode().getPartnerid();
                                        req.prepayId = codeBaseRequestInfo.getData().getCode().getPrepayid();
                                        req.packageValue = codeBaseRequestInfo.getData().getCode().getPack();
                                        req.nonceStr = codeBaseRequestInfo.getData().getCode().getNoncestr();
                                        req.timeStamp = codeBaseRequestInfo.getData().getCode().getTimestamp();
                                        req.sign = codeBaseRequestInfo.getData().getCode().getSign();
                                        MyApplication.iwxapi.sendReq(req);
                                    } else {
                                        MyToast.showCenterShort(activity, "支付失败");
                                    }
                                } else {
                                    MyToast.showCenterShort(activity, "支付失败");
                                }
                            } else if (type.equals("pay_alipay") || type.equals("pay_alipay_account")) {
                                final BaseRequestInfo<OrderAlipayCode> codeBaseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<OrderAlipayCode>>() {
                                });
                                if (codeBaseRequestInfo.getData() != null) {
                                    if (codeBaseRequestInfo.getData().getCode() != null) {
                                        // 支付宝支付需在子线程中调用
                                        Runnable payRunnable = new Runnable() {
                                            // payV2 blocks until the Alipay flow ends, so it runs
                                            // off the main thread and posts its result map to
                                            // mHandler tagged SDK_PAY_FLAG.
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(activity);
                                                Map<String, String> result = alipay.payV2(codeBaseRequestInfo.getData().getCode(), true);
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
                                //余额支付
                                MyToast.showCenterShort(activity, "支付成功");
                                // Balance-only payment is final once the server replies 200, so
                                // the screen reports success, sets result 4, finishes, and closes
                                // the sheet.
                                setResult(4);
                                onClickILeft();
                                if (dialogPay != null) {
                                    dialogPay.dismiss();
                                }
                            }
                        } else {
                            MyToast.showCenterShort(activity, "" + data.getMsg());
                        }
                        // Runs for both 200 and non-200 replies; the failure callback dismisses it
                        // too.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 显示常用收集信息
     */
    private void showSteps() {
        // Without step names there is nothing to choose, so no dialog is shown.
        if (steps == null) {
            return;
        }
        if (steps.length <= 0) {
            return;
        }
        new SelectDefineDialog(activity, new SelectInterface() {
            @Override
            public void selectedResult(String result) {
                //收集信息：图文和图片说明描述
                if (result.equals(steps[0])) {
                    //图文说明
                    if (stepBeans.size() != 0) {
                        // Keeps text entries ahead of screenshot entries. Example: types [0, 1, 1]
                        // have their first type 1 at position 1, so the new entry goes there,
                        // giving [0, 0, 1, 1].
                        for (int i = 0; i < stepBeans.size(); i++) {
                            //遍历步骤列表，插入到第一个截图说明之前
                            if (stepBeans.get(i).getType() == 1) {
                                StepBean stepBean = new StepBean(0, "", "", "");
                                stepBeans.add(i, stepBean);
                                stepAdapter.setSteps(stepBeans);
                                return;
                            }
                        }
                        //没有截图说明时插入到末尾
                        StepBean stepBean = new StepBean(0, "", "", "");
                        // No screenshot entry exists, so the text entry is appended at the end.
                        stepBeans.add(stepBean);
                        stepAdapter.setSteps(stepBeans);
                    } else {
                        //列表为空时插入到第一位
                        StepBean stepBean = new StepBean(0, "", "", "");
                        // The list is empty, so the new entry becomes the only one.
                        stepBeans.add(0, stepBean);
                        stepAdapter.setSteps(stepBeans);
                    }
                } else {
                    //截图说明
                    StepBean stepBean = new StepBean(1, "", "", "");
                    // Screenshot entries are always appended at the end.
                    stepBeans.add(stepBean);
                    stepAdapter.setSteps(stepBeans);
                }
            }
        }, steps).showDialog();
    }

    /**
     * 给费用总计赋值
     */
    private void setMoney() {
        // Every part is truncated to 6 decimals while adding, then the sum is truncated to 2 for
        // display. Example: price 0.5, quota 20, blank et_6, is1 and is3 on, monthly on with
        // vipPrice 30 gives 10 + 1 + 1 + 30 = 42.00.
        BigDecimal price;
        try {
            // Text the BigDecimal constructor cannot parse, such as a lone ".", counts as price 0
            // instead of stopping the recalculation.
            price = new BigDecimal(AppUtils.checkBlankSpace(et_price.getText().toString()) ? "0" : et_price.getText().toString()).setScale(6, BigDecimal.ROUND_DOWN);
        } catch (NumberFormatException e) {
            price = new BigDecimal("0").setScale(6, BigDecimal.ROUND_DOWN);
        }
        // Blank quota or et_6 counts as 0.
        BigDecimal count = new BigDecimal(AppUtils.checkBlankSpace(et_count.getText().toString()) ? "0" : et_count.getText().toString()).setScale(6, BigDecimal.ROUND_DOWN);
        BigDecimal c3 = new BigDecimal(AppUtils.checkBlankSpace(et_6.getText().toString()) ? "0" : et_6.getText().toString()).setScale(6, BigDecimal.ROUND_DOWN);
        // Truncating the product matters: price 0.1234567 becomes 0.123456, and times quota 10
        // gives 1.234560, shown as 1.23.
        BigDecimal money = c3.add(price.multiply(count).setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);

        // Each promotion option adds a flat 1.
        if (is1) {
            money = money.add(new BigDecimal("1").setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);
        }
        if (is2) {
            money = money.add(new BigDecimal("1").setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);
        }
        if (is3) {
            money = money.add(new BigDecimal("1").setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);
        }
        if (is4) {
            money = money.add(new BigDecimal("1").setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);
        }
        if (is5) {
            money = money.add(new BigDecimal("1").setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);
        }
        //看有没有选择包月
        if (choose1) {
            // A blank vipPrice, for example before getSys has returned, adds 0.
            money = money.add(new BigDecimal(AppUtils.checkBlankSpace(vipPrice) ? "0" : vipPrice).setScale(6, BigDecimal.ROUND_DOWN)).setScale(6, BigDecimal.ROUND_DOWN);
        }
        // ROUND_DOWN drops extra digits instead of rounding, so 3.339 shows as 3.33.
        money = money.setScale(2, BigDecimal.ROUND_DOWN);
        tv3.setText("总计" + money + "元");
    }

    /**
     * Used by the back button and by every path that ends the flow, including closing the payment
     * sheet and each success path.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    /**
     * Tags Alipay result messages, so mHandler can tell them from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during Activity construction on the main thread, so messages posted from the Alipay
     * worker thread are handled on the UI thread, where toasts and finish() are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success: toast, result code 4, finish, and close the payment sheet.
                        // Any other status is reported as failure, and the sheet stays open so the
                        // user can try again.
                        MyToast.showCenterShort(activity, "支付成功");
                        setResult(4);
                        onClickILeft();
                        if (dialogPay != null) {
                            dialogPay.dismiss();
                        }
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

    //监听广播接收者
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        // Handles the WeChat payment outcome. A missing errcode defaults to -1, which falls into
        // the error branch; 0 is success and -2 is cancel.
        @Override
        public void onReceive(Context context, Intent intent) {

            String stringExtra = intent.getAction();//获取到发送过来的ACTION
            if (stringExtra.equals("wx_pay_callback")) {//来自哪里发送来的广播
                int errcode = intent.getIntExtra("errcode", -1);
                if (errcode == 0) {
                    MyToast.showCenterShort(activity, "支付成功");
                    // Uses the same success handling as the balance and Alipay paths.
                    activity.setResult(4);
                    onClickILeft();
                    if (dialogPay != null) {
                        dialogPay.dismiss();
                    }
                } else if (errcode == -2) {
                    MyToast.showCenterShort(activity, "支付取消");
                } else {
                    MyToast.showCenterShort(activity, "支付错误");
                }
            }
        }
    };

    /**
     * Receives the image picker result (request code 1). Each returned path is decoded to a Bitmap
     * by Glide, scaled down by AppUtils.compressScale, and passed to save(), which uploads it to
     * the step at index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The picker allows at most one image, so this list normally holds a single path.
            ArrayList<String> pathList = data.getStringArrayListExtra("result");

            //压缩并保存到本地
            for (String imgPath : pathList) {
                // Glide loads asynchronously, and onResourceReady runs when the bitmap is ready.
                Glide.with(activity).load(imgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // resource 就是加载好的Bitmap
                        //进行压缩
                        resource = AppUtils.compressScale(resource);
                        save(resource);
                    }
                });
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to one fixed file under the external storage
     * folder xsb, replacing any earlier file, then uploads it. Each call reuses the same file
     * name.
     */
    private void save(Bitmap bitmap) {
        progressDialog.show();
        String folder = Environment.getExternalStorageDirectory() + "/xsb/";
        File uri = new File(folder);
        // The folder is created on first use; mkdirs' return value is not checked.
        if (!uri.exists()) {
            uri.mkdirs();
        }
        String aFileName = folder + "compress.jpeg";
        File file = new File(aFileName);
        // Deleted first so the new image replaces the old one.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The stream must be closed before upload reads the file.
            out.close();
            //压缩成功就上传图片

            upload(aFileName);
        } catch (IOException e) {
            // A write failure dismisses the progress dialog here; on success, upload's callbacks
            // dismiss it.
            MyToast.showCenterShort(activity, "上传失败");
            progressDialog.dismiss();
        }
    }

    /**
     * Uploads one image for the step at index and, when the reply's status is 1, stores the
     * returned picture URL on that step and refreshes the adapter.
     */
    private void upload(String path) {
        stepBeans.clear();
        // Refreshed from the adapter so the step's type and any typed text are current.
        stepBeans.addAll(stepAdapter.getSteps());
        final StepBean bean = stepBeans.get(index);
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", new File(path));
        //       if_water   0为图文，1为截图
        params.put("if_water", bean.getType() == 1 ? 1 : 0);
        // The watermark flag follows the entry's type, so only screenshot entries get 1.
        RequestManager.getInstance(activity).upLoadFile("api/Ft/upload_one",
                params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        UploadFileBean base = JSON.parseObject(result.toString(), new TypeReference<UploadFileBean>() {
                        });

                        if (base.getStatus() == 1) {
                            // index is read again when the reply arrives, so the URL goes to
                            // whatever position index holds at that moment.
                            StepBean bean = stepBeans.get(index);
                            bean.setImg(base.getPic());
                            stepBeans.set(index, bean);
                            stepAdapter.setSteps(stepBeans);
                        }
                        // Dismissed whether or not the status was 1.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Balances the registerReceiver call made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册广播接收者
        unregisterReceiver(myBroadcastReceiver);
    }

}
