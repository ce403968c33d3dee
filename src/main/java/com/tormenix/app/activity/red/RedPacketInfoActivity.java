/*
 * Shows the records of one red packet, identified by the "id" intent extra, as a paged list with a
 * header of totals. onCreate wires the adapter to the shared infos list and starts two independent
 * requests. getRecord appends one page of records, and getDetails fills the two header text views.
 * Pull-to-refresh resets page to 1 and empties infos before fetching, while load-more advances
 * page and appends. As a result infos holds pages 1 through page in order. Both gestures wait 2000
 * ms before acting.
 */
package com.tormenix.app.activity.red;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.adapter.RedInfoAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.RedGetInfoBean;
import com.tormenix.app.bean.RedInfoBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPacketInfoActivity extends BaseActivity {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * 1-based page number; getRecord turns it into an offset, so it must be at least 1.
     */
    private int page = 1;
    /**
     * Sent as "take" and compared with the reply size to decide whether more pages remain.
     */
    private int pagesize = 20;
    /**
     * Backing list shared with the adapter by reference; every change is followed by
     * notifyDataSetChanged so the list view stays in step.
     */
    private List<RedGetInfoBean> infos = new ArrayList<>();
    private RedInfoAdapter adapter;

    /**
     * Sent unchanged to both endpoints; null if the intent has no "id" extra.
     */
    private String redId;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_current)
    TextView tv_current;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_info);
        activity = this;

        setOnTitle("红包详情");
        setIBtnLeft(R.drawable.back);

        progressDialog = new ProgressDialog(activity,"");

        redId = getIntent().getStringExtra("id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RedInfoAdapter(activity, infos);
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The work runs on the layout's handler after 2000 ms; finishRefresh is called
                // right after the request is sent, not when its reply arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page and clearing infos before fetching makes the reply
                        // replace the list rather than extend it.
                        page = 1;
                        infos.clear();
                        adapter.notifyDataSetChanged();
                        getRecord();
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
                        // Advance first so getRecord asks for the next slice, e.g. page 2 gives
                        // offset 20.
                        page = page + 1;
                        getRecord();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // Same reset as a refresh, so the first load starts from an empty list at offset 0.
        page = 1;
        infos.clear();
        adapter.notifyDataSetChanged();
        getRecord();
        getDetails();
    }

    /**
     * The progress dialog is shown here and dismissed in whichever callback runs.
     */
    private void getRecord() {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",redId);
        // Offset is (page - 1) * pagesize under the key "ship": page 1 gives 0, page 3 gives 40.
        map.put("ship",(page - 1) * pagesize);
        map.put("take",pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/coupon/receiveCouponList", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The reply's string form is parsed into a list envelope of RedGetInfoBean; only
                // ret 200 with non-null data changes the list.
                BaseRequestListInfo baseInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestListInfo<RedGetInfoBean>>(){});
                if (baseInfo.getRet() == 200) {
                    if (baseInfo.getData() != null) {
                        infos.addAll(baseInfo.getData());
                        adapter.notifyDataSetChanged();
                        // A full page (20 or more items) leaves load-more enabled. A short page,
                        // e.g. 7 items or an empty list, marks it finished so no further page is
                        // requested.
                        if (baseInfo.getData().size() >= pagesize) {
                            refresh.setLoadmoreFinished(false);
                        } else {
                            refresh.setLoadmoreFinished(true);
                        }
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
                // Dismissed on every success path, including when ret is not 200.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (page > 1) {
                    page = page - 1;
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the packet summary for redId into tv_current and tv_count; a failed request leaves
     * both views unchanged and shows no dialog.
     */
    private void getDetails() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",redId);
        RequestManager.getInstance(activity).requestAsyn("api/coupon/couponInfo", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                BaseRequestInfo baseInfo = JSON.parseObject(result.toString(), new TypeReference<BaseRequestInfo<RedInfoBean>>(){});
                if (baseInfo.getRet() == 200) {
                    if (baseInfo.getData() != null) {
                        // Each field falls back to "0" when AppUtils.checkBlankSpace returns true
                        // for it, so the header never shows an empty slot.
                        tv_current.setText("已领" + (AppUtils.checkBlankSpace(((RedInfoBean) baseInfo.getData()).getBeen_num())?"0":((RedInfoBean) baseInfo.getData()).getBeen_num()) + "个," +
                                "已发" + (AppUtils.checkBlankSpace(((RedInfoBean) baseInfo.getData()).getBeen_fee())?"0":((RedInfoBean) baseInfo.getData()).getBeen_fee()) + "元");
                        tv_count.setText("共" + (AppUtils.checkBlankSpace(((RedInfoBean) baseInfo.getData()).getTotal_num())?"0":((RedInfoBean) baseInfo.getData()).getTotal_num()) + "个");
                    }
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
