/*
 * Inflates item_around_things rows for a RecyclerView and forwards row taps to an
 * OnItemClickListener by position. The row count is fixed, and onBindViewHolder reads nothing from
 * dataList, so each row shows only what its layout holds.
 */
package com.jallano.users.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.R;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.JallaNoShiBean;

import java.util.List;

public class JallaNoShiAdapter extends RecyclerView.Adapter<JallaNoShiAdapter.JallaNoShiViewHolder> {
    List<JallaNoShiBean.DataBean> dataList;
    private OnItemClickListener onItemClickListener;
    public JallaNoShiAdapter(List<JallaNoShiBean.DataBean> dataList) {
        this.dataList = dataList;
    }
    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int Position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final JallaNoShiViewHolder holder, final int position) {
        //添加点击事件

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This call has no null check, so a tap before setOnItemClickListener throws a
                // NullPointerException.
                onItemClickListener.OnItemClick(position);

            }
        });
    }

    @NonNull
    @Override
    public JallaNoShiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.item_around_things, parent, false);
        return new JallaNoShiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns two whatever dataList holds, so the list is never empty.
        return 2;
    }

    class JallaNoShiViewHolder extends RecyclerView.ViewHolder {
        public JallaNoShiViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
