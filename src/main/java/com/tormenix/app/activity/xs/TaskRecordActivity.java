/*
 * Shows a paginated list of submission records for one task, fetched from "api/task/taskList" with
 * the task id taken from the launching intent's "xs_id" extra. onCreate wires a vertical
 * RecyclerView to an adapter over the shared xsTasks list. Pull-to-refresh and load-more adjust
 * page and then call getSubmitRecord, which appends each returned page to that list. Tapping a row
 * hands the whole list and the tapped position back to the caller with result code 1, then closes
 * the screen.
 */
package com.tormenix.app.activity.xs;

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
import com.tormenix.app.adapter.TaskRecordAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.XSTaskBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 任务提交记录
 */
public class TaskRecordActivity extends BaseActivity {

    private Activity activity;

    /**
     * One-based page number that getSubmitRecord turns into an offset; whenever it is reset to 1,
     * xsTasks must be cleared as well, or the first page would be appended a second time.
     */
    private int page = 1;
    private int pagesize = 20;//请求的行数

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private TaskRecordAdapter recordAdapter;
    /**
     * The adapter is given this same list, so it is only ever changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private List<XSTaskBean> xsTasks = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_record);

        activity = this;
        setOnTitle("提交记录");
        setIBtnLeft(R.drawable.back);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new TaskRecordAdapter(activity, xsTasks, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int position) {
                Intent intent = new Intent();
                // The cast works because the field is an ArrayList, which is Serializable; the
                // caller gets every loaded record, and "index" tells it which one was tapped.
                intent.putExtra("xsTasks", (Serializable) xsTasks);
                intent.putExtra("index", position);
                // The result is set before onClickILeft calls finish, so the caller receives it
                // when this screen closes.
                setResult(1, intent);
                onClickILeft();
            }
        });
        recyclerView.setAdapter(recordAdapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload starts after a fixed 2000 ms delay, and finishRefresh runs as soon as
                // the request is sent, not when its answer arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        xsTasks.clear();
                        recordAdapter.notifyDataSetChanged();
                        getSubmitRecord();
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
                        // The page is advanced before the request, so going from page 1 to page 2
                        // asks for offset 20 with the default pagesize of 20.
                        page++;
                        getSubmitRecord();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // Initial load, following the same reset order as pull-to-refresh.
        page = 1;
        xsTasks.clear();
        getSubmitRecord();
    }

    private void getSubmitRecord() {
        HashMap<String, Object> map = new HashMap<>();
        // The "ship" offset is (page - 1) * pagesize; for example, page 3 gives 40, and "take" is
        // 20.
        map.put("ship", (page - 1) * pagesize);
        map.put("take", pagesize);
        map.put("task_id", getIntent().getStringExtra("xs_id"));

        RequestManager.getInstance(activity).requestAsyn("api/task/taskList", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString();
                BaseRequestListInfo<XSTaskBean> baseRequestListInfo = JSON.parseObject(data, new TypeReference<BaseRequestListInfo<XSTaskBean>>() {
                });
                // Rows are appended only when ret is 200 and data is non-null; any other answer,
                // and onReqFailed, leave the list and the adapter unchanged.
                if (baseRequestListInfo.getRet() == 200 && baseRequestListInfo.getData() != null) {
                    xsTasks.addAll(baseRequestListInfo.getData());
                    recordAdapter.notifyDataSetChanged();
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

    @Override
    public void onClickILeft() {
        super.onClickILeft();
        finish();
    }

}
