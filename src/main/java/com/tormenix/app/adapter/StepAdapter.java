/*
 * Shows a list of editable steps, one row per StepBean, with a title and image label chosen by the
 * step's type, an image loaded with Glide and a description field. setSteps copies the caller's
 * list into the adapter's own list. Typing into a row writes the text back into that row's bean,
 * so getSteps returns the edited steps. Taps on the image area and on the delete icon go to the
 * two listeners given at construction, which receive the row position from the view tags set
 * during binding.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tormenix.app.R;
import com.tormenix.app.bean.StepBean;
import com.tormenix.app.impl.MyOnClickListener;
import com.tormenix.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StepAdapter extends RecyclerView.Adapter<StepAdapter.ViewHolder>{

    private Context                  context;
    private MyOnClickListener myOnClickListener,delOnClickListener;
    /**
     * The adapter owns this list and setSteps only refills it, so it is never null and getSteps
     * hands out this same instance.
     */
    private List<StepBean> steps = new ArrayList<>();

    public StepAdapter(Context context, MyOnClickListener myOnClickListener,MyOnClickListener delOnClickListener) {
        this.context = context;
        this.myOnClickListener = myOnClickListener;
        this.delOnClickListener = delOnClickListener;
    }

    @NonNull
    @Override
    public StepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rv_item_step, parent, false));

        return viewHolder;
    }

    /**
     * Clears and refills the owned list rather than keeping the argument, so later changes to the
     * caller's list are not shown until setSteps is called again.
     */
    public void setSteps(List<StepBean> shareOrders) {

        this.steps.clear();
        this.steps.addAll(shareOrders);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Holders are kept out of the reuse pool, so the watcher added below is never left on a
        // holder that is later bound to another row.
        holder.setIsRecyclable(false);
        // The click listeners set up in ViewHolder read these tags back as the row position.
        holder.layout_img.setTag(position);
        holder.iv_del.setTag(position);

        final StepBean bean = steps.get(position);

        if (bean!=null){
            // Type 0 gets the first title and upload label; any other type value gets the
            // screenshot pair.
            if (bean.getType()==0){
                holder.tv_title.setText("图文说明");
                holder.tv_name.setText("上传图片");
            }else {
                holder.tv_title.setText("收集截图");
                holder.tv_name.setText("示例图片");
            }
        }

        if (!AppUtils.checkBlankSpace(bean.getImg())){
            Glide.with(context).load(bean.getImg()).into(holder.iv_img);
        }

        // A null description is shown as an empty field.
        holder.et_desc.setText(bean.getDesc() == null ? "" : bean.getDesc());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the whole current text of the field, not just the changed
                // part.
                bean.setDesc(s.toString());
                steps.set(position,bean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The watcher is added after setText above, so loading the stored description does not
        // fire it and rewrite the bean.
        holder.et_desc.addTextChangedListener(watcher);
    }

    @Override
    public int getItemCount() {

        return null == steps ? 0 : steps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView  tv_title;
        @BindView(R.id.et_desc)
        EditText  et_desc;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        @BindView(R.id.tv_name)
        TextView  tv_name;
        @BindView(R.id.layout_img)
        LinearLayout  layout_img;

        public ViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            layout_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delOnClickListener.onClickListener(v, (Integer) v.getTag());
                }
            });
        }

    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller reach the
     * rows on the next bind without a notify.
     */
    public List<StepBean> getSteps() {
        return steps;
    }
}
