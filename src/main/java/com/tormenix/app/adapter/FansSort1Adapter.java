/*
 * Shows a ranking of fans in a RecyclerView, one rv_item_sort1 row per Sort1Bean, with the top
 * three rows marked by images and the rest by a number. onCreateViewHolder inflates a row, and
 * ViewHolder binds its views through ButterKnife. onBindViewHolder first sets up the rank area
 * from the position alone, then fills the name and the yesterday and month task and reward texts
 * from the bean. The figures come from the bean as strings and are only concatenated, not parsed
 * or added together.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.Sort1Bean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class FansSort1Adapter extends RecyclerView.Adapter<FansSort1Adapter.ViewHolder> {
    private Context context;
    private List<Sort1Bean> sortBeans;

    public FansSort1Adapter(Context context, List<Sort1Bean> sortBeans) {
        this.context = context;
        this.sortBeans = sortBeans;
    }

    @NonNull
    @Override
    public FansSort1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansSort1Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_sort1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FansSort1Adapter.ViewHolder holder, int position) {

        // Positions 0, 1 and 2 show icon_sort1, icon_sort2 and icon_sort3 in iv_sort, together
        // with iv_sort5. Later rows hide both of those images and show iv_sort6. Every branch sets
        // all four visibilities, because a recycled holder may arrive from a row of the other
        // kind.
        if (position==0){
            holder.iv_sort.setImageResource(R.drawable.icon_sort1);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        }else if (position==1){
            holder.iv_sort.setImageResource(R.drawable.icon_sort2);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        }else if (position==2){
            holder.iv_sort.setImageResource(R.drawable.icon_sort3);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        }else {
            // Position 3 shows the text 4. The rank text is set only in this branch, since the top
            // rows hide tv_sort.
            holder.tv_sort.setText((position + 1) + "");
            holder.tv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort.setVisibility(View.GONE);
            holder.iv_sort5.setVisibility(View.GONE);
            holder.iv_sort6.setVisibility(View.VISIBLE);
        }

        Sort1Bean bean = sortBeans.get(position);
        if (bean != null) {
            // The name falls back to the user id when the username is blank, and to an empty
            // string when both are blank.
            holder.tv_name.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? AppUtils.checkBlankSpace(bean.getUserId()) ? "" : bean.getUserId() : bean.getUsername());
            // key_money feeds tv_month1, the yesterday reward line and the bonus part of
            // tv_yesterday, and each of them shows 0 when it is blank.
            holder.tv_month1.setText(AppUtils.checkBlankSpace(bean.getKey_money()) ? "0元" : bean.getKey_money() + "元");
            holder.tv_yesterday_reward.setText("（昨日平台奖励" + (AppUtils.checkBlankSpace(bean.getKey_money()) ? "0" : bean.getKey_money()) + "元）");
            holder.tv_yesterday.setText("昨日完成任务" + (AppUtils.checkBlankSpace(bean.getUserTaskCountYesterday()) ? "0" : bean.getUserTaskCountYesterday()) + "个," + "获得赏金" + (AppUtils.checkBlankSpace(bean.getUserTaskSumYesterday()) ? "0" : bean.getUserTaskSumYesterday()) + "元+奖励金" + (AppUtils.checkBlankSpace(bean.getKey_money()) ? "0" : bean.getKey_money()) + "元");
            holder.tv_month_reward.setText("（本月平台累计奖励" + (AppUtils.checkBlankSpace(bean.getUserDoTaskReward()) ? "0" : bean.getUserDoTaskReward()) + "元）");
            // The month line combines three fields: the task count, the task sum and the reward.
            // The reward is also shown in tv_month_reward.
            holder.tv_month2.setText("本月累计完成任务" + (AppUtils.checkBlankSpace(bean.getUserTaskCountMonth()) ? "0" : bean.getUserTaskCountMonth()) + "个," + "获得赏金" + (AppUtils.checkBlankSpace(bean.getUserTaskSumMonth()) ? "0" : bean.getUserTaskSumMonth()) + "元+奖励金" + (AppUtils.checkBlankSpace(bean.getUserDoTaskReward()) ? "0" : bean.getUserDoTaskReward()) + "元");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so sortBeans.get is not reached when there is no data.
        return sortBeans == null ? 0 : sortBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_sort)
        ImageView iv_sort;
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_sort5)
        ImageView iv_sort5;
        @BindView(R.id.iv_sort6)
        ImageView iv_sort6;
        @BindView(R.id.tv_month1)
        TextView tv_month1;
        @BindView(R.id.tv_yesterday_reward)
        TextView tv_yesterday_reward;
        @BindView(R.id.tv_yesterday)
        TextView tv_yesterday;
        @BindView(R.id.tv_month_reward)
        TextView tv_month_reward;
        @BindView(R.id.tv_month2)
        TextView tv_month2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
