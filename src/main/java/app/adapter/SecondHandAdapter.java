/*
 * Lists second-hand items with a name, description, price, seller nickname and avatar, an optional
 * picture and the distance from the user. setData replaces the rows, addItems appends to them, and
 * onBindViewHolder fills each recycled holder and wires its clicks. Row taps go to the registered
 * OnItemClickListener with the item's unused_id. Taps on the avatar or nickname open the seller's
 * personal homepage through RouteNavigator. Distance comes from ShopDistanceUtils, using the
 * item's coordinates and the user's location in AppConfig.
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
import com.example.user.shop.adapter.bean.ShouTouXianZhiBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.NumberFormatUtils;
import com.jallano.users.common.util.RouteNavigator;
import app.shop.list.widget.ShopDistanceUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondHandAdapter extends RecyclerView.Adapter<SecondHandAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Owned list; setData and addItems copy into it, so the caller's list is not shared.
     */
    private List<ShouTouXianZhiBean.UnusedListBean> items;
    /**
     * Must be set before rows are tapped, since the row click handler calls it directly.
     */
    private SecondHandAdapter.OnItemClickListener listener;

    public SecondHandAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<ShouTouXianZhiBean.UnusedListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoutouxianzhi, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Suppresses lint's newer-API warnings for this method only.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Sends an empty name and the unused_id as a string; for example, id 42 becomes "42".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick("", items.get(position).getUnused_id() + "");
            }
        });
        holder.sourceText.setText(items.get(position).getUnused_name());
        holder.contentText.setText(items.get(position).getUnused_describe());
        // The price gets a yuan sign prefix and is formatted by NumberFormatUtils.toTrimmedString.
        holder.priceText.setText("¥" + NumberFormatUtils.toTrimmedString(items.get(position).getUnused_sale_price()));
        holder.nicknameText.setText(items.get(position).getUser_nickname());
        // distance needs both the item's and the user's coordinates
        if (TextUtils.isEmpty(items.get(position).getUnused_address_lat()) || TextUtils.isEmpty(items.get(position).getUnused_address_lon())
                || TextUtils.isEmpty(AppConfig.longitude) || TextUtils.isEmpty(AppConfig.latitude)) {
            // A fixed text replaces the distance when any of the four coordinates is null or
            // empty, since TextUtils.isEmpty is true for both.
            holder.distanceText.setText("未知");
        } else {
            // Arguments run item longitude, item latitude, user longitude, user latitude;
            // Double.valueOf throws NumberFormatException if a non-empty value is not a number.
            double distance = ShopDistanceUtils.getDistance(Double.valueOf(items.get(position).getUnused_address_lon()), Double.valueOf(items.get(position).getUnused_address_lat()),
                    Double.valueOf(AppConfig.longitude), Double.valueOf(AppConfig.latitude));
            // The raw double is shown with "km" appended, so 2.5 displays as "2.5km".
            holder.distanceText.setText(distance + "km");
        }
        GlideEngine.getInstance().loadImage(context, items.get(position).getUser_img(), holder.avatarImage);
        // Visibility is set in both branches because holders are recycled; a holder hidden for an
        // item without a logo must be shown again for one with a logo.
        if (TextUtils.isEmpty(items.get(position).getUnused_logo())) {
            holder.logoImage.setVisibility(View.GONE);
        } else {
            holder.logoImage.setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadImage(context, items.get(position).getUnused_logo(), holder.logoImage);
        }
        // Avatar and nickname taps open the same personal homepage, passing the seller's user_id
        // and the value 5.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteNavigator.openPersonalHomepage(items.get(position).getUser_id() + "", 5);
            }
        });
        holder.nicknameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteNavigator.openPersonalHomepage(items.get(position).getUser_id() + "", 5);
            }
        });
    }

    public void setOnItemClickListener(SecondHandAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView contentText;
        private TextView sourceText;

        private TextView priceText;
        private TextView nicknameText;
        private TextView distanceText;

        private ImageView logoImage;
        private QMUIRadiusImageView avatarImage;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_textView);
            sourceText = itemView.findViewById(R.id.laiyuan);
            priceText = itemView.findViewById(R.id.money);
            nicknameText = itemView.findViewById(R.id.user_name);
            distanceText = itemView.findViewById(R.id.address);
            logoImage = itemView.findViewById(R.id.shop_ImageView);
            avatarImage = itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(String name, String id);
    }

    /**
     * Appends without clearing, unlike setData, and still redraws every row.
     */
    public void addItems(List<ShouTouXianZhiBean.UnusedListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
