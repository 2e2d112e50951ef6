/*
 * Shows one list of comments taken from either of two bean types, with the string sortType
 * choosing which backing list getItemCount and onBindViewHolder read. setLiaoJieComments sets it
 * to "8" and setData sets "5"; each replaces its own list's contents and refreshes, so the setter
 * called last decides what is shown. Binding fills the avatar, nickname, text and like state,
 * sends like taps to the registered OnCommentActionListener, and builds a CommentReplyAdapter only
 * when a row's expand label is tapped. Reply taps open a CommentInputDialog whose send posts
 * through NetworkApi and, on completion, asks a hosting NewsDetailsAndPingLunActivity to reload.
 */
package com.jallano.users.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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

//policys - liaoJieComments
//news    - newsComments
public class CommentAdapter4 extends RecyclerView.Adapter<CommentAdapter4.CommentViewHolder> {

    /**
     * Selects the backing list: "8" reads liaoJieComments and any other value reads newsComments.
     * Starting at "8" means a fresh adapter counts the empty liaoJie list and shows no rows.
     */
    private String sortType = "8";
    /**
     * Used for image loading and reply adapters, and cast to Activity and to
     * NewsDetailsAndPingLunActivity by showReplyDialog, so it needs to be that activity for
     * replies to work.
     */
    private Context context;
    /**
     * Owned by the adapter: setData copies the caller's elements in with addAll, so later changes
     * to the passed list do not show up until setData is called again.
     */
    private List<NewsDetailsAndPingLunBean.CommentListBean> newsComments;
    /**
     * Filled the same way by setLiaoJieComments; it keeps its contents while the adapter is in the
     * other mode.
     */
    private List<LiaoJieZhengCeDetailsBean.CommentListBean> liaoJieComments;
    /**
     * Called without a null check from the like click handlers, so it must be set before the user
     * taps a like button.
     */
    private OnCommentActionListener clickListener;
    /**
     * Reassigned each time any row's expand label is tapped, so it only ever refers to the adapter
     * of the most recently expanded row.
     */
    private CommentReplyAdapter replyAdapter;

    public CommentAdapter4(Context context) {
        this.context = context;

        newsComments = new ArrayList<>();
        liaoJieComments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (sortType.equals("8")) {
            return liaoJieComments.size();
        } else {
            return newsComments.size();
        }
    }

    /**
     * Switches to news mode before copying. Example: after setLiaoJieComments with 5 entries,
     * calling this with 3 makes getItemCount return 3; the 5 policy comments stay stored but are
     * not shown.
     */
    public void setData(List<NewsDetailsAndPingLunBean.CommentListBean> newsComments) {
        sortType = "5";
        this.newsComments.clear();
        this.newsComments.addAll(newsComments);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCommentActionListener listener) {
        this.clickListener = listener;
    }

    /**
     * Switches back to mode "8" and replaces the policy list; notifyDataSetChanged rebinds every
     * visible row, since both the mode and the data may have changed.
     */
    public void setLiaoJieComments(List<LiaoJieZhengCeDetailsBean.CommentListBean> liaoJieComments) {
        sortType = "8";
        this.liaoJieComments.clear();
        this.liaoJieComments.addAll(liaoJieComments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentAdapter4.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored because both comment types share one
        // set of views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new CommentAdapter4.CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter4.CommentViewHolder holder, int position) {

        // Uses the same test as getItemCount, so positions always index the list whose size was
        // reported.
        if ("8".equals(sortType)) {

            GlideEngine.getInstance().loadImage(context, liaoJieComments.get(position).getUser_img(), holder.avatar);

            holder.nickName.setText(liaoJieComments.get(position).getUser_nickname());
            holder.contentText.setText(liaoJieComments.get(position).getComment_detail());

            int likes = liaoJieComments.get(position).getComment_likes();
            int state;
            // The like icon state is 1 when the comment carries a like_id and 0 when it is null;
            // the count text is set separately from comment_likes.
            if (liaoJieComments.get(position).getLike_id() == null) {
                state = 0;
            } else {
                state = 1;
            }
            holder.likeButton.setState(state);
            // A like tap reports the comment id with the type string "20" through onReplyClick;
            // what happens next is up to the listener.
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(liaoJieComments.get(position).getComment_id(), "20");
                }
            });
            holder.likeCount.setText("" + likes);

            // Policy replies pass policys_id as the target id and comment_id as replyId with
            // newsSelect false, which makes showReplyDialog call replyPolicyComment.
            holder.replyButton.setOnClickListener(view -> showReplyDialog(
                    liaoJieComments.get(position).getPolicys_id(),
                    liaoJieComments.get(position).getComment_id(),
                    false));

            // Kept as a raw List so it can be handed to the reply adapter's setLiaoJieData.
            List replies = liaoJieComments.get(position).getReplyList();
            int replyCount = 0;
            // Reset on every bind because holders are recycled; a holder that showed expanded
            // replies for another row would otherwise keep them visible.
            holder.replyRecycler.setVisibility(View.GONE);
            if (replies != null) {
                if (replies.size() > 0) {
                    holder.expandButton.setVisibility(View.VISIBLE);
                    holder.replyRecycler.setVisibility(View.GONE);
                    replyCount = replies.size();
                    // Example: 3 replies give the label "展开查看3条回复 ▽" and a reply count of "3".
                    holder.expandButton.setText("展开查看" + replies.size() + "条回复 ▽");
                    // Expanding builds a new CommentReplyAdapter, fills it with this row's
                    // replies, shows the list and hides the label; passing clickListener makes
                    // reply rows report to the same listener.
                    holder.expandButton.setOnClickListener(view -> {
                        replyAdapter = new CommentReplyAdapter(context);
                        holder.replyRecycler.setAdapter(replyAdapter);
                        replyAdapter.setLiaoJieData(replies);
                        holder.replyRecycler.setVisibility(View.VISIBLE);
                        holder.expandButton.setVisibility(View.GONE);
                        replyAdapter.setOnItemClickListener(clickListener);
                    });
                } else {
                    holder.expandButton.setVisibility(View.GONE);
                }
            } else {
                //设置为隐藏
                holder.expandButton.setVisibility(View.GONE);
            }
            // Shows "0" when replies is null or empty, since replyCount is only raised inside the
            // non-empty branch.
            holder.replyCount.setText(replyCount + "");

            // Opens the commenter's homepage with user_id turned into a string and the fixed
            // second argument 2.
            holder.avatar.setOnClickListener(view -> {
                //点击头像跳转
                RouteNavigator.openPersonalHomepage(liaoJieComments.get(position).getUser_id() + "", 2);
            });

        } else {

            //5
            GlideEngine.getInstance().loadImage(context, newsComments.get(position).getUser_img(), holder.avatar);

            // News branch, filled the same way from newsComments.
            holder.nickName.setText(newsComments.get(position).getUser_nickname());
            holder.contentText.setText(newsComments.get(position).getComment_detail());
            holder.likeCount.setText(newsComments.get(position).getComment_likes() + "");

            int likes;
            // Same like-state rule as the policy branch: 1 when like_id is present, 0 when it is
            // null.
            if (newsComments.get(position).getLike_id() == null) {
                likes = 0;
            } else {
                likes = 1;
            }
            holder.likeButton.setState(likes);
            // News like taps use the type string "17" instead of "20".
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReplyClick(newsComments.get(position).getComment_id(), "17");
                }
            });
            // Passes comment_id as both id and replyId with newsSelect true, which makes
            // showReplyDialog call replyAffairComment.
            holder.replyButton.setOnClickListener(view -> showReplyDialog(
                    newsComments.get(position).getComment_id(),
                    newsComments.get(position).getComment_id(),
                    true));

            // Same expand handling as the policy branch, but the reply adapter is filled through
            // setData.
            List replies = newsComments.get(position).getReplyList();
            int replyCount = 0;
            holder.replyRecycler.setVisibility(View.GONE);
            if (replies != null) {
                if (replies.size() > 0) {
                    holder.expandButton.setVisibility(View.VISIBLE);
                    holder.replyRecycler.setVisibility(View.GONE);
                    replyCount = replies.size();
                    holder.expandButton.setText("展开查看" + replies.size() + "条回复 ▽");
                    holder.expandButton.setOnClickListener(view -> {
                        replyAdapter = new CommentReplyAdapter(context);
                        holder.replyRecycler.setAdapter(replyAdapter);
                        replyAdapter.setData(replies);
                        holder.replyRecycler.setVisibility(View.VISIBLE);
                        holder.expandButton.setVisibility(View.GONE);
                        replyAdapter.setOnItemClickListener(clickListener);
                    });
                } else {
                    holder.expandButton.setVisibility(View.GONE);
                }
            } else {
                holder.expandButton.setVisibility(View.GONE);
            }
            holder.replyCount.setText(replyCount + "");

            // Same homepage navigation as the policy branch, using the news commenter's user_id.
            holder.avatar.setOnClickListener(view -> RouteNavigator.openPersonalHomepage(
                    newsComments.get(position).getUser_id() + "",
                    2));
        }
    }

    /**
     * Builds the input dialog and posts the typed content with AppConfig.userId; both ids are sent
     * as strings. onNext and onError are empty, so only onComplete has an effect.
     */
    public void showReplyDialog(int id, int replyId, boolean newsSelect) {
        try {
            CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    if (newsSelect) {
                        // newsSelect true chooses the affair endpoint; false chooses
                        // replyPolicyComment below.
                        NetworkApi.replyAffairComment((Activity) context, id + "", AppConfig.userId, content, replyId + "", new NetworkApi.ResultCallback<BaseBean>() {
                            @Override
                            public void onComplete() {
                                // Reloads the detail screen so the new reply appears; with any
                                // other host context nothing is refreshed.
                                if (context instanceof NewsDetailsAndPingLunActivity) {
                                    ((NewsDetailsAndPingLunActivity) context).loadDetail();
                                }
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {

                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                            }
                        });
                    } else {
                        // Policy endpoint, with the same arguments and the same completion
                        // handling as the affair branch.
                        NetworkApi.replyPolicyComment((Activity) context, id + "", AppConfig.userId, content, replyId + "", new NetworkApi.ResultCallback<BaseBean>() {
                            @Override
                            public void onComplete() {
                                if (context instanceof NewsDetailsAndPingLunActivity) {
                                    ((NewsDetailsAndPingLunActivity) context).loadDetail();
                                }
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {

                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                            }
                        });
                    }
                }
            });
            // Takes the fragment manager from a NewsDetailsAndPingLunActivity cast; with any other
            // context the cast throws, the catch swallows it, and no dialog is shown.
            dialog.show(((NewsDetailsAndPingLunActivity) context).getSupportFragmentManager(), "input");
        } catch (Exception e) {

        }
    }

    /**
     * onReplyClick receives the comment id and the type string chosen by the like handlers; the
     * same listener is also handed to reply adapters.
     */
    public interface OnCommentActionListener {
        void onReplyClick(int commentId, String type);

        void onClick(int position);
    }

    /**
     * Inner, non-static class, so its constructor can use the adapter's context for the reply
     * list's layout manager.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nickName;
        private TextView contentText;
        //点赞数
        private LikeImageView likeButton;
        private TextView likeCount;

        private TextView expandButton;
        private TextView replyButton;
        private TextView replyCount;
        private RecyclerView replyRecycler;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_icon);
            likeButton = itemView.findViewById(R.id.dianzan_imageView);

            nickName = itemView.findViewById(R.id.user_name);
            contentText = itemView.findViewById(R.id.content);
            likeCount = itemView.findViewById(R.id.dianZanNum);

            expandButton = itemView.findViewById(R.id.tv_expand);
            replyButton = itemView.findViewById(R.id.huifu);
            replyCount = itemView.findViewById(R.id.huifu_num);

            replyRecycler = itemView.findViewById(R.id.rv_replylist);

            // Each holder's reply list gets its layout manager once here; the adapter is attached
            // only on expand.
            replyRecycler.setHasFixedSize(true);
            replyRecycler.setLayoutManager(new LinearLayoutManager(context));

            // Starts hidden so a new row shows only the expand label until it is tapped.
            replyRecycler.setVisibility(View.GONE);
        }
    }
}
