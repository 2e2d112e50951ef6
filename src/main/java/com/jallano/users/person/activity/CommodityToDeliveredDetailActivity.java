/*
 * Shows the detail screen for a shop order that is waiting to be shipped or picked up, and lets
 * the seller copy the receiver's details, call the buyer, or mark the order as shipped. The base
 * class supplies the order loading, and this class fills its own views through the
 * bindExtraOrderInfo override. initView must run before any data is bound, because the binding
 * code writes into the views it looks up. Marking as shipped sends an update request. On success
 * it posts a list-refresh event and closes the screen.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderDetailBean;
import com.jallano.users.person.UserApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * ARouter opens the screen by this path string, so a change here must also be made at every place
 * that navigates to it.
 */
@Route(path = "/person/activity/CommodityToDeliveredDetailActivity")
public class CommodityToDeliveredDetailActivity extends CommodityBaseDetailActivity {
    /**
     * These views are looked up in initView. bindExtraOrderInfo writes into them, so it fails if
     * it runs before initView has finished.
     */
    private TextView timeText, addressText, statusText, titleText, payTotalText, freightText, copyText, sendText, remarkText, saleAddressText, contactBuyerText;
    /**
     * The receiver, phone and address joined by newlines. It stays null until bindExtraOrderInfo
     * runs, so the copy button passes null if it is tapped before the data arrives.
     */
    private String addressSummary;
    private String buyerPhone;
    private LinearLayout saleAddressLayout, callLayout3;

    @Override
    protected void initData() {
        loadOrderDetail();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_commodity_to_delivered_detail;
    }

    @Override
    protected void initView() {
        // listStyle is set before super.initView() so the value is already in place while the base
        // class's initView runs.
        listStyle = 3;
        super.initView();
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("订单详情");
        timeText = findViewById(R.id.txt_time);
        addressText = findViewById(R.id.txt_address);
        titleText = findViewById(R.id.txt_title);
        freightText = findViewById(R.id.txt_yunfei);
        payTotalText = findViewById(R.id.txt_pay_total);
        copyText = findViewById(R.id.txt_copy);
        sendText = findViewById(R.id.txt_send);
        remarkText = findViewById(R.id.txt_beizhu);
        saleAddressLayout = findViewById(R.id.lin_sale_address);
        saleAddressText = findViewById(R.id.txt_sale_address);
        statusText = findViewById(R.id.txt_daifahuo);
        contactBuyerText = findViewById(R.id.txt_phone);
        callLayout3 = findViewById(R.id.lin_call);

        contactBuyerText.setText("联系买家");
        // The lambdas read addressSummary and buyerPhone when the view is tapped, not when the
        // listener is set, so they always pick up the latest bound values.
        copyText.setOnClickListener(view -> copyAddress(addressSummary));
        sendText.setOnClickListener(view -> setCallListener());
        callLayout3.setOnClickListener(view -> callPhone(buyerPhone));
    }

    /**
     * Sends order_id together with zt set to 3 to update the shop order, then handles the reply in
     * onNext.
     */
    private void setCallListener() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("zt", 3);
        // observeOn moves onNext to the main thread, because it touches views. RxLife ties the
        // subscription to this activity's lifecycle.
        UserApi.updateShopOrder(map).observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // equals("200") only matches a String value. A numeric code of 200
                            // would come back as an Integer and take the failure branch. A reply
                            // with no "code" key throws JSONException, which lands in the catch,
                            // so no toast is shown.
                            if (jsonObject.get("code").equals("200")) {
                                ToastUtils.showLong("发货成功！");
                                addressText.setTextColor(Color.parseColor("#979797"));
                                addressText.setText("已发货");
                                addressText.setClickable(false);
                                // The refresh event is posted before finish() so that list screens
                                // can reload and show the new state.
                                EventBus.getDefault().post(new EventMessage("FRESH_COMMODITY_LIST", ""));
                                finish();
                            } else {
                                ToastUtils.showLong("发货失败！");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    protected void bindExtraOrderInfo(OrderDetailBean dataInfo) {
        // The deadline is the pay time, or the add time if the pay time is empty, plus 24 h
        // (86,400,000 ms). For example, a payment at 10:00 gives a deadline of 10:00 the next day.
        String tradeDate = dataInfo.getOrderMap().getOrder_pay_time();
        tradeDate = TextUtils.isEmpty(tradeDate) ? dataInfo.getOrderMap().getAdd_time() : tradeDate;
        final long lEffectDate = DateUtils.parseTimeMillis(tradeDate) + 24 * 60 * 60 * 1000;

        // A non-empty out_order_delivery_time replaces the computed 24-hour deadline.
        long exDate = !TextUtils.isEmpty(dataInfo.getOrderMap().getOut_order_delivery_time()) ? DateUtils.parseTimeMillis(dataInfo.getOrderMap().getOut_order_delivery_time()) : lEffectDate;

        long currentMillis = System.currentTimeMillis();

        // A deadline equal to the current time still counts as on time. The remaining milliseconds
        // go to startCountDown, which updates timeText.
        if (currentMillis <= exDate) {
            // Timer还没有到指定时间
            long upTime = exDate - currentMillis;
            startCountDown(upTime, timeText);
        } else {
            timeText.setText("已逾期");
        }

        String receive, phone, addressDetail;
        OrderDetailBean.OrderMapBean orderMap = dataInfo.getOrderMap();
        // A value of "1" means delivery to an address. Any other value means self-pickup, which
        // also shows the seller's address row. Calling equals on the value requires
        // Order_delivered to be non-null.
        if (orderMap.getOrder_delivered().equals("1")) {
            receive = orderMap.getAddress_person();
            phone = orderMap.getAddress_phone();
            addressDetail = orderMap.getAddress_detail();
            buyerPhone = orderMap.getAddress_phone();
            statusText.setText("待发货");
            saleAddressLayout.setVisibility(View.GONE);
        } else {
            receive = orderMap.getSelf_mention_name();
            phone = orderMap.getSelf_mention_phone();
            addressDetail = orderMap.getSelf_mention_address();
            // buyerPhone is the address phone in both branches.
            buyerPhone = orderMap.getAddress_phone();
            statusText.setText("待自提");
            saleAddressLayout.setVisibility(View.VISIBLE);
            saleAddressText.setText(orderMap.getAddress_person() + "  " + orderMap.getAddress_phone());
        }

        // This text is shown in the view and also used by the copy button, so the two always
        // match.
        addressSummary = receive + "\n" + phone + "\n" + addressDetail;
        addressText.setText(addressSummary);

        titleText.setText(dataInfo.getOrderMap().getShop_name());

        //总金额
        double payTotal = 0.0;
        // The goods total is the sum of quantity × price over all lines, with the fare added
        // afterwards. For example, 2 × 9.5 plus 1 × 3 gives 22, and a fare of 5 shows "¥ 27.00".
        // An empty list shows just the fare.
        for (int i = 0; i < dataInfo.getOrderDetailList().size(); i++) {
            payTotal += dataInfo.getOrderDetailList().get(i).getPro_num() *
                    dataInfo.getOrderDetailList().get(i).getPro_sale_price();
        }
        payTotal = payTotal + dataInfo.getOrderMap().getOrder_fare();
        payTotalText.setText("¥ " + String.format("%.2f",payTotal));
        // The freight uses Java's default string conversion, not the two-decimal format used for
        // the total.
        freightText.setText("¥ " + dataInfo.getOrderMap().getOrder_fare());
        // The remark is written only when it is non-empty; otherwise the layout's default text
        // stays.
        if (!TextUtils.isEmpty(dataInfo.getOrderMap().getOrder_message())) {
            remarkText.setText(dataInfo.getOrderMap().getOrder_message());
        }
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
