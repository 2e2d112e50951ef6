/*
 * Binds OrderDetailListBean lines into order_list_child_item rows. The adapter shares the list
 * passed to its constructor, so setData empties and refills that same object, and the caller's
 * list changes with it. Product images load through Glide with one rounded-corner option built
 * once. Whether a row opens the product page is decided from type at bind time, so a later setType
 * shows only after a rebind, such as the one setData triggers.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.jallano.users.person.beans.OrderDetailBean;

import java.util.List;

/**
 * Line items on the order detail screens: image, name, description, price and quantity. The type
 * is the list display type the screen passes (the same numbering as OrderDetailAdapter2, where 3
 * is 已完成); with type 3 a tap on a line opens that product's page, as the completed-order list
 * does. Other types show the lines only.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.DetailViewHolder> {

    private Context context;
    /**
     * The constructor's list itself, not a copy. It must not be null, because getItemCount and
     * setData use it directly.
     */
    private List<OrderDetailBean.OrderDetailListBean> items;
    /**
     * Stays 0 until setType is called, so without a call no row is clickable.
     */
    private int type;
    RequestOptions requestOptions;

    /**
     * Keeps the caller's list; setData refills that same list.
     */
    public OrderDetailAdapter(Context context, List<OrderDetailBean.OrderDetailListBean> items) {
        this.context = context;
        this.items = items;
        // The same 20 px rounded corners for every product image.
        this.requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    /**
     * Read at bind time, so it should be set before the first data arrives.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the shown lines with the given ones; null shows none.
     */
    public void setData(List<OrderDetailBean.OrderDetailListBean> data) {
        // The identity check matters: if the caller passes the adapter's own list, clearing it
        // first would empty the data before addAll could copy it. For example, setData(items) with
        // three lines keeps all three and only rebinds.
        if (data != items) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
        }
        // Runs even when data is the same list, so setData(items) also applies a changed type to
        // rows already shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        final OrderDetailBean.OrderDetailListBean bean = items.get(position);
        // Loading into a recycled holder's ImageView replaces the request still pending there, so
        // an old product's image does not land on the new row.
        Glide.with(context).load(bean.getPro_logo()).apply(requestOptions).into(holder.imgView);
        holder.nameTv.setText(bean.getPro_name());
        holder.descTv.setText(bean.getPro_describe());
        // The price is shown with a "元" suffix and the quantity as "x n".
        holder.priceTv.setText(bean.getPro_sale_price() + "元");
        // A sale price of 12.5 and a quantity of 2 show as "12.5元" and "x2".
        holder.numTv.setText("x" + bean.getPro_num());

        if (type == 3) {
            holder.itemView.setOnClickListener(v ->
                    RouteNavigator.openGoodsDetail(String.valueOf(bean.getPro_id()), 1, bean.getPro_type()));
        } else {
            // Cleared so a recycled holder does not keep an earlier listener.
            holder.itemView.setOnClickListener(null);
            // setOnClickListener(null) still marks the view clickable, so the row is made
            // unclickable afterwards to stop press feedback on rows that do nothing.
            holder.itemView.setClickable(false);
        }
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while Glide loads use the context given to the
        // constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_child_item, parent, false);
        return new DetailViewHolder(view);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgView;
        private TextView nameTv;
        private TextView descTv;
        private TextView priceTv;
        private TextView numTv;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img);
            nameTv = itemView.findViewById(R.id.nameTv);
            descTv = itemView.findViewById(R.id.desTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            numTv = itemView.findViewById(R.id.numTv);
        }
    }
}
