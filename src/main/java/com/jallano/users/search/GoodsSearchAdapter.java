/*
 * Shows at most two GoodsItem results in the shared item_search_sbs row layout, filling in the
 * same fields as the other text-list search adapters: name, user nickname, logo and user image. It
 * keeps the caller's list by reference. A row tap hands the bound position to a
 * CategoryAdapter.CategoryItemClickListener, but only after one has been set with
 * setOnItemClickListener.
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

public class GoodsSearchAdapter extends RecyclerView.Adapter<GoodsSearchAdapter.GoodsViewHolder> {

    /**
     * The fragment passes only a non-null list with at least one entry, because size() runs on it
     * directly.
     */
    private final List<SearchResponse.SearchResultData.GoodsItem> goods;
    private CategoryAdapter.CategoryItemClickListener listener;

    public GoodsSearchAdapter(List<SearchResponse.SearchResultData.GoodsItem>  goods){
        this.goods = goods;
    }
    @Override
    public int getItemCount() {
        // Only indices 0 and 1 can be bound: a list of 4 shows 2 rows, a list of 2 shows both, and
        // an empty list shows nothing.
        if (goods.size()>2){
            return 2;
        }else {
            return goods.size();
        }
    }

    public void setOnItemClickListener(CategoryAdapter.CategoryItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, final int position) {
        SearchResponse.SearchResultData.GoodsItem  good = goods.get(position);
        holder.titleText.setText(good.getAffairs_name());
        holder.userNameText.setText(good.getUser_nickname());
        // If the logo or user image is missing or fails to load, the default mipmap is shown, and
        // it is also shown while the image loads.
        Glide.with(ResourceUtils.getContext()).load(good.getAffairs_logo()).placeholder(R.mipmap.icon_default_chang).error(R.mipmap.icon_default_chang).into(holder.thingsImage);
        Glide.with(ResourceUtils.getContext()).load(good.getUser_img()).placeholder(R.mipmap.icon_default_chang).error(R.mipmap.icon_default_chang).into(holder.userAvatar);

        // The bind-time position is captured here, and a new click listener replaces the one from
        // any earlier bind of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Until setOnItemClickListener is called, row taps do nothing.
                if(listener!= null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_sbs, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        QMUIRadiusImageView userAvatar;
        TextView userNameText;
        TextView discussNumText;
        QMUIRadiusImageView thingsImage;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            userAvatar = itemView.findViewById(R.id.civ_user_pic);
            userNameText = itemView.findViewById(R.id.tv_userName);
            discussNumText = itemView.findViewById(R.id.tv_discuss_num);
            thingsImage = itemView.findViewById(R.id.qiv_things_pic);
        }
    }

    public interface GoodsItemClickListener{
        void onItemClick(int position);
    }
}
