/*
 * Binds a comment's replies into the same row layout that comments use, with avatar, name, text,
 * relative time and like state. Replies do not nest, so the expand label is hidden on every bind.
 * Replying delegates to the parent CommentAdapter's showReplyInput. likeReply toggles the like
 * through the server and changes the row and the bean only after a successful response.
 */
package com.jallano.users.news.activity.videoPlayer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.TimeFormatter;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.CommentListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<CommentListBean.ReplyListBean> replies;
    /**
     * Used only to open the shared reply dialog, so a reply posted from here goes through the same
     * path as one posted from a comment row.
     */
    CommentAdapter parentAdapter;
    private VideoPlayerActivity activity;

    public ReplyAdapter(VideoPlayerActivity activity, CommentAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
        this.activity=activity;
    }
    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        CommentListBean.ReplyListBean reply = replies.get(position);
        GlideEngine.getInstance().loadImage(activity,reply.getUser_img(), holder.headerImage);
        holder.userName.setText(reply.getUser_nickname());
        holder.content.setText(reply.getReply_content());
        // Same conversion as in the comment rows: the double count is truncated to an int for
        // display, and likeReply parses it back.
        holder.likeCount.setText(""+new Double(reply.getReply_likes()).intValue());
        holder.time.setText(TimeFormatter.formatTime(DateUtils.parseDateTime(reply.getLrsj()).getTime()));
        // The shared layout includes an expand label, which has no use for replies and is always
        // hidden here.
        holder.expandText.setVisibility(View.GONE);

        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the reply's own takes_id and comment_id, so the new reply is posted under
                // the same top-level comment as the one being answered.
                parentAdapter.showReplyInput(String.valueOf(replies.get(position).getTakes_id()),String.valueOf(replies.get(position).getComment_id()));
            }
        });
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeReply(holder,position);
            }
        });
        // A non-null like_id marks the reply as liked by the current user. holder.liked records
        // this for likeReply's toggle.
        if (reply.getLike_id()!=null) {
            holder.likeIcon.setImageResource(R.mipmap.heart_r);
            holder.likeCount.setTextColor(Color.RED);
            holder.liked = true;
        } else {
            holder.likeIcon.setImageResource(R.mipmap.heart_g);
            holder.likeCount.setTextColor(Color.GRAY);
            holder.liked = false;
        }
        holder.headerImage.setOnClickListener(view ->
                RouteNavigator.openPersonalHomepage(""+replies.get(position).getUser_id(), 1)
        );
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return replies != null ? replies.size() : 0;
    }

    /**
     * Called once per expand tap with the comment's reply list. The list reference is kept, and
     * likeReply changes its items.
     */
    public void setData(List<CommentListBean.ReplyListBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the comment row layout. The holder leaves the layout's nested list view unbound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_new, parent, false);
        return new ReplyViewHolder(view);
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {
        private boolean liked;
        private QMUIRadiusImageView headerImage;
        private TextView userName, content, time, expandText, replyText, likeCount;
        private ImageView likeIcon;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_header);
            userName = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            expandText = itemView.findViewById(R.id.tv_expand);
            replyText = itemView.findViewById(R.id.tv_reply);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }
    /**
     * Toggles a like on the reply id with type code "16". In onNext, the icon, colour and count
     * flip (for example, liked 3 becomes unliked 2 in gray). The new like_id and count are written
     * into the reply bean so rebinding keeps the state.
     */
    public void likeReply(ReplyViewHolder holder,int position) {
        NetworkApi.submitLike(activity, AppConfig.userId, String.valueOf(replies.get(position).getReply_id()), "16", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (!holder.liked) {
                    holder.likeIcon.setImageResource(R.mipmap.heart_r);
                    holder.likeCount.setTextColor(Color.RED);
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) + 1));
                } else {
                    holder.likeIcon.setImageResource(R.mipmap.heart_g);
                    holder.likeCount.setTextColor(Color.GRAY);
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) - 1));
                }
                holder.liked = !holder.liked;
                replies.get(position).setLike_id(holder.liked ? "1" : null);
                replies.get(position).setReply_likes(Integer.parseInt(holder.likeCount.getText().toString()));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }
}
