/*
 * Binds NoticeBean entries to rows of title and last-update time and forwards row taps to
 * MyOnClickListener. Each bind writes the position into the row's tag, and the click handler set
 * once per holder reads it back. A recycled row therefore reports its current position, not the
 * one it was created for.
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
import com.tormenix.app.bean.NoticeBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Lists announcements with title and date; a row tap reports its position to the listener.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    private Context context;
    private List<NoticeBean> notices;
    /**
     * Receives the tapped view and its position on every row tap; it is read when the tap happens.
     */
    private MyOnClickListener onClickListener;

    public NoticeAdapter(Context context, List<NoticeBean> notices, MyOnClickListener onClickListener) {
        this.context = context;
        this.notices = notices;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public NoticeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeAdapter.ViewHolder holder, final int position) {
        // Written on every bind so that the click handler below sees the position this holder now
        // shows.
        holder.itemView.setTag(position);
        NoticeBean bean = notices.get(position);
        if (bean != null) {
            // A title that AppUtils.checkBlankSpace reports as blank shows as empty text.
            holder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTitle()) ? "" : bean.getTitle());
            // Uses the last update date, not a creation date, formatted with the pattern
            // yyyy-MM-dd HH:mm, so it shows minutes but no seconds; a blank date shows nothing.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getLast_update_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getLast_update_date(), "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the Integer tag set in onBindViewHolder into the position passed to
                    // the listener.
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
        }
    }
}
