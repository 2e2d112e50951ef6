/*
 * Shows short video entries from SuiShouPaiBean, each with a cover image, its view count and a
 * last-viewed marker. setData replaces the rows and appendData extends them, and both trigger a
 * full rebind. A tap passes the row's adapter position to the listener set with
 * setOnItemClickListener. The marker compares each item's id with an id kept in preferences under
 * a key made from the current user id and the lastLookTag given to the constructor, so screens
 * that use different tags keep separate markers.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.ArrayList;
import java.util.List;

public class SuiShouPaiAdapter extends RecyclerView.Adapter<SuiShouPaiAdapter.SuiShouPaiViewHolder> {

    private Context context;
    private List<SuiShouPaiBean> items;
    private SuiShouPaiClickListener listener;
    /**
     * Forms the middle of the preference key. For user 42 and tag "home" the key is
     * "42_home_lastLookId".
     */
    private String lastLookTag;

    public SuiShouPaiAdapter(Context context,String lastLookTag) {
        this.context = context;
        items = new ArrayList<>();
        this.lastLookTag=lastLookTag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<SuiShouPaiBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SuiShouPaiClickListener listener) {
        this.listener = listener;
    }

    public void appendData(List<SuiShouPaiBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuiShouPaiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_suishoupai, parent, false);
        SuiShouPaiViewHolder holder = new SuiShouPaiViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuiShouPaiViewHolder holder, int position) {
        // Reports the position rather than the item, so the listener has to look the item up
        // itself. The listener must be set before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        GlideEngine.getInstance().loadImage(context, items.get(position).getVideo_cover(), holder.imageView);
        LogUtils2.error("随手拍封面：" + items.get(position).getVideo_cover());
        // The same view count is shown twice: after a label in playSumView and on its own in
        // playNumView.
        holder.playSumView.setText("播放：" + items.get(position).getAffairs_looks());
        holder.playNumView.setText(String.valueOf(items.get(position).getAffairs_looks()));
        // 标记上次看过的条目
        String lastLookId= AppHelper.getPref(context, AppConfig.loadUserId(context)+"_"+lastLookTag+"_lastLookId");
        // The id is read from preferences on every bind and compared as a string. A missing value
        // (null) hides the marker, while a stored "17" shows it on the item whose id is 17. The
        // else branch resets visibility because row views are recycled.
        if (lastLookId != null && lastLookId.equals(items.get(position).getId() + "")) {
            holder.lastLookView.setVisibility(View.VISIBLE);
        } else {
            holder.lastLookView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the row's views once, when the row is inflated. Some ids come from a different
     * generated R class than the layout.
     */
    class SuiShouPaiViewHolder extends RecyclerView.ViewHolder {

        private QMUIRadiusImageView imageView;
        private QMUIRadiusImageView avatarView;
        private TextView playSumView;
        private TextView favSumView;
        private TextView playNumView;
        private RelativeLayout lastLookView;

        public SuiShouPaiViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(com.jallano.users.news.R.id.suishoupai_imageView);
            avatarView = itemView.findViewById(com.jallano.users.news.R.id.user_icon);
            playSumView = itemView.findViewById(com.jallano.users.news.R.id.player_sum);
            favSumView = itemView.findViewById(com.jallano.users.news.R.id.shoucang_sum);
            playNumView = itemView.findViewById(R.id.tv_play_num);
            lastLookView = itemView.findViewById(R.id.rel_last_look);

        }
    }

    /**
     * onItemClick receives an adapter position, while onItemSelected receives a bean.
     */
    public interface SuiShouPaiClickListener {
        void onItemClick(int position);
        void onItemSelected(SuiShouPaiBean item);
    }
}
