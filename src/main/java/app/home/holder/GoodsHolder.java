/*
 * Fills a product card for one agricultural listing. The constructor sizes the product image for a
 * two-column grid and looks up all child views once. bind sets the image, seller avatar and name,
 * product name, text, price, stock and sold counts, and a distance label or "未知". It also sets tap
 * targets on the card, the buy button, the cart icon and the seller name. The card opens the goods
 * detail, the buy button and cart icon open the order page with type 2, and the seller name opens
 * the seller's homepage.
 */
package app.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.ItemZNGoodsBean;
import com.example.user.shop.beans.AgricultureList;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GeoUtils;
import com.jallano.users.common.util.RouteNavigator;

public class GoodsHolder extends BaseItemHolder<ItemZNGoodsBean> {
    private ImageView logoImage,headerImage,carImage;
    private RelativeLayout nameLayout;
    private TextView nameText,descText,priceText,stockText,addressText,nicknameText,soldText,buyButton;
    public GoodsHolder(@NonNull View itemView) {
        super(itemView);
        logoImage=findView(R.id.ivLogo);
        // 两列排布：图片高度为屏宽减去间距后的一半
        RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) logoImage.getLayoutParams();
        // The image height is half of (screen width − 55dp). For example, on a 1080px screen where
        // 55dp gives 165px: (1080 − 165) / 2 = 457 after integer division.
        layoutParams.height=(DensityUtils.getScreenWidth(itemView.getContext())-DensityUtils.dp2px(itemView.getContext(),55))/2;
        logoImage.setLayoutParams(layoutParams);
        nameText=findView(R.id.chanpinmingcheng);
        descText=findView(R.id.chanpinmiaoshu);
        priceText=findView(R.id.money);
        stockText =findView(R.id.shuliang);
        soldText =findView(R.id.yishou);
        headerImage =findView(R.id.ivHeader);
        nicknameText =findView(R.id.tvNamePhone);
        addressText =findView(R.id.tvAddress);
        buyButton=findView(R.id.tvBuy);
        carImage =findView(R.id.ivCar);
        nameLayout=findView(R.id.rel_name);
    }

    @Override
    public void bind(ItemZNGoodsBean data, int position) {
        AgricultureList bean=data.getData();
        Glide.with(logoImage).load(bean.getAgriculture_logo()).into(logoImage);
        Glide.with(headerImage).load(bean.getUser_img()).circleCrop().into(headerImage);
        nicknameText.setText(bean.getUser_nickname());
        nameText.setText(bean.getAgriculture_name());
        descText.setText(bean.getAgriculture_describe());
        // Joining with an empty string turns the price into text whatever its numeric type.
        priceText.setText(bean.getAgriculture_sale_price()+"");
        // The cart icon and the buy button open the same order page with type 2.
        carImage.setOnClickListener(v->{
            RouteNavigator.openOrderDetailByType(""+bean.getAgriculture_id(),2);
        });
        stockText.setText("数量"+bean.getAgriculture_stock());
        // A distance is worked out only when all four strings are non-empty; they are parsed with
        // Double.valueOf, which throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(bean.getAgriculture_address_lon())&&!TextUtils.isEmpty(bean.getAgriculture_address_lat())&&!TextUtils.isEmpty(AppConfig.cityCode)&&!TextUtils.isEmpty(AppConfig.districtCode)){
            double distance= GeoUtils.distanceKm(Double.valueOf(bean.getAgriculture_address_lon()), Double.valueOf(bean.getAgriculture_address_lat()),Double.valueOf(AppConfig.cityCode),Double.valueOf(AppConfig.districtCode));
            // The double is shown unrounded, so 3.2154 becomes "3.2154km".
            addressText.setText(distance+"km");
        }else {
            addressText.setText("未知");
        }
        soldText.setText("已售"+bean.getSold_num());
        // Every listener is set again on each bind, so it captures the bean now shown rather than
        // one from an earlier use of this holder.
        itemView.setOnClickListener(v->{
            RouteNavigator.openGoodsDetail(bean.getAgriculture_id()+"",2,1);
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openOrderDetailByType(bean.getAgriculture_id()+"",2);
            }
        });
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the seller's homepage for the listing's user id, with 0 as the second
                // argument.
                RouteNavigator.openPersonalHomepage( bean.getUser_id()+"", 0);
            }
        });
    }

    private void reset(AgricultureList bean){

    }
}
