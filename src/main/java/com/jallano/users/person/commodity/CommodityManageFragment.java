/*
 * Lists products or orders for one tab, identified by the type argument. loadCommodities fetches
 * the current user's entries for that type and replaces the shared commodities list. The adapter's
 * deliver, refund and reject callbacks each send one update request, and on success the buttons of
 * the tapped row are changed in place instead of the list being reloaded. The list still reloads
 * when a FRESH_COMMODITY_LIST event arrives on EventBus, which this fragment registers for in
 * initView and leaves in onDestroy.
 */
package com.jallano.users.person.commodity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.CommodityManageAdapter;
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

public class CommodityManageFragment extends BaseFragment {
    RecyclerView recyclerView;
    CommodityManageAdapter adapter;
    int type;
    /**
     * The same instance is given to the adapter, so loadCommodities clears and refills it rather
     * than replacing it.
     */
    private List<CommodityManageBean> commodities=new ArrayList<>();

    /**
     * Puts type into the arguments bundle that initView reads; initView throws on null arguments,
     * so create the fragment through this method.
     */
    public static CommodityManageFragment newInstance(int type) {
        CommodityManageFragment fragment=new CommodityManageFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        try {
            // A second register call for the same object throws; the empty catch lets initView run
            // again without crashing.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        type=getArguments().getInt("type");
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter =new CommodityManageAdapter(getActivity(),commodities,type);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CommodityManageAdapter.OnActionListener() {
            @Override
            public void onDeliverClick(int position, String orderId, Button firstButton, Button secondButton) {
                // Only position 0 sends the delivery request; any other position is ignored.
                if(position==0){
                    Map<String,Object> map=new HashMap<>();
                    map.put("order_id",orderId);
                    map.put("zt",3);
                    UserApi.updateShopOrder(map).observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.as(getActivity())).subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            try{
                                JSONObject jsonObject=new JSONObject(s);
                                // Success requires code to be the string "200"; a response without
                                // code throws into the empty catch and leaves the buttons
                                // unchanged.
                                if(jsonObject.get("code").equals("200")){
                                    ToastUtils.showLong("发货成功！");
                                    // On success the row is updated in place: the first button
                                    // gets the grey border, and the second button gets new text
                                    // and a red border and is disabled, so it cannot start another
                                    // request.
                                    firstButton.setBackground(getActivity().getResources().getDrawable(R.drawable.white_grey_border));
                                    secondButton.setText("已发货");
                                    secondButton.setBackground(getActivity().getResources().getDrawable(R.drawable.white_red_border));
                                    secondButton.setEnabled(false);
                                }else{
                                    ToastUtils.showLong("发货失败！");
                                }
                            }catch (Exception e){}
                        }
                    });
                }
            }

            @Override
            public void onRefundClick(int position, String orderId, Button firstButton, Button secondButton) {
                // Refund requests go out only for position 1; the orderId is sent as
                // order_detail_id.
                if(position==1){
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
                                    // After a successful refund the first button's new text and
                                    // grey text color mark the row as done, and the second button
                                    // is removed from the layout with GONE.
                                    firstButton.setText("已退款");
                                    firstButton.setTextColor(Color.parseColor("#979797"));
                                    secondButton.setVisibility(View.GONE);
                                }else{
                                    ToastUtils.showLong("退款失败！");
                                }
                            }catch (Exception e){}
                        }
                    });
                }
            }

            @Override
            public void onRejectClick(int position, String orderId, Button firstButton) {
                // Only position 1 sends a reject; orderId is sent as the after-sale id with
                // edit_zt 1.
                if(position==1){
                    Map<String,Object> map=new HashMap<>();
                    map.put("after_sale_id",orderId);
                    map.put("edit_zt",1);
                    UserApi.updateOrderAfterSale(map).observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.as(getActivity())).subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            try{
                                JSONObject jsonObject=new JSONObject(s);
                                if(jsonObject.get("code").equals("200")){
                                    ToastUtils.showLong("拒绝成功！");
                                    // Only the first button's text changes; the row keeps its
                                    // other buttons and is not reloaded.
                                    firstButton.setText("已拒绝");
                                }else{
                                    ToastUtils.showLong("拒绝失败！");
                                }
                            }catch (Exception e){}
                        }
                    });
                }
            }
        });
        // Runs after the adapter is attached so notifyDataSetChanged in the response reaches the
        // list.
        loadCommodities();
    }

    @Override
    public void initData(View view) {

    }

    /**
     * Sends the current user id and this tab's type; the response arrives on the main thread so
     * the adapter can be notified directly.
     */
    private void loadCommodities(){
        Map<String,Object> map=new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("type",type);
        UserApi.getProductOperations(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<CommodityManageBean>>() {
            @Override
            public void onNext(@NonNull List<CommodityManageBean> commodityManageBeans) {
                // An empty response empties the list.
                commodities.clear();
                commodities.addAll(commodityManageBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_manage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage eventMessage) {
        if(eventMessage.type.equals("FRESH_COMMODITY_LIST")) {
            // Reloads this tab when CommodityCommonManageFragment or any other code posts the
            // refresh event after a successful action.
            loadCommodities();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure() {

    }
}
