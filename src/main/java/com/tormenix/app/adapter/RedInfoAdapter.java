/*
 * Binds RedGetInfoBean entries to read-only rows showing the claimant's name, the amount in yuan
 * and the claim time. The list is kept by reference, and a null list gives zero rows. No tag or
 * listener is set, so taps on rows are not handled.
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
import com.tormenix.app.bean.RedGetInfoBean;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Claim records of one red packet: who claimed it, the amount and the time; display only.
 */
public class RedInfoAdapter extends RecyclerView.Adapter<RedInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never reads it.
     */
    private List<RedGetInfoBean> infos;

    public RedInfoAdapter(Context context, List<RedGetInfoBean> infos) {
        this.context = context;
        this.infos = infos;
    }

    @NonNull
    @Override
    public RedInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedInfoAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_red_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedInfoAdapter.ViewHolder holder, int position) {
        RedGetInfoBean bean = infos.get(position);
        if (bean != null) {
            // A name that AppUtils.checkBlankSpace reports as blank shows as empty text.
            holder.tv_name.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername());
            // A blank amount shows as "0元".
            holder.tv_money.setText((AppUtils.checkBlankSpace(bean.getTotal_fee()) ? "0" : bean.getTotal_fee()) + "元");
            // The create date is formatted with the pattern yyyy-MM-dd HH:mm:ss; a blank date
            // shows nothing.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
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
            ButterKnife.bind(this, itemView);
        }
    }
}
