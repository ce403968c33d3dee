/*
 * Builds a home dashboard: a banner carousel, two auto-looping lists, a full-width task list, a
 * review-count badge, site statistics and a grid of image tiles that open other screens. Every
 * request goes through RequestManager, its JSON reply is parsed with fastjson into BaseRequestInfo
 * or BaseRequestListInfo, and only ret 200 counts as success. The lists tasks1, tasks2 and
 * scrollBeans are refilled in place inside callbacks, and the matching adapter is notified
 * afterwards. Data is reloaded from four places: the refresh tile, the "refresh" broadcast,
 * onCreate, and a repeating Handler message whose interval comes from server settings. Screens
 * opened here use request code 1, so returning from one scrolls the page back to the top.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.tormenix.app.R;
import com.tormenix.app.activity.mine.AttentionActivity;
import com.tormenix.app.activity.mine.MineActivity;
import com.tormenix.app.activity.mine.NoticeActivity;
import com.tormenix.app.activity.red.RedPacketActivity;
import com.tormenix.app.activity.red.RedPacketInfoActivity;
import com.tormenix.app.activity.share.Fans2Activity;
import com.tormenix.app.activity.share.ShareCenterActivity;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.activity.task.TaskManageActivity;
import com.tormenix.app.activity.xs.PublishActivtiy;
import com.tormenix.app.activity.xs.PublishManageActivity;
import com.tormenix.app.activity.xs.XSHallActivity;
import com.tormenix.app.adapter.AutoRollAdapter;
import com.tormenix.app.adapter.Main1Adapter;
import com.tormenix.app.adapter.XSHall2Adapter;
import com.tormenix.app.application.MyApplication;
import com.tormenix.app.bean.BannerBean;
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
 * A single onClick serves every tile, because each view registers this activity as its listener
 * and onClick tells them apart by comparing references.
 */
public class Main2Activity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set to this at the start of onCreate and used as the context for every request, dialog,
     * toast and intent, including those built inside anonymous callbacks.
     */
    private Activity activity;
    private Unbinder unbinder;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.iv_main2_1)
    ImageView iv_main2_1;
    @BindView(R.id.iv_main2_2)
    ImageView iv_main2_2;
    @BindView(R.id.iv_main2_3)
    ImageView iv_main2_3;
    @BindView(R.id.iv_main2_4)
    ImageView iv_main2_4;
    @BindView(R.id.iv_main2_5)
    ImageView iv_main2_5;
    @BindView(R.id.iv_main2_6)
    ImageView iv_main2_6;
    @BindView(R.id.iv_main2_7)
    ImageView iv_main2_7;
    @BindView(R.id.iv_main2_8)
    ImageView iv_main2_8;
    @BindView(R.id.iv_main2_9)
    ImageView iv_main2_9;
    @BindView(R.id.iv_main2_10)
    ImageView iv_main2_10;
    @BindView(R.id.iv_main2_11)
    ImageView iv_main2_11;
    @BindView(R.id.iv_main2_12)
    ImageView iv_main2_12;
    @BindView(R.id.iv_main2_13)
    ImageView iv_main2_13;
    @BindView(R.id.iv_main2_14)
    ImageView iv_main2_14;
    @BindView(R.id.iv_main2_15)
    ImageView iv_main2_15;
    @BindView(R.id.layout_banner)
    RelativeLayout layout_banner;
    @BindView(R.id.iv_close_banner)
    ImageView iv_close_banner;
    @BindView(R.id.tv_check_count)
    TextView tv_check_count;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * The two auto-scrolling lists: recyclerView1 shows tasks1 and recyclerView2 shows
     * scrollBeans. Each one jumps back to its first row when it reaches its last.
     */
    @BindView(R.id.rv1)
    AutoScrollRecyclerView recyclerView1;
    @BindView(R.id.rv2)
    AutoScrollRecyclerView recyclerView2;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * Each adapter is created in initRv around one of the lists below, and it is notified only
     * after that list has been refilled.
     */
    private Main1Adapter adapter1;
    private XSHall2Adapter adapter2;
    private AutoRollAdapter rollAdapter;
    /**
     * tasks1 holds the results of getList(2) and backs recyclerView1. tasks2 holds the results of
     * any other type (getList(1) here) and backs recyclerView.
     */
    private List<XSBean> tasks1 = new ArrayList<>();
    private List<XSBean> tasks2 = new ArrayList<>();
    private List<ScrollBean> scrollBeans = new ArrayList<>();
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.layout_statistics)
    RelativeLayout layout_statistics;
    /**
     * Dismissed in every callback that follows a show() call, whether the request succeeds or
     * fails, so the spinner does not stay on screen.
     */
    private ProgressDialog progressDialog;
    /**
     * Refresh interval in minutes, read from the system entry with id "23". While it stays 0 or
     * below, no periodic refresh is ever scheduled.
     */
    private long time = 0;
    /**
     * True only during the two-second window after the first back press, while a second press
     * would exit.
     */
    private boolean isExit = false;
    /**
     * Stays null until banners have loaded and the entry with id "25" gives a positive number of
     * seconds. That is why every cancel call checks for null first.
     */
    private GetcodeCountDownTimer downTimer;
    /**
     * Handles two message codes on the main thread: 0 ends the double-back exit window, and 1 runs
     * one round of the periodic refresh.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Sent by exit() two seconds after the first back press. From then on, another
                    // press starts the window again instead of exiting.
                    isExit = false;
                    break;
                case 1:
                    // The next message is posted before this round's requests, so the loop keeps
                    // going every time minutes. For example, time = 5 gives a delay of 5 × 60000 =
                    // 300000 ms. The field is read again on each round.
                    handler.sendEmptyMessageDelayed(1, time * 60000);
                    getList(2);
                    getList(1);
                    getMoney();
                    getCheckCount();
                    break;
            }
        }
    };
    /**
     * Registered in onCreate only for "count" and "refresh", so action always matches one of the
     * two branches. "count" reloads just the badge, while "refresh" reloads everything the refresh
     * tile does.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("count")) {
                getCheckCount();
            } else if (action.equals("refresh")) {
                // Scrolling to the top first means the reloaded lists are seen from their
                // beginning.
                scrollView.scrollTo(0, 0);
                getList(2);
                getList(1);
                getMoney();
                getCheckCount();
            }
        }
    };

    /**
     * Sets up the window, binds the views, builds the lists, starts all first requests and
     * registers the broadcast receiver.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);
        activity = this;
        MyApplication.addActivities(activity);
        // Binding has to follow setContentView so the ids resolve. Everything below depends on the
        // bound views.
        unbinder = ButterKnife.bind(activity);
        progressDialog = new ProgressDialog(activity);
        // The adapters are created before any request is sent, because the getList and getMoney
        // callbacks call notifyDataSetChanged on adapter1, adapter2 and rollAdapter.
        initRv();
        getList(2);
        getList(1);
        getMoney();
        // getSystem is called once per setting type, and each call sends its own request to the
        // same settings endpoint. Type 1 schedules the periodic refresh, type 4 toggles the
        // statistics block and type 5 may pop up the notice.
        getVersion();
        getSystem(1);
        getSystem(4);
        getSystem(5);
        getBanner();
        getData();
        getCheckCount();
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("count");
        filter.addAction("refresh");
        registerReceiver(myBroadcastReceiver, filter);
        iv_main2_1.setOnClickListener(this);
        iv_main2_2.setOnClickListener(this);
        iv_main2_3.setOnClickListener(this);
        iv_main2_4.setOnClickListener(this);
        iv_main2_5.setOnClickListener(this);
        iv_main2_6.setOnClickListener(this);
        iv_main2_7.setOnClickListener(this);
        iv_main2_8.setOnClickListener(this);
        iv_main2_9.setOnClickListener(this);
        iv_main2_10.setOnClickListener(this);
        iv_main2_11.setOnClickListener(this);
        iv_main2_12.setOnClickListener(this);
        iv_main2_13.setOnClickListener(this);
        iv_main2_14.setOnClickListener(this);
        iv_main2_15.setOnClickListener(this);
        iv_close_banner.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
    }

    /**
     * Sets up the three lists: two vertical auto-scrolling ones that loop back to the top, and a
     * plain one that scrolls together with the page.
     */
    private void initRv() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new Main1Adapter(activity, tasks1, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // The position comes from the adapter, so it indexes tasks1 as it is at tap time.
                // The task id is passed as the "id" extra.
                startActivityForResult(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks1.get(position).getId()),
                        1);
            }
        });
        recyclerView1.setAdapter(adapter1);
        recyclerView1.start();
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles with the last row fully visible, the list smooth-scrolls
                // back to row 0, which makes it loop. With 20 rows, index 19 equals 20 - 1 and
                // triggers the jump. An empty list gives -1 on both sides, so it also calls
                // smoothScrollToPosition(0).
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                    recyclerView1.smoothScrollToPosition(0);
                }
            }

            // Only hands off to the superclass. The looping logic lives in onScrollStateChanged.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // rollAdapter shows scrollBeans, which getMoney refills.
        rollAdapter = new AutoRollAdapter(activity, scrollBeans);
        recyclerView2.setAdapter(rollAdapter);
        recyclerView2.start();
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The same loop-to-top rule as recyclerView1, applied to the broadcast rows.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                    recyclerView2.smoothScrollToPosition(0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so this list moves together with the outer ScrollView instead
        // of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter2 = new XSHall2Adapter(activity, tasks2, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // The same tap handling as recyclerView1, but the task id is looked up in tasks2.
                startActivityForResult(new Intent(activity, TaskDoActivity.class).putExtra("id", tasks2.get(position).getId()),
                        1);
            }
        });
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Releases the bindings and the receiver registered in onCreate, and stops the banner
     * countdown so it cannot fire after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        unregisterReceiver(myBroadcastReceiver);
        // Cancelling keeps onFinish from changing layout_banner later on.
        if (downTimer != null)
            downTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        // Each branch opens a screen with request code 1, runs a server check first (publish,
        // notice), or opens a dialog (lucky bag). The close-banner and refresh icons are handled
        // at the end.
        if (v == iv_main2_1) {
            //悬赏大厅
            startActivityForResult(new Intent(activity, XSHallActivity.class), 1);
        } else if (v == iv_main2_2) {
            //我要发布
            checkPublish();
        } else if (v == iv_main2_3) {
            //分享中心
            startActivityForResult(new Intent(activity, ShareCenterActivity.class), 1);
        } else if (v == iv_main2_4) {
            //我的关注
            startActivityForResult(new Intent(activity, AttentionActivity.class), 1);
        } else if (v == iv_main2_5) {
            //我的客服
            startActivityForResult(new Intent(activity, CustomerActivity.class), 1);
        } else if (v == iv_main2_6) {
            //个人中心
            startActivityForResult(new Intent(activity, MineActivity.class), 1);
        } else if (v == iv_main2_7) {
            // Opens TaskManageActivity with request code 1.
            startActivityForResult(new Intent(activity, TaskManageActivity.class), 1);
        } else if (v == iv_main2_8) {
            //红包中心
            startActivityForResult(new Intent(activity, RedPacketActivity.class), 1);
        } else if (v == iv_main2_9) {
            //粉丝中心
            startActivityForResult(new Intent(activity, Fans2Activity.class), 1);
        } else if (v == iv_main2_10) {
            //拆福袋
            showFudaishu();
        } else if (v == iv_main2_11) {
            // Opens PublishManageActivity with request code 1.
            startActivityForResult(new Intent(activity, PublishManageActivity.class), 1);
        } else if (v == iv_main2_12) {
            // Opens TaskNewActivity with request code 1.
            startActivityForResult(new Intent(activity, TaskNewActivity.class), 1);
        } else if (v == iv_main2_13) {
            //公告
            getNotice(false);
        } else if (v == iv_main2_14) {
            //帮助中心
            startActivityForResult(new Intent(activity, NewHelpActivity.class), 1);
        } else if (v == iv_close_banner) {
            // The timer is cancelled before the banner is hidden, so a pending countdown no longer
            // hides it a second time.
            if (downTimer != null)
                downTimer.cancel();
            layout_banner.setVisibility(View.GONE);
        } else if (v == iv_refresh) {
            // Does the same reload as the "refresh" broadcast. Banner, settings and statistics are
            // not fetched again.
            scrollView.scrollTo(0, 0);
            getList(2);
            getList(1);
            getMoney();
            getCheckCount();
        } else if (v == iv_main2_15) {
            // Type 2 opens the value of the system entry with id "24" through AppUtils.toBrowse.
            getSystem(2);
        }
    }


    /**
     * 检测审核数量
     */
    private void getCheckCount() {
        // Fetches the number of tasks waiting for review and shows it on the tv_check_count badge.
        // A count of "0" or a blank count hides the badge.
        RequestManager.getInstance(activity).requestAsyn("api/task/getTaskNum", 0,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo<XSNumBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<XSNumBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                XSNumBean xsNumBean = info.getData();
                                // A blank value is treated as "0", so the badge is hidden rather
                                // than showing an empty bubble.
                                String count = AppUtils.checkBlankSpace(xsNumBean.getAuditTaskNum()) ? "0" : xsNumBean.getAuditTaskNum();
                                if (count.equals("0")) {
                                    tv_check_count.setVisibility(View.GONE);
                                } else {
                                    try {
                                        // The count is parsed again as an int. For example, "120"
                                        // is shown as "99+" and "7" as "7". A value that is not a
                                        // number throws, and the catch hides the badge.
                                        int num = Integer.parseInt(AppUtils.checkBlankSpace(xsNumBean.getAuditTaskNum()) ? "0" : xsNumBean.getAuditTaskNum());
                                        if (num > 99) {
                                            tv_check_count.setText("99+");
                                        } else {
                                            tv_check_count.setText("" + num);
                                        }
                                        tv_check_count.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        tv_check_count.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // When ret is not 200, the server message is shown as a toast, with ""
                            // + guarding against a null message.
                            MyToast.showCenterShort(activity, "" + info.getMsg());
                        }
                    }

                    // On failure nothing changes, so the badge keeps whatever it showed before.
                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }

    /**
     * Loads today's totals into the two statistics lines. Any blank figure is shown as "0", so an
     * empty reply still produces readable text.
     */
    private void getData() {
        RequestManager.getInstance(activity).requestAsyn("api/reward/todayCount", 1,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo<HomeCountBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<HomeCountBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                HomeCountBean countBean = info.getData();
                                // For example, blank task and publish counts give the line with 0
                                // in both places.
                                tv2.setText("今日完成总任务" + (AppUtils.checkBlankSpace(countBean.getUserTaskSum()) ? "0" : countBean.getUserTaskSum())
                                        + "个.总发布" + (AppUtils.checkBlankSpace(countBean.getRewardCount()) ? "0" : countBean.getRewardCount()) + "个");
                                tv4.setText("当前注册总人数" + (AppUtils.checkBlankSpace(countBean.getRegSum()) ? "0" : countBean.getRegSum()) + "人");
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }

    /**
     * An inner, non-static class, so updateUI can use the outer activity as Glide's context.
     */
    public class LocalImageHolderView extends Holder<BannerBean> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // Finds the banner_img view inside the item_banner layout that getLayoutId returns.
            imageView = (ImageView) itemView.findViewById(R.id.banner_img);
        }

        @Override
        public void updateUI(BannerBean data) {
            // Loads the image from the bean's img value into the page.
            Glide.with(activity).load(data.getImg()).into(imageView);
        }
    }

    /**
     * Loads banner pages. Only a non-empty list makes the banner visible, starts it turning and
     * starts the countdown that hides it.
     */
    private void getBanner() {
        RequestManager.getInstance(activity).requestAsyn("api/index/get_banners", 1,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        final BaseRequestListInfo<BannerBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<BannerBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null && info.getData().size() > 0) {
                                // The hide countdown (type 3) is requested only here, so it runs
                                // only when there are banners to show.
                                getSystem(3);
                                layout_banner.setVisibility(View.VISIBLE);
                                // Each page is built by LocalImageHolderView from item_banner.
                                // Both indicator colours are transparent, so the page dots cannot
                                // be seen. Pages turn every 5000 ms and loop.
                                banner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new LocalImageHolderView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_banner;
                                    }
                                }, info.getData())
                                        .setPageIndicator(new int[]{android.R.color.transparent,
                                                android.R.color.transparent})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // info is final and captured, so the position
                                                // indexes the same list the pages were built from. A
                                                // blank URL makes the tap do nothing.
                                                if (!AppUtils.checkBlankSpace(info.getData().get(position).getUrl())) {
                                                    AppUtils.toBrowse(activity, info.getData().get(position).getUrl());
                                                }
                                            }
                                        }).startTurning(5000)
                                        .setCanLoop(true);
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }

    /**
     * Sends the installed version code and shows the update dialog only when the reply has is_new
     * "0" and includes version_info.
     */
    private void getVersion() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version_code", AppUtils.getAppVersionCode(activity));
        RequestManager.getInstance(activity).requestAsyn("api/article/get_version", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<VersionBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<VersionBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        VersionBean bean = info.getData();
                        if (bean.getIs_new().equals("0")) {
                            if (bean.getVersion_info() != null) {
                                showUpdate(bean.getVersion_info());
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
     * Fills the shared prompt layout for an update. Confirm opens update_url in another app, and
     * exit dismisses the dialog.
     */
    private void showUpdate(final VersionBean.Version_info version_info) {
        View view = getLayoutInflater().inflate(R.layout.dialog_tishi, null);
        final Dialog dialog = MyDialog.myCenterDialog(activity, view);
        TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_dialog_name);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_exit = (TextView) view.findViewById(R.id.tv_dialog_exit);
        TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        ImageView iv_divideline = (ImageView) view.findViewById(R.id.iv_divideline);
        // For a forced update ("1"), the exit button and its divider are hidden and the dialog
        // cannot be cancelled. Confirm does not dismiss it either, so it stays up.
        if (version_info.getIs_forced().equals("1")) {
            tv_dialog_exit.setVisibility(View.GONE);
            iv_divideline.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        tv_dialog_name.setText("版本更新");
        tv_dialog_title.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        // The text is set as a hint, so it shows in the hint style of tv_dialog_title.
        tv_dialog_title.setHint("发现新版本啦~ \n建议升级好了登录一次后.关机重启增加记忆功能！");
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL goes into a VIEW intent. Any exception, such as when no app can open it,
                // is swallowed, and the tap then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(version_info.getUpdate_url());
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                }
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
     * 检查发布条件
     */
    private void checkPublish() {
        // Asks the server whether publishing is allowed now. The spinner shown here is dismissed
        // in both callbacks.
        progressDialog.show();
        RequestManager.getInstance(activity).requestAsyn("api/reward/checkAddRewardCondition", 0,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestInfo info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo>() {
                        });
                        // The server message is always shown as a toast. Only ret 200 opens the
                        // publish screen.
                        MyToast.showCenterShort(activity, "" + info.getMsg());
                        if (info.getRet() == 200) {
                            startActivityForResult(new Intent(activity, PublishActivtiy.class), 1);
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
     * Opens the lucky-bag dialog. At the same time it asks whether a packet is already available,
     * and if so it shows the details button. Tapping the bag fetches the packet id, claims it, and
     * then replaces this dialog with one showing the amount.
     */
    private void showFudaishu() {
        View view = getLayoutInflater().inflate(R.layout.dialog_fudaishu, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, view);
        // Tapping outside or pressing back cannot close it, so it closes only through iv_close or
        // a successful claim or details lookup.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ImageView iv_fudaishu = (ImageView) view.findViewById(R.id.iv_fudaishu);
        final Button btn_details_hongbao = (Button) view.findViewById(R.id.btn_details_hongbao);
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
                RequestManager.getInstance(activity).requestAsyn("api/coupon/receiveAppCoupon", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // The first call returns the packet, if any. With ret 200 but no data, the
                        // "packet on its way" toast is shown instead.
                        final BaseRequestInfo<RedPacketBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RedPacketBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("c_id", info.getData().getId());
                                // The second call claims the packet by sending its id as c_id. Its
                                // reply gives the amount as total_fee.
                                RequestManager.getInstance(activity).requestAsyn("api/Coupon/receiveCoupon", 1, params, new ReqCallBack<Object>() {
                                    @Override
                                    public void onReqSuccess(Object result) {
                                        BaseRequestInfo<GetRedPacketBean> info1 = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<GetRedPacketBean>>() {
                                        });
                                        if (info1.getRet() == 200) {
                                            if (info1.getData() != null) {
                                                // The bag dialog is dismissed before the result
                                                // dialog is inflated, so only one bottom or centre
                                                // dialog is on screen.
                                                dialog.dismiss();
                                                View view = getLayoutInflater().inflate(R.layout.dialog_get_redpacket, null);
                                                final Dialog dialog1 = MyDialog.myCenterDialog(activity, view);
                                                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                                                TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
                                                ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                                // A blank total_fee is shown as "0" before the
                                                // suffix.
                                                tv_money.setText((AppUtils.checkBlankSpace(info1.getData().getTotal_fee()) ? "0" : info1.getData().getTotal_fee()) + "元红包");
                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog1.dismiss();
                                                    }
                                                });
                                                tv_info.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The details screen gets the packet id from the
                                                        // first reply (info), not from the claim reply.
                                                        startActivityForResult(new Intent(activity, RedPacketInfoActivity.class)
                                                                .putExtra("id", info.getData().getId()), 1);
                                                    }
                                                });
                                            } else {
                                                MyToast.showCenterShort(activity, "" + info1.getMsg());
                                            }
                                        } else {
                                            MyToast.showCenterShort(activity, "" + info1.getMsg());
                                        }
                                        // The spinner is dismissed whichever branch of the claim
                                        // reply was taken.
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onReqFailed(String errorMsg) {
                                        progressDialog.dismiss();
                                    }
                                });
                            } else {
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
        //检查当前是否拥有红包
        RequestManager.getInstance(activity).requestAsyn("api/coupon/receiveAppCoupon", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<RedPacketBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RedPacketBean>>() {
                });
                // On open, the same endpoint is queried. A 200 reply with data shows
                // btn_details_hongbao, while failures and empty replies leave it hidden.
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        //拆开了
                        btn_details_hongbao.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
        // Looks the packet up again at tap time. Only a 200 reply with data closes the bag dialog
        // and opens the details screen.
        btn_details_hongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                RequestManager.getInstance(activity).requestAsyn("api/coupon/receiveAppCoupon", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // The spinner is dismissed before parsing, so it goes away even when no
                        // screen is opened.
                        progressDialog.dismiss();
                        BaseRequestInfo<RedPacketBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RedPacketBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                dialog.dismiss();
                                startActivityForResult(new Intent(activity, RedPacketInfoActivity.class).putExtra("id",
                                        info.getData().getId()), 1);
                            }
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
     * 获取规则
     */
    private void getNotice(final boolean type) {
        // Loads the latest notice article, then the system entries, and shows both in showNotice.
        // type true is the automatic pop-up on start and false is a tap on the notice tile.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "notice_art");
        // click is sent as 0 for the automatic pop-up and 1 for a tap.
        params.put("click", type ? 0 : 1);
        RequestManager.getInstance(activity).requestAsyn("api/article/typeArt", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<RuleBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RuleBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        getSysNotice(info.getData());
                    }
                } else {
                    // The automatic pop-up stays silent on a non-200 reply. Only a tap shows the
                    // server message.
                    if (!type)
                        MyToast.showCenterShort(activity, "" + info.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The second step of the notice chain. It fetches the system entries needed for the contact
     * lines and then calls showNotice with the article kept from getNotice.
     */
    private void getSysNotice(final RuleBean bean) {
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        showNotice(bean, info.getData());
                    }
                } else {
                    MyToast.showCenterShort(activity, "" + info.getMsg());
                }
                // The spinner is dismissed after both the success and error branches.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches all system entries and acts on the one that matches type: 1 refresh interval ("23"),
     * 2 open link ("24"), 3 banner countdown ("25"), 4 statistics toggle ("27"), 5 auto notice
     * ("26"). Each call is a separate request.
     */
    private void getSystem(final int type) {
        RequestManager.getInstance(activity).requestAsyn("api/index/getSys", 0, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<SystemDataBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<SystemDataBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        for (int i = 0; i < info.getData().size(); i++) {
                            if (type == 1) {
                                //刷新间隔（分钟）
                                if (info.getData().get(i).getId().equals("23")) {
                                    //获取到时间
                                    try {
                                        // The value is in minutes. For example, "5" schedules the
                                        // first refresh after 300000 ms. A value that is not a
                                        // number throws before it is assigned, so time keeps its
                                        // old value and nothing is scheduled.
                                        time = Long.parseLong(AppUtils.checkBlankSpace(info.getData().get(i).getValue()) ? "0" : info.getData().get(i).getValue());
                                        // Only the first message is posted here. After that,
                                        // handleMessage case 1 posts each next one.
                                        if (time > 0)
                                            handler.sendEmptyMessageDelayed(1, time * 60000);
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (type == 2) {
                                if (info.getData().get(i).getId().equals("24")) {
                                    // The entry's value is passed to AppUtils.toBrowse as is.
                                    AppUtils.toBrowse(activity, info.getData().get(i).getValue());
                                }
                            } else if (type == 3) {
                                //指定弹窗时间
                                if (info.getData().get(i).getId().equals("25")) {
                                    //获取到时间
                                    try {
                                        // This local Long hides the field time. The value is in
                                        // seconds, so for example "30" gives a 30000 ms countdown
                                        // that ticks every 1000 ms and then hides the banner.
                                        Long time = Long.parseLong(AppUtils.checkBlankSpace(info.getData().get(i).getValue()) ? "0" : info.getData().get(i).getValue());
                                        if (time > 0) {
                                            downTimer = new GetcodeCountDownTimer(time * 1000, 1000);
                                            downTimer.start();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (type == 4) {
                                //主页统计
                                if (info.getData().get(i).getId().equals("27")) {
                                    // A blank value counts as "0" and hides the statistics block.
                                    // Any other value shows it.
                                    String value = AppUtils.checkBlankSpace(info.getData().get(i).getValue()) ? "0" : info.getData().get(i).getValue();
                                    if (value.equals("0")) {
                                        layout_statistics.setVisibility(View.GONE);
                                    } else {
                                        layout_statistics.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (type == 5) {
                                //是否弹窗首页
                                if (info.getData().get(i).getId().equals("26")) {
                                    String title = AppUtils.checkBlankSpace(info.getData().get(i).getValue()) ? "0" : info.getData().get(i).getValue();
                                    // Only "1" triggers the automatic notice. A blank value
                                    // becomes "0" and does not.
                                    if (title.equals("1")) {
                                        getNotice(true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    MyToast.showCenterShort(activity, "" + info.getMsg());
                }
                // Dismiss is called on every outcome, whichever type started the request.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds a bottom dialog that cannot be cancelled, showing contact lines, the article date and
     * the article page in a WebView. It also reports the view to the server.
     */
    private void showNotice(RuleBean bean, List<SystemDataBean> data) {
        View view = getLayoutInflater().inflate(R.layout.dialog_notice, null);
        final Dialog dialog = MyDialog.myBottomDialog(activity, view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tv_dialog_qq = (TextView) view.findViewById(R.id.tv_dialog_qq);
        TextView tv_dialog_wx = (TextView) view.findViewById(R.id.tv_dialog_wx);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_history = (TextView) view.findViewById(R.id.tv_history);
        for (int i = 0; i < data.size(); i++) {
            // Entries "3" and "4" fill the two contact lines. A blank value leaves the label with
            // nothing after it.
            if (data.get(i).getId().equals("3")) {
                tv_dialog_qq.setText("商务合作QQ:" + (AppUtils.checkBlankSpace(data.get(i).getValue()) ? "" : data.get(i).getValue()));
            }
            if (data.get(i).getId().equals("4")) {
                tv_dialog_wx.setText("商务合作微信:" + (AppUtils.checkBlankSpace(data.get(i).getValue()) ? "" : data.get(i).getValue()));
            }
        }
        // A blank date shows as empty text. Otherwise the timestamp is formatted with the
        // year-month-day pattern.
        tv_time.setText(AppUtils.checkBlankSpace(bean.getLast_update_date()) ? "" :
                UnixTimeUtils.TimeStamp2Date(bean.getLast_update_date(), "yyyy年MM月dd日"));
        ImageView iv_dialog_exit = (ImageView) view.findViewById(R.id.iv_close);
        iv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.webView);
        WebSettings set = webView.getSettings();
        // A wide viewport together with overview mode fits the page to the dialog's width. Zoom
        // and JavaScript are turned on for the article page.
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(true);
        set.setSupportZoom(true);
        webView.requestFocusFromTouch();
        set.setLoadsImagesAutomatically(true);
        // On any SSL error the load is cancelled, so the page stays blank.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不加载
                handler.cancel();
            }
        });
        // The WebView is made fully transparent so the dialog's own background shows behind the
        // page.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        // The page loaded is chosen by the notice bean's id.
        webView.loadUrl("https://app-server.example/api/article/infoView/id/" + bean.getId());
        // Closes this dialog before opening the notice history screen.
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(activity, NoticeActivity.class));
            }
        });
        // Sent each time the notice is shown, with no parameters. Both the reply and any failure
        // are ignored.
        RequestManager.getInstance(activity).requestAsyn("api/article/useArt", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {

            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }


    /**
     * Fetches a list of tasks with fixed ship 0 and take 20. Type 2 replaces tasks1 for the
     * auto-scrolling list, and any other type replaces tasks2.
     */
    private void getList(final int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("ship", 0);
        params.put("take", 20);
        RequestManager.getInstance(activity).requestAsyn("api/ListInfo/rewardList", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<XSBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<XSBean>>() {
                });
                if (info.getRet() == 200) {
                    if (info.getData() != null) {
                        if (type == 2) {
                            // The list is cleared only when a 200 reply with data arrives.
                            // Failures and empty replies keep the rows already shown.
                            tasks1.clear();
                            tasks1.addAll(info.getData());
                            adapter1.notifyDataSetChanged();
                        } else {
                            tasks2.clear();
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
     * 获取滚动播报数据
     */
    private void getMoney() {
        // Refills the broadcast list scrollBeans from the server. As with getList, the old rows
        // stay on failure.
        RequestManager.getInstance(activity).requestAsyn("api/listInfo/rightTop", 1,
                new HashMap<String, Object>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<ScrollBean> info = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<ScrollBean>>() {
                        });
                        if (info.getRet() == 200) {
                            if (info.getData() != null) {
                                scrollBeans.clear();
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
     * Handles a back press in two steps. The first press sets isExit, shows a toast and posts
     * message 0 to clear the flag after 2000 ms. A second press within those two seconds calls
     * MyApplication.exit. For example, presses 1.5 s apart exit, while presses 3 s apart only show
     * the toast again.
     */
    private boolean exit() {
        if (!isExit) {
            isExit = true;
            MyToast.showCenterShort(activity, "再按一次返回键退出悬赏帮");
            handler.sendEmptyMessageDelayed(0, 2000);
            return false;
        } else {
            MyApplication.exit();
            return true;
        }
    }

    /**
     * Back goes to exit(). Every other key is reported as handled and never reaches the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return exit();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every screen opened from here uses request code 1, so coming back from any of them
        // resets the page to the top.
        if (requestCode == 1) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * 倒计时结束后隐藏广告位
     */
    private class GetcodeCountDownTimer extends CountDownTimer {
        /**
         * millisInFuture is the number of seconds from entry "25" multiplied by 1000. The tick
         * interval passed in is 1000 ms.
         */
        public GetcodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the banner block is hidden. Cancelling the timer from the
            // close icon or in onDestroy stops this from happening.
            layout_banner.setVisibility(View.GONE);
        }

        /**
         * Nothing is done on each tick. Only the finish matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程

        }
    }
}
