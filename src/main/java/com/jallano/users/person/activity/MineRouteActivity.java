/*
 * Shows the user's trips in a pull-to-refresh list and reacts to taps on each entry. initView
 * wires the views, adapter and listeners. initData then sets the title and asks
 * WorkSchedulePresenterImpl for the schedule, passing AppConfig.mode as a string. A
 * pull-to-refresh sends that same request again. The presenter answers through showWorkList or
 * onFailure, and both stop the refresh spinner. The workList field feeds the adapter and both
 * item-click handlers, which look up trips by adapter position.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.widget.SpaceItemDecoration;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.MineRouteAdapter;
import com.jallano.users.person.beans.WorkBean;
import com.jallano.users.person.contract.WorkScheduleContract;
import com.jallano.users.person.presenter.WorkSchedulePresenterImpl;
import com.jallano.users.person.widget.PathWayStationDialog;

import java.util.List;

/**
 * 我的行程
 */
public class MineRouteActivity extends BaseActivity<WorkScheduleContract.WorkScheduleView, WorkSchedulePresenterImpl>
        implements WorkScheduleContract.WorkScheduleView, View.OnClickListener {
    private TextView titleView;
    private ImageView backIcon;
    private MineRouteAdapter routeAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds the trips last shown and stays null until the first showWorkList call; both click
     * handlers read positions from it.
     */
    private List<WorkBean> workList;
    private SwipeRefreshLayout refreshLayout;
    @Override
    protected WorkSchedulePresenterImpl createPresenter() {
        return new WorkSchedulePresenterImpl(this);
    }

    @Override
    public void onFailure() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showWorkList(List<WorkBean> workList) {
        // The first result keeps the incoming list itself. Later results are copied into that kept
        // list with clear then addAll, so the adapter is handed the same list object each time.
        if (this.workList == null) {
            this.workList = workList;
        } else {
            this.workList.clear();
            this.workList.addAll(workList);
        }

        // Stops the pull-to-refresh spinner once data arrives. onFailure clears it as well.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        routeAdapter.setDatas(this.workList);
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected View getStatus_bar() {
        return findViewById(R.id.status_bar);
    }

    @Override
    protected void initData() {
        // Uses the titleView found in initView, so initView has to have run before this.
        titleView.setText("我的行程");
        getPresenter().loadWorkSchedule(String.valueOf(AppConfig.mode));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_route;
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        backIcon = findViewById(R.id.iv_toolbar_left);
        backIcon.setOnClickListener(this);
        titleView = findViewById(R.id.tv_toolbar_title);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        routeAdapter = new MineRouteAdapter(this);
        // Adds a spacing decoration of 30 between the vertical rows.
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(routeAdapter);

        routeAdapter.setItemClickListener(new MineRouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen through ARouter and passes the tapped trip's id under
                // the mine_scheduleId extra.
                ARouter.getInstance()
                        .build("/news/activity/HomePageDetailActivity")
                        .withString("mine_scheduleId", workList.get(position).getId())
                        .navigation();
            }

            @Override
            public void onStationsClick(int position) {
                // Builds a new dialog on each tap from the tapped trip's line stations.
                PathWayStationDialog mineStationAlertDialog = new PathWayStationDialog(MineRouteActivity.this, workList.get(position).getLineStations());
                mineStationAlertDialog.show();
            }
        });

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the initData request with the current AppConfig.mode, and the answer
                // comes back through showWorkList or onFailure.
                getPresenter().loadWorkSchedule(String.valueOf(AppConfig.mode));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_left) {
            finish();
        }
    }

    public void setStatusBarWhiteColor() {
        // The window changes only run on Lollipop and later, where setStatusBarColor exists; older
        // devices keep their default bar. Drawing system bar backgrounds and clearing translucent
        // status are both needed for the white colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //此处更换StatusBar的颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public SubscriptionManager getSubscriptions() {
        // Hands the base class's mRxManager out through the view contract.
        return mRxManager;
    }
}
