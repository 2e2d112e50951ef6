/*
 * Shows ScreenInfoBean entries as single text rows, inflated from the time-select popup item
 * layout, each showing the entry's content. The list starts empty, and setData replaces it with
 * the caller's list and redraws every row. Rows get no click handling in this class.
 */
package com.jallano.users.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.R;
import com.jallano.users.common.bean.ScreenInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectAdapter extends RecyclerView.Adapter<TimeSelectAdapter.TimeHolder> {

    private List<ScreenInfoBean> items;
    private Context context;

    public TimeSelectAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets the RecyclerView ask for the item count before setData
        // without any null check.
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        holder.textView.setText(items.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<ScreenInfoBean> datas) {
        // The caller's list is kept by reference, not copied. Later changes the caller makes to it
        // appear only after another notify call.
        items = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_time,parent,false);
        return new TimeHolder(view);
    }

    class TimeHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TimeHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_popup_select_time);
        }
    }
}
