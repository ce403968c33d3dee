/*
 * Shows a list of CommentBean items, one row per comment with the author's name, the text, the
 * time and the reply count. The holder binds its views with ButterKnife and sets a single click
 * listener when it is created. Each bind stores the row position as the item view's tag. The click
 * handler reads that tag to tell the supplied MyOnClickListener which comment was tapped.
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
import com.tormenix.app.bean.CommentBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    private List<CommentBean> comments;
    /**
     * Called for every row click with no null check, so one must be supplied.
     */
    private MyOnClickListener onClickListener;

    public CommentAdapter(Context context, List<CommentBean> comments,MyOnClickListener onClickListener) {
        this.context = context;
        this.comments = comments;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Updated on each bind because recycled holders move between positions while keeping their
        // one listener.
        holder.itemView.setTag(position);
        final CommentBean bean = comments.get(position);
        // For a null entry, the holder keeps the text of its previous row.
        if (bean != null) {
            holder.tv_nickname.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername());
            holder.tv_content.setText(AppUtils.checkBlankSpace(bean.getComment_content()) ? "" : bean.getComment_content());
            // A non-blank create_date is formatted by UnixTimeUtils.timeLong; a blank one shows
            // nothing.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.timeLong(bean.getCreate_date()));
            // A blank count becomes 0, so the text reads 0回复; a count of 3 reads 3回复.
            holder.tv_replay.setText((AppUtils.checkBlankSpace(bean.getComment_times()) ? "0" : bean.getComment_times())+"回复");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return comments == null ? 0 : comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_replay)
        TextView tv_replay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the position tag written in onBindViewHolder.
                    onClickListener.onClickListener(v,(int)v.getTag());
                }
            });
        }
    }
}
