/*
 * Binds a list of video comments to rows that show the author's avatar, name, text, relative time,
 * like count and like state. setData stores the list and redraws every row. Tapping a row's expand
 * label builds a nested ReplyAdapter for that comment's replies. The reply button opens
 * showReplyInput, which posts a reply and then reloads through VideoPlayerActivity.loadData. The
 * heart calls likeComment, which changes the row only after the server answers, and writes the new
 * state back into the bean so a recycled row shows the same thing.
 */
package com.jallano.users.news.activity.videoPlayer;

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

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<CommentListBean> comments;
    /**
     * Replaced every time any row's expand label is tapped, so it holds only the adapter created
     * most recently.
     */
    private ReplyAdapter replyAdapter;
    private VideoPlayerActivity activity;
    public CommentAdapter(VideoPlayerActivity activity) {
        this.activity=activity;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setData is first
        // called.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and likeComment later changes the
     * beans inside it.
     */
    public void setData(List<CommentListBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        CommentListBean comment = comments.get(position);
        GlideEngine.getInstance().loadImage(activity,comment.getUser_img(), holder.headerImage);
        holder.userName.setText(comment.getUser_nickname().toString());
        holder.content.setText(comment.getComment_detail().toString());
        // The like count passes through Double and intValue, so a value such as 12.0 shows as
        // "12". likeComment later parses this text back as an int.
        holder.likeCount.setText(""+new Double(comment.getComment_likes()).intValue());
        // The lrsj string is parsed to a date, and its millisecond time is then handed to
        // TimeFormatter for display.
        holder.time.setText(TimeFormatter.formatTime(DateUtils.parseDateTime(comment.getLrsj()).getTime()));
        List<CommentListBean.ReplyListBean> replies = comment.getReplyList();
        // A null reply list and an empty one are treated alike: both hide the expand label and the
        // nested list. Because holders are recycled, every bind resets the nested list to
        // collapsed.
        if (replies != null) {
            if (replies.size() > 0) {
                holder.expandText.setVisibility(View.VISIBLE);
                holder.replyList.setVisibility(View.GONE);
                holder.expandText.setText("展开查看" + replies.size() + "条回复 ▽");
                // The nested adapter is built only when the label is tapped. It receives this
                // adapter, so reply buttons inside it reuse showReplyInput.
                holder.expandText.setOnClickListener( v ->{
                    replyAdapter = new ReplyAdapter(activity,this);
                    holder.replyList.setAdapter(replyAdapter);
                    replyAdapter.setData(replies);
                    holder.replyList.setVisibility(View.VISIBLE);
                    holder.expandText.setVisibility(View.GONE);
                });
            } else {
                holder.expandText.setVisibility(View.GONE);
                holder.replyList.setVisibility(View.GONE);
            }
        }else{
            holder.expandText.setVisibility(View.GONE);
            holder.replyList.setVisibility(View.GONE);
        }

        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput(String.valueOf(comments.get(position).getTakes_id()),String.valueOf(comments.get(position).getComment_id()));
            }
        });
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeComment(holder,position);
            }
        });
        // A non-null like_id means the current user has liked this comment. holder.liked mirrors
        // it so likeComment knows which direction to toggle.
        if (comment.getLike_id()!=null) {
            holder.likeIcon.setImageResource(R.mipmap.heart_r);
            holder.likeCount.setTextColor(Color.RED);
            holder.liked = true;
        } else {
            holder.likeIcon.setImageResource(R.mipmap.heart_g);
            holder.likeCount.setTextColor(Color.GRAY);
            holder.liked = false;
        }
        holder.headerImage.setOnClickListener(view ->
                RouteNavigator.openPersonalHomepage(""+comments.get(position).getUser_id(), 1)
        );
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_new, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Caches the row's views. The nested reply list inside it starts hidden and gets its own
     * vertical LinearLayoutManager.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private boolean liked;
        private QMUIRadiusImageView headerImage;
        private TextView userName, content, time, expandText, replyText, likeCount;
        private ImageView likeIcon;
        private RecyclerView replyList;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_header);
            userName = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            replyList = itemView.findViewById(R.id.rv_replylist);
            replyList.setHasFixedSize(true);
            replyList.setLayoutManager(new LinearLayoutManager(activity));
            replyList.setVisibility(View.GONE);
            expandText = itemView.findViewById(R.id.tv_expand);
            replyText = itemView.findViewById(R.id.tv_reply);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }
    /**
     * Opens the input dialog. On send, it posts the text as the current user's reply to the given
     * video and comment. Only onComplete acts, by asking the activity to reload. A result or error
     * without completion leaves the screen unchanged.
     */
    public void showReplyInput(String takesId,String commentId) {
        CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String comment) {
                NetworkApi.replyTakeComment(activity, AppConfig.userId, takesId, commentId, comment, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onComplete() {
                        activity.loadData();
                    }
                    @Override
                    public void onNext(BaseBean baseBean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "input");
    }
    /**
     * Sends a like toggle for the comment with type code "15", which is different from the code
     * ReplyAdapter sends. Nothing changes until onNext fires. Then the icon, colour and count
     * flip; for example, an unliked count of 5 becomes 6 in red. like_id ("1" or null) and the
     * count are stored back into the bean so a later rebind agrees with the screen.
     */
    public void likeComment(CommentViewHolder holder,int position) {
        NetworkApi.submitLike(activity, AppConfig.userId, String.valueOf(comments.get(position).getComment_id()), "15", new NetworkApi.ResultCallback<BaseBean>() {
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
                // Writing the state into the list item is what keeps the like visible after the
                // row scrolls away and is bound again.
                comments.get(position).setLike_id(holder.liked ? "1" : null);
                comments.get(position).setComment_likes(Integer.parseInt(holder.likeCount.getText().toString()));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }
}
