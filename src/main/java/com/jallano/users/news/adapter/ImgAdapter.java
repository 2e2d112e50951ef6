/*
 * Shows a list of image beans as rounded pictures, loading each URL from getImg with Glide and
 * reporting taps by index to an ImgClickListener.
 */
package com.jallano.users.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.beans.ImgBean;

import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgViewHolder> {
    /**
     * Keeps the caller's own list, not a copy, so later changes to it appear once the caller
     * notifies the adapter.
     */
    private final List<ImgBean> imgs;
    private ImgClickListener clickListener;

    public ImgAdapter(List<ImgBean> imgs) {
        this.imgs = imgs;
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    public void setOnItemClickListener(ImgClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
        Glide.with(ResourceUtils.getContext())
                .load(imgs.get(position).getImg())
                .into(holder.picture);
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position; the listener must be set before any tap, because it
                // is called directly.
                clickListener.OnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context from ResourceUtils instead of the parent's, and without
        // attaching, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(ResourceUtils.getContext())
                .inflate(R.layout.item_zp_img, parent, false);
        return new ImgViewHolder(view);
    }

    public void attachActivity(LingHuoZhaoPinDetailsActivity lingHuoZhaoPinDetailsActivity) {

    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView picture;

        public ImgViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Callback for image taps; the index is a position in the list passed to the constructor.
     */
    public interface ImgClickListener {
        void OnItemClick(int index);
    }
}
