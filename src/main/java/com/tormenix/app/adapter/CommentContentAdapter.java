/*
 * Renders a list of CommentBean items as plain rows showing author, content and time. It uses the
 * same blank handling as CommentAdapter but has no reply count and no click handling. Each bind
 * reads the bean at that position and writes its text into the holder's ButterKnife-bound views.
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
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

public class CommentContentAdapter extends RecyclerView.Adapter<CommentContentAdapter.ViewHolder> {


    private List<CommentBean> comments;
    private Context context;

    public CommentContentAdapter(Context context,List<CommentBean> comments) {
        this.comments=comments;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_comment_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null bean skips the update, leaving the recycled holder's earlier text.
        CommentBean bean=comments.get(position);
        if(bean!=null){
            holder.tv_nickname.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername());
            holder.tv_content.setText(AppUtils.checkBlankSpace(bean.getComment_content()) ? "" : bean.getComment_content());
            // A blank date shows empty; otherwise the value is formatted by
            // UnixTimeUtils.timeLong.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.timeLong(bean.getCreate_date()));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return comments == null ? 0 : comments.size();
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
        }
    }
}
