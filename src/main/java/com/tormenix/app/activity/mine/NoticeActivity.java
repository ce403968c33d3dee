/*
 * Shows a vertical list of notices loaded once from api/article/noticeList. Tapping an item opens
 * NoticeDetailsActivity with the tapped NoticeBean passed as the Serializable extra "bean". The
 * adapter and the activity hold the same noticeBeans list, so appending to it and calling
 * notifyDataSetChanged is what updates the screen.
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
import com.tormenix.app.R;
import com.tormenix.app.activity.NoticeDetailsActivity;
import com.tormenix.app.adapter.NoticeAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.NoticeBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private Activity activity;
    /**
     * Handed to the adapter by reference, so it must be changed in place; reassigning it would
     * leave the adapter showing the old list.
     */
    private List<NoticeBean> noticeBeans = new ArrayList<>();
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        activity = this;
        setOnTitle("公告");
        setIBtnLeft(R.drawable.back);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new NoticeAdapter(activity, noticeBeans, new MyOnClickListener() {
            @Override
            public void onClickListener(View v, int position) {
                // The position indexes the same list the adapter draws from. The cast needs
                // NoticeBean to be Serializable, otherwise the tap throws ClassCastException.
                startActivity(new Intent(activity, NoticeDetailsActivity.class).putExtra("bean", (Serializable) noticeBeans.get(position)));
            }
        });
        recyclerView.setAdapter(adapter);

        getNoticeList();
    }

    /**
     * Appends without clearing first; it is called only once from onCreate, so the list never
     * holds duplicates.
     */
    private void getNoticeList() {
        RequestManager.getInstance(activity).requestAsyn("api/article/noticeList", 1, new HashMap<String, Object>(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestListInfo bean = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<NoticeBean>>() {
                });
                // Only ret 200 with non-null data adds items; any other response, or a failed
                // request, leaves the list empty with no message.
                if (bean.getRet() == 200 && bean.getData() != null) {
                    noticeBeans.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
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
