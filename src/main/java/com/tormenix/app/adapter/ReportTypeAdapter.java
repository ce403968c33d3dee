/*
 * Shows report-type strings with a choice icon, and at most one row is marked at a time. Taps go
 * to the listener with the row's position. The adapter does not change the mark itself; the marked
 * row moves only when setIndex is called, after which every row is bound again.
 */
package com.tormenix.app.adapter;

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
import com.tormenix.app.impl.MyOnClickListener;

import java.util.List;

/**
 * Single-choice list of report types. No row is chosen at first; a tap reports its position to
 * the listener, which marks the row through setIndex.
 */
public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ViewHolder> {
    private Context context;
    private List<String> types;
    private MyOnClickListener onClickListener;
    /**
     * Position of the marked row. The starting value -1 never equals a position, so no row is
     * marked; any value outside 0..size-1 has the same effect.
     */
    private int index = -1;

    public ReportTypeAdapter(Context context, List<String> types, MyOnClickListener onClickListener) {
        this.context = context;
        this.types = types;
        this.onClickListener = onClickListener;
    }

    /**
     * Marks the row at this position as the chosen one and redraws the list.
     */
    public void setIndex(int index) {
        this.index = index;
        // Rebinds every row, so the icon of the previously marked row is reset along with the new
        // one being set.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReportTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportTypeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_report_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportTypeAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // Entries are shown as given; there is no blank check here.
        holder.tv_name.setText(types.get(position));
        // For example, with index 1 and three types, row 1 shows icon_choose1_sel and rows 0 and 2
        // show icon_choose1.
        holder.iv_choose.setImageResource(position == index ? R.drawable.icon_choose1_sel : R.drawable.icon_choose1);
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_choose)
        ImageView iv_choose;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position stored in the tag at bind time; the mark changes only if
                    // the listener then calls setIndex.
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
        }
    }
}
