/*
 * Binds MessageBean entries to rows that show task and sender, content and time, and sends row
 * taps back through MyOnClickListener. Each bind stores the row's position as the view tag. The
 * click handler is set up once per holder and reads that tag when tapped, so a recycled row
 * reports the position it was last bound to.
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
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * Lists my messages with task and sender, content and time; a row tap reports its position to the
 * listener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<MessageBean> messages;
    /**
     * Called on every row tap with the tapped view and its position; the field is read when the
     * tap happens, not when the row is bound.
     */
    private MyOnClickListener onClickListener;

    public MessageAdapter(Context context, List<MessageBean> messages, MyOnClickListener onClickListener) {
        this.context = context;
        this.messages = messages;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        MessageBean bean = messages.get(position);
        if (bean != null) {
            // "task - sender" as on the message screen; a blank task gives just the sender.
            String task_name = AppUtils.checkBlankSpace(bean.getTask_name()) ? "" : bean.getTask_name() + " - ";
            // For example, task "T1" and sender "u1" give "T1 - u1", a blank task gives "u1", and
            // both blank give an empty string.
            holder.tv_nickname.setText(task_name + (AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername()));
            holder.tv_content.setText(AppUtils.checkBlankSpace(bean.getNews_content()) ? "" : bean.getNews_content());
            // The raw create date is shown only after conversion by UnixTimeUtils.timeLong; a
            // blank date leaves the time view empty.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.timeLong(bean.getCreate_date()));
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the Integer boxed at bind time; the cast unboxes it back to
                    // the bound position.
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
        }
    }
}
