/*
 * Shows a paged list of invited users from "api/user/myFun", with pull-to-refresh, load-more, a
 * total count in tv_num and a help dialog behind iv_wenhao. onCreateView binds the views, hands
 * the shared inviteBeans list to the adapter and starts the first load. The refresh and load-more
 * listeners wait 2000 ms, then reset or advance page and call getInvite. getInvite turns page into
 * an offset and appends each successful response to inviteBeans, so the list only grows until a
 * refresh clears it. The page field is shared by the listeners and the failure callback, which
 * steps it back.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.adapter.FansInviteAdapter;
import com.tormenix.app.base.BaseFragment;
import com.tormenix.app.bean.FansInviteBean;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansInviteFragment extends BaseFragment {

    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private Unbinder unbinder;
    private View viewParent;
    private Activity activity;
    /**
     * page counts from 1, and pagesize is both the number of items requested and the step between
     * offsets.
     */
    private int page = 1, pagesize = 20;
    private ProgressDialog progressDialog;
    private FansInviteAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<FansInviteBean> inviteBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewParent = inflater.inflate(R.layout.fragment_fans_invite, null);
        activity = getActivity();
        // Binding must come before any bound view field is used below; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, viewParent);
        progressDialog = new ProgressDialog(activity, "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FansInviteAdapter(activity, inviteBeans);
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reset and fetch run 2000 ms after the pull, posted on the refresh layout's
                // own view.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing is needed before the fetch because getInvite appends; without
                        // it the first page would be added after the old rows.
                        inviteBeans.clear();
                        adapter.notifyDataSetChanged();
                        getInvite();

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
                        // Advances before fetching, so page 2 requests offset 20; a failed request
                        // steps page back.
                        page++;

                        getInvite();

                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        iv_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view1 = getLayoutInflater().inflate(R.layout.dialog_desc, null);
                // Shows the dialog_desc layout in a centered dialog through MyDialog.
                MyDialog.myCenterDialog(activity, view1);
            }
        });

        // The first load follows the same steps as a refresh: page back to 1, list cleared, then a
        // fetch at offset 0.
        page = 1;
        inviteBeans.clear();
        adapter.notifyDataSetChanged();
        getInvite();

        return viewParent;
    }

    private void getInvite() {
        progressDialog.show();
        // "ship" is the offset of the first item, "take" the page size
        HashMap<String, Object> params = new HashMap<>();
        // For example, page 3 with pagesize 20 sends ship 40 and take 20.
        params.put("ship", (page - 1) * pagesize);
        params.put("take", pagesize);
        RequestManager.getInstance(activity).requestAsyn(
                "api/user/myFun", 0, params, new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        // unbind in onDestroy sets tv_num to null, so a null here means the view
                        // is gone and the response is dropped.
                        if (tv_num == null) {
                            return;
                        }
                        BaseRequestListInfo<FansInviteBean> baseRequestListInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<FansInviteBean>>() {
                        });
                        // Only ret 200 is handled; any other code leaves both the list and the
                        // count as they were.
                        if (baseRequestListInfo.getRet() == 200) {
                            if (baseRequestListInfo.getData() != null) {
                                // Appending lets load-more pages build up; a null data list adds
                                // nothing, but the count line below is still updated.
                                inviteBeans.addAll(baseRequestListInfo.getData());
                                adapter.notifyDataSetChanged();
                            }
                            // Shows the total from getCount, or "0" when AppUtils.checkBlankSpace
                            // reports it blank.
                            tv_num.setText("已成功推广：" + (AppUtils.checkBlankSpace(baseRequestListInfo.getCount()) ? "0" : baseRequestListInfo.getCount()) + "人");
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // Undoes the load-more increment so that the same page is asked for again
                        // next time; page never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the bindings sets the view fields to null, which is what the tv_num check in
        // onReqSuccess depends on.
        unbinder.unbind();
    }


}
