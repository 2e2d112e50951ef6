/*
 * Draws a route's stations as a vertical timeline in which each row has a circle marker, the
 * station name and two connecting lines. setData replaces the stations. Each bind resets the
 * marker and both lines to their defaults before styling the first and last rows, so recycled rows
 * never carry an end style into the middle.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.person.R;
import com.jallano.users.person.beans.WorkBean;

import java.util.ArrayList;
import java.util.List;

public class LineStationAdapter extends RecyclerView.Adapter<LineStationAdapter.LineStationViewHolder> {

    private Context context;
    private List<WorkBean.LineStationsBean> stations;

    public LineStationAdapter(Context context) {
        this.context = context;
        stations = new ArrayList<>();
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull LineStationViewHolder viewHolder, int i) {
        // The reset runs first because holders are reused; without it a middle row could keep a
        // blue or orange marker or a hidden line from an earlier position.
        viewHolder.circleStart.setBackground(viewHolder.defaultCircle);
        viewHolder.lineView.setVisibility(View.VISIBLE);
        viewHolder.line1View.setVisibility(View.VISIBLE);
        if (i == 0) {
            viewHolder.circleStart.setBackground(context.getDrawable(R.drawable.bg_ciclre_5_blue));
            viewHolder.lineView.setVisibility(View.GONE);
        }
        viewHolder.stationNameText.setText(stations.get(i).getStationName());
        // This check runs after the first-row check, so with a single station both lines are
        // hidden and orange overwrites blue. With three stations, row 0 is blue with lineView
        // hidden, row 1 keeps the defaults, and row 2 is orange with line1View hidden.
        if (i == stations.size() - 1) {
            viewHolder.line1View.setVisibility(View.GONE);
            viewHolder.circleStart.setBackground(context.getDrawable(R.drawable.bg_ciclre_5_orange));
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public void setData(List<WorkBean.LineStationsBean> data) {
        stations.clear();
        stations.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LineStationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rv_dialog_path_way_station_tip,viewGroup,false);
        return new LineStationViewHolder(view);
    }

    class LineStationViewHolder extends RecyclerView.ViewHolder{

        private View circleStart;
        private TextView stationNameText;
        private View lineView, line1View;
        private Drawable defaultCircle;

        public LineStationViewHolder(@NonNull View itemView) {
            super(itemView);
            circleStart = itemView.findViewById(R.id.item_path_way_cicle_start);
            // Captured right after inflation, before any bind changes it, so it holds the layout's
            // own marker background, which every bind restores.
            defaultCircle = circleStart.getBackground();
            stationNameText = (TextView) itemView.findViewById(R.id.item_path_way_stationName);
            lineView = itemView.findViewById(R.id.line);
            line1View = itemView.findViewById(R.id.line1);
        }
    }
}
