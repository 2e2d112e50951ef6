/*
 * Shows one comment's replies inside that comment's row, reusing the comment row layout with the
 * expand link hidden because replies do not nest further. Reply taps go to the parent
 * CommentAdapter's showReplyDialog. Like taps send the reply's reply_id through NetworkApi, then
 * update the row and the bean the same way comment likes do. CommentAdapter calls setData when the
 * user expands a comment's replies.
 */
package com.jallano.users.news.activity.video_player_by_topic;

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
    private List<CommentListBean.ReplyListBean> replies;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used only to reuse the parent's reply dialog, so a reply sent from here also ends with the
     * activity reloading.
     */
    CommentAdapter parentAdapter;
    private VideoPlayerByTopicActivity activity;

    public ReplyAdapter(VideoPlayerByTopicActivity activity, CommentAdapter parent) {
        this.parentAdapter = parent;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyAdapter.ReplyViewHolder holder, int position) {
        CommentListBean.ReplyListBean bean = replies.get(position);
        GlideEngine.getInstance().loadImage(activity, bean.getUser_img(), holder.avatar);
        holder.userName.setText(bean.getUser_nickname());
        holder.content.setText(bean.getReply_content());
        // Same whole-number display as for comments, e.g. 4.0 prints "4"; toggleReplyLike parses
        // this text back with Integer.parseInt.
        holder.likeCountText.setText("" + new Double(bean.getReply_likes()).intValue());
        holder.timeText.setText(TimeFormatter.formatRelative(DateUtils.parseDateTime(bean.getLrsj()).getTime()));
        // Hidden on every bind because a reply row never expands.
        holder.expandText.setVisibility(View.GONE);
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回复评论
                parentAdapter.showReplyDialog(String.valueOf(replies.get(position).getTakes_id()), String.valueOf(replies.get(position).getComment_id()));
            }
        });
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 给回复点赞
                toggleReplyLike(holder, position);
            }
        });

        // The nullness of like_id fixes holder.liked, which decides the direction of the next like
        // tap.
        if (bean.getLike_id() != null) {
            // 已经点赞
            holder.likeIcon.setImageResource(R.mipmap.heart_r);
            holder.likeCountText.setTextColor(Color.RED);
            holder.liked = true;
        } else {
            holder.likeIcon.setImageResource(R.mipmap.heart_g);
            holder.likeCountText.setTextColor(Color.GRAY);
            holder.liked = false;
        }
        // 跳转到用户主页
        holder.avatar.setOnClickListener(view -> {
            // Unlike CommentAdapter, the user id is looked up in replies at tap time, at the
            // position captured when the row was bound.
            RouteNavigator.openPersonalHomepage(replies.get(position).getUser_id() + "", 1);
        });
    }

    @Override
    public int getItemCount() {
        if (replies != null) {
            return replies.size();
        } else {
            return 0;
        }
    }

    /**
     * Stores the given list itself, so like toggles write straight into the beans that
     * CommentAdapter holds for this comment.
     */
    public void setData(List<CommentListBean.ReplyListBean> replyList) {
        this.replies = replyList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_new, parent, false);
        return new ReplyViewHolder(view);
    }

    /**
     * One request serves both like and unlike, keyed by reply_id with a type argument different
     * from the comment one. The direction comes from holder.liked when onNext arrives, and errors
     * leave the row unchanged. Example: liked true with "3" turns gray and shows "2", then clears
     * like_id and stores reply_likes 2.
     */
    public void toggleReplyLike(ReplyViewHolder holder, int position) {
        NetworkApi.submitLike(activity, AppConfig.userId, String.valueOf(replies.get(position).getReply_id()), "16", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean dataInfoBean) {
                if (!holder.liked) {
                    // 点赞成功
                    holder.likeIcon.setImageResource(R.mipmap.heart_r);
                    holder.likeCountText.setTextColor(Color.RED);
                    holder.likeCountText.setText(String.valueOf(Integer.parseInt(holder.likeCountText.getText().toString()) + 1));
                } else {
                    // 取消点赞
                    holder.likeIcon.setImageResource(R.mipmap.heart_g);
                    holder.likeCountText.setTextColor(Color.GRAY);
                    holder.likeCountText.setText(String.valueOf(Integer.parseInt(holder.likeCountText.getText().toString()) - 1));
                }
                holder.liked = !holder.liked;
                replies.get(position).setLike_id(holder.liked ? "1" : null);
                replies.get(position).setReply_likes(Integer.parseInt(holder.likeCountText.getText().toString()));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }
        });
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {
        private QMUIRadiusImageView avatar;
        private TextView userName;
        private TextView content;
        private TextView timeText;
        private TextView expandText;
        private TextView replyText;
        private TextView likeCountText;
        private ImageView likeIcon;
        /**
         * Like state of the bound reply, set on bind and flipped only after a server answer.
         */
        private boolean liked;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.avatar = itemView.findViewById(R.id.iv_header);
            this.userName = itemView.findViewById(R.id.tv_user_name);
            this.content = itemView.findViewById(R.id.tv_content);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.expandText = itemView.findViewById(R.id.tv_expand);
            this.replyText = itemView.findViewById(R.id.tv_reply);
            this.likeCountText = itemView.findViewById(R.id.tv_like_count);
            this.likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }
}
