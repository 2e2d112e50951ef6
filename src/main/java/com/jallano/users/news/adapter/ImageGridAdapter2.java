/*
 * Shows a grid of images loaded by URL into rounded image views, one cell per string in its own
 * list. Taps are reported by position to an optional ImageClickListener. Data is replaced through
 * setData, which triggers a full rebind.
 */
package com.jallano.users.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.news.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter2 extends RecyclerView.Adapter<ImageGridAdapter2.ImageViewHolder> {

    private Context context;

    /**
     * Starts empty and is replaced only through setData.
     */
    private List<String> imageUrls;

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private QMUIRadiusImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.qmuiRadiusImageView);
        }
    }

    public ImageGridAdapter2(Context context) {
        this.context = context;
        imageUrls = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Copies the URLs, so later edits to the caller's list are not seen until setData is called
     * again; data must not be null.
     */
    public void setData(List<String> data) {
        imageUrls.clear();
        imageUrls.addAll(data);
        notifyDataSetChanged();
    }

    private ImageClickListener clickListener;

    public void setOnItemClickListener(ImageClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The listener is read when the tap happens, so one set after binding still receives it;
        // with no listener set, the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });
        // Loads through the shared GlideEngine instance using the adapter's context rather than
        // the parent's.
        GlideEngine.getInstance().loadImage(context, imageUrls.get(position), holder.image);
    }

    @NonNull
    @Override
    public ImageGridAdapter2.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsimage3, parent, false);
        return new ImageGridAdapter2.ImageViewHolder(itemView);
    }

    public interface ImageClickListener {
        void onClick(int position);
    }
}
