/*
 * Binds a list of topic videos into a RecyclerView, one cell per item. Each cell shows a cover
 * image and a poster avatar loaded through Glide, plus the poster's nickname and a like count. The
 * list is stored by reference, not copied, so its owner can change it in place and then call
 * notifyDataSetChanged to redraw. Taps on a whole cell and taps on its like icon are passed, by
 * position, to one optional listener.
 */
package com.jallano.users.news.activity.video_Topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.util.List;

public class TopicVideoAdapter extends RecyclerView.Adapter<TopicVideoAdapter.TopicVideoViewHolder> {
    /**
     * Null until setOnItemClickListener is called; the null checks in onBindViewHolder drop any
     * tap made before then.
     */
    private OnItemClickListener listener;

    private final List<TopicVideoListBean.DataBean.DataListBean> videos;

    /**
     * OnItemClick fires for a tap anywhere on the cell and onItemActionClick only for a tap on the
     * like icon. Both receive the position the cell was bound at.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onItemActionClick(int position);
    }


    public TopicVideoAdapter(List<TopicVideoListBean.DataBean.DataListBean> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the shared list, so it reflects any change the owner
        // made before notifying.
        return videos.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicVideoViewHolder holder, int position) {
        // The RecyclerView supplies the position, which lies in 0..getItemCount()-1.
        TopicVideoListBean.DataBean.DataListBean dataListBean = videos.get(position);
        //项目缩略大图
        Glide.with(ResourceUtils.getContext()).load(dataListBean.getAffairs_logo()).into(holder.videoImage);
        //用户图像
        Glide.with(ResourceUtils.getContext()).load(dataListBean.getUser_img()).into(holder.userAvatar);
        //用户姓名
        holder.userName.setText(dataListBean.getUser_nickname());
        // The count is turned into text first; if it is an int, passing it bare to setText would
        // be read as a string resource id.
        holder.likeCount.setText(String.valueOf(dataListBean.getAffairs_likes()));

        // Holders are recycled, so the listener is attached again on every bind, and each tap
        // reports the position captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });

        // The like icon has its own click listener, so a tap on it is consumed there and does not
        // also fire the cell's click.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemActionClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TopicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; parent is still
        // passed so the item layout's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_video, parent, false);
        return new TopicVideoViewHolder(view);
    }

    /**
     * Looks up the five child views once per holder, so later binds reuse them instead of
     * searching the view tree again.
     */
    class TopicVideoViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView videoImage;
        QMUIRadiusImageView userAvatar;
        TextView userName;
        TextView likeCount;
        ImageView likeIcon;

        public TopicVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.iv_video);
            userAvatar = itemView.findViewById(R.id.iv_user);
            userName = itemView.findViewById(R.id.tv_user);
            likeCount = itemView.findViewById(R.id.tv_video_like_num);
            likeIcon = itemView.findViewById(R.id.iv_video_like);
        }
    }
}
