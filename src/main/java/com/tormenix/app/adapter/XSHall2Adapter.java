/*
 * Shows task cards in a RecyclerView, one rv_item_xshall2 row per XSBean. onBindViewHolder fills
 * the text fields with blank-safe fallbacks, shows the recommend icon when any of five flags is
 * "1", and loads the avatar through Glide as a circular drawable. The row position is stored as
 * the item view's tag. The click listener set once in ViewHolder passes that tag to the
 * MyOnClickListener given to the constructor.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tormenix.app.R;
import com.tormenix.app.bean.XSBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class XSHall2Adapter extends RecyclerView.Adapter<XSHall2Adapter.ViewHolder>{
    private Context context;
    private List<XSBean> tasks;
    private MyOnClickListener myOnClickListener;

    public XSHall2Adapter(Context context, List<XSBean> tasks, MyOnClickListener myOnClickListener) {
        this.context = context;
        this.tasks = tasks;
        this.myOnClickListener = myOnClickListener;
    }


    @NonNull
    @Override
    public XSHall2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_xshall2,viewGroup,false);
        return new XSHall2Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final XSHall2Adapter.ViewHolder holder, int i) {
        // Set on every bind, before the null check, so the click listener reports the current
        // position even after the holder is reused.
        holder.itemView.setTag(i);

        XSBean bean = tasks.get(i);
        // Blank text fields become empty strings, and blank counts become "0". A blank price shows
        // "赏0元"; otherwise the value goes between the same prefix and suffix, so "1.5" becomes
        // "赏1.5元". been_num "3" with left_num "7" gives "3人已赚 剩余7个".
        if (bean!=null){
            //任务标题
            holder.tv_title.setText(AppUtils.checkBlankSpace(bean.getTask_title())?"":bean.getTask_title());
            //用户ID
            holder.tv_userid.setText(AppUtils.checkBlankSpace(bean.getUser_id())?"":bean.getUser_id());
            //大类标签
            holder.tv_catename.setText(AppUtils.checkBlankSpace(bean.getCate_name())?"":bean.getCate_name());
            //应用标签
            holder.tv_appname.setText(AppUtils.checkBlankSpace(bean.getTask_app_name())?"":bean.getTask_app_name());
            //赏金
            holder.tv_unit_price.setText(AppUtils.checkBlankSpace(bean.getUnit_price_do())?"赏0元":"赏"+bean.getUnit_price_do()+"元");
            //已赚人数与剩余人数
            holder.tv_count.setText((AppUtils.checkBlankSpace(bean.getBeen_num())?"0":bean.getBeen_num())+"人已赚"+" 剩余"+
                    (AppUtils.checkBlankSpace(bean.getLeft_num())?"0":bean.getLeft_num())+"个");
            //各标记为空时按 "0" 处理
            String is_hall = AppUtils.checkBlankSpace(bean.getIs_hall()) ? "0" :bean.getIs_hall();
            String is_top = AppUtils.checkBlankSpace(bean.getIs_top()) ? "0" :bean.getIs_top();
            String is_topline = AppUtils.checkBlankSpace(bean.getIs_topline()) ? "0" :bean.getIs_topline();
            String is_topPage = AppUtils.checkBlankSpace(bean.getIs_topPage()) ? "0" :bean.getIs_topPage();
            String is_topPageFront = AppUtils.checkBlankSpace(bean.getIs_topPageFront()) ? "0" :bean.getIs_topPageFront();
            // Only the exact string "1" counts; any other value, such as "2", leaves the icon
            // hidden unless another flag is "1".
            if (is_hall.equals("1")||is_top.equals("1")||is_topline.equals("1")||is_topPage.equals("1")||is_topPageFront.equals("1")){
                //满足条件其中之一进行显示
                holder.iv_tuijian.setVisibility(View.VISIBLE);
            }else{
                // The else branch is needed because a reused holder may still show the icon from
                // an earlier row.
                holder.iv_tuijian.setVisibility(View.GONE);
            }
            //头像
            Glide.with(context).load(AppUtils.checkBlankSpace(bean.getUser_img_uri())? R.drawable.img_head:bean.getUser_img_uri()).asBitmap().centerCrop().into(new BitmapImageViewTarget(holder.iv_head) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource replaces the plain bitmap with a circular
                // RoundedBitmapDrawable before it reaches iv_head.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.iv_head.setImageDrawable(circularBitmapDrawable);
            }
        });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return tasks == null ? 0 : tasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_userid)
        TextView tv_userid;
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

        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_tuijian)
        ImageView iv_tuijian;

        public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position stored by onBindViewHolder at click time rather than
                // capturing it, so reused holders report their current row.
                myOnClickListener.onClickListener(view, (Integer) view.getTag());
            }
        });
    }
}
}
