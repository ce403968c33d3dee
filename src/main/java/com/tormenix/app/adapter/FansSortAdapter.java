/*
 * Lists FansSortBean.UserList entries as ranked rows inflated from rv_item_fans_sort.
 * onBindViewHolder picks a medal image for the first three positions and a numeric rank after
 * that. It then writes the user's name and monthly invite count from the entry at the same index.
 * The adapter holds the caller's list directly and reports its size, or 0 when null, as the item
 * count.
 */
package com.tormenix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.FansSortBean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class FansSortAdapter extends RecyclerView.Adapter<FansSortAdapter.ViewHolder> {
    private Context context;
    private List<FansSortBean.UserList> userLists;

    public FansSortAdapter(Context context, List<FansSortBean.UserList> userLists) {
        this.context = context;
        this.userLists = userLists;

    }

    @NonNull
    @Override
    public FansSortAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansSortAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_fans_sort, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FansSortAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Positions 0, 1 and 2 map to icon_sort1, icon_sort2 and icon_sort3 with the rank text
        // hidden. Both views get an explicit visibility in every branch, since a recycled holder
        // may still carry the other style.
        if (position == 0) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort1);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort2);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort3);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
        } else {
            // The rank is one-based, so position 4 shows "5".
            holder.tv_sort.setText(position + 1 + "");
            holder.tv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort.setVisibility(View.GONE);
        }
        FansSortBean.UserList userList = userLists.get(position);
        if (userList != null) {
            // A blank name shows as empty. The invite label is followed by the count, or 0 when
            // blank; for example, invite_count "7" gives the label followed by 7.
            holder.tv_name.setText(AppUtils.checkBlankSpace(userList.getUsername()) ? "" : userList.getUsername());
            holder.tv_invite.setText("本月邀请用户" + (AppUtils.checkBlankSpace(userList.getInvite_count()) ? "0" : userList.getInvite_count()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so onBindViewHolder never indexes a null list.
        return userLists == null ? 0 : userLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sort)
        ImageView iv_sort;
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_invite)
        TextView tv_invite;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
