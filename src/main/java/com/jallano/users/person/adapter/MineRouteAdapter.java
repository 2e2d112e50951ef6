/*
 * Shows a list of WorkBean trips in a RecyclerView. The adapter owns its list: setDatas swaps the
 * contents and rebinds every row. Each bind fills one holder's seven text views from one bean and
 * sets two click listeners, one for the row and one for its station line. Both listeners report
 * the holder's current position to OnItemClickListener, so the receiver gets a position, not a
 * bean. The listener is read when a tap happens, so it may be set before or after the data.
 */
package com.jallano.users.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.person.R;
import com.jallano.users.person.beans.WorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The trips of "我的行程" (MineRouteActivity), one row each: line name, status, start and end time
 * and station, and the stations along the way. Taps on a row or on its station line go to the
 * listener by position.
 */
public class MineRouteAdapter extends RecyclerView.Adapter<MineRouteAdapter.RouteViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and never replaced, so getItemCount never sees null, and an
     * adapter with no data shows no rows.
     */
    private List<WorkBean> works;
    /**
     * May stay null. A tap is then ignored, because both click handlers check it at tap time.
     */
    private OnItemClickListener itemClickListener;

    public MineRouteAdapter(Context context) {
        this.context = context;
        works = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Copies into the adapter's own list, replacing what was there, so the caller may clear and
     * refill its list later. A null list throws.
     */
    public void setDatas(List<WorkBean> list) {
        works.clear();
        works.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the constructor's context with attachToRoot false, because RecyclerView adds the
        // row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepageactivityworkadapter, viewGroup, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        WorkBean workBean = works.get(position);
        // A new listener is set on every bind, which replaces the one a recycled holder still
        // carries from its earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time rather than captured from onBindViewHolder,
                    // so it stays right after rows move. While the holder's position is pending or
                    // removed, RecyclerView returns NO_POSITION (-1), and the listener receives
                    // that -1.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.startEnd.setText(workBean.getShortName());
        holder.itemType.setText(workBean.getStatusMsg());
        holder.startTime.setText(workBean.getStartTime());
        holder.endTime.setText(workBean.getEndTime());
        holder.startName.setText(workBean.getStartStationName());
        holder.endName.setText(workBean.getEndStationName());
        // Station names joined with "、": A and B give "A、B"; no stations leave the label alone.
        StringBuilder stationNames = new StringBuilder();
        if (workBean.getLineStations() != null) {
            for (WorkBean.LineStationsBean station : workBean.getLineStations()) {
                if (stationNames.length() > 0) {
                    stationNames.append("、");
                }
                stationNames.append(station.getStationName());
            }
        }
        // With no stations, or a null list, the text is just the "线路站点：" prefix. For stations A, B
        // and C it reads "线路站点：A、B、C".
        holder.stations.setText("线路站点：" + stationNames);
        holder.stations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Same position rule as the row click. A tap on the station line goes only to
                    // onStationsClick, because that view handles the click itself.
                    itemClickListener.onStationsClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Finds the row's views once, when the holder is created, so binding does no view lookups.
     */
    class RouteViewHolder extends RecyclerView.ViewHolder {
        private TextView startEnd, itemType, startTime, endTime, startName, endName;
        private TextView stations;//途径站点

        public RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            startEnd = itemView.findViewById(R.id.start_end);
            itemType = itemView.findViewById(R.id.item_type);
            startTime = itemView.findViewById(R.id.start_time);
            endTime = itemView.findViewById(R.id.end_time);
            startName = itemView.findViewById(R.id.start_name);
            endName = itemView.findViewById(R.id.end_name);
            stations = itemView.findViewById(R.id.stations);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onStationsClick(int position);
    }
}
