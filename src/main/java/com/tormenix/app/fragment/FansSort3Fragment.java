/*
 * Shows the monthly ranking list from "api/user/monthReward", with rule text in tv_info and the
 * current user's own entry in tv_sort. onCreateView binds the views, sets the text, attaches
 * FansSort3Adapter to sortBeans and calls getSort once. Each successful response replaces
 * sortBeans, and the entry whose user_id equals the stored "uid" supplies the tv_sort text.
 * onDestroy releases the bindings.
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
import com.tormenix.app.adapter.FansSort3Adapter;
import com.tormenix.app.base.BaseFragment;
import com.tormenix.app.bean.Sort3Bean;
import com.tormenix.app.db.DBSharedPreferences;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansSort3Fragment extends BaseFragment {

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
    private FansSort3Adapter adapter;
    /**
     * The adapter reads from this list, which getSort clears and refills without replacing.
     */
    private List<Sort3Bean> sortBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same fragment_fans_sort2 layout is used by all three ranking fragments.
        viewParent = inflater.inflate(R.layout.fragment_fans_sort2, null);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, viewParent);
        progressDialog = new ProgressDialog(activity, "");

        tv_info.setText("排名按照有效用户最多的.有效用户一样多的按照邀请人数多的排前面\n" +
                "可做多次的悬赏任务不重复累计");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // As in the other ranking lists, nested scrolling is turned off for this RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FansSort3Adapter(activity, sortBeans);
        recyclerView.setAdapter(adapter);

        getSort();

        return viewParent;
    }

    /**
     * Replaces the list with each successful response instead of appending, so a repeated call
     * would not duplicate rows.
     */
    private void getSort() {
        RequestManager.getInstance(activity).requestAsyn(
                "api/user/monthReward", 1, new HashMap<>(), new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        BaseRequestListInfo<Sort3Bean> baseRequestListInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<Sort3Bean>>() {
                        });
                        // A ret other than 200, or null data, leaves the current rows in place.
                        if (baseRequestListInfo.getRet() == 200) {
                            if (baseRequestListInfo.getData() != null) {
                                sortBeans.clear();
                                sortBeans.addAll(baseRequestListInfo.getData());
                                adapter.notifyDataSetChanged();

                                for (int i = 0; i < sortBeans.size(); i++) {
                                    // tv_sort may already be null if the fragment was destroyed
                                    // first. The loop keeps going after a match, so the last
                                    // matching entry sets the text, and no match leaves it
                                    // unchanged.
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
        // Clears the bound views, which the tv_sort check in the response callback depends on.
        unbinder.unbind();
    }

}
