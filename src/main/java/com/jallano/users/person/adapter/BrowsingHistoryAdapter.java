/*
 * Shows browsing history entries as rows with shop name, product name, description and a rounded
 * product image loaded by Glide. The list passed to the constructor is kept by reference, so the
 * caller changes rows by changing that list and notifying the adapter. Tapping a row opens the
 * product's goods detail page through RouteNavigator.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.BrowsingHistoryBean;

import java.util.List;

public class BrowsingHistoryAdapter extends RecyclerView.Adapter<BrowsingHistoryAdapter.BrowsingHistoryViewHolder> {

    private Context context;
    private List<BrowsingHistoryBean> history;
    /**
     * Built once and reused by every image load, so all rows share the same rounded-corner
     * transform with a corner radius of 20 pixels.
     */
    RequestOptions glideOptions;

    public BrowsingHistoryAdapter(Context context, List<BrowsingHistoryBean> history) {
        this.context = context;
        // No copy is made: getItemCount and onBindViewHolder read the caller's list directly.
        this.history = history;
        glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull BrowsingHistoryViewHolder holder, final int position) {
        BrowsingHistoryBean browsingHistoryBean = history.get(position);
        // Only the three texts are written here; the price and count views found by the holder
        // keep whatever the layout gives them.
        holder.titleText.setText(browsingHistoryBean.getShop_name());
        holder.nameText.setText(browsingHistoryBean.getPro_name());
        holder.descText.setText(browsingHistoryBean.getPro_describe());
        // With an empty logo no load starts, so the recycled holder's pending load and image are
        // cleared.
        if (!TextUtils.isEmpty(browsingHistoryBean.getPro_logo())) {
            Glide.with(context).load(browsingHistoryBean.getPro_logo()).apply(glideOptions)
                    .into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is fixed when the row is bound, but the list is read again at tap
                // time, so the product opened is whatever entry sits at that index when the tap
                // happens.
                RouteNavigator.openGoodsDetail(history.get(position).getPro_id(),1,0);
            }
        });

    }

    @NonNull
    @Override
    public BrowsingHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.browsing_history_item,viewGroup,false);
        return new BrowsingHistoryViewHolder(view);
    }

    class BrowsingHistoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        /**
         * All five text views are looked up once per holder, so binding avoids repeated
         * findViewById calls.
         */
        private TextView titleText, nameText, descText, priceText, numText;

        public BrowsingHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            titleText = (TextView) itemView.findViewById(R.id.titleTv);
            nameText = (TextView) itemView.findViewById(R.id.nameTv);
            descText = (TextView) itemView.findViewById(R.id.desTv);
            priceText = (TextView) itemView.findViewById(R.id.priceTv);
            numText = (TextView) itemView.findViewById(R.id.numTv);
        }
    }
}
