/*
 * Shows one wallet bill record. It fetches the record by the intent's record_id through
 * WalletServiceImpl, labels it as income or expense with a signed amount, and shows the order
 * number passed in the intent. Tapping the order row opens the order detail for the first order id
 * in the response. billModel is created in initView and used in initData, so initView must run
 * first.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.BillRecordDetailBean;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

@Route(path = "/person/activity/BillDetailActivity")
public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
    private WalletService billModel;
    private LinearLayout lin_amount;
    private TextView txt_amount;
    private RelativeLayout rel_next;
    private ImageView img_next;
    private LinearLayout lin_order;
    private TextView txt_order_num;
    private TextView txt_time;
    private TextView txt_title;
    private TextView txt_time_title;

    /**
     * recordId and orderNum come from the intent. orderId stays null until showBillDetail has run,
     * so a tap before the response arrives passes null to the navigator.
     */
    private String recordId;

    private String orderNum;
    private String orderId;

    /**
     * On success the bean goes straight to showBillDetail; on error only the server message is
     * toasted and the screen keeps its layout defaults.
     */
    private void getBillRecordDetail() {
        billModel.getBillRecordDetail(this, recordId, new ResultCallback<BillRecordDetailBean>() {
            @Override
            public void onSuccess(BillRecordDetailBean billRecordDetailBean) {
                showBillDetail(billRecordDetailBean);
            }

            @Override
            public void onError(ApiError error) {
                ToastUtil.toastShortMessage(error.getMsg());
            }
        });
    }

    private void setListeners() {
        lin_order.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        getBillRecordDetail();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        initHeader("账单明细");
        billModel = new WalletServiceImpl();
        recordId = getIntent().getStringExtra("record_id");
        orderNum = getIntent().getStringExtra("order_num");
        lin_amount=(LinearLayout) findViewById(R.id.lin_amount) ;
        txt_amount=(TextView) findViewById(R.id.txt_amount) ;
        rel_next=(RelativeLayout) findViewById(R.id.rel_next) ;
        img_next=(ImageView) findViewById(R.id.img_next) ;
        lin_order=(LinearLayout) findViewById(R.id.lin_order) ;
        txt_order_num=(TextView) findViewById(R.id.txt_order_num) ;
        txt_time=(TextView) findViewById(R.id.txt_time) ;
        txt_title=(TextView) findViewById(R.id.txt_title) ;
        txt_time_title=(TextView) findViewById(R.id.txt_time_title) ;

        setListeners();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_order) {
            // Opens the order detail with the id kept by showBillDetail, so it relies on a
            // response having arrived.
            RouteNavigator.openOrderSuccessDetail(orderId);
        }

    }

    private void showBillDetail(BillRecordDetailBean billRecordDetail) {
        // isIncome equal to 0 gives the income title, a "+" sign and the credit-time label; any
        // other value gives the expense wording and "-", so an amount of 30 with isIncome 1 shows
        // "-30".
        if (billRecordDetail.getIsIncome() == 0) {
            txt_title.setText("交易收入");
            txt_amount.setText("+" + billRecordDetail.getAmount());
            txt_time_title.setText("入账时间");
        } else {
            txt_title.setText("交易支出");
            txt_amount.setText("-" + billRecordDetail.getAmount());
            txt_time_title.setText("出账时间");
        }
        // The order number shown is the one from the intent, not from the response.
        txt_order_num.setText(orderNum);
        txt_time.setText(billRecordDetail.getTime());
        orderId = billRecordDetail.getOrder_id();
        // order_id can hold several comma-separated ids, and only the first is kept, so "101,102"
        // becomes "101". Any exception is swallowed and orderId keeps the value as received.
        try {
            if (orderId != null && orderId.contains(",")) {
                orderId = orderId.split(",")[0];
            }
        }catch (Exception e){

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }


}
