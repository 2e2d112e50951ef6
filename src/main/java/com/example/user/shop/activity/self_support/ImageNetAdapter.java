/*
 * Banner adapter that shows each carousel entry of a TalriRenBean response as a rounded image
 * loaded from the entry's URL with Glide. The Banner library calls onCreateHolder to inflate the
 * banner_image layout into an ImageHolder, then onBindView for each entry; ImageHolder only keeps
 * the inflated view typed as an ImageView.
 */
package com.example.user.shop.activity.self_support;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<TalriRenBean.DataBean.CarouselListBean, ImageNetAdapter.ImageHolder> {


    public ImageNetAdapter(List<TalriRenBean.DataBean.CarouselListBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The banner_image layout's root must be an ImageView, because the inflated view is cast
        // directly here and again in ImageHolder.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);

        // Corners are rounded with radius 20 only on API 21 and later; older devices get unrounded
        // images.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, TalriRenBean.DataBean.CarouselListBean data, int position, int size) {

        LogUtils2.error("Banner图片：" + data.getCarousel_img());

        // The position and size arguments are not used; each entry's image depends only on its
        // carousel_img URL.
        Glide.with(ResourceUtils.getContext()).load(data.getCarousel_img()).into(holder.imageView);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
