/*
 * Supplies the image pages of a banner carousel from a list of image URL strings. onCreateHolder
 * inflates one ImageView per page and rounds its corners by 20f on API 21 and above. onBindView
 * logs the URL and has Glide load it into that page's view.
 */
package com.jallano.users.news.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {
    public BannerImageAdapter(List<String> mDatas) {
        super(mDatas);
    }
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        LogUtils2.error("Banner图片：" +data);
        Glide.with(ResourceUtils.getContext()).load(data).into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of the banner_image layout must itself be an ImageView, because both this cast
        // and the holder's constructor cast the inflated view directly.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, 20f);
        }
        return new BannerViewHolder(imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
