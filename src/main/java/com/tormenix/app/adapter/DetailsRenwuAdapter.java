/*
 * Lists the user's task rewards as RecyclerView rows showing the task title, the amount and the
 * time. RecyclerView takes the row count from getItemCount, inflates each row in
 * onCreateViewHolder, where the holder binds its views through ButterKnife, and fills them per
 * position in onBindViewHolder. The constructor stores the caller's list reference, so the list
 * stays shared with the caller. A blank title or time shows as empty text and a blank amount shows
 * as zero.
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
import com.tormenix.app.bean.DetailsRenwuBean;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Task reward rows: the task, the amount and the time; display only.
 */
public class DetailsRenwuAdapter extends RecyclerView.Adapter<DetailsRenwuAdapter.ViewHolder> {
    private Context context;
    /**
     * The shared reward list; null is allowed and shows as no rows.
     */
    private List<DetailsRenwuBean> renwus;

    public DetailsRenwuAdapter(Context context, List<DetailsRenwuBean> renwus) {
        this.context = context;
        this.renwus = renwus;
    }

    @NonNull
    @Override
    public DetailsRenwuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView attaches the row itself, and the parent only provides
        // layout params.
        return new DetailsRenwuAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_details_renwu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsRenwuAdapter.ViewHolder holder, int position) {
        // position is always below getItemCount, so renwus is non-null here.
        DetailsRenwuBean bean = renwus.get(position);
        if (bean != null) {
            // Always writes the title, using "" when blank, so text from a recycled row is
            // replaced.
            holder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTask_title()) ? "" : bean.getTask_title());
            // A blank amount shows as "0元".
            holder.tv_money.setText((AppUtils.checkBlankSpace(bean.getFee()) ? "0" : bean.getFee()) + "元");
            // create_date is unix seconds as a string; blank values skip formatting and clear the
            // cell.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list keeps RecyclerView from binding any position against it.
        return renwus == null ? 0 : renwus.size();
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
            // Looks the three views up once per inflated row; rebinding a recycled holder reuses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
