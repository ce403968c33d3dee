/*
 * Shows picked image paths in a RecyclerView, followed by an add tile, capped at a limit of tiles.
 * getItemCount decides whether the extra add tile exists. onBindViewHolder turns the index equal
 * to paths.size() into that tile and loads every other index with Glide. The ViewHolder reports
 * row taps and close taps to separate listeners, using the position stored in each view's tag.
 */
package com.tormenix.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tormenix.app.R;
import com.tormenix.app.impl.MyOnClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublishQRAdapter extends RecyclerView.Adapter<PublishQRAdapter.ViewHolder> {
    private Context context;
    private List<String> paths;
    private MyOnClickListener itemClickListener;
    private MyOnClickListener delClickListener;
    /**
     * Zero disables the cap. Any other value is the largest number of tiles shown, with the add
     * tile included.
     */
    private int limit = 3;


    public PublishQRAdapter(Context context, List<String> paths, MyOnClickListener itemClickListener, MyOnClickListener delClickListener) {
        this.context = context;
        this.paths = paths;
        this.itemClickListener = itemClickListener;
        this.delClickListener = delClickListener;

    }

    @NonNull
    @Override
    public PublishQRAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PublishQRAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_public_qr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PublishQRAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // iv_close carries its own tag because its click handler receives the close view itself,
        // not the row.
        holder.iv_close.setTag(position);

        // This index exists only while the list is shorter than a non-zero limit, or always when
        // the limit is 0. Otherwise getItemCount stops before paths.size().
        if (position == paths.size()) {
            holder.iv_close.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.VISIBLE);
            holder.iv_img.setVisibility(View.GONE);
        } else {
            // RoundedCornersTransformation draws the image with a corner radius of 5 and a margin
            // of 0.
            Glide.with(context).load(paths.get(position)).asBitmap().transform(new RoundedCornersTransformation(context, 5, 0)).into(holder.iv_img);
            holder.iv_close.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.GONE);
            holder.iv_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // With limit 3, 0 paths give 1 tile and 2 paths give 3 tiles, with the add tile last. 3 or
        // more paths give exactly 3 image tiles and no add tile.
        if (limit == 0) {
            return paths.size() + 1;
        } else {
            if (paths.size() >= limit) {
                return limit;
            } else {
                return paths.size() + 1;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_close)
        ImageView iv_close;
        @BindView(R.id.iv_add)
        ImageView iv_add;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClickListener(v, (int) v.getTag());
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delClickListener.onClickListener(v, (int) v.getTag());
                }
            });

        }
    }


}
