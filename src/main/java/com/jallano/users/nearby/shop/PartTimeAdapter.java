/*
 * Renders AffairsResponse.Affairs records as rows from item_search_sbs. Each row shows the record
 * name, the poster's nickname, a logo thumbnail and an avatar, with both images loaded through
 * Glide. The list passed in is kept by reference, not copied, so SearchPresenter can append pages
 * to it and then only call notifyDataSetChanged. Each tap hands the row position to the
 * PartTimeItemClickListener, if one is set, and the caller uses that position to look the record
 * up in the same list.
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

public class PartTimeAdapter extends RecyclerView.Adapter<PartTimeAdapter.PartTimeViewHolder> {

    /**
     * This list belongs to the caller and is read on every bind and every count. Changes to it
     * show up only after a notify call.
     */
    private final List<AffairsResponse.Affairs> items;



    public PartTimeAdapter(List<AffairsResponse.Affairs> items) {
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(PartTimeItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null listener makes taps do nothing. Because the listener is checked when a tap happens,
     * one set after binding still applies to rows already on screen.
     */
    private PartTimeItemClickListener clickListener;

    public interface PartTimeItemClickListener {
        void onItemClick(int position);
    }
    @Override
    public void onBindViewHolder(@NonNull PartTimeViewHolder holder, final int position) {

        // position falls in 0..size-1 because RecyclerView takes its bounds from getItemCount.
        AffairsResponse.Affairs that = items.get(position);
        holder.title.setText(that.getAffairs_name());
        holder.nickname.setText(that.getUser_nickname());

        // The placeholder image is shown while the image loads and is also the fallback on error,
        // so failed loads still leave an image in place.
        Glide.with(ResourceUtils.getContext()).load(that.getAffairs_logo())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.thumbnail);
        Glide.with(ResourceUtils.getContext()).load(that.getUser_img())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.avatar);

        // The listener is bound again on each bind so that a recycled view reports its current
        // position rather than the position it had earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });

    }

    @NonNull
    @Override
    public PartTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_sbs, parent, false);
        return new PartTimeViewHolder(view);
    }

    class PartTimeViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView avatar;
        QMUIRadiusImageView thumbnail;
        TextView title, discussCount, nickname;
        public PartTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title=itemView.findViewById(R.id.tv_title);
            this.avatar=itemView.findViewById(R.id.civ_user_pic);
            this.nickname=itemView.findViewById(R.id.tv_userName);
            this.discussCount=itemView.findViewById(R.id.tv_discuss_num);
            this.thumbnail=itemView.findViewById(R.id.qiv_things_pic);
        }
    }


}
