/*
 * Displays promotion commissions as RecyclerView rows: the invited user, the amount earned and the
 * time. getItemCount gives RecyclerView the number of rows, onCreateViewHolder inflates a row
 * whose holder binds its three TextViews through ButterKnife, and onBindViewHolder writes one bean
 * into them. The list is the caller's own object, kept by reference, so additions show only after
 * the adapter is notified. Empty names and times become empty text, and an empty amount becomes
 * "0元".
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
import com.tormenix.app.bean.DetailsTuiguangBean;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Promotion commission rows: the invited user, the amount and the time; display only.
 */
public class DetailsTuiguangAdapter extends RecyclerView.Adapter<DetailsTuiguangAdapter.ViewHolder> {
    private Context context;
    /**
     * Commission entries in display order; a null list shows nothing.
     */
    private List<DetailsTuiguangBean> tuiguangs;

    public DetailsTuiguangAdapter(Context context, List<DetailsTuiguangBean> tuiguangs) {
        this.context = context;
        this.tuiguangs = tuiguangs;
    }

    @NonNull
    @Override
    public DetailsTuiguangAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot false leaves attaching to
        // RecyclerView.
        return new DetailsTuiguangAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_details_tuiguang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsTuiguangAdapter.ViewHolder holder, int position) {
        // Binding is only requested for positions under getItemCount, so the list is present and
        // the index valid.
        DetailsTuiguangBean bean = tuiguangs.get(position);
        if (bean != null) {
            // Writing "" for a blank name keeps a reused row from showing the last user.
            holder.tv_name.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername());
            // A blank amount shows as "0元".
            holder.tv_money.setText((AppUtils.checkBlankSpace(bean.getFee()) ? "0" : bean.getFee()) + "元");
            // Timestamps are unix seconds as strings; a blank one empties the cell without being
            // formatted.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero for a null list, so onBindViewHolder never dereferences it.
        return tuiguangs == null ? 0 : tuiguangs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds once per inflated row; recycled holders keep these views for later binds.
            ButterKnife.bind(this, itemView);
        }
    }
}
