/*
 * Shows one of five wallet ledgers, chosen by the integer extra "type" (1 to 5, default 1), as a
 * paged list under a balance header. onCreate picks the adapter and list for that type, getMoney
 * fills the header balance, and one of the get* loaders requests a page at offset (page - 1) *
 * pagesize. Pull-to-refresh, coming back from the recharge or withdraw screen, and onCreate itself
 * all set page to 1 and clear the list before loading; load-more raises page and appends. Every
 * loader appends only when ret is 200 and count is non-null, and it turns load-more off once a
 * page comes back short.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.adapter.DetailsChongtiAdapter;
import com.tormenix.app.adapter.DetailsFenhongAdapter;
import com.tormenix.app.adapter.DetailsHongbaoAdapter;
import com.tormenix.app.adapter.DetailsRenwuAdapter;
import com.tormenix.app.adapter.DetailsTuiguangAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.DetailsChongtiBean;
import com.tormenix.app.bean.DetailsFenhongBean;
import com.tormenix.app.bean.DetailsHongbaoBean;
import com.tormenix.app.bean.DetailsRenwuBean;
import com.tormenix.app.bean.DetailsTuiguangBean;
import com.tormenix.app.bean.WalletBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every view field below is filled by DetailsActivity_ViewBinding. Nearly every branch in this
 * class switches on the type field.
 */
public class DetailsActivity extends BaseActivity {
    /**
     * The totals row is made visible only for type 1, so the other ledgers show only tv_balance.
     */
    @BindView(R.id.layout_total)
    LinearLayout layout_total;//总额
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge_total)
    TextView tv_recharge_total;//累计充值
    @BindView(R.id.tv_withdraw_total)
    TextView tv_withdraw_total;//累计提现
    /**
     * Header above the list. onCreate sets it per type; for types 2 and 3 each successful page
     * overwrites it with the count from the server.
     */
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Pull-to-refresh and load-more container around the list. Its load-more-finished flag is set
     * from the size of each page that arrives.
     */
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * The recharge and withdraw buttons are shown only for type 1, but onCreate sets their click
     * listeners for every type.
     */
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    /**
     * Holds this activity, used as the context for the dialog, the adapters and RequestManager.
     */
    private Activity activity;
    /**
     * Shown at the start of every list request and dismissed in both its success and failure
     * callbacks; getMoney never shows it.
     */
    private ProgressDialog progressDialog;
    /**
     * page counts from 1 and becomes the offset (page - 1) * pagesize. For example, page 3 with
     * pagesize 20 sends ship 40 and take 20.
     */
    private int page = 1, pagesize = 20;
    /**
     * Each type has its own adapter and list. The adapter is built on the same list object that
     * the loaders clear and append to, so notifyDataSetChanged is enough to redraw. Only the
     * adapter for the current type is created; the others stay null.
     */
    private DetailsChongtiAdapter chongtiAdapter;
    private List<DetailsChongtiBean> chongtiBeans = new ArrayList<>();
    private DetailsHongbaoAdapter hongbaoAdapter;
    private List<DetailsHongbaoBean> hongbaoBeans = new ArrayList<>();
    private DetailsTuiguangAdapter tuiguangAdapter;
    private List<DetailsTuiguangBean> tuiguangBeans = new ArrayList<>();
    private DetailsRenwuAdapter renwuAdapter;
    private List<DetailsRenwuBean> renwuBeans = new ArrayList<>();
    private DetailsFenhongAdapter fenhongAdapter;
    private List<DetailsFenhongBean> fenhongBeans = new ArrayList<>();

    // 1 充提明细 2 红包明细 3 推广明细 4 任务明细 5 分红明细
    private int type;//传过来  1 充提 2 红包 3 推广 4 任务 5 分红

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        activity = this;
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity, "");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Defaults to 1 when the extra is missing. Any value outside 1 to 5 matches no branch
        // below, so no adapter is set and no list is requested.
        type = getIntent().getIntExtra("type", 1);
        // type is assigned above because getMoney's callback reads it to choose which wallet field
        // to show.
        getMoney();
        if (type == 1) {
            setOnTitle("充提明细");
            tv_desc.setText("明细");
            chongtiAdapter = new DetailsChongtiAdapter(activity, chongtiBeans);
            recyclerView.setAdapter(chongtiAdapter);
            tv_chongzhi.setVisibility(View.VISIBLE);
            tv_tixian.setVisibility(View.VISIBLE);
            // Only the recharge/withdraw ledger shows the cumulative totals row.
            layout_total.setVisibility(View.VISIBLE);
            // This is the same reset-then-load sequence that refresh and onActivityResult use.
            page = 1;
            chongtiBeans.clear();
            chongtiAdapter.notifyDataSetChanged();
            getChongti();
        } else if (type == 2) {
            setOnTitle("红包明细");
            // Placeholder text until getHongbao succeeds and writes the real count.
            tv_desc.setText("共0个红包，领取记录");
            hongbaoAdapter = new DetailsHongbaoAdapter(activity, hongbaoBeans);
            recyclerView.setAdapter(hongbaoAdapter);
            page = 1;
            hongbaoBeans.clear();
            hongbaoAdapter.notifyDataSetChanged();
            getHongbao();
        } else if (type == 3) {
            setOnTitle("推广明细");
            // Placeholder text until getTuiguang succeeds and writes the real count.
            tv_desc.setText("共成功邀请0人");
            tuiguangAdapter = new DetailsTuiguangAdapter(activity, tuiguangBeans);
            recyclerView.setAdapter(tuiguangAdapter);
            page = 1;
            tuiguangBeans.clear();
            tuiguangAdapter.notifyDataSetChanged();
            getTuiguang();
        } else if (type == 4) {
            setOnTitle("任务明细");
            tv_desc.setText("已完成任务");
            renwuAdapter = new DetailsRenwuAdapter(activity, renwuBeans);
            recyclerView.setAdapter(renwuAdapter);
            page = 1;
            renwuBeans.clear();
            renwuAdapter.notifyDataSetChanged();
            getRenwu();
        } else if (type == 5) {
            setOnTitle("分红明细");
            tv_desc.setText("已完成任务");
            fenhongAdapter = new DetailsFenhongAdapter(activity, fenhongBeans);
            recyclerView.setAdapter(fenhongAdapter);
            page = 1;
            fenhongBeans.clear();
            fenhongAdapter.notifyDataSetChanged();
            getFenHong();
        }
        // After a 2000 ms delay, resets to page 1, clears the list and reloads. finishRefresh is
        // called right after the request is sent, not when it answers, so the spinner can close
        // before the new rows arrive.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            page = 1;
                            chongtiBeans.clear();
                            chongtiAdapter.notifyDataSetChanged();
                            getChongti();
                        } else if (type == 2) {
                            page = 1;
                            hongbaoBeans.clear();
                            hongbaoAdapter.notifyDataSetChanged();
                            getHongbao();
                        } else if (type == 3) {
                            page = 1;
                            tuiguangBeans.clear();
                            tuiguangAdapter.notifyDataSetChanged();
                            getTuiguang();
                        } else if (type == 4) {
                            page = 1;
                            renwuBeans.clear();
                            renwuAdapter.notifyDataSetChanged();
                            getRenwu();
                        } else if (type == 5) {
                            page = 1;
                            fenhongBeans.clear();
                            fenhongAdapter.notifyDataSetChanged();
                            getFenHong();
                        }
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // After a 2000 ms delay, loads the next page and appends it. As with refresh,
        // finishLoadmore runs before the response comes back.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the loader builds its offset. Going from page 1 to
                        // 2 sends ship 20.
                        page++;
                        if (type == 1) {
                            getChongti();
                        } else if (type == 2) {
                            getHongbao();
                        } else if (type == 3) {
                            getTuiguang();
                        } else if (type == 4) {
                            getRenwu();
                        } else if (type == 5) {
                            getFenHong();
                        }
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        // The activity is the listener, so both clicks go to onClick below.
        tv_chongzhi.setOnClickListener(this);
        tv_tixian.setOnClickListener(this);
    }

    /**
     * Both screens are started with request code 1, so onActivityResult cannot tell them apart and
     * reloads the same way after either one.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_chongzhi) {
            startActivityForResult(new Intent(activity, ChongzhiActivity.class), 1);
        } else if (v == tv_tixian) {
            startActivityForResult(new Intent(activity, TixianActivity.class), 1);
        }
    }

    /**
     * Fetches one page of recharge/withdraw records (type 1) and appends it to chongtiBeans. The
     * other get* loaders follow the same request and paging steps with their own endpoint, bean
     * type and list.
     */
    private void getChongti() {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The offset comes from the current page. The key name "ship" is what this endpoint is
        // sent.
        hashMap.put("ship", (page - 1) * pagesize);
        hashMap.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/rechargeWalletList", 1, hashMap, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<DetailsChongtiBean> info = JSON
                        .parseObject(result.toString(), new TypeReference<BaseRequestListInfo<DetailsChongtiBean>>() {
                        });
                // A non-200 ret or a null count appends nothing and leaves the load-more flag as
                // the previous page set it.
                if (info.getRet() == 200 && info.getCount() != null) {
                    chongtiBeans.addAll(info.getData());
                    chongtiAdapter.notifyDataSetChanged();
                    // A short page means there is nothing more to load. For example, 13 rows with
                    // pagesize 20 turns load-more off. A full 20 keeps it on, so the next page may
                    // come back empty.
                    if (info.getData().size() < pagesize) {
                        refresh.setLoadmoreFinished(true);
                    } else {
                        refresh.setLoadmoreFinished(false);
                    }
                } else if (info.getRet() != 200 && page > 1) {
                    page--;
                }
                // The dialog is dismissed on every success, whether or not rows were added.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads type 5 records from optionWalletList into fenhongBeans, with the same offset and
     * short-page rules as getChongti.
     */
    private void getFenHong() {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ship", (page - 1) * pagesize);
        hashMap.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/optionWalletList", 1, hashMap, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<DetailsFenhongBean> info = JSON
                        .parseObject(result.toString(), new TypeReference<BaseRequestListInfo<DetailsFenhongBean>>() {
                        });
                if (info.getRet() == 200 && info.getCount() != null) {
                    fenhongBeans.addAll(info.getData());
                    fenhongAdapter.notifyDataSetChanged();
                    if (info.getData().size() < pagesize) {
                        refresh.setLoadmoreFinished(true);
                    } else {
                        refresh.setLoadmoreFinished(false);
                    }
                } else if (info.getRet() != 200 && page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads type 3 records from spreadWalletList into tuiguangBeans. Unlike getChongti, it also
     * rewrites the header whenever ret is 200, even if count is null.
     */
    private void getTuiguang() {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ship", (page - 1) * pagesize);
        hashMap.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/spreadWalletList", 1, hashMap, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<DetailsTuiguangBean> info = JSON
                        .parseObject(result.toString(), new TypeReference<BaseRequestListInfo<DetailsTuiguangBean>>() {
                        });
                if (info.getRet() == 200) {
                    if (info.getCount() != null) {
                        tuiguangBeans.addAll(info.getData());
                        tuiguangAdapter.notifyDataSetChanged();
                        if (info.getData().size() < pagesize) {
                            refresh.setLoadmoreFinished(true);
                        } else {
                            refresh.setLoadmoreFinished(false);
                        }
                    }
                    // A blank or null count is shown as "0". A count of 7 gives "共成功邀请7人".
                    tv_desc.setText("共成功邀请" + (AppUtils.checkBlankSpace(info.getCount()) ? "0" : info.getCount()) + "人");
                } else if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads type 4 records from taskWalletList into renwuBeans, with the same offset and
     * short-page rules as getChongti.
     */
    private void getRenwu() {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ship", (page - 1) * pagesize);
        hashMap.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/taskWalletList", 1, hashMap, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<DetailsRenwuBean> info = JSON
                        .parseObject(result.toString(), new TypeReference<BaseRequestListInfo<DetailsRenwuBean>>() {
                        });
                if (info.getRet() == 200 && info.getCount() != null) {
                    renwuBeans.addAll(info.getData());
                    renwuAdapter.notifyDataSetChanged();
                    if (info.getData().size() < pagesize) {
                        refresh.setLoadmoreFinished(true);
                    } else {
                        refresh.setLoadmoreFinished(false);
                    }
                } else if (info.getRet() != 200 && page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads type 2 records from couponWalletList into hongbaoBeans. Like getTuiguang, it rewrites
     * the header with the count whenever ret is 200.
     */
    private void getHongbao() {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ship", (page - 1) * pagesize);
        hashMap.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/wallet/couponWalletList", 1, hashMap, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<DetailsHongbaoBean> info = JSON
                        .parseObject(result.toString(), new TypeReference<BaseRequestListInfo<DetailsHongbaoBean>>() {
                        });
                if (info.getRet() == 200) {
                    if (info.getCount() != null) {
                        hongbaoBeans.addAll(info.getData());
                        hongbaoAdapter.notifyDataSetChanged();
                        if (info.getData().size() < pagesize) {
                            refresh.setLoadmoreFinished(true);
                        } else {
                            refresh.setLoadmoreFinished(false);
                        }
                    }
                    // A blank or null count is shown as "0". A count of 3 gives "共3个红包，领取记录".
                    tv_desc.setText("共" + (AppUtils.checkBlankSpace(info.getCount()) ? "0" : info.getCount()) + "个红包，领取记录");
                } else if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Requests the wallet summary with no parameters and shows the one wallet field that matches
     * type in tv_balance. For type 1 it also fills the cumulative recharge and withdraw totals.
     * Blank values are shown as "0".
     */
    private void getMoney() {
        RequestManager.getInstance(activity).requestAsyn("api/user/myWallet", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<WalletBean> info = JSON
                        .parseObject(result.toString(), new TypeReference<BaseRequestInfo<WalletBean>>() {
                        });
                // With no data or a non-200 ret, the header keeps whatever text it already had.
                if (info.getRet() == 200 && info.getData() != null) {
                    if (type == 1) {
                        tv_balance.setText(AppUtils.checkBlankSpace(info.getData().getRecharge_wallet()) ? "0" : info.getData().getRecharge_wallet());
                        tv_recharge_total.setText("累计充值 " + (AppUtils.checkBlankSpace(info.getData().getRecharge_fee()) ? "0" : info.getData().getRecharge_fee()));
                        tv_withdraw_total.setText("累计提现 " + (AppUtils.checkBlankSpace(info.getData().getPutforword_fee()) ? "0" : info.getData().getPutforword_fee()));
                    } else if (type == 2) {
                        tv_balance.setText(AppUtils.checkBlankSpace(info.getData().getCoupon_wallet()) ? "0" : info.getData().getCoupon_wallet());
                    } else if (type == 3) {
                        tv_balance.setText(AppUtils.checkBlankSpace(info.getData().getSpread_wallet()) ? "0" : info.getData().getSpread_wallet());
                    } else if (type == 4) {
                        tv_balance.setText(AppUtils.checkBlankSpace(info.getData().getTask_wallet()) ? "0" : info.getData().getTask_wallet());
                    } else if (type == 5) {
                        tv_balance.setText(AppUtils.checkBlankSpace(info.getData().getOption_wallet()) ? "0" : info.getData().getOption_wallet());
                    }
                }
            }

            // A failure is ignored and the balance views are left unchanged.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * Reacts only to request code 1 and ignores resultCode and data, so returning from the
     * recharge or withdraw screen reloads even when the user backed out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {//充值 提现返回
            // The balance and the list are refreshed together, because a recharge or withdrawal
            // changes both.
            getMoney();
            if (type == 1) {
                page = 1;
                chongtiBeans.clear();
                chongtiAdapter.notifyDataSetChanged();
                getChongti();
            } else if (type == 2) {
                page = 1;
                hongbaoBeans.clear();
                hongbaoAdapter.notifyDataSetChanged();
                getHongbao();
            } else if (type == 3) {
                page = 1;
                tuiguangBeans.clear();
                tuiguangAdapter.notifyDataSetChanged();
                getTuiguang();
            } else if (type == 4) {
                page = 1;
                renwuBeans.clear();
                renwuAdapter.notifyDataSetChanged();
                getRenwu();
            } else if (type == 5) {
                page = 1;
                fenhongBeans.clear();
                fenhongAdapter.notifyDataSetChanged();
                getFenHong();
            }
        }
    }

    /**
     * The left title button closes this screen.
     */
    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
