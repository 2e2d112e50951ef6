/*
 * Feeds a list of image URL strings to a banner carousel: onCreateHolder builds a full-size
 * ImageView for each page, and onBindView fills it through Glide, falling back to the
 * banner_default drawable when loading fails. setDatas swaps in new URLs and redraws every page.
 */
package com.jallano.users.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallano.users.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {

    private Context context;
    public BannerImageAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to fill the page in both directions, so an image whose
        // aspect ratio differs from the banner's is distorted rather than cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Glide.with(context).load(data).error(R.mipmap.banner_default).into(holder.bannerImage);
    }

    @Override
    public void setDatas(List<String> newData) {
        // A null list is ignored and the current images stay; otherwise the existing list is
        // emptied and refilled in place before the full redraw.
        if (newData != null) {
            mDatas.clear();
            mDatas.addAll(newData);
            notifyDataSetChanged();
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.bannerImage = itemView;
        }
    }
}
