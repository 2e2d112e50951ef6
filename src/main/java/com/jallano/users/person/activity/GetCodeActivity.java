/*
 * Handles the verification-code step of phone-number login. initData reads the phone number, shows
 * it, requests a code through LoginPresenterImpl, and starts a 60-second resend countdown; it
 * depends on views that initView has set. When all digits are entered, login(phone, code) is
 * called, and the presenter replies through setIsOne. Depending on that reply the user goes to the
 * home page or to RegisterActivity, and both paths clear ActivityStack. The class also holds a
 * lazily built paste popup and an SMS content observer, which is registered after a READ_SMS
 * permission check.
 */
package com.jallano.users.person.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.util.ActivityStack;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.SmsObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.contract.LoginContract;
import com.jallano.users.person.presenter.LoginPresenterImpl;
import com.wynsbin.vciv.VerificationCodeInputView;

public class GetCodeActivity extends BaseActivity<LoginContract.LoginView, LoginPresenterImpl> implements LoginContract.LoginView {
    private VerificationCodeInputView codeInputView;
    private TextView resendText;
    private String phone;
    private SmsObserver smsObserver;
    private TextView phoneHintText;
    private CountDownTimer countDownTimer;
    private PopupWindow popupWindow;

    @Override
    protected void initData() {
        if (countDownTimer == null) {
            // The 60,000 ms countdown has 1,000 ms ticks and shows whole seconds left. The view is
            // disabled during ticks and re-enabled in onFinish, so resend is only possible once
            // the countdown ends.
            countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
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

        // If the "phone" extra is missing, phone is null and the hint reads "验证码已发送至 null".
        phone = getIntent().getStringExtra("phone");
        String phoneHint = "验证码已发送至 " + phone;
        phoneHintText.setText(phoneHint);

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
        setStatusBarWhiteColor();
        resendText = findViewById(R.id.time_jishi);
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().sendCode(phone);
                // The code is requested again, and the same timer restarts from 60 seconds.
                countDownTimer.start();
            }
        });

        phoneHintText = findViewById(R.id.yifasong_phone);

        codeInputView = findViewById(R.id.vciv_code);
        codeInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                // Only the complete code triggers login. The outcome comes back asynchronously
                // through setIsOne.
                getPresenter().login(phone, code);
            }

            @Override
            public void onInput() {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that finishAll() in setIsOne also closes this screen.
        ActivityStack.push(this);
    }

    public void setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Builds the popup only when popupWindow is null, so later calls reuse the first instance. x
     * and y are not read.
     */
    private void showPastePopup(int x, int y) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(this);
            textView.setText("粘贴");
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_default_img));
            textView.setPadding(10, 10, 10, 10);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Clipboard text must be non-null and non-empty. The popup is dismissed only
                    // in that case, so a tap with an empty clipboard leaves it open.
                    if (cm != null && !TextUtils.isEmpty(cm.getText())) {
                        String pastedCode = cm.getText().toString();
                        if (!TextUtils.isEmpty(pastedCode)) {
                            if (pastedCode.length() == 4) {
                                for (int i = 0; i < 4; i++) {
                                }
                            }
                        }

                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow.setContentView(textView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Making the popup focusable and outside-touchable, and giving it a transparent
            // ColorDrawable(0) background, lets a touch outside the popup dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0);
            popupWindow.setBackgroundDrawable(dw);
        }
    }

    private void registerSmsObserver(String phone) {
        // The new Handler binds to the calling thread's looper, which is the main thread when
        // called from the activity. The callback only acts on values that are exactly 4 characters
        // long.
        smsObserver = new SmsObserver(this, new Handler(), phone, new SmsObserver.SmsCallback() {
            @Override
            public void onCodeReceived(String pastedCode) {
                if (!TextUtils.isEmpty(pastedCode)) {
                    if (pastedCode.length() == 4) {
                        for (int i = 0; i < 4; i++) {
                        }
                    }
                }
            }
        });

        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * With READ_SMS already granted, the observer is registered at once. Otherwise a request is
     * made with code 10010, and a result handler must look for that code.
     */
    private void requestSmsPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_SMS};
        if (AppHelper.hasPermission(this, Manifest.permission.READ_SMS)) {
            registerSmsObserver(phone);
        } else {
            AppHelper.requestPermissionsWithHint(GetCodeActivity.this, Manifest.permission.READ_SMS, permissions,
                    10010);
        }
    }

    @Override
    public void setIsOne(String isOne) {
        hideSoftInput();
        // "0" goes to the home page; any other value opens RegisterActivity. A null isOne would
        // throw here.
        if (isOne.equals("0")){
            RouteNavigator.openHomePage();
            ActivityStack.finishAll();
        }else {
            Intent intent = new Intent();
            intent.setClass(GetCodeActivity.this,RegisterActivity.class);
            // RegisterActivity is started before finishAll() so that clearing the stack still
            // leaves the new screen.
            startActivity(intent);
            ActivityStack.finishAll();
        }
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
