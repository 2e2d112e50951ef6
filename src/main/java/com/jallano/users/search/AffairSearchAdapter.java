/*
 * Shows at most the first two AffairItem search results as rows of the item_search_sbs layout,
 * each with the item's name, the user's nickname, a logo and a user image. The list is kept by
 * reference and read on every count and bind. A tap on a row is passed on, as the row's bound
 * position, to the CategoryAdapter.CategoryItemClickListener given through setOnItemClickListener,
 * if one is set.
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

public class AffairSearchAdapter extends RecyclerView.Adapter<AffairSearchAdapter.AffairViewHolder> {

    /**
     * size() is called on this list without a null check; the fragment only builds the adapter
     * with a non-empty list.
     */
    private final List<SearchResponse.SearchResultData.AffairItem> affairs;
    private CategoryAdapter.CategoryItemClickListener listener;

    public AffairSearchAdapter(List<SearchResponse.SearchResultData.AffairItem>affairs){
        this.affairs = affairs;
    }
    @Override
    public int getItemCount() {
        // Caps the row count at two: 5 items give 2 rows, 1 item gives 1 row, and an empty list
        // gives none. Items past index 1 are never bound.
        if (affairs.size()>2){
            return 2;
        }else {
            return affairs.size();
        }
    }

    public void setOnItemClickListener(CategoryAdapter.CategoryItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AffairViewHolder holder, final int position) {
        SearchResponse.SearchResultData.AffairItem affair = affairs.get(position);
        holder.titleText.setText(affair.getAffairs_name());
        holder.userNameText.setText(affair.getUser_nickname());
        // Both images use the same default mipmap while loading and when loading fails. Glide is
        // tied to the ResourceUtils context, not to the row's view.
        Glide.with(ResourceUtils.getContext()).load(affair.getAffairs_logo()).placeholder(R.mipmap.icon_default_chang).error(R.mipmap.icon_default_chang).into(holder.thingsImage);
        Glide.with(ResourceUtils.getContext()).load(affair.getUser_img()).placeholder(R.mipmap.icon_default_chang).error(R.mipmap.icon_default_chang).into(holder.userAvatar);

        // Each bind replaces the listener from the holder's earlier binding, so a recycled row
        // reports the position it was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Taps that come before a listener is set are ignored.
                if(listener!= null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public AffairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_sbs, parent, false);
        AffairViewHolder holder = new AffairViewHolder(view);
        return holder;
    }

    class AffairViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        QMUIRadiusImageView userAvatar;
        TextView userNameText;
        TextView discussNumText;
        QMUIRadiusImageView thingsImage;

        public AffairViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            userAvatar = itemView.findViewById(R.id.civ_user_pic);
            userNameText = itemView.findViewById(R.id.tv_userName);
            discussNumText = itemView.findViewById(R.id.tv_discuss_num);
            thingsImage = itemView.findViewById(R.id.qiv_things_pic);
        }
    }

    public interface AffairItemClickListener{
        void onItemClick(int position);
    }
}
