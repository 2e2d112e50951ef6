/*
 * Shows an order awaiting shipment. initView sets the header, finds the views and wires the copy
 * action and the single button. initData starts the detail load, and onDetailLoaded puts the
 * order's pay time in the time row.
 */
package com.jallano.users.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderDetailBean;

@Route(path = "/person/activity/OrderToSendDetailActivity")
public class OrderToSendDetailActivity extends OrderDetailBaseActivity {



    private View dividerView;
    private RelativeLayout timeLayout;
    private ImageView timeIcon;
    private TextView timeText;
    private RelativeLayout addressLayout;
    private ImageView locationIcon;
    private TextView modifyView;
    private RelativeLayout contentLayout;
    private Button oneButton;
    private RelativeLayout orderLayout;
    private TextView copyView;

    @Override
    protected void onDetailLoaded(OrderDetailBean bean) {
        // This screen shows order_pay_time in the txt_time row, where the to-receive screen shows
        // order_delivery_time.
        timeText.setText(bean.getOrderMap().getOrder_pay_time());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_to_send_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeader("待发货");
        dividerView = findViewById(R.id.view_divider);
        timeLayout = findViewById(R.id.rel_time);
        timeIcon = findViewById(R.id.img_time);
        timeText = findViewById(R.id.txt_time);
        addressLayout = findViewById(R.id.rel_adress);
        locationIcon = findViewById(R.id.img_location);
        modifyView = findViewById(R.id.txt_modify);
        contentLayout = findViewById(R.id.rel_content);
        oneButton = findViewById(R.id.oneBtn);
        orderLayout = findViewById(R.id.rel_order);
        copyView = findViewById(R.id.txt_copy);

        // Copying the order number is handled by the base class's copyOrderNumber, shared with the
        // other detail screens.
        copyView.setOnClickListener(v -> copyOrderNumber());
        // The button's own comment marks it as a shipment reminder. It passes 1 to
        // remindOrConfirm, while OrderToReceivedDetailActivity passes 2.
        oneButton.setOnClickListener(v -> {
            //提醒发货
            remindOrConfirm(1);
        });
    }

    @Override
    protected void initData() {
        loadOrderDetail();
    }
}
