/*
 * Lists AMap Tip objects by name, one inflated row per tip. setData swaps in the list and redraws
 * all rows. Each bind reattaches a click handler that passes that row's Tip to the listener set
 * through setOnItemClickListener, if one is set. Until setData is called the list is null and the
 * adapter reports no rows.
 */
package com.jallano.users.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.jallano.users.common.R;

import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipHolder> {
    private Context context;
    private List<Tip> tips;
    private OnTipClickListener clickListener;

    public TipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Treating a null list as zero rows keeps onBindViewHolder from running before setData.
        return tips != null ? tips.size() : 0;
    }

    public void setData(List<Tip> tips) {
        this.tips = tips;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTipClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TipHolder holder, int position) {
        Tip tip = tips.get(position);
        holder.nameText.setText(tip.getName());
        // A new handler per bind keeps a recycled row pointing at the tip it now shows. The
        // listener is checked at click time, so clicks with no listener do nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick3(tip);
                }
            }
        });
    }

    @NonNull
    @Override
    public TipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_new_tip, parent, false);
        return new TipHolder(rootView);
    }

    class TipHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private View rootView;

        public TipHolder(@NonNull View itemView) {
            super(itemView);
            // The tip's name is written into the view whose id is txt_address in this row layout.
            nameText = itemView.findViewById(R.id.txt_address);
            rootView = itemView;
        }
    }


    public interface OnTipClickListener {
        void onClick3(Tip tip);
    }

}
