/*
 * Lets the user withdraw cash from the wallet balance to a bound WeChat account. On start it asks
 * WalletService for the balance, the limits and the account text, and stores the limits in
 * maxAmount and minAmount. Both the live button check in updateServiceFee and the final check in
 * onClick read those limits. Pressing commit validates the amount, then checks the WeChat binding,
 * then submits, and on success opens the success screen with the amount and account. The screen
 * stays registered on EventBus until it is destroyed, so the success screen's WITHDRAWAL_SUCCESS
 * event can close it.
 */
package com.jallano.users.person.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.http3.SubmitResultBean;
import com.jallano.users.common.util.DecimalInputFilter;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.IsBindWxBean;
import com.jallano.users.person.beans.WithdrawalDataBean;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 现金提现
 */
@Route(path = "/person/activity/CashWithdrawalActivity")
public class CashWithdrawalActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_cash;
    private TextView txt_cash_title;
    private TextView txt_cash_unit;
    private TextView txt_cash_money;
    private TextView txt_cash_max;
    private TextView txt_way;
    private ImageView img_way;
    private TextView txt_wx_account;
    private TextView txt_withdrawal_title;
    private View divider0;
    private LinearLayout lin_money;
    private TextView txt_withdrawal_unit;
    private EditText et_withdrawal;
    private View divider1;
    private TextView txt_commit;
    private TextView txt_fuwufei;

    /**
     * Defaults used until loadWithdrawalData replaces them with the server's limits; if that load
     * reports an error, these values stay in force.
     */
    private double maxAmount = 5000;
    private double minAmount = 0.01;
    /**
     * Set from the binding check; 0 means not bound and stops the submission.
     */
    private int  isBind; //绑定微信与否
    /**
     * Captured when commit is pressed and reused by submitWithdrawal and the success screen, so
     * edits made to the field after the click don't change what is sent.
     */
    private String inputAmount;

    private WalletService withdrawalService;

    // 输入框可输入的最大金额的位数
    private int inputDigits = 5;

    /**
     * Account text from the withdrawal data, shown here and passed on to the success screen, which
     * keeps only the part after a colon.
     */
    private String wxInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Relies on withdrawalService, which initView creates, so initView must have run first.
     */
    @Override
    protected void initData() {
        loadWithdrawalData();

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        initHeader("现金提取");
        rel_cash = findViewById(R.id.rel_cash);
        txt_cash_title = findViewById(R.id.txt_cash_title);
        txt_cash_unit = findViewById(R.id.txt_cash_unit);
        txt_cash_money = findViewById(R.id.txt_cash_money);
        txt_cash_max = findViewById(R.id.txt_cash_max);
        txt_way = findViewById(R.id.txt_way);
        img_way = findViewById(R.id.img_way);
        txt_wx_account = findViewById(R.id.txt_wx_account);
        txt_withdrawal_title = findViewById(R.id.txt_withdrawal_title);
        divider0 = findViewById(R.id.divider0);
        lin_money = findViewById(R.id.lin_money);
        txt_withdrawal_unit = findViewById(R.id.txt_withdrawal_unit);
        et_withdrawal = findViewById(R.id.et_withdrawal);
        divider1 = findViewById(R.id.divider1);
        txt_commit = findViewById(R.id.txt_commit);
        txt_fuwufei = findViewById(R.id.txt_fuwufei);

        // The EventBus registration below is matched by the unregister in onDestroy; without it
        // the WITHDRAWAL_SUCCESS event would not reach this screen.
        withdrawalService = new WalletServiceImpl();
        EventBus.getDefault().register(this);
        bindListeners();

    }


    /**
     * Checks run in this order and the first failure shows a toast and stops: empty, not above
     * zero, below minAmount, above maxAmount. With limits 0.01 to 5000, for example, "6000" fails
     * the last check and no network call is made. Only an amount that passes all four goes on to
     * the binding check.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_commit) {
            inputAmount = et_withdrawal.getText().toString().trim();

            if (TextUtils.isEmpty(inputAmount)) {
                ToastUtil.toastLongMessage("请输入金额");
                return;
            }
            if (Double.parseDouble(inputAmount) <= 0) {
                ToastUtil.toastLongMessage("输入金额需要大于0");
                return;
            }
            if (Double.parseDouble(inputAmount) < minAmount) {
                ToastUtil.toastLongMessage("输入金额需要大于可提现最小金额");
                return;
            }
            if (Double.parseDouble(inputAmount) > maxAmount) {
                ToastUtil.toastLongMessage("输入金额需要小于单日最大提现金额");
                return;
            }
            checkBindWx();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen when the success screen reports that it was dismissed; other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMoonEvent(EventMessage message) {
        switch (message.type) {
            case "WITHDRAWAL_SUCCESS":
                finish();
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * 获取提现数据
     */
    private void loadWithdrawalData() {


        // The callback fills in the balance, limits, hint and account text; any exception inside
        // it is swallowed, and whatever was set before it stays in place.
        withdrawalService.getWithdrawalData(this, new ResultCallback<WithdrawalDataBean>() {
            @Override
            public void onSuccess(WithdrawalDataBean data) {
                try {
                    txt_cash_money.setText(data.getBalance() + "元");

                    maxAmount = data.getMax();
                    txt_cash_max.setText("单笔单日限额提现" + maxAmount + "元");
                    // inputDigits is the length of the limit's integer part plus one, and it is
                    // handed to the input filter. For a max of 5000.0 the string is "5000.0", the
                    // part before the dot is "5000", so inputDigits becomes 5.
                    String amountStr = maxAmount + "";
                    if (amountStr.contains(".")) {
                        inputDigits = amountStr.split("\\.")[0].length() + 1;
                    } else {
                        inputDigits = amountStr.length() + 1;
                    }

                    minAmount = data.getMin();
                    et_withdrawal.setHint("最低" + minAmount + "提现");

                    wxInfo = data.getWx_info();
                    txt_wx_account.setText("到账微信账户：" + wxInfo);

                } catch (Exception e) {

                }

            }

            @Override
            public void onError(ApiError error) {
                ToastUtil.toastShortMessage(error.getMsg());

            }
        });

    }


    /**
     * 检查是否绑定微信
     */
    private void checkBindWx() {
        // Only a nonzero isBind lets the withdrawal go ahead; a zero shows a toast and the
        // submission stops there.
        withdrawalService.isBindWx(this, new ResultCallback<IsBindWxBean>() {
            @Override
            public void onSuccess(IsBindWxBean data) {
                isBind = data.getIsBind();
                if (isBind == 0) {
                    ToastUtil.toastShortMessage("请先到账号管理页面绑定微信");
                } else {
                    submitWithdrawal();
                }

            }

            @Override
            public void onError(ApiError error) {
                ToastUtils.showShort(error.getMsg());
            }
        });
    }


    private void bindListeners() {
        et_withdrawal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit first reshapes the text through the input filter with the current
                // inputDigits, then recomputes the fee and the button state from the result.
                DecimalInputFilter.limitDecimalInput(et_withdrawal, inputDigits);
                updateServiceFee();
            }
        });

        txt_commit.setOnClickListener(this);//提交
    }

    /**
     * Sends the amount captured at click time. On success it opens the success screen with that
     * amount and wxInfo; this screen stays open until that one posts WITHDRAWAL_SUCCESS.
     */
    private void submitWithdrawal() {
        withdrawalService.opWithdrawal(this, inputAmount, new ResultCallback<SubmitResultBean>() {
            @Override
            public void onSuccess(SubmitResultBean data) {
                RouteNavigator.openCashWithdrawalSuccess(inputAmount,wxInfo);
            }

            @Override
            public void onError(ApiError error) {
                ToastUtil.toastShortMessage(error.getMsg());

            }
        });
    }

    /**
     * Shows a fee of 1% of the typed amount and enables commit only when the amount is above zero
     * and within minAmount..maxAmount. With limits 0.01 to 5000, "250" shows "2.5元" and enables
     * the button. An empty field counts as 0, shows "0元" and disables it. Unparseable text throws
     * and is swallowed, which leaves the previous fee and button state.
     */
    private void updateServiceFee() {
        try {
            String trim = et_withdrawal.getText().toString().trim();
            double cash = 0;
            if (!TextUtils.isEmpty(trim)) {
                cash = Double.parseDouble(trim);
            }

            DecimalFormat df = new DecimalFormat("###.####");
            txt_fuwufei.setText(df.format(cash * 0.01) + "元");

            boolean enable = !TextUtils.isEmpty(trim) && cash > 0 && cash >= minAmount && cash <= maxAmount;

            if (enable) {
                txt_commit.setBackground(getResources().getDrawable(R.mipmap.withdrawal_enable));
                txt_commit.setEnabled(true);
            } else {
                txt_commit.setBackground(getResources().getDrawable(R.mipmap.withdrawal_unable));
                txt_commit.setEnabled(false);
            }

        } catch (Exception e) {

        }
    }

}
