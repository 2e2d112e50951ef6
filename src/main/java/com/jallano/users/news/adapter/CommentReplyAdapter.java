/*
 * Binds replies to comments into recycler rows, taken from one of two reply lists whose bean types
 * differ. setData fills the news reply list and setLiaoJieData fills the other one. Whichever
 * setter ran last sets dataType, and getItemCount and onBindViewHolder both read dataType to pick
 * a list. Each row shows the avatar, nickname, text and like count. A like tap goes to the
 * listener given by setOnItemClickListener, and an avatar tap opens a personal page. A reply tap
 * opens an input dialog whose send posts the reply and reloads the hosting detail activity.
 */
package com.jallano.users.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.jallano.users.news.beans.LiaoJieZhengCeDetailsBean;
import com.jallano.users.news.beans.NewsDetailsAndPingLunBean;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyAdapter extends RecyclerView.Adapter<CommentReplyAdapter.CommentViewHolder> {
    private Context context;
    /**
     * Starts as "8", so before either setter runs, getItemCount reads the still-empty
     * liaoJieReplyList and reports 0 rows.
     */
    private String dataType = "8";//"8"：了解政策回复，"5"：新闻回复
    private List<NewsDetailsAndPingLunBean.CommentListBean.ReplyListBean> replyList;
    private List<LiaoJieZhengCeDetailsBean.CommentListBean.ReplyListBean> liaoJieReplyList;

    /**
     * Receives like taps; it must be set before any like button is tapped, because the click
     * handlers call it directly.
     */
    private CommentAdapter4.OnCommentActionListener clickListener;

    /**
     * Both lists start empty and belong to the adapter; the setters copy entries into them rather
     * than keeping the caller's list.
     */
    public CommentReplyAdapter(Context context) {
        this.context = context;
        replyList = new ArrayList<>();
        liaoJieReplyList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if ("8".equals(dataType)) {
            return liaoJieReplyList.size();
        } else {
            return replyList.size();
        }
    }

    /**
     * Switches the adapter to the news list and replaces that list's content. The other list keeps
     * its old entries but is not shown again until setLiaoJieData runs. Passing null throws
     * NullPointerException at addAll.
     */
    public void setData(List<NewsDetailsAndPingLunBean.CommentListBean.ReplyListBean> items) {
        dataType = "5";
        replyList.clear();
        replyList.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CommentAdapter4.OnCommentActionListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, so RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new CommentViewHolder(itemView);
    }

    /**
     * Mirror of setData for liaoJieReplyList: it sets dataType to "8", replaces that list's
     * entries and redraws every row.
     */
    public void setLiaoJieData(List<LiaoJieZhengCeDetailsBean.CommentListBean.ReplyListBean> items) {
        dataType = "8";
        liaoJieReplyList.clear();
        liaoJieReplyList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Both branches bind the same views. They differ only in which list and bean type they
        // read, and in the action code sent on a like tap: "21" here, "18" in the other branch.
        if ("8".equals(dataType)) {
            GlideEngine.getInstance().loadImage(context, liaoJieReplyList.get(position).getUser_img(), holder.avatar);
            holder.nicknameText.setText(liaoJieReplyList.get(position).getUser_nickname());
            holder.contentText.setText(liaoJieReplyList.get(position).getReply_content());
            int da = liaoJieReplyList.get(position).getReply_likes();
            holder.likeCountText.setText(da + "");
            int zan = 0;
            // An empty or null like_id leaves the state at 0. Otherwise the string is parsed as an
            // int, so "1" sets state 1, and text that is not an integer throws
            // NumberFormatException during bind.
            if (!TextUtils.isEmpty(liaoJieReplyList.get(position).getLike_id())) {
                zan = Integer.parseInt(liaoJieReplyList.get(position).getLike_id());
            }
            holder.likeButton.setState(zan);
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the reply id and this list's action code to the listener; the adapter
                    // itself makes no network call for likes.
                    clickListener.onReplyClick(liaoJieReplyList.get(position).getReply_id(), "21");
                }
            });
            // The reply's comment_id is passed as both the commentId and the replyId of
            // replyToComment.
            holder.replyButton.setOnClickListener(v -> replyToComment(liaoJieReplyList.get(position).getComment_id(), liaoJieReplyList.get(position).getComment_id()));
            holder.avatar.setOnClickListener(v -> {
                // user_id is turned into a string by concatenation before it is handed to the
                // navigator along with 2.
                RouteNavigator.openPersonalHomepage(liaoJieReplyList.get(position).getUser_id() + "", 2);
            });
        } else {
            GlideEngine.getInstance().loadImage(context, replyList.get(position).getUser_img(), holder.avatar);
            holder.nicknameText.setText(replyList.get(position).getUser_nickname());
            holder.contentText.setText(replyList.get(position).getReply_content());
            int da = replyList.get(position).getReply_likes();
            holder.likeCountText.setText(da + "");
            int zan = 0;
            if (!TextUtils.isEmpty(replyList.get(position).getLike_id())) {
                zan = Integer.parseInt(replyList.get(position).getLike_id());
            }
            holder.likeButton.setState(zan);
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(replyList.get(position).getReply_id(), "18");
                }
            });
            holder.replyButton.setOnClickListener(v -> replyToComment(replyList.get(position).getComment_id(), replyList.get(position).getComment_id()));
            holder.avatar.setOnClickListener(v -> {
                RouteNavigator.openPersonalHomepage(replyList.get(position).getUser_id() + "", 2);
            });
        }
    }

    /**
     * Shows an input dialog. On send, it posts the text with commentId, replyId and
     * AppConfig.userId, with each id sent as a decimal string. The context must be an Activity for
     * the post, and a NewsDetailsAndPingLunActivity for the dialog to be shown. Any exception,
     * such as a failed cast, is caught here and no dialog appears.
     */
    public void replyToComment(int commentId, int replyId) {
        try {
            CommentInputDialog inputDialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
                @Override
                public void onSend(String text) {
                    NetworkApi.replyAffairComment((Activity) context, commentId + "", AppConfig.userId, text, replyId + "", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onComplete() {
                            // The reload runs only in onComplete; onNext and onError do nothing,
                            // so the visible list only changes through loadDetail.
                            if (context instanceof NewsDetailsAndPingLunActivity) {
                                ((NewsDetailsAndPingLunActivity) context).loadDetail();
                            }
                        }

                        @Override
                        public void onNext(@NonNull BaseBean bean) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                    });
                }
            });
            inputDialog.show(((NewsDetailsAndPingLunActivity) context).getSupportFragmentManager(), "input");
        } catch (Exception e2) {
        }
    }


    /**
     * Holds the views of the shared comment row layout. The constructor hides the divider, expand
     * text, nested reply list, reply button and reply area, so each reply is drawn as a flat row.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private LikeImageView likeButton;
        private TextView nicknameText;
        private TextView contentText;
        private TextView likeCountText;
        private TextView expandText;
        private TextView replyButton;
        private TextView replyCountText;
        private RecyclerView replyListView;
        private View divider;
        private RelativeLayout rootLayout;
        private RelativeLayout replyLayout;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_icon);
            likeButton = itemView.findViewById(R.id.dianzan_imageView);
            nicknameText = itemView.findViewById(R.id.user_name);
            contentText = itemView.findViewById(R.id.content);
            likeCountText = itemView.findViewById(R.id.dianZanNum);
            expandText = itemView.findViewById(R.id.tv_expand);
            replyButton = itemView.findViewById(R.id.huifu);
            replyCountText = itemView.findViewById(R.id.huifu_num);
            replyListView = itemView.findViewById(R.id.rv_replylist);
            divider = itemView.findViewById(R.id.view_divider);
            rootLayout = itemView.findViewById(R.id.rel_root);
            replyLayout = itemView.findViewById(R.id.rel_huifu);
            divider.setVisibility(View.GONE);
            // The values are pixels, as setPadding takes them: 16 on the left and right, 15 at the
            // top and none at the bottom.
            rootLayout.setPadding(16, 15, 16, 0);
            expandText.setVisibility(View.GONE);
            replyListView.setVisibility(View.GONE);
            replyButton.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        }
    }
}
