/*
 * Paged list of messages for the stored uid, shown in a vertical RecyclerView inside a
 * pull-to-refresh layout. getMessage requests one page of pagesize items from api/user/newsList
 * and appends it to messages, the list the adapter was given. The first load, a refresh and a
 * returning detail screen reset page to 1 and clear the list first, while load-more advances page.
 * Tapping an item opens MessageContentActivity with that message, and a result code of 1 from it
 * reloads from the first page.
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
import com.tormenix.app.adapter.MessageAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.MessageBean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.weight.ProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻列表
 */

public class MessageActivity extends BaseActivity {
    private Activity activity;
    private ProgressDialog progressDialog;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * One-based page number that getMessage turns into an offset, so it must be set before each
     * call.
     */
    private int page=1;
    /**
     * Items per request; a response shorter than this marks the end of the list.
     */
    private int pagesize=20;
    private MessageAdapter adapter;
    /**
     * Given to the adapter and read by the click handler; it is only cleared and appended to,
     * never reassigned.
     */
    private List<MessageBean>messages=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        activity=this;
        setOnTitle("消息");
        setIBtnLeft(R.drawable.back);
        progressDialog=new ProgressDialog(activity,"");

        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter=new MessageAdapter(activity, messages, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // position indexes messages directly. The item is cast to Serializable, so the
                // cast throws if MessageBean does not implement it. Request code is 1.
                startActivityForResult(new Intent(activity,MessageContentActivity.class).putExtra("message",(Serializable) messages.get(position)),1);
            }
        });
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The work runs 2000 ms later on the layout's handler. finishRefresh is called
                // right after getMessage starts, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: reset page, clear and redraw, then fetch, so page 1 is
                        // not appended after the old items.
                        page=1;
                        messages.clear();
                        adapter.notifyDataSetChanged();
                        getMessage();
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
                        // Advanced before fetching, e.g. from 1 to 2, so the next request skips
                        // the first 20 items.
                        page++;
                        getMessage();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // The initial load uses the same reset-then-fetch sequence as a refresh.
        page=1;
        messages.clear();
        adapter.notifyDataSetChanged();
        getMessage();
    }
    private void getMessage(){
        progressDialog.show();
        HashMap<String,Object>map=new HashMap<>();
        // Offset from page: page 3 with pagesize 20 gives ship = 40 and take = 20.
        map.put("ship",(page-1)*pagesize);
        map.put("take",pagesize);
        // Sends the uid read from preferences, with "" passed as the fallback argument.
        map.put("to_user_list",DBSharedPreferences.getPreferences().getResultString("uid",""));
        RequestManager.getInstance(activity).requestAsyn("api/user/newsList",1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo info= JSON.parseObject(result.toString(),new TypeReference<BaseRequestListInfo<MessageBean>>(){});
                // Items are appended only when ret is 200 and data is non-null; otherwise the list
                // and the load-more state stay as they were.
                if (info.getRet()==200&&info.getData()!=null){
                    messages.addAll(info.getData());
                    adapter.notifyDataSetChanged();
                    // A short page, e.g. 7 items against 20, turns load-more off; a full page
                    // keeps it on.
                    if (info.getData().size()<pagesize){
                        refresh.setLoadmoreFinished(true);
                    }else {
                        refresh.setLoadmoreFinished(false);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failure only closes the dialog and leaves the list unchanged.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a full reload; requestCode is not checked.
        if (resultCode==1){
            page=1;
            messages.clear();
            adapter.notifyDataSetChanged();
            getMessage();
        }
    }
}
