/*
 * Shows the user's wallet balance and links to cash withdrawal, withdrawal records and bill
 * records. The balance is fetched once through WalletService when data is initialised and written
 * into txt_money. The activity also listens on EventBus from initView until onDestroy and closes
 * itself when a withdrawal succeeds, so the balance is fetched again the next time the page is
 * opened.
 */
package com.jallano.users.person.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.WithdrawalDataBean;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/person/activity/AccountActivity")
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_wallet;
    private TextView txt_wallet;
    private LinearLayout lin_money;
    private TextView txt_money;
    private LinearLayout lin_record;
    private TextView txt_tixian;
    private TextView txt_zhangdan;
    private TextView txt_cash_commit;

    /**
     * Assigned only in initView, so loadUserInfo, which dereferences it, needs initView to have
     * run first.
     */
    private WalletService walletService;


    /**
     * 加载显示账户余额
     *
     */
    private void loadUserInfo() {
        walletService.getWithdrawalData(this, new ResultCallback<WithdrawalDataBean>() {
            @Override
            public void onSuccess(WithdrawalDataBean bean) {
                // String concatenation turns whatever getBalance returns into text; if it returns
                // a null reference, the label reads "null".
                txt_money.setText("" + bean.getBalance());
            }

            @Override
            public void onError(ApiError error) {
                // Failures only show a short toast; the balance label keeps whatever text it
                // already had.
                ToastUtil.toastShortMessage(error.getMsg());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        initHeader("账户金额");
        img_wallet = findViewById(R.id.img_wallet);
        txt_wallet = findViewById(R.id.txt_wallet);
        lin_money = findViewById(R.id.lin_money);
        txt_money = findViewById(R.id.txt_money);
        lin_record = findViewById(R.id.lin_record);
        txt_tixian = findViewById(R.id.txt_tixian);
        txt_zhangdan = findViewById(R.id.txt_zhangdan);
        txt_cash_commit = findViewById(R.id.txt_cash_commit);

        // Registered here and unregistered in onDestroy; onMoonEvent is the @Subscribe method that
        // receives the events.
        EventBus.getDefault().register(this);
        walletService = new WalletServiceImpl();
        initClickListener();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private void initClickListener() {
        txt_cash_commit.setOnClickListener(this);
        txt_tixian.setOnClickListener(this);
        txt_zhangdan.setOnClickListener(this);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View view) {
        // Each of the three buttons maps to one RouteNavigator target; clicks from any other view
        // are ignored.
        if (view.getId() == R.id.txt_cash_commit) {
            RouteNavigator.openCashWithdrawal();
        } else if (view.getId() == R.id.txt_tixian) {
            RouteNavigator.openWithdrawalRecords();
        } else if (view.getId() == R.id.txt_zhangdan) {
            RouteNavigator.openBillRecords();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this activity, so no events are delivered
        // to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventMessage message) {
        // Only WITHDRAWAL_SUCCESS is acted on, closing the account page after a withdrawal; every
        // other type falls to the empty default. ThreadMode.MAIN makes finish run on the UI
        // thread.
        switch (message.type) {
            case "WITHDRAWAL_SUCCESS":
                finish();
                break;
            default:
        }
    }
}
