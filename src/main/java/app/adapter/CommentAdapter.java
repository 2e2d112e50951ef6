/*
 * Shows a list of top-level comments, each row with avatar, nickname, text, like state and count,
 * and a collapsible nested list of replies. setData copies the given list into the adapter's own
 * list, and onBindViewHolder fills each recycled holder and wires its clicks. Like taps go to the
 * registered OnCommentClickListener. The same listener is handed to each ReplyAdapter created when
 * a row's replies are expanded. Tapping reply opens a CommentInputDialog whose send posts through
 * NetworkApi.replyUnusedComment and, on completion, asks the hosting ShouTouXianZhiDetailsActivity
 * to reload.
 */
package app.adapter;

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

import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.example.user.shop.beans.result.ShouTouXianZhiDetailsBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private Context context;
    /**
     * Owned list of comments; setData replaces its contents rather than the reference, so later
     * changes to the caller's list are not seen here.
     */
    private List<ShouTouXianZhiDetailsBean.CommentListBean> items;
    /**
     * Set through setOnItemClickListener; click handlers call it directly, so it must be set
     * before rows are tapped.
     */
    private OnCommentClickListener listener;
    /**
     * Holds the ReplyAdapter of the most recently expanded row only; each expand tap replaces it.
     */
    private ReplyAdapter replyAdapter;

    public CommentAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears, then copies, so an empty list leaves no rows; notifyDataSetChanged redraws every row
     * at once.
     */
    public void setData(List<ShouTouXianZhiDetailsBean.CommentListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new CommentViewHolder(view);
    }

    public void setOnItemClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        GlideEngine.getInstance().loadImage(context, items.get(position).getUser_img(), holder.avatarImage);
        holder.nameText.setText(items.get(position).getUser_nickname());
        holder.contentText.setText(items.get(position).getComment_detail());
        // The like count is shown as plain text, and like_id drives the icon's state through
        // LikeImageView.setState.
        int likeCount = items.get(position).getComment_likes();
        holder.likeCountText.setText(likeCount + "");
        holder.likeView.setState(items.get(position).getLike_id());
        // Tapping the like icon reports this comment's id with type "24" through onReplyClick; the
        // handler captures the bind-time position and reads the item at that index.
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReplyClick(items.get(position).getComment_id(), "24");
            }
        });
        // Opens the input dialog with this comment's unused_id as the target id and its comment_id
        // as the second value sent.
        holder.replyText.setOnClickListener(view -> {
            showReplyDialog(items.get(position).getUnused_id(), items.get(position).getComment_id());
        });
        int replyCount = 0;
        List<ShouTouXianZhiDetailsBean.CommentListBean.ReplyListBean> list = items.get(position).getReplyList();
        // Holders are recycled, so the nested list is hidden again on every bind; otherwise a row
        // expanded earlier would show another comment's replies.
        holder.replyList.setVisibility(View.GONE);
        // Null and empty reply lists both hide the expand label and leave the count at 0; with 3
        // replies the label shows 3 and the count text shows "3".
        if (list != null) {
            if (list.size() > 0) {
                holder.expandText.setVisibility(View.VISIBLE);
                holder.replyList.setVisibility(View.GONE);
                replyCount = list.size();
                holder.expandText.setText("展开查看" + list.size() + "条回复 ▽");
                // replies are only loaded into the nested list once the user expands them
                holder.expandText.setOnClickListener(view -> {
                    // A fresh ReplyAdapter is built on each tap and shares this adapter's
                    // listener, so like taps on replies reach the same handler.
                    replyAdapter = new ReplyAdapter(context);
                    holder.replyList.setAdapter(replyAdapter);
                    replyAdapter.setData(list);
                    holder.replyList.setVisibility(View.VISIBLE);
                    holder.expandText.setVisibility(View.GONE);
                    replyAdapter.setOnItemClickListener(listener);
                });
            } else {
                holder.expandText.setVisibility(View.GONE);
            }
        } else {
            holder.expandText.setVisibility(View.GONE);
        }

        holder.replyCountText.setText(replyCount + "");
    }

    /**
     * Inner, not static, so it can use the adapter's context for the nested list's
     * LinearLayoutManager.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private TextView nameText;
        private TextView contentText;
        private TextView expandText;
        private TextView likeCountText;
        private TextView replyText;
        private TextView replyCountText;
        private RecyclerView replyList;

        private LikeImageView likeView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.user_icon);
            likeView = itemView.findViewById(R.id.dianzan_imageView);
            nameText = itemView.findViewById(R.id.user_name);
            contentText = itemView.findViewById(R.id.content);
            likeCountText = itemView.findViewById(R.id.dianZanNum);
            expandText = itemView.findViewById(R.id.tv_expand);
            replyText = itemView.findViewById(R.id.huifu);
            replyCountText = itemView.findViewById(R.id.huifu_num);
            replyList = itemView.findViewById(R.id.rv_replylist);
            replyList.setHasFixedSize(true);
            replyList.setLayoutManager(new LinearLayoutManager(context));
            // The nested list starts hidden and is shown only after the expand tap in
            // onBindViewHolder.
            replyList.setVisibility(View.GONE);
        }
    }

    /**
     * onReplyClick receives an item id and a type string: "24" from comment rows here and "25"
     * from reply rows in ReplyAdapter.
     */
    public interface OnCommentClickListener {

        void onClick(int id);

        void onReplyClick(int id, String type);
    }

    /**
     * The second parameter is sent as a string along with the id, AppConfig.userId and the typed
     * text. The context must be a ShouTouXianZhiDetailsActivity: otherwise the cast throws, the
     * catch swallows it and no dialog appears.
     */
    public void showReplyDialog(int id, int position) {
        try {
            CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    NetworkApi.replyUnusedComment((Activity) context, id + "", AppConfig.userId, content, position + "", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onComplete() {
                            // Only onComplete acts, reloading the host activity so the new reply
                            // appears.
                            if (context instanceof ShouTouXianZhiDetailsActivity) {
                                ((ShouTouXianZhiDetailsActivity) context).reload();
                            }
                        }

                        @Override
                        public void onNext(@NonNull BaseBean result) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });

                }
            });
            dialog.show(((ShouTouXianZhiDetailsActivity) context).getSupportFragmentManager(), "input");
        } catch (Exception ignored) {

        }

    }
}
