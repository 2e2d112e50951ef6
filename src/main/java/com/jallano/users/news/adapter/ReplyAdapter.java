/*
 * Binds the reply maps under one comment into rows using the same item_comment_new layout as
 * comments, with the expand button always hidden and no nested list wired up. Replies use their
 * own keys (reply_content, reply_likes, reply_id) but share avatar, nickname, time and like_id
 * handling with comments. The reply button hands the reply map to CommentAdapter.showReplyInput,
 * so each reply map must also hold takes_id and comment_id. Likes go through NetworkApi.submitLike
 * with reply_id and are written back into the map, so re-expanding shows the updated state.
 */
package com.jallano.users.news.adapter;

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
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.TimeFormatter;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.SuiShouPaiDetailsPlayerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {
    private List<Map> replies;
    private SuiShouPaiDetailsPlayerActivity activity;
    /**
     * Same pattern as CommentAdapter; an unparsable "lrsj" only logs the error and leaves the time
     * text as it was.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used only to open the shared reply dialog from a reply row.
     */
    CommentAdapter commentAdapter;

    public ReplyAdapter(SuiShouPaiDetailsPlayerActivity activity, CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        // Every key read below with toString must be present, or binding throws.
        Map reply = replies.get(position);

        // 设置头像
        GlideEngine.getInstance().loadImage(activity, reply.get("user_img").toString(), holder.avatar);

        // 设置用户名
        holder.userName.setText(reply.get("user_nickname").toString());

        // 设置文本
        holder.content.setText(reply.get("reply_content").toString());

        // 设置点赞数与时间
        holder.likeCount.setText("" + new Double(reply.get("reply_likes").toString()).intValue());
        try {
            holder.time.setText(TimeFormatter.format(dateFormat.parse(reply.get("lrsj").toString()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 回复项不显示展开按钮
        holder.expandButton.setVisibility(View.GONE);

        // 设置回复按钮
        holder.replyButton.setOnClickListener(v -> {
            // 显示回复输入框
            commentAdapter.showReplyInput(reply);
        });

        // 设置喜欢按钮
        holder.likeIcon.setOnClickListener(v -> {
            // 切换喜欢状态
            toggleLike(holder, reply);
        });

        // 初始化喜欢状态
        if (reply.get("like_id") != null) {
            holder.likeIcon.setImageResource(R.mipmap.heart_r);
            holder.likeCount.setTextColor(Color.RED);
            holder.liked = true;
        } else {
            holder.likeIcon.setImageResource(R.mipmap.heart_g);
            holder.likeCount.setTextColor(Color.GRAY);
            holder.liked = false;
        }

        //打开个人主页
        holder.avatar.setOnClickListener(view -> RouteNavigator.openPersonalHomepage(reply.get("user_id").toString(), 1));
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has supplied a list.
        return replies != null ? replies.size() : 0;
    }

    public void setData(List<Map> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the comment row layout; the holder below does not look up its nested list view.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_comment_new, viewGroup, false);
        return new ReplyViewHolder(view);
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {

        private QMUIRadiusImageView avatar;
        private TextView userName;
        private TextView content;
        private TextView time;
        private TextView expandButton;
        private TextView replyButton;
        private TextView likeCount;
        private ImageView likeIcon;
        private boolean liked;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_header);
            userName = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            expandButton = itemView.findViewById(R.id.tv_expand);
            replyButton = itemView.findViewById(R.id.tv_reply);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }

    // 切换喜欢状态
    public void toggleLike(ReplyAdapter.ReplyViewHolder holder, Map comment) {
        // 调用点赞接口
        NetworkApi.submitLike(activity, AppConfig.userId, comment.get("reply_id").toString(), "16", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // The direction comes from holder.liked when the response arrives; for example a
                // displayed 4 becomes 5 on like or 3 on unlike.
                if (!holder.liked) {
                    // 更改为喜欢状态
                    holder.likeIcon.setImageResource(R.mipmap.heart_r);
                    holder.likeCount.setTextColor(Color.RED);
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) + 1));
                    // An empty string is enough because the bind check looks only for a non-null
                    // like_id.
                    comment.put("like_id", "");
                } else {
                    // 更改为未喜欢状态
                    holder.likeIcon.setImageResource(R.mipmap.heart_g);
                    holder.likeCount.setTextColor(Color.GRAY);
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) - 1));
                    comment.remove("like_id");
                }
                // Stores the new count as a string; the bind step reads it back through Double, so
                // "5" shows as 5.
                comment.put("reply_likes", holder.likeCount.getText().toString());
                holder.liked = !holder.liked;
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
