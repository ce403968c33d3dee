/*
 * Drives the home screen: on creation it binds views, wires three lists and fires parallel
 * asynchronous requests through RequestManager that fill a looping scroller, two task lists, daily
 * statistics, a pending-count badge, a platform number and an optional startup notice, then checks
 * for an update. All list state lives here: tasks1 and page1 belong to request type 2 and the
 * auto-scrolling list, tasks2 and page2 to type 1 and the plain list, and scrollBeans to the roll
 * adapter. Each adapter shares its list by reference, so response callbacks only append and
 * notify. Returning from any screen opened with request code 1 runs the same reset-then-reload
 * sequence used at startup and by the refresh button.
 */
package com.tormenix.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.tormenix.app.R;
import com.tormenix.app.activity.mine.AttentionActivity;
import com.tormenix.app.activity.mine.MineActivity;
import com.tormenix.app.activity.red.RedPacketActivity;
import com.tormenix.app.activity.red.RedPacketInfoActivity;
import com.tormenix.app.activity.share.FansActivity;
import com.tormenix.app.activity.share.ShareCenterActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.activity.task.TaskManageActivity;
import com.tormenix.app.activity.xs.PublishActivtiy;
import com.tormenix.app.activity.xs.PublishManageActivity;
import com.tormenix.app.activity.xs.XSHallActivity;
import com.tormenix.app.adapter.AutoRollAdapter;
import com.tormenix.app.adapter.Main1Adapter;
import com.tormenix.app.adapter.XSHallAdapter;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.GetRedPacketBean;
import com.tormenix.app.bean.HomeCountBean;
import com.tormenix.app.bean.RedPacketBean;
import com.tormenix.app.bean.RuleBean;
import com.tormenix.app.bean.ScrollBean;
import com.tormenix.app.bean.SystemDataBean;
import com.tormenix.app.bean.VersionBean;
import com.tormenix.app.bean.XSBean;
import com.tormenix.app.bean.XSNumBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.utils.UnixTimeUtils;
import com.tormenix.app.weight.AutoScrollRecyclerView;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles every tap of the bound views itself through onClick, which is why each listener
 * registration passes this.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;
    @BindView(R.id.iv_task)
    ImageView iv_task;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv_news)
    ImageView iv_news;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_qianghongbao)
    ImageView iv_qianghongbao;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.tv_check_count)
    TextView tv_check_count;
    @BindView(R.id.layout_fudaishu)
    LinearLayout layout_fudaishu;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv3)
    AutoScrollRecyclerView rv3;
    @BindView(R.id.rv1)
    AutoScrollRecyclerView recyclerView1;
    @BindView(R.id.rv2)
    RecyclerView recyclerView2;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.layout_store)
    View layout_store;
    @BindView(R.id.layout_new)
    View layout_new;
    @BindView(R.id.layout_customer)
    View layout_customer;
    @BindView(R.id.layout_sort)
    View layout_sort;
    /**
     * Kept as a separate reference so the anonymous listeners and callbacks below can use the
     * activity as a Context without qualifying this.
     */
    private Activity activity;
    /**
     * Adapter for rv3, built over scrollBeans; getMoney appends to that same list, so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    private AutoRollAdapter rollAdapter;
    private Main1Adapter adapter1;
    private XSHallAdapter adapter2;
    /**
     * One shared progress dialog. Several request paths show it and rely on their own success or
     * failure callbacks to dismiss it.
     */
    private ProgressDialog progressDialog;
    private List<ScrollBean> scrollBeans = new ArrayList<>();
    /**
     * Page counters start at 1; getList turns them into a row offset, so page 1 means offset 0.
     */
    private int page1 = 1;
    private int page2 = 1;
    /**
     * Rows asked for per request, and the threshold for deciding whether a full page came back.
     */
    private int pagesize = 20;
    /**
     * Set by getList to true when a response returned a full page of pagesize rows and false when
     * it returned fewer.
     */
    private boolean isMore1 = false;
    private boolean isMore2 = false;
    /**
     * Backing list of adapter1 and recyclerView1, filled by getList(2); click handlers index into
     * it by adapter position.
     */
    private List<XSBean> tasks1 = new ArrayList<>();
    /**
     * Backing list of adapter2 and recyclerView2, filled by getList(1).
     */
    private List<XSBean> tasks2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // Registers the activity with MyApplication so that MyApplication.exit, called on the
        // second back press, can include it.
        MyApplication.addActivities(activity);
        // ButterKnife fills every @BindView field here; any use of those fields earlier would hit
        // null.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(activity, "");
        rv3.setLayoutManager(new LinearLayoutManager(this));
        rollAdapter = new AutoRollAdapter(activity, scrollBeans);
        rv3.setAdapter(rollAdapter);
        // Starts automatic scrolling of the roll list; onDestroy stops it.
        rv3.start();
        rv3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because rv3 was given a LinearLayoutManager just above.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //滚到底部后回到顶部
                if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                    rv3.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new Main1Adapter(activity, tasks1, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int position) {
                // Opens the task screen for the tapped row, passing that row's id; request code 1
                // makes onActivityResult reload the whole page on return.
                MainActivity.this.startActivityForResult(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks1.get(position).getId()), 1);
            }
        });
        recyclerView1.setAdapter(adapter1);
        recyclerView1.start();
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same loop-back rule as rv3: reaching the last item scrolls recyclerView1 back to
                // the top.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //滚到底部后回到顶部
                if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                    recyclerView1.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(manager);
        adapter2 = new XSHallAdapter(activity, tasks2, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int position) {
                // Same as the first list, but the id comes from tasks2, the list behind adapter2.
                MainActivity.this.startActivityForResult(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks2.get(position).getId()), 1);
            }
        });
        recyclerView2.setAdapter(adapter2);
        // Each list is reset in the same order: page back to 1, rows cleared, adapter told before
        // the request goes out, so a late response appends to an empty list rather than to stale
        // rows.
        page1 = 1;
        tasks1.clear();
        adapter1.notifyDataSetChanged();
        // Type 2 fills tasks1 using page1; type 1 fills tasks2 using page2.
        getList(2);
        page2 = 1;
        tasks2.clear();
        adapter2.notifyDataSetChanged();
        getList(1);
        // Cleared before getMoney because getMoney only appends; without this a reload would
        // double the rows.
        scrollBeans.clear();
        rollAdapter.notifyDataSetChanged();
        getMoney();
        getData();
        getCheckCount();
        // Runs only here, not in the refresh button or onActivityResult, so the auto-popup notice
        // can appear once per creation of the screen.
        getNotice1();
        // Type 2 with no notice object only updates the platform number text; the null ruleBean is
        // never read on that path.
        getSystem(2, null);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("check");
        // Listens for broadcasts with action "check" to refresh the pending-count badge;
        // unregistered in onDestroy, so register and unregister must stay paired.
        registerReceiver(myBroadcastReceiver, intentFilter);
        getVersion();
        // Pull-down refresh is turned off; only pulling up to load more is active.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Waits 2000 ms, then asks for the next page of the type 2 list. finishLoadmore is
                // called right after the request is sent, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: from page1 = 1 this becomes 2, so getList sends ship = (2 - 1)
                        // * 20 = 20 and take = 20, and the new rows are appended to tasks1.
                        page1 = page1 + 1;
                        getList(2);
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        iv_notice.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        iv_publish.setOnClickListener(this);
        iv_task.setOnClickListener(this);
        iv3.setOnClickListener(this);
        layout_new.setOnClickListener(this);
        iv1.setOnClickListener(this);
        layout_store.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv_news.setOnClickListener(this);
        layout_customer.setOnClickListener(this);
        layout_fudaishu.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_qianghongbao.setOnClickListener(this);
        layout_sort.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the bound fields; a view not listed here does
        // nothing.
        if (v == iv_notice) {
            //公告
            getNotice();
        } else if (v == layout_fudaishu) {
            // Opens the bottom dialog from which the user can claim a red packet in two requests.
            showFudaishu();
        } else if (v == iv_qianghongbao) {
            //红包
            startActivityForResult(new Intent(activity, RedPacketActivity.class), 1);
        } else if (v == iv_5) {
            //我的
            startActivityForResult(new Intent(activity, MineActivity.class), 1);
        } else if (v == iv_publish) {
            //已发布
            startActivityForResult(new Intent(activity, PublishManageActivity.class), 1);
        } else if (v == iv_task) {
            //任务管理
            startActivityForResult(new Intent(activity, TaskManageActivity.class), 1);
        } else if (v == iv3) {
            //分享中心
            startActivityForResult(new Intent(activity, ShareCenterActivity.class), 1);
        } else if (v == layout_new) {
            //新手帮助
            startActivityForResult(new Intent(activity, NewHelpActivity.class), 1);
        } else if (v == iv1) {
            //悬赏大厅
            startActivityForResult(new Intent(activity, XSHallActivity.class), 1);
        } else if (v == layout_store) {
            //商家积分信息
            startActivityForResult(new Intent(activity, StoreActivity.class), 1);
        } else if (v == iv2) {
            //发布悬赏
            checkPublish();
        } else if (v == iv_news) {
            //悬赏头条
            startActivityForResult(new Intent(activity, TaskNewActivity.class), 1);
        } else if (v == iv_4) {
            //我的关注
            startActivityForResult(new Intent(activity, AttentionActivity.class), 1);
        } else if (v == layout_sort) {
            //粉丝排名
            startActivity(new Intent(activity, FansActivity.class));
        } else if (v == iv_refresh) {
            //刷新
            progressDialog.show();
            // After a 2000 ms delay, repeats the full reset-and-reload sequence. The progress
            // dialog is dismissed as soon as the requests have been sent, although getSystem also
            // dismisses it again when its own response arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page1 = 1;
                    tasks1.clear();
                    adapter1.notifyDataSetChanged();
                    getList(2);
                    page2 = 1;
                    tasks2.clear();
                    adapter2.notifyDataSetChanged();
                    getList(1);
                    scrollBeans.clear();
                    rollAdapter.notifyDataSetChanged();
                    getMoney();
                    getCheckCount();
                    getData();
                    getSystem(2, null);
                    getVersion();
                    progressDialog.dismiss();
                }
            }, 2000);
        } else if (v == layout_customer) {
            //客服
            startActivityForResult(new Intent(activity, CustomerActivity.class), 1);
        }
    }

    /**
     * 版本检测
     */
    private void getVersion() {
        // Sends the installed version code; the server's reply decides whether the update prompt
        // is shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("version_code", AppUtils.getAppVersionCode(activity));
        RequestManager.getInstance(activity).requestAsyn("api/article/get_version", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<VersionBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<VersionBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        // The prompt appears only when is_new is exactly "0" and version details
                        // are present; any other value leaves the screen as is.
                        if (info.getData().getIs_new().equals("0")) {
                            if (info.getData().getVersion_info() != null) {
                                showUpdate(info.getData().getVersion_info());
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
     * 升级提示
     */
    private void showUpdate(final VersionBean.Version_info version_info) {
        // Builds the update prompt from dialog_tishi through MyDialog.myCenterDialog.
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, dialog_view);
        TextView tv_dialog_name = (TextView) dialog_view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = (TextView) dialog_view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = (TextView) dialog_view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = (TextView) dialog_view.findViewById(R.id.tv_dialog_confirm);
        ImageView iv_divideline = (ImageView) dialog_view.findViewById(R.id.iv_divideline);
        // When is_forced is "1", the exit button and its divider are hidden and the dialog cannot
        // be cancelled, so the confirm button is the only control left.
        if (version_info.getIs_forced().equals("1")) {
            tv_dialog_exit.setVisibility(View.GONE);
            iv_divideline.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        tv_dialog_name.setText("版本更新");
        tv_dialog_title.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        // The message is set as a hint, which TextView shows only while the title view holds no
        // text.
        tv_dialog_title.setHint("发现新版本啦~ \n建议升级好了登录一次后.关机重启增加记忆功能！");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the update URL with an ACTION_VIEW intent. Any exception, such as no app
                // able to handle the link, is swallowed and the dialog stays open.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(version_info.getUpdate_url());
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exit button dismisses; confirm leaves the dialog in place after
                // launching the link.
                dialog.dismiss();
            }
        });
    }

    /**
     * Field initializer, so the receiver exists before onCreate registers it.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "check" action is acted on, matching the filter registered in onCreate; it
            // refreshes the badge count alone.
            if (intent.getAction().equals("check")) {
                getCheckCount();
            }
        }
    };

    /**
     * 验收数量
     */
    private void getCheckCount() {
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/task/getTaskNum", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<XSNumBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<XSNumBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        XSNumBean xsNumBean = info.getData();
                        // A blank count, as reported by AppUtils.checkBlankSpace, is treated as
                        // "0".
                        String check_count = AppUtils.checkBlankSpace(xsNumBean.getAuditTaskNum()) ? "0" : xsNumBean.getAuditTaskNum();
                        // A count of "0" hides the badge entirely instead of showing zero.
                        if (check_count.equals("0")) {
                            tv_check_count.setVisibility(View.GONE);
                        } else {
                            try {
                                // Example: "7" shows "7" and "150" shows "99+". A value that is
                                // not a whole number, such as "3.5", makes parseInt throw and the
                                // badge is hidden.
                                int i = Integer.parseInt(AppUtils.checkBlankSpace(xsNumBean.getAuditTaskNum()) ? "0" : xsNumBean.getAuditTaskNum());
                                if (i > 99) {
                                    tv_check_count.setText("99+");
                                } else {
                                    tv_check_count.setText("" + i);
                                }
                                tv_check_count.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                tv_check_count.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // A non-200 reply shows the server message as a toast.
                    MyToast.showCenterShort(activity, "" + info.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * 校验发布资格
     */
    private void checkPublish() {
        // Asks the server whether the user may publish before opening the publish screen.
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/reward/checkAddRewardCondition", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                });
                // The server message is shown whatever the result; the publish screen opens only
                // when ret is 200.
                MyToast.showCenterShort(activity, "" + info.getMsg());
                if (info.getRet() == 200) {
                    startActivityForResult(new Intent(activity, PublishActivtiy.class), 1);
                }
                // Dismissed on both the success and failure callbacks, so the progress dialog
                // never stays up after this request.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops rv3's auto-scroll and unregisters the "check" receiver registered in onCreate.
        rv3.stop();
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * 今日统计数据
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/reward/todayCount", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<HomeCountBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<HomeCountBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        HomeCountBean homeCountBean = info.getData();
                        // Each statistic falls back to "0" when AppUtils.checkBlankSpace reports
                        // it blank, so every label always shows a value.
                        tv2.setText("今日完成总任务" + (AppUtils.checkBlankSpace(homeCountBean.getUserTaskSum()) ? "0" : homeCountBean.getUserTaskSum()) +
                                "个.总发布" + (AppUtils.checkBlankSpace(homeCountBean.getRewardCount()) ? "0" : homeCountBean.getRewardCount()) + "个");
                        tv3.setText("今日发赏金" + (AppUtils.checkBlankSpace(homeCountBean.getTaskWalletRecord()) ? "0" : homeCountBean.getTaskWalletRecord()) + "元");
                        tv4.setText("当前注册总人数" + (AppUtils.checkBlankSpace(homeCountBean.getRegSum()) ? "0" : homeCountBean.getRegSum()) + "人");
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * 滚动任务奖励金额
     */
    private void getMoney() {
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/reward/userTaskList", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<ScrollBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<ScrollBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        // Appends rather than replaces; callers clear scrollBeans first to avoid
                        // duplicate rows.
                        scrollBeans.addAll(info.getData());
                        rollAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * 悬赏列表
     */
    private void getList(final int type) {
        // The type value selects both the server list and which local page counter, list and
        // adapter are used.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (type == 2) {
            // ship is the row offset: (page - 1) * pagesize. Example: page2 = 3 gives (3 - 1) * 20
            // = 40, so rows 40 to 59 are requested.
            map.put("ship", (page1 - 1) * pagesize);
        } else {
            map.put("ship", (page2 - 1) * pagesize);
        }
        map.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/rewardList", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<XSBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<XSBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        // Example: 20 rows returned means a full page and sets the flag to true;
                        // 12 rows sets it to false.
                        if (info.getData().size() < pagesize) {
                            if (type == 2) {
                                isMore1 = false;
                            } else {
                                isMore2 = false;
                            }
                        } else {
                            if (type == 2) {
                                isMore1 = true;
                            } else {
                                isMore2 = true;
                            }
                        }
                        // Rows are appended to the list that matches the type, so a reset is
                        // needed before reloading page 1.
                        if (type == 2) {
                            tasks1.addAll(info.getData());
                            adapter1.notifyDataSetChanged();
                        } else {
                            tasks2.addAll(info.getData());
                            adapter2.notifyDataSetChanged();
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
     * 公告
     */
    private void getNotice() {
        // Shows progress here; it is dismissed below on failure or missing data, otherwise by
        // getSystem once the second request finishes.
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "notice_art");
        RequestManager.getInstance(activity).requestAsyn("api/article/typeArt", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<RuleBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RuleBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        RuleBean ruleBean = info.getData();
                        // Type 1 tells getSystem to open the notice dialog with this article and
                        // the system values it fetches.
                        getSystem(1, ruleBean);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    MyToast.showCenterShort(activity, "" + info.getMsg());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 启动时需要弹出的公告
     */
    private void getNotice1() {
        // Same article request as getNotice, but without a progress dialog or error toasts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "notice_art");
        RequestManager.getInstance(activity).requestAsyn("api/article/typeArt", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<RuleBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RuleBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        RuleBean ruleBean = info.getData();
                        // The notice pops up at startup only when if_alert is 1.
                        if (ruleBean.getIf_alert() == 1) {
                            getSystem1(ruleBean);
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
     * 系统的数据（QQ。微信等）
     */
    private void getSystem(final int type, final RuleBean ruleBean) {
        // Type 1 shows the notice dialog with the fetched values; type 2 only sets the platform
        // number text. Any other type does nothing beyond dismissing progress.
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        if (type == 1) {
                            showNotice(ruleBean, info.getData());
                        } else if (type == 2) {
                            for (int i = 0; i < info.getData().size(); i++) {
                                // Scans every entry and uses the one whose id is "20"; if none
                                // matches, tv_number keeps its previous text.
                                if (info.getData().get(i).getId().equals("20")) {
                                    tv_number.setText("平台悬赏编号：" + info.getData().get(i).getValue());
                                }
                            }
                        }
                    }
                } else {
                    MyToast.showCenterShort(activity, "" + info.getMsg());
                }
                // Dismissed whether or not ret is 200, which closes the progress that getNotice or
                // the refresh button showed.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Silent version of getSystem(1, …) used for the startup notice: no progress handling and no
     * toasts.
     */
    private void getSystem1(final RuleBean ruleBean) {
        HashMap<String, Object> map = new HashMap<>();
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        showNotice(ruleBean, info.getData());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * Bottom dialog that cannot be dismissed by back or an outside tap; only its close image
     * closes it.
     */
    private void showFudaishu() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_fudaishu, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, dialog_view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView iv_close = (ImageView) dialog_view.findViewById(R.id.iv_close);
        ImageView iv_fudaishu = (ImageView) dialog_view.findViewById(R.id.iv_fudaishu);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_fudaishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                // First request returns the coupon to claim; its id is then sent as c_id to the
                // second request, which performs the claim.
                RequestManager.getInstance(activity).requestAsyn("api/coupon/receiveAppCoupon", 0, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // Declared final because the details button of the result dialog reads
                        // this object's id later.
                        final BaseRequestInfo<RedPacketBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RedPacketBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("c_id", info.getData().getId());
                                RequestManager.getInstance(activity).requestAsyn("api/Coupon/receiveCoupon", 1, map, new ReqCallBack<Object>() {
                                    @Override
                                    public void onReqSuccess(Object result) {
                                        BaseRequestInfo<GetRedPacketBean> info1 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<GetRedPacketBean>>() {
                                        });
                                        if (info1.getRet() == 200) {
                                            if (info1.getData() != null) {
                                                // On a successful claim, the claim dialog is closed
                                                // and a second centered dialog shows the amount,
                                                // with "0" when total_fee is blank.
                                                dialog.dismiss();
                                                View dialog_view1 = getLayoutInflater().inflate(R.layout.dialog_get_redpacket, null);
                                                final Dialog dialog1 = MyDialog.myCenterDialog(activity, dialog_view1);
                                                TextView moneyView = (TextView) dialog_view1.findViewById(R.id.tv_money);
                                                TextView tv_info = (TextView) dialog_view1.findViewById(R.id.tv_info);
                                                ImageView iv_close = (ImageView) dialog_view1.findViewById(R.id.iv_close);
                                                moneyView.setText((AppUtils.checkBlankSpace(info1.getData().getTotal_fee()) ? "0" : info1.getData().getTotal_fee()) + "元红包");
                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog1.dismiss();
                                                    }
                                                });
                                                tv_info.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Opens the details screen with the coupon id from
                                                        // the first response, not the second.
                                                        startActivityForResult(new Intent(activity, RedPacketInfoActivity.class).putExtra("id", info.getData().getId()), 1);
                                                    }
                                                });
                                            } else {
                                                MyToast.showCenterShort(activity, "" + info1.getMsg());
                                            }
                                        } else {
                                            MyToast.showCenterShort(activity, "" + info1.getMsg());
                                        }
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onReqFailed(String errorMsg) {
                                        progressDialog.dismiss();
                                    }
                                });
                            } else {
                                // A 200 reply with no coupon data means nothing is available;
                                // progress is dismissed and a fixed message is shown.
                                progressDialog.dismiss();
                                MyToast.showCenterShort(activity, "红包还在路上很快即将来临！请做好抢红包的姿势！");
                            }
                        } else {
                            progressDialog.dismiss();
                            MyToast.showCenterShort(activity, "" + info.getMsg());
                        }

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
     * 公告/信息
     */
    private void showNotice(RuleBean ruleBean, List<SystemDataBean> systemDataBeans) {
        // Shows one notice, with contact values picked from the system list and the article body
        // loaded into a WebView. Back and outside taps are disabled, so only the close image
        // dismisses it.
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_notice, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, dialog_view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView iv_close = (ImageView) dialog_view.findViewById(R.id.iv_close);
        TextView tv_dialog_qq = (TextView) dialog_view.findViewById(R.id.tv_dialog_qq);
        TextView tv_dialog_wx = (TextView) dialog_view.findViewById(R.id.tv_dialog_wx);
        TextView tv_time = (TextView) dialog_view.findViewById(R.id.tv_time);
        // Entries with id "3" and "4" fill the two contact lines; a blank value leaves only the
        // label.
        for (int i = 0; i < systemDataBeans.size(); i++) {
            if (systemDataBeans.get(i).getId().equals("3")) {
                tv_dialog_qq.setText("商务合作QQ:" + (AppUtils.checkBlankSpace(systemDataBeans.get(i).getValue()) ? "" : systemDataBeans.get(i).getValue()));
            }
            if (systemDataBeans.get(i).getId().equals("4")) {
                tv_dialog_wx.setText("商务合作微信:" + (AppUtils.checkBlankSpace(systemDataBeans.get(i).getValue()) ? "" : systemDataBeans.get(i).getValue()));
            }
        }
        // A blank date leaves tv_time empty; otherwise the value is passed to
        // UnixTimeUtils.TimeStamp2Date with a year-month-day pattern.
        tv_time.setText(AppUtils.checkBlankSpace(ruleBean.getLast_update_date()) ? "" : UnixTimeUtils.TimeStamp2Date(ruleBean.getLast_update_date(), "yyyy年MM月dd日"));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView webView = (WebView) dialog_view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //设置适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);//用于设置是否支持多点触摸 false时候则不支持多点触摸，所以也没有缩放按钮
        webSettings.setSupportZoom(true);//默认为true,用于改变是否支持缩放
        webView.requestFocusFromTouch();//支持获取手势焦点，输入用户名，密码或其他
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the load, so the page stays empty instead of
                // showing content from an unverified connection.
                handler.cancel();
            }
        });
        // A transparent background lets the dialog layout show through behind the page.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        // The article page is selected by the notice's id appended to the path.
        webView.loadUrl("https://app.example/api/article/infoView/id/" + ruleBean.getId());
    }

    /**
     * True during the 2000 ms after a first back press; handler resets it when message 0 arrives.
     */
    private boolean isExit = false;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0)
                isExit = false;
        }
    };

    /**
     * Example: first back press sets isExit, shows a toast and returns false; a second press
     * within 2000 ms calls MyApplication.exit and returns true. After 2000 ms the flag resets and
     * the cycle starts again.
     */
    private boolean exit() {
        if (!isExit) {
            isExit = true;
            MyToast.showCenterShort(activity, "再按一次返回键退出悬赏帮");
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            MyApplication.exit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return exit();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a reload, and every launch on this screen except the fans
        // ranking uses it. resultCode and data are ignored, so even a cancelled screen causes a
        // full reload.
        if (requestCode == 1) {
            page1 = 1;
            tasks1.clear();
            adapter1.notifyDataSetChanged();
            getList(2);
            page2 = 1;
            tasks2.clear();
            adapter2.notifyDataSetChanged();
            getList(1);
            scrollBeans.clear();
            rollAdapter.notifyDataSetChanged();
            getMoney();
            getData();
            getCheckCount();
            getSystem(2, null);
            getVersion();
        }
    }
}
