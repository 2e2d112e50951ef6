/*
 * Lists WorkBean trips as cards showing a short name, status message, start and end times, start
 * and end stations, and a joined list of the stations along the line. Taps on the card and on the
 * station text are passed to an OnWorkClickListener with the position captured at bind time, so
 * setListener must be called before the user can tap. setDatas clears the list and copies in the
 * new one, then redraws.
 */
package com.jallano.users.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.util.SafeLog;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.WorkBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.WorkViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null, so getItemCount is safe before setDatas.
     */
    private List<WorkBean> works;
    private OnWorkClickListener listener;

    public WorkAdapter(Context context) {
        this.context = context;
        works = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Replaces the contents in place; the caller's list is copied, not kept.
     */
    public void setDatas(List<WorkBean> list){
        if(works.size() != 0) works.clear();
        works.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnWorkClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public WorkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepageactivityworkadapter,viewGroup,false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkViewHolder workViewHolder, int position) {
        WorkBean workBean = works.get(position);
        workViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        workViewHolder.startEnd.setText(workBean.getShortName());
        workViewHolder.itemType.setText(workBean.getStatusMsg());
        workViewHolder.startTime.setText(workBean.getStartTime());
        workViewHolder.endTime.setText(workBean.getEndTime());
        workViewHolder.startName.setText(workBean.getStartStationName());
        workViewHolder.endName.setText(workBean.getEndStationName());
        // Builds "A、B、C" by adding 、 after each name and cutting the last character; names A and B
        // give "A、B、" and then "A、B".
        StringBuffer stationName = new StringBuffer();
        for(WorkBean.LineStationsBean lineStationsBean : workBean.getLineStations()){
            stationName.append(lineStationsBean.getStationName()+"、");
        }
        // With no line stations nothing is trimmed and the text is just "线路站点：".
        if(stationName.length() >0)
            stationName.replace(stationName.length() - 1, stationName.length(),"");
        SafeLog.debug("stations.replace:", stationName.toString());
        workViewHolder.stations.setText("线路站点："+stationName);
        // A separate handler on the station text, so a tap there reports onStationsClick rather
        // than onItemClick.
        workViewHolder.stations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStationsClick(position);
            }
        });
    }

    class WorkViewHolder extends RecyclerView.ViewHolder{
        private TextView startEnd,itemType,startTime,endTime,startName,endName;
        private TextView stations;//途径站点
        public WorkViewHolder(View itemView) {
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

    /**
     * Both callbacks receive the adapter position from bind time, which callers can use to index
     * their own copy of the list.
     */
    public interface OnWorkClickListener{
        void onItemClick(int pos);
        void onStationsClick(int pos);
    }
}
