/*
 * Feeds a banner carousel with BannerBean items. onCreateHolder builds a bare, full-size ImageView
 * for each page, and onBindView has Glide load the item's carousel image into it, rounding the
 * corners by the current radius.
 */
package com.jallano.users.common.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallano.users.common.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.ImageHolder> {
    /**
     * The radius is read at each bind, so setRadius only affects pages bound after the call. The
     * value goes to Glide's RoundedCorners, which takes it in pixels.
     */
    private int radius = 30;//设置banner圆角大小

    public BannerImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }



    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        //图片加载自己实现
        Glide.with(holder.itemView)
                .load(data.getCarousel_img())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(holder.imageView);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
