/*
 * Shows topics in a RecyclerView, each as "#" followed by its name, with a hot marker on the first
 * five rows, and reports row taps by position to an optional listener.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.xiaoshipin.R;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MyViewHolder> {

    /**
     * Holds the caller's list as given; item count and binding read it directly, so changes to
     * that list show once the adapter is notified.
     */
    private final List<TopicBean.DataBean.DataListBean> topicStrList;
    private OnItemClickListener onItemClickListener;

    public TopicAdapter(List<TopicBean.DataBean.DataListBean> topicStrList) {
        this.topicStrList = topicStrList;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicAdapter.MyViewHolder holder, final int position) {
        TopicBean.DataBean.DataListBean dataListBean = topicStrList.get(position);
        holder.tv_topic.setText("#" + dataListBean.getTalk_name());
        // Positions 0 to 4 get the hot icon. Visibility is set in both branches because a recycled
        // holder may still show the icon from an earlier row.
        if (position < 5){
            holder.iv_topic_hot.setVisibility(View.VISIBLE);
        }
        else{
            holder.iv_topic_hot.setVisibility(View.GONE);
        }
        // The position is captured at bind time, so a tap reports the index the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return topicStrList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
         void OnItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_topic;
        ImageView iv_topic_hot;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_topic_hot = itemView.findViewById(R.id.iv_topic_hot);
            tv_topic = itemView.findViewById(R.id.tv_topic);
        }
    }
}
