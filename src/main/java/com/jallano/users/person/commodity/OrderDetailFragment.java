/*
 * Lists order line items for one order-status tab, showing one row per detail item instead of one
 * per order. initListener registers with EventBus, reads the tab index, binds OrderDetailAdapter2
 * over detailOrders and runs loadOrders. A pull-to-refresh or a FRESH_ORDER_LIST event reruns
 * loadOrders. loadOrders maps the index to a zt status code, fetches the orders, rebuilds
 * detailOrders in place and notifies the adapter, so the adapter and this fragment keep sharing
 * one list instance. onDestroy unregisters from EventBus.
 */
package com.jallano.users.person.commodity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.OrderDetailAdapter2;
import com.jallano.users.person.beans.OrderListBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailFragment extends BaseFragment {
    RecyclerView recyclerView;
    OrderDetailAdapter2 adapter;
    /**
     * This list is shared with the adapter, so it is cleared and refilled, never reassigned. Each
     * entry is a detail item that also carries its parent order's fields.
     */
    private List<OrderListBean.DetailListBean> detailOrders = new ArrayList<>();
    /**
     * The tab position taken from the arguments. It selects the zt status code and is also passed
     * to the adapter.
     */
    private int index;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The index is stored under "index" and read back in initListener, so the fragment needs to be
     * built through this method.
     */
    public static OrderDetailFragment newInstance(int index) {
        OrderDetailFragment fragment = new OrderDetailFragment();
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
    public void onComplete() {

    }

    @Override
    public void onFailure() {
        
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_manage;
    }

    /**
     * Runs on the main thread, and reloads only when the event type is FRESH_ORDER_LIST.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage event){
        if(event.type.equals("FRESH_ORDER_LIST"))
        {
            loadOrders();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initListener, so the bus holds no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a request with user_id and a zt code taken from index, then flattens the returned
     * orders into detailOrders.
     */
    private void loadOrders() {
        Map<String, Object> map =new HashMap<>();
        map.put("user_id",AppConfig.userId);
        // Starts empty, so any index outside 0 to 4 sends an empty zt value.
        String status ="";
        // Each tab index picks one code; for example index 2 sends zt "15" and index 4 sends "21".
        if(index==0)
            status="2";
        else if(index==1)
            status="5";
        else if(index==2)
            status="15";
        else if(index==3)
            status="20";
        else if(index==4)
            status="21";
        map.put("zt",status);
        // Results are delivered on the main thread so the list and adapter are touched only there.
        // RxLife ties the subscription to the activity's lifecycle.
        UserApi.getOrderList(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(getActivity()))
                .subscribe(new LoadingObserver<List<OrderListBean>>(getActivity()){
                    @Override
                    public void onNext(@NonNull List<OrderListBean> list) {
                        // Clearing first means a reload replaces the rows instead of appending to
                        // them.
                        detailOrders.clear();
                        // Flattening example: two orders with 3 and 1 detail items give 4 rows.
                        // Each row repeats its order's id, number, shop name, logo and phone.
                        for(int i=0;i<list.size();i++){
                            int order_id =list.get(i).getOrder_id();
                            String shop_phone =list.get(i).getShop_phone();
                            int order_num =list.get(i).getOrder_num();
                            String shop_name =list.get(i).getShop_name();
                            String shop_logo =list.get(i).getShop_logo();

                            for (int j=0;j<list.get(i).getDetailList().size();j++){

                                // A new bean is built for each item so the order-level fields can
                                // be copied onto it next to the item's own fields.
                                OrderListBean.DetailListBean bean = new OrderListBean.DetailListBean();

                                bean.setShop_phone(shop_phone);
                                bean.setOrder_id(order_id);
                                bean.setOrder_num(order_num);
                                bean.setShop_name(shop_name);
                                bean.setShop_logo(shop_logo);

                                bean.setOrder_detail_id(list.get(i).getDetailList().get(j).getOrder_detail_id());
                                bean.setPro_id(list.get(i).getDetailList().get(j).getPro_id());
                                bean.setPro_logo(list.get(i).getDetailList().get(j).getPro_logo());
                                bean.setPro_name(list.get(i).getDetailList().get(j).getPro_name());
                                bean.setPro_describe(list.get(i).getDetailList().get(j).getPro_describe());
                                bean.setPro_sale_price(list.get(i).getDetailList().get(j).getPro_sale_price());
                                bean.setPro_num(list.get(i).getDetailList().get(j).getPro_num());
                                bean.setOrder_actual_amount(list.get(i).getDetailList().get(j).getOrder_actual_amount());
                                bean.setAfter_zt(list.get(i).getDetailList().get(j).getAfter_zt());
                                bean.setOrder_pro_zt(list.get(i).getDetailList().get(j).getOrder_pro_zt());

                                detailOrders.add(bean);
                            }
                        }
                        
                        // The adapter is notified once, after all rows are built.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onComplete() {
                        // The spinner is stopped only on completion.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
    @Override
    public void initData(View view) {

    }


    @Override
    public void initListener(View view) {
        // Any exception from registering, such as one for an object already registered, is
        // swallowed so that setup continues.
        try{
            EventBus.getDefault().register(this);
        }catch (Exception ignored){ }

        index=getArguments().getInt("index");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list instance that loadOrders refills, plus the tab index.
        adapter = new OrderDetailAdapter2(getActivity(), detailOrders,index);
        recyclerView.setAdapter(adapter);
        // Fetches the first load as soon as the list is bound.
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
