/*
 * Shows a list of task steps in a RecyclerView, one rv_item_task_step row per TaskInfoBean.Step.
 * onBindViewHolder uses each step's screenshot flag and image strings to choose which of the
 * example image, uploaded image and add-image panel are visible. It loads those images with Glide
 * into views sized to half the screen width. Each bind stores the row position as a tag on
 * layout_eg and layout_add; the click listeners set once in ViewHolder read that tag and pass it
 * to the two MyOnClickListener callbacks given to the constructor.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.bean.TaskInfoBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.ScreenUtils;

import java.util.List;

public class TaskStepAdapter extends RecyclerView.Adapter<TaskStepAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference, not copied; getSteps returns this same list.
     */
    private List<TaskInfoBean.Step> steps;
    /**
     * egOnClickListener receives clicks on layout_eg and addOnClickListener receives clicks on
     * layout_add, each with the row position.
     */
    private MyOnClickListener egOnClickListener,addOnClickListener;

    public TaskStepAdapter(Context context,List<TaskInfoBean.Step> steps, MyOnClickListener egOnClickListener,MyOnClickListener addOnClickListener) {
        this.context = context;
        this.steps = steps;
        this.egOnClickListener = egOnClickListener;
        this.addOnClickListener = addOnClickListener;
    }


    @NonNull
    @Override
    public TaskStepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_task_step,viewGroup,false);
    return new ViewHolder(view);
    }

    /**
     * The step number shown is i+2, so position 0 reads "2" and position 1 reads "3"; the
     * description falls back to an empty string when blank.
     */
    @Override
    public void onBindViewHolder(@NonNull final TaskStepAdapter.ViewHolder holder, final int i) {
        // Tags are set before the null check so the click listeners always find a position, and
        // the Glide callbacks below compare against them to detect reuse.
        holder.layout_eg.setTag(i);
        holder.layout_add.setTag(i);

        final TaskInfoBean.Step step = steps.get(i);

        if (step!=null){
            if (step.getIs_screenshot() == 0){
                //不需要截图
                holder.iv_img.setVisibility(View.GONE);
                holder.layout_add_img.setVisibility(View.GONE);
                holder.tv_eg.setVisibility(View.GONE);
            }else {
                //需要截图
                holder.tv_eg.setVisibility(View.VISIBLE);
                if (AppUtils.checkBlankSpace(step.getImg())){
                    //未添加截图
                    holder.iv_img.setVisibility(View.GONE);
                    holder.layout_add_img.setVisibility(View.VISIBLE);
                }else {
                    //已添加截图
                    holder.iv_img.setVisibility(View.VISIBLE);
                    holder.layout_add_img.setVisibility(View.GONE);
                }
            }
        }
        // A null step has nothing more to show, so binding stops here.
        if (step==null){
            return;
        }
        //图例
        if (!AppUtils.checkBlankSpace(step.getStep_img_uri())){
            holder.iv_eg_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(step.getStep_img_uri()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // By the time the load finishes the holder may have been rebound to another
                    // position; the tag then differs from i and the bitmap is dropped so it does
                    // not land in the wrong row.
                    if (!Integer.valueOf(i).equals(holder.layout_eg.getTag())){
                        return;
                    }
                    // Width is half of the screen width less 30 dp, and height keeps the bitmap's
                    // aspect ratio; multiplying before dividing keeps integer precision. Example:
                    // with a 1080 px screen and 30 dp converting to 90 px, width is (1080-90)/2 =
                    // 495, and a 400x800 bitmap gets height 800*495/400 = 990.
                    int imageWidth = (ScreenUtils.getScreenWidthPx(context)-ScreenUtils.dip2px(context,30))/2;
                    int imageHeight = bitmap.getHeight()*imageWidth/bitmap.getWidth();
                    ViewGroup.LayoutParams lp =  holder.iv_eg_img.getLayoutParams();
                    lp.width = imageWidth;
                    lp.height = imageHeight;
                    holder.iv_eg_img.setLayoutParams(lp);
                    holder.iv_eg_img.setImageBitmap(bitmap);
                }
            });
        }else{
            // A blank URI hides the example image. The branch above shows it again for steps
            // that do have an example.
            holder.iv_eg_img.setVisibility(View.GONE);
        }
        //上传图片
        if (!AppUtils.checkBlankSpace(step.getImg())){
            // This runs after the screenshot branch, so a non-blank img is shown even for a step
            // whose is_screenshot is 0.
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(step.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Same reuse check as for the example image, against the tag on layout_add.
                    if (!Integer.valueOf(i).equals(holder.layout_add.getTag())){
                        return;
                    }
                    int imageWidth = (ScreenUtils.getScreenWidthPx(context)-ScreenUtils.dip2px(context,30))/2;
                    int imageHeight = bitmap.getHeight()*imageWidth/bitmap.getWidth();
                    ViewGroup.LayoutParams lp =  holder.iv_img.getLayoutParams();
                    lp.width = imageWidth;
                    lp.height = imageHeight;
                    holder.iv_img.setLayoutParams(lp);
                    holder.iv_img.setImageBitmap(bitmap);
                }
            });
        }
        //步骤编号
        holder.tv_step_num.setText((i+2)+"");
        //说明
        holder.tv_desc.setText(AppUtils.checkBlankSpace(step.getStep_desc())?"":step.getStep_desc());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound.
        return steps == null ? 0: steps.size();
    }
    public List<TaskInfoBean.Step> getSteps(){
        return steps;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_step_num)
        TextView tv_step_num;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.iv_eg_img)
        ImageView iv_eg_img;
        @BindView(R.id.iv_add)
        ImageView iv_add;
        @BindView(R.id.tv_eg)
        TextView tv_eg;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.layout_eg)
        RelativeLayout layout_eg;
        @BindView(R.id.layout_add)
        RelativeLayout layout_add;
        @BindView(R.id.layout_add_img)
        LinearLayout layout_add_img;

        /**
         * Listeners are attached once per holder, not per bind; they read the position from the
         * view's tag at click time, which onBindViewHolder keeps current.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through TaskStepAdapter$ViewHolder_ViewBinding; the
            // listeners below need layout_add and layout_eg to be set first.
            ButterKnife.bind(this, itemView);

            layout_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addOnClickListener.onClickListener(view, (Integer) view.getTag());
                }
            });

            layout_eg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    egOnClickListener.onClickListener(view, (Integer) view.getTag());
                }
            });
        }
    }
}
