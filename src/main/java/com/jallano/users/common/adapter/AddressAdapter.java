/*
 * Backs a RecyclerView of AddressBean rows. setData swaps in the list and asks for a full redraw,
 * and onCreateViewHolder inflates one row layout per holder. onBindViewHolder fills the row's two
 * text views and attaches a click handler that passes the row's bean to the last registered
 * listener. Until setData is first called the list is null and the adapter shows no rows.
 */
package com.jallano.users.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.R;
import com.jallano.users.common.bean.AddressBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    private Context context;
    private List<AddressBean> addresses;
    private OnAddressClickListener clickListener;
    SimpleDateFormat formatter = new SimpleDateFormat (
            "yyyy-MM-dd HH:mm:ss");

    public AddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks onBindViewHolder for a row
        // before setData has supplied one.
        return addresses!=null?addresses.size():0;
    }

    public void setData(List<AddressBean> addresses) {
        this.addresses = addresses;
        // A full refresh with no diffing, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAddressClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        AddressBean addressBean = addresses.get(position);
        holder.cityText.setText(addressBean.getAddress());
        holder.addressText.setText(addressBean.getCountry());
        // The handler is replaced on each bind, so a recycled row reports the bean it shows now.
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick2(addressBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_new, parent, false);
        return new AddressHolder(rootView);
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        private TextView cityText;
        private TextView addressText;
        private View rootView;

        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.txt_city);
            addressText = itemView.findViewById(R.id.txt_address);
            rootView = itemView;
        }
    }


    public interface OnAddressClickListener {
        void onClick2(AddressBean addressBean);
    }


}
