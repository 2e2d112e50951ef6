/*
 * Shows an unpaid order's detail with pay, cancel and call-the-shop actions. onDetailLoaded
 * computes the order total into two views and puts the fare in a third. Paying opens a PayDialog
 * for orderId, and cancelling calls UserApi.deleteShopOrder. Both paths end the same way on
 * success: they post a "FRESH_ORDER_LIST" EventMessage, which OrderRefundDetailActivity subscribes
 * to, and then finish.
 */
package com.jallano.users.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.widget.PayDialog;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.OrderDetailBean;
import com.jallano.users.person.util.PhoneDialer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/person/activity/OrderToPayDetailActivity")
public class OrderToPayDetailActivity extends OrderDetailBaseActivity {

    private View dividerView;
    private TextView callView, totalMoneyView, payView, modifyView, fareView, payTotalView, cancelView;
    private RelativeLayout addressLayout;
    private ImageView locationIcon;
    private RelativeLayout contentLayout;
    private LinearLayout orderLayout;

    /**
     * 弹出支付框
     */
    private void showPayDialog(String order_ids) {
        LogUtils.v("order_ids:" + order_ids);
        PayDialog payDialog = PayDialog.newInstance(order_ids);
        payDialog.show(getSupportFragmentManager(), "PayDialogFragment");
        // Only success acts. failed and cancel do nothing, so the user stays on this screen.
        payDialog.setCallback(new PayDialog.PayCallback() {
            @Override
            public void success() {
                // The event is posted before finish, so subscribed screens get the refresh signal
                // as this one closes.
                EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                finish();
            }

            @Override
            public void failed(int type, String msg) {
            }

            @Override
            public void cancel() {
            }
        });
    }


    @Override
    protected void onDetailLoaded(OrderDetailBean bean) {
        //计算总价
        double total = 0;
        // The same sum as the other detail screens: each line's pro_num × pro_sale_price plus
        // order_fare. For example, 3 × 4.0 + a fare of 2 gives "¥ 14.00" in one view and "¥14.00元"
        // in the other.
        for (int i = 0; i < bean.getOrderDetailList().size(); i++) {
            total += bean.getOrderDetailList().get(i).getPro_num() * bean.getOrderDetailList().get(i).getPro_sale_price();
        }
        total += bean.getOrderMap().getOrder_fare();
        payTotalView.setText("¥ " + String.format("%.2f", total));
        totalMoneyView.setText("¥" + String.format("%.2f", total) + "元");
        fareView.setText("¥ " + bean.getOrderMap().getOrder_fare());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_to_pay_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeader("待付款");
        dividerView = findViewById(R.id.view_divider);
        callView = findViewById(R.id.tvCallDian);
        totalMoneyView = findViewById(R.id.tvTotalMoney);
        payView = findViewById(R.id.tvPay);
        addressLayout = findViewById(R.id.rel_adress);
        locationIcon = findViewById(R.id.img_location);
        modifyView = findViewById(R.id.txt_modify);
        contentLayout = findViewById(R.id.rel_content);
        fareView = findViewById(R.id.txt_yunfei);
        payTotalView = findViewById(R.id.txt_pay_total);
        orderLayout = findViewById(R.id.lin_order);
        cancelView = findViewById(R.id.txt_cancel);
        // shopPhone comes from the base class and is dialled through PhoneDialer.
        callView.setOnClickListener(v -> PhoneDialer.callPhone(shopPhone, OrderToPayDetailActivity.this));
        cancelView.setOnClickListener(v -> {
            //取消订单
            bindCallShop();
        });
        payView.setOnClickListener(v -> showPayDialog(orderId));
    }

    /**
     * 取消订单
     */
    private void bindCallShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("order_id", orderId);
        UserApi.deleteShopOrder(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(OrderToPayDetailActivity.this)).subscribe(new LoadingObserver<BaseBean>(OrderToPayDetailActivity.this) {
            @Override
            public void onNext(@NonNull BaseBean baseBean) {
                EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadOrderDetail();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
