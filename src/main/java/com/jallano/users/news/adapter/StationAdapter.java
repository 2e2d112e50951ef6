/*
 * Draws the stations of a scheduled line as a vertical route, each row showing a name, a time and
 * per-station passenger and ticket counts. setDatas replaces the station list. onBindViewHolder
 * formats the counts through string resources rendered as HTML, marks the current station, and
 * styles each row as the first, last or a middle stop by its position. Taps report the row
 * position to the OnStationClickListener.
 */
package com.jallano.users.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.news.R;
import com.jallano.users.news.beans.ScheduleDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点适配器
 */
public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    private Context context;
    private List<ScheduleDetailBean.LineStationsBean> stations;

    public StationAdapter(Context context) {
        this.context = context;
        stations = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * 更新数据
     */
    public void setDatas(List<ScheduleDetailBean.LineStationsBean> stations) {
        // Clears only when there is something to clear, then copies the new stations and redraws
        // all rows.
        if (this.stations.size() != 0)
            this.stations.clear();
        this.stations.addAll(stations);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepagedetailnewadapter,parent,false);
        return new StationViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(StationViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.stationNameText.setText(stations.get(position).getStationName());
        // Each count is put into its format string with String.format, and the result goes through
        // Html.fromHtml, so markup in the string resource is rendered as styling rather than shown
        // as text.
        holder.downPersonText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.down_person),String.valueOf(stations.get(position).getEndPassengersNum()))));
        holder.uncheckedText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.ticket_unChecked),String.valueOf(stations.get(position).getUnchecked()))));
        holder.unToCarText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.ticket_unToCar),String.valueOf(stations.get(position).getUnArrivedToCarNum()))));
        holder.unToPersonText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.ticket_unToPerson),String.valueOf(stations.get(position).getUnArrivedToPersonNum()))));
        holder.stationTimeText.setText(stations.get(position).getTime_station());
        //站点监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the adapter position, not a station id, so the caller has to
                // look the station up in its own copy of the list.
                listener.onStationClick(position);
            }
        });
        //1代表当前站点
        if (1 == stations.get(position).getCurrentFlag()) {
            // A flag of 1 shows the current-station icon and 0 hides it; any other value changes
            // nothing, leaving whatever a recycled holder showed before.
            holder.currentIcon.setVisibility(View.VISIBLE);
        }
        if (stations.get(position).getCurrentFlag() == 0) {
            holder.currentIcon.setVisibility(View.GONE);
        }

        //第一个站点
        if (position == 0) {
            // The first stop gets a blue dot, no line above it, and shows only uncheckedText and
            // unToCarText. With a single station this branch wins, so that row is styled as a
            // start.
            holder.downPersonText.setVisibility(View.GONE);
            holder.uncheckedText.setVisibility(View.VISIBLE);
            holder.unToCarText.setVisibility(View.VISIBLE);
            holder.unToPersonText.setVisibility(View.GONE);
            holder.pathCircleView.setBackground(context.getResources().getDrawable(R.drawable.bg_ciclre_5_blue));
            holder.lineTop.setVisibility(View.GONE);
            holder.lineBottom.setVisibility(View.VISIBLE);
        } else if (position == stations.size() - 1) {
            //最后一个站点
            holder.downPersonText.setVisibility(View.VISIBLE);
            // The last stop gets an orange dot and no line below it, and shows downPersonText and
            // unToPersonText.
            holder.uncheckedText.setVisibility(View.GONE);
            holder.unToCarText.setVisibility(View.GONE);
            holder.unToPersonText.setVisibility(View.VISIBLE);
            holder.uncheckedText.setVisibility(View.GONE);
            // unToCarText was set GONE just above; this later INVISIBLE call wins, so the view
            // keeps its space while hidden.
            holder.unToCarText.setVisibility(View.INVISIBLE);
            holder.pathCircleView.setBackground(context.getResources().getDrawable(R.drawable.bg_ciclre_5_orange));
            holder.lineBottom.setVisibility(View.GONE);
            holder.lineTop.setVisibility(View.VISIBLE);
        } else {
            //中间的站点
            holder.downPersonText.setVisibility(View.VISIBLE);
            // Middle stops show all four counts, a grey dot and lines on both sides; each of the
            // three branches sets every count and line visibility, so recycled holders are fully
            // reset.
            holder.uncheckedText.setVisibility(View.VISIBLE);
            holder.unToCarText.setVisibility(View.VISIBLE);
            holder.unToPersonText.setVisibility(View.VISIBLE);
            holder.pathCircleView.setBackground(context.getResources().getDrawable(R.drawable.item_pathway_circle_huise));
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
    }

    private OnStationClickListener listener;

    public void setOnStationClickListener(StationAdapter.OnStationClickListener stationClickListener) {
        listener = stationClickListener;
    }

    public interface OnStationClickListener {
        void onStationClick(int position);
    }

    class StationViewHolder extends RecyclerView.ViewHolder {

        private TextView stationNameText;
        private TextView downPersonText;
        private TextView uncheckedText;
        private TextView stationTimeText;
        private TextView unToCarText;
        private TextView unToPersonText;
        private ImageView currentIcon;
        private View pathCircleView;
        private View lineTop;
        private View lineBottom;

        public StationViewHolder(View itemView) {
            super(itemView);
            // line is the segment above the dot and line1 the one below, as the first-stop and
            // last-stop cases show by hiding them.
            lineTop = itemView.findViewById(R.id.line);
            lineBottom = itemView.findViewById(R.id.line1);
            stationNameText = itemView.findViewById(R.id.item_stationName);
            downPersonText = itemView.findViewById(R.id.down_person);
            uncheckedText = itemView.findViewById(R.id.ticket_unChecked);
            stationTimeText = itemView.findViewById(R.id.station_time);
            unToCarText = itemView.findViewById(R.id.ticket_unToCar);
            unToPersonText = itemView.findViewById(R.id.ticket_unToPerson);
            currentIcon = itemView.findViewById(R.id.che);
            pathCircleView = itemView.findViewById(R.id.item_path_way_cicle_start);
        }
    }

}
