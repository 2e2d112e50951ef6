/*
 * Lays out nearby affairs (HomeBottomBean items) in item_jallano_frament cards. Each card shows
 * the affair name, the price, the poster's nickname and avatar, a distance from the user, and an
 * optional logo sized to a two-column width. updateAffairs replaces the items and appendAffairs
 * adds a page at the end, and each then redraws the whole list. A tap on the card sends the bean
 * to OnAffairClickListener, while a tap on the avatar or the nickname opens that poster's personal
 * homepage through recordClick.
 */
package com.jallano.users.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.Bean.HomeBottomBean;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GeoUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.ZQImageViewRoundOval;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyAffairsAdapter extends RecyclerView.Adapter<NearbyAffairsAdapter.AffairViewHolder> {
    public interface OnAffairClickListener {
        void onAffairClick(HomeBottomBean homeBottomBean);
    }

    private Context context;
    private List<HomeBottomBean> affairs;
    private OnAffairClickListener clickListener;
    private String city;
    private LatLng location;


    public NearbyAffairsAdapter(Context context) {
        this.context = context;
        this.affairs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return affairs.size();
    }

    @NonNull
    @Override
    public AffairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jallano_frament, parent, false);
        return new AffairViewHolder(view);
    }

    /**
     * Replaces all items with list and stores city; list must not be null, because addAll is
     * called on it.
     */
    public void updateAffairs(LatLng location, List<HomeBottomBean> list,String city) {
        this.city = city;
        this.affairs.clear();
        this.affairs.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends list after the current items, and then notifyDataSetChanged redraws every row, not
     * only the new ones.
     */
    public void appendAffairs(int offset, int count, LatLng location, List<HomeBottomBean> list, String city) {
        this.location = location;
        this.affairs.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull AffairViewHolder holder, int i) {
        HomeBottomBean homeBottomBean = affairs.get(i);
        //item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is used without a null check, so setOnAffairClickListener must be
                // called before a card can be tapped.
                clickListener.onAffairClick(homeBottomBean);
            }
        });
        holder.contentText.setText(affairs.get(i).getAffairs_name());
        holder.priceText.setText(affairs.get(i).getAffairs_price());
        holder.nameText.setText(affairs.get(i).getUser_nickname());
        // The distance is shown only when the item has both coordinates and AppConfig.cityCode and
        // districtCode are non-empty. The log labels treat cityCode as the user's longitude and
        // districtCode as the user's latitude, matching the item's lon, lat order in the call. If
        // any of the four strings is not a number, Double.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(affairs.get(i).getAddress_lat()) && !TextUtils.isEmpty(affairs.get(i).getAddress_lon())&&!TextUtils.isEmpty(AppConfig.cityCode)&&!TextUtils.isEmpty(AppConfig.districtCode)) {
            double distance = GeoUtils.distanceKm(Double.valueOf(affairs.get(i).getAddress_lon()), Double.valueOf(affairs.get(i).getAddress_lat()),
                    Double.valueOf(AppConfig.cityCode),Double.valueOf(AppConfig.districtCode));
            LogUtils2.error("距离 - Address_lat：" +  Double.valueOf(affairs.get(i).getAddress_lat()));
            LogUtils2.error("距离 - Address_lon：" +  Double.valueOf(affairs.get(i).getAddress_lon()));
            LogUtils2.error("距离 - User LAT：" +  Double.valueOf(AppConfig.districtCode));
            LogUtils2.error("距离 - User LON：" +  Double.valueOf(AppConfig.cityCode));
            LogUtils2.error("距离：" + distance);
            // The raw double is printed without rounding, so a result of 1.2345678 shows as
            // 1.2345678km.
            holder.distanceText.setText(distance + "km");
        } else {
            holder.distanceText.setText("未知");
        }

        GlideEngine.getInstance().loadImage(context, affairs.get(i).getUser_img(), holder.userAvatar);
        // 只有有图片时才显示
        if (TextUtils.isEmpty(affairs.get(i).getAffairs_logo())) {
            holder.shopImage.setVisibility(View.GONE);
        } else {
            holder.shopImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.shopImage.getLayoutParams();
            // The card width is half of the screen after three 10dp gaps, giving two columns: on a
            // 1080px screen at 3x density the gaps take 90px, so the width is (1080 - 90) / 2 =
            // 495px.
            int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 10.0F) * 3) / 2;
            params.width = width;

            // The logo's width and height arrive as strings, and Integer.valueOf throws
            // NumberFormatException if either one is not an integer.
            int h =Integer.valueOf( homeBottomBean.getLogoheight());
            int w = Integer.valueOf(homeBottomBean.getLogowidth() );
            if(w!=0){
                // The height keeps the logo's aspect ratio using integer division: a 400x300 logo
                // at width 495 gives 495 * 300 / 400 = 371. A zero logo width falls back to a
                // square.
                params.height = width*h/w;
            }else{
                params.height =width;
            }

            holder.shopImage.setLayoutParams(params);
            holder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(ResourceUtils.getContext()).load(homeBottomBean.getAffairs_logo()).into(holder.shopImage);

        //跳转到个人主页
        holder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordClick(homeBottomBean);
            }
        });
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordClick(homeBottomBean);
            }
        });
    }

    /**
     * Maps the affair type string to a homepage type: "1" gives 3, "2" gives 5, "3" gives 4, and
     * any other value leaves 0. getType must not return null, because equals is called on it.
     */
    private void recordClick(HomeBottomBean homeBottomBean) {
        // 将事务类型映射为个人主页类型
        int type = 0;
        String ttype = homeBottomBean.getType();
        if(ttype.equals("1")){
            type =3;
        }else if (ttype.equals("2")){
            type =5;
        }
       else if (ttype.equals("3")){
            type =4;
        }

        RouteNavigator.openPersonalHomepage(homeBottomBean.getUser_id(),type);
    }

    public void setOnAffairClickListener(OnAffairClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position and never carries one card's resized logo layout over
        // to another item.
        return i;
    }

    class AffairViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private TextView priceText;
        private TextView nameText;
        private TextView distanceText;
        private ZQImageViewRoundOval shopImage;
        private QMUIRadiusImageView userAvatar;

        public AffairViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentText = (TextView) itemView.findViewById(R.id.content_textView);
            this.priceText = (TextView) itemView.findViewById(R.id.money);
            this.nameText = (TextView) itemView.findViewById(R.id.user_name);
            this.distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
            this.shopImage = (ZQImageViewRoundOval) itemView.findViewById(R.id.shop_ImageView);
            this.userAvatar = (QMUIRadiusImageView) itemView.findViewById(R.id.user_icon);
        }
    }
}
