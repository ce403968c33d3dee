/*
 * Lists the steps of an XSTaskInfoBean task; each row shows a step number, a description and an
 * image loaded through Glide. The image is fetched as a Bitmap into a SimpleTarget kept on the
 * holder, so a reused holder can cancel the load started for its previous row. When the bitmap
 * arrives, the ImageView is resized to a width tied to the screen and a height that keeps the
 * picture's proportions.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tormenix.app.R;
import com.tormenix.app.bean.XSTaskInfoBean;
import com.tormenix.app.utils.ScreenUtils;

import java.util.List;

public class CheckStepAdapter extends RecyclerView.Adapter<CheckStepAdapter.ViewHolder> {

    private Context context;
    private List<XSTaskInfoBean.TaskStep> taskSteps;

    public CheckStepAdapter(Context context, List<XSTaskInfoBean.TaskStep> taskSteps) {
        this.context = context;
        this.taskSteps = taskSteps;
    }

    @NonNull
    @Override
    public CheckStepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckStepAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_check_step, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final CheckStepAdapter.ViewHolder holder, final int position) {
        final XSTaskInfoBean.TaskStep taskStep = taskSteps.get(position);
        // Without this, a slow request from the row this holder showed before could finish later
        // and put the wrong picture into this row.
        if (holder.imgTarget != null) {
            Glide.clear(holder.imgTarget);
        }
        // For a null step, the old text stays; because the earlier request was already cleared, no
        // new image is loaded.
        if (taskStep != null) {
            // Appending an empty string turns whatever the getter returns into text; a null value
            // shows as the word null.
            holder.tv_step_num.setText(taskStep.getTask_step_num()+"");
            holder.tv_desc.setText(taskStep.getStep_desc()+"");
            // The image loads asynchronously into the bound holder; any pending load from the
            // holder's earlier row is cleared above before this one starts.
            holder.imgTarget = Glide.with(context).load(taskStep.getUser_step_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // scale the image to the screen width minus margins, keeping its aspect ratio
                    int picWidth = resource.getWidth();
                    int picHeight = resource.getHeight();
                    // Target width in pixels: the screen width less 20 dp, both obtained through
                    // ScreenUtils.
                    int width = ScreenUtils.getScreenWidthPx(context) -ScreenUtils.dip2px(context,20);
                    // Multiplying before dividing keeps integer precision; a 1080×720 bitmap with
                    // a width of 1000 gives 720*1000/1080 = 666.
                    int height = picHeight * width / picWidth;
                    // Reuses the view's existing layout params and changes only their width and
                    // height.
                    ViewGroup.LayoutParams params = holder.iv_img.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    // setLayoutParams is needed for the new size to take effect on the next
                    // layout.
                    holder.iv_img.setLayoutParams(params);
                    holder.iv_img.setImageBitmap(resource);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return taskSteps == null ? 0 : taskSteps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_step_num)
        TextView tv_step_num;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        /**
         * Target of this holder's latest Glide request, or null before the first bind;
         * onBindViewHolder clears it before starting another.
         */
        SimpleTarget<Bitmap> imgTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
