/*
 * Supplies the image pages of a banner carousel from a list of Carousel items. The banner library
 * calls onCreateHolder to build one full-size ImageView per page, then onBindView to fill it with
 * that item's image URL through Glide.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.user.shop.beans.Carousel;
import com.jallano.users.common.R;
import com.jallano.users.common.util.LogUtils2;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CarouselBannerAdapter extends BannerAdapter<Carousel, CarouselBannerAdapter.BannerImageHolder> {


    public CarouselBannerAdapter(List<Carousel> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Carousel data, int position, int size) {
        // Logs each URL at error level as it is bound, before the load starts.
        LogUtils2.error("banner图:"+data.getCarousel_img());
        // If the load fails, the banner_default mipmap is shown in place of the image.
        Glide.with(holder.itemView).load(data.getCarousel_img())
            .error(R.mipmap.banner_default)
            .into(holder.imageView);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageHolder(imageView);
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
