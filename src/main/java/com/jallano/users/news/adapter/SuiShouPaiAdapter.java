/*
 * Shows SuiShouPaiBean items as cells with a cover, the uploader's avatar, a play count and a like
 * count. setData replaces the adapter's own list and appendData extends it, and both redraw every
 * cell. A cell tap reports its position to the SuiShouPaiClickListener, while an avatar tap opens
 * the uploader's personal page directly.
 */
package com.jallano.users.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.ArrayList;
import java.util.List;

public class SuiShouPaiAdapter extends RecyclerView.Adapter<SuiShouPaiAdapter.SuiShouPaiViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; both setters copy entries into it, so the caller's list can change
     * freely afterwards.
     */
    private List<SuiShouPaiBean> items;
    private SuiShouPaiClickListener clickListener;

    public SuiShouPaiAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears first and then copies, so the result holds exactly the given items; passing null
     * throws NullPointerException at addAll.
     */
    public void setData(List<SuiShouPaiBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SuiShouPaiClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Adds new entries after the existing ones, so positions already reported to the listener
     * still point at the same beans; notifyDataSetChanged still rebinds every cell.
     */
    public void appendData(List<SuiShouPaiBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuiShouPaiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suishoupai, parent, false);
        return new SuiShouPaiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuiShouPaiViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the index, so the listener must map it to a bean itself; the listener
                // must also be set before any tap.
                clickListener.onPositionClick(position);
            }
        });
        GlideEngine.getInstance().loadImage(context, items.get(position).getAffairs_logo(), holder.coverImage);
        GlideEngine.getInstance().loadImage(context, items.get(position).getUser_img(), holder.avatarImage);
        // Logs each cover URL through LogUtils2.error every time a cell is bound.
        LogUtils2.error("随手拍封面：" + items.get(position).getAffairs_logo());
        // Each count is appended after a fixed label, so an affairs_looks of 12 shows as "播放：12".
        holder.playCountText.setText("播放：" + items.get(position).getAffairs_looks());
        // The like count goes into the view held as favoriteCountText, under the label 点赞.
        holder.favoriteCountText.setText("点赞：" + items.get(position).getAffairs_likes());
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with the raw user_id and 1 as the second argument, whereas the reply
                // adapter passes 2.
                RouteNavigator.openPersonalHomepage(items.get(position).getUser_id(),1);
            }
        });
    }

    class SuiShouPaiViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private QMUIRadiusImageView avatarImage;
        private TextView playCountText;
        private TextView favoriteCountText;

        public SuiShouPaiViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.suishoupai_imageView);
            avatarImage = itemView.findViewById(R.id.user_icon);
            playCountText = itemView.findViewById(R.id.player_sum);
            favoriteCountText = itemView.findViewById(R.id.shoucang_sum);
        }
    }

    /**
     * onPositionClick receives an index into the adapter's list, as given by onBindViewHolder.
     */
    public interface SuiShouPaiClickListener {

        void onPositionClick(int position);

        void onBeanClick(SuiShouPaiBean bean);
    }
}
