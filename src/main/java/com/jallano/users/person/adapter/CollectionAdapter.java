/*
 * Lists the user's saved items as rows with nickname, name, content, an optional price and a
 * rounded Glide image, reading the caller's list by reference. Tapping a row dispatches on the
 * item's type string. Some types start an activity directly with an Intent, some go through
 * RouteNavigator, and types 6, 7 and 8 do nothing. Every Intent here carries
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a context that
 * is not an Activity.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.jallano.users.news.activity.NewsDetailsActivity;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.SuiShouPaiDetailsPlayerActivity;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.CollectionBean;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    private Context context;
    private List<CollectionBean> collections;
    /**
     * Shared by every image load, so each row gets the same 20-pixel rounded corners.
     */
    RequestOptions glideOptions;

    public CollectionAdapter(Context context, List<CollectionBean> collections) {
        this.context = context;
        this.collections = collections;
        glideOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, final int position) {
        // The caller's list is read directly, so any change to it must be followed by a notify
        // call before RecyclerView binds again.
        holder.titleText.setText(collections.get(position).getUser_nickname());
        holder.nameText.setText(collections.get(position).getAffairs_name());
        holder.descText.setText(collections.get(position).getAffairs_content());

        // The price with "元" appended is set only when non-empty. Otherwise the price text is
        // cleared, and the same holds for the image below.
        if (!TextUtils.isEmpty(collections.get(position).getAffairs_sale_price())) {
            holder.priceText.setText(collections.get(position).getAffairs_sale_price() + "元");
        } else {
            holder.priceText.setText("");
        }


        if (!TextUtils.isEmpty(collections.get(position).getAffairs_logo())) {
            Glide.with(context).load(collections.get(position).getAffairs_logo()).apply(glideOptions)
                    .into(holder.image);
        } else {
            // Clearing cancels any load still pending for this recycled image view and releases
            // what Glide put into it.
            Glide.with(context).clear(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read once per tap. It goes out as an int extra for type 1, as a string
                // extra for types 2, 12, 13, 14 and the fallback, and as id + "" to the
                // RouteNavigator calls, so each target must read it with the matching type.
                int id = collections.get(position).getCollection_type_id();
                Intent mIntent = new Intent();

                // Types are compared as strings, in this order; the first match wins and each
                // branch starts at most one screen.
                if (collections.get(position).getType().equals("1")) {
                    mIntent.setClass(context, SuiShouPaiDetailsPlayerActivity.class);
                    mIntent.putExtra("takes_id",id);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);

                } else if (collections.get(position).getType().equals("2")) {
                    mIntent.setClass(context, NewsDetailsAndPingLunActivity.class);
                    mIntent.putExtra("id", String.valueOf(id));
                    // The extra type sent here is a fixed "5", not the collection type "2", while
                    // the fallback branch below sends "8".
                    mIntent.putExtra("type", "5");
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);

                }else if(collections.get(position).getType().equals("3")){
                    // Opens the same goods detail route as the browsing history rows, but with
                    // arguments 2 and 1 instead of 1 and 0.
                    RouteNavigator.openGoodsDetail(id + "", 2, 1);
                }
                else if(collections.get(position).getType().equals("4")){
                    RouteNavigator.openShouTouXianZhiDetails(id + "");
                }
                else if(collections.get(position).getType().equals("5")){
                    RouteNavigator.openLingHuoZhaoPinDetails(id + "");
                }else if(!collections.get(position).getType().equals("6") && !collections.get(position).getType().equals("7") &&
                !collections.get(position).getType().equals("8")){
                    /* types 6, 7 and 8 open nothing */
                    if(collections.get(position).getType().equals("12")){
                        mIntent.setClass(context, NewsDetailsActivity.class);
                        mIntent.putExtra("title", collections.get(position).getAffairs_name());
                        mIntent.putExtra("flag", "12");
                        mIntent.putExtra("id", id + "");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                    else if(collections.get(position).getType().equals("13")){
                        mIntent.setClass(context, NewsDetailsActivity.class);
                        mIntent.putExtra("title", collections.get(position).getAffairs_name());
                        mIntent.putExtra("flag", "13");
                        mIntent.putExtra("id", id + "");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                    else if(collections.get(position).getType().equals("14")){
                        mIntent.setClass(context, NewsDetailsActivity.class);
                        mIntent.putExtra("title", collections.get(position).getAffairs_name());
                        mIntent.putExtra("flag", "14");
                        mIntent.putExtra("id", id + "");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                    else {
                        mIntent.setClass(context, NewsDetailsAndPingLunActivity.class);
                        mIntent.putExtra("id", String.valueOf(id));
                        mIntent.putExtra("type", "8");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.collection_item,viewGroup,false);
        return new CollectionViewHolder(view);
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        /**
         * Views are looked up once per holder, so binding reuses them across recycled rows.
         */
        private TextView titleText, nameText, descText, priceText, numText;

        public CollectionViewHolder(@NonNull View itemView) {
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
