/*
 * Shows a list of XSBean task records in a RecyclerView, one rv_item_xshall row per record.
 * onCreateViewHolder inflates a row and wraps it in ViewHolder, whose constructor binds fourteen
 * child views and adds a click handler. onBindViewHolder fills the text fields and picks a row of
 * badges from the record's level list. Each bind stores the position as the row's tag. The click
 * handler reads that tag back, so the listener passed in receives the position of the record the
 * recycled row shows now.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.XSBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class XSHallAdapter extends RecyclerView.Adapter<XSHallAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference as the caller passed it, so getItemCount and onBindViewHolder see later
     * changes the caller makes to that list.
     */
    private List<XSBean> tasks;
    /**
     * Shared by every row: each row's click handler calls it with the clicked view and that row's
     * position.
     */
    private MyOnClickListener myOnClickListener;

    /**
     * tasks may be null, which getItemCount treats as an empty list.
     */
    public XSHallAdapter(Context context, List<XSBean> tasks, MyOnClickListener myOnClickListener) {
        this.context = context;
        this.tasks = tasks;
        this.myOnClickListener = myOnClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still applies the parent's layout params to the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_xshall, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        //设置tag
        holder.itemView.setTag(position);

        // A null entry skips every write below, so the row keeps whatever its views last held.
        XSBean bean =  tasks.get(position);

        if (bean != null){

            // Each text field falls back to a fixed default whenever AppUtils.checkBlankSpace
            // returns true for the raw value. Non-blank values are inserted as received, with no
            // numeric formatting.
            holder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTask_title()) ? "" : bean.getTask_title());
            holder.tv_nickname.setText(AppUtils.checkBlankSpace(bean.getUsername()) ? "" : bean.getUsername());
            // For example, user id "1024" gives "编号：1024", and a blank id leaves only the label
            // "编号：".
            holder.tv_userid.setText(AppUtils.checkBlankSpace(bean.getUser_id()) ? "编号：" : ("编号："+bean.getUser_id()));
            // Allowance "2.5" gives "补贴+2.5元". A blank allowance uses the fixed "补贴+0.00元", so
            // only the default has two decimals.
            holder.tv_butie.setText(AppUtils.checkBlankSpace(bean.getAllowance()) ? "补贴+0.00元" : ("补贴+"+bean.getAllowance()+"元"));
            holder.tv_catename.setText(AppUtils.checkBlankSpace(bean.getCate_name()) ? "" : bean.getCate_name());
            holder.tv_appname.setText(AppUtils.checkBlankSpace(bean.getTask_app_name()) ? "" : bean.getTask_app_name());
            // Unit price "3" gives "赏3元", and a blank price gives "赏0元".
            holder.tv_unit_price.setText(AppUtils.checkBlankSpace(bean.getUnit_price_do()) ? "赏0元" : ("赏"+bean.getUnit_price_do()+"元"));
            // Two counts go into one string, each defaulting to "0" on its own. For example,
            // been_num "12" with a blank left_num gives "12人已赚 剩余0个".
            holder.tv_count.setText((AppUtils.checkBlankSpace(bean.getBeen_num()) ? "0" : bean.getBeen_num())+"人已赚 剩余"+(AppUtils.checkBlankSpace(bean.getLeft_num()) ? "0" : bean.getLeft_num())+"个");

            // Badges are drawn only when exactly three level entries exist; otherwise layout_vip
            // is hidden.
            if (bean.getLevel() != null && bean.getLevel().size()==3){
                try {
                    // The three entries are parsed in order, and a blank entry becomes 0. Text
                    // that is not an integer throws NumberFormatException inside the try, so the
                    // rest of the badge code is skipped for this bind.
                    Integer vip_level_red = Integer.parseInt(AppUtils.checkBlankSpace(bean.getLevel().get(0)) ? "0" : bean.getLevel().get(0));
                    Integer vip_level_orange = Integer.parseInt(AppUtils.checkBlankSpace(bean.getLevel().get(1)) ? "0" : bean.getLevel().get(1));
                    Integer vip_level_yellow = Integer.parseInt(AppUtils.checkBlankSpace(bean.getLevel().get(2)) ? "0" : bean.getLevel().get(2));

                    // Only the first tier with a positive value is drawn: red, then orange, then
                    // yellow. For example, levels ["0","2","5"] give red 0 and orange 2, so two
                    // icon_vip2 badges show and yellow is ignored. A zero or negative value falls
                    // through to the next tier.
                    if (vip_level_red > 0){
                        holder.layout_vip.setVisibility(View.VISIBLE);
                        // Each branch sets the visibility of all five slots, because a recycled
                        // row may still show badges from its previous record. Slots that are
                        // hidden keep their old drawable, which is harmless while they are GONE.
                        // Red is the only tier that can show five badges, and only for values
                        // above 4; red 7 shows five icon_vip3.
                        if (vip_level_red>4){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip4.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip5.setImageResource(R.drawable.icon_vip3);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.VISIBLE);
                            holder.iv_vip5.setVisibility(View.VISIBLE);

                        }else if (vip_level_red == 4){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip4.setImageResource(R.drawable.icon_vip3);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.VISIBLE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_red == 3){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip3);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_red == 2){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip3);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip3);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.GONE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_red == 1){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip3);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.GONE);
                            holder.iv_vip3.setVisibility(View.GONE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }

                    }else if (vip_level_orange > 0){
                        holder.layout_vip.setVisibility(View.VISIBLE);
                        // Orange is capped at four badges: any value above 3, such as 6, shows
                        // four icon_vip2, and the fifth slot is hidden.
                        if (vip_level_orange>3){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip2);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip2);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip2);
                            holder.iv_vip4.setImageResource(R.drawable.icon_vip2);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.VISIBLE);
                            holder.iv_vip5.setVisibility(View.GONE);

                        }else if (vip_level_orange == 3){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip2);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip2);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip2);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_orange == 2){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip2);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip2);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.GONE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_orange == 1){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip2);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.GONE);
                            holder.iv_vip3.setVisibility(View.GONE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }

                    }else if (vip_level_yellow > 0){
                        holder.layout_vip.setVisibility(View.VISIBLE);
                        // For example, yellow 9 shows four icon_vip1 badges.
                        if (vip_level_yellow>3){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip1);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip1);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip1);
                            holder.iv_vip4.setImageResource(R.drawable.icon_vip1);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.VISIBLE);
                            holder.iv_vip5.setVisibility(View.GONE);

                        }else if (vip_level_yellow == 3){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip1);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip1);
                            holder.iv_vip3.setImageResource(R.drawable.icon_vip1);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.VISIBLE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_yellow == 2){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip1);
                            holder.iv_vip2.setImageResource(R.drawable.icon_vip1);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.VISIBLE);
                            holder.iv_vip3.setVisibility(View.GONE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }else if (vip_level_yellow == 1){
                            holder.iv_vip1.setImageResource(R.drawable.icon_vip1);

                            holder.iv_vip1.setVisibility(View.VISIBLE);
                            holder.iv_vip2.setVisibility(View.GONE);
                            holder.iv_vip3.setVisibility(View.GONE);
                            holder.iv_vip4.setVisibility(View.GONE);
                            holder.iv_vip5.setVisibility(View.GONE);
                        }
                    }else {
                        // All three parsed values are 0 or less, so no badge row is shown.
                        holder.layout_vip.setVisibility(View.GONE);
                    }
                }catch (Exception e){

                }

            }else {
                // A null level list, or one whose size is not exactly 3, hides the badge row
                // without parsing anything.
                holder.layout_vip.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, which keeps tasks.get in onBindViewHolder from being called.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * Declared as an inner, non-static class so its click handler can reach the adapter's
     * myOnClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The binding class fills these fields from the row view during ButterKnife.bind in the
         * constructor. Every id is required, so a layout that lacks one fails when the holder is
         * created.
         */
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_userid)
        TextView tv_userid;
        @BindView(R.id.tv_butie)
        TextView tv_butie;
        @BindView(R.id.tv_catename)
        TextView tv_catename;
        @BindView(R.id.tv_unit_price)
        TextView tv_unit_price;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_appname)
        TextView tv_appname;
        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * Shown or hidden as a whole by onBindViewHolder; the five ImageView slots below are set
         * one by one inside the visible case.
         */
        @BindView(R.id.layout_vip)
        LinearLayout layout_vip;
        @BindView(R.id.iv_vip1)
        ImageView iv_vip1;
        @BindView(R.id.iv_vip2)
        ImageView iv_vip2;
        @BindView(R.id.iv_vip3)
        ImageView iv_vip3;
        @BindView(R.id.iv_vip4)
        ImageView iv_vip4;
        @BindView(R.id.iv_vip5)
        ImageView iv_vip5;


        public ViewHolder(View itemView){
            super(itemView);
            // Must run before this holder is bound for the first time, because onBindViewHolder
            // writes straight to the bound fields.
            ButterKnife.bind(this,itemView);

            // The handler is added once per holder, not once per bind. It reads the row's position
            // from the tag that onBindViewHolder sets on every bind, so it stays correct after
            // recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the int position stored during binding, and here it is cast back
                    // to Integer and unboxed for the listener.
                    myOnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
        }
    }

}
