/*
 * Turns a list of DingDianBean into rows that each show one time string. The adapter keeps the
 * caller's list itself, not a copy, so later changes to that list appear only once the adapter is
 * notified.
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
import com.tormenix.app.bean.DingDianBean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

/**
 * Shows a task's scheduled refresh times, one per row, without click handling.
 */
public class DingDianAdapter extends RecyclerView.Adapter<DingDianAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads from it.
     */
    private List<DingDianBean> times;

    public DingDianAdapter(Context context, List<DingDianBean> times) {
        this.context = context;
        this.times = times;
    }

    @NonNull
    @Override
    public DingDianAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DingDianAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_dingdian, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DingDianAdapter.ViewHolder holder, int position) {
        DingDianBean bean = times.get(position);
        if (bean != null) {
            // A time that AppUtils.checkBlankSpace reports as blank is shown as empty text rather
            // than as the raw value.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getTime()) ? "" : bean.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return times == null ? 0 : times.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tv_time from this row view once per inflated row; the holder is then reused
            // for whatever position it is bound to next.
            ButterKnife.bind(this, itemView);
        }
    }
}
