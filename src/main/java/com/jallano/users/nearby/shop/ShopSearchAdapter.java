/*
 * Binds a list of Shop2 records to search result rows, each showing logo, name, introduction,
 * affairs_top, address, a distance text and up to three product previews. onCreateViewHolder
 * inflates the row layout and ShopViewHolder looks its views up once; onBindViewHolder fills them
 * from the shop at the given position and hands each product to bindProduct by slot index. Goods
 * visibility is reset on every bind because RecyclerView reuses holders across rows. Row clicks go
 * to an optional OnItemClickListener with the bound position.
 */
package com.jallano.users.nearby.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.GeoUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.nearby.shop.ShopListResponse.Shop2;
import com.jallano.users.nearby.shop.ShopListResponse.Shop2.Product;

import java.util.List;

public class ShopSearchAdapter extends RecyclerView.Adapter<ShopSearchAdapter.ShopViewHolder> {

    /**
     * Held by reference as passed in and never copied, so callers that change this list must
     * notify the adapter themselves.
     */
    private final List<Shop2> shopList;

    /**
     * Optional; while null, row clicks are ignored. It may be set before or after binding, since
     * the click handler reads it only when a click happens.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ShopSearchAdapter(List<Shop2> shopList) {
        this.shopList = shopList;
        // Calls size() immediately, so a null list throws NullPointerException while constructing
        // the adapter.
        LogUtils2.error("店铺 - 数量2 ：" + shopList.size());
    }


    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this many times during layout.
        LogUtils2.error("店铺 - 数量3 ：" + shopList.size());
        return shopList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, final int position) {
        Shop2 shop = shopList.get(position);


        // 更新UI
        Glide.with(ResourceUtils.getContext())
                .load(shop.getShop_logo())
                .error(R.mipmap.icon_default_fang)
                .into(holder.logoImage);
        holder.nameText.setText(shop.getShop_name());
        holder.descText.setText(shop.getShop_introduction());
        // Concatenation with "" turns the double into text, e.g. 3.75 becomes "3.75".
        holder.scoreText.setText(shop.getAffairs_top()+"");
        holder.locationText.setText(shop.getAffairs_address());
        // All four strings must be non-null and non-empty (TextUtils.isEmpty treats null as
        // empty), otherwise the fallback text is shown. Each is then parsed with Double.valueOf,
        // which throws NumberFormatException for non-numeric text and is not caught here.
        if (!TextUtils.isEmpty(shop.getAddress_lat()) && !TextUtils.isEmpty(shop.getAddress_lon()) && !TextUtils.isEmpty(AppConfig.cityCode) && !TextUtils.isEmpty(AppConfig.districtCode)) {
            double juli = GeoUtils.distanceKm(
                    Double.valueOf(shop.getAddress_lon()),
                    Double.valueOf(shop.getAddress_lat()),
                    Double.valueOf(AppConfig.cityCode),
                    Double.valueOf(AppConfig.districtCode)
            );
            // The double is printed as Java renders it, with no rounding in this method, e.g. 1.5
            // gives "1.5km".
            holder.distanceText.setText(juli+"km");
        }else {
            holder.distanceText.setText("未知");
        }



        // Every branch sets all four goods views because a recycled holder keeps the visibility
        // from its previous row; goodsLayoutAll is set VISIBLE first so a row that had been hidden
        // shows again.
        if (shop.getProList() != null) {
            holder.goodsLayoutAll.setVisibility(View.VISIBLE);
            // Lists longer than three still fill only the first three slots; further products are
            // not shown.
            if (shop.getProList().size() >= 3) {
                holder.goodsLayout1.setVisibility(View.VISIBLE);
                holder.goodsLayout2.setVisibility(View.VISIBLE);
                holder.goodsLayout3.setVisibility(View.VISIBLE);
                bindProduct(shop.getProList().get(0), 0, holder);
                bindProduct(shop.getProList().get(1), 1, holder);
                bindProduct(shop.getProList().get(2), 2, holder);

            } else if (shop.getProList().size() == 2) {
                holder.goodsLayout1.setVisibility(View.VISIBLE);
                holder.goodsLayout2.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty slot's space, so the visible slots
                // keep their positions; the hidden slot may still hold the previous row's image
                // and text.
                holder.goodsLayout3.setVisibility(View.INVISIBLE);

                bindProduct(shop.getProList().get(0), 0, holder);
                bindProduct(shop.getProList().get(1), 1, holder);
            } else if (shop.getProList().size() == 1) {
                holder.goodsLayout1.setVisibility(View.VISIBLE);
                holder.goodsLayout2.setVisibility(View.INVISIBLE);
                holder.goodsLayout3.setVisibility(View.INVISIBLE);

                bindProduct(shop.getProList().get(0), 0, holder);
            } else if (shop.getProList().size() == 0) {
                holder.goodsLayout1.setVisibility(View.INVISIBLE);
                holder.goodsLayout2.setVisibility(View.INVISIBLE);
                holder.goodsLayout3.setVisibility(View.INVISIBLE);
                holder.goodsLayoutAll.setVisibility(View.GONE);
            }
        } else {
            holder.goodsLayoutAll.setVisibility(View.GONE);
            holder.goodsLayout1.setVisibility(View.INVISIBLE);
            holder.goodsLayout2.setVisibility(View.INVISIBLE);
            holder.goodsLayout3.setVisibility(View.INVISIBLE);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when this row was last bound, not the holder's
                    // current adapter position.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_dian, parent, false);
        return new ShopViewHolder(view);
    }

    /**
     * Looks up each view once per holder, so later binds reuse the references instead of searching
     * the view tree again.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView logoImage;
        TextView nameText, scoreText, saleCountText, descText;
        ImageView goodsPic1, goodsPic2, goodsPic3;
        TextView goodsName1, goodsName2, goodsName3;
        TextView goodsPrice1, goodsPrice2, goodsPrice3;
        LinearLayout goodsLayout1, goodsLayout2, goodsLayout3, contentLayout;
        TextView locationText, distanceText;
        LinearLayout goodsLayoutAll;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.iv_dian_logo);
            nameText = itemView.findViewById(R.id.tv_dian_name);
            scoreText = itemView.findViewById(R.id.tv_dian_fen);
            saleCountText = itemView.findViewById(R.id.tv_dian_sale_count);
            descText = itemView.findViewById(R.id.tv_dian_desc);
            goodsPic1 = itemView.findViewById(R.id.iv_goode_pic1);
            goodsName1 = itemView.findViewById(R.id.tv_goode_name1);
            goodsPrice1 = itemView.findViewById(R.id.tv_goode_price1);
            goodsLayout1 = itemView.findViewById(R.id.ll_goode1);
            goodsPic2 = itemView.findViewById(R.id.iv_goode_pic2);
            goodsName2 = itemView.findViewById(R.id.tv_goode_name2);
            goodsPrice2 = itemView.findViewById(R.id.tv_goode_price2);
            goodsLayout2 = itemView.findViewById(R.id.ll_goode2);
            goodsPic3 = itemView.findViewById(R.id.iv_goode_pic3);
            goodsName3 = itemView.findViewById(R.id.tv_goode_name3);
            goodsPrice3 = itemView.findViewById(R.id.tv_goode_price3);
            goodsLayout3 = itemView.findViewById(R.id.ll_goode3);
            contentLayout = itemView.findViewById(R.id.lin_content);
            locationText = itemView.findViewById(R.id.tv_location);
            distanceText = itemView.findViewById(R.id.tv_distance);
            goodsLayoutAll = itemView.findViewById(R.id.ll_goods_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * listPosition picks the slot: 0, 1 and 2 fill the first, second and third goods views, and
     * any other value changes nothing. Price text is "￥" plus the sale price plus "元", e.g. 9.9
     * gives "￥9.9元".
     */
    private void bindProduct(Product product, int listPosition, ShopViewHolder holder) {

        if (listPosition == 0) {
            Glide.with(ResourceUtils.getContext())
                    .load(product.getPro_logo())
                    .error(R.mipmap.icon_default_fang)
                    .into(holder.goodsPic1);
            holder.goodsName1.setText(product.getPro_name());
            holder.goodsPrice1.setText("￥" + product.getPro_sale_price() + "元");
        }

        if (listPosition == 1) {
            Glide.with(ResourceUtils.getContext())
                    .load(product.getPro_logo())
                    .error(R.mipmap.icon_default_fang)
                    .into(holder.goodsPic2);
            holder.goodsName2.setText(product.getPro_name());
            holder.goodsPrice2.setText("￥" + product.getPro_sale_price() + "元");
        }

        if (listPosition == 2) {
            Glide.with(ResourceUtils.getContext())
                    .load(product.getPro_logo())
                    .error(R.mipmap.icon_default_fang)
                    .into(holder.goodsPic3);
            holder.goodsName3.setText(product.getPro_name());
            holder.goodsPrice3.setText("￥" + product.getPro_sale_price() + "元");
        }

    }
}
