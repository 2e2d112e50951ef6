/*
 * Lists wallet bill records with pull-to-refresh. Each fetch asks WalletServiceImpl for records,
 * wraps the single BillDetailBean it returns in a one-element list and hands that to
 * BillDetailAdapter.setData. Both success and error clear the refresh spinner. A scroll listener
 * allows pull-to-refresh only while the top row is fully in view, so a downward drag mid-list
 * scrolls instead of refreshing.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.example.user.shop.view.VpSwipeRefreshLayout;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.BillDetailAdapter;
import com.jallano.users.person.beans.BillDetailBean;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/person/activity/BillRecordsActivity")
public class BillRecordsActivity extends BaseActivity {
    private WalletService billModel;
    private RecyclerView recyclerView;
    private VpSwipeRefreshLayout refreshLayout;

    private BillDetailAdapter adapter;

    private void getBillRecords() {
        billModel.getBillRecords(this, new ResultCallback<BillDetailBean>() {
            @Override
            public void onSuccess(BillDetailBean billDetail) {
                // The callback delivers one bean, so the adapter always receives a list of exactly
                // one element, which replaces the previous data on each refresh.
                List<BillDetailBean> billDetailList=new ArrayList<>();
                billDetailList.add(billDetail);
                adapter.setData(billDetailList);
                // The spinner is cleared on both paths; if it were not, a failed pull would leave
                // the indicator spinning.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(ApiError error) {
                ToastUtil.toastShortMessage(error.getMsg());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData() {
        getBillRecords();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bill_records;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        initHeader("账单明细");
        // Created here because initData calls getBillRecords, which uses it.
        billModel = new WalletServiceImpl();
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull runs the same request as the first load.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBillRecords();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the top of the first attached child: -40 after scrolling down disables
                // refresh, and 0 re-enables it. A null view or one with no children counts as 0,
                // so an empty list can still be pulled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // 触发刷新功能
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

}
