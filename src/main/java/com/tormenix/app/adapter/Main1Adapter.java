/*
 * Shows XSBean entries as one-line rows from rv_item_main1, each an HTML-styled sentence with the
 * publisher's name and a colored amount. onBindViewHolder stores the row's position as the item
 * view's tag. The click listener, set once in the ViewHolder, reads that tag back and reports
 * which row was tapped to the MyOnClickListener passed to the constructor.
 */
package com.tormenix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.XSBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class Main1Adapter extends RecyclerView.Adapter<Main1Adapter.ViewHolder> {
    private Context context;
    private List<XSBean> tasks;
    private MyOnClickListener myOnClickListener;


    public Main1Adapter(Context context, List<XSBean> tasks, MyOnClickListener myOnClickListener) {
        this.context = context;
        this.tasks = tasks;
        this.myOnClickListener = myOnClickListener;

    }

    @NonNull
    @Override
    public Main1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Main1Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_main1, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Main1Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The tag is refreshed on every bind because holders are reused for different positions,
        // and the click handler reads the position only from here.
        holder.itemView.setTag(position);
        XSBean task = tasks.get(position);
        if (task != null) {
            // The name falls back from username to user_id to empty. The amount, or 0 when blank,
            // is wrapped with 元 in a font tag so that Html.fromHtml renders it in the given color.
            // For example, username "abc" and total_fee "5" give "abc", the fixed label, then a
            // colored "5元".
            String value = (AppUtils.checkBlankSpace(task.getUsername()) ? (AppUtils.checkBlankSpace(task.getUser_id()) ? "" : task.getUser_id()) : task.getUsername()) + "发布悬赏赏金"
                    + "<font color='#FA012A'>" +
                    (AppUtils.checkBlankSpace(task.getTotal_fee()) ? "0" : task.getTotal_fee()) +
                    "元</font>";
            holder.tv_userid.setText(Html.fromHtml(value));
        }


    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_userid)
        TextView tv_userid;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener is made per holder rather than per bind. The position comes from the
            // view's tag, not from a captured variable, so it stays correct after recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnClickListener.onClickListener(v, (int) v.getTag());
                }
            });

        }
    }


}
