/*
 * Shows an order awaiting receipt. initView finds the layout's views and wires the copy action and
 * the single button, initData starts the base class's detail load, and onDetailLoaded writes the
 * delivery time into the time row and the labelled send-time line.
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

@Route(path = "/person/activity/OrderToReceivedDetailActivity")
public class OrderToReceivedDetailActivity extends OrderDetailBaseActivity {


    private View dividerView, whiteView0;
    private RelativeLayout timeLayout;
    private ImageView timeIcon;
    private TextView timeText;
    private View whiteView1;
    private RelativeLayout addressLayout;
    private ImageView locationIcon;
    private View whiteView2;
    private RelativeLayout contentLayout;
    private Button oneButton;
    private RelativeLayout orderLayout;
    private TextView copyView, sendTimeView;


    @Override
    protected void onDetailLoaded(OrderDetailBean bean) {
        // Both views show the order_delivery_time string as it is, unlike the success screen,
        // which reformats it.
        timeText.setText(bean.getOrderMap().getOrder_delivery_time());
        sendTimeView.setText("发货时间：" + bean.getOrderMap().getOrder_delivery_time());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_to_received_detail;
    }

    @Override
    protected void initView() {
        // The base setup runs before initHeader and the view lookups, the same order every detail
        // screen here follows.
        super.initView();
        initHeader("待收货");
        dividerView = findViewById(R.id.view_divider);
        whiteView0 = findViewById(R.id.view_white0);
        timeLayout = findViewById(R.id.rel_time);
        timeIcon = findViewById(R.id.img_time);
        timeText = findViewById(R.id.txt_time);
        whiteView1 = findViewById(R.id.view_white1);
        addressLayout = findViewById(R.id.rel_adress);
        locationIcon = findViewById(R.id.img_location);
        whiteView2 = findViewById(R.id.view_white2);
        contentLayout = findViewById(R.id.rel_content);
        oneButton = findViewById(R.id.oneBtn);
        orderLayout = findViewById(R.id.rel_order);
        copyView = findViewById(R.id.txt_copy);
        sendTimeView = findViewById(R.id.txt_send_time);
        copyView.setOnClickListener(v -> copyOrderNumber());
        // Passes 2 to remindOrConfirm, while OrderToSendDetailActivity passes 1 from its own
        // button to the same base method.
        oneButton.setOnClickListener(v -> {
            remindOrConfirm(2);
        });
    }

    @Override
    protected void initData() {
        loadOrderDetail();
    }
}
