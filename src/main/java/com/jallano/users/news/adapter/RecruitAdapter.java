/*
 * Shows flexible-recruitment postings as rows with a title, a monthly wage and content text.
 * setData replaces the list, while appendData adds items after the existing ones. A row tap
 * reports that posting's recruit id to the OnRecruitClickListener.
 */
package com.jallano.users.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.news.R;
import com.jallano.users.news.beans.ZhaoPinItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 灵活招聘适配器
 */
public class RecruitAdapter extends RecyclerView.Adapter<RecruitAdapter.RecruitViewHolder> {

    private Context context;
    private List<ZhaoPinItemBean.RecruitListBean> recruits;

    public RecruitAdapter(Context context) {
        this.context = context;
        recruits = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return recruits.size();
    }

    /**
     * Replaces the whole list, so it suits a first load or a refresh; a null list throws from
     * addAll.
     */
    public void setData(List<ZhaoPinItemBean.RecruitListBean> recruitList) {
        recruits.clear();
        recruits.addAll(recruitList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing rows and adds the new items after them; notifyDataSetChanged still
     * rebinds every row, not only the added ones.
     */
    public void appendData(List<ZhaoPinItemBean.RecruitListBean> recruitList) {
        recruits.addAll(recruitList);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecruitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linghuozhaopin, parent, false);
        return new RecruitViewHolder(view);
    }

    /**
     * Binds the title, the wage with "/月" appended (a value of 5000 shows as "5000/月") and the
     * content, and sets the row's click.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecruitViewHolder holder, int position) {
        //点击监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped row's recruit_id, not its position.
                listener.onClick(recruits.get(position).getRecruit_id());
            }
        });
        //招聘标题
        holder.titleText.setText(recruits.get(position).getRecruit_name());
        //工资
        holder.moneyText.setText(recruits.get(position).getRecruit_wages() + "/月");
        //内容
        holder.contentText.setText(recruits.get(position).getRecruit_content());
    }

    private OnRecruitClickListener listener;

    public void setOnItemClickListener(OnRecruitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives only the recruit id of the tapped row.
     */
    public interface OnRecruitClickListener {
        void onClick(int recruitId);
    }

    class RecruitViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView moneyText;
        private TextView contentText;

        public RecruitViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content);
            titleText = itemView.findViewById(R.id.title);
            moneyText = itemView.findViewById(R.id.money);
        }
    }
}
