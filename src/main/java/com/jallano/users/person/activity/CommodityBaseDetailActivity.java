/*
 * Shared base for the order-detail screens. initLayout returns 0, so a subclass must supply the
 * layout. initView reads "order_id" and an optional "order_detail_id", then wires a recycler whose
 * adapter type comes from listStyle, which subclasses set before calling super.initView.
 * loadOrderDetail is never called here; a subclass triggers it. Its response first filters the
 * item list by orderDetailId, then bindOrder fills the common fields and hands over to the
 * bindExtraOrderInfo hook. The class also provides clipboard copy helpers, a single cancellable
 * countdown timer that stops in onDestroy, and submitOrderAction for the remind-shipping and
 * confirm-receipt requests.
 */
package com.jallano.users.person.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderDetailBean;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.OrderDetailAdapter;
import com.jallano.users.person.util.PhoneDialer;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommodityBaseDetailActivity extends BaseActivity {

    /**
     * This list is passed to the adapter constructor, but later refreshes go through
     * orderDetailAdapter.setData.
     */
    protected List<OrderDetailBean.OrderDetailListBean> orderDetailList = new ArrayList<>();
    protected TextView txtOrderNum, txtPayStyle, txtOrderTime;
    protected OrderDetailAdapter orderDetailAdapter;
    protected RecyclerView childRecycler;

    protected LinearLayout linCall;
    /**
     * mobile is set only in bindOrder from the shop phone, so it stays unset until the first
     * detail response arrives.
     */
    protected String mobile;

    //订单编号
    protected String order_serial_number;

    protected String orderId;
    /**
     * -1 means no filter: every item of the order is listed. Any other value keeps only the
     * matching item.
     */
    protected int orderDetailId = -1;

    // 列表显示类型，传给适配器
    protected int listStyle = 0;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 0 is not a real layout. Each concrete subclass overrides this with its own layout.
     */
    @Override
    protected int initLayout() {
        return 0;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("order_id");
        // Falls back to -1 when the extra is absent, which shows all items. The after-sale detail
        // is opened with the id as text, the shipping ones with an int.
        Object detailId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("order_detail_id");
        // parseInt on toString() accepts both forms: an Integer 42 and the text "42" both give 42.
        // A non-numeric string would throw NumberFormatException.
        orderDetailId = detailId == null ? -1 : Integer.parseInt(detailId.toString());
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        childRecycler = findViewById(R.id.childRView);
        txtOrderNum = findViewById(R.id.txt_order_num);
        txtPayStyle = findViewById(R.id.txt_pay_style);
        txtOrderTime = findViewById(R.id.txt_order_time);
        linCall = findViewById(R.id.lin_call);
        childRecycler.setLayoutManager(new LinearLayoutManager(this));
        orderDetailAdapter = new OrderDetailAdapter(this, orderDetailList);
        // listStyle is read only once, here, so a subclass must assign it before calling
        // super.initView.
        orderDetailAdapter.setType(listStyle);
        childRecycler.setAdapter(orderDetailAdapter);
        setCallListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private void setCallListener() {
        // The null check lets layouts without a lin_call view reuse this base class.
        if (linCall != null) {
            linCall.setOnClickListener(v -> PhoneDialer.callPhone(mobile, CommodityBaseDetailActivity.this));
        }
    }

    /**
     * order_type is fixed at 1 for this request. Both adapter filling and bindOrder happen inside
     * onNext.
     */
    protected void loadOrderDetail() {
        Map<String, Object> mapType = new HashMap<>();
        mapType.put("order_id", orderId);
        mapType.put("order_type", 1);
        UserApi.getOrderDetail(mapType).observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<OrderDetailBean>(this) {
                    @Override
                    public void onNext(@NonNull final OrderDetailBean mBean) {
                        // Example: items with ids 7, 8 and 9 and orderDetailId 8 leave only item
                        // 8. If no id matches, the adapter gets an empty list.
                        if (orderDetailId == -1) {
                            orderDetailAdapter.setData(mBean.getOrderDetailList());
                        } else {
                            List<OrderDetailBean.OrderDetailListBean> tempList = new ArrayList<>();
                            for (int i = 0; i < mBean.getOrderDetailList().size(); i++) {
                                if(mBean.getOrderDetailList().get(i).getOrder_detail_id() == orderDetailId){
                                    tempList.add(mBean.getOrderDetailList().get(i));
                                }
                            }
                            orderDetailAdapter.setData(tempList);
                        }

                        // bindOrder runs after the items are set. It fills the header fields and
                        // then calls the subclass hook.
                        bindOrder(mBean);

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    protected CountDownTimer countDownTimer;

    private void bindOrder(OrderDetailBean mBean) {
        this.mobile = mBean.getOrderMap().getShop_phone();
        txtOrderNum.setText("订单编号：" + mBean.getOrderMap().getOrder_serial_number());

        String pay_way;
        // Both a real null and the literal text "null" count as no payment type.
        if (mBean.getOrderMap().getOrder_type()==null || mBean.getOrderMap().getOrder_type().equals("null")) {
            pay_way = "暂无";
        } else {
            // "1" maps to WeChat Pay and "2" to Alipay. Any other non-null value falls through to
            // points payment.
            pay_way = mBean.getOrderMap().getOrder_type().equals("1") ? "微信支付" : mBean.getOrderMap().getOrder_type().equals("2")?"支付宝支付":"积分支付";
        }
        txtPayStyle.setText("支付方式：" + pay_way);

        String order_time = mBean.getOrderMap().getOrder_pay_time();
        // If the pay time is empty, the add time is shown instead.
        order_time = TextUtils.isEmpty(order_time) ? mBean.getOrderMap().getAdd_time() : order_time;
        txtOrderTime.setText("下单时间：" + order_time);
        // The serial number is stored here so copyOrderNumber can use it later. Before the
        // response it is empty, and the copy shows a toast instead.
        order_serial_number = mBean.getOrderMap().getOrder_serial_number();


        bindExtraOrderInfo(mBean);


    }

    /**
     * 绑定额外订单信息
     *
     * @param mBean
     */
    protected void bindExtraOrderInfo(OrderDetailBean mBean) {

    }


    protected void copyOrderNumber() {
        if (TextUtils.isEmpty(order_serial_number)) {
            ToastUtil.toastLongMessage("无订单编号");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, order_serial_number));
        ToastUtil.toastLongMessage("复制成功");

    }

    protected void startCountDown(long time, final TextView txt) {
        // Cancelling the previous timer ensures that only one countdown writes to the text at a
        // time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer ticks once per second for the given number of milliseconds.
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long hour;
                long mi;
                long sc;
                String result = "";

                // Worked example: 90,061,000 ms gives day 1, which shows as "1天". That leaves
                // 3,661,000 ms, so hour 1 shows as "01时". Then 61,000 ms leaves minute 1 as "01分"
                // and second 1 as "01秒". The result is "1天01时01分01秒".
                long day = millisUntilFinished / 1000 / 60 / 60 / 24;
                if (day > 0) {
                    result = day + "天";
                }
                millisUntilFinished = millisUntilFinished - day * 24 * 60 * 60 * 1000;
                if (day >= 0) {
                    hour = millisUntilFinished / 1000 / 60 / 60;
                    // Days and hours are left out when they are zero, and days are never
                    // zero-padded. Minutes and seconds always appear with two digits.
                    if (hour > 0) {
                        if (hour < 10) {
                            result = result + "0" + hour + "时";
                        } else {
                            result = result + hour + "时";
                        }
                    }

                    millisUntilFinished = millisUntilFinished - 60 * 60 * 1000 * hour;
                    mi = millisUntilFinished / 1000 / 60;
                    if (mi < 10) {
                        result = result + "0" + mi + "分";
                    } else {
                        result = result + mi + "分";
                    }
                    millisUntilFinished = millisUntilFinished - 60 * 1000 * mi;
                    sc = millisUntilFinished / 1000;
                    if (sc < 10) {
                        result = result + "0" + sc + "秒";
                    } else {
                        result = result + sc + "秒";
                    }
                    txt.setText(result);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the text becomes the overdue label instead of a zero
                // time.
                txt.setText("已逾期");
            }
        };


        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from writing to views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected void copyAddress(String address) {
        // TextUtils.isEmpty treats null as empty, so a missing address shows the "no address"
        // toast instead of copying.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toastLongMessage("无地址");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, address));
        ToastUtil.toastLongMessage("复制成功");
    }

    protected void submitOrderAction(final int action) {
        Map<String, Object> mapMy = new HashMap<>();
        mapMy.put("order_id", orderId);
        // Action 1 sends order_remind=1 and action 2 sends edit_zt=20. Any other value sends only
        // order_id.
        if (action == 1) {
            mapMy.put("order_remind", "1");
        } else if (action == 2) {
            mapMy.put("edit_zt", "20");
        }
        UserApi.updateShopOrderStatus(mapMy).observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull final String mBean) {
                        // Only action 1 gets the reminder toast. Every other action, including
                        // unknown ones, takes the confirm-receipt path.
                        if (action == 1) {
                            ToastUtils.showLong("提醒发货成功");
                        } else {
                            ToastUtils.showLong("确认收货成功");
                            // The FRESH_ORDER_LIST event is posted before finish(), so subscribers
                            // can reload while this screen closes.
                            EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                            finish();
                        }
                    }

                });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
