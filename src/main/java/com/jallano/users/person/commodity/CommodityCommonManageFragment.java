/*
 * Base list screen for commodity and order management: it reads type and kind from its arguments,
 * builds a pull-to-refresh list over the shared items list, and wires the adapter's ship, refund
 * and after-sale actions to server updates. Each successful update posts a FRESH_COMMODITY_LIST
 * event on EventBus, which every registered listener, this fragment included, answers by calling
 * loadData again. loadData is an empty hook here; subclasses fill items from the server and notify
 * the adapter. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.jallano.users.person.commodity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.CommodityManageAdapter2;
import com.jallano.users.person.beans.result.CommodityManageBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CommodityCommonManageFragment extends BaseFragment {
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected CommodityManageAdapter2 adapter;
    /**
     * Read from the arguments bundle and passed to the adapter; subclasses also send type in their
     * server query.
     */
    protected int type,kind;
    /**
     * Shared with the adapter by reference, so subclasses must change this list in place and then
     * notify the adapter rather than assign a new list.
     */
    protected List<CommodityManageBean> items=new ArrayList<>();
    protected boolean needsLoad=true;

    @Override
    public void initView(View view) {
        try {
            // register throws if this object is already registered, for example when initView runs
            // again for a recreated view; the exception is swallowed so that case does not crash.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        // Arguments must be set before the view is built, as CommodityKindFragment.newInstance
        // does; without them getArguments returns null and this line throws.
        type=getArguments().getInt("type");
        kind=getArguments().getInt("kind");
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter =new CommodityManageAdapter2(getActivity(),items,type,kind);
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new CommodityManageAdapter2.OrderActionListener() {
            @Override
            public void onShipOrder(int position, String orderId, Button firstButton, Button secondButton) {
                Map<String,Object> map=new HashMap<>();
                map.put("order_id",orderId);
                map.put("zt",3);
                UserApi.updateShopOrder(map).observeOn(AndroidSchedulers.mainThread())
                        .to(RxLife.as(getActivity())).subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        try{
                            JSONObject jsonObject=new JSONObject(s);
                            // Success needs the JSON field code to equal the string "200"; a
                            // missing code throws, lands in the empty catch, and shows no toast at
                            // all.
                            if(jsonObject.get("code").equals("200")){
                                ToastUtils.showLong("发货成功！");
                                // Triggers messageEventBus here and in any other registered
                                // fragment, so the lists reload from the server instead of the row
                                // being edited locally.
                                EventBus.getDefault().post(new EventMessage( "FRESH_COMMODITY_LIST",""));
                            }else{
                                ToastUtils.showLong("发货失败！");
                            }
                        }catch (Exception e){}
                    }
                });
            }

            @Override
            public void onRefundOrder(int position, String orderId, Button firstButton, Button secondButton) {
                Map<String,Object> map=new HashMap<>();
                map.put("order_detail_id",orderId);
                map.put("type",5);
                UserApi.updateOrderData(map).observeOn(AndroidSchedulers.mainThread())
                        .to(RxLife.as(getActivity())).subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        try{
                            JSONObject jsonObject=new JSONObject(s);
                            if(jsonObject.get("code").equals("200")){
                                ToastUtils.showLong("退款成功！");
                                EventBus.getDefault().post(new EventMessage( "FRESH_COMMODITY_LIST",""));
                            }else{
                                ToastUtils.showLong("退款失败！");
                            }
                        }catch (Exception e){}
                    }
                });
            }

            @Override
            public void onAfterSaleAction(int position, String afterSaleId, String status) {
                // Only position 4 sends a request; other positions do nothing here.
                if(position==4){
                    Map<String,Object> map=new HashMap<>();
                    map.put("after_sale_id",afterSaleId);
                    map.put("edit_zt",23);
                    map.put("ord_status",status);
                    UserApi.updateOrderAfterSale(map).observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.as(getActivity())).subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            try{
                                JSONObject jsonObject=new JSONObject(s);
                                if(jsonObject.get("code").equals("200")){
                                    ToastUtils.showLong("拒绝成功！");
                                    EventBus.getDefault().post(new EventMessage( "FRESH_COMMODITY_LIST",""));
                                }else{
                                    ToastUtils.showLong("拒绝失败！");
                                }
                            }catch (Exception e){}
                        }
                    });
                }
            }
        });
        // Runs last so the adapter and refresh listener exist before a subclass's loadData fills
        // items.
        loadData();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_common_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Empty hook; subclasses such as CommodityKindFragment override it to fetch and show data. It
     * is called on first view creation, on pull-to-refresh and on each refresh event.
     */
    protected void loadData(){}

    @Override
    public void onComplete() { }

    @Override
    public void onFailure() { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage eventMessage) {
        if(eventMessage.type.equals("FRESH_COMMODITY_LIST")) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
