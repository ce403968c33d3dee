/*
 * Turns a list of dividend entries into RecyclerView rows. RecyclerView asks getItemCount for the
 * row count, builds rows through onCreateViewHolder, and calls onBindViewHolder for each visible
 * position. The holder's constructor finds its three TextViews once through ButterKnife, and each
 * bind then fills them from the bean at that position. The constructor keeps the caller's list
 * itself rather than a copy, so later changes to it appear only after the adapter is notified.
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
import com.tormenix.app.bean.DetailsFenhongBean;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Dividend rows: what it was for, the amount and the time; display only.
 */
public class DetailsFenhongAdapter extends RecyclerView.Adapter<DetailsFenhongAdapter.ViewHolder> {
    private Context context;
    /**
     * Rows in display order; may be null, which getItemCount treats as an empty list.
     */
    private List<DetailsFenhongBean> fenhongs;

    public DetailsFenhongAdapter(Context context, List<DetailsFenhongBean> fenhongs) {
        this.context = context;
        this.fenhongs = fenhongs;
    }

    @NonNull
    @Override
    public DetailsFenhongAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself when it shows it.
        return new DetailsFenhongAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_details_fenhong, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsFenhongAdapter.ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so the list is non-null and the
        // index is in range here.
        DetailsFenhongBean bean = fenhongs.get(position);
        if (bean != null) {
            // A blank title is written as an empty string, so a recycled row's view is always
            // overwritten rather than keeping an earlier entry's title.
            holder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTitle()) ? "" : bean.getTitle());
            // A blank amount shows as "0元".
            holder.tv_money.setText((AppUtils.checkBlankSpace(bean.getFee()) ? "0" : bean.getFee()) + "元");
            // create_date holds unix seconds as a string; a blank value clears the cell instead of
            // being handed to the formatter.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return fenhongs == null ? 0 : fenhongs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs once per inflated row; later binds of a recycled holder reuse the views found
            // here.
            ButterKnife.bind(this, itemView);
        }
    }
}
