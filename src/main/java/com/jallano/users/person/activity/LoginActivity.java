/*
 * Login screen with two paths: a phone number typed into the text field goes to GetCodeActivity,
 * and the WeChat button starts an SDK auth request. This screen picks up the WeChat outcome later
 * as an EventBus message in onMoonEvent. Its auth code is exchanged for a token, the token for
 * user info, and the unionid goes to the presenter's loginWx. The presenter answers through the
 * LoginView callbacks: setIsOne opens the home page and closes this screen, and onNeedBind opens
 * BindPhoneActivity. The agreement line holds two tappable spans that open the terms and privacy
 * pages in WebBrowserActivity.
 */
package com.jallano.users.person.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.activity.WebBrowserActivity;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ActivityStack;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.WXTokenBean;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.beans.WxLoginNoPhoneBean;
import com.jallano.users.person.contract.LoginContract;
import com.jallano.users.person.presenter.LoginPresenterImpl;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录
 */
@Route(path = "/login/activity/LoginActivity")
public class LoginActivity extends BaseActivity<LoginContract.LoginView, LoginPresenterImpl> implements LoginContract.LoginView, View.OnClickListener {
    private TextView getCode;
    private EditText user_icon_textview;
    private LinearLayout lin_wx;
    private TextView txt_xieyi;
    private WalletService walletService;

    private IWXAPI api;

    @Override
    protected LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    private void setListeners() {
        getCode.setOnClickListener(this);
        lin_wx.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        getCode = (TextView) findViewById(R.id.getCode);
        user_icon_textview = (EditText) findViewById(R.id.user_icon_textview);
        lin_wx = (LinearLayout) findViewById(R.id.lin_wx);
        txt_xieyi = (TextView) findViewById(R.id.txt_xieyi);
        //填写您从微信开发平台申请的appId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        walletService = new WalletServiceImpl();
        // Listeners are attached only after api has been created, because the lin_wx click sends
        // its request through api.
        setListeners();


        // Span offsets below depend on this text: 《用户协议》 occupies indexes 8 to 13 and 《隐私政策》
        // occupies 14 to 19. So the ranges [8,14) and [14,20) each cover one title with its
        // brackets, and any edit to the wording means recounting them.
        String str = "登陆代表同意周边《用户协议》《隐私政策》，并授权使用您的周边账号信息（如昵称、头像、收货地址）以便您统一管理。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);

        // Opens the user agreement page in WebBrowserActivity, passing its title, URL and type 3
        // as extras.
        final ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SafeLog.error("点击", "触发点击事件1!");

                Intent intent = new Intent(LoginActivity.this, WebBrowserActivity.class);
                intent.putExtra("carousel_name", "用户协议");
                intent.putExtra("carousel_url", "https://www.zhoubian.example/html/document/22.html");
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        };

        final ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SafeLog.error("点击", "触发点击事件2!");
                Intent intent = new Intent(LoginActivity.this, WebBrowserActivity.class);
                intent.putExtra("carousel_name", "隐私政策");
                intent.putExtra("carousel_url", "https://www.zhoubian.example/html/document/23.html");
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        };

        spannableStringBuilder.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

//        设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4645"));
        spannableStringBuilder.setSpan(colorSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // their onClick never fires.
        txt_xieyi.setMovementMethod(LinkMovementMethod.getInstance()); //这1行是关键
        txt_xieyi.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.getCode) {
            ToastUtils.showShort(user_icon_textview.getText().toString());
            // Input is rejected only when empty or shorter than 11 characters. Anything of 11 or
            // more characters is forwarded unchanged as the "phone" extra, with no digit check.
            if (StringUtils.isEmpty(user_icon_textview.getText().toString())) {
                ToastUtils.showShort("请输入正确的手机号");
            } else if (user_icon_textview.getText().toString().length() < 11) {
                ToastUtils.showShort("请输入正确的手机号");
            } else {
                Intent intent = new Intent(this, GetCodeActivity.class);
                intent.putExtra("phone", user_icon_textview.getText().toString());
                startActivity(intent);
            }
        } else if (id == R.id.lin_wx) {
            /* 微信登录 */
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "zhoubian";
            api.sendReq(req);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ActivityStack.finishAll runs before this activity is pushed, so the clear does not
        // remove this screen from the stack.
        ActivityStack.finishAll();
        ActivityStack.push(this);
        try {
            // The isRegistered check avoids a second register call, which EventBus rejects with an
            // exception; any exception here is swallowed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so EventBus stops holding and delivering to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. For a success message the data is cast to String and used as the
     * WeChat auth code; for a failure message it becomes the toast text. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMoonEvent(final EventMessage eventMessage) {
        switch (eventMessage.type) {
            case "EVENT_WX_LOGIN_SUCCESS": {// 微信登录成功
                fetchWxToken((String) eventMessage.data);
                break;
            }
            case "EVENT_WX_LOGIN_FAIL": {// 微信登录失败
                ToastUtil.toastLongMessage((String) eventMessage.data);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * First step of the WeChat chain. A reply containing an errmsg key is shown as a toast and the
     * chain stops there; otherwise the JSON maps to WXTokenBean and goes to fetchWxUserInfo.
     * RxLife.as(this) ties the subscription to this activity's lifecycle, and observeOn keeps
     * onNext on the main thread for the toast.
     */
    private void fetchWxToken(String event) {
        UserApi.getWxAccessToken(event).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(this)).subscribe(new LoadingObserver<String>(this) {
            @Override
            public void onNext(@NonNull String response) {
                try {
                    final JSONObject object = new JSONObject(response);
                    if (object.has("errmsg")) {
                        ToastUtil.toastLongMessage(object.getString("errmsg"));
                    } else {
                        final WXTokenBean bean = new Gson().fromJson(response, WXTokenBean.class);
                        fetchWxUserInfo(bean);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Second step, using the same errmsg check; the reply maps to WXUserInfo and goes to
     * loginWithUnionId.
     */
    private void fetchWxUserInfo(WXTokenBean bean) {
        UserApi.getWxUserInfo(bean).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(this)).subscribe(new LoadingObserver<String>(this) {
            @Override
            public void onNext(@NonNull String response) {
                try {
                    final JSONObject object = new JSONObject(response);
                    if (object.has("errmsg")) {
                        ToastUtil.toastLongMessage(object.getString("errmsg"));
                    } else {
                        final WXUserInfo wxUserInfo = new Gson().fromJson(response, WXUserInfo.class);
                        loginWithUnionId(wxUserInfo);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Last step: the JSON body carries only login type "1" and the unionid, while the full
     * WXUserInfo is passed alongside it to loginWx.
     */
    private void loginWithUnionId(WXUserInfo userInfo) {
        final WxLoginNoPhoneBean bean = new WxLoginNoPhoneBean();
        bean.setLogin_type("1");
        bean.setUnionid(userInfo.getUnionid());
        getPresenter().loginWx(userInfo, new Gson().toJson(bean));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void setIsOne(String IsOne) {
        // Login is done: open home and finish, so Back does not return to this screen.
        RouteNavigator.openHomePage();
        finish();
    }

    @Override
    public void onNeedBind(WXUserInfo wxUserInfo) {
        // The WeChat info travels as a Serializable extra under "wxUserInfo". This activity is not
        // finished, so it stays beneath BindPhoneActivity.
        final Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("wxUserInfo", wxUserInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public SubscriptionManager getSubscriptions() {
        // Exposes the base class's mRxManager through the LoginView contract.
        return mRxManager;
    }
}
