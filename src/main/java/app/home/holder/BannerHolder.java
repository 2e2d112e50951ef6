/*
 * Shows a list of carousel entries as an image banner inside one home list row, and hands each tap
 * to BannerClickHandler with that entry's way, URL, name and details. bind stores the list it was
 * given and returns at once when the same list object comes again. On the first real bind it
 * builds the adapter and sets up the banner: rounded corners, a circle indicator, the click
 * listener and, when possible, a lifecycle observer. Later binds only pass the new list to that
 * adapter. BannerImageAdapter makes a full-size ImageView for each page and loads the entry's
 * image into it with Glide.
 */
package app.home.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.ItemBannerBean;
import com.example.user.shop.beans.Carousel;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.DensityUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends BaseItemHolder<ItemBannerBean> {
    private Context context;
    private Banner banner;
    private BannerImageAdapter adapter;
    /**
     * Holds the list from the last bind, for the reference check in bind; it starts as an empty
     * list, so the first bind never matches it.
     */
    private List<Carousel> carousels = new ArrayList<>();

    public BannerHolder(Context context, @NonNull View itemView) {
        super(itemView);
        banner = (Banner) findView(R.id.banner);
        this.context = context;
    }


    /**
     * The annotation limits callers of bind to API 21 (Lollipop) and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bind(ItemBannerBean data, int position) {
        List<Carousel> carousels=data.getData();
        // This compares references, not contents: the same list object bound again is skipped,
        // while a new list with equal items goes on to rebind.
        if (this.carousels==carousels){
            return;
        }
        this.carousels=carousels;
        // The adapter and banner set-up happen once per holder, so the listener, indicator and
        // lifecycle observer are added only once however often the row is rebound.
        if (adapter==null){
            adapter=new BannerImageAdapter(carousels);
            // The corner radius is 5dp turned into pixels for the current screen.
            banner.setAdapter(adapter).setBannerRound2(DensityUtils.dp2px(itemView.getContext(),5)).setIndicator(new CircleIndicator(itemView.getContext()))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The cast holds because the adapter's items are Carousel objects,
                            // which the banner passes back as the clicked data.
                            Carousel carousel=(Carousel) data;
                            BannerClickHandler.handleCarouselClick(context,carousel.getCarousel_way(),carousel.getCarousel_url(),carousel.getCarousel_name(),carousel.getCarousel_details());
                        }
                    });

            //宿主页面实现LifecycleOwner时，将banner绑定到其生命周期
            if (itemView.getContext() instanceof LifecycleOwner){
                banner.addBannerLifecycleObserver((LifecycleOwner)itemView.getContext());
            }
        }else {
            // A rebind keeps the existing adapter and banner settings and only replaces the data.
            adapter.setDatas(carousels);
        }

    }


    static class BannerImageAdapter extends BannerAdapter<Carousel,BannerImageAdapter.ImageHolder> {


        BannerImageAdapter(List<Carousel> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerImageAdapter.ImageHolder holder, Carousel data, int position, int size) {
            // Glide.with(holder.itemView) ties the request to the page view, so the load follows
            // that view.
            Glide.with(holder.itemView).load(data.getCarousel_img()).into(holder.imageView);
        }

        @Override
        public BannerImageAdapter.ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView=new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches the image to fill the page in both directions, without keeping its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return new ImageHolder(imageView);
        }

        class ImageHolder extends RecyclerView.ViewHolder{
            ImageView imageView;
            public ImageHolder(@NonNull ImageView imageView) {
                super(imageView);
                this.imageView=imageView;
            }
        }
    }
}
