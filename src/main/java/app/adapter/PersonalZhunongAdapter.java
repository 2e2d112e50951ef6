/*
 * Shows product listings from PersonalZhunongBean in rows. Each row holds a name, a description, a
 * formatted price, the poster's nickname and avatar, a distance label and the first product image.
 * setData replaces the backing list and appendData extends it, and each forces a full rebind.
 * Tapping a row opens the goods detail screen through RouteNavigator, using the item id as a
 * string.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.ImgVideo;
import com.example.user.shop.beans.PersonalZhunongBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.NumberFormatUtils;
import com.jallano.users.common.util.RouteNavigator;
import app.shop.list.widget.ShopDistanceUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalZhunongAdapter extends RecyclerView.Adapter<PersonalZhunongAdapter.ZhunongViewHolder> {

    private Context context;
    private List<PersonalZhunongBean> items;
    private ZhunongActionListener listener;

    public PersonalZhunongAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ZhunongViewHolder holder, int position) {
        // The numeric id is joined with "" to turn it into the String that openGoodsDetail takes.
        // The two integer arguments are passed on unchanged.
        holder.itemView.setOnClickListener(v -> {
            RouteNavigator.openGoodsDetail(items.get(position).getId() + "", 2,1);
        });

        holder.sourceView.setText(items.get(position).getAgriculture_name());
        holder.titleView.setText(items.get(position).getAgriculture_describe());
        // The sale price is formatted by NumberFormatUtils.toTrimmedString before the ¥ prefix is
        // added.
        holder.priceView.setText("¥" + NumberFormatUtils.toTrimmedString(items.get(position).getAgriculture_sale_price()));
        holder.userNameView.setText(items.get(position).getUser_nickname());

        // A distance is worked out only when the item's latitude and longitude strings and both
        // AppConfig codes are non-empty. If any of them is null or empty, the label reads "未知".
        if (TextUtils.isEmpty(items.get(position).getAgriculture_address_lat()) || TextUtils.isEmpty(items.get(position).getAgriculture_address_lon())
                || TextUtils.isEmpty(AppConfig.cityCode) || TextUtils.isEmpty(AppConfig.districtCode)
        ) {
            holder.addressView.setText("未知");
        } else {
            // The arguments go in this order: the item's longitude, then its latitude, then
            // AppConfig.cityCode and AppConfig.districtCode, each parsed with Double.valueOf. A
            // non-numeric string here throws NumberFormatException while the row is being bound.
            // The double result is printed as is, with "km" after it and no rounding.
            double distance = ShopDistanceUtils.getDistance(Double.valueOf(items.get(position).getAgriculture_address_lon()),
                    Double.valueOf(items.get(position).getAgriculture_address_lat()),
                    Double.valueOf(AppConfig.cityCode), Double.valueOf(AppConfig.districtCode));
            holder.addressView.setText(distance + "km");
        }

        // The poster's avatar is loaded through the shared GlideEngine instance into the rounded
        // image view.
        GlideEngine.getInstance().loadImage(context, items.get(position).getUser_img(), holder.photoView);

        // The image field holds JSON, which ImgVideo.fromJson parses, and only the first entry is
        // shown. The view is hidden when the field is empty or parses to null or an empty list, so
        // a recycled row does not keep an earlier item's picture when this item has none.
        if (TextUtils.isEmpty(items.get(position).getAgriculture_img())) {
            holder.shopImageView.setVisibility(View.GONE);
        } else {
            List<ImgVideo> imgList = ImgVideo.fromJson(items.get(position).getAgriculture_img());
            if (imgList != null && imgList.size() > 0) {
                holder.shopImageView.setVisibility(View.VISIBLE);
                GlideEngine.getInstance().loadImage(context, imgList.get(0).getImg(), holder.shopImageView);
            } else {
                holder.shopImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements rather than keeping the caller's list, then rebinds every row. Passing
     * null throws from addAll.
     */
    public void setData(List<PersonalZhunongBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ZhunongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_zhunong, parent, false);
        ZhunongViewHolder holder = new ZhunongViewHolder(view);
        return holder;
    }

    public void setActionListener(ZhunongActionListener listener) {
        this.listener = listener;
    }

    public void appendData(List<PersonalZhunongBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Finds each row's child views once, when the row is inflated, so binding only sets their
     * content.
     */
    class ZhunongViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView sourceView;
        private TextView priceView;
        private ImageView shopImageView;
        private QMUIRadiusImageView photoView;
        private TextView userNameView;
        private TextView addressView;

        public ZhunongViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.content_textView);
            sourceView = itemView.findViewById(R.id.laiyuan);
            priceView = itemView.findViewById(R.id.money);
            userNameView = itemView.findViewById(R.id.user_name);
            addressView = itemView.findViewById(R.id.address);
            shopImageView = itemView.findViewById(R.id.shop_ImageView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Callback taking a string id and a string type. It is stored through setActionListener.
     */
    public interface ZhunongActionListener {
        void onAction(String id, String type);
    }
}
