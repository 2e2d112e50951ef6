/*
 * Lists notices from a MessageBean response, with one item_message row for each NoticeListBean
 * showing its notice content and its Lrzh value, and signals taps through OnMessageClickListener.
 * onCreateViewHolder inflates the row and caches its two TextViews in MessageViewHolder, and
 * onBindViewHolder fills them and attaches the tap handler.
 */
package com.jallano.users.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.Bean.MessageBean;
import com.jallano.users.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private List<MessageBean.DataBean.NoticeListBean> messages;
    private OnMessageClickListener clickListener;

    public MessageAdapter(List<MessageBean.DataBean.NoticeListBean> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The callback carries no position or item, so the call alone does not tell a listener which
     * notice was tapped.
     */
    public interface OnMessageClickListener {
        public void onClick();
    }

    public void setOnItemClickListener(OnMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, final int i) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before rows can be tapped.
                clickListener.onClick();
            }
        });
        // A null content or Lrzh value leaves the TextView empty, because TextView.setText treats
        // null as empty text.
        holder.contentText.setText(messages.get(i).getNotice_content());
        holder.authorText.setText(messages.get(i).getLrzh());
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder{
        private TextView contentText;
        private TextView authorText;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);

            this.contentText = (TextView) itemView.findViewById(R.id.textView_content);
            this.authorText = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }
}
