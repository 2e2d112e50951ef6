/*
 * Binds a list of SuiShouPaiBean videos to RecyclerView tiles showing a cover image and view
 * count, and reports taps by position through an OnItemClickListener. The list is held by
 * reference, so changes to it need RecyclerView's notify calls before they show.
 */
package com.jallano.users.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> {
    private final List<SuiShouPaiBean> videos;

    /**
     * Must be set before any tile is tapped, because taps call it without a null check.
     */
    private OnItemClickListener itemClickListener;

    public VideoGridAdapter(List<SuiShouPaiBean> videoList) {
        videos = videoList;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setOnItemClickListener(final OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        SuiShouPaiBean bean = videos.get(position);
        Glide.with(ResourceUtils.getContext()).load(bean.getAffairs_logo()).into(holder.cover);
        holder.playNum.setText(String.valueOf(bean.getAffairs_looks()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time. This differs from the item's current
                // position if items move and the tile is not rebound.
                itemClickListener.OnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView attaches the row itself while still applying the
        // parent's layout params.
        View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
        return new VideoViewHolder(holder);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView playNum;
        QMUIRadiusImageView cover;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            cover = (QMUIRadiusImageView) itemView.findViewById(R.id.iv_video);
            playNum = (TextView) itemView.findViewById(R.id.tv_play_num);
        }
    }
}
