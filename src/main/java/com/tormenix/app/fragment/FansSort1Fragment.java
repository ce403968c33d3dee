/*
 * Shows the ranking list from "api/user/doTaskReward", a fixed block of rule text in tv_info, and
 * the current user's entry in tv_sort. onCreateView binds the views, sets the text, wires the
 * adapter over sortBeans and calls getSort once; there is no refresh path. On success getSort
 * replaces sortBeans, then compares each entry's user_id with the "uid" stored in
 * DBSharedPreferences to find the user's own line.
 */
package com.tormenix.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.adapter.FansSort1Adapter;
import com.tormenix.app.base.BaseFragment;
import com.tormenix.app.bean.Sort1Bean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansSort1Fragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_info)
    TextView tv_info;

    private Unbinder unbinder;
    private View viewParent;
    private Activity activity;
    private FansSort1Adapter adapter;
    /**
     * Shared with the adapter and changed in place, never reassigned.
     */
    private List<Sort1Bean> sortBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is the fragment_fans_sort2 layout, the same one the other two ranking fragments
        // inflate.
        viewParent = inflater.inflate(R.layout.fragment_fans_sort2, null);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, viewParent);

        tv_info.setText("每天没事就来撸起袖子多做任务赚现金吧\n" +
                "每日根据做任务情况安排平台奖励\n" +
                "做任务越多获得越多奖励（每日完成任务都有奖励，还有月底排行奖励）");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling turned off, this RecyclerView does not take part in nested
        // scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FansSort1Adapter(activity, sortBeans);
        recyclerView.setAdapter(adapter);

        // One request per created view; a recreated view sends a new request.
        getSort();

        return viewParent;
    }

    /**
     * Loads the ranking; each response replaces the entries already in the list.
     */
    private void getSort() {
        RequestManager.getInstance(activity).requestAsyn(
                "api/user/doTaskReward", 1, new HashMap<>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<Sort1Bean> baseRequestListInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<Sort1Bean>>() {
                        });
                        // A non-200 ret or a null data list leaves the list as it was.
                        if (baseRequestListInfo.getRet() == 200) {
                            if (baseRequestListInfo.getData() != null) {
                                sortBeans.clear();
                                sortBeans.addAll(baseRequestListInfo.getData());
                                adapter.notifyDataSetChanged();

                                for (int i = 0; i < sortBeans.size(); i++) {
                                    // tv_sort is checked because unbind may have cleared it before
                                    // the response arrives. The loop does not stop at a match, so
                                    // if the uid appears more than once, the last entry sets the
                                    // text; with no match, tv_sort keeps its earlier text.
                                    if (tv_sort != null && DBSharedPreferences.getPreferences().getResultString("uid", "").equals(sortBeans.get(i).getUser_id())) {
                                        // The matched entry's key_score is shown after the label.
                                        tv_sort.setText("当前您的排行：" + sortBeans.get(i).getKey_score());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the bound views to null; the tv_sort check in the response callback relies on this.
        unbinder.unbind();
    }

}
