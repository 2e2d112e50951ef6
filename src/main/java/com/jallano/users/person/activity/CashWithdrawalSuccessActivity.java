/*
 * Confirmation screen shown after a withdrawal is submitted; it displays the amount and account
 * received as the intent extras "money" and "wx_info". Each of its three exits goes through
 * finishWithSuccess: the complete button, the toolbar back icon and the hardware back key.
 * finishWithSuccess posts WITHDRAWAL_SUCCESS before finishing, so the withdrawal screen closes
 * too.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.person.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 现金提现提交成功
 */
@Route(path = "/person/activity/CashWithdrawalSuccessActivity")
public class CashWithdrawalSuccessActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_success;
    private TextView txt_account;
    private TextView txt_money;
    private TextView txt_complete;
    private ImageView iv_toolbar_left;
    private String money, wxInfo;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Posting before finish lets the withdrawal screen close as well; calling finish alone would
     * return the user to that screen.
     */
    private void finishWithSuccess() {
        EventBus.getDefault().post(new EventMessage("WITHDRAWAL_SUCCESS", ""));
        finish();
    }
    private void bindListeners() {
        txt_complete.setOnClickListener(this);
        iv_toolbar_left.setOnClickListener((v) -> finishWithSuccess());
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_cash_withdrawal_success;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        money = getIntent().getStringExtra("money");
        wxInfo = getIntent().getStringExtra("wx_info");
        initHeader("现金提取");
        lin_success = findViewById(R.id.lin_success);
        txt_account = findViewById(R.id.txt_account);
        txt_money = findViewById(R.id.txt_money);
        txt_complete = findViewById(R.id.txt_complete);
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);

        // Keeps only the text after the first colon, so "WeChat:abc" becomes "abc". With more
        // colons only the second field remains, so "a:b:c" gives "b".
        if(!TextUtils.isEmpty(wxInfo)&&wxInfo.contains(":")) {
            wxInfo = wxInfo.split(":", -1)[1];
        }
        txt_account.setText(wxInfo);
        txt_money.setText("¥"+money);
        bindListeners();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_complete) {
            finishWithSuccess();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and the event is
        // posted instead; other keys get the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishWithSuccess();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }
}
