/*
 * Loads a ranking list from the FANS_SORT endpoint and shows it along with the user's own rank.
 * onCreateView inflates the layout, binds the views through ButterKnife, and attaches a vertical
 * RecyclerView to a FansSortAdapter built over userLists. It then calls getSort, which clears that
 * list, shows a progress dialog and posts an asynchronous request. On success the callback parses
 * the JSON into BaseRequestInfo<FansSortBean>, sets the rank label, appends the returned users and
 * notifies the adapter. Both callbacks dismiss the dialog, and onDestroy unbinds the views, which
 * sets the bound fields to null.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tormenix.app.R;
import com.tormenix.app.adapter.FansSortAdapter;
import com.tormenix.app.base.BaseFragment;
import com.tormenix.app.bean.FansSortBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.ReqConstants;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansSortFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    private Activity activity;
    private Unbinder unbinder;
    private View viewParent;
    /**
     * The adapter is given this list in onCreateView, and getSort refills the same instance in
     * place with clear and addAll before calling notifyDataSetChanged.
     */
    private List<FansSortBean.UserList> userLists = new ArrayList<>();
    private ProgressDialog progressDialog;
    private FansSortAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewParent = inflater.inflate(R.layout.fragment_fans_sort, null);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, viewParent);

        // Must be created before getSort runs below, because getSort shows this dialog straight
        // away.
        progressDialog = new ProgressDialog(activity, "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FansSortAdapter(activity, userLists);
        recyclerView.setAdapter(adapter);

        iv_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View d_view = getLayoutInflater().inflate(R.layout.dialog_desc, null);
                MyDialog.myCenterDialog(FansSortFragment.this.activity, d_view);
            }
        });
        //请求排行
        getSort();
        return viewParent;
    }

    private void getSort() {
        // Emptying the list first means a repeated call replaces the rows instead of appending a
        // second copy of them.
        userLists.clear();
        progressDialog.show();
        HashMap params = new HashMap();
        RequestManager.getInstance(activity).requestAsyn(ReqConstants.FANS_SORT, 0, params, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo<FansSortBean> requestInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<FansSortBean>>() {
                });
                // tv_sort is null once onDestroy has unbound the views, so a response that arrives
                // late skips every UI update. A blank userNo or the string "0" shows 未上榜 instead
                // of a number; for example, "0" gives 未上榜 and "12" gives 12.
                if (tv_sort != null && requestInfo.getRet() == 200 && requestInfo.getData() != null) {
                    //设置我的排行
                    tv_sort.setText("当前您的排行: " + (AppUtils.checkBlankSpace(requestInfo.getData().getUserNo()) ? "未上榜" : (requestInfo.getData().getUserNo().equals("0") ? "未上榜" : requestInfo.getData().getUserNo())));
                    // A null list leaves the rows empty from the clear above, while the rank label
                    // has still been set.
                    if (requestInfo.getData().getList() != null) {
                        userLists.addAll(requestInfo.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs whether or not the ret and data checks passed, so the dialog closes after
                // any response that parses.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets recyclerView, iv_wenhao and tv_sort to null; the success callback checks tv_sort
        // for this case.
        unbinder.unbind();
    }
}
