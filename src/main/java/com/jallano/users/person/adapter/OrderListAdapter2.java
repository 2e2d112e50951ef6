/*
 * Shows a list of order detail entries in a RecyclerView, one row per entry, with product image,
 * name, description, price and quantity. The constructor builds one Glide option that rounds image
 * corners by 5 dp, shared by every row. onCreateViewHolder inflates the row layout and the holder
 * caches its views once; onBindViewHolder fills them and routes a row tap to the click listener
 * with that row's position.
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
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderListBean;
import com.jallano.users.person.listener.OnItemClickListener;

import java.util.List;

public class OrderListAdapter2 extends RecyclerView.Adapter<OrderListAdapter2.ItemViewHolder> {
    private List<OrderListBean.DetailListBean> items;
    private Context context;
    private OnItemClickListener clickListener;
    RequestOptions requestOptions;
    public OrderListAdapter2(Context context, List<OrderListBean.DetailListBean> items) {
        this.context = context;
        this.items=items;
        // The 5 dp radius is converted to pixels once here, so every loaded image uses the same
        // rounding.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context,5)));

    }



    @Override
    public int getItemCount() {
        // The count reads the list passed to the constructor, so rows follow that same list.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getPro_logo()).apply(requestOptions).into(holder.image);
        holder.name.setText(items.get(position).getPro_name());
        holder.description.setText(items.get(position).getPro_describe());
        // The price gets a 元 suffix and the quantity an x prefix, so a quantity of 3 shows as
        // "x3".
        holder.price.setText(items.get(position).getPro_sale_price()+"元");
        holder.count.setText("x"+items.get(position).getPro_num());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the listener must be set with
                // setOnItemClickListener before a row is tapped.
                clickListener.onClick(position);
            }
        });
    }



    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_child_item, parent, false);
        return new ItemViewHolder(view);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView name,description,price,count;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view lookups run once per holder, and each bind reuses these references.
            image=itemView.findViewById(R.id.img);
            name=itemView.findViewById(R.id.nameTv);
            description=itemView.findViewById(R.id.desTv);
            price=itemView.findViewById(R.id.priceTv);
            count=itemView.findViewById(R.id.numTv);

        }
    }
}
