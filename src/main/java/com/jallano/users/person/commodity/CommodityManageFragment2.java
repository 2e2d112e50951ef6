/*
 * Shows one type of commodity list in a RecyclerView and lets the user act on single rows through
 * server requests. The type comes from the arguments set by newInstance. It is sent with the user
 * id to UserApi.getProductOperations, and the result replaces the rows shown. Row buttons report
 * deliver, refund and reject presses through the adapter's listener; each sends a request and, on
 * a "200" code, restyles that row's buttons in place. An EventBus "FRESH_COMMODITY_LIST" message
 * reloads the list; registration happens in initView and is removed in onDestroy.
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
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseFragment;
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

public class CommodityManageFragment2 extends BaseFragment {
    RecyclerView recycler;
    CommodityManageAdapter adapter;
    /**
     * Backing list handed to the adapter's constructor; it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<CommodityManageBean> mList = new ArrayList<>();
    /**
     * List type read from the arguments in initView, then reused for every reload and passed to
     * the adapter.
     */
    int type;

    /**
     * Stores type in the arguments bundle, which initView reads back with getArguments(), so
     * initView expects the fragment to have been created here.
     */
    public static CommodityManageFragment2 newInstance(int type) {
        CommodityManageFragment2 fragment = new CommodityManageFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches rows for the given type and the current AppConfig.userId. Results are moved to the
     * main thread because onNext touches the adapter.
     */
    private void getCommodityData(int type) {
        //获取参数
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("type", type);
        UserApi.getProductOperations(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<CommodityManageBean>>() {
                    @Override
                    public void onNext(@NonNull List<CommodityManageBean> commodityManageBeans) {
                        // Clear then addAll keeps the same list object the adapter was given. An
                        // empty response leaves the list empty, and notifyDataSetChanged redraws
                        // every row.
                        mList.clear();
                        mList.addAll(commodityManageBeans);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_manage;
    }

    /**
     * Delivered on the main thread so the reload may touch views. Only "FRESH_COMMODITY_LIST" is
     * handled, reloading with this fragment's own type; other event types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage event) {
        switch (event.type) {
            case "FRESH_COMMODITY_LIST":
                getCommodityData(type);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this subscriber so the default bus stops delivering events to it after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice; catching that lets initView run
        // again on a fragment that is still registered.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        // type must be read before the adapter is built, since both the adapter and the first load
        // use it.
        type = getArguments().getInt("type");
        recycler = view.findViewById(R.id.recyclerView);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommodityManageAdapter(getActivity(), mList, type);
        recycler.setAdapter(adapter);
        // Each handler gets the row's buttons and changes them directly on success; mList itself
        // is left as it was.
        adapter.setListener(new CommodityManageAdapter.OnActionListener() {
            @Override
            public void onDeliverClick(int position, String orderId, Button tvStatus, Button tvAction) {
                // Only position 0 sends a delivery, and other positions do nothing. For example, a
                // press with orderId "A1" posts order_id "A1" and zt 3 to updateShopOrder.
                if (position == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("order_id", orderId);
                    map.put("zt", 3);
                    UserApi.updateShopOrder(map)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.as(getActivity()))
                            .subscribe(new LoadingObserver<String>() {
                                @Override
                                public void onNext(@NonNull String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // Success requires the "code" value to equal the string
                                        // "200"; any other value shows the failure toast.
                                        if (jsonObject.get("code").equals("200")) {
                                            ToastUtils.showLong("发货成功！");
                                            tvStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.white_grey_border));
                                            tvAction.setText("已发货");
                                            tvAction.setBackground(getActivity().getResources().getDrawable(R.drawable.white_red_border));
                                            // Disabling the action button stops this row from
                                            // sending a delivery for the same order again.
                                            tvAction.setEnabled(false);
                                        } else {
                                            ToastUtils.showLong("发货失败！");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                }
            }

            @Override
            public void onRefundClick(int position, String orderId, Button tvStatus, Button tvAction) {
                // Refund runs only for position 1 and sends the id as order_detail_id, with type
                // 5, to updateOrderData.
                if (position == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("order_detail_id", orderId);
                    map.put("type", 5);
                    UserApi.updateOrderData(map)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.as(getActivity()))
                            .subscribe(new LoadingObserver<String>() {
                                @Override
                                public void onNext(@NonNull String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.get("code").equals("200")) {
                                            ToastUtils.showLong("退款成功！");
                                            tvStatus.setText("已退款");
                                            tvStatus.setTextColor(Color.parseColor("#979797"));
                                            // Hiding the action button removes the refund option
                                            // from the row once the refund succeeds.
                                            tvAction.setVisibility(View.GONE);
                                        } else {
                                            ToastUtils.showLong("退款失败！");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                }
            }

            @Override
            public void onRejectClick(int position, String orderId, Button tvStatus) {
                // Reject also runs only for position 1. The id goes out as after_sale_id with
                // edit_zt 1 to updateOrderAfterSale, and success changes only the status text.
                if (position == 1) {
                    //退款拒绝
                    Map<String, Object> map = new HashMap<>();
                    map.put("after_sale_id", orderId);
                    map.put("edit_zt", 1);
                    UserApi.updateOrderAfterSale(map)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.as(getActivity()))
                            .subscribe(new LoadingObserver<String>() {
                                @Override
                                public void onNext(@NonNull String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.get("code").equals("200")) {
                                            ToastUtils.showLong("拒绝成功！");
                                            tvStatus.setText("已拒绝");
                                        } else {
                                            ToastUtils.showLong("拒绝失败！");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                }
            }
        });
        // The first load runs after the adapter and its listener exist, since onNext calls
        // adapter.notifyDataSetChanged.
        getCommodityData(type);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; every request in this fragment goes straight through UserApi.
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }
}
