package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tormenix.app.R;
import com.tormenix.app.impl.MyOnClickListener;

import java.util.List;

/**
 * Grid of a task's QR code images. A tap reports its position to the listener while taps are
 * enabled; setTrue(false) turns them off until the user has enrolled.
 */
public class TaskInfoQRAdapter extends RecyclerView.Adapter<TaskInfoQRAdapter.ViewHolder> {
    private Context context;
    private List<String> qrs;
    private MyOnClickListener onClickListener;
    /**
     * Whether taps reach the listener. On by default, so screens that never call setTrue pass
     * every tap on.
     */
    private boolean isTrue = true;

    public TaskInfoQRAdapter(Context context, List<String> qrs, MyOnClickListener onClickListener) {
        this.context = context;
        this.qrs = qrs;
        this.onClickListener = onClickListener;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    @NonNull
    @Override
    public TaskInfoQRAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskInfoQRAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_task_qr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskInfoQRAdapter.ViewHolder holder, final int position) {
        // The click handler reads the position back from this tag.
        holder.itemView.setTag(position);
        Glide.with(context).load(qrs.get(position)).into(holder.iv_img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return qrs == null ? 0 : qrs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While taps are off the tap is dropped here.
                    if (isTrue) {
                        onClickListener.onClickListener(v, (int) v.getTag());
                    }
                }
            });
        }
    }
}
