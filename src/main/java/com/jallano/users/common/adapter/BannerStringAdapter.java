/*
 * Feeds a banner carousel with image strings that Glide can load. Each page is a full-size
 * ImageView created in onCreateHolder, and onBindView loads the string into it, falling back to a
 * default banner drawable when the load fails. setDatas copies the given items into the adapter's
 * own list rather than keeping the caller's list.
 */
package com.jallano.users.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallano.users.common.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerStringAdapter extends BannerAdapter<String, BannerStringAdapter.StringBannerHolder> {

    private Context context;

    public BannerStringAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(StringBannerHolder holder, String data, int position, int size) {
        // The request is scoped to the context passed to the constructor, not to the item view.
        // The error drawable replaces the image only after a failed load.
        Glide.with(context).load(data).error(R.mipmap.banner_default).into(holder.imageView);
    }

    @Override
    public void setDatas(List<String> datas) {
        // A null list is ignored and the current pages stay. Otherwise the contents are replaced
        // in place and every page is rebound.
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    class StringBannerHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public StringBannerHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public StringBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new StringBannerHolder(imageView);
    }
}
