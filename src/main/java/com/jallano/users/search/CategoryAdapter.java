/*
 * Feeds a RecyclerView with search results, showing for each entry a title, a user nickname and
 * two images loaded through Glide into rounded image views. The caller passes the result list to
 * the constructor and may register a click listener. onCreateViewHolder inflates the row layout,
 * and the holder looks up its child views once. onBindViewHolder fills those views and forwards
 * taps to the listener by position.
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

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Stored exactly as passed in and read directly by getItemCount and onBindViewHolder, so the
     * list must not be null.
     */
    private final List<SearchResponse.SearchResultData.NewsItem> categories;

    // At most two entries are shown in the search preview
    @Override
    public int getItemCount() {
        // For example, five results give 2 rows, one result gives 1 and an empty list gives 0.
        return categories.size() > 2 ? 2 : categories.size();
    }

    /**
     * Optional and null until setOnItemClickListener is called; taps are ignored while it is null.
     * ShopAdapter reuses this interface type for its own listener.
     */
    private CategoryItemClickListener listener;

    public void setOnItemClickListener(CategoryItemClickListener listener) {
        this.listener = listener;
    }


    public CategoryAdapter(List<SearchResponse.SearchResultData.NewsItem> categories) {
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        SearchResponse.SearchResultData.NewsItem category = categories.get(position);
        holder.title.setText(category.getAffairs_name());
        holder.userName.setText(category.getUser_nickname());
        // Both images use the same default drawable as a placeholder while loading and as the
        // error image when the load fails.
        Glide.with(ResourceUtils.getContext())
                .load(category.getAffairs_logo())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.thingsPic);
        Glide.with(ResourceUtils.getContext())
                .load(category.getUser_img())
                .placeholder(R.mipmap.icon_default_chang)
                .error(R.mipmap.icon_default_chang)
                .into(holder.userPic);

        // A new listener is set on every bind, replacing the one left by the row's previous data,
        // and it reports the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_sbs, parent, false);
        return new CategoryViewHolder(view);
    }

    public interface CategoryItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's child views once per inflated view, so binding does not repeat
     * findViewById.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        QMUIRadiusImageView userPic;
        TextView userName;
        TextView discussNum;
        QMUIRadiusImageView thingsPic;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            userPic = itemView.findViewById(R.id.civ_user_pic);
            userName = itemView.findViewById(R.id.tv_userName);
            discussNum = itemView.findViewById(R.id.tv_discuss_num);
            thingsPic = itemView.findViewById(R.id.qiv_things_pic);
        }
    }
}
