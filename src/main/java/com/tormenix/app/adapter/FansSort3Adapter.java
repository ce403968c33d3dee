/*
 * Shows a ranked list of Sort3Bean entries in a RecyclerView, one rv_item_sort3 row per entry.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its views with ButterKnife.
 * onBindViewHolder then styles the rank by position and fills the name, amount and two count texts
 * from the bean at that index. The list given to the constructor is held by reference, so the
 * caller owns any changes to it and must notify the adapter for them to show.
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
import com.tormenix.app.bean.Sort3Bean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class FansSort3Adapter extends RecyclerView.Adapter<FansSort3Adapter.ViewHolder> {
    private Context context;
    private List<Sort3Bean> sortBeans;
    public FansSort3Adapter(Context context, List<Sort3Bean> sortBeans) {
        this.context = context;
        this.sortBeans = sortBeans;

    }

    @NonNull
    @Override
    public FansSort3Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansSort3Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_sort3, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FansSort3Adapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Positions 0 to 2 show a medal image chosen by position plus the iv_sort5 image. From
        // position 3 on, the rank is printed as text and iv_sort6 replaces iv_sort5. Every branch
        // sets all four visibilities because a recycled holder keeps whatever style its previous
        // row had.
        if (position == 0) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort1);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort2);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.iv_sort.setImageResource(R.drawable.icon_sort3);
            holder.tv_sort.setVisibility(View.GONE);
            holder.iv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort5.setVisibility(View.VISIBLE);
            holder.iv_sort6.setVisibility(View.GONE);
        } else {
            // The rank is one-based, so position 3 shows "4". The integer addition happens first
            // and the empty string then turns the sum into text.
            holder.tv_sort.setText(position + 1 + "");
            holder.tv_sort.setVisibility(View.VISIBLE);
            holder.iv_sort.setVisibility(View.GONE);
            holder.iv_sort5.setVisibility(View.GONE);
            holder.iv_sort6.setVisibility(View.VISIBLE);
        }
        // getItemCount bounds the position to the list size, and returns 0 for a null list, so
        // this lookup stays in range.
        Sort3Bean sortBean = sortBeans.get(position);
        if (sortBean != null) {
            // The name falls back from username to user id to an empty string, each step tested
            // with AppUtils.checkBlankSpace.
            holder.tv_name.setText(AppUtils.checkBlankSpace(sortBean.getUsername()) ? (AppUtils.checkBlankSpace(sortBean.getUserId()) ? "" : sortBean.getUserId()) : sortBean.getUsername());
            // The amount falls back to 0 when blank and always carries the 元 suffix. For example,
            // key_money "12.5" shows "12.5元" and a blank value shows "0元".
            holder.tv_month1.setText(AppUtils.checkBlankSpace(sortBean.getKey_money()) ? "0元" : sortBean.getKey_money() + "元");
            // A fixed label is followed by the valid invite count, or 0 when that count is blank.
            // The next line does the same for the monthly invite count.
            holder.tv_month_new.setText("完成新手任务用户" + (AppUtils.checkBlankSpace(sortBean.getInvite_count_valid()) ? "0" : sortBean.getInvite_count_valid()));
            holder.tv_month.setText("本月邀请用户" + (AppUtils.checkBlankSpace(sortBean.getInvite_count()) ? "0" : sortBean.getInvite_count()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return sortBeans == null ? 0 : sortBeans.size();
    }

    /**
     * The ButterKnife.bind call in the constructor fills the annotated fields from the row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sort)
        ImageView iv_sort;
        @BindView(R.id.tv_sort)
        TextView tv_sort;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_sort5)
        ImageView iv_sort5;
        @BindView(R.id.iv_sort6)
        ImageView iv_sort6;
        @BindView(R.id.tv_month1)
        TextView tv_month1;
        @BindView(R.id.tv_month)
        TextView tv_month;
        @BindView(R.id.tv_month_new)
        TextView tv_month_new;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
