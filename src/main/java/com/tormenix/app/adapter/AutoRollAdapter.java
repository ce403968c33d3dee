/*
 * Shows each ScrollBean as one line of HTML text announcing a user ID and a reward amount. Rows
 * have no click handling; every bind rebuilds the string from the bean and renders it through
 * Html.fromHtml.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormenix.app.R;
import com.tormenix.app.bean.ScrollBean;
import com.tormenix.app.utils.AppUtils;

import java.util.List;

public class AutoRollAdapter extends RecyclerView.Adapter<AutoRollAdapter.BaseViewHolder>{


    private Context context;
    private List<ScrollBean> scrollBeans;

    public AutoRollAdapter(Context context,List<ScrollBean> scrollBeans) {
        this.context = context;
        this.scrollBeans=scrollBeans;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_auto_roll, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ScrollBean bean=scrollBeans.get(position);
        if(bean!=null){
            // A blank user ID becomes empty and a blank reward becomes 0; for ID 1234 and reward 5
            // this builds 恭喜1234获得赏金 followed by 5元 inside a red font tag.
            String content="恭喜"+(AppUtils.checkBlankSpace(bean.getShow_user_id())?"":bean.getShow_user_id())+"获得赏金<font color='#FA012A'>"+(AppUtils.checkBlankSpace(bean.getReward_fee())?"0":bean.getReward_fee())+"元</font>";
            // fromHtml turns the font tag into colored text rather than showing the tag literally.
            holder.tv.setText(Html.fromHtml(content));
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return scrollBeans.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_titile)
        TextView tv;
        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
