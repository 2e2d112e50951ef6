/*
 * Lists either passengers or logistics orders, each row showing a name and a done or not-done
 * label, with the mode chosen by an int view type. setViewType picks the mode and its pair of
 * labels. setDatas fills the passenger list, while setOrders or updateOrders fill the order list
 * that the send and receive modes share. onBindViewHolder reads a status code per row to grey it
 * out or make it tappable, and a tap hands that row's phone number to the PhoneCallListener.
 * setViewType must be called before any rows show, and it does not redraw by itself.
 */
package com.jallano.users.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.news.R;
import com.jallano.users.news.beans.BusLogisticsOrder;
import com.jallano.users.news.beans.Person;

import java.util.ArrayList;
import java.util.List;

// 乘客及物流订单状态适配器
public class PersonOrderAdapter extends RecyclerView.Adapter<PersonOrderAdapter.OrderViewHolder> {

    //事件处理接口
    public interface PhoneCallListener{
        void onPhoneCall(String phone);
    }

    private Context context;
    private PersonOrderAdapter.PhoneCallListener onPhoneClickListener;
    //显示类型：0 乘客，1 寄件，2 收货
    private int viewType = -1;

    private List<Person> persons;
    private List<BusLogisticsOrder> orders;
    /**
     * Label for rows whose status code matches the mode's done value; unStatusText labels the
     * others, and both stay empty until setViewType sets them.
     */
    private String statusText = "";
    private String unStatusText = "";

    public PersonOrderAdapter(Context context){
        this.context = context;
        persons = new ArrayList<>();
        orders = new ArrayList<>();
    }

    /**
     * Returns 0 while viewType is still the initial -1 or any value other than 0, 1 or 2, so the
     * list stays empty until setViewType is called; modes 1 and 2 both count the orders list.
     */
    @Override
    public int getItemCount() {
        if(viewType == 0){
            return persons.size();
        }else if(viewType ==1 ){
            return orders.size();
        }else if(viewType ==2 ){
            return orders.size();
        }
        return 0;
    }

    /**
     * Replaces the passenger list by copying; only mode 0 ever reads it.
     */
    public void setDatas(List<Person> persons){
        if(this.persons.size() != 0){
            this.persons.clear();
        }
        this.persons.addAll(persons);
        notifyDataSetChanged();
    }

    public void setOnPhoneClickListener(PhoneCallListener listener){
        this.onPhoneClickListener = listener;
    }

    /**
     * Behaves the same as updateOrders: recreates the list if null, clears and refills it, then
     * redraws; a null argument makes addAll throw NullPointerException.
     */
    public void setOrders(List<BusLogisticsOrder> orders) {
        if(this.orders == null){
            this.orders = new ArrayList<>();
        }
        if(this.orders.size() != 0){
            this.orders.clear();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PersonOrderAdapter.OrderViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // Every mode uses this one row layout; the viewType parameter shadows the field and is not
        // read.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepagedetailadapter,parent,false);
        return new OrderViewHolder(view);
    }

    /**
     * Any value other than 0, 1 or 2 stores the type but keeps the previous labels. No
     * notifyDataSetChanged is called here, so a later data update is needed to redraw.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        if(viewType == 0){
            statusText = "已验票";
            unStatusText = "未验票";
        }
        if(viewType == 1){
            statusText = "已揽件";
            unStatusText = "未揽件";
        }
        if(viewType == 2){
            statusText = "已收货";
            unStatusText = "未收货";
        }
    }


    public void updateOrders(List<BusLogisticsOrder> orders) {
        if(this.orders == null){
            this.orders = new ArrayList<>();
        }
        if(this.orders.size() != 0){
            this.orders.clear();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PersonOrderAdapter.OrderViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if(viewType == 0){
            holder.nameText.setText(persons.get(position).getPassengerName());
            // Passenger status 300 shows statusText, greys both texts with color_99, hides the
            // phone icon and removes the click listener. Any other status shows unStatusText in
            // color_33 and makes the row dial the passenger.
            if(persons.get(position).getStatus() == 300){
                holder.callPhoneIcon.setVisibility(View.GONE);
                holder.typeText.setText(statusText);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_99));
                holder.typeText.setTextColor(context.getResources().getColor(R.color.color_99));
                // Clearing the listener matters because holders are recycled: without it a greyed
                // row could keep the phone listener of the row it showed before.
                holder.itemView.setOnClickListener(null);
            }else{
                holder.callPhoneIcon.setVisibility(View.VISIBLE);
                holder.typeText.setText(unStatusText);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_33));
                //打电话
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhoneClickListener.onPhoneCall(persons.get(position).getPassengerPhone());
                    }
                });
                holder.typeText.setTextColor(context.getResources().getColor(R.color.color_33));
            }
        }
        if(viewType == 1){
            holder.nameText.setText(orders.get(position).getSendPassengerName());
            // In send mode, express status 200 is the value that shows statusText, and the
            // sender's name and phone are used.
            if(orders.get(position).getExpressStatus() == 200){
                holder.callPhoneIcon.setVisibility(View.GONE);
                holder.typeText.setText(statusText);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_99));
                holder.typeText.setTextColor(context.getResources().getColor(R.color.color_99));
                holder.itemView.setOnClickListener(null);
            }else{
                holder.callPhoneIcon.setVisibility(View.VISIBLE);
                holder.typeText.setText(unStatusText);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_33));
                //打电话
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhoneClickListener.onPhoneCall(orders.get(position).getSendPassengerPhone());
                    }
                });
                holder.typeText.setTextColor(context.getResources().getColor(R.color.color_33));
            }
        }
        if(viewType ==2){
            holder.nameText.setText(orders.get(position).getReceivedPassengerName());
            // In receive mode statusText needs express status 400 instead, and the receiver's name
            // and phone are used, so an order with status 200 shows as done in send mode but not
            // here.
            if(orders.get(position).getExpressStatus() == 400){
                holder.callPhoneIcon.setVisibility(View.GONE);
                holder.typeText.setText(statusText);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_99));
                holder.typeText.setTextColor(context.getResources().getColor(R.color.color_99));
                holder.itemView.setOnClickListener(null);
            }else{
                holder.callPhoneIcon.setVisibility(View.VISIBLE);
                holder.typeText.setText(unStatusText);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_33));
                //打电话
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhoneClickListener.onPhoneCall(orders.get(position).getReceivedPassengerPhone());
                    }
                });
                holder.typeText.setTextColor(context.getResources().getColor(R.color.color_33));
            }
        }
    }


    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView callPhoneIcon;
        private TextView typeText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            callPhoneIcon = itemView.findViewById(R.id.callPhone);
            typeText = itemView.findViewById(R.id.type);
        }
    }

}
