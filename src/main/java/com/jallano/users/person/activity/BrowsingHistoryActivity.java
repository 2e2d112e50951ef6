/*
 * Shows the signed-in user's browsing history. initView sets a transparent status bar, the title
 * and the back arrow. initData builds the RecyclerView around historyList and requests the history
 * for AppConfig.userId. The response is appended to that same list and the adapter is notified.
 */
package com.jallano.users.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.BrowsingHistoryAdapter;
import com.jallano.users.person.beans.BrowsingHistoryBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/person/activity/BrowsingHistoryActivity")
public class BrowsingHistoryActivity extends BaseActivity {
    private ImageView iv_toolbar_left;
    private TextView tv_toolbar_title;

    RecyclerView recyclerView;
    BrowsingHistoryAdapter adapter;
    /**
     * This list is the one given to the adapter in initData, and getHistory adds to it before
     * calling notifyDataSetChanged.
     */
    List<BrowsingHistoryBean> historyList = new ArrayList<>();

    /**
     * Sends user_id from AppConfig, observes on the main thread and appends each delivered list in
     * onNext.
     */
    private void getHistory() {
        //请求浏览记录列表数据，参数说明：user_id：会员id
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        //获取最新数据
        UserApi.getBrowsingHistory(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<BrowsingHistoryBean>>() {
                    @Override
                    public void onNext(@NonNull List<BrowsingHistoryBean> browsingHistoryBeans) {
                        // Results are appended to whatever the list already holds; initData makes
                        // the only call to this method.
                        historyList.addAll(browsingHistoryBeans);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initData() {
        // View setup for the list happens here rather than in initView, and it must precede
        // getHistory because onNext notifies this adapter.
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrowsingHistoryAdapter(this, historyList);
        recyclerView.setAdapter(adapter);

        getHistory();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void initView() {
        setStatusBarTransparent();
        //初始化控件
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        //显示标题
        tv_toolbar_title.setText("浏览记录");
        //返回按钮
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
