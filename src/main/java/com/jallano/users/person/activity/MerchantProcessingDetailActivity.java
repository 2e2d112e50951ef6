/*
 * Seller-side detail screen for an order under refund or appeal. initView reads the order status,
 * after-sale id, detail id and kind from the launching intent and sets labels and button
 * visibility from them. bindExtraOrderInfo overrides a base-class hook that receives the loaded
 * OrderDetailBean; it fills the deadline countdown, address, totals, reason text and photos. The
 * refund button posts an order update, and the complaint button either opens
 * SellerRepresentationsActivity or posts a reject. On success each action broadcasts
 * FRESH_COMMODITY_LIST and closes the screen, and receiving that event from anywhere also closes
 * it.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.news.adapter.ImageGridAdapter2;
import com.example.user.shop.view.GridSpacingItemDecoration2;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.OrderDetailBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家处理详情
 */
@Route(path = "/person/activity/MerchantProcessingDetailActivity")
public class MerchantProcessingDetailActivity extends CommodityBaseDetailActivity {

    private TextView deliveryStatusText;
    private TextView timeText;
    private TextView addressText;
    private TextView refundButton;
    private TextView complaintButton;
    private TextView freightText;
    private TextView payTotalText;
    private TextView shopNameText;
    private TextView copyButton;
    private TextView remarkText;
    private RecyclerView photoList;
    private TextView deliveryTimeText;
    private TextView finishTimeText;
    private TextView shopAppealTimeText;
    private TextView buyerAppealTimeText;
    private TextView remarkTitleText;
    private LinearLayout saleAddressLayout;
    private TextView saleAddressText;
    private TextView overdueTitleText;
    /**
     * Read from the intent with default 0. Value 8 marks a completed order. Value 4 shows the
     * complaint button and hides the appeal times. Other values hide the button and show the
     * appeal times.
     */
    private int kind;
    private TextView phoneText;
    private LinearLayout callLayout4;

    /**
     * Read once from the intent in initView and reused as request parameters by the refund and
     * reject calls.
     */
    private String orderDetailId2;
    private String orderStatus;
    /**
     * Both are filled in bindExtraOrderInfo; until it runs, the copy and call actions receive
     * null.
     */
    private String addressInfo;
    private String buyerPhone;
    private String afterSaleId;

    /**
     * Bound to refundButton despite its name. It sends update type 5 for orderDetailId2. Success
     * needs the "code" member to be the JSON string "200"; a numeric 200 parses as an Integer and
     * falls into the failure toast. On success it broadcasts FRESH_COMMODITY_LIST, which this
     * activity also receives, then finishes. A reply that is not JSON is dropped without a toast.
     */
    private void setCallListener() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_detail_id", orderDetailId2);
        map.put("type", 5);
        UserApi.updateOrderData(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(this)).subscribe(new LoadingObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {

                try {
                    final JSONObject object = new JSONObject(response);

                    if (object.get("code").equals("200")) {
                        ToastUtils.showLong("退款成功！");
                        EventBus.getDefault().post(new EventMessage("FRESH_COMMODITY_LIST", ""));
                        finish();
                    } else {
                        ToastUtils.showLong("退款失败！");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void bindClickListeners() {

        // Matches the label set in initView. Status "6" shows 申诉 and opens
        // SellerRepresentationsActivity, forwarding the detail id, the base class's orderId and
        // the incoming CommodityManageBean. Any other status, including null, shows 拒绝 and calls
        // rejectOrder.
        complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("6")) {
                    Intent intent = new Intent();
                    intent.setClass(MerchantProcessingDetailActivity.this, SellerRepresentationsActivity.class);
                    intent.putExtra("order_detail_id", getIntent().getStringExtra("order_detail_id"));
                    intent.putExtra("order_id", orderId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CommodityManageBean", getIntent().getSerializableExtra("CommodityManageBean"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    rejectOrder();
                }
            }
        });

        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCallListener();
            }
        });

        copyButton.setOnClickListener(v -> {
            copyAddress(addressInfo);
        });
        callLayout4.setOnClickListener(view -> {
            callPhone(buyerPhone);
        });
    }

    /**
     * Rejects the after-sale request with edit_zt 23, the after-sale id and the current status.
     * The reply is checked the same way as the refund, needing code "200" as a string.
     */
    private void rejectOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("after_sale_id", afterSaleId);
        map.put("edit_zt", 23);
        map.put("ord_status", orderStatus);

        UserApi.updateOrderAfterSale(map).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(this)).subscribe(new LoadingObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {

                try {
                    final JSONObject object = new JSONObject(response);

                    if (object.get("code").equals("200")) {
                        ToastUtils.showLong("拒绝成功！");
                        EventBus.getDefault().post(new EventMessage("FRESH_COMMODITY_LIST", ""));
                        finish();
                    } else {
                        ToastUtils.showLong("拒绝失败！");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void initData() {
        loadOrderDetail();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_merchant_processing_detail;
    }

    @Override
    protected void initView() {
        listStyle = 3;
        super.initView();

        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("订单详情");

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        orderStatus = getIntent().getStringExtra("ord_status");
        afterSaleId = getIntent().getStringExtra("after_sale_id");
        orderDetailId2 = getIntent().getStringExtra("order_detail_id");
        kind = getIntent().getIntExtra("kind", 0);

        timeText = findViewById(R.id.txt_time);
        addressText = findViewById(R.id.txt_address);
        refundButton = findViewById(R.id.txt_tuikuan);
        complaintButton = findViewById(R.id.txt_shensu);
        freightText = findViewById(R.id.txt_yunfei);
        payTotalText = findViewById(R.id.txt_pay_total);
        shopNameText = findViewById(R.id.txt_title);
        copyButton = findViewById(R.id.txt_copy);
        remarkText = findViewById(R.id.txt_beizhu);
        photoList = findViewById(R.id.rv_photo);
        deliveryTimeText = findViewById(R.id.txt_delivery_time);
        finishTimeText = findViewById(R.id.txt_finish_time);
        deliveryStatusText = findViewById(R.id.txt_daifahuo);
        shopAppealTimeText = findViewById(R.id.txt_shop_appeal_time);
        buyerAppealTimeText = findViewById(R.id.txt_buyer_appeal_time);
        remarkTitleText = findViewById(R.id.txt_beizhu_title);
        saleAddressLayout = findViewById(R.id.lin_sale_address);
        saleAddressText = findViewById(R.id.txt_sale_address);
        overdueTitleText = findViewById(R.id.txt_yuqi_title);
        phoneText = findViewById(R.id.txt_phone);
        callLayout4 = findViewById(R.id.lin_call);
        phoneText.setText("联系买家");

        // 已完成的订单，隐藏按钮和计时
        if (kind == 8) {
            complaintButton.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
            overdueTitleText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            deliveryStatusText.setText("已完成");
        } else {
            if (kind == 4) {
                complaintButton.setVisibility(View.VISIBLE);
                // 状态为6时显示申诉
                if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("6")) {
                    complaintButton.setText("申诉");
                }
                // 其他状态显示拒绝
                else {
                    complaintButton.setText("拒绝");
                }
            } else {
                complaintButton.setVisibility(View.GONE);
            }

            // Status "4" means a buyer appeal, "9" a seller appeal, and anything else, null
            // included, a buyer refund request. bindExtraOrderInfo uses the same three-way split
            // to choose which reason fields to show.
            if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("4")) {
                deliveryStatusText.setText("买家申诉");
                remarkTitleText.setText("买家申诉原因");
            } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("9")) {
                deliveryStatusText.setText("商家申诉");
                remarkTitleText.setText("商家申诉原因");
            } else {
                deliveryStatusText.setText("买家申请退款");
                remarkTitleText.setText("买家退款原因");
            }
        }

        bindClickListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage message) {
        // Closes on FRESH_COMMODITY_LIST from any sender, including this screen's own broadcast
        // after a refund or reject.
        if (message.type.equals("FRESH_COMMODITY_LIST")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills this screen's order-specific views from the loaded OrderDetailBean.
     */
    @Override
    protected void bindExtraOrderInfo(OrderDetailBean bean) {

        final OrderDetailBean.OrderMapBean orderMap = bean.getOrderMap();

        String returnTimeText = orderMap.getReturn_price_time();
        // 如果取不到申请退款的时间，使用下单时间
        if (TextUtils.isEmpty(returnTimeText)) {
            returnTimeText = orderMap.getAdd_time();
        }

        final long beginMillis = DateUtils.parseTimeMillis(returnTimeText);

        String operationTimeText = orderMap.getOut_shop_time();
        long endMillis;
        // 如果取不到出货操作时间，以申请退款时间3天后为结束
        if (!TextUtils.isEmpty(operationTimeText)) {
            endMillis = DateUtils.parseTimeMillis(operationTimeText);
        } else {
            // 259200000 ms is 3 × 24 × 3600 × 1000, which is three days. A request at 10:00 on day
            // 1 gets a deadline of 10:00 on day 4.
            endMillis = beginMillis + 259200000L;
        }

        final long current = System.currentTimeMillis();

        // Up to and including the deadline, the remaining milliseconds feed the countdown on
        // timeText, so equal times start a zero countdown. Past the deadline the text reads 已逾期
        // and no timer runs.
        if (current <= endMillis) {
            startCountDown(endMillis - current, timeText);
        } else {
            timeText.setText("已逾期");
        }

        // 已完成的订单，隐藏计时
        if (kind == 8) {
            timeText.setVisibility(View.GONE);
        }

        // 配送到收货地址
        if (orderMap.getOrder_delivered().equals("1")) {
            // Name, phone and detail on three lines; this is both the text shown and what the copy
            // button copies.
            addressInfo = orderMap.getAddress_person() + "\n" + orderMap.getAddress_phone()
                    + "\n" + orderMap.getAddress_detail();
            buyerPhone = orderMap.getAddress_phone();
            saleAddressLayout.setVisibility(View.GONE);
        }
        // 自提
        else {
            // For self-pickup, the shown and copied address is the pickup point, while the buyer's
            // own name and phone move to saleAddressText.
            addressInfo = orderMap.getSelf_mention_name() + "\n" + orderMap.getSelf_mention_phone()
                    + "\n" + orderMap.getSelf_mention_address();
            // Both branches assign buyerPhone, which the call button dials.
            buyerPhone = orderMap.getAddress_phone();
            saleAddressLayout.setVisibility(View.VISIBLE);
            saleAddressText.setText(orderMap.getAddress_person() + "  " + orderMap.getAddress_phone());
        }

        addressText.setText(addressInfo);
        shopNameText.setText(bean.getOrderMap().getShop_name());

        // Goods total is the sum of quantity × sale price over every detail row, plus freight.
        // Example: rows 2 × 19.9 and 1 × 5.0 with freight 6 give 44.8 + 6, shown as "¥ 50.80". An
        // empty list leaves only the freight.
        double total = 0.0;
        for (int i = 0; i < bean.getOrderDetailList().size(); i++) {
            double count = bean.getOrderDetailList().get(i).getPro_num()
                    * bean.getOrderDetailList().get(i).getPro_sale_price();
            total += count;
        }

        double processingTotal = total + bean.getOrderMap().getOrder_fare();
        payTotalText.setText("¥ " + String.format("%.2f", processingTotal));
        // Freight is printed as returned, without the two-decimal format used for the total.
        freightText.setText("¥ " + orderMap.getOrder_fare());

        // 发货时间为空时显示暂无
        String deliveryTimeString = orderMap.getOrder_delivery_time();
        if (TextUtils.isEmpty(deliveryTimeString)) {
            deliveryTimeString = "暂无";
        }

        deliveryTimeText.setText("发货时间：" + deliveryTimeString);
        // Shows returnTimeText, which holds the order time when no refund time was present.
        finishTimeText.setText("申请退款时间：" + returnTimeText);

        String appealInfo = "";
        String appealDescribe = "";
        String appealImg = "";

        // 按订单状态取申诉或退款的原因和图片
        if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("4")) {
            appealInfo = orderMap.getAppeal_info();
            appealDescribe = orderMap.getAppeal_describe();
            appealImg = orderMap.getAppeal_img();
        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("9")) {
            appealInfo = orderMap.getShop_appeal_info();
            appealDescribe = orderMap.getShop_appeal_describe();
            appealImg = orderMap.getShop_appeal_img();
        } else {
            appealInfo = orderMap.getOrder_return_apply_info();
            appealDescribe = orderMap.getOrder_return_apply_describe();
            appealImg = orderMap.getOrder_return_apply_img();
        }

        // Reason and description are joined by a space, so "Damaged" and "box crushed" give
        // "Damaged box crushed"; a lone description is used as is. When both are empty, remarkText
        // keeps its existing text.
        if (TextUtils.isEmpty(appealInfo)) {
            appealInfo = "";
        }

        if (!TextUtils.isEmpty(appealDescribe)) {
            if (TextUtils.isEmpty(appealInfo)) {
                appealInfo = appealDescribe;
            } else {
                appealInfo = appealInfo + " " + appealDescribe;
            }
        }

        if (!TextUtils.isEmpty(appealInfo)) {
            remarkText.setText(appealInfo);
        }

        // appealImg holds a JSON array of objects, each with an "img" URL. If it fails to parse,
        // the array stays empty and the grid shows with no images. An element without "img" is
        // skipped while the rest are kept.
        if (!TextUtils.isEmpty(appealImg)) {
            photoList.setVisibility(View.VISIBLE);

            List<String> urls = new ArrayList<>();
            JSONArray imagesArray = new JSONArray();
            try {
                imagesArray = new JSONArray(JsonUtils.formatJson(appealImg));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < imagesArray.length(); i++) {
                try {
                    urls.add(imagesArray.getJSONObject(i).getString("img"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Three columns with 10dp white spacing; nested scrolling is turned off for the list.
            photoList.setLayoutManager(new GridLayoutManager(this, 3));
            photoList.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dpToPx(this,
                    10.0F), Color.parseColor("#ffffff")));
            photoList.setNestedScrollingEnabled(false);

            final ImageGridAdapter2 adapter = new ImageGridAdapter2(this);
            adapter.setData(urls);
            photoList.setAdapter(adapter);
        } else {
            photoList.setVisibility(View.GONE);
        }

        // kind为4时隐藏买家申诉时间和商家申诉时间
        if (kind == 4) {
            buyerAppealTimeText.setVisibility(View.GONE);
            shopAppealTimeText.setVisibility(View.GONE);
        } else {
            buyerAppealTimeText.setVisibility(View.VISIBLE);
            shopAppealTimeText.setVisibility(View.VISIBLE);

            // Each time line is set only when its value is non-empty; otherwise the text from the
            // layout stays.
            if (!TextUtils.isEmpty(orderMap.getBuyer_appeal_time())) {
                buyerAppealTimeText.setText("买家申诉时间：" + orderMap.getBuyer_appeal_time());
            }
            if (!TextUtils.isEmpty(orderMap.getShop_appeal_time())) {
                shopAppealTimeText.setText("商家申诉时间：" + orderMap.getShop_appeal_time());
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
