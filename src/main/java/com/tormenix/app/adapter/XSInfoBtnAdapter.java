/*
 * Shows one tappable text button for each entry of a String array in a RecyclerView.
 * onBindViewHolder stores the row position as the button's tag, and the click listener set once in
 * the holder's constructor reads that tag back. A reused holder therefore reports the position it
 * was last bound to.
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
import com.tormenix.app.impl.MyOnClickListener;

/**
 * One button per label for the actions of a published task; a tap reports the label's index to
 * the listener.
 */
public class XSInfoBtnAdapter extends RecyclerView.Adapter<XSInfoBtnAdapter.ViewHolder> {
    private Context context;
    private String[] labels;
    /**
     * Must not be null, because every tap calls it without a check.
     */
    private MyOnClickListener onClickListener;

    public XSInfoBtnAdapter(Context context, String[] labels, MyOnClickListener onClickListener) {
        this.context = context;
        this.labels = labels;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public XSInfoBtnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and parent still
        // supplies the layout params.
        return new XSInfoBtnAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_xsinfo_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XSInfoBtnAdapter.ViewHolder holder, final int position) {
        // Set on every bind because holders are reused for other rows, and the click handler casts
        // this Integer back. For example, the third label's button reports 2.
        holder.tv_btn.setTag(position);
        holder.tv_btn.setText(labels[position]);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_btn)
        TextView tv_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Has to run before the listener is attached, since tv_btn stays null until bind fills
            // it.
            ButterKnife.bind(this, itemView);
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
        }
    }
}
