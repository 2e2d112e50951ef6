/*
 * Lists withdrawal records, each row showing the title, the amount prefixed with "¥", a name, a
 * time and a status label coloured by the record's status code. The adapter owns its own list,
 * which starts empty and is replaced in full by setData. setData copies the given entries into
 * that list and redraws every row.
 */
package com.jallano.users.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.person.R;
import com.jallano.users.person.beans.WithdrawalRecordBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordAdapter extends RecyclerView.Adapter<WithdrawalRecordAdapter.WithdrawalViewHolder> {

    private List<WithdrawalRecordBean> records;
    private Context context;
    private WithdrawalClickListener listener;


    public WithdrawalRecordAdapter(Context mContext) {
        this.context = mContext;
        // Starts empty, so the item count is zero until setData is called.
        this.records = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, int position) {
        WithdrawalRecordBean bean = records.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.amountTv.setText("¥" + bean.getAmount());

        holder.nameTv.setText(bean.getName());
        holder.timeTv.setText(bean.getTime());

        // Status codes "2" to "5" each get their own label in green. Any other value shows the
        // failure label in red. For example, "3" shows the approved label in green, while "6"
        // shows the failure label in red.
        String status = bean.getStatus();
        if (status.equals("2")) {
            holder.statusTv.setText("审核中");
            holder.statusTv.setTextColor(Color.parseColor("#4CAA0B"));
        } else if (status.equals("3")) {
            holder.statusTv.setText("审核通过");
            holder.statusTv.setTextColor(Color.parseColor("#4CAA0B"));
        } else if (status.equals("4")) {
            holder.statusTv.setText("发放中");
            holder.statusTv.setTextColor(Color.parseColor("#4CAA0B"));
        } else if (status.equals("5")) {
            holder.statusTv.setText("已发放");
            holder.statusTv.setTextColor(Color.parseColor("#4CAA0B"));
        } else {
            //失败
            holder.statusTv.setText("审核失败");
            holder.statusTv.setTextColor(Color.parseColor("#FF4645"));
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setData(List<WithdrawalRecordBean> mData) {
        // Clears the list first so that no old records remain, then copies the new entries and
        // redraws every row with notifyDataSetChanged.
        records.clear();
        records.addAll(mData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(WithdrawalClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawal_record, parent, false);
        return new WithdrawalViewHolder(view);
    }

    class WithdrawalViewHolder extends RecyclerView.ViewHolder {

        private TextView statusTv;
        private TextView titleTv;
        private TextView amountTv;
        private TextView nameTv;
        private TextView timeTv;

        public WithdrawalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.txt_title);
            amountTv = itemView.findViewById(R.id.txt_amount);
            nameTv = itemView.findViewById(R.id.txt_name);
            timeTv = itemView.findViewById(R.id.txt_time);
            // The status text view uses the layout id txt_success.
            statusTv = itemView.findViewById(R.id.txt_success);
        }
    }

    public interface WithdrawalClickListener {
        void onClick(int pos);
    }


}
