/*
 * Shows an array of status labels as tabs, drawing the chosen one in a different colour. Taps
 * report their position to the listener, and the chosen tab changes only through setChoose, which
 * redraws every tab. The owner can read the current choice back with getChoose.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.impl.MyOnClickListener;

/**
 * Tab strip of the task statuses. The chosen tab, 0 at first, is drawn in the bar colour; a tap
 * reports its position to the listener, which chooses it through setChoose.
 */
public class TaskManagerStatusAdapter extends RecyclerView.Adapter<TaskManagerStatusAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero, so no tab reads from it.
     */
    private String[] status;
    private MyOnClickListener onClickListener;
    /**
     * Starts at 0, so the first tab is drawn as chosen before any tap.
     */
    private int choose = 0;

    public TaskManagerStatusAdapter(Context context, String[] status, MyOnClickListener onClickListener) {
        this.context = context;
        this.status = status;
        this.onClickListener = onClickListener;
    }

    /**
     * Marks the tab at this position as chosen and redraws the strip.
     */
    public void setChoose(int choose) {
        this.choose = choose;
        // Rebinds every tab so the one chosen before goes back to black.
        notifyDataSetChanged();
    }

    /**
     * Returns the value last passed to setChoose, or 0 if setChoose was never called.
     */
    public int getChoose() {
        return choose;
    }

    @NonNull
    @Override
    public TaskManagerStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskManagerStatusAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_task_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskManagerStatusAdapter.ViewHolder holder, final int position) {
        // The click handler reads this tag back as the tab's position.
        holder.itemView.setTag(position);
        holder.tv_status.setText(status[position]);
        // For example, with three labels and choose 1, tab 1 is drawn in R.color.bar and tabs 0
        // and 2 in R.color.black; the colours are resolved through the adapter's own context.
        holder.tv_status.setTextColor(ContextCompat.getColor(context, position == choose ? R.color.bar : R.color.black));
    }

    @Override
    public int getItemCount() {
        return status == null ? 0 : status.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tapped position only; the colour changes after the listener
                    // calls setChoose.
                    onClickListener.onClickListener(v, (int) v.getTag());
                }
            });
        }
    }
}
