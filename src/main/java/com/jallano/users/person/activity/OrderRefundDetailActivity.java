/*
 * Shows a refund order's detail and picks one action from the "after_zt" status extra. initView
 * sets the header, registers with EventBus, reads the status, finds the views and sets the button
 * text. The click handler repeats the same status check to open ApplyRefundAgainActivity,
 * ApplyRefundSuccessActivity or RefundProgressActivity. initData starts the base class's detail
 * load, and onDetailLoaded fills in the refund time. A "FRESH_ORDER_LIST" event closes the screen,
 * and onDestroy unregisters from EventBus.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderDetailBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/person/activity/OrderRefundDetailActivity")
public class OrderRefundDetailActivity extends OrderDetailBaseActivity {

    /**
     * Status code from the "after_zt" extra. It must be present, because the equals calls in
     * initView and in the click handler throw on null.
     */
    private String afterStatus;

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
    protected int initLayout() {
        return R.layout.activity_order_refund_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeader("待退款");
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // activity.
        EventBus.getDefault().register(this);
        afterStatus = getIntent().getStringExtra("after_zt");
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
        // Codes "1" and "23" share one label, and "15" and "20" share another. Any other code,
        // including an empty string, falls through to the in-progress label. The click handler
        // below uses the same grouping, so the two checks must change together.
        if (afterStatus.equals("1") || afterStatus.equals("23")) {
            oneButton.setText("未退款申诉");
        }else if(afterStatus.equals("15") || afterStatus.equals("20")){
            oneButton.setText("退款成功");
        }else {
            oneButton.setText("退款中");
        }
        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请退款失败
                if (afterStatus.equals("1") || afterStatus.equals("23")) {
                    Intent intentAgain = new Intent(OrderRefundDetailActivity.this, ApplyRefundAgainActivity.class);
                    intentAgain.putExtra("order_detail_id", detailId);
                    // orderId is held as a String and parsed here, so it must be a decimal
                    // integer; otherwise parseInt throws and startActivity is never reached.
                    intentAgain.putExtra("order_id", Integer.parseInt(orderId));
                    intentAgain.putExtra("order_return_type", "2");
                    startActivity(intentAgain);
                }else if(afterStatus.equals("15") || afterStatus.equals("20")){
                    //退款成功
                    Intent successIntent = new Intent(OrderRefundDetailActivity.this, ApplyRefundSuccessActivity.class);
                    successIntent.putExtra("order_detail_id", detailId);
                    successIntent.putExtra("order_id", Integer.parseInt(orderId));
                    successIntent.putExtra("order_return_type", "2");
                    startActivity(successIntent);
                }else {
                    // The progress screen gets only the return type, with no order id or detail
                    // id.
                    Intent intent = new Intent(OrderRefundDetailActivity.this, RefundProgressActivity.class);
                    intent.putExtra("order_return_type", "2");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs on the main thread. Any screen that posts "FRESH_ORDER_LIST", such as the to-pay detail
     * after a payment or a cancellation, closes this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage event) {
        if (event.type.equals("FRESH_ORDER_LIST")) {
            finish();
        }
    }
    @Override
    protected void onDetailLoaded(OrderDetailBean bean) {
        timeText.setText(bean.getOrderMap().getReturn_price_time());
        // The same return price time feeds both the time row and the labelled send-time line.
        sendTimeView.setText("申请退款时间：" + bean.getOrderMap().getReturn_price_time());
    }

    @Override
    protected void initData() {
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
