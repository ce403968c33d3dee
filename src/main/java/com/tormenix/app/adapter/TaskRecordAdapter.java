/*
 * Lists task submissions as RecyclerView rows showing the submitter, a description, a submission
 * time and a status label. onBindViewHolder fills one row from the XSTaskBean at a position and
 * tags the row with that position. The row's only click listener, attached once in the ViewHolder,
 * reads the tag and passes the view and position to the callback given to the constructor.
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
import com.tormenix.app.bean.XSTaskBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.UnixTimeUtils;

import java.util.List;

/**
 * 任务中心:记录适配器
 */
public class TaskRecordAdapter extends RecyclerView.Adapter<TaskRecordAdapter.ViewHolder> {
    private List<XSTaskBean> xsTasks;
    private Context context;
    private com.tormenix.app.impl.MyOnClickListener onClickListener;

    public TaskRecordAdapter(Context context, List<XSTaskBean> xsTasks, MyOnClickListener onClickListener) {
        this.context = context;
        this.xsTasks = xsTasks;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public TaskRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TaskRecordAdapter.ViewHolder holder = new TaskRecordAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_task_record, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TaskRecordAdapter.ViewHolder holder, int position) {
        // The row listener reads the position from this tag, so it is refreshed on every bind of a
        // reused holder.
        holder.itemView.setTag(position);
        //数据填充
        XSTaskBean xsTaskBean = xsTasks.get(position);
        if (xsTaskBean != null) {
            // Produces text such as "提交人：name(id)"; a blank name or id leaves that part empty but
            // keeps the label and brackets.
            holder.tv_nickname.setText("提交人："+(AppUtils.checkBlankSpace(xsTaskBean.getUsername()) ? "" : xsTaskBean.getUsername())
                    +"("+(AppUtils.checkBlankSpace(xsTaskBean.getShow_user_id()) ? "" : xsTaskBean.getShow_user_id())+")");//nickname
            // tv_mobile shows the user task description here, and empty text when it is blank.
            holder.tv_mobile.setText(AppUtils.checkBlankSpace(xsTaskBean.getUser_task_desc()) ? "" : xsTaskBean.getUser_task_desc());//用户任务描述
            // A blank audit_end_date leaves only the label; any other value is formatted as a
            // date.
            holder.tv_time.setText("提交时间:"+(AppUtils.checkBlankSpace(xsTaskBean.getAudit_end_date()) ? "" : UnixTimeUtils.TimeStamp2Date(xsTaskBean.getAudit_end_date(),"yyyy-MM-dd HH:mm:ss")));//audit_end_date
            //按任务状态显示状态文字
            if (xsTaskBean.getUser_task_status_id().equals("task_complete")) {
                holder.tv_status.setText("已通过");
            }else if(xsTaskBean.getUser_task_status_id().equals("task_do_reported")) {
                holder.tv_status.setText("被举报");
            }else if(xsTaskBean.getUser_task_status_id().equals("task_do_fail")) {
                holder.tv_status.setText("未通过");
            }else if (xsTaskBean.getUser_task_status_id().equals("apply_pass")) {
                holder.tv_status.setText("进行中");
            }else if(xsTaskBean.getUser_task_status_id().equals("task_submit")) {
                holder.tv_status.setText("待审核");
            }else {
                // Any status id other than the five above clears the label, so a reused row does
                // not keep a stale status.
                holder.tv_status.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return xsTasks == null ? 0 : xsTasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            // Binding runs before the listener is set, so the view fields are assigned; the
            // callback field is read from the adapter at tap time.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row tap together with the position stored in onBindViewHolder.
                    onClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
        }
    }
}
