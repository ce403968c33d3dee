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
import com.tormenix.app.bean.CateBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

/**
 * Strip of task category names; a tap reports its position to the listener.
 */
public class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {
    private Context context;
    private List<CateBean> cates;
    private MyOnClickListener onClickListener;

    public CateAdapter(Context context, List<CateBean> cates, MyOnClickListener onClickListener) {
        this.context = context;
        this.cates = cates;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public CateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CateAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CateAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        CateBean bean = cates.get(position);
        if (bean != null) {
            holder.tv_name.setText(AppUtils.checkBlankSpace(bean.getCate_name()) ? "" : bean.getCate_name());
        }
    }

    @Override
    public int getItemCount() {
        return cates == null ? 0 : cates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
        }
    }
}
