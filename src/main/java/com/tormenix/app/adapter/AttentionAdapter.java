/*
 * Shows a list of AttentionBean entries in a RecyclerView, one row per entry with the target
 * user's name and number. Each holder binds its views through ButterKnife and sets one click
 * listener when it is created. onBindViewHolder stores the row's position as the item view's tag.
 * The click handler reads that tag back and reports the position to the MyOnClickListener passed
 * in.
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
import com.tormenix.app.bean.AttentionBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder> {

    private Context context;
    private List<AttentionBean> attentions;
    /**
     * Receives item clicks; it is called without a null check, so the adapter must be given one.
     */
    private MyOnClickListener onClickListener;

    public AttentionAdapter(Context context, List<AttentionBean> attentions,MyOnClickListener onClickListener) {
        this.context = context;
        this.attentions = attentions;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_attention, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Stored on every bind, because holders are reused for different rows while the click
        // listener is attached only once.
        holder.itemView.setTag(position);
        final AttentionBean attention = attentions.get(position);
        // A null entry leaves whatever text the recycled holder already shows.
        if (attention != null) {
            holder.tv_nickname.setText(AppUtils.checkBlankSpace(attention.getTo_username()) ? "" : attention.getTo_username());
            // Prefixes the user ID with the label; a blank ID gives just the label.
            holder.tv_number.setText("编号: "+(AppUtils.checkBlankSpace(attention.getTo_user_id()) ? "" : attention.getTo_user_id()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return attentions == null ? 0 : attentions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_number)
        TextView tv_number;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast unboxes the Integer tag set in onBindViewHolder.
                    onClickListener.onClickListener(v,(int)v.getTag());
                }
            });
        }
    }
}
