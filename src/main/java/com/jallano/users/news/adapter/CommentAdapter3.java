/*
 * Shows a list of comments in a RecyclerView hosted by NewsDetailsFragment. Each row has an
 * avatar, name, text, like state and count, reply count and an expandable nested list of replies.
 * The caller supplies rows and a content type through setCommentData. That type string ("12", "13"
 * or "14") is kept in a field, and the bind code and click handlers read it later to pick which id
 * getter, like method code and reply API to use. Like clicks leave through one
 * CommentClickListener, which is also handed to each ReplyAdapter2 created on expand. Tapping the
 * reply area opens CommentInputDialog via sendComment, and a successful reply makes the host
 * reload its details.
 */
package com.jallano.users.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jallano.users.news.beans.LiaojiejiaxiangCommentListBean;
import com.jallano.users.news.details.NewsDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter3 extends RecyclerView.Adapter<CommentAdapter3.CommentViewHolder> {

    /**
     * Owned list, replaced as a whole by setCommentData; it starts empty, so no row binds before
     * data arrives.
     */
    private List<LiaojiejiaxiangCommentListBean> comments;
    private NewsDetailsFragment host;
    /**
     * Set by setCommentData and null until then, in which case none of the type branches below
     * match.
     */
    private String type;

    /**
     * Written on every bind from the bound row's type-specific id, and read by the reply-area
     * click handler when it runs.
     */
    private int selectedId = 0;

    public CommentAdapter3(NewsDetailsFragment host) {
        this.host = host;
        comments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * onLike is called on this without a null check, so it must be set before the user can tap a
     * like icon.
     */
    private CommentAdapter3.CommentClickListener clickListener;

    public void setOnItemClickListener(CommentAdapter3.CommentClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call. comments must not be null, since addAll throws on null.
     * notifyDataSetChanged rebinds every row because the whole set may differ.
     */
    public void setCommentData(String type, List<LiaojiejiaxiangCommentListBean> comments) {
        this.type = type;
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentAdapter3.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new CommentAdapter3.CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentAdapter3.CommentViewHolder holder, int position) {
        GlideEngine.getInstance().loadImage(host.getContext(), comments.get(position).getUser_img(), holder.userIcon);
        holder.userName.setText(comments.get(position).getUser_nickname());
        holder.content.setText(comments.get(position).getComment_detail());

        // Defaults to 0 when the like id is null or empty (TextUtils.isEmpty covers both). A
        // non-empty value must be a decimal integer string or parseInt throws
        // NumberFormatException: "5" gives 5, "" gives 0.
        int likeId = 0;
        if (!TextUtils.isEmpty(comments.get(position).getLike_id())) {
            likeId = Integer.parseInt(comments.get(position).getLike_id());
        }

        holder.likeImage.setState(likeId);
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps type to the like method code: "12" gives "37", "13" gives "39", "14" gives
                // "41"; any other type leaves the code empty.
                String methodCode = "";
                if ("12".equals(type)) {
                    methodCode = "37";
                } else if ("13".equals(type)) {
                    methodCode = "39";
                } else if ("14".equals(type)) {
                    methodCode = "41";
                }
                // The comment id is sent as a string together with the chosen code; what happens
                // next is up to the listener.
                clickListener.onLike("" + comments.get(position).getComment_id(), methodCode);
            }
        });

        int likes = comments.get(position).getComment_likes();

        holder.likeCount.setText("" + likes);

        // id of the commented item; the field depends on the content type
        if ("12".equals(type)) {
            selectedId = comments.get(position).getHometowns_id();
        } else if ("13".equals(type)) {
            selectedId = comments.get(position).getCultures_id();
        } else if ("14".equals(type)) {
            selectedId = comments.get(position).getHumanitys_id();
        }

        // At click time the handler passes whatever selectedId holds and this row's comment id as
        // the parent id.
        holder.replyLayout.setOnClickListener(v -> sendComment(selectedId, comments.get(position).getComment_id()));

        // Stays 0 when the row has no reply list or an empty one, so the counter then reads "0".
        int replyCount = 0;

        List<LiaojiejiaxiangCommentListBean.ReplyListBean> replyListBean = comments.get(position).getReplyList();
        // Every branch sets both visibilities because holders are recycled; without the reset, a
        // row could keep the expanded list or the button left by an earlier row.
        if (replyListBean != null) {
            if (replyListBean.size() > 0) {
                holder.expandButton.setVisibility(View.VISIBLE);
                holder.replyList.setVisibility(View.GONE);
                replyCount = replyListBean.size();
                // The label embeds the reply count, so three replies put 3 into the text.
                holder.expandButton.setText("展开查看" + replyListBean.size() + "条回复 ▽");
                holder.expandButton.setOnClickListener(v -> {
                    // A new ReplyAdapter2 is built on each expand tap and stored in replyAdapter,
                    // replacing the previous one. It gets this adapter's type and listener, so
                    // reply likes use reply-specific codes.
                    replyAdapter = new ReplyAdapter2(type, host.getContext());
                    holder.replyList.setAdapter(replyAdapter);
                    replyAdapter.setData(replyListBean);
                    holder.replyList.setVisibility(View.VISIBLE);
                    holder.expandButton.setVisibility(View.GONE);
                    replyAdapter.setOnItemClickListener(clickListener);
                });
            } else {
                holder.expandButton.setVisibility(View.GONE);
                holder.replyList.setVisibility(View.GONE);
            }
        } else {
            holder.expandButton.setVisibility(View.GONE);
            holder.replyList.setVisibility(View.GONE);
        }
        holder.replyCount.setText("" + replyCount);

        // Opens the commenter's personal homepage, passing the user id as a string and the fixed
        // code 2.
        holder.userIcon.setOnClickListener(v -> {
            RouteNavigator.openPersonalHomepage("" + comments.get(position).getUser_id(), 2);
        });

    }

    /**
     * Shows a CommentInputDialog. When text is sent, it posts through the reply API that matches
     * type, passing cominentId, the stored user id, the text, the fixed value "2" and parentId,
     * all as strings. Only onNext triggers host.loadDetails(); completion and errors do nothing. A
     * type outside "12" to "14" sends nothing, and any exception while building or showing the
     * dialog is caught and ignored.
     */
    public void sendComment(int cominentId, int parentId) {
        try {
            new CommentInputDialog(new CommentInputDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    // 发送评论
                    if ("12".equals(type)) {
                        NetworkApi.replyHometownComment(host.getActivity(), "" + cominentId, AppConfig.loadUserId(host.getActivity()), content,
                                "2", "" + parentId, new NetworkApi.ResultCallback<BaseBean>() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseBean t) {
                                        host.loadDetails();
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                    }
                                });
                    } else if ("13".equals(type)) {
                        NetworkApi.replyCultureComment(host.getActivity(), "" + cominentId, AppConfig.loadUserId(host.getActivity()), content,
                                "2", "" + parentId, new NetworkApi.ResultCallback<BaseBean>() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseBean t) {
                                        host.loadDetails();
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                    }
                                });
                    } else if ("14".equals(type)) {
                        NetworkApi.replyHumanityComment(host.getActivity(), "" + cominentId, AppConfig.loadUserId(host.getActivity()), content,
                                "2", "" + parentId, new NetworkApi.ResultCallback<BaseBean>() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseBean t) {
                                        host.loadDetails();
                                    }

                                    @Override
                                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                                    }
                                });
                    }
                }
            }).show(host.getFragmentManager(), "input");
        } catch (Exception ignored) {

        }
    }

    /**
     * The nested adapter created most recently; any row's expand tap replaces it.
     */
    private ReplyAdapter2 replyAdapter;

    /**
     * Inner rather than static so the constructor can reach host for the nested list's
     * LinearLayoutManager context.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView userIcon;
        private LikeImageView likeImage;
        private TextView userName;
        private TextView content;
        private TextView likeCount;
        private TextView expandButton;
        private TextView replyCount;
        private RecyclerView replyList;
        private RelativeLayout replyLayout;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            likeImage = itemView.findViewById(R.id.dianzan_imageView);
            userName = itemView.findViewById(R.id.user_name);
            content = itemView.findViewById(R.id.content);
            likeCount = itemView.findViewById(R.id.dianZanNum);
            expandButton = itemView.findViewById(R.id.tv_expand);
            replyLayout = itemView.findViewById(R.id.rel_huifu);
            replyCount = itemView.findViewById(R.id.huifu_num);
            replyList = itemView.findViewById(R.id.rv_replylist);
            replyList.setHasFixedSize(true);
            replyList.setLayoutManager(new LinearLayoutManager(host.getContext()));
            // The nested list starts hidden; onBindViewHolder shows it only after the expand tap.
            replyList.setVisibility(View.GONE);
        }
    }

    /**
     * Also used by ReplyAdapter2; both adapters call only onLike, with the id as a string and a
     * type-specific method code.
     */
    public interface CommentClickListener {
        void onClick(int commentId);

        void onLike(String commentId, String methodCode);
    }

}
