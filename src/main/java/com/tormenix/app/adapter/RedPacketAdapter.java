/*
 * Lists RedPacketBean records as rows from rv_item_red_packet, showing time, name with id, message
 * and amount. onBindViewHolder stores the position in the tags of the row and of its details text.
 * The two listeners set up once in the ViewHolder read those tags back: a row tap goes to
 * onClickListener, and a tap on tv_details goes to detailsonClickListener.
 */
package com.tormenix.app.adapter;

import android.annotation.SuppressLint;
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
import com.tormenix.app.bean.RedPacketBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.ViewHolder> {
    private Context context;
    private List<RedPacketBean> reds;
    private MyOnClickListener onClickListener;
    private MyOnClickListener detailsonClickListener;

    public RedPacketAdapter(Context context, List<RedPacketBean> reds, MyOnClickListener onClickListener, MyOnClickListener detailsonClickListener) {
        this.context = context;
        this.reds = reds;
        this.onClickListener = onClickListener;
        this.detailsonClickListener = detailsonClickListener;

    }

    @NonNull
    @Override
    public RedPacketAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedPacketAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_red_packet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedPacketAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.itemView.setTag(position);
        // tv_details needs its own tag since its listener receives the details view, not the row.
        holder.tv_details.setTag(position);
        RedPacketBean bean = reds.get(position);
        if (bean != null) {
            // Blank fields show as empty. The amount gets the 元 suffix, so total_fee "8.8" shows
            // "8.8元".
            holder.tv_desc.setText(AppUtils.checkBlankSpace(bean.getCoupon_msg()) ? "" : ("" + bean.getCoupon_msg()));
            holder.tv_money.setText(AppUtils.checkBlankSpace(bean.getTotal_fee()) ? "" : (bean.getTotal_fee() + "元"));
            // A non-blank create_date goes to UnixTimeUtils.TimeStamp2Date with the pattern MM-dd
            // HH:mm, which gives month-day and 24-hour time.
            holder.tv_time.setText(AppUtils.checkBlankSpace(bean.getCreate_date()) ? "" : UnixTimeUtils.TimeStamp2Date(bean.getCreate_date(), "MM-dd HH:mm"));
            // The name and id are joined, with the id in parentheses only when present. Username
            // "abc" and uId "42" give "abc(42)"; a blank name gives "(42)", and both blank give an
            // empty string.
            holder.tv_name.setText((AppUtils.checkBlankSpace(bean.getUsername()) ? "" : ("" + bean.getUsername()))
                    + (AppUtils.checkBlankSpace(bean.getuId()) ? "" : ("(" + bean.getuId() + ")")));

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever indexes it.
        return reds == null ? 0 : reds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_details)
        TextView tv_details;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both listeners are created once per holder. The position they report comes from the
            // view tag that is refreshed at each bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
            tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailsonClickListener.onClickListener(v, (int) v.getTag());
                }
            });

        }
    }


}
