/*
 * Shows a paged list of comments for the task whose id arrives as the "xs_id" extra, fetched from
 * api/task/taskCommentList. onCreate sets up the list, pull-to-refresh and load-more. Each of
 * these paths either resets or advances page and then calls getComment, which appends the server's
 * page to comments and updates the adapter. Tapping a row opens CommentContentActivity for that
 * comment with request code 1. When that screen returns, onActivityResult reloads the list from
 * the first page.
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
import com.tormenix.app.adapter.CommentAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.CommentBean;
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
 * 评论列表
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private Activity activity;
    private ProgressDialog progressDialog;

    private String xs_id;
    private int page = 1;//当前页码
    private int pagesize = 20;//每页条数

    private CommentAdapter adapter;
    /**
     * The adapter receives this list instance, so it is cleared and appended in place rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<CommentBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        activity = this;
        setOnTitle("评论");
        setIBtnLeft(R.drawable.back);

        xs_id = getIntent().getStringExtra("xs_id");

        progressDialog = new ProgressDialog(activity, "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CommentAdapter(activity, comments, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                // The tapped CommentBean is passed as a Serializable extra together with the same
                // xs_id; request code 1 is the value onActivityResult matches.
                startActivityForResult(new Intent(activity, CommentContentActivity.class)
                        .putExtra("comment", (Serializable) comments.get(position))
                        .putExtra("xs_id", xs_id), 1);
            }
        });
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts paging: page goes back to 1 and the old rows are
                        // cleared before the fetch, because getComment only ever appends.
                        page = 1;
                        comments.clear();
                        adapter.notifyDataSetChanged();
                        getComment();

                        // finishRefresh runs as soon as the request has been started, so the
                        // header closes after the fixed 2000 ms delay rather than when the answer
                        // arrives.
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
                        // Load-more moves to the next page; with pagesize 20, page 2 sends ship
                        // 20.
                        page++;
                        getComment();

                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // The first load uses the same reset-then-fetch sequence as a refresh.
        page = 1;
        comments.clear();
        adapter.notifyDataSetChanged();
        getComment();

    }

    /**
     * Builds the paging parameters from page and pagesize and appends whatever the server returns;
     * it never clears the list, so callers reset page and comments first when they want a fresh
     * load.
     */
    private void getComment() {

        progressDialog.show();
        //参数
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("task_id", xs_id);
        // Number of rows to skip: page 3 gives (3 - 1) * 20 = 40, so rows 40 to 59 are requested.
        map.put("ship", (page - 1) * pagesize);
        map.put("take", pagesize);

        RequestManager.getInstance(activity).requestAsyn("api/task/taskCommentList",
                0, map, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object response) {

                        //返回结果
                        BaseRequestListInfo<CommentBean> baseRequestInfo = JSON.parseObject(response.toString(),
                                new TypeReference<BaseRequestListInfo<CommentBean>>() {
                                });
                        // Only a ret of 200 with a non-null data list changes the list; any other
                        // answer leaves it as it was.
                        if (baseRequestInfo.getRet() == 200 && baseRequestInfo.getData() != null) {
                            comments.addAll(baseRequestInfo.getData());
                            adapter.notifyDataSetChanged();

                            // A short page means the end was reached: 7 rows against a pagesize of
                            // 20 turns load-more off, while a full 20 keeps it on.
                            if (baseRequestInfo.getData().size() < pagesize) {
                                refresh.setLoadmoreFinished(true);
                            } else {
                                refresh.setLoadmoreFinished(false);
                            }
                        } else if (page > 1) {
                            page--;
                        }

                        // Dismissed on every success outcome as well as on failure, pairing with
                        // the show at the start.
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


    @Override
    public void onClickILeft() {
        super.onClickILeft();

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return with request code 1 reloads from page 1 whatever resultCode is, so replies
        // posted on the detail screen are picked up.
        if (requestCode == 1) {
            page = 1;
            comments.clear();
            adapter.notifyDataSetChanged();
            getComment();
        }
    }

}
