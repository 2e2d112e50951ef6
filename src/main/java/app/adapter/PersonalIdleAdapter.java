/*
 * Lists second-hand items, showing the name, description, trimmed price, seller, a distance or 未知,
 * and an optional picture in each row. setData replaces the rows and appendData adds a page, each
 * followed by a full redraw. Tapping a row passes an empty jump type and the item's unused id as a
 * string to the listener, which must be set before any tap.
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
import com.example.user.shop.beans.PersonalIdleBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.NumberFormatUtils;

import app.shop.list.widget.ShopDistanceUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalIdleAdapter extends RecyclerView.Adapter<PersonalIdleAdapter.IdleViewHolder> {
    private Context context;
    private List<PersonalIdleBean> items;

    public PersonalIdleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<PersonalIdleBean> lst) {
        items.clear();
        items.addAll(lst);
        this.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull IdleViewHolder idleViewHolder, int i) {
        PersonalIdleBean datum = items.get(i);
        idleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump type is always an empty string here; only the id identifies the tapped
                // item.
                itemClickListener.onItemClick("", datum.getUnused_id() + "");
            }
        });
        idleViewHolder.sourceText.setText(datum.getUnused_name());
        idleViewHolder.contentText.setText(datum.getUnused_describe());
        // Price formatting is left to NumberFormatUtils.toTrimmedString, and the result is
        // prefixed with the ¥ sign.
        idleViewHolder.priceText.setText("¥" + NumberFormatUtils.toTrimmedString(datum.getUnused_sale_price()));
        idleViewHolder.nicknameText.setText(datum.getUser_nickname());
        // If any of the four coordinate strings is null or empty, the row shows 未知 instead of a
        // distance, so empty input never reaches the parsing below.
        if (TextUtils.isEmpty(datum.getUnused_address_lat()) || TextUtils.isEmpty(datum.getUnused_address_lon()) || TextUtils.isEmpty(AppConfig.cityCode) || TextUtils.isEmpty(AppConfig.districtCode)) {
            idleViewHolder.addressText.setText("未知");
        } else {
            // The item's longitude and latitude go in first, then AppConfig.cityCode and
            // AppConfig.districtCode as the other point. A non-numeric string in any of them makes
            // Double.valueOf throw NumberFormatException.
            double distance = ShopDistanceUtils.getDistance(Double.valueOf(datum.getUnused_address_lon()).doubleValue(), Double.valueOf(datum.getUnused_address_lat()).doubleValue(), Double.valueOf(AppConfig.cityCode).doubleValue(), Double.valueOf(AppConfig.districtCode).doubleValue());
            // The double is printed unrounded through string concatenation, followed by km.
            idleViewHolder.addressText.setText(distance + "km");
        }
        GlideEngine.getInstance().loadImage(context, datum.getUser_img(), idleViewHolder.userIcon);
        // With no logo the picture is hidden. With one it is made visible again, because a
        // recycled holder may have hidden it for an earlier item.
        if (TextUtils.isEmpty(datum.getUnused_logo())) {
            idleViewHolder.shopImage.setVisibility(View.GONE);
        } else {
            idleViewHolder.shopImage.setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadImage(context, datum.getUnused_logo(), idleViewHolder.shopImage);
        }

    }

    @NonNull
    @Override
    public IdleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_personal_idle, viewGroup, false);
        return new IdleViewHolder(rowView);
    }

    private IdleItemClickListener itemClickListener;

    public void setOnItemClickListener(IdleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void appendData(List<PersonalIdleBean> lst) {
        items.addAll(lst);
        this.notifyDataSetChanged();
    }

    public interface IdleItemClickListener {
        void onItemClick(String jumpType, String jumpLink);
    }


    class IdleViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText, sourceText, priceText, nicknameText, addressText;
        private ImageView shopImage;
        private QMUIRadiusImageView userIcon;

        public IdleViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_textView);
            sourceText = itemView.findViewById(R.id.laiyuan);
            priceText = itemView.findViewById(R.id.money);
            nicknameText = itemView.findViewById(R.id.user_name);
            addressText = itemView.findViewById(R.id.address);
            shopImage = itemView.findViewById(R.id.shop_ImageView);
            userIcon = itemView.findViewById(R.id.iv_photo);
        }
    }
}
