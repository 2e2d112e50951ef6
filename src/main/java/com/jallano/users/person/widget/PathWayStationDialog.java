/*
 * A centered dialog that lists a line's stations in a vertical RecyclerView. The constructor sizes
 * the window and keeps the station list. initViews creates the adapter, and bindData then hands it
 * the stations, so bindData needs initViews to have run first.
 */
package com.jallano.users.person.widget;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.widget.BaseDialog;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.WorkBean;
import com.jallano.users.person.adapter.LineStationAdapter;

import java.util.List;

public class PathWayStationDialog extends BaseDialog {

    private LineStationAdapter adapter;
    private RecyclerView recyclerView;
    private List<WorkBean.LineStationsBean> stations;

    public PathWayStationDialog(@NonNull Activity activity, List<WorkBean.LineStationsBean> stations) {
        super(activity);
        setupWindow();
        this.stations = stations;
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // The window takes 85% of the display width and half its height; for example, 1080x1920
        // gives 918x960.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.85d);
        attributes.height = defaultDisplay.getHeight() / 2;
        window.setAttributes(attributes);
    }

    @Override
    public void bindData() {
        // adapter exists only after initViews, and stations is the list given to the constructor.
        adapter.setData(stations);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_path_way_station_tip;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rv_dialog_path_way_station_tip);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LineStationAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }
}
