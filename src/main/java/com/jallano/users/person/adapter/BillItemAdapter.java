/*
 * Renders the entries of one bill group, one row each. The entry's income flag picks the row's
 * icon, amount sign, amount color and order label, and the row also shows the entry's time.
 * BillDetailAdapter creates one instance per bound group. Tapping a row opens the bill detail
 * screen through RouteNavigator with the entry's record id and order number.
 */
package com.jallano.users.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.BillDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BillItemAdapter extends RecyclerView.Adapter<BillItemAdapter.BillItemViewHolder> {

    private Context context;
    private List<BillDetailBean.ItemsBean> items;

    /**
     * Copies the passed entries into its own list, so later changes to the caller's list do not
     * reach this adapter; setData is the way to replace them.
     */
    public BillItemAdapter(Context context, List<BillDetailBean.ItemsBean> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BillItemViewHolder viewHolder,int i) {
        BillDetailBean.ItemsBean itemsBean = items.get(i);

        String orderNum;
        // A flag of exactly 0 takes the income branch with a plus sign. Every other value, such as
        // 1, takes the spending branch with a minus sign, so an amount of 30 shows as +30 or -30.
        if (itemsBean.getIsIncome() == 0){
            orderNum =  "交易收入-订单编号" + itemsBean.getOrder_num();
            viewHolder.statusIcon.setImageResource(R.mipmap.bill_income);
            viewHolder.amountText.setText("+" + itemsBean.getAmount());
            viewHolder.amountText.setTextColor(Color.parseColor("#6DBA38"));
        }else{
            orderNum = "交易支出-订单编号" + itemsBean.getOrder_num();
            viewHolder.statusIcon.setImageResource(R.mipmap.bill_expenditure);
            viewHolder.amountText.setText("-" + itemsBean.getAmount());
            viewHolder.amountText.setTextColor(Color.parseColor("#434343"));
        }

        viewHolder.orderNumText.setText(orderNum);
        viewHolder.timeText.setText(itemsBean.getTime());

        // A new listener is set on every bind and captures this row's entry, so a recycled row
        // opens the entry it currently shows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               /* 资金去向 点击item跳转界面  订单编号 */
                RouteNavigator.openBillDetail(itemsBean.getRecord_id(), itemsBean.getOrder_num());
            }
        });

    }

    /**
     * Clears and refills the owned list, then redraws all rows.
     */
    public void setData(List<BillDetailBean.ItemsBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BillItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_bill_detail_item,viewGroup,false);
        return new BillItemViewHolder(view);
    }

    class BillItemViewHolder extends RecyclerView.ViewHolder{

        private View rootView;
        private ImageView statusIcon;
        private TextView amountText;
        private TextView orderNumText;
        private TextView timeText;


        public BillItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView =itemView;
            statusIcon = (ImageView) itemView.findViewById(R.id.img_success);
            amountText = (TextView) itemView.findViewById(R.id.txt_money);
            orderNumText = (TextView) itemView.findViewById(R.id.txt_order_num);
            timeText = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }
}
