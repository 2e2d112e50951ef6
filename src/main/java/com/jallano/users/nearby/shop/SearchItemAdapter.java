/*
 * Shows a list of AffairsResponse.Affairs as rows inflated from item_search_sbs.
 * onCreateViewHolder inflates a row, and the holder looks up its views once. onBindViewHolder then
 * fills the title and nickname, loads the affairs logo and user image with Glide, and sends taps
 * to the optional click listener.
 */
package com.jallano.users.nearby.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.util.ResourceUtils;

import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ItemViewHolder> {

    /**
     * Kept by reference from the constructor, not copied, so later changes by the caller appear
     * only after the adapter is notified; a null list fails at the first getItemCount.
     */
    private final List<AffairsResponse.Affairs> items;

    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still gets
     * clicks; while it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SearchItemAdapter(List<AffairsResponse.Affairs> items) {
        this.items = items;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        QMUIRadiusImageView userPicView;
        TextView userNameView;
        TextView discussNumView;
        QMUIRadiusImageView thingsPicView;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            userPicView = view.findViewById(R.id.civ_user_pic);
            userNameView = view.findViewById(R.id.tv_userName);
            discussNumView = view.findViewById(R.id.tv_discuss_num);
            thingsPicView = view.findViewById(R.id.qiv_things_pic);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AffairsResponse.Affairs item = items.get(position);

        holder.titleView.setText(item.getAffairs_name());
        holder.userNameView.setText(item.getUser_nickname());
        // Glide's into replaces any earlier request on this recycled view, so the previous item's
        // image does not land here; one drawable is used both while loading and on failure.
        Glide.with(ResourceUtils.getContext())
                .load(item.getAffairs_logo())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.thingsPicView);

        Glide.with(ResourceUtils.getContext())
                .load(item.getUser_img())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.userPicView);

        // A new listener is set on every bind and captures this bind's position; tapping the row
        // bound at position 2 calls onItemClick(2).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the root's layout params are resolved.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_sbs, parent, false);
        return new ItemViewHolder(view);
    }
}
