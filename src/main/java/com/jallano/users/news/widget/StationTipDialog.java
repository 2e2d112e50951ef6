/*
 * Centered dialog listing a line's stations in a vertical RecyclerView. The window is sized to 85%
 * of the display width and half its height. The station list is kept from the constructor and
 * handed to the adapter in bindData, which depends on the adapter that initViews creates.
 */
package com.jallano.users.news.widget;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.widget.BaseDialog;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.PathWayStationAdapter;
import com.jallano.users.news.beans.WorkBean;

import java.util.List;

public class StationTipDialog extends BaseDialog {
    private RecyclerView stationList;
    private PathWayStationAdapter adapter;
    private List<WorkBean.LineStationsBean>stations;

    public StationTipDialog(@NonNull Activity context, List<WorkBean.LineStationsBean>stations) {
        super(context);
        // The window is sized before the station list is stored.
        setupWindow();
        this.stations=stations;
    }

    private void setupWindow() {
        Window window= getWindow();
        WindowManager.LayoutParams attributes=window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        // Example: a display 1080 wide and 2340 high gives 918 by 1170; the cast and the integer
        // division drop any fraction.
        attributes.width = (int) (display.getWidth() * 0.85);
        attributes.height = display.getHeight()/2;
        window.setAttributes(attributes);
    }

    @Override
    public void bindData() {
        // Uses the adapter created in initViews, so initViews must run first.
        adapter.setData(stations);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_path_way_station_tip;
    }

    @Override
    public void initViews() {
        stationList=findViewById(R.id.rv_dialog_path_way_station_tip);
        stationList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new PathWayStationAdapter(getContext());
        stationList.setAdapter(adapter);
    }
}
