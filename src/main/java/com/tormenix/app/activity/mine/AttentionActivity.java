/*
 * Lists the accounts the user follows, twenty at a time, in a RecyclerView with pull-to-refresh
 * and load-more. attentions is the single list shared with AttentionAdapter. Refresh clears it and
 * resets page to 1, load-more increments page, and getAttention appends each reply's items and
 * notifies the adapter. Tapping a row opens XSMasterActivity with that item as a Serializable
 * extra. The first load in onCreate uses the same reset steps as refresh.
 */
package com.tormenix.app.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.activity.xs.XSMasterActivity;
import com.tormenix.app.adapter.AttentionAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.AttentionBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionActivity extends BaseActivity {
    private Activity activity;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    private AttentionAdapter adapter;
    /**
     * 1-based page number, which getAttention turns into the skip offset it sends.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Passed by reference to the adapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<AttentionBean> attentions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the message layout, which supplies the rv and refresh views bound above.
        setContentView(R.layout.activity_message);
        activity = this;
        setOnTitle("我的关注");
        setIBtnLeft(R.drawable.back);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttentionAdapter(activity, attentions, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // The item is cast to Serializable for the extra, so this cast fails at runtime
                // unless AttentionBean implements it.
                startActivity(new Intent(activity, XSMasterActivity.class).putExtra("attention", (Serializable) attentions.get(position)));
            }
        });
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Work is deferred by 2000 ms. finishRefresh then runs as soon as the request is
                // sent, not when its reply arrives, so the spinner can stop before the list is
                // refilled.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing before the request stops page 1 results from being appended
                        // after the old rows.
                        attentions.clear();
                        adapter.notifyDataSetChanged();
                        getAttention();
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances before requesting; for example, going from page 2 to 3 makes
                        // getAttention send an offset of 40.
                        page++;
                        getAttention();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
        page = 1;
        attentions.clear();
        adapter.notifyDataSetChanged();
        getAttention();
    }

    private void getAttention() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        // ship is the number of rows to skip, computed as (page - 1) * pagesize, so page 1 sends 0
        // and page 3 sends 40.
        params.put("ship", (page - 1) * pagesize);
        params.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/user/followList", 1, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo<AttentionBean> baseRequestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<AttentionBean>>() {
                });
                if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                    attentions.addAll(baseRequestInfo.getData());
                    adapter.notifyDataSetChanged();
                    // A full page of 20 or more items means more may exist, so load-more stays
                    // enabled. A shorter page, for example 7 items, marks the list finished and
                    // stops further load-more.
                    if (baseRequestInfo.getData().size() >= pagesize) {
                        refresh.setLoadmoreFinished(false);
                    } else {
                        refresh.setLoadmoreFinished(true);
                    }
                }
            }

            // A failed request leaves the list and the load-more state as they were, and steps
            // page back so the next load-more asks for the same page again.
            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }
}
