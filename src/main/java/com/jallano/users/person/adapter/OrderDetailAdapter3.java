/*
 * Binds a list of order detail entries into RecyclerView rows, each showing the product image with
 * rounded corners, its name, description, sale price with a yuan suffix and the quantity prefixed
 * by "x". The list is kept by reference from the constructor, so the item count and binding read
 * whatever the caller's list holds at that moment. Call setOnItemClickListener before rows can be
 * tapped, because each row's click handler calls the stored listener directly.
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
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderListBean;
import com.jallano.users.person.listener.OnItemClickListener;

import java.util.List;

public class OrderDetailAdapter3 extends RecyclerView.Adapter<OrderDetailAdapter3.OrderItemViewHolder> {

    private List<OrderListBean.DetailListBean> items;
    private Context context;
    private OnItemClickListener listener;
    RequestOptions requestOptions;


    public OrderDetailAdapter3(Context context, List<OrderListBean.DetailListBean> items) {
        this.context = context;
        this.items = items;
        // Built once and reused for every row's image load, giving a 20 pixel corner radius.
        this.requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull OrderItemViewHolder holder, int position) {
        // Glide loads the product logo with the adapter's context and applies the shared corner
        // transform before drawing into the row's image view.
        Glide.with(context).load(items.get(position).getPro_logo()).apply(requestOptions).into(holder.imgView);
        holder.nameTv.setText(items.get(position).getPro_name());
        holder.descTv.setText(items.get(position).getPro_describe());
        holder.priceTv.setText(items.get(position).getPro_sale_price() + "元");
        holder.numTv.setText("x" + items.get(position).getPro_num());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, so the index passed on
                // matches the list only as long as no change is made without rebinding.
                listener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because the RecyclerView attaches the row view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_child_item, parent, false);
        return new OrderItemViewHolder(view);
    }


    class OrderItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgView;
        private TextView nameTv;
        private TextView descTv;
        private TextView priceTv;
        private TextView numTv;

        public OrderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img);
            nameTv = itemView.findViewById(R.id.nameTv);
            // The description view uses the layout id desTv.
            descTv = itemView.findViewById(R.id.desTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            numTv = itemView.findViewById(R.id.numTv);
        }
    }


}
