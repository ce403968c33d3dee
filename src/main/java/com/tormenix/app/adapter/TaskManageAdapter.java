/*
 * Shows a user's tasks as RecyclerView rows, each with a status tag, a title, a remaining count, a
 * time line, an optional failure reason and up to five action buttons. onBindViewHolder reads the
 * TaskBean at a position, picks the button labels and their visibility from its status id, and
 * stores the position as a tag on the row and on each button. The ViewHolder constructor attaches
 * the listeners once; on a tap they read that tag back and pass the view and position to one of
 * the six callbacks given to the adapter, so what a button slot means depends on the status of the
 * task at that position.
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
import com.tormenix.app.bean.TaskBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * 任务中心:管理适配器
 */
public class TaskManageAdapter extends RecyclerView.Adapter<TaskManageAdapter.ViewHolder> {
    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount; the adapter
     * keeps the caller's list reference rather than a copy.
     */
    private List<TaskBean> tasks;
    private Context context;
    /**
     * Called for a tap on the whole row.
     */
    private MyOnClickListener itemOnClickListener;
    /**
     * Callbacks for the five button slots tv_1 to tv_5, in that order; each gets the tapped view
     * and the row position.
     */
    private MyOnClickListener item1OnClickListener;
    private MyOnClickListener item2OnClickListener;
    private MyOnClickListener item3OnClickListener;
    private MyOnClickListener item4OnClickListener;
    private MyOnClickListener item5OnClickListener;

    public TaskManageAdapter(Context context, List<TaskBean> tasks,
                             MyOnClickListener itemOnClickListener,
                             MyOnClickListener item1OnClickListener,
                             MyOnClickListener item2OnClickListener,
                             MyOnClickListener item3OnClickListener,
                             MyOnClickListener item4OnClickListener,
                             MyOnClickListener item5OnClickListener) {
        this.context = context;
        this.tasks = tasks;
        this.itemOnClickListener = itemOnClickListener;
        this.item1OnClickListener = item1OnClickListener;
        this.item2OnClickListener = item2OnClickListener;
        this.item3OnClickListener = item3OnClickListener;
        this.item4OnClickListener = item4OnClickListener;
        this.item5OnClickListener = item5OnClickListener;
    }

    @NonNull
    @Override
    public TaskManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves it to the RecyclerView to attach the row
        // itself.
        TaskManageAdapter.ViewHolder holder = new TaskManageAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_task_manage, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskManageAdapter.ViewHolder holder, int position) {
        // Holders are reused for other positions, and the click listeners set once in the
        // constructor read the position from these tags, so the tags must be reset on every bind.
        holder.itemView.setTag(position);
        holder.tv_1.setTag(position);
        holder.tv_2.setTag(position);
        holder.tv_3.setTag(position);
        holder.tv_4.setTag(position);
        holder.tv_5.setTag(position);
        //数据填充
        TaskBean taskBean = tasks.get(position);
        if (taskBean != null) {
            //按任务状态区分按钮和时间显示
            String statusTask="";
            // Every branch sets the visibility of all five buttons, because a recycled holder
            // keeps whatever the previous row set.
            if (taskBean.getUser_task_status_id().equals("apply_pass")) {//进行中
                statusTask="进行中";
                holder.tv_1.setText("取消报名");
                holder.tv_2.setText("去留言");
                // isFollow chooses between the unfollow and follow labels; the follow button moves
                // by status: tv_3 here, tv_2 while awaiting review, and tv_4 once passed.
                if (taskBean.isFollow()) {
                    holder.tv_3.setText("取消关注");
                } else {
                    holder.tv_3.setText("关注");
                }
                holder.tv_1.setVisibility(View.VISIBLE);
                holder.tv_2.setVisibility(View.VISIBLE);
                holder.tv_3.setVisibility(View.VISIBLE);
                holder.tv_4.setVisibility(View.GONE);
                holder.tv_5.setVisibility(View.GONE);
                // A blank count_down is shown as "0" seconds; any other value is passed to
                // secToTime unchanged.
                holder.tv_time.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(taskBean.getCount_down()) ? "0" : taskBean.getCount_down()));
            }else if(taskBean.getUser_task_status_id().equals("task_submit")){//待审核
                statusTask="待审核";
                holder.tv_1.setText("去留言");
                if (taskBean.isFollow()) {
                    holder.tv_2.setText("取消关注");
                } else {
                    holder.tv_2.setText("关注");
                }
                holder.tv_1.setVisibility(View.VISIBLE);
                holder.tv_2.setVisibility(View.VISIBLE);
                holder.tv_3.setVisibility(View.GONE);
                holder.tv_4.setVisibility(View.GONE);
                holder.tv_5.setVisibility(View.GONE);
                holder.tv_time.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(taskBean.getCount_down()) ? "0" : taskBean.getCount_down()));
            }else if(taskBean.getUser_task_status_id().equals("task_complete")) {//已通过
                statusTask="已通过";
                holder.tv_1.setText("删除");
                holder.tv_2.setText("去留言");
                holder.tv_3.setText("去评价");
                if (taskBean.isFollow()) {
                    holder.tv_4.setText("取消关注");
                } else {
                    holder.tv_4.setText("关注");
                }
                //是否多次做任务
                if (AppUtils.checkBlankSpace(taskBean.getMany_times())) {
                    // A second signup button appears only when many_times is exactly "do_more"; a
                    // blank value or any other value hides tv_5.
                    holder.tv_5.setVisibility(View.GONE);
                }else if (taskBean.getMany_times().equals("do_more")) {//再次报名
                    holder.tv_5.setText("再次报名");
                    holder.tv_5.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_5.setVisibility(View.GONE);
                }
                holder.tv_1.setVisibility(View.VISIBLE);
                holder.tv_2.setVisibility(View.VISIBLE);
                holder.tv_3.setVisibility(View.VISIBLE);
                holder.tv_4.setVisibility(View.VISIBLE);
                // For passed tasks, count_down is read as a timestamp and formatted as a date, not
                // as a countdown in seconds.
                holder.tv_time.setText("完成时间:" + UnixTimeUtils.TimeStamp2Date(taskBean.getCount_down(), "yyyy-MM-dd HH:mm:ss"));
            }else if(taskBean.getUser_task_status_id().equals("task_do_fail")) {//未通过
                statusTask="未通过";
                holder.tv_1.setText("删除");
                holder.tv_2.setText("去留言");
                if (taskBean.isFollow()) {
                    holder.tv_3.setText("取消关注");
                } else {
                    holder.tv_3.setText("关注");
                }
                holder.tv_1.setVisibility(View.VISIBLE);
                holder.tv_2.setVisibility(View.VISIBLE);
                holder.tv_3.setVisibility(View.VISIBLE);
                // The fourth button depends on the failure count: for example, 2 failures offer
                // resubmission, while 3 or more offer reporting instead.
                if (taskBean.getFailCount() < 3) {
                    holder.tv_4.setText("再次提交");
                    holder.tv_4.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_4.setText("举报");
                    holder.tv_4.setVisibility(View.VISIBLE);
                }
                holder.tv_5.setVisibility(View.GONE);
                holder.tv_time.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(taskBean.getCount_down()) ? "0" : taskBean.getCount_down()));
            }else if(taskBean.getUser_task_status_id().equals("task_do_reported")) {//被举报
                statusTask="被举报";
                holder.tv_1.setText("删除");
                holder.tv_2.setText("去留言");
                if (taskBean.isFollow()) {
                    holder.tv_3.setText("取消关注");
                } else {
                    holder.tv_3.setText("关注");
                }
                holder.tv_1.setVisibility(View.VISIBLE);
                holder.tv_2.setVisibility(View.VISIBLE);
                holder.tv_3.setVisibility(View.VISIBLE);
                holder.tv_4.setVisibility(View.GONE);
                holder.tv_5.setVisibility(View.GONE);
                holder.tv_time.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(taskBean.getCount_down()) ? "0" : taskBean.getCount_down()));
            }else {
                // An unknown status hides all five buttons and leaves statusTask empty, so the
                // status line reads "[]".
                holder.tv_1.setVisibility(View.GONE);
                holder.tv_2.setVisibility(View.GONE);
                holder.tv_3.setVisibility(View.GONE);
                holder.tv_4.setVisibility(View.GONE);
                holder.tv_5.setVisibility(View.GONE);
                holder.tv_time.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(taskBean.getCount_down()) ? "0" : taskBean.getCount_down()));
            }
            holder.tv_status.setText("[" + statusTask + "]");
            // A blank app name still keeps the brackets: with a blank name and the title "Demo",
            // the result is "()Demo".
            holder.tv_title.setText("(" + (AppUtils.checkBlankSpace(taskBean.getTask_app_name()) ? "" : taskBean.getTask_app_name())
                    + ")"
                    + (AppUtils.checkBlankSpace(taskBean.getTask_title()) ? "" : taskBean.getTask_title()));//app_name + task_title
            // A blank left_num shows as "0" rather than as empty text.
            holder.tv_number.setText("剩余: " + (AppUtils.checkBlankSpace(taskBean.getLeft_num()) ? "0" : taskBean.getLeft_num()));
            // The reason line is shown only when fail_desc is not blank; otherwise it is hidden,
            // so a recycled row does not keep an old reason.
            if(!AppUtils.checkBlankSpace(taskBean.getFail_desc())) {
                holder.tv_faile_desc.setVisibility(View.VISIBLE);
                holder.tv_faile_desc.setText("理由: " + taskBean.getFail_desc());
            }else{
                holder.tv_faile_desc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * Holds one row's views. Because it is an inner class, its listeners read the adapter's
     * callback fields at the moment of the tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_3)
        TextView tv_3;
        @BindView(R.id.tv_4)
        TextView tv_4;
        @BindView(R.id.tv_5)
        TextView tv_5;
        @BindView(R.id.tv_faile_desc)
        TextView tv_faile_desc;

        public ViewHolder(View view) {
            super(view);
            // Binding must come before the listener setup below, since tv_1 to tv_5 are null until
            // ButterKnife assigns them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position set in onBindViewHolder, and the cast expects an
                    // Integer.
                    itemOnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
            // Each button slot forwards to its own callback: item1 to item5 match tv_1 to tv_5.
            tv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item1OnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
            tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item2OnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
            tv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item3OnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
            tv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item4OnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
            tv_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item5OnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
        }
    }
}
