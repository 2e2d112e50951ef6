/*
 * Lists video-type AffairsResponse.Affairs records in rows inflated from item_search_item_video.
 * The title shows the record content rather than its name, and Glide loads the logo into the
 * iv_video_pic thumbnail and the user image into the avatar. The list is the caller's own, so
 * SearchPresenter appends to it and notifies this adapter without replacing it. A tap passes the
 * row position to the VideoItemClickListener if one is set, and the caller uses that position to
 * find the record in the same list.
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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * This list is shared with its owner, and the adapter sees new items only after a notify call.
     */
    private final List<AffairsResponse.Affairs> items;



    public VideoAdapter(List<AffairsResponse.Affairs> items) {
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(VideoItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This field is null until a listener is set, and until then taps are ignored. It is read at
     * tap time, so setting it after binding still works.
     */
    private VideoItemClickListener clickListener;

    public interface VideoItemClickListener {
        void onItemClick(int position);
    }
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {

        AffairsResponse.Affairs that = items.get(position);
        // This adapter uses getAffairs_content for the title, whereas NewsAdapter and
        // PartTimeAdapter use getAffairs_name.
        holder.title.setText(that.getAffairs_content());
        holder.nickname.setText(that.getUser_nickname());

        // icon_default_chang is shown both while an image loads and when the load fails, so both
        // image views always show something.
        Glide.with(ResourceUtils.getContext()).load(that.getAffairs_logo())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.thumbnail);
        Glide.with(ResourceUtils.getContext()).load(that.getUser_img())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.avatar);

        // The handler is set again on every bind so that a recycled row reports the position it is
        // bound to now.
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
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView avatar;
        QMUIRadiusImageView thumbnail;
        TextView title, discussCount, nickname;
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title=itemView.findViewById(R.id.tv_title);
            this.avatar=itemView.findViewById(R.id.civ_user_pic);
            this.nickname=itemView.findViewById(R.id.tv_userName);
            this.discussCount=itemView.findViewById(R.id.tv_discuss_num);
            this.thumbnail=itemView.findViewById(R.id.iv_video_pic);
        }
    }


}
