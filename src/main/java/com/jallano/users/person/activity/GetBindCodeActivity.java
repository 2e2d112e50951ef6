/*
 * Handles the verification-code step that binds the WXUserInfo account passed in the intent to a
 * phone number. initData reads the intent extras, shows the target number, requests a code through
 * LoginPresenterImpl, and starts a 60-second resend countdown. initData relies on views set in
 * initView, so it must run after initView. Once all code digits are entered, the account fields
 * are packed into a WxLoginBean and sent as JSON to bindWx. The presenter answers through
 * setIsOne, which opens the home page and closes every screen pushed onto ActivityStack.
 */
package com.jallano.users.person.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.util.ActivityStack;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.SmsObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.beans.WxLoginBean;
import com.jallano.users.person.contract.LoginContract;
import com.jallano.users.person.presenter.LoginPresenterImpl;
import com.wynsbin.vciv.VerificationCodeInputView;

public class GetBindCodeActivity extends BaseActivity<LoginContract.LoginView, LoginPresenterImpl> implements LoginContract.LoginView {
    private VerificationCodeInputView codeInputView;
    private TextView resendText;
    private String phone;
    private SmsObserver smsObserver;
    private TextView phoneHintText;
    /**
     * Created once in initData and reused; each tap on resend restarts this same timer.
     */
    private CountDownTimer countDownTimer;
    private PopupWindow popupWindow;
    private WXUserInfo wxUserInfo;

    @Override
    protected void initData() {
        if (countDownTimer == null) {
            // The timer runs 60,000 ms in 1,000 ms ticks. Each tick shows whole seconds by integer
            // division, so 45,300 ms left displays as 45.
            countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The resend view stays disabled while the timer runs, so a new code can only
                    // be requested after onFinish enables it again.
                    resendText.setEnabled(false);
                    resendText.setText((millisUntilFinished / 1000) + "秒后重新获取验证码");
                }

                @Override
                public void onFinish() {
                    resendText.setEnabled(true);
                    resendText.setText("重新获取验证码");
                }
            }.start();
        }

        phone = getIntent().getStringExtra("phone");
        // onComplete reads from wxUserInfo without a null check, so whoever starts this screen
        // must supply the "wxUserInfo" extra.
        wxUserInfo = (WXUserInfo) getIntent().getSerializableExtra("wxUserInfo");
        String phoneHint = "验证码已发送至 " + phone;
        phoneHintText.setText(phoneHint);

        // The first code is requested as soon as the screen opens, which matches the countdown
        // started above.
        getPresenter().sendCode(phone);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_getcodeactivity;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        initHeader("验证码");
        setStatusBarWhiteColor();
        resendText = findViewById(R.id.time_jishi);
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().sendCode(phone);
                // The request is sent first and then the timer restarts, which disables the button
                // again for another 60 seconds.
                countDownTimer.start();
            }
        });

        phoneHintText = findViewById(R.id.yifasong_phone);

        codeInputView = findViewById(R.id.vciv_code);
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                LogUtils.i("onComplete");

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The bean carries login_type "1", the phone, the typed code and every profile
                // field of wxUserInfo. Gson serializes it, and the JSON is passed to bindWx
                // together with the original user info.
                WxLoginBean bean = new WxLoginBean();
                bean.setLogin_type("1");
                bean.setUser_phone(phone);
                bean.setCode(code);
                bean.setUnionid(wxUserInfo.getUnionid());
                bean.setOpenid(wxUserInfo.getOpenid());
                bean.setNickname(wxUserInfo.getNickname());
                bean.setSex(wxUserInfo.getSex());
                bean.setLanguage(wxUserInfo.getLanguage());
                bean.setCity(wxUserInfo.getCity());
                bean.setProvince(wxUserInfo.getProvince());
                bean.setCountry(wxUserInfo.getCountry());
                bean.setHeadimgurl(wxUserInfo.getHeadimgurl());
                bean.setPrivilege(wxUserInfo.getPrivilege());
                getPresenter().bindWx(wxUserInfo, new Gson().toJson(bean));
            }

            @Override
            public void onInput() {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushing this activity lets ActivityStack.finishAll() in setIsOne close it together with
        // the earlier login screens.
        ActivityStack.push(this);
    }

    public void setStatusBarWhiteColor() {
        // setStatusBarColor exists only from Lollipop on. The status bar background flag must be
        // added and the translucent flag cleared for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public void setIsOne(String isOne) {
        codeInputView.setEnabled(false);
        hideSoftInput();
        RouteNavigator.openHomePage();
        ActivityStack.finishAll();
    }

    @Override
    protected LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public SubscriptionManager getSubscriptions() {
        return mRxManager;
    }

    @Override
    public void onNeedBind(WXUserInfo wxUserInfo) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
