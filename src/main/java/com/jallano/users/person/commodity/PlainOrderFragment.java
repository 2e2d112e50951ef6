/*
 * Fetches the current user's orders with UserApi.getOrderList, sending only user_id and no zt
 * status filter. loadOrders adds the response to orders on the main thread and then notifies the
 * adapter. The layout is fragment_shop_manage, the same one the other order fragments use.
 */
package com.jallano.users.person.commodity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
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

public class PlainOrderFragment extends BaseFragment {
    RecyclerView recyclerView;
    OrderListAdapter adapter;
    /**
     * Only ever added to here, so each load appends its response after the entries already
     * present.
     */
    private List<OrderListBean> orders = new ArrayList<>();

    /**
     * The request map holds just user_id, so the server decides which orders come back without a
     * status code.
     */
    private void loadOrders() {
        Map<String, Object> map =new HashMap<>();
        map.put("user_id",AppConfig.userId);

        UserApi.getOrderList(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(getActivity()))
                .subscribe(new LoadingObserver<List<OrderListBean>>(getActivity()){
                    @Override
                    public void onNext(@NonNull List<OrderListBean> list) {
                        // Appends without clearing; a second load of two orders on top of two
                        // existing ones leaves four entries.
                        orders.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used.
        return null;
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {
        
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with the other order list fragments.
        return R.layout.fragment_shop_manage;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }
}
