/*
 * Shows a numbered list of invited fans in a RecyclerView, one rv_item_fans_invite row per
 * FansInviteBean. onCreateViewHolder inflates a row, and ViewHolder binds its four text views
 * through ButterKnife. onBindViewHolder then fills those views from the bean at the same position.
 * The adapter keeps the caller's list by reference, so the caller owns it and must notify the
 * adapter after changing it.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.FansInviteBean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class FansInviteAdapter extends RecyclerView.Adapter<FansInviteAdapter.ViewHolder> {
    private Context context;
    private List<FansInviteBean> inviteBeans;

    public FansInviteAdapter(Context context, List<FansInviteBean> inviteBeans) {
        this.context = context;
        this.inviteBeans = inviteBeans;
    }

    @NonNull
    @Override
    public FansInviteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansInviteAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_fans_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FansInviteAdapter.ViewHolder holder, int position) {

        // The rank is the one-based position, so the first row shows 1. It is set before the bean
        // check, so it appears even for a null entry.
        holder.tv_sort.setText((position + 1) + "");

        FansInviteBean bean = inviteBeans.get(position);
        if (bean != null) {
            holder.tv_name.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername());
            // A blank task count falls back to 0 after the label, and a blank username becomes an
            // empty string.
            holder.tv_fatie.setText("本月已发悬赏: " + (AppUtils.checkBlankSpace(bean.getTask_num()) ? "0" : bean.getTask_num()));
            holder.tv_task.setText("本月已完成任务: " + (AppUtils.checkBlankSpace(bean.getDo_task_num()) ? "0" : bean.getDo_task_num()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return inviteBeans == null ? 0 : inviteBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_fatie)
        TextView tv_fatie;
        @BindView(R.id.tv_task)
        TextView tv_task;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
