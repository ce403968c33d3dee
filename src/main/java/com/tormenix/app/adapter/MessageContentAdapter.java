/*
 * Binds MessageBean entries to read-only rows of content and full timestamp. The list is held by
 * reference, and a null list counts as zero rows. No tag or listener is set, so taps on rows do
 * nothing here.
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
import com.tormenix.app.bean.MessageBean;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Shows the messages of a conversation, content and time, without click handling.
 */
public class MessageContentAdapter extends RecyclerView.Adapter<MessageContentAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then returns zero, so get is never called on it.
     */
    private List<MessageBean> messages;

    public MessageContentAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public MessageContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageContentAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_message_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentAdapter.ViewHolder holder, int position) {
        MessageBean bean = messages.get(position);
        if (bean != null) {
            // Content that AppUtils.checkBlankSpace reports as blank shows as empty text.
            holder.tv_content.setText(AppUtils.checkBlankSpace(bean.getNews_content()) ? "" : bean.getNews_content());
            // Unlike MessageAdapter, which uses timeLong, this formats the create date with
            // UnixTimeUtils.TimeStamp2Date and the pattern yyyy-MM-dd HH:mm:ss, so it shows the
            // date down to the second; a blank date shows nothing.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only looks up the views; no click handler is attached to the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
