/*
 * Lists up to two JobItem results, using the same item_search_sbs row layout and the same fields
 * as the goods and affair adapters: name, nickname, logo and user image. The list reference is
 * kept and read again on each count and bind. Taps report the bound position through the
 * CategoryAdapter.CategoryItemClickListener that has been set, if there is one.
 */
package com.jallano.users.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.util.ResourceUtils;

import java.util.List;
import com.jallano.users.model.bean.search.SearchResponse;

public class JobSearchAdapter extends RecyclerView.Adapter<JobSearchAdapter.JobViewHolder> {

    /**
     * Must be non-null, since getItemCount calls size() on it; the fragment only passes lists that
     * have entries.
     */
    private final List<SearchResponse.SearchResultData.JobItem> jobs;
    private CategoryAdapter.CategoryItemClickListener listener;

    public JobSearchAdapter(List<SearchResponse.SearchResultData.JobItem>jobs){
        this.jobs = jobs;
    }
    @Override
    public int getItemCount() {
        // No more than two rows ever show: 3 jobs give 2 rows, 1 job gives 1 row, and 0 jobs give
        // none.
        if (jobs.size()>2){
            return 2;
        }else {
            return jobs.size();
        }
    }

    public void setOnItemClickListener(CategoryAdapter.CategoryItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, final int position) {
        SearchResponse.SearchResultData.JobItem job = jobs.get(position);
        holder.titleText.setText(job.getAffairs_name());
        holder.userNameText.setText(job.getUser_nickname());
        // Glide shows the default mipmap while each image loads and keeps it if loading fails.
        Glide.with(ResourceUtils.getContext()).load(job.getAffairs_logo()).placeholder(R.mipmap.icon_default_chang).error(R.mipmap.icon_default_chang).into(holder.thingsImage);
        Glide.with(ResourceUtils.getContext()).load(job.getUser_img()).placeholder(R.mipmap.icon_default_chang).error(R.mipmap.icon_default_chang).into(holder.userAvatar);

        // This is rebuilt on each bind, so the position reported is the one from this holder's
        // latest binding.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A tap made before a listener is registered is dropped.
                if(listener!= null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_sbs, parent, false);
        JobViewHolder holder = new JobViewHolder(view);
        return holder;
    }

    class JobViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        QMUIRadiusImageView userAvatar;
        TextView userNameText;
        TextView discussNumText;
        QMUIRadiusImageView thingsImage;

        public JobViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            userAvatar = itemView.findViewById(R.id.civ_user_pic);
            userNameText = itemView.findViewById(R.id.tv_userName);
            discussNumText = itemView.findViewById(R.id.tv_discuss_num);
            thingsImage = itemView.findViewById(R.id.qiv_things_pic);
        }
    }

    public interface JobItemClickListener{
        void onItemClick(int position);
    }
}
