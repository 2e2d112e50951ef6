/*
 * Shows each IndustryBean as one industry_item row that displays its industry name, and reports
 * row taps by position to the listener given to setOnItemClickListener. The adapter keeps a
 * reference to the list it was given, so a caller that changes that list must call a notify method
 * itself before the rows update.
 */
package com.jallano.users.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.Bean.IndustryBean;
import com.jallano.users.R;
import com.jallano.users.person.listener.OnItemClickListener;

import java.util.List;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder> {
    private Activity activity;

    private List<IndustryBean> industries;
    private OnItemClickListener itemClickListener;

    public IndustryAdapter(Activity activity, List<IndustryBean> industries) {
        this.activity = activity;
        this.industries = industries;
    }

    @Override
    public int getItemCount() {
        // The count follows the list, so an empty list shows no rows and a null list throws here.
        return industries.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull IndustryViewHolder holder, final int position) {
        holder.nameText.setText(industries.get(position).getIndustry_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public IndustryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_item, parent, false);
        return new IndustryViewHolder(view);
    }

    class IndustryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public IndustryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }
}
