/*
 * Feeds a banner with BannerBean pages, where each page is a full-size, centre-cropped ImageView.
 * Glide fills the image from the bean's carousel image URL at bind time.
 */
package com.jallano.users.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallano.users.common.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter  extends BannerAdapter<BannerBean,ImageBannerAdapter.ImageViewHolder> {
    public ImageBannerAdapter(List<BannerBean> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageBannerAdapter.ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder;
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder = new ImageViewHolder(imageView);
        return holder;
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerBean data, int position, int size) {
        // Glide is tied to the item view, so the load follows that view's lifecycle.
        Glide.with(holder.itemView).load(data.getCarousel_img()).into(holder.imageView);
    }

    /**
     * The holder keeps the root view typed as ImageView, so binding needs no lookup.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
