/*
 * Shows the user's withdrawal records in a RecyclerView backed by WithdrawalRecordAdapter, with
 * pull-to-refresh. initView builds the views and a WalletServiceImpl. loadRecords then asks that
 * service for the records and stops the refresh spinner on either outcome. The first load from
 * initData and every swipe both go through loadRecords.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.WithdrawalRecordAdapter;
import com.jallano.users.person.beans.WithdrawalRecordBean;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.List;

@Route(path = "/person/activity/WithdrawalRecordsActivity")
public class WithdrawalRecordsActivity extends BaseActivity {
    private WithdrawalRecordAdapter adapter;
    private TextView tipText;
    private RecyclerView recyclerView;
    /**
     * Created in initView. loadRecords needs it, together with adapter and refreshLayout, to be
     * set before it runs.
     */
    private WalletService presenter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void initData() {
        loadRecords();



    }

    @Override
    protected int initLayout() {
        return R.layout.activity_withdrawal_records;
    }

    @Override
    protected void initView() {

        setStatusBarRedColor(Color.parseColor("#AF9268"));

        initHeader("提现记录");
        presenter = new WalletServiceImpl();
        tipText = findViewById(R.id.txt_tip);
        recyclerView = findViewById(R.id.recyclerView);
        // Declares that adapter changes never alter the RecyclerView's own size, so it can skip
        // measuring itself again on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawalRecordAdapter(this);

        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void loadRecords() {
        // Both callbacks stop the spinner, so a swipe never leaves it running, whether the request
        // succeeds or fails.
        presenter.getWithdrawalRecords(this, new ResultCallback<List<WithdrawalRecordBean>>() {
            @Override
            public void onSuccess(List<WithdrawalRecordBean> earnings) {

                // The adapter receives the full result of each load.
                adapter.setData(earnings);

                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(ApiError error) {

                // A failure shows the error's message as a short toast; the adapter is not
                // touched, so earlier rows stay on screen.
                ToastUtil.toastShortMessage(error.getMsg());

                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }
}
