/*
 * Shows the comment list of a flexible-recruitment detail screen, each row holding an avatar,
 * nickname, text, like state and count, reply count and a collapsed reply list. setData replaces
 * the whole list, and onBindViewHolder fills a row and wires its clicks. Taps go to the
 * CommentActionListener set through setOnItemClickListener, to the reply dialog, or to the user's
 * homepage. The reply dialog posts through NetworkApi and, once the request completes, asks the
 * hosting LingHuoZhaoPinDetailsActivity to reload its data.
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

import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.beans.LingHuoZhaoPinDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 灵活招聘对应评论适配器
 */
public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentViewHolder> {

    private Context context;
    private List<LingHuoZhaoPinDetailsBean.CommentListBean> comments;

    public CommentAdapter2(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list,
     * then redraws every row; passing null makes addAll throw NullPointerException.
     */
    public void setData(List<LingHuoZhaoPinDetailsBean.CommentListBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Holds the reply adapter built by the latest expand click in any row, and is replaced on each
     * expand.
     */
    private ZhaoPinReplyAdapter replyAdapter;

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter2.CommentViewHolder holder, int position) {
        //加载用户头像
        GlideEngine.getInstance().loadImage(context, comments.get(position).getUser_img(), holder.userIcon);
        holder.userNameText.setText(comments.get(position).getUser_nickname());
        holder.contentText.setText(comments.get(position).getComment_detail());

        //点赞数量
        int likes = comments.get(position).getComment_likes();
        // Appending an empty string turns the int count into text, since setText with a bare int
        // would be read as a string resource id.
        holder.likeCountText.setText(likes + "");

        holder.likeView.setState(comments.get(position).getLike_id());

        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the like icon toggles nothing here; it reports the comment id with the
                // fixed category "26" to the listener's onReply.
                listener.onReply(comments.get(position).getComment_id(), "26");
            }
        });

        //回复
        holder.replyText.setOnClickListener(v -> {
            showReplyDialog(comments.get(position).getRecruit_id(), comments.get(position).getComment_id());
        });
        //回复数量
        int replyCount = 0;
        List replyList = comments.get(position).getReplyList();
        // Reset to hidden on every bind because holders are recycled, so an expanded list from an
        // earlier row is not carried into this one.
        holder.replyRecyclerView.setVisibility(View.GONE);
        if (replyList != null) {
            if (replyList.size() > 0) {
                //显示展开收起
                holder.expandText.setVisibility(View.VISIBLE);
                holder.replyRecyclerView.setVisibility(View.GONE);
                replyCount = replyList.size();
                // For example, three replies show "展开查看3条回复 ▽"; the nested list is only built when
                // this text is tapped.
                holder.expandText.setText("展开查看" + replyList.size() + "条回复 ▽");

                holder.expandText.setOnClickListener(v -> {
                    //绑定回复数据
                    replyAdapter = new ZhaoPinReplyAdapter(context);
                    holder.replyRecyclerView.setAdapter(replyAdapter);
                    replyAdapter.setData(replyList);
                    holder.replyRecyclerView.setVisibility(View.VISIBLE);
                    holder.expandText.setVisibility(View.GONE);
                    replyAdapter.setOnItemClickListener(listener);
                });

            } else {
                holder.expandText.setVisibility(View.GONE);
            }
        } else {
            holder.expandText.setVisibility(View.GONE);
        }

        // Stays 0 when the reply list is null or empty.
        holder.replyCountText.setText(replyCount + "");

        //打开用户主页
        holder.userIcon.setOnClickListener(v -> {
            // The user id becomes a string by concatenation, and 4 is passed to the homepage route
            // as given.
            RouteNavigator.openPersonalHomepage("" + comments.get(position).getUser_id(), 4);
        });
    }

    @NonNull
    @Override
    public CommentAdapter2.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new CommentAdapter2.CommentViewHolder(view);
    }

    /**
     * 弹出回复对话框
     */
    public void showReplyDialog(int recruitId, int commentId) {
        // Any exception while building or showing the dialog, including the cast failing when
        // context is not a LingHuoZhaoPinDetailsActivity, is caught and dropped, so no dialog
        // appears.
        try {
            CommentInputDialog commentInputDialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {

                @Override
                public void onSend(String content) {
                    // Sends the typed text as a reply to commentId under recruitId, with both ids
                    // converted to strings and the poster taken from AppConfig.userId.
                    NetworkApi.replyRecruitComment((Activity) context, recruitId + "", AppConfig.userId, content, commentId + "", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onComplete() {
                            // After the request finishes, the host activity reloads its data,
                            // which is how the new reply becomes visible.
                            if (context instanceof LingHuoZhaoPinDetailsActivity) {
                                ((LingHuoZhaoPinDetailsActivity) context).loadData();
                            }
                        }

                        @Override
                        public void onNext(BaseBean modelMap) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                }
            });
            commentInputDialog.show(((LingHuoZhaoPinDetailsActivity) context).getSupportFragmentManager(), "input");
        } catch (Exception e) {

        }

    }

    public void setOnItemClickListener(CommentAdapter2.CommentActionListener listener) {
        this.listener = listener;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView userIcon;
        private TextView userNameText;
        private TextView contentText;
        private TextView likeCountText;
        private TextView replyText;
        private TextView expandText;
        private TextView replyCountText;
        private RecyclerView replyRecyclerView;
        private LikeImageView likeView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            likeView = itemView.findViewById(R.id.dianzan_imageView);
            userNameText = itemView.findViewById(R.id.user_name);
            contentText = itemView.findViewById(R.id.content);
            likeCountText = itemView.findViewById(R.id.dianZanNum);
            expandText = itemView.findViewById(R.id.tv_expand);
            replyText = itemView.findViewById(R.id.huifu);
            replyCountText = itemView.findViewById(R.id.huifu_num);
            replyRecyclerView = itemView.findViewById(R.id.rv_replylist);
            //回复列表默认隐藏
            replyRecyclerView.setHasFixedSize(true);
            // Uses the outer adapter's context, so each row's nested reply list gets its own
            // vertical LinearLayoutManager.
            replyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            replyRecyclerView.setVisibility(View.GONE);
        }
    }

    private CommentActionListener listener;

    /**
     * Callbacks raised by these rows and by the nested reply adapters; onReply carries a comment
     * id and a category string.
     */
    public interface CommentActionListener {
        void onReply(int commentId, String category);

        void onClick(int userId);

    }

}
