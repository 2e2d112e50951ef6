/*
 * Lists either culture entries (NewsXianBean) or humanity entries (NewsXiangBean) in one
 * title-and-content row, with dataType choosing which list is read: "13" reads xianList and
 * anything else reads xiangList. replaceXian and appendXian set "13", replaceXiang sets "14", and
 * appendXiang leaves dataType as it is, so counting, binding and clicks all follow the last mode
 * that was set. A row tap hands the position, the entry's id as a string and its name to
 * OnCultureItemClickListener.
 */
package com.jallano.users.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.news.R;
import com.jallano.users.news.beans.NewsXianBean;
import com.jallano.users.news.beans.NewsXiangBean;

import java.util.ArrayList;
import java.util.List;

public class CultureHumanityAdapter extends RecyclerView.Adapter<CultureHumanityAdapter.ContentViewHolder> {

    private Context context;
    /**
     * Starts empty, so until a Xian method is called the adapter counts and binds xiangList.
     */
    private String dataType = "";
    private List<NewsXianBean> xianList;
    private List<NewsXiangBean> xiangList;

    /**
     * Called without a null check when a row is tapped, so it must be set before rows are
     * clickable.
     */
    private OnCultureItemClickListener clickListener;

    public CultureHumanityAdapter(Context context) {
        this.context = context;

        xianList = new ArrayList<>();
        xiangList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if ("13".equals(dataType)) {
            return xianList.size();
        } else {
            return xiangList.size();
        }
    }

    public void setOnItemClickListener(OnCultureItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Adds to the existing culture entries, for example the next page, and switches the mode to
     * "13".
     */
    public void appendXian(List<NewsXianBean> list) {
        dataType = "13";
        xianList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds to the humanity list without touching dataType; the new rows show only while the mode
     * is not "13".
     */
    public void appendXiang(List<NewsXiangBean> list) {
        xiangList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so the list holds exactly the given entries.
     */
    public void replaceXian(List<NewsXianBean> list) {
        dataType = "13";
        xianList.clear();
        xianList.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceXiang(List<NewsXiangBean> list) {
        dataType = "14";
        xiangList.clear();
        xiangList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CultureHumanityAdapter.ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both entry types share this layout and holder, with only the text sources differing.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new CultureHumanityAdapter.ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CultureHumanityAdapter.ContentViewHolder holder, int position) {

        if ("13".equals(dataType)) {
            holder.titleView.setText(xianList.get(position).getCultures_name());
            holder.contentView.setText(xianList.get(position).getCultures_content());
        } else {
            holder.titleView.setText(xiangList.get(position).getHumanitys_name());
            holder.contentView.setText(xiangList.get(position).getHumanitys_content());
        }

        // dataType is read when the tap happens rather than at bind time, so the reported id comes
        // from the list of the current mode.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("13".equals(dataType)) {
                    clickListener.onItemClick(position, String.valueOf(xianList.get(position).getCultures_id()),
                            xianList.get(position).getCultures_name());
                } else {
                    clickListener.onItemClick(position, String.valueOf(xiangList.get(position).getHumanitys_id()),
                            xiangList.get(position).getHumanitys_name());
                }
            }
        });

    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
        }

    }

    /**
     * id is the entry's numeric id turned into a string with String.valueOf.
     */
    public interface OnCultureItemClickListener {
        void onItemClick(int pos, String id, String name);
    }
}
