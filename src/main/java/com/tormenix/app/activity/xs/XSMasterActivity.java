/*
 * Shows one user's profile and the tasks that user has published, in a paged list with
 * pull-to-refresh and load-more. The user comes from the AttentionBean in the launching intent,
 * and its to_user_id drives both requests. getUserInfo fills the header text views, while getXS
 * fetches one page into the shared tasks list; the adapter displays that list and item clicks read
 * from it. Refresh and the first load reset page and tasks before fetching, while load-more only
 * advances the page.
 */
package com.tormenix.app.activity.xs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.adapter.XSHallAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.AttentionBean;
import com.tormenix.app.bean.UserInfoBean;
import com.tormenix.app.bean.XSBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XSMasterActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private XSHallAdapter adapter;
    private Activity activity;
    private AttentionBean attention;
    private UserInfoBean userInfo;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * page is 1-based. pagesize is both the number of rows requested and the threshold for
     * deciding whether more pages exist.
     */
    private int page = 1,pagesize = 20;
    /**
     * Owned here and handed to the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<XSBean> tasks = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xs_master);
        activity = this;
        setOnTitle("个人详情");
        setIBtnLeft(R.drawable.back);

        // The caller must put an AttentionBean under the key attention. Without it, both requests
        // fail with a null pointer when reading the user id.
        attention = (AttentionBean)getIntent().getSerializableExtra("attention");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new XSHallAdapter(activity,tasks, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // position indexes the same tasks list the adapter renders, so the id sent under
                // id belongs to the tapped row.
                startActivity(new Intent(activity, TaskDoActivity.class)
                        .putExtra("id",tasks.get(position).getId()));
            }
        });
        recyclerView.setAdapter(adapter);

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Waits 2000 ms before acting. finishLoadmore runs right after the request is
                // sent, not when its response arrives, so new rows can appear after the indicator
                // closes.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page ++;
                        getXS();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 and emptying the list before fetching keeps
                        // refreshed rows from being appended after stale ones.
                        page = 1;
                        tasks.clear();
                        adapter.notifyDataSetChanged();
                        getXS();
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // The initial load repeats the refresh steps without the delay.
        getUserInfo();
        page = 1;
        tasks.clear();
        adapter.notifyDataSetChanged();
        getXS();
    }

    /*
获取信息数据
 */
    private void getXS(){

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", attention.getTo_user_id());
        // ship is the row offset. For example, page 3 with pagesize 20 gives (3 - 1) * 20 = 40, so
        // rows 40 to 59 are requested.
        params.put("ship", (page - 1) * pagesize);
        params.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/reward/publishTask", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {

                BaseRequestListInfo<XSBean> data = JSON.parseObject(result.toString(),
                        new TypeReference<BaseRequestListInfo<XSBean>>() {
                        });
                // Only a ret of 200 with non-null data changes the list. Other replies and
                // failures leave the list and the load-more state as they were; a failure only
                // steps page back.
                if (data.getRet() == 200 && data.getData() != null) {
                    // A short page, such as 7 rows when 20 were asked for, marks the end and turns
                    // load-more off. A full page keeps it on, even if the next page turns out
                    // empty.
                    if (data.getData().size() < pagesize){
                        refresh.setLoadmoreFinished(true);
                    }else{
                        refresh.setLoadmoreFinished(false);
                    }
                    // Appends rather than replaces, since earlier pages stay in the list until a
                    // refresh clears it.
                    tasks.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /*
获取信息数据
 */
    private void getUserInfo(){

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", attention.getTo_user_id());
        RequestManager.getInstance(activity).requestAsyn("api/user/getUserInfo", 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {

                BaseRequestInfo<UserInfoBean> data = JSON.parseObject(result.toString(),
                        new TypeReference<BaseRequestInfo<UserInfoBean>>() {
                        });
                if (data.getRet() == 200 && data.getData() != null) {

                    userInfo = data.getData();
                    // Fields that AppUtils.checkBlankSpace judges blank are shown as empty text
                    // rather than passed through.
                    tv_nickname.setText(AppUtils.checkBlankSpace(userInfo.getUsername()) ?
                            "" : userInfo.getUsername());

                    tv_no.setText("编号："+
                            (AppUtils.checkBlankSpace(userInfo.getUser_id()) ? ""
                                    : userInfo.getUser_id()));

                    tv_level.setText(AppUtils.checkBlankSpace(userInfo.getLevel_name()) ?
                            "" : userInfo.getLevel_name());

                    tv_credit.setText("活跃信誉值："+
                            (AppUtils.checkBlankSpace(userInfo.getCredit()) ? ""
                                    : userInfo.getCredit())+"分");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
