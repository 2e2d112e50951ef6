/*
 * Lists whole orders for one status tab and lets the user cancel an order. initListener registers
 * with EventBus, reads the tab index, binds OrderListAdapter over orders, sets up the cancel
 * callback and runs loadOrders. A pull-to-refresh or a FRESH_ORDER_LIST event also reloads.
 * loadOrders maps the index to a zt status code and replaces the contents of orders with the
 * server's list. A cancel posts the order id to UserApi.deleteShopOrder and reloads once the
 * server answers.
 */
package com.jallano.users.person.commodity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.OrderListAdapter;
import com.jallano.users.person.beans.OrderListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStatusFragment extends BaseFragment {
    RecyclerView recyclerView;
    OrderListAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place rather than reassigned.
     */
    private List<OrderListBean> orders = new ArrayList<>();
    private int index;
    private SwipeRefreshLayout refreshLayout;
    @Override
    public void onFailure() {

    }

    /**
     * Sends user_id and a zt code taken from the tab index, then swaps the result into orders on
     * the main thread.
     */
    private void loadOrders() {
        Map<String, Object> map =new HashMap<>();
        map.put("user_id",AppConfig.userId);
        // Left empty for any index outside 0 to 4, which sends an empty zt.
        String status ="";
        // Indexes 3 and 4 both map to "20", so those two tabs request the same orders. They differ
        // only in the index given to the adapter.
        if(index==0)
            status="2";
        else if(index==1)
            status="5";
        else if(index==2)
            status="15";
        else if(index==3||index==4)
            status="20";
        map.put("zt",status);
        UserApi.getOrderList(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(getActivity()))
                .subscribe(new LoadingObserver<List<OrderListBean>>(getActivity()){
                    @Override
                    public void onNext(@NonNull List<OrderListBean> list) {
                        // Clearing and then adding keeps the same list instance that the adapter
                        // reads.
                        orders.clear();
                        orders.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the pull-to-refresh spinner when the request finishes.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
    @Override
    public void onComplete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_manage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage event){
        // Handled on the main thread; only FRESH_ORDER_LIST triggers a reload.
        if(event.type.equals("FRESH_ORDER_LIST"))
        {
            loadOrders();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initListener.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Stores the tab index under "index", which initListener reads back.
     */
    public static OrderStatusFragment newInstance(int index) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        // Any exception from registering is ignored so that the rest of the setup still runs.
        try{
            EventBus.getDefault().register(this);
        }catch (Exception ignored){ }

        index=getArguments().getInt("index");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the shared orders list and the tab index.
        adapter = new OrderListAdapter(getActivity(), orders,index);
        recyclerView.setAdapter(adapter);
        adapter.setOnBtnItemClickListener(new OrderListAdapter.OnBtnItemClickListener() {
            @Override
            public void onCancelOrder(int orderId) {
                Map map=new HashMap<>();
                map.put("user_id", AppConfig.userId);
                map.put("order_id", orderId+"");
                ((ObservableLife) UserApi.deleteShopOrder(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(getActivity())))
                        //订阅
                        .subscribe(new LoadingObserver<BaseBean>(getActivity()) {
                            @Override
                            public void onNext(@NonNull BaseBean bean) {
                                // Reloads only in onNext, that is after the server has answered
                                // the cancel, so the list shows the new state.
                                loadOrders();
                            }
                        });
            }
        });
        // First load once the list and its callback are in place.
        loadOrders();
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });
    }
}
