/*
 * Shows a list of XSListBean tasks in a RecyclerView, one row per bean: a status tag, counters, an
 * optional reason, and up to ten action labels whose text, color and visibility depend on the
 * bean's task status id. onBindViewHolder writes the row position as a tag on the row and on each
 * action label. Click listeners set once in ViewHolder read that tag back and pass it, with the
 * clicked view, to one of eleven MyOnClickListener callbacks given to the constructor. Callbacks
 * are keyed by slot, not by action: tv_1 is an edit action in some states and refund, resume,
 * promote or delete in others. A caller must therefore map slot to action with the same status
 * rules used here.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.XSListBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class XSListAdapter extends RecyclerView.Adapter<XSListAdapter.ViewHolder> {
    /**
     * Used only to resolve label colors through ContextCompat.getColor.
     */
    private Context context;
    /**
     * Kept as the list passed in, not copied. getItemCount and onBindViewHolder read it on each
     * call, so index i in a callback refers to this same list.
     */
    private List<XSListBean> xsLists;

    /**
     * Receives taps on the whole row.
     */
    private MyOnClickListener itemOnClickListener;
    /**
     * item1 through item10 serve tv_1 through tv_10 in order, one callback per slot.
     */
    private MyOnClickListener item1OnClickListener;
    private MyOnClickListener item2OnClickListener;
    private MyOnClickListener item3OnClickListener;
    private MyOnClickListener item4OnClickListener;
    private MyOnClickListener item5OnClickListener;
    private MyOnClickListener item6OnClickListener;
    private MyOnClickListener item7OnClickListener;
    private MyOnClickListener item8OnClickListener;
    private MyOnClickListener item9OnClickListener;
    private MyOnClickListener item10OnClickListener;

    /**
     * The constructor only stores its arguments. The positional order of item1 to item10 fixes
     * which label slot drives which callback, so swapping two arguments swaps what those slots
     * trigger.
     */
    public XSListAdapter(Context context, List<XSListBean> xsLists, MyOnClickListener itemOnClickListener, MyOnClickListener item1OnClickListener
            , MyOnClickListener item2OnClickListener, MyOnClickListener item3OnClickListener, MyOnClickListener item4OnClickListener,
                         MyOnClickListener item5OnClickListener, MyOnClickListener item6OnClickListener, MyOnClickListener item7OnClickListener,
                         MyOnClickListener item8OnClickListener, MyOnClickListener item9OnClickListener, MyOnClickListener item10OnClickListener) {
        this.context = context;
        this.xsLists = xsLists;
        this.itemOnClickListener = itemOnClickListener;
        this.item1OnClickListener = item1OnClickListener;
        this.item2OnClickListener = item2OnClickListener;
        this.item3OnClickListener = item3OnClickListener;
        this.item4OnClickListener = item4OnClickListener;
        this.item5OnClickListener = item5OnClickListener;
        this.item6OnClickListener = item6OnClickListener;
        this.item7OnClickListener = item7OnClickListener;
        this.item8OnClickListener = item8OnClickListener;
        this.item9OnClickListener = item9OnClickListener;
        this.item10OnClickListener = item10OnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_xslist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Tags are rewritten on every bind because holders are reused for other positions. The
        // listeners unbox the tag with (int) view.getTag(), so each clickable view must carry an
        // Integer here before it can be clicked.
        viewHolder.itemView.setTag(i);
        viewHolder.tv_1.setTag(i);
        viewHolder.tv_2.setTag(i);
        viewHolder.tv_3.setTag(i);
        viewHolder.tv_4.setTag(i);
        viewHolder.tv_5.setTag(i);
        viewHolder.tv_6.setTag(i);
        viewHolder.tv_7.setTag(i);
        viewHolder.tv_8.setTag(i);
        viewHolder.tv_9.setTag(i);
        viewHolder.tv_10.setTag(i);

        // The status id is compared with equals as the receiver, so it must be non-null. Matching
        // is exact and case-sensitive: for example "TASK_OK" matches no branch, and only the
        // shared fields below are set.
        XSListBean bean = xsLists.get(i);
        if (bean.getTask_status_id().equals("task_wait_pay")) {//待支付
            viewHolder.tv_status.setText("[待支付]");


            // Only the first button row is shown. Rows two and three are hidden for this status.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("修改");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("支付");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("删除");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context,R.color.blue));

            // tv_4 is hidden here, which is the one difference from the task_copy branch below.
            viewHolder.tv_4.setVisibility(View.GONE);

        } else if (bean.getTask_status_id().equals("task_copy")) {//复制
            viewHolder.tv_status.setText("[复制]");


            // Same layout as task_wait_pay, except that tv_4 is also shown with an extra action.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("修改");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("支付");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("删除");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_4.setVisibility(View.VISIBLE);
            viewHolder.tv_4.setText("增加时间");
            viewHolder.tv_4.setTextColor(ContextCompat.getColor(context,R.color.blue));

        } else if (bean.getTask_status_id().equals("task_in")) {//待审核

            viewHolder.tv_status.setText("[待审核]");


            // Two button rows. tv_1 to tv_5 are shown and tv_6 to tv_8 are hidden. tv_9 and tv_10
            // are not touched in this branch.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.VISIBLE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("修改");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("增加名额");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("增加赏金");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_4.setVisibility(View.VISIBLE);
            viewHolder.tv_4.setText("增加时间");
            viewHolder.tv_4.setTextColor(ContextCompat.getColor(context,R.color.blue));
            viewHolder.tv_5.setVisibility(View.VISIBLE);
            viewHolder.tv_5.setText("退款");
            viewHolder.tv_5.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_6.setVisibility(View.GONE);
            viewHolder.tv_7.setVisibility(View.GONE);
            viewHolder.tv_8.setVisibility(View.GONE);
        } else if (bean.getTask_status_id().equals("task_fail")) {//未通过
            viewHolder.tv_status.setText("[未通过]");


            // Identical to the task_in branch apart from the status text.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.VISIBLE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("修改");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("增加名额");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("增加赏金");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_4.setVisibility(View.VISIBLE);
            viewHolder.tv_4.setText("增加时间");
            viewHolder.tv_4.setTextColor(ContextCompat.getColor(context,R.color.blue));
            viewHolder.tv_5.setVisibility(View.VISIBLE);
            viewHolder.tv_5.setText("退款");
            viewHolder.tv_5.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_6.setVisibility(View.GONE);
            viewHolder.tv_7.setVisibility(View.GONE);
            viewHolder.tv_8.setVisibility(View.GONE);
        } else if (bean.getTask_status_id().equals("task_pause")) {//暂停中

            viewHolder.tv_status.setText("[暂停中]");


            // Like task_in, but tv_1 carries a resume action in place of edit, and tv_6 and tv_7
            // are shown.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.VISIBLE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("恢复");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("增加名额");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("增加赏金");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_4.setVisibility(View.VISIBLE);
            viewHolder.tv_4.setText("增加时间");
            viewHolder.tv_4.setTextColor(ContextCompat.getColor(context,R.color.blue));
            viewHolder.tv_5.setVisibility(View.VISIBLE);
            viewHolder.tv_5.setText("退款");
            viewHolder.tv_5.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_6.setVisibility(View.VISIBLE);
            viewHolder.tv_6.setText("复制");
            viewHolder.tv_6.setTextColor(ContextCompat.getColor(context,R.color.blue));
            viewHolder.tv_7.setVisibility(View.VISIBLE);
            // The audit count falls back to "0" when auth_num fails checkBlankSpace. For example,
            // auth_num "3" gives "审核(3)" and a blank value gives "审核(0)". The cff5900 color sets
            // this label apart from the blue actions; the same pattern recurs in other branches.
            viewHolder.tv_7.setText("审核(" + (AppUtils.checkBlankSpace(bean.getAuth_num()) ? "0" : bean.getAuth_num()) + ")");
            viewHolder.tv_7.setTextColor(ContextCompat.getColor(context,R.color.cff5900));

            viewHolder.tv_8.setVisibility(View.GONE);


        } else if (bean.getTask_status_id().equals("task_lower")) {//已完成
            viewHolder.tv_status.setText("[已完成]");


            // One button row, holding refund, copy and the audit count in tv_1 to tv_3. Whether
            // tv_4 appears depends on left_num.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("退款");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context, R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("复制");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context, R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("审核(" + (AppUtils.checkBlankSpace(bean.getAuth_num()) ? "0" : bean.getAuth_num()) + ")");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context, R.color.cff5900));

            try {
                // A blank left_num is treated as "0". For example, "5" gives count 5 and hides
                // tv_4, "0" or "-1" shows the delete label, and a value such as "abc" or "2.5"
                // makes parseInt throw, landing in the catch.
                int count = Integer.parseInt(AppUtils.checkBlankSpace(bean.getLeft_num()) ? "0" : bean.getLeft_num());
                if (count > 0) {
                    //仍有剩余名额时不可删除
                    viewHolder.tv_4.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_4.setVisibility(View.VISIBLE);
                    viewHolder.tv_4.setText("删除");
                    viewHolder.tv_4.setTextColor(ContextCompat.getColor(context, R.color.blue));
                }
            } catch (Exception e) {
                // An unparseable left_num hides tv_4, the same outcome as having slots left.
                viewHolder.tv_4.setVisibility(View.GONE);
            }


        } else if (bean.getTask_status_id().equals("task_refund")) {//退款中
            viewHolder.tv_status.setText("[退款中]");
            // All three button rows are hidden, so this status offers no actions.
            viewHolder.layout_btn1.setVisibility(View.GONE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);
        } else if (bean.getTask_status_id().equals("task_under")) {//下架
            viewHolder.tv_status.setText("[下架]");


            // One row showing refund and the audit count in tv_1 and tv_2. tv_3 and tv_4 are
            // hidden.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("退款");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("审核(" + (AppUtils.checkBlankSpace(bean.getAuth_num()) ? "0" : bean.getAuth_num()) + ")");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.cff5900));

            viewHolder.tv_3.setVisibility(View.GONE);
            viewHolder.tv_4.setVisibility(View.GONE);

        } else if (bean.getTask_status_id().equals("task_refund_done")) {//退款成功
            viewHolder.tv_status.setText("[退款成功]");
            // Only tv_1 is shown, carrying a delete action.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("删除");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.GONE);
            viewHolder.tv_3.setVisibility(View.GONE);
            viewHolder.tv_4.setVisibility(View.GONE);

        } else if (bean.getTask_status_id().equals("task_reported")) {//被举报
            viewHolder.tv_status.setText("[被举报]");
            // Same layout as task_refund_done: tv_1 offers delete and tv_2 to tv_4 are hidden.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.GONE);
            viewHolder.layout_btn3.setVisibility(View.GONE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("删除");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.GONE);
            viewHolder.tv_3.setVisibility(View.GONE);
            viewHolder.tv_4.setVisibility(View.GONE);
        } else if (bean.getTask_status_id().equals("task_ok")) {//展示中
            viewHolder.tv_status.setText("[展示中]");


            // The only status that shows all three rows and all ten labels. Here tv_1 is promote
            // and edit moves to tv_9, so slot callbacks must branch on status.
            viewHolder.layout_btn1.setVisibility(View.VISIBLE);
            viewHolder.layout_btn2.setVisibility(View.VISIBLE);
            viewHolder.layout_btn3.setVisibility(View.VISIBLE);

            viewHolder.tv_1.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setText("推广");
            viewHolder.tv_1.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_2.setVisibility(View.VISIBLE);
            viewHolder.tv_2.setText("增加名额");
            viewHolder.tv_2.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_3.setVisibility(View.VISIBLE);
            viewHolder.tv_3.setText("增加赏金");
            viewHolder.tv_3.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_4.setVisibility(View.VISIBLE);
            viewHolder.tv_4.setText("增加时间");
            viewHolder.tv_4.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_5.setVisibility(View.VISIBLE);
            viewHolder.tv_5.setText("发红包");
            viewHolder.tv_5.setTextColor(ContextCompat.getColor(context,R.color.blue));


            viewHolder.tv_6.setVisibility(View.VISIBLE);
            viewHolder.tv_6.setText("审核(" + (AppUtils.checkBlankSpace(bean.getAuth_num()) ? "0" : bean.getAuth_num()) + ")");
            viewHolder.tv_6.setTextColor(ContextCompat.getColor(context,R.color.cff5900));

            viewHolder.tv_7.setVisibility(View.VISIBLE);
            viewHolder.tv_7.setText("复制");
            viewHolder.tv_7.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_8.setVisibility(View.VISIBLE);
            viewHolder.tv_8.setText("暂停悬赏");
            viewHolder.tv_8.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_9.setVisibility(View.VISIBLE);
            viewHolder.tv_9.setText("修改");
            viewHolder.tv_9.setTextColor(ContextCompat.getColor(context,R.color.blue));

            viewHolder.tv_10.setVisibility(View.VISIBLE);
            viewHolder.tv_10.setText("定点刷新");
            viewHolder.tv_10.setTextColor(ContextCompat.getColor(context,R.color.blue));
        }
        if (bean != null) {
            // This block runs after the status branch whichever branch matched. A blank count_down
            // is passed to secToTime as "0".
            viewHolder.tv_times.setText("剩余时间:" + AppUtils.secToTime(AppUtils.checkBlankSpace(bean.getCount_down()) ? "0" : bean.getCount_down()));
            viewHolder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTask_title()) ? "" : bean.getTask_title());
            // The remaining-slot text uses the same blank-to-"0" fallback as the tv_4 check above,
            // but shows the raw string without parsing it.
            viewHolder.tv_minge.setText("剩余名额:" + (AppUtils.checkBlankSpace(bean.getLeft_num()) ? "0" : bean.getLeft_num()));
            viewHolder.tv_tongguo_count.setText("通过:" + (AppUtils.checkBlankSpace(bean.getBeen_num()) ? "0" : bean.getBeen_num() + ""));
            viewHolder.tv_butongguo_count.setText("未通过:" + (AppUtils.checkBlankSpace(bean.getFail_num()) ? "0" : bean.getFail_num()));
            viewHolder.tv_baoming_count.setText("已报名:" + (AppUtils.checkBlankSpace(bean.getEnroll_num()) ? "0" : bean.getEnroll_num()));
            viewHolder.tv_views_time.setText("浏览次数:" + (AppUtils.checkBlankSpace(bean.getView_times()) ? "0" : bean.getView_times()));

            // Reset to hidden on every bind, so a recycled row from a promoted task does not keep
            // the badge.
            viewHolder.tv_tuiguanging.setVisibility(View.GONE);
            // The equals calls below run only when all five flags pass checkBlankSpace. For
            // example, all five equal to "1" shows the badge, while any "0" or blank flag leaves
            // it hidden.
            if (!AppUtils.checkBlankSpace(bean.getIs_hall()) && !AppUtils.checkBlankSpace(bean.getIs_top())
                    && !AppUtils.checkBlankSpace(bean.getIs_topline()) && !AppUtils.checkBlankSpace(bean.getIs_topPage())
                    && !AppUtils.checkBlankSpace(bean.getIs_topPageFront())) {

                //所有推广位均开启时显示推广中
                if (bean.getIs_hall().equals("1") && bean.getIs_top().equals("1") && bean.getIs_topline().equals("1")
                        && bean.getIs_topPage().equals("1") && bean.getIs_topPageFront().equals("1")) {
                    viewHolder.tv_tuiguanging.setVisibility(View.VISIBLE);
                }
            }

            //审核状态描述
            if (AppUtils.checkBlankSpace(bean.getAudit_task_desc())) {
                // Hidden when the description is blank, so a reused row does not keep an earlier
                // task's reason.
                viewHolder.tv_cause.setVisibility(View.GONE);

            } else {
                viewHolder.tv_cause.setVisibility(View.VISIBLE);
                // The "" prefix turns the description into a String before it is set.
                viewHolder.tv_cause.setText("" + bean.getAudit_task_desc());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position.
        return xsLists == null ? 0 : xsLists.size();
    }

    /**
     * A non-static inner class, so its click handlers read the adapter's listener fields directly.
     * Each holder therefore belongs to one adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each id must exist in rv_item_xslist. The fields are filled by the generated binding
         * class when ButterKnife.bind runs.
         */
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_minge)
        TextView tv_minge;
        @BindView(R.id.tv_times)
        TextView tv_times;
        @BindView(R.id.tv_cause)
        TextView tv_cause;
        @BindView(R.id.layout_btn1)
        LinearLayout layout_btn1;
        @BindView(R.id.layout_btn2)
        LinearLayout layout_btn2;
        @BindView(R.id.layout_btn3)
        LinearLayout layout_btn3;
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
        @BindView(R.id.tv_6)
        TextView tv_6;
        @BindView(R.id.tv_7)
        TextView tv_7;
        @BindView(R.id.tv_8)
        TextView tv_8;
        @BindView(R.id.tv_9)
        TextView tv_9;
        @BindView(R.id.tv_10)
        TextView tv_10;
        @BindView(R.id.tv_tongguo_count)
        TextView tv_tongguo_count;
        @BindView(R.id.tv_butongguo_count)
        TextView tv_butongguo_count;
        @BindView(R.id.tv_baoming_count)
        TextView tv_baoming_count;
        @BindView(R.id.tv_tuiguanging)
        TextView tv_tuiguanging;
        @BindView(R.id.tv_views_time)
        TextView tv_views_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the setOnClickListener calls, since tv_1 to tv_10 stay null
            // until it runs.
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder, not per bind. The position is read from the
            // tag at click time, so it reflects the holder's latest onBindViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view passed in is the clicked view itself, here itemView, so getTag
                    // returns the row's own position tag.
                    itemOnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fires whatever action tv_1 is currently labelled with for the bound status.
                    // A label set to GONE receives no taps.
                    item1OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item2OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item3OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item4OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item5OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item6OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item7OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item8OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item9OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
            tv_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tv_10 is given text only in the task_ok branch, so this callback handles the
                    // action shown there.
                    item10OnClickListener.onClickListener(view, (int) view.getTag());

                }
            });
        }
    }


}
