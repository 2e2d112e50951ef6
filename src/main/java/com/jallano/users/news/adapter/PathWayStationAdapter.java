/*
 * Shows a route's stations as a vertical timeline: each row has a circle marker, the station name,
 * and line segments above and below it. The first row drops its top segment and gets a blue
 * circle, the last drops its bottom segment and gets an orange one, and the rest keep the circle
 * drawn by the row layout. setData copies the stations into the adapter's own list and redraws.
 */
package com.jallano.users.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.news.R;
import com.jallano.users.news.beans.WorkBean;

import java.util.ArrayList;
import java.util.List;

public class PathWayStationAdapter extends RecyclerView.Adapter<PathWayStationAdapter.StationViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null, so getItemCount works before setData.
     */
    private List<WorkBean.LineStationsBean> stations;

    public PathWayStationAdapter(Context context) {
        this.context = context;
        stations = new ArrayList<>();
    }

    /**
     * Context.getDrawable(int) needs API 21, which the lint suppression covers.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        // Resets both segments and the circle first, because a recycled row may still carry first
        // or last row styling.
        holder.topLine.setVisibility(View.VISIBLE);
        holder.bottomLine.setVisibility(View.VISIBLE);
        holder.startCircle.setBackground(holder.defaultCircle);
        if(position == 0){
            holder.startCircle.setBackground(context.getDrawable(R.drawable.bg_ciclre_5_blue));
            holder.topLine.setVisibility(View.GONE);
        }
        holder.stationName.setText(stations.get(position).getStationName());
        // With a single station both checks match, so both segments are hidden and the orange
        // circle wins because it is set last.
        if(position==stations.size()-1){
            holder.bottomLine.setVisibility(View.GONE);
            holder.startCircle.setBackground(context.getDrawable(R.drawable.bg_ciclre_5_orange));
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * Copies the elements, so later changes to the caller's list show only after another setData.
     */
    public void setData(List<WorkBean.LineStationsBean> stations){
        this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_dialog_path_way_station_tip,viewGroup,false);
        return new StationViewHolder(view);
    }

    class StationViewHolder extends RecyclerView.ViewHolder{
        private View startCircle,topLine,bottomLine;//起始圈与上下连线
        private TextView stationName;//站点名称
        /**
         * Taken from the freshly inflated layout before any bind changes the background, and used
         * as the circle for middle rows.
         */
        private Drawable defaultCircle;
        public StationViewHolder(@NonNull View itemView) {
            super(itemView);
            startCircle = itemView.findViewById(R.id.item_path_way_cicle_start);
            stationName = itemView.findViewById(R.id.item_path_way_stationName);
            topLine = itemView.findViewById(R.id.line);
            bottomLine = itemView.findViewById(R.id.line1);
            defaultCircle = startCircle.getBackground();
        }
    }
}
