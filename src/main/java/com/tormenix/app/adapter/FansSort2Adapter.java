/*
 * Shows a second fan ranking in a RecyclerView, one rv_item_sort2 row per Sort2Bean. It uses the
 * same rank marking as FansSort1Adapter, but its texts are about posted and passed tasks instead
 * of completed ones. onCreateViewHolder inflates a row, and ViewHolder binds it through
 * ButterKnife. onBindViewHolder sets the rank area from the position, then the texts from the bean
 * at that position. The adapter keeps the caller's list by reference, so changes to it show only
 * after the caller notifies the adapter.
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
import com.tormenix.app.bean.Sort2Bean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class FansSort2Adapter extends RecyclerView.Adapter<FansSort2Adapter.ViewHolder> {
    private Context context;
    private List<Sort2Bean> sortBeans;

    public FansSort2Adapter(Context context, List<Sort2Bean> sortBeans) {
        this.context = context;
        this.sortBeans = sortBeans;
    }

    @NonNull
    @Override
    public FansSort2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansSort2Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_sort2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FansSort2Adapter.ViewHolder holder, int position) {

        // Positions 0 to 2 pick icon_sort1 to icon_sort3 for iv_sort and show iv_sort5, and all
        // other positions show a one-based number with iv_sort6. All four visibilities are set in
        // each branch, so a recycled holder never keeps the other layout.
        if (position == 0) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort1);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort2);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort3);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        } else {
            // The number is one-based, so position 5 shows 6.
            holder.tv_sort.setText((position + 1) + "");
            holder.tv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort.setVisibility(View.GONE);
            holder.iv_sort5.setVisibility(View.GONE);
            holder.iv_sort6.setVisibility(View.VISIBLE);
        }

        Sort2Bean bean = sortBeans.get(position);
        if (bean != null) {
            // Shows the username first, then the user id, then an empty string when both are
            // blank.
            holder.tv_name.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? AppUtils.checkBlankSpace(bean.getUserId()) ? "" : bean.getUserId() : bean.getUsername());
            // tv_month1 and the yesterday reward line both show key_money, or 0 when it is blank.
            holder.tv_month1.setText(AppUtils.checkBlankSpace(bean.getKey_money()) ? "0元" : bean.getKey_money() + "元");
            holder.tv_yesterday_reward.setText("（昨日平台奖励" + (AppUtils.checkBlankSpace(bean.getKey_money()) ? "0" : bean.getKey_money()) + "元）");
            // The yesterday line reads two counts, posted and passed, and a blank count shows as
            // 0.
            holder.tv_yesterday.setText("昨日发悬赏" + (AppUtils.checkBlankSpace(bean.getUserAddTaskCountYesterday()) ? "0" : bean.getUserAddTaskCountYesterday()) + "个," + "悬赏通过个数" + (AppUtils.checkBlankSpace(bean.getUserTaskCountYesterday()) ? "0" : bean.getUserTaskCountYesterday()) + "个任务");
            // The month reward here comes from getUserDoAuditReward, unlike the first ranking,
            // which uses getUserDoTaskReward.
            holder.tv_month_reward.setText("（本月平台累计奖励" + (AppUtils.checkBlankSpace(bean.getUserDoAuditReward()) ? "0" : bean.getUserDoAuditReward()) + "元）");
            holder.tv_month2.setText("本月累计完发悬赏" + (AppUtils.checkBlankSpace(bean.getUserTaskCountMonth()) ? "0" : bean.getUserTaskCountMonth()) + "个," + "累计通过" + (AppUtils.checkBlankSpace(bean.getUserTaskPassMonth()) ? "0" : bean.getUserTaskPassMonth()) + "个任务");
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so onBindViewHolder is never asked for a position.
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
