/*
 * Feeds a RecyclerView with shop search results: each row shows the shop's logo, name,
 * introduction, score and address, a distance text and up to three of its products.
 * onCreateViewHolder inflates the row and the holder caches its views. onBindViewHolder fills the
 * shop fields and computes the distance from the shop's coordinates and two AppConfig values. It
 * then shows or hides the product slots and calls bindProduct for each filled one. Taps are passed
 * by position to a listener that uses CategoryAdapter's click interface.
 */
package com.jallano.users.search;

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
import com.jallano.users.common.util.ResourceUtils;

import java.util.List;
import com.jallano.users.model.bean.search.SearchResponse;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopViewHolder> {
    
    /**
     * Stored exactly as passed in and read directly on every count and bind, so it must not be
     * null.
     */
    private final List<SearchResponse.SearchResultData.ShopItem> shops;

    // At most two shops are shown in the search preview
    @Override
    public int getItemCount() {
        // For example, seven shops give 2 rows and an empty list gives 0, so binding only ever
        // reads indexes 0 and 1.
        return shops.size() > 2 ? 2 : shops.size();
    }

    /**
     * Uses CategoryAdapter's listener type, so one handler implementation can serve both adapters;
     * while it is null, taps are ignored.
     */
    private CategoryAdapter.CategoryItemClickListener listener;

    public void setOnItemClickListener(CategoryAdapter.CategoryItemClickListener listener) {
        this.listener = listener;
    }

    public ShopAdapter(List<SearchResponse.SearchResultData.ShopItem> shops) {
        this.shops = shops;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {
        SearchResponse.SearchResultData.ShopItem shop = shops.get(position);
        // Only an error drawable is set here, with no placeholder, so the default image appears
        // only after a failed load.
        Glide.with(ResourceUtils.getContext())
                .load(shop.getShop_logo())
                .error(R.mipmap.icon_default_fang)
                .into(holder.logo);
        holder.name.setText(shop.getShop_name());
        holder.desc.setText(shop.getShop_introduction());
        // Concatenating with an empty string turns the value into text, so the CharSequence
        // overload of setText is used whatever type the getter returns.
        holder.score.setText(shop.getAffairs_top() + "");
        holder.location.setText(shop.getAffairs_address());
        // Distance is computed only when all four strings are non-empty; otherwise the row shows
        // the fixed fallback text. Text that is non-empty but not numeric makes Double.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(shop.getAddress_lat()) && !TextUtils.isEmpty(shop.getAddress_lon())
                && !TextUtils.isEmpty(AppConfig.cityCode) && !TextUtils.isEmpty(AppConfig.districtCode)) {
            // Arguments go in the order shop longitude, shop latitude, then AppConfig.cityCode and
            // AppConfig.districtCode parsed as doubles. The result is appended unformatted, so 2.5
            // is shown as 2.5km.
            double Distance = GeoUtils.distanceKm(Double.valueOf(shop.getAddress_lon()), Double.valueOf(shop.getAddress_lat()),
                    Double.valueOf(AppConfig.cityCode), Double.valueOf(AppConfig.districtCode));
            holder.distance.setText(Distance + "km");
        } else {
            holder.distance.setText("未知");
        }

        // Show up to three products; unused slots stay invisible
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
        }

        // Replaced on every bind; it reports the position the row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_dian, parent, false);
        return new ShopViewHolder(view);
    }

    /**
     * The index i picks the slot: 0, 1 or 2 fill the first, second or third picture, name and
     * price views, and any other value changes nothing. The price text places the sale price
     * between the currency sign and the currency unit, so a price of 12.5 shows as ￥12.5元.
     */
    private void bindProduct(SearchResponse.SearchResultData.ShopItem.ShopProduct pro, int i, ShopViewHolder holder) {
        if (i == 0) {
            Glide.with(ResourceUtils.getContext())
                    .load(pro.getPro_logo())
                    .error(R.mipmap.icon_default_fang)
                    .into(holder.goodsPic1);
            holder.goodsName1.setText(pro.getPro_name());
            holder.goodsPrice1.setText("￥" + pro.getPro_sale_price() + "元");
        }

        if (i == 1) {
            Glide.with(ResourceUtils.getContext())
                    .load(pro.getPro_logo())
                    .error(R.mipmap.icon_default_fang)
                    .into(holder.goodsPic2);
            holder.goodsName2.setText(pro.getPro_name());
            holder.goodsPrice2.setText("￥" + pro.getPro_sale_price() + "元");
        }

        if (i == 2) {
            Glide.with(ResourceUtils.getContext())
                    .load(pro.getPro_logo())
                    .error(R.mipmap.icon_default_fang)
                    .into(holder.goodsPic3);
            holder.goodsName3.setText(pro.getPro_name());
            holder.goodsPrice3.setText("￥" + pro.getPro_sale_price() + "元");
        }
    }

    /**
     * Caches every view of the row once at creation. Each of the three product slots has a
     * container layout, a picture, a name and a price view.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView logo;
        TextView name;
        TextView score;
        TextView saleCount;
        TextView desc;

        ImageView goodsPic1;
        TextView goodsName1;
        TextView goodsPrice1;
        LinearLayout goodsLayout1;

        ImageView goodsPic2;
        TextView goodsName2;
        TextView goodsPrice2;
        LinearLayout goodsLayout2;

        ImageView goodsPic3;
        TextView goodsName3;
        TextView goodsPrice3;
        LinearLayout goodsLayout3;

        LinearLayout contentLayout;
        TextView location;
        TextView distance;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_dian_logo);
            name = itemView.findViewById(R.id.tv_dian_name);
            score = itemView.findViewById(R.id.tv_dian_fen);
            saleCount = itemView.findViewById(R.id.tv_dian_sale_count);
            desc = itemView.findViewById(R.id.tv_dian_desc);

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
            location = itemView.findViewById(R.id.tv_location);
            distance = itemView.findViewById(R.id.tv_distance);
        }
    }

    public interface ShopItemClickListener {
        void onItemClick(int position);
    }
}
