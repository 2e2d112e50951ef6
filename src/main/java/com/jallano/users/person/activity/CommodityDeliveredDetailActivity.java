/*
 * Detail screen for shipped orders. initView sets listStyle to 3 before calling the base initView,
 * binds the extra views, and replaces the lin_call click listener. initData calls loadOrderDetail;
 * the base bindOrder then calls the bindExtraOrderInfo override. That override takes one of two
 * paths, chosen by order_delivered: courier delivery with "1", self-pickup otherwise. Within each,
 * an order_zt of "15" marks the order as not yet received, and any other status counts as
 * received. It then builds the copyable address and recomputes the order total.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.OrderDetailBean;

/**
 * 已发货订单详情页
 */
@Route(path = "/person/activity/CommodityDeliveredDetailActivity")
public class CommodityDeliveredDetailActivity extends CommodityBaseDetailActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private TextView  txtAddress, txt_yunfei, txt_pay_total,txt_copy,txt_daifahuo,txt_time,txt_location,txt_delivery_time,txt_finish_time,txt_beizhu;
    private String fullAddress;
    private TextView txtTitle;
    private LinearLayout linSaleAddress,linCall2;
    private TextView  txtSaleAddress,txtPhone;
    private String phone;


    @Override
    protected int initLayout() {
        return R.layout.activity_commodity_delivered_detail;
    }

    @Override
    protected void initView() {
        // Must come before super.initView, which passes listStyle to the adapter only once.
        listStyle = 3;
        super.initView();
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("订单详情");
        txt_time =(TextView)findViewById(R.id.txt_time);
        txtAddress =(TextView)findViewById(R.id.txt_address);
        txtTitle =(TextView)findViewById(R.id.txt_title);
        txt_yunfei =(TextView)findViewById(R.id.txt_yunfei);
        txt_pay_total =(TextView)findViewById(R.id.txt_pay_total);
        txt_copy =(TextView)findViewById(R.id.txt_copy);
        txt_daifahuo =(TextView)findViewById(R.id.txt_daifahuo);
        txt_location =(TextView)findViewById(R.id.txt_location);
        txt_delivery_time =(TextView)findViewById(R.id.txt_delivery_time);
        txt_finish_time =(TextView)findViewById(R.id.txt_finish_time);
        txt_beizhu =(TextView)findViewById(R.id.txt_beizhu);

        linSaleAddress =(LinearLayout)findViewById(R.id.lin_sale_address);
        txtSaleAddress =(TextView)findViewById(R.id.txt_sale_address);
        txtPhone = (TextView)findViewById(R.id.txt_phone);
        txtPhone.setText("联系买家");
        // This is the same lin_call view the base class stores as linCall.
        linCall2 =(LinearLayout) findViewById(R.id.lin_call);
        // fullAddress is null until the response arrives, so an early tap shows the "no address"
        // toast instead of copying.
        txt_copy.setOnClickListener(v -> copyAddress(fullAddress));
        // This replaces the shop-phone listener the base class put on the same lin_call view.
        // phone is assigned to the buyer's address phone in both delivery branches.
        linCall2.setOnClickListener(v -> callPhone(phone));
    }

    @Override
    protected void initData() {
        // The request starts from initData, so the views bound in initView must be ready before
        // bindExtraOrderInfo writes to them.
        loadOrderDetail();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void bindExtraOrderInfo(OrderDetailBean mBean) {
        OrderDetailBean.OrderMapBean orderMap = mBean.getOrderMap();
        txt_delivery_time.setText("发货时间："+orderMap.getOrder_delivery_time());

        String address_name ="";
        String address_phone="";
        String address_address="";
        if(orderMap.getOrder_delivered().equals("1")){
            //  0 不需要物流 / 1 需要物流

            address_name = orderMap.getAddress_person();
            address_phone = orderMap.getAddress_phone();
            address_address = orderMap.getAddress_detail();
            phone = orderMap.getAddress_phone();


            // Status "15" shows the shipped, awaiting-receipt text with the delivery time and
            // hides the receipt date. Any other status shows the received text with the finish
            // time.
            if(orderMap.getOrder_zt().equals("15")){
                txt_daifahuo.setText("已发货，待签收");
                txt_location.setText("商家以开始配送");
                // The delivery time string is parsed to milliseconds and reformatted with Chinese
                // hour, minute and second units.
                txt_time.setText(DateUtils.formatMillisCustom(DateUtils.parseTimeMillis(orderMap.getOrder_delivery_time()),"yyyy-MM-dd HH时mm分ss秒"));
                txt_finish_time.setVisibility(View.GONE);
            }else{
                txt_daifahuo.setText("已发货，已签收");
                txt_location.setText("商家已经送达，买家已经签收");
                txt_time.setText(DateUtils.formatMillisCustom(DateUtils.parseTimeMillis(orderMap.getOrder_finish_time()),"yyyy-MM-dd HH时mm分ss秒"));
                txt_finish_time.setVisibility(View.VISIBLE);
                txt_finish_time.setText("签收日期："+orderMap.getOrder_finish_time());

            }
            // The buyer row is hidden for courier delivery, because the address block above
            // already shows the buyer's name and phone.
            linSaleAddress.setVisibility(View.GONE);


        }else{
            address_name = orderMap.getSelf_mention_name();
            address_phone = orderMap.getSelf_mention_phone();
            address_address = orderMap.getSelf_mention_address();

            if(orderMap.getOrder_zt().equals("15")){
                txt_daifahuo.setText("待买家自提");
                txt_location.setText("自提点地址：");
                // For pickup, both statuses show the pickup point's name, phone and address on the
                // time line.
                txt_time.setText(address_name+"  "+address_phone+"  "+address_address);
                txt_finish_time.setVisibility(View.GONE);
            }else{
                txt_daifahuo.setText("买家已自提");
                txt_location.setText("自提点地址：");
                txt_time.setText(address_name+"  "+address_phone+"  "+address_address);
                txt_finish_time.setVisibility(View.VISIBLE);
                txt_finish_time.setText("签收日期："+orderMap.getOrder_finish_time());
            }
            phone =  orderMap.getAddress_phone();
            linSaleAddress.setVisibility(View.VISIBLE);
            // For pickup, this row shows the buyer's name and phone, which the address block does
            // not contain in this branch.
            txtSaleAddress.setText(orderMap.getAddress_person()+"  "+orderMap.getAddress_phone());
        }


        // The three address parts are joined with newlines. The copy button puts this same text on
        // the clipboard.
        fullAddress = address_name+"\n"+address_phone+"\n"+address_address;
        txtAddress.setText(fullAddress);
        txtTitle.setText(mBean.getOrderMap().getShop_name());
        double sumPrice = 0;
        // The total is recomputed from every item in the response, not from the filtered adapter
        // list. When order_detail_id filters the screen to one item, the total still covers the
        // whole order.
        for(int i = 0;i<mBean.getOrderDetailList().size();i++){
            double price = mBean.getOrderDetailList().get(i).getPro_num() * mBean.getOrderDetailList().get(i).getPro_sale_price();
            sumPrice = sumPrice+price;
        }
        // Example: items 2 × 10.0 and 1 × 5.5 plus a fare of 6 give 31.5, shown as "¥ 31.50".
        sumPrice = sumPrice + mBean.getOrderMap().getOrder_fare();
        txt_pay_total.setText("¥ "+String.format("%.2f",sumPrice));
        // The fare is shown as-is, without the two-decimal formatting used for the total.
        txt_yunfei.setText("¥ "+mBean.getOrderMap().getOrder_fare());
        // When the order message is empty, the remark keeps whatever text the layout provides.
        if(!TextUtils.isEmpty(mBean.getOrderMap().getOrder_message())){
            txt_beizhu.setText(mBean.getOrderMap().getOrder_message());
        }
    }


    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

}
