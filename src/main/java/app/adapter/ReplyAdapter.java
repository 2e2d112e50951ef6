/*
 * Shows the replies under one comment as a nested list, which CommentAdapter creates and fills
 * when a row is expanded. Rows use the same layout as comments, and the holder constructor hides
 * the parts only comments use. Binding fills the avatar, nickname, reply text, like count and like
 * state. Like taps go to the listener passed in from CommentAdapter. A reply dialog posts through
 * NetworkApi.replyAffairComment and, when done, asks a hosting NewsDetailsAndPingLunActivity to
 * reload its detail.
 */
package app.adapter;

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

import com.example.user.shop.beans.result.ShouTouXianZhiDetailsBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {
    private Context context;
    /**
     * Owned list; setData copies the given replies into it, so the caller's list is not shared.
     */
    private List<ShouTouXianZhiDetailsBean.CommentListBean.ReplyListBean> items;
    /**
     * Shared with the parent CommentAdapter through setOnItemClickListener; the like handler calls
     * it directly, so it must be set before replies are tapped.
     */
    private CommentAdapter.OnCommentClickListener listener;

    public ReplyAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows at once; an empty list leaves the nested list empty.
     */
    public void setData(List<ShouTouXianZhiDetailsBean.CommentListBean.ReplyListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as comment rows; the ReplyViewHolder constructor hides the comment-only
        // parts.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscommentlist1, parent, false);
        return new ReplyViewHolder(view);
    }

    public void setOnItemClickListener(CommentAdapter.OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        GlideEngine.getInstance().loadImage(context, items.get(position).getUser_img(), holder.avatarImage);
        holder.nameText.setText(items.get(position).getUser_nickname());
        holder.contentText.setText(items.get(position).getReply_content());
        int likeCount = items.get(position).getReply_likes();
        holder.likeCountText.setText(likeCount + "");
        holder.likeView.setState(items.get(position).getLike_id());
        // Like taps report the reply's own reply_id with type "25", where comment rows send "24".
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReplyClick(items.get(position).getReply_id(), "25");
            }
        });
        // Both the target id and the second value come from the reply's comment_id.
        holder.replyText.setOnClickListener(view -> {
            showReplyDialog(items.get(position).getComment_id(), items.get(position).getComment_id());
        });
    }

    /**
     * Looks up every view of the shared layout so the comment-only ones are hidden once, when the
     * holder is created, rather than on each bind.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private TextView nameText;
        private TextView contentText;
        private TextView expandText;
        private TextView likeCountText;
        private TextView replyText;
        private TextView replyCountText;
        private RecyclerView replyList;
        private View divider;
        private RelativeLayout rootLayout;
        private RelativeLayout replyLayout;

        private LikeImageView likeView;

        public ReplyViewHolder(@NonNull View itemView) {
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
            divider = itemView.findViewById(R.id.view_divider);
            rootLayout = itemView.findViewById(R.id.rel_root);
            replyLayout = itemView.findViewById(R.id.rel_huifu);
            // reply rows reuse the comment layout but hide its nested reply controls
            divider.setVisibility(View.GONE);
            // setPadding takes pixels, so these are raw pixel values with no bottom padding.
            rootLayout.setPadding(16, 15, 16, 0);
            expandText.setVisibility(View.GONE);
            replyList.setVisibility(View.GONE);
            replyText.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as CommentAdapter.showReplyDialog with another endpoint and host. The context must
     * be a NewsDetailsAndPingLunActivity; otherwise the casts throw, the catch swallows the
     * exception and no dialog is shown.
     */
    public void showReplyDialog(int id, int position) {
        try {
            CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
                @Override
                public void onSend(String content) {
                    NetworkApi.replyAffairComment((Activity) context, id + "", AppConfig.userId, content, position + "", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onComplete() {
                            // Only onComplete acts, reloading the detail screen so the new reply
                            // appears.
                            if (context instanceof NewsDetailsAndPingLunActivity) {
                                ((NewsDetailsAndPingLunActivity) context).loadDetail();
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
            dialog.show(((NewsDetailsAndPingLunActivity) context).getSupportFragmentManager(), "input");
        } catch (Exception ignored) {

        }

    }
}
