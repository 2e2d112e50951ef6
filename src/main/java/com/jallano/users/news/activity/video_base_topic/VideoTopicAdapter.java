/*
 * Binds each entry of the presenter's video list to a grid cell: cover and uploader avatar through
 * Glide, nickname and like count as text. The list is held by reference, so the presenter appends
 * to it or clears it and then calls notifyDataSetChanged to redraw. A tap on a cell is passed on
 * as that entry's list index to the listener set through setOnItemClickListener.
 */
package com.jallano.users.news.activity.video_base_topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.util.List;

public class VideoTopicAdapter extends RecyclerView.Adapter<VideoTopicAdapter.VideoTopicViewHolder> {

    /**
     * The caller's list itself, not a copy; its size drives getItemCount, and every change to it
     * must be followed by a notify call.
     */
    private final List<TopicVideoListBean.DataBean.DataListBean> dataList;
    private OnItemClickListener itemClickListener;

    public VideoTopicAdapter(List<TopicVideoListBean.DataBean.DataListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTopicViewHolder holder, int position) {
        TopicVideoListBean.DataBean.DataListBean listBean = dataList.get(position);
        // Images load with the context from ResourceUtils rather than the cell's own context.
        Glide.with(ResourceUtils.getContext()).load(listBean.getAffairs_logo()).into(holder.videoImage);
        Glide.with(ResourceUtils.getContext()).load(listBean.getUser_img()).into(holder.userAvatar);
        holder.userName.setText(listBean.getUser_nickname());
        holder.likeNumText.setText(String.valueOf(listBean.getAffairs_likes()));
        // A new listener is set on every bind and captures this bind's position, so rebinding
        // after notifyDataSetChanged keeps the index in step with the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set; the activity registers itself in
                // setVideoAdapter.
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_video, parent, false);
        VideoTopicViewHolder viewHolder = new VideoTopicViewHolder(itemView);
        return viewHolder;
    }

    class VideoTopicViewHolder extends RecyclerView.ViewHolder {

        QMUIRadiusImageView videoImage;
        QMUIRadiusImageView userAvatar;
        TextView userName;
        TextView likeNumText;

        public VideoTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.iv_video);
            userAvatar = itemView.findViewById(R.id.iv_user);
            userName = itemView.findViewById(R.id.tv_user);
            likeNumText = itemView.findViewById(R.id.tv_video_like_num);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

}
