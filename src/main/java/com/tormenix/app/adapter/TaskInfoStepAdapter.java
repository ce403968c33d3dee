/*
 * Displays the steps of a task, one row per TaskStep, each with a step number, a description, an
 * example image and, for steps that ask for a screenshot, either the user's image or an add icon.
 * Both images are resized on every bind to half the screen width minus a margin, at a 3:4 ratio.
 * The adapter keeps the caller's list itself, so later changes to it show on the next bind. Taps
 * on the example and add areas reach the two listeners given at construction, with the row
 * position taken from tags set in onBindViewHolder.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tormenix.app.R;
import com.tormenix.app.bean.XSTaskInfoBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;
import com.tormenix.app.utils.ScreenUtils;

import java.util.List;

public class TaskInfoStepAdapter extends RecyclerView.Adapter<TaskInfoStepAdapter.ViewHolder>{

    private Context                  context;
    private MyOnClickListener egOnClickListener,addOnClickListener;
    /**
     * Held by reference, not copied, and may be null, in which case getItemCount reports no rows.
     */
    private List<XSTaskInfoBean.TaskStep> steps;

    public TaskInfoStepAdapter(Context context,List<XSTaskInfoBean.TaskStep> steps, MyOnClickListener egOnClickListener,MyOnClickListener addOnClickListener) {
        this.context = context;
        this.addOnClickListener = addOnClickListener;
        this.egOnClickListener = egOnClickListener;
        this.steps = steps;
    }

    @NonNull
    @Override
    public TaskInfoStepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rv_item_task_step, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The click listeners set up in ViewHolder read these tags back as the row position.
        holder.layout_eg.setTag(position);
        holder.layout_add.setTag(position);

        // two images side by side, each with a 3:4 aspect ratio
        int imgWidth = (ScreenUtils.getScreenWidthPx(context) - ScreenUtils.dip2px(context,30))/2;
        // Multiplying before dividing keeps the integer result exact: if the two ScreenUtils calls
        // return 1080 and 90, the width is (1080 - 90) / 2 = 495 and the height 495 * 4 / 3 = 660.
        int imgHeight = imgWidth * 4/3;

        ViewGroup.LayoutParams egParams = holder.iv_eg_img.getLayoutParams();
        egParams.width = imgWidth;
        egParams.height = imgHeight;
        holder.iv_eg_img.setLayoutParams(egParams);

        ViewGroup.LayoutParams imgParams = holder.iv_img.getLayoutParams();
        imgParams.width = imgWidth;
        imgParams.height = imgHeight;
        holder.iv_img.setLayoutParams(imgParams);

        final XSTaskInfoBean.TaskStep bean = steps.get(position);

        if (bean!=null){
            // Steps with is_screenshot 0 hide the user image, the add icon and the example label;
            // otherwise the label is shown and a blank user image swaps the image for the add
            // icon.
            if (bean.getIs_screenshot()==0){
                holder.iv_img.setVisibility(View.GONE);
                holder.iv_add.setVisibility(View.GONE);
                holder.tv_eg.setVisibility(View.GONE);
            }else {
                holder.tv_eg.setVisibility(View.VISIBLE);
                if (AppUtils.checkBlankSpace(bean.getUser_step_img())){
                    holder.iv_img.setVisibility(View.GONE);
                    holder.iv_add.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_img.setVisibility(View.VISIBLE);
                    holder.iv_add.setVisibility(View.GONE);
                }
            }
        }

        // A null step keeps the sizing above but leaves the text, images and visibility as the
        // holder last had them.
        if (bean==null){
            return;
        }

        if (!AppUtils.checkBlankSpace(bean.getStep_img_uri())){
            holder.iv_eg_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getStep_img_uri()).into(holder.iv_eg_img);
        }else {
            // A blank example image hides its view; the branch above shows it again when the row
            // is bound to a step that has one.
            holder.iv_eg_img.setVisibility(View.GONE);
        }

        // A non-blank user image is shown and loaded even when is_screenshot is 0, overriding the
        // hiding above.
        if (!AppUtils.checkBlankSpace(bean.getUser_step_img())){
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getUser_step_img()).into(holder.iv_img);
        }

        // Numbering starts at 2: position 0 shows "2" and position 3 shows "5".
        holder.tv_step_num.setText(position+2+"");

        // A blank description is shown as an empty string, so the field does not keep the text
        // from the previous row bound to this holder.
        holder.tv_desc.setText(AppUtils.checkBlankSpace(bean.getStep_desc())?"":bean.getStep_desc());

    }

    @Override
    public int getItemCount() {

        return null == steps ? 0 : steps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_step_num)
        TextView  tv_step_num;
        @BindView(R.id.tv_desc)
        TextView  tv_desc;
        @BindView(R.id.iv_eg_img)
        ImageView iv_eg_img;
        @BindView(R.id.iv_add)
        ImageView iv_add;
        @BindView(R.id.tv_eg)
        TextView  tv_eg;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.layout_eg)
        RelativeLayout layout_eg;
        @BindView(R.id.layout_add)
        RelativeLayout layout_add;

        public ViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            layout_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position stored at the last bind, so the callback gets the
                    // index of the row that was tapped.
                    addOnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });

            layout_eg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    egOnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
        }

    }

}
