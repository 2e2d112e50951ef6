/*
 * Lets the user choose WeChat Pay or Alipay for a set of orders from a bottom sheet, then fetches
 * payment data from the server and hands it to the EasyPay library. newInstance puts the order ids
 * in the fragment arguments. onViewCreated reads them back and wires the clicks. onClick records
 * the chosen method in payType and, on confirm, starts the matching prepay request. Each response
 * is turned into the library's parameter object and the dialog dismisses itself. The library's
 * cancel, failed and success results are then passed to the PayCallback set through setCallback.
 */
package com.jallano.users.common.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.R;
import com.jallano.users.common.UserApi;
import com.jallano.users.common.bean.WechatBean;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 付款
 */
public class PayDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The order id string given to newInstance; both prepay requests send it unchanged as
     * order_ids.
     */
    String orderIds;
    //微信支付
    LinearLayout wechatPayLayout;
    //支付宝支付
    LinearLayout aliPayLayout;
    //关闭按钮
    ImageView closeButton;
    Button confirmButton;

    //选中后的图标
    ImageView wechatCheckIcon;
    ImageView aliCheckIcon;

    /**
     * 0 selects WeChat Pay and 1 selects Alipay. It starts at 0, so confirming without choosing
     * takes the WeChat path.
     */
    int payType = 0;


    /**
     * Receives every payment result from both payment paths and is called directly, so it must be
     * set via setCallback before the user can confirm.
     */
    PayCallback callback;

    /**
     * Uses the whole server response as the Alipay order string. The dialog is closed first, so
     * results arrive only through callback, and a failure also shows its message as a long toast.
     */
    private void startAlipay(String payInfo) {
        dismiss();
        AliPay easyPay = new AliPay();
        AlipayInfoImpli payParams = new AlipayInfoImpli();// 支付参数实体类
        payParams.setOrderInfo(payInfo);// 设置后台返回的订单信息
        EasyPay.pay(easyPay, getActivity(), payParams, new IPayCallback() {
            @Override
            public void cancel() {
                LogUtils.v("支付宝支付取消");
                callback.cancel();
            }

            @Override
            public void failed(int code, String msg) {
                LogUtils.v("支付宝支付失败,code:" + code + "   msg:" + msg);
                ToastUtils.showLong(msg);
                callback.failed(code, msg);
            }

            @Override
            public void success() {
                LogUtils.v("支付宝支付成功");
                callback.success();
            }
        });
    }

    /**
     * 请求支付宝预支付ID
     */
    private void requestAlipayPrepay() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("order_ids", orderIds);

        // The response is observed on the main thread because onNext starts the payment UI. RxLife
        // ties the subscription to this fragment's lifecycle, and the LoadingObserver is given the
        // activity and the text 支付中... .
        UserApi.aliPay(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(getActivity(), "支付中...") {
                    @Override
                    public void onNext(@NonNull String s) {
                        startAlipay(s);
                    }
                });
    }

    /**
     * 请求微信预支付ID
     */
    private void requestWechatPrepay() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("order_ids", orderIds);
        // Same request shape as the Alipay one. Here the response is a JSON string that Gson maps
        // onto WechatBean before startWechatPay reads its fields.
        UserApi.wxPay(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(getActivity(), "支付中...") {
                    @Override
                    public void onNext(@NonNull String wcBeanString) {
                        WechatBean wcBean = new Gson().fromJson(wcBeanString, WechatBean.class);
                        startWechatPay(wcBean);
                    }
                });
    }

    /**
     * The ids go through the arguments Bundle, which Android keeps when it re-creates the
     * fragment. onViewCreated reads the same order_ids key back.
     */
    public static PayDialog newInstance(String orderIds) {
        PayDialog dialog = new PayDialog();

        Bundle bundle = new Bundle();
        bundle.putString("order_ids", orderIds);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The view ids are distinct, so at most one branch runs per click. Choosing a method only
     * swaps payType and the two check icons; no request is made until confirmBtn is pressed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        }

        if (v.getId() == R.id.wechatPay) {
            payType = 0;
            wechatCheckIcon.setImageResource(R.mipmap.checked);
            aliCheckIcon.setImageResource(R.mipmap.unchecked);

        }

        if (v.getId() == R.id.aliPay) {
            payType = 1;
            wechatCheckIcon.setImageResource(R.mipmap.unchecked);
            aliCheckIcon.setImageResource(R.mipmap.checked);
        }

        if (v.getId() == R.id.confirmBtn) {
            if (payType == 0) {
                requestWechatPrepay();
            } else {
                requestAlipayPrepay();
            }
        }
    }

    /**
     * Makes the dialog window's own background transparent, so only the inflated pay_dialog layout
     * is drawn.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        return inflater.inflate(R.layout.pay_dialog, container, false);
    }

    /**
     * Runs each time the fragment starts. It also makes the host activity's window background
     * transparent, blocks dismissal by touching outside, and anchors the window to the bottom at
     * full width and content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        getActivity().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;

        //保持页面为全屏状态
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // Hides the navigation bar now. Whenever the system bars change visibility, the listener
        // reapplies the hide flag together with the fullscreen, stable-layout and sticky-immersive
        // flags, so a bar the user reveals is hidden again.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    /**
     * getArguments is expected to come from newInstance. All views are found and the clicks wired
     * here, before any click can reach onClick.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderIds = getArguments().getString("order_ids");
        LogUtils.v("order_ids:" + orderIds);
        wechatPayLayout = (LinearLayout) view.findViewById(R.id.wechatPay);
        aliPayLayout = (LinearLayout) view.findViewById(R.id.aliPay);
        closeButton = (ImageView) view.findViewById(R.id.close);
        confirmButton = (Button) view.findViewById(R.id.confirmBtn);
        closeButton.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        wechatCheckIcon = (ImageView) view.findViewById(R.id.wechatRtn);
        aliCheckIcon = (ImageView) view.findViewById(R.id.alipayBtn);
    }

    /**
     * 微信支付
     */
    private void startWechatPay(WechatBean wcBean) {
        // The dialog is closed first. Each WechatBean field is then copied into the library's
        // parameter object; prepayid, noncestr and packageX map to setPrepayId, setNonceStr and
        // setPackageValue.
        dismiss();
        WXPay easyPay = WXPay.getInstance();

        WXPayInfoImpli payParams = new WXPayInfoImpli();// 支付参数实体类
        payParams.setTimestamp(wcBean.getTimestamp());// 设置后台返回的时间戳
        payParams.setSign(wcBean.getSign());// 设置后台返回的正式签名
        payParams.setPrepayId(wcBean.getPrepayid());// 设置后台返回的预支付订单信息
        payParams.setPartnerid(wcBean.getPartnerid());// 设置后台返回的商家id
        payParams.setAppid(wcBean.getAppid());// 设置后台返回的应用id
        payParams.setNonceStr(wcBean.getNoncestr());// 设置后台返回的随机字符串
        payParams.setPackageValue(wcBean.getPackageX());// 设置后台返回的package值
        EasyPay.pay(easyPay, getActivity(), payParams, new IPayCallback() {
            @Override
            public void cancel() {
                LogUtils.v("支付取消");
                callback.cancel();
            }

            @Override
            public void failed(int code, String msg) {
                LogUtils.v("微信支付失败,code:" + code + "   msg:" + msg);
                ToastUtils.showLong(msg);
                callback.failed(code, msg);
            }

            @Override
            public void success() {
                LogUtils.v("微信支付成功");
                callback.success();
            }
        });
    }

    /**
     * Must be called before the user confirms. The callback is then called on cancel, on failure
     * with the library's code and message, and on success.
     */
    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public interface PayCallback {
        public void cancel();

        public void failed(int code, String msg);

        public void success();

    }


}
