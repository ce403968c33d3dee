/*
 * Shows a paged, pull-to-refresh list of red packets and lets the user claim one or open its
 * details. getRedPacket appends each page into redPackets, the same list the adapter draws, and
 * uses page and pagesize to work out the skip offset. Refresh resets to page 1, and load-more
 * moves on one page. Claiming calls getMoney, which on success shows a result dialog through
 * showRed and otherwise sends the user to the packet's task screen.
 */
package com.tormenix.app.activity.red;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tormenix.app.R;
import com.tormenix.app.activity.task.TaskDoActivity;
import com.tormenix.app.adapter.RedPacketAdapter;
import com.tormenix.app.base.BaseActivity;
import com.tormenix.app.bean.RedPacketBean;
import com.tormenix.app.bean.TaskRedPacketBean;
import com.tormenix.app.http.BaseRequestInfo;
import com.tormenix.app.http.BaseRequestListInfo;
import com.tormenix.app.http.ReqCallBack;
import com.tormenix.app.http.RequestManager;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.MyDialog;
import com.tormenix.app.utils.MyToast;
import com.tormenix.app.weight.ProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPacketActivity extends BaseActivity {

    private Activity activity;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private RedPacketAdapter adapter;

    /**
     * A 1-based page index; getRedPacket turns it into a skip offset.
     */
    private int page = 1;

    private int pagesize = 20;

    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<RedPacketBean> redPackets = new ArrayList<>();

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        activity = this;
        setOnTitle("抢红包");
        setIBtnLeft(R.drawable.back);
        progressDialog = new ProgressDialog(activity,"");

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The first listener starts a claim and the second opens the details. Both index
        // redPackets by adapter position, which lines up because the adapter is built on this same
        // list.
        adapter = new RedPacketAdapter(activity, redPackets, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int pos) {
                getMoney(redPackets.get(pos));
            }
        }, new MyOnClickListener() {
            @Override
            public void onClickListener(View view, int pos) {
                startActivity(new Intent(activity,RedPacketInfoActivity.class)
                        .putExtra("id",redPackets.get(pos).getId()));
            }
        });
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reset and request run 2000 ms later on the UI thread. finishRefresh is
                // called right after the request is issued, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing before the request means the fresh first page replaces
                        // everything loaded so far.
                        redPackets.clear();
                        adapter.notifyDataSetChanged();
                        getRedPacket();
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
                        // The page moves on before the request, so the new offset follows the rows
                        // already shown. For example, page 2 skips 20.
                        page++;
                        getRedPacket();
                        refreshlayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

        // The same reset as a pull refresh, done once without the delay for the first load.
        page = 1;
        redPackets.clear();
        adapter.notifyDataSetChanged();
        getRedPacket();
    }

    private void getMoney(final RedPacketBean bean){
        progressDialog.show();
        HashMap<String,Object> map = new HashMap<>();
        map.put("c_id",bean.getId());
        RequestManager.getInstance(activity).requestAsyn("api/Coupon/receiveCoupon", 1, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object uData) {
                BaseRequestInfo requestInfo = JSON.parseObject(uData.toString(),
                        new TypeReference<BaseRequestInfo<TaskRedPacketBean>>(){});
                // On ret 200 the data holds the claim result for the dialog. Otherwise the server
                // message is shown and the task screen for this packet opens instead.
                if (requestInfo.getRet() == 200){
                    showRed((TaskRedPacketBean) requestInfo.getData(),bean);
                }else {
                    MyToast.showCenterShort(activity,""+requestInfo.getMsg());
                    startActivity(new Intent(activity,TaskDoActivity.class)
                        .putExtra("id",bean.getTask_id()));
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errString) {
                progressDialog.dismiss();
                // A network failure also sends the user to the task screen for the packet's task
                // id.
                startActivity(new Intent(activity,TaskDoActivity.class)
                        .putExtra("id",bean.getTask_id()));
            }
        });
    }

    private void showRed(TaskRedPacketBean data,final RedPacketBean bean){
        View view = getLayoutInflater().inflate(R.layout.dialog_redpacket,null);
        final Dialog dialog = MyDialog.myCenterDialog(activity,view);
        TextView tv_task = (TextView) view.findViewById(R.id.tv_task);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        TextView tv_hongbao = (TextView) view.findViewById(R.id.tv_hongbao);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        if (data!=null){
            // Builds the message from the claim response, printing a blank amount as "0". When the
            // data is null, this text view keeps whatever the layout gave it.
            tv_hongbao.setText("恭喜抢到"+(AppUtils.checkBlankSpace(data.getTotal_fee()) ? "0" : data.getTotal_fee())+"元红包,去完成此任务再+"+(AppUtils.checkBlankSpace(data.getCan_task_fee()) ? "0" : data.getCan_task_fee())+"元悬赏金一起到账钱包");
        }
        tv_name.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" :bean.getUsername());
        // Uses the packet's own amount from the list row, not from the claim response.
        tv_money.setText((AppUtils.checkBlankSpace(bean.getTotal_fee()) ? "0" : bean.getTotal_fee())+"元红包");
        tv_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task and details links each open a screen and then dismiss the dialog; the
                // close icon only dismisses.
                startActivity(new Intent(activity,TaskDoActivity.class)
                        .putExtra("id",bean.getTask_id()));
                dialog.dismiss();
            }
        });
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,RedPacketInfoActivity.class)
                        .putExtra("id",bean.getId()));
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void getRedPacket(){
        progressDialog.show();
        HashMap<String,Object> map = new HashMap<>();
        // The offset for the page: page 3 with pagesize 20 sends 40 under "ship" and 20 under
        // "take".
        map.put("ship",(page - 1)*pagesize);
        map.put("take",pagesize);
        RequestManager.getInstance(activity).requestAsyn("api/Coupon/couponList", 0, map, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object uData) {
                BaseRequestListInfo requestInfo = JSON.parseObject(uData.toString(),
                        new TypeReference<BaseRequestListInfo<RedPacketBean>>(){});
                if (requestInfo.getRet() == 200 && requestInfo.getData() !=null){
                    redPackets.addAll(requestInfo.getData());
                    adapter.notifyDataSetChanged();
                    // A short page marks the end of the list. For example, 13 rows against 20
                    // stops load-more, while a full 20 keeps it on. A failed or non-200 response
                    // leaves the flag as it was.
                    if (requestInfo.getData().size() < pagesize){
                        refresh.setLoadmoreFinished(true);
                    }else {
                        refresh.setLoadmoreFinished(false);
                    }
                } else if (page > 1) {
                    page--;
                }
                // Dismissed on both outcomes, matching the show at the start of each request.
                progressDialog.dismiss();
            }

            @Override
            public void onReqFailed(String errString) {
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
}
