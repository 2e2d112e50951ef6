/*
 * Fills a completed order's detail screen from an OrderDetailBean in onDetailLoaded: a reformatted
 * delivery time, the recipient block, the shop name, the fare and a computed total. initView sets
 * viewType to 3 before the base setup, finds the views and wires the copy button. initData starts
 * the detail load.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderDetailBean;

@Route(path = "/person/activity/OrderSuccessDetailActivity")
public class OrderSuccessDetailActivity extends OrderDetailBaseActivity {


    private TextView deliveryTimeView, addressView, shopNameView, fareView, totalView, deliveryTimeLabel, copyView;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_success_detail;
    }

    @Override
    protected void onDetailLoaded(OrderDetailBean detail) {
        locationView.setText("商家已配送");
        // An empty delivery time falls back to the pay time. If both are empty, both time views
        // show "暂无".
        String order_delivery_time = detail.getOrderMap().getOrder_delivery_time();
        if (TextUtils.isEmpty(order_delivery_time)) {
            order_delivery_time = detail.getOrderMap().getOrder_pay_time();
        }
        if (!TextUtils.isEmpty(order_delivery_time)) {
            // The time string is parsed to milliseconds and reformatted with the pattern below,
            // while deliveryTimeLabel further down shows the unformatted string.
            deliveryTimeView.setText(DateUtils.formatMillisCustom(DateUtils.parseTimeMillis(order_delivery_time), "yyyy-MM-dd HH时mm分ss秒"));
        } else {
            deliveryTimeView.setText("暂无");
        }
        OrderDetailBean.OrderMapBean mapBean = detail.getOrderMap();
        String name = "";
        String phone = "";
        String address = "";
        // An order_delivered value of "1" selects the address_ fields, and any other value selects
        // the self_mention fields. Name, phone and address are then joined on separate lines.
        if (mapBean.getOrder_delivered().equals("1")) {
            name = mapBean.getAddress_person();
            phone = mapBean.getAddress_phone();
            address = mapBean.getAddress_detail();
        } else {
            name = mapBean.getSelf_mention_name();
            phone = mapBean.getSelf_mention_phone();
            address = mapBean.getSelf_mention_address();
        }
        String show = name + "\n" + phone + "\n" + address;
        addressView.setText(show);
        shopNameView.setText(detail.getOrderMap().getShop_name());
        double total = 0;
        // The total is the sum of pro_num × pro_sale_price over every line plus order_fare. For
        // example, 2 × 12.5 + 1 × 3.0 + a fare of 5 = 33, shown as "¥ 33.00".
        for (int i = 0; i < detail.getOrderDetailList().size(); i++) {
            total += detail.getOrderDetailList().get(i).getPro_num() * detail.getOrderDetailList().get(i).getPro_sale_price();
        }
        total += detail.getOrderMap().getOrder_fare();
        totalView.setText("¥ " + String.format("%.2f", total));
        // The fare is concatenated as it is, without the two-decimal formatting used for the
        // total.
        fareView.setText("¥ " + detail.getOrderMap().getOrder_fare());
        if (!TextUtils.isEmpty(order_delivery_time)) {
            deliveryTimeLabel.setText("发货时间：" + order_delivery_time);
        } else {
            deliveryTimeLabel.setText("暂无");
        }
    }

    @Override
    protected void initView() {
        // Set before super.initView() so any use of viewType during the base setup sees 3.
        viewType = 3;
        super.initView();
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("订单详情");
        deliveryTimeView = findViewById(R.id.txt_time);
        addressView = findViewById(R.id.txt_address);
        shopNameView = findViewById(R.id.txt_title);
        fareView = findViewById(R.id.txt_yunfei);
        totalView = findViewById(R.id.txt_pay_total);
        deliveryTimeLabel = findViewById(R.id.txt_delivery_time);
        copyView = findViewById(R.id.txt_copy);
        copyView.setOnClickListener(v -> copyOrderNumber());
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
