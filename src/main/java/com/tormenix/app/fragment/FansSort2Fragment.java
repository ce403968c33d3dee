/*
 * Shows the ranking list from "api/user/doAuditReward", with a fixed rule text in tv_info and the
 * current user's own entry in tv_sort. onCreateView binds the views, sets the text, wires
 * FansSort2Adapter over sortBeans and calls getSort exactly once. getSort replaces sortBeans with
 * each successful response and looks for the entry whose user_id equals the "uid" stored in
 * DBSharedPreferences. onDestroy unbinds, and the response callback guards tv_sort against that.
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
import com.tormenix.app.adapter.FansSort2Adapter;
import com.tormenix.app.base.BaseFragment;
import com.tormenix.app.bean.Sort2Bean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansSort2Fragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_info)
    TextView tv_info;

    private Unbinder unbinder;
    private View viewParent;
    private Activity activity;
    private ProgressDialog progressDialog;
    private FansSort2Adapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place.
     */
    private List<Sort2Bean> sortBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares the fragment_fans_sort2 layout with the other ranking fragments, so all three
        // need the rv, tv_sort and tv_info IDs.
        viewParent = inflater.inflate(R.layout.fragment_fans_sort2, null);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, viewParent);
        progressDialog = new ProgressDialog(activity, "");

        tv_info.setText("每天12.00自动排位，次日发放奖励。每天根据做任务情况安排平台奖励\n" +
                "做任务越多获得越多奖励（每日完成任务都有奖励，还有月底排行奖励）");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for this list, as in the other ranking fragments.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FansSort2Adapter(activity, sortBeans);
        recyclerView.setAdapter(adapter);

        // Fetched once per created view; nothing here reloads it later.
        getSort();

        return viewParent;
    }

    /**
     * Loads and replaces the list; the progress dialog created above is never shown here.
     */
    private void getSort() {
        RequestManager.getInstance(activity).requestAsyn(
                "api/user/doAuditReward", 1, new HashMap<>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<Sort2Bean> baseRequestListInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<Sort2Bean>>() {
                        });
                        // Only ret 200 with non-null data changes the list; anything else keeps
                        // the previous rows.
                        if (baseRequestListInfo.getRet() == 200) {
                            if (baseRequestListInfo.getData() != null) {
                                sortBeans.clear();
                                sortBeans.addAll(baseRequestListInfo.getData());
                                adapter.notifyDataSetChanged();

                                for (int i = 0; i < sortBeans.size(); i++) {
                                    // The null check covers a response that arrives after
                                    // onDestroy has unbound tv_sort. Every entry is compared, so
                                    // the last entry whose user_id matches the stored uid wins; if
                                    // none matches, the text is left unchanged.
                                    if (tv_sort != null && DBSharedPreferences.getPreferences().getResultString("uid", "").equals(sortBeans.get(i).getUser_id())) {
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
        // Unbinding sets the view fields to null, which the tv_sort check in onReqSuccess relies
        // on.
        unbinder.unbind();
    }

}
