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
import com.tormenix.app.bean.DetailsChongtiBean;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Recharge-wallet ledger rows: what happened, the signed amount and the time; display only.
 */
public class DetailsChongtiAdapter extends RecyclerView.Adapter<DetailsChongtiAdapter.ViewHolder> {
    private Context context;
    private List<DetailsChongtiBean> chongtis;

    public DetailsChongtiAdapter(Context context, List<DetailsChongtiBean> chongtis) {
        this.context = context;
        this.chongtis = chongtis;
    }

    @NonNull
    @Override
    public DetailsChongtiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailsChongtiAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_details_chongti, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsChongtiAdapter.ViewHolder holder, int position) {
        DetailsChongtiBean bean = chongtis.get(position);
        if (bean != null) {
            holder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTitle()) ? "" : bean.getTitle());
            // A blank amount shows as "0元".
            holder.tv_money.setText((AppUtils.checkBlankSpace(bean.getFee()) ? "0" : bean.getFee()) + "元");
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemCount() {
        return chongtis == null ? 0 : chongtis.size();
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
            ButterKnife.bind(this, itemView);
        }
    }
}
