/*
 * Runs the account page: it shows the user's phone and WeChat binding state, and binds or unbinds
 * WeChat. Binding is a chain: tapping lin_wx while unbound sends a WeChat SendAuth request, and
 * the auth code comes back as an EVENT_WX_LOGIN_SUCCESS EventBus message. That message drives
 * requestAccessToken, then requestUserInfo, then bindWx, which posts the profile and reloads the
 * state. When bound, the tap opens UnBindWxActivity for a result, and a RESULT_OK reply reloads
 * the state. The shared isBind field decides which of the two paths a tap takes.
 */
package com.jallano.users.person.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.BindWxBean;
import com.jallano.users.person.beans.BindWxResultBean;
import com.jallano.users.person.beans.IsBindWxBean;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.beans.WXTokenBean;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;

public class AccountManagementActivity extends BaseActivity {

    private View status_bar;
    private ImageView iv_toolbar_left;
    private TextView tv_toolbar_title;
    private ImageView iv_toolbar_right;
    private TextView tv_toolbar_right;
    private LinearLayout toolbar_layout;
    private TextView user_icon_textview;
    private EditText phone_editText;
    private View view1;
    private TextView qianming;
    private TextView txt_wx_bind;
    private RelativeLayout lin_wx;

    private IWXAPI api;
    private WalletService walletService;
    /**
     * Mirrors the server's isBind value: 0 means unbound, any other value counts as bound. It
     * starts at 1, so until loadBindStatus answers, a tap on lin_wx opens the unbind screen.
     */
    private int isBind = 1;// 微信绑定

    /**
     * Matched in onActivityResult to recognise the reply from the unbind screen.
     */
    public final int unbindRequestCode = 1000;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_accountmanagement;
    }

    @Override
    protected void initData() {
        // Both requests start independently; neither waits for the other, and either can finish
        // first.
        loadUserPhone();
        loadBindStatus();
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        initHeader("账号管理");
        // Registered before the WeChat flow can start, because the authorization result reaches
        // this activity only as an EventBus message.
        EventBus.getDefault().register(this);
        status_bar = findViewById(R.id.status_bar);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        iv_toolbar_right = findViewById(R.id.iv_toolbar_right);
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right);
        toolbar_layout = findViewById(R.id.toolbar_layout);
        txt_wx_bind = findViewById(R.id.txt_wx_bind);
        lin_wx = findViewById(R.id.lin_wx);
        user_icon_textview = findViewById(R.id.user_icon_textview);
        phone_editText = findViewById(R.id.phone_editText);
        view1 = findViewById(R.id.view1);
        qianming = findViewById(R.id.qianming);
        walletService = new WalletServiceImpl();
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", false);
        setupWxBindClick();
    }

    /**
     * 微信绑定点击事件
     *
     */
    private void setupWxBindClick() {
        lin_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the value 0 starts WeChat authorization; every other value leads to the
                // unbind screen.
                if (isBind == 0) {
                    // The snsapi_userinfo scope is needed because requestUserInfo later fetches
                    // the profile with the resulting token.
                    SendAuth.Req req = new SendAuth.Req();
                    //授权读取用户信息
                    req.scope = "snsapi_userinfo";
                    //自定义信息
                    req.state = "linli";
                    //向微信发送请求
                    api.sendReq(req);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AccountManagementActivity.this, UnBindWxActivity.class);
                    // Started for a result so onActivityResult can refresh the binding label once
                    // the unbind screen closes.
                    startActivityForResult(intent, unbindRequestCode);
                }
            }
        });
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled unbind screen returns a different result code and leaves both the label and
        // isBind unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == unbindRequestCode) {
                loadBindStatus();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventMessage message) {
        // Handled on the main thread because of ThreadMode.MAIN, so views can be updated and
        // requests started directly. A success message carries the auth code string in data; a
        // failure carries error text, shown as a long toast. Other types are ignored.
        switch (message.type) {
            case "EVENT_WX_LOGIN_SUCCESS":
                String code = (String) message.data;
                requestAccessToken(code);
                break;
            case "EVENT_WX_LOGIN_FAIL":
                String error = (String) message.data;
                ToastUtil.toastLongMessage(error);
                break;
        }
    }

    public void setStatusBarWhiteColor() {
        // Below API 21 the window keeps its default status bar. On newer versions the bar is drawn
        // by the app in white instead of being translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * 绑定微信
     *
     * WXUserInfo 微信信息
     */
    private void bindWx(WXUserInfo wxUserInfo) {
        // Copies the WeChat profile field by field into the bind request, adding the logged-in
        // user's id from AppConfig. Gson then serialises it as the request body.
        BindWxBean bindWxBean = new BindWxBean();
        bindWxBean.setUser_id(AppConfig.loadUserId(this));
        bindWxBean.setUnionid(wxUserInfo.getUnionid());
        bindWxBean.setOpenid(wxUserInfo.getOpenid());
        bindWxBean.setNickname(wxUserInfo.getNickname());
        bindWxBean.setSex(wxUserInfo.getSex());
        bindWxBean.setLanguage(wxUserInfo.getLanguage());
        bindWxBean.setCity(wxUserInfo.getCity());
        bindWxBean.setProvince(wxUserInfo.getProvince());
        bindWxBean.setCountry(wxUserInfo.getCountry());
        bindWxBean.setPrivilege(wxUserInfo.getPrivilege());
        Observable bindWxObservable = UserApi.wxLogin(new Gson().toJson(bindWxBean));
        // The subscription is kept in mRxManager. The response's own code field, not the transport
        // status, decides success.
        mRxManager.add(bindWxObservable.subscribe(new ApiSubscriber(AccountManagementActivity.this, true, true, new ResultListener<BindWxResultBean>() {
            @Override
            public void onNext(BindWxResultBean bindWxResultBean) {
                // On code 200, the label is refreshed from the server instead of being set
                // locally, so isBind picks up the server's value.
                if (bindWxResultBean.getCode() == 200) {
                    ToastUtil.toastLongMessage("绑定成功");
                    loadBindStatus();
                } else {
                    // Any other code shows the server's info text, and the binding state is left
                    // as it was.
                    ToastUtil.toastLongMessage(bindWxResultBean.getInfo());
                }
            }

            @Override
            public void onError(int msg) {
                // The int passed in is not shown to the user, who only sees a generic server-error
                // toast.
                ToastUtils.showShort("服务端错误");
            }
        })));
    }

    /**
     * 用微信授权code请求access token
     *
     */
    private void requestAccessToken(String code) {
        // Results are observed on the main thread so toasts and the next request start from the UI
        // thread. RxLife.as ties the subscription to this activity's lifecycle.
        UserApi.getWxAccessToken(code).observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.as(this))
            .subscribe(new LoadingObserver<String>(this) {
                @Override
                public void onNext(@NonNull String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The WeChat reply carries errmsg when it fails. Its presence decides
                        // between showing that message and parsing a WXTokenBean for the next
                        // step.
                        if (jsonObject.has("errmsg")) {
                            ToastUtil.toastLongMessage(jsonObject.getString("errmsg"));
                        } else {
                            WXTokenBean wxTokenBean = new Gson().fromJson(s, WXTokenBean.class);
                            requestUserInfo(wxTokenBean);
                        }
                    } catch (Exception e) {

                    }
                }
            });
    }

    /**
     * 加载显示用户Phone
     *
     */
    private void loadUserPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        UserApi.getPersonalInfo(map).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadingObserver<UserPersonalBean>() {
                @Override
                public void onNext(@NonNull UserPersonalBean userPersonalBean) {
                    // The response body is not read. The phone comes from the local
                    // JallaNoUserBean record for AppConfig.userId. A null id or a missing record
                    // leaves the field empty, and a non-numeric id makes parseInt throw
                    // NumberFormatException.
                    String userId = AppConfig.userId;
                    JallaNoUserBean jallaNoUserBean = null;
                    if (userId != null) {
                        jallaNoUserBean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(userId));
                    }
                    if (jallaNoUserBean != null) {
                        phone_editText.setText(jallaNoUserBean.getUser_phone());
                    }
                }
            });
    }

    /**
     * 加载绑定状态
     *
     */
    private void loadBindStatus() {
        walletService.isBindWx(this, new ResultCallback<IsBindWxBean>() {
            @Override
            public void onSuccess(IsBindWxBean bean) {
                // Stored before the label is set so the next lin_wx tap follows the path that
                // matches the server state.
                isBind = bean.getIsBind();
                if (bean.getIsBind() == 0) {
                    txt_wx_bind.setText("未绑定");
                } else {
                    txt_wx_bind.setText("已绑定");
                }
            }

            @Override
            public void onError(ApiError error) {
                // On error, isBind keeps its previous value, including the initial 1 if no answer
                // has arrived yet.
                ToastUtils.showShort(error.getMsg());
            }
        });
    }

    /**
     * 请求WXUserInfo
     *
     *  WXTokenBean wxTokenBean
     */
    private void requestUserInfo(WXTokenBean wxTokenBean) {
        // Same reply handling as requestAccessToken: errmsg means failure; otherwise the body is
        // parsed as WXUserInfo and passed to bindWx, the last step of the chain.
        UserApi.getWxUserInfo(wxTokenBean).observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("errmsg")) {
                                ToastUtil.toastLongMessage(jsonObject.getString("errmsg"));
                            } else {
                                WXUserInfo wxUserInfo = new Gson().fromJson(s, WXUserInfo.class);
                                bindWx(wxUserInfo);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }
}
