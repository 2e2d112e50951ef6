/*
 * Shows a list of bill groups, each as a row with a title, spending and income totals and its own
 * nested vertical list of entries. The outer list starts empty and is filled through setData. Each
 * bind builds a fresh BillItemAdapter over that group's entries, so the nested rows, and what
 * happens when one is tapped, are handled by BillItemAdapter.
 */
package com.jallano.users.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.person.R;
import com.jallano.users.person.beans.BillDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillDetailViewHolder> {

    private Context context;
    /**
     * Created and owned by the adapter and only replaced in place by setData, so no caller holds a
     * reference to it.
     */
    private List<BillDetailBean> billList;

    public BillDetailAdapter(Context context) {
        this.context = context;
        this.billList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return billList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BillDetailViewHolder viewHolder, int i) {
        // Every bind rewrites all three texts and swaps in a new nested adapter, so a recycled
        // holder never keeps the previous group's entries.
        BillDetailBean billDetailBean = billList.get(i);

        viewHolder.titleText.setText(billDetailBean.getTitle());
        // The getter's value is appended after the label and currency sign as is, with no
        // formatting or rounding done here.
        viewHolder.expenditureText.setText("支出：¥" + billDetailBean.getExpenditure());
        viewHolder.incomeText.setText("收入：¥" + billDetailBean.getIncome());
        viewHolder.itemsRecycler.setHasFixedSize(true);

        viewHolder.itemsRecycler.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.itemsRecycler.setAdapter(new BillItemAdapter(context, billDetailBean.getItems()));

    }

    /**
     * Copies the given list's elements instead of keeping the list, then redraws every row; an
     * empty list clears the display.
     */
    public void setData(List<BillDetailBean> data) {
        billList.clear();
        billList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BillDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_bill_detail,viewGroup,false);
        return new BillDetailViewHolder(view);
    }

    class BillDetailViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout titleLayout;
        private TextView titleText;
        private TextView expenditureText;
        private TextView incomeText;
        private RecyclerView itemsRecycler;
        public BillDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rel_title);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            expenditureText = (TextView) itemView.findViewById(R.id.txt_expenditure);
            incomeText = (TextView) itemView.findViewById(R.id.txt_income);
            itemsRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_item);
        }
    }
}
