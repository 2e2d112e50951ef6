/*
 * Binds a list of comment maps into rows for SuiShouPaiDetailsPlayerActivity, each showing avatar,
 * nickname, text, like count, relative time and a collapsible list of replies drawn by a
 * ReplyAdapter. setData swaps in the list and redraws, and onBindViewHolder reads fixed map keys
 * on each bind and wires the row's buttons. A sent reply calls activity.loadData to refetch
 * everything. A successful like updates the row at once and writes the new count and like flag
 * back into the same map, so a later rebind shows the same state. ReplyAdapter calls
 * showReplyInput so that replies to replies use the same dialog.
 */
package com.jallano.users.news.adapter;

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
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.TimeFormatter;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.SuiShouPaiDetailsPlayerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

//评论适配器
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * Held by reference as passed to setData, not copied, and stays null until the first setData.
     */
    private List<Map> comments;
    private SuiShouPaiDetailsPlayerActivity activity;
    private ReplyAdapter replyAdapter;
    /**
     * Parses the "lrsj" timestamps; text in another pattern only logs a ParseException and leaves
     * the time view's text unchanged.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CommentAdapter(SuiShouPaiDetailsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Before setData has run, the list is null and the adapter shows no rows.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Replaces the whole list and rebinds every visible row, since no finer change is reported.
     */
    public void setData(List<Map> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Every key read below with toString must be present, or binding throws.
        Map comment = comments.get(position);

        // 设置头像
        GlideEngine.getInstance().loadImage(activity, comment.get("user_img").toString(), holder.avatar);

        // 设置用户名
        holder.userName.setText(comment.get("user_nickname").toString());

        // 设置文本
        holder.content.setText(comment.get("comment_detail").toString());

        // 设置点赞数与时间
        holder.likeCount.setText("" + new Double(comment.get("comment_likes").toString()).intValue());
        try {
            holder.time.setText(TimeFormatter.format(dateFormat.parse(comment.get("lrsj").toString()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 设置展开按钮
        holder.replyList.setVisibility(View.GONE);
        // A missing or empty replyList hides the expand button and no reply list is shown.
        if (comment.get("replyList") != null) {
            List list = (List) comment.get("replyList");
            if (list.size() > 0) {
                holder.expandButton.setVisibility(View.VISIBLE);
                holder.replyList.setVisibility(View.GONE);
                // For example, three replies give the label "展开查看3条回复 ▽".
                holder.expandButton.setText("展开查看" + list.size() + "条回复 ▽");
                // The reply adapter is built only on tap; expanding hides the button, and the list
                // stays open until the row is bound again.
                holder.expandButton.setOnClickListener(v -> {
                    // 展开回复
                    replyAdapter = new ReplyAdapter(activity, this);
                    holder.replyList.setAdapter(replyAdapter);
                    replyAdapter.setData(list);
                    holder.replyList.setVisibility(View.VISIBLE);
                    holder.expandButton.setVisibility(View.GONE);
                });
            } else {
                holder.expandButton.setVisibility(View.GONE);
            }
        } else {
            holder.expandButton.setVisibility(View.GONE);
        }

        // 设置回复按钮
        holder.replyButton.setOnClickListener(v -> {
            // 显示回复输入框
            showReplyInput(comment);
        });

        // 设置喜欢按钮
        holder.likeIcon.setOnClickListener(v -> {
            // 切换喜欢状态
            toggleLike(holder, comment);
        });

        // 初始化喜欢状态
        if (comment.get("like_id") != null) {
            // Any value under like_id counts as liked; holder.liked mirrors it so toggleLike knows
            // which way to flip.
            holder.likeIcon.setImageResource(R.mipmap.heart_r);
            holder.likeCount.setTextColor(Color.RED);
            holder.liked = true;
        } else {
            holder.likeIcon.setImageResource(R.mipmap.heart_g);
            holder.likeCount.setTextColor(Color.GRAY);
            holder.liked = false;
        }

        //打开个人主页
        holder.avatar.setOnClickListener(view -> RouteNavigator.openPersonalHomepage(comment.get("user_id").toString(), 1));
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching, so the row gets RecyclerView layout
        // params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_comment_new, viewGroup, false);
        return new CommentViewHolder(view);
    }

    /**
     * An inner class so its constructor can use the adapter's activity for the nested list's
     * layout manager.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private QMUIRadiusImageView avatar;
        private TextView userName;
        private TextView content;
        private TextView time;
        private RecyclerView replyList;
        private TextView expandButton;
        private TextView replyButton;
        private TextView likeCount;
        private ImageView likeIcon;
        private boolean liked;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_header);
            userName = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            replyList = itemView.findViewById(R.id.rv_replylist);
            replyList.setHasFixedSize(true);
            // The nested reply list gets its own vertical layout and starts hidden until the
            // expand button is tapped.
            replyList.setLayoutManager(new LinearLayoutManager(activity));
            replyList.setVisibility(View.GONE);
            expandButton = itemView.findViewById(R.id.tv_expand);
            replyButton = itemView.findViewById(R.id.tv_reply);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }

    // 显示回复输入框
    public void showReplyInput(Map data) {
        // Opens the input dialog and sends the typed text with the map's takes_id and comment_id,
        // so reply maps passed in from ReplyAdapter must carry both keys. The list is reloaded
        // only from onComplete; onNext and onError do nothing.
        new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String message) {
                //回复
                NetworkApi.replyTakeComment(activity, AppConfig.userId, data.get("takes_id").toString(), data.get("comment_id").toString(), message, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Refetches all data instead of patching the list, so the new reply
                        // appears after the reload.
                        activity.loadData();//重新拉取数据
                    }
                });
            }
        }).show(activity.getSupportFragmentManager(), "input");
    }

    // 切换喜欢状态
    public void toggleLike(CommentViewHolder holder, Map comment) {
        // 调用点赞接口
        NetworkApi.submitLike(activity, AppConfig.userId, comment.get("comment_id").toString(), "15", new NetworkApi.ResultCallback<BaseBean>() {
            // The new state is chosen from holder.liked when the response arrives, not when the
            // tap happened.
            @Override
            public void onNext(BaseBean baseBean) {
                if (!holder.liked) {
                    // 更改为喜欢状态
                    holder.likeIcon.setImageResource(R.mipmap.heart_r);
                    holder.likeCount.setTextColor(Color.RED);
                    // The count is worked from the displayed text, for example 12 becomes 13 on
                    // like and 12 becomes 11 on unlike.
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) + 1));
                } else {
                    // 更改为未喜欢状态
                    holder.likeIcon.setImageResource(R.mipmap.heart_g);
                    holder.likeCount.setTextColor(Color.GRAY);
                    holder.likeCount.setText(String.valueOf(Integer.parseInt(holder.likeCount.getText().toString()) - 1));
                }
                holder.liked = !holder.liked;
                // Writes the count and like flag back into the map so the next bind of this
                // comment matches what is shown.
                comment.put("comment_likes", holder.likeCount.getText().toString());
                if (holder.liked) {
                    // Boolean.TRUE only marks presence; onBindViewHolder checks like_id for null
                    // and nothing more.
                    comment.put("like_id", Boolean.TRUE);
                } else {
                    comment.remove("like_id");
                }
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
