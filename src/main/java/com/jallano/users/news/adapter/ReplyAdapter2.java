/*
 * Shows the replies under one comment. It reuses the comment row layout but hides its divider,
 * expand button, nested list, reply button and reply area, so each row shows only avatar, name,
 * text and like state and count. CommentAdapter3 creates it with the parent's content type and
 * context, fills it through setData and passes its own CommentClickListener. Like taps on replies
 * therefore reach the same listener as comment likes, with reply-specific method codes. sendReply
 * opens an input dialog, posts through replyAffairComment, and asks NewsDetailsAndPingLunActivity
 * to reload when the request completes.
 */
package com.jallano.users.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.beans.LiaojiejiaxiangCommentListBean;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter2 extends RecyclerView.Adapter<ReplyAdapter2.ReplyViewHolder> {

    private Context context;

    private List<LiaojiejiaxiangCommentListBean.ReplyListBean> replies;
    /**
     * Content type from the parent adapter; used only to choose the like method code.
     */
    private String type;

    class ReplyViewHolder extends RecyclerView.ViewHolder {

        private ImageView userIcon;
        private LikeImageView likeImage;
        private TextView userName;
        private TextView content;
        private TextView likeCount;
        private TextView expandButton;
        private TextView replyButton;
        private TextView replyCount;
        private RecyclerView replyList;
        private View divider;
        private RelativeLayout rootLayout, replyLayout;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            likeImage = itemView.findViewById(R.id.dianzan_imageView);
            userName = itemView.findViewById(R.id.user_name);
            content = itemView.findViewById(R.id.content);
            likeCount = itemView.findViewById(R.id.dianZanNum);
            expandButton = itemView.findViewById(R.id.tv_expand);
            replyButton = itemView.findViewById(R.id.huifu);
            replyCount = itemView.findViewById(R.id.huifu_num);
            replyList = itemView.findViewById(R.id.rv_replylist);
            divider = itemView.findViewById(R.id.view_divider);
            rootLayout = itemView.findViewById(R.id.rel_root);
            replyLayout = itemView.findViewById(R.id.rel_huifu);

            divider.setVisibility(View.GONE);
            // View.setPadding takes pixels, so these insets do not scale with screen density.
            rootLayout.setPadding(16, 15, 16, 0);
            expandButton.setVisibility(View.GONE);
            replyList.setVisibility(View.GONE);
            replyButton.setVisibility(View.GONE);
            // With these hidden, reply rows stay flat: no nested replies and no reply controls are
            // shown.
            replyLayout.setVisibility(View.GONE);
        }
    }

    public ReplyAdapter2(String type, Context context) {
        this.context = context;
        replies = new ArrayList<>();
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * Copies into the adapter's own list; data must not be null. The parent passes in the
     * comment's reply list.
     */
    public void setData(List<LiaojiejiaxiangCommentListBean.ReplyListBean> data) {
        replies.clear();
        replies.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Set by CommentAdapter3 to its own listener; onLike is called on it without a null check, so
     * it must be set before likes are tapped.
     */
    private CommentAdapter3.CommentClickListener clickListener;

    public void setOnItemClickListener(CommentAdapter3.CommentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ReplyAdapter2.ReplyViewHolder holder, final int position) {

        GlideEngine.getInstance().loadImage(context, replies.get(position).getUser_img(), holder.userIcon);
        holder.userName.setText(replies.get(position).getUser_nickname());
        holder.content.setText(replies.get(position).getReply_content());

        int likeCountValue = replies.get(position).getReply_likes();

        holder.likeCount.setText("" + likeCountValue);
        // any like record marks the reply as liked
        holder.likeImage.setState(replies.get(position).getLike_id() == null ? 0 : 1);
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply codes: "12" gives "38", "13" gives "40", "14" gives "42", and other types
                // leave it empty. Each is one more than the matching comment code in
                // CommentAdapter3.
                String methodCode = "";
                if ("12".equals(type)) {
                    methodCode = "38";
                } else if ("13".equals(type)) {
                    methodCode = "40";
                } else if ("14".equals(type)) {
                    methodCode = "42";
                }
                // Sends the reply id, not the comment id, as a string.
                clickListener.onLike("" + replies.get(position).getReply_id(), methodCode);
            }
        });

        // Both arguments passed here are the reply's comment id.
        holder.replyButton.setOnClickListener(v -> sendReply(replies.get(position).getComment_id(), replies.get(position).getComment_id()));

        holder.userIcon.setOnClickListener(v -> {
            // Uses the same fixed code 2 as comment rows.
            RouteNavigator.openPersonalHomepage("" + replies.get(position).getUser_id(), 2);
        });

    }

    @NonNull
    @Override
    public ReplyAdapter2.ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as comment rows; the holder constructor hides the parts that replies do not
        // use.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new ReplyAdapter2.ReplyViewHolder(itemView);
    }

    /**
     * Context must be a NewsDetailsAndPingLunActivity, because it is cast to Activity for the
     * request and to that class for the fragment manager. A failed cast or any other exception is
     * caught, and then no dialog appears. The user id is read from the AppConfig.userId field. The
     * reload runs in onComplete behind an instanceof check, while onNext and onError do nothing.
     */
    public void sendReply(int cominentId, int parentId) {
        try {
            new CommentInputDialog(new CommentInputDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    // 发送评论
                    NetworkApi.replyAffairComment((Activity) context, "" + cominentId, AppConfig.userId, content,
                            "" + parentId, new NetworkApi.ResultCallback<BaseBean>() {
                                @Override
                                public void onComplete() {
                                    if (context instanceof NewsDetailsAndPingLunActivity){
                                        ((NewsDetailsAndPingLunActivity) context).loadDetail();
                                    }
                                }

                                @Override
                                public void onNext(BaseBean t) {

                                }

                                @Override
                                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                }
                            });
                }
            }).show(((NewsDetailsAndPingLunActivity) context).getSupportFragmentManager(), "input");
        } catch (Exception ignored) {

        }
    }
}
