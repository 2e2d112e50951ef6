/*
 * Base screen for an order's details. It loads one order by id, fills a shared address, payment
 * and time section, and lists the order's items. It also offers calling the shop, copying the
 * serial number, and sending a reminder or a receipt confirmation. initView reads order_id and
 * order_detail_id from the intent, finds the views and builds the adapter, but nothing loads until
 * loadOrderDetail is called. The reply fills the adapter, then showOrderDetail fills the text
 * views, stores shopPhone and serialNumber, and finally calls the onDetailLoaded hook. The call
 * and copy actions read those stored fields when tapped.
 */
package com.jallano.users.person.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.OrderDetailAdapter;
import com.jallano.users.person.beans.OrderDetailBean;
import com.jallano.users.person.util.PhoneDialer;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情页的基类
 */
public class OrderDetailBaseActivity extends BaseActivity {
    protected TextView locationView;
    protected RecyclerView childRecyclerView;
    protected TextView orderNumView;
    protected TextView payStyleView;
    protected TextView orderTimeView;
    protected LinearLayout callLayout;

    protected OrderDetailAdapter detailAdapter;
    // 订单号
    protected String orderId;
    // 订单流水号（用于复制）
    protected String serialNumber;
    // 拨打店铺的电话号码
    protected String shopPhone;

    /**
     * Handed to the adapter when it is built; loaded rows reach the adapter through setData, not
     * through this field.
     */
    protected List<OrderDetailBean.OrderDetailListBean> detailList = new ArrayList<>();
    // 通过订单详细的ID判断是否只显示一个数据
    protected int detailId = -1;

    // 要设置布局的类型
    protected int viewType = 0;

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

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
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        // The base supplies no layout id of its own, and the ids looked up in initView need a
        // layout that contains them.
        return 0;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("order_id");
        // Falls back to -1, the show-all value, when the caller passes no detail id.
        detailId = getIntent().getIntExtra("order_detail_id", -1);
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        locationView = findViewById(R.id.txt_location);
        childRecyclerView = findViewById(R.id.childRView);
        orderNumView = findViewById(R.id.txt_order_num);
        payStyleView = findViewById(R.id.txt_pay_style);
        orderTimeView = findViewById(R.id.txt_order_time);
        callLayout = findViewById(R.id.lin_call);

        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new OrderDetailAdapter(this, detailList);
        detailAdapter.setType(viewType);
        childRecyclerView.setAdapter(detailAdapter);

        // Runs after callLayout has been looked up, because it skips binding when that view is
        // absent.
        bindCallShop();
    }

    /**
     * 绑定联系店铺的监听器
     */
    private void bindCallShop() {
        if (null != callLayout) {
            // The lambda reads shopPhone at tap time, so it uses whatever the latest load stored,
            // or null before any load.
            callLayout.setOnClickListener(view -> PhoneDialer.callPhone(shopPhone, OrderDetailBaseActivity.this));
        }
    }

    /**
     * 复制订单流水号
     */
    protected void copyOrderNumber() {
        // serialNumber is filled only by a detail load, so copying before then shows the no-number
        // toast instead.
        if (TextUtils.isEmpty(serialNumber)) {
            ToastUtil.toastLongMessage("无订单编号");
            return;
        }
        // 拿到剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData textCd = ClipData.newPlainText(null, serialNumber);
        cm.setPrimaryClip(textCd);
        ToastUtil.toastLongMessage("复制成功");
    }

    /**
     * 加载订单详细
     */
    protected void loadOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // order_type is always sent as 0 from this method.
        map.put("order_type", 0);
        // Results are observed on the main thread and tied to this activity's lifecycle through
        // RxLife, so onNext can update views directly.
        UserApi.getOrderDetail(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<OrderDetailBean>(OrderDetailBaseActivity.this) {

                    @Override
                    public void onNext(@NonNull OrderDetailBean orderDetailBean) {
                        // With no detail id every item is shown; otherwise only items whose
                        // order_detail_id equals detailId are kept. For example, detailId 7 over
                        // items 5, 7 and 9 shows only 7, and no match shows an empty list.
                        if (detailId == -1) {
                            detailAdapter.setData(orderDetailBean.getOrderDetailList());
                        } else {
                            // 只显示一件商品
                            List<OrderDetailBean.OrderDetailListBean> detailList = new ArrayList<>();
                            for (int i = 0; i < orderDetailBean.getOrderDetailList().size(); i++) {
                                if (orderDetailBean.getOrderDetailList().get(i).getOrder_detail_id() == detailId) {
                                    detailList.add(orderDetailBean.getOrderDetailList().get(i));
                                }
                            }
                            detailAdapter.setData(detailList);
                        }
                        // Runs after the adapter update, so onDetailLoaded at its end sees both
                        // the list and the header filled.
                        showOrderDetail(orderDetailBean);
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 显示订单的地址、支付方式等信息
     */
    private void showOrderDetail(OrderDetailBean detailBean) {
        String address_person, address_phone, address_detail;
        // A delivered flag of "1" uses the shipping recipient's name, phone and address; any other
        // value uses the self-pickup ones.
        if (detailBean.getOrderMap().getOrder_delivered().equals("1")) {
            address_person =
                    detailBean.getOrderMap().getAddress_person();
            address_phone =
                    detailBean.getOrderMap().getAddress_phone();
            address_detail =
                    detailBean.getOrderMap().getAddress_detail();
        } else {
            address_person =
                    detailBean.getOrderMap().getSelf_mention_name();
            address_phone =
                    detailBean.getOrderMap().getSelf_mention_phone();
            address_detail =
                    detailBean.getOrderMap().getSelf_mention_address();
        }
        // Joins name and phone with two spaces and puts the address on its own line below.
        String address_string = address_person + "  " + address_phone + "\n" + address_detail;
        locationView.setText(address_string);

        shopPhone = detailBean.getOrderMap().getShop_phone();

        orderNumView.setText("订单编号：" + detailBean.getOrderMap().getOrder_serial_number());
        String pay_type = "暂无";
        // A null type or the literal text "null" leaves the label as 暂无. "1" gives WeChat, "2"
        // gives Alipay, and any other value, such as "3", falls to points payment.
        if (null != detailBean.getOrderMap().getOrder_type() &&
                !detailBean.getOrderMap().getOrder_type().equals("null")) {
            if (detailBean.getOrderMap().getOrder_type().equals("1")) {
                pay_type = "微信支付";
            } else if (detailBean.getOrderMap().getOrder_type().equals("2")) {
                pay_type = "支付宝支付";
            } else {
                pay_type = "积分支付";
            }
        }
        payStyleView.setText("支付方式：" + pay_type);
        orderTimeView.setText("下单时间：" + detailBean.getOrderMap().getAdd_time());

        serialNumber = detailBean.getOrderMap().getOrder_serial_number();

        // Called last, so an override can rely on shopPhone, serialNumber and every header view
        // being set.
        onDetailLoaded(detailBean);
    }

    /**
     * 订单详情数据加载完成后的回调
     */
    protected void onDetailLoaded(OrderDetailBean detailBean) {

    }

    /**
     * 提醒发货或者确认收货
     */
    protected void remindOrConfirm(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // Type 1 adds the reminder field and type 2 adds edit_zt "20"; any other type sends the
        // order id alone.
        if (type == 1) {
            map.put("order_remind", "1");
        } else if (type == 2){
            map.put("edit_zt", "20");
        }
        UserApi.updateShopOrderStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // Every type other than 1, not only 2, takes the confirm branch. It
                        // toasts, posts FRESH_ORDER_LIST on the default EventBus, then closes this
                        // screen.
                        if (type == 1) {
                            ToastUtils.showLong("提醒发货成功");
                        } else {
                            ToastUtils.showLong("确认收货成功");
                            EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                            finish();
                        }
                    }
                });
    }
}
