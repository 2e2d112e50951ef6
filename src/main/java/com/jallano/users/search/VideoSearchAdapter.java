/*
 * Shows every VideoItem in a list as a row of the item_search_video layout, with a thumbnail
 * loaded from getAffairs_logo and the getAffairs_top value as text. A tap passes the row's bound
 * position to the OnVideoItemClickListener given through setOnItemClickListener.
 */
package com.jallano.users.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallano.users.R;
import com.jallano.users.common.util.ResourceUtils;

import java.util.List;
import com.jallano.users.model.bean.search.SearchResponse;

public class VideoSearchAdapter extends RecyclerView.Adapter<VideoSearchAdapter.VideoViewHolder> {
    private final List<SearchResponse.SearchResultData.VideoItem> videos;
    private OnVideoItemClickListener listener;

    public VideoSearchAdapter(List<SearchResponse.SearchResultData.VideoItem> videos){
        this.videos = videos;
    }
    @Override
    public int getItemCount() {
        // There is no cap here, unlike the text-list search adapters: ten videos give ten rows.
        return videos.size();
    }

    public void setOnItemClickListener(OnVideoItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        SearchResponse.SearchResultData.VideoItem videoItem = videos.get(position);
        // No placeholder or error image is given, unlike in the text-list search adapters.
        Glide.with(ResourceUtils.getContext()).load(videoItem.getAffairs_logo()).into(holder.thumbImage);
        holder.playCountText.setText(String.valueOf(videoItem.getAffairs_top()));

        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped, because it is called without
                // a null check.
                listener.OnItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layout;
        ImageView thumbImage;
        TextView playCountText;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_video);
            thumbImage = itemView.findViewById(R.id.iv_video);
            playCountText = itemView.findViewById(R.id.tv_play_num);

        }
    }
    public interface OnVideoItemClickListener{
        void OnItemClick(int position);
    }
}
