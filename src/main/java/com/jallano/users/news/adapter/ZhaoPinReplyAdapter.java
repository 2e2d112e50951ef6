/*
 * Shows a flat list of LingHuoZhaoPinDetailsBean replies. It reuses the comment row layout with
 * the divider, expand button, nested list, reply button and reply area hidden. Rows come in
 * through setData. Like taps leave through a CommentAdapter2.CommentActionListener as onReply,
 * with the reply id and the fixed code "27". Avatar taps open the replier's homepage. sendReply
 * opens an input dialog, posts through replyAffairComment and, once the request completes, asks a
 * NewsDetailsAndPingLunActivity host to reload.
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
import com.jallano.users.news.beans.LingHuoZhaoPinDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ZhaoPinReplyAdapter extends RecyclerView.Adapter<ZhaoPinReplyAdapter.ZhaoPinReplyViewHolder> {

    private Context context;

    /**
     * Owned list; it starts empty and only setData replaces it.
     */
    private List<LingHuoZhaoPinDetailsBean.CommentListBean.ReplyListBean> replies;

    class ZhaoPinReplyViewHolder extends RecyclerView.ViewHolder {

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
        private RelativeLayout rootLayout,replyLayout;

        public ZhaoPinReplyViewHolder(@NonNull View itemView) {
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
            // These paddings are raw pixels, since View.setPadding takes pixel values.
            rootLayout.setPadding(16, 15, 16, 0);
            expandButton.setVisibility(View.GONE);
            replyList.setVisibility(View.GONE);
            replyButton.setVisibility(View.GONE);
            // Hiding these leaves only avatar, name, text and like controls visible in each reply
            // row.
            replyLayout.setVisibility(View.GONE);
        }
    }

    public ZhaoPinReplyAdapter(Context context) {
        this.context = context;
        replies = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * Copies the entries into the adapter's own list and rebinds every row; data must not be null.
     */
    public void setData(List<LingHuoZhaoPinDetailsBean.CommentListBean.ReplyListBean> data) {
        replies.clear();
        replies.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The like handler calls this without a null check, so it must be set before the first like
     * tap.
     */
    private CommentAdapter2.CommentActionListener listener;

    public void setOnItemClickListener(CommentAdapter2.CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ZhaoPinReplyAdapter.ZhaoPinReplyViewHolder holder, final int position) {

        GlideEngine.getInstance().loadImage(context, replies.get(position).getUser_img(), holder.userIcon);
        holder.userName.setText(replies.get(position).getUser_nickname());
        holder.content.setText(replies.get(position).getReply_content());

        int likeCountValue = replies.get(position).getReply_likes();

        holder.likeCount.setText("" + likeCountValue);
        // The bean's like id goes straight to setState without conversion.
        holder.likeImage.setState(replies.get(position).getLike_id());
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap as onReply with the reply id and the fixed code "27"; no
                // content type takes part here.
                listener.onReply(replies.get(position).getReply_id(), "27");
            }
        });

        // The same comment id is passed as both arguments.
        holder.replyButton.setOnClickListener(v -> sendReply(replies.get(position).getComment_id(), replies.get(position).getComment_id()));

        holder.userIcon.setOnClickListener(v -> {
            // Uses the fixed code 4 for the homepage, where the other adapters pass 2.
            RouteNavigator.openPersonalHomepage("" + replies.get(position).getUser_id(), 4);
        });

    }

    @NonNull
    @Override
    public ZhaoPinReplyAdapter.ZhaoPinReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new ZhaoPinReplyAdapter.ZhaoPinReplyViewHolder(itemView);
    }

    /**
     * Works only when context is a NewsDetailsAndPingLunActivity; otherwise the cast for the
     * fragment manager fails, the exception is swallowed and no dialog is shown. The text is
     * posted with AppConfig.userId and both ids as strings. The details reload happens in
     * onComplete under an instanceof check, and results and errors are not otherwise handled.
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
