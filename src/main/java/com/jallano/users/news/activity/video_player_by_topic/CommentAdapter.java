/*
 * Shows a video's top-level comments as rows with avatar, name, text, like count and relative
 * time. Each comment's replies stay collapsed behind a link, and tapping it mounts a ReplyAdapter
 * in the row's nested list. Likes and replies go through NetworkApi using AppConfig.userId. A like
 * updates the row and writes the new state into the bean, while a sent reply makes the activity
 * reload. ReplyAdapter calls back into showReplyDialog, so both levels share one reply flow.
 */
package com.jallano.users.news.activity.video_player_by_topic;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.TimeFormatter;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.CommentListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private List<CommentListBean> comments;
    /**
     * Reassigned whenever any row's replies are expanded, so it only refers to the most recently
     * expanded row's adapter.
     */
    private ReplyAdapter replyAdapter;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private VideoPlayerByTopicActivity activity;

    public CommentAdapter(VideoPlayerByTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null and the adapter reports no rows.
        if (comments != null) {
            return comments.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the caller's list itself, so like toggles below write their changes straight into it;
     * the full redraw is used because any row may differ.
     */
    public void setData(List<CommentListBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        CommentListBean bean = comments.get(position);
        GlideEngine.getInstance().loadImage(activity, bean.getUser_img(), holder.avatar);
        holder.userName.setText(bean.getUser_nickname().toString());
        holder.content.setText(bean.getComment_detail().toString());
        // The count goes through Double and intValue so it shows as a whole number, e.g. 12.0
        // prints "12". toggleCommentLike reads this text back with Integer.parseInt, so it must
        // stay a plain integer string.
        holder.likeCountText.setText("" + new Double(bean.getComment_likes()).intValue());
        // lrsj is parsed into a Date, and its epoch milliseconds go to TimeFormatter for a
        // relative label.
        holder.timeText.setText(TimeFormatter.formatRelative(DateUtils.parseDateTime(bean.getLrsj()).getTime()));

        List<CommentListBean.ReplyListBean> data = bean.getReplyList();

        // Holders are recycled, so both the link and the nested list are set on every bind;
        // otherwise a row could keep the expanded replies of a comment bound to it earlier.
        if (data != null) {
            if (data.size() > 0) {
                // 展开查看回复
                holder.expandText.setVisibility(View.VISIBLE);
                holder.replyRecycler.setVisibility(View.GONE);
                holder.expandText.setText("展开查看" + data.size() + "条回复 ▽");
                // Each tap builds a fresh ReplyAdapter for this comment's replies and passes this
                // adapter so reply rows can open the same dialog. Hiding the link afterwards means
                // the comment expands once per bind.
                holder.expandText.setOnClickListener(view -> {
                    // 显示回复
                    replyAdapter = new ReplyAdapter(activity, CommentAdapter.this);
                    holder.replyRecycler.setAdapter(replyAdapter);
                    replyAdapter.setData(data);
                    holder.replyRecycler.setVisibility(View.VISIBLE);
                    holder.expandText.setVisibility(View.GONE);
                });
            } else {
                // 不显示
                holder.expandText.setVisibility(View.GONE);
                holder.replyRecycler.setVisibility(View.GONE);
            }
        } else {
            // 不显示
            holder.expandText.setVisibility(View.GONE);
            holder.replyRecycler.setVisibility(View.GONE);
        }
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回复评论
                showReplyDialog(String.valueOf(comments.get(position).getTakes_id()), String.valueOf(comments.get(position).getComment_id()));
            }
        });
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 给评论点赞
                toggleCommentLike(holder, position);
            }
        });
        // Only the nullness of like_id matters here; the liked flag it sets tells
        // toggleCommentLike which way the next tap goes.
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
            // bean is captured at bind time, so the tap opens that comment author's page.
            RouteNavigator.openPersonalHomepage("" + bean.getUser_id(), 1);
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Comments and replies inflate the same row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_new, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Used for comments here and for replies from ReplyAdapter. Only onComplete acts: it calls
     * activity.loadData(), so the new reply shows up after a full reload, and on error nothing is
     * reloaded.
     */
    public void showReplyDialog(String takesId, String commentId) {
        CommentInputDialog dd = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String message) {
                // 将message发送到服务器
                NetworkApi.replyTakeComment(activity, AppConfig.userId, takesId, commentId, message, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean dataInfoBean) {

                    }

                    @Override
                    public void onComplete() {
                        activity.loadData();
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }
                });
            }
        });
        dd.show(activity.getSupportFragmentManager(), "input");
    }

    /**
     * The same request both likes and unlikes. The direction is chosen only when onNext arrives,
     * from holder.liked at that moment, and the row stays as it was if the call errors. Example:
     * liked false with text "7" turns red and shows "8", then sets liked true, like_id "1" and
     * comment_likes 8, so a rebind after scrolling shows the same state.
     */
    public void toggleCommentLike(CommentViewHolder holder, int position) {
        // The fixed type argument differs from the one ReplyAdapter sends for replies.
        NetworkApi.submitLike(activity, AppConfig.userId, String.valueOf(comments.get(position).getComment_id()), "15", new NetworkApi.ResultCallback<BaseBean>() {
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
                // "1" serves only as a non-null marker, since onBindViewHolder reads nothing but
                // nullness.
                comments.get(position).setLike_id(holder.liked ? "1" : null);
                comments.get(position).setComment_likes(Integer.parseInt(holder.likeCountText.getText().toString()));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }
        });
    }


    // 自定义ViewHolder
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private QMUIRadiusImageView avatar;
        private TextView userName;
        private TextView content;
        private TextView timeText;
        private RecyclerView replyRecycler;
        private TextView expandText;
        private TextView replyText;
        private TextView likeCountText;
        private ImageView likeIcon;
        /**
         * Like state of the bound comment, set on every bind and flipped only after a server
         * answer.
         */
        private boolean liked;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.iv_header);
            this.userName = itemView.findViewById(R.id.tv_user_name);
            this.content = itemView.findViewById(R.id.tv_content);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.replyRecycler = itemView.findViewById(R.id.rv_replylist);
            // Set up once per holder with the activity as layout context; it starts hidden until
            // its comment is expanded.
            this.replyRecycler.setHasFixedSize(true);
            this.replyRecycler.setLayoutManager(new LinearLayoutManager(activity));
            this.replyRecycler.setVisibility(View.GONE);
            this.expandText = itemView.findViewById(R.id.tv_expand);
            this.replyText = itemView.findViewById(R.id.tv_reply);
            this.likeCountText = itemView.findViewById(R.id.tv_like_count);
            this.likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }
}
