/*
 * Shows the signed-in merchant's personal page. initView binds the header views and a set of
 * shortcut buttons, then fetches the profile through UserApi and fills the header from the
 * response. All shortcuts share one click handler that switches on the view id and hands off to
 * RouteNavigator or starts an activity. The fetched profile is kept in userBean so later clicks
 * can pick routes by shop type. The last seen shop type and attestation are kept so a change can
 * be broadcast on EventBus. The profile is reloaded on pull-to-refresh, on two EventBus messages
 * and when the fragment is shown again after a first successful load.
 */
package com.jallano.users.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.example.user.shop.activity.jifen_goods.JiFenGoodsActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.JallaNoUserBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:个人主页
 */

public class MineFragment2 extends BaseShareFragment implements View.OnClickListener {

    private RelativeLayout topLayout;
    private TextView shopManageView,shopManageTextView;//店铺管理
    private TextView publishProductView;//发布产品
    private TextView yesterdayNumView;//昨日领取
    private TextView integralView;//积分
    private TextView userNameView;//用户昵称
    private TextView signatureView;//个性签名
    private TextView addressView;//用户地址
    private SwipeRefreshLayout refreshLayout;
    private TextView moneyView;//钱包余额
    private TextView payView;//自付款
    private TextView jifenView;//积分商城
    private TextView browserView;
    private ImageView vipBgView;//vip背景
    private ImageView vipLogoView;//vip标识
    private ImageView settingView;//设置
    private QMUIRadiusImageView userIconView;
    /**
     * Last profile returned by loadUserInfo; it is null until the first response arrives, so the
     * click paths that read it check for null first.
     */
    private UserPersonalBean userBean;
    /**
     * Cleared only inside onNext, so if the first request fails, onHiddenChanged will not reload
     * until a later pull-to-refresh or event succeeds.
     */
    private boolean firstLoad = true; // 是否首次加载
    /**
     * Shop attestation and shop type from the previous response, both starting at 0; loadUserInfo
     * compares new values against them to decide whether to post FRESH_SHOP_TYPE.
     */
    private int shopAttestation = 0;
    private int shopType = 0;

    /**
     * Runs on the main thread, so loadUserInfo can touch views directly, and it receives events
     * only between the register call in initView and the unregister in onDestroy. Both handled
     * message types lead to the same profile reload, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage eventMessage){
        //刷新用户个人信息
        if(eventMessage.type.equals("FRESH_USER_INFO")){
            loadUserInfo();
        }else if (eventMessage.type.equals("WITHDRAWAL_SUCCESS")) {
            //提现成功，刷新用户信息
            loadUserInfo();
        }
    }


    @Override
    public void onClick(View v) {
        // One click handler serves every view given this listener in initView; an id without a
        // case does nothing.
        switch (v.getId()) {
            case R.id.user_money:
                //钱包
                RouteNavigator.openAccount();
                break;
            // Shop type 1 opens the common publish screen with request code 1002, while any other
            // type, or no profile loaded yet, opens the VIP publish screen with request code 1003.
            case R.id.fabuchanpin: {
                //发布产品
                if (userBean != null && userBean.getShop_type() == 1) {
                    //普通用户
                    RouteNavigator.openGoodsFabuCommon(getActivity(), 1002, "");
                } else {
                    RouteNavigator.openGoodsFabuVip(getActivity(), 1003, "");
                }
            }
            break;
            case R.id.shareTv: {
                //分享
                requestShareUrl();
                break;
            }
            case R.id.collectionTv: {
                //进入收藏
                RouteNavigator.openCollection();
                break;
            }
            case R.id.browserTv: {
                //浏览记录
                RouteNavigator.openBrowsingHistory();
                break;
            }

            case R.id.setting: {
                //设置
                RouteNavigator.openMine();
                break;
            }
            case R.id.txt_pay: {
                //自付款
                RouteNavigator.openCommodityManage(0);
                break;
            }
            // Opens the points-goods screen directly rather than through RouteNavigator, passing
            // indexSet 3 as an extra.
            case R.id.txt_jifen: {
                //积分商城
                Intent intent = new Intent(getActivity(), JiFenGoodsActivity.class);
                intent.putExtra("indexSet",3);
                startActivity(intent);
                break;
            }
            case R.id.shopCarTv: {
                //购物车
                RouteNavigator.openShopCar(new ArrayList<>(),0);
                break;
            }
            // Two views share this case. The first argument is false for shop type 1 and true for
            // any other type, and the shop id is sent as a string; nothing happens before a
            // profile has loaded.
            case R.id.guanlidianpu:
            case R.id.textView11: {
                //进入店铺
                if(userBean != null) {
                    RouteNavigator.openDianManager(userBean.getShop_type() == 1 ? false : true, userBean.getShop_id() + "");
                }
                break;
            }
            // The order list screen is opened on a tab chosen by index, 0 through 4 across these
            // five cases, in the order of the comments below.
            case R.id.waitPayTv: {
                //待付款
                RouteNavigator.openOrderList(0);
                break;
            }
            case R.id.deliveredTv: {
                //待发货
                RouteNavigator.openOrderList(1);
                break;
            }
            case R.id.receivedTv: {
                //待收货
                RouteNavigator.openOrderList(2);
                break;
            }
            case R.id.evaluatedTv: {
                //已评价
                RouteNavigator.openOrderList(3);
                break;
            }
            case R.id.refundTv: {
                // 退款/售后
                RouteNavigator.openOrderList(4);
                break;
            }
            case R.id.goodsRefundTv: {
                // 退款商品
                RouteNavigator.openCommodityManage(1);
                break;
            }
            case R.id.wodefabu: {
                //我的发布
                RouteNavigator.openMyRelease();
                break;
            }
            // Tapping the avatar opens the personal homepage of the logged-in user from AppConfig,
            // with a second argument of 0.
            case R.id.civ_user_icon: {
                RouteNavigator.openPersonalHomepage(AppConfig.getLoginUser(getActivity()), 0);
                break;
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads whenever the fragment becomes visible again, but not before the first successful
        // load, which initView already started.
        if (!hidden) {
            if (!firstLoad) {
                loadUserInfo();
            }
        }
    }


    private void loadUserInfo() {
        //加载用户个人信息
        Map<String, Object> params = new HashMap<>();
        // The request is keyed only by the global AppConfig.userId.
        params.put("user_id", AppConfig.userId);
        // Results are observed on the main thread, and doFinally stops the refresh spinner whether
        // the request succeeds or fails.
        UserApi.getPersonalInfo(params).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> refreshLayout.setRefreshing(false)).subscribe(new LoadingObserver<UserPersonalBean>() {
            @Override
            public void onNext(@NonNull UserPersonalBean userPersonalBean) {
                firstLoad = false;
                userBean = userPersonalBean;
                // The yesterday count is narrowed to int before being shown.
                yesterdayNumView.setText("" + (int) userPersonalBean.getYesterday_num());
                integralView.setText("" + userPersonalBean.getUser_integral());
                //设置头像
                Glide.with(ResourceUtils.getContext()).load(userPersonalBean.getUser_img()).error(R.mipmap.moren_user).into(userIconView);
                userNameView.setText(String.valueOf(userPersonalBean.getUser_nickname()));
                signatureView.setText(userPersonalBean.getUser_autograph());
                addressView.setText(userPersonalBean.getUser_address());
                moneyView.setText("¥ " + userPersonalBean.getUser_money());
                //店铺类型
                int shop_type = userPersonalBean.getShop_type();
                // The header colour changes only for attested shops (attestation 1): one colour
                // for shop type 1 and another for every other type. Otherwise the background keeps
                // whatever it already had.
                if (userPersonalBean.getUser_shop_attestation() == 1) {
                    if (shop_type == 1) {
                        topLayout.setBackgroundColor(Color.parseColor("#FF4645"));
                    } else {
                        topLayout.setBackgroundColor(Color.parseColor("#AF9268"));
                    }
                }
                // The VIP background and badge show only for shop type 2 and are hidden for any
                // other type, so a later response with another type clears them.
                if (shop_type == 2) {
                    //企业商家
                    vipBgView.setVisibility(View.VISIBLE);
                    vipLogoView.setVisibility(View.VISIBLE);
                } else {
                    vipBgView.setVisibility(View.GONE);
                    vipLogoView.setVisibility(View.GONE);
                }
                //判断身份有改变
                if(shopAttestation != userPersonalBean.getUser_shop_attestation() || shop_type != shopType){
                    // Both stored values start at 0, so the first response posts FRESH_SHOP_TYPE
                    // whenever attestation or type is nonzero; for example, attestation 1 and type
                    // 1 differ from 0 and 0. Later responses post only when one of the two values
                    // changes.
                    EventBus.getDefault().post(new EventMessage("FRESH_SHOP_TYPE",""));
                }
                //保存用户店铺身份
                shopType = shop_type;
                // Saved only after the comparison above, so the next response is compared against
                // this one.
                shopAttestation = userPersonalBean.getUser_shop_attestation();

                // Also stops the spinner here, before the local lookup; doFinally does the same
                // once the stream finishes.
                refreshLayout.setRefreshing(false);

                // Chained after every successful profile load so the locally stored phone is read
                // again too.
                loadLocalUserPhone();
            }
        });
    }

    /**
     * Reads the locally stored user record for AppConfig.userId and copies its phone into the
     * phone field this class inherits. If the id is null or no record is found, phone keeps its
     * previous value. The id must be numeric for Integer.parseInt.
     */
    private void loadLocalUserPhone() {
        //查询本地数据库看有无用户信息
        JallaNoUserBean jallaNoUserBean = null;
        String id = AppConfig.userId;
        if (id != null) {
            jallaNoUserBean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(id));
        }
        if (jallaNoUserBean != null) {
            phone = jallaNoUserBean.getUser_phone();
        }
    }


    @Override
    public void initView(View rootView) {
        shopManageView = rootView.findViewById(R.id.guanlidianpu);
        shopManageView.setOnClickListener(this);
        publishProductView = rootView.findViewById(R.id.fabuchanpin);
        publishProductView.setOnClickListener(this);
        settingView = rootView.findViewById(R.id.setting);
        settingView.setOnClickListener(this);
        // Several shortcut views are kept only as locals because they are needed just to attach
        // the click listener.
        TextView shopCarTv = rootView.findViewById(R.id.shopCarTv);
        vipBgView = rootView.findViewById(R.id.iv_vip_bg);
        vipLogoView = rootView.findViewById(R.id.iv_vip_logo);
        userIconView = rootView.findViewById(R.id.civ_user_icon);
        yesterdayNumView = rootView.findViewById(R.id.txt_yesterday_num);
        integralView = rootView.findViewById(R.id.txt_user_integral);
        userNameView = rootView.findViewById(R.id.user_name);
        addressView = rootView.findViewById(R.id.address);
        signatureView = rootView.findViewById(R.id.qianming);
        moneyView = rootView.findViewById(R.id.user_money);
        moneyView.setOnClickListener(this);
        topLayout = rootView.findViewById(R.id.top_RelativeLayout);

        payView = rootView.findViewById(R.id.txt_pay);
        payView.setOnClickListener(this);

        browserView = rootView.findViewById(R.id.browserTv);
        browserView.setOnClickListener(this);

        shopManageTextView = rootView.findViewById(R.id.textView11);
        shopManageTextView.setOnClickListener(this);

        jifenView = rootView.findViewById(R.id.txt_jifen);
        jifenView.setOnClickListener(this);

        TextView waitPayTv = rootView.findViewById(R.id.waitPayTv);
        TextView deliveredTv = rootView.findViewById(R.id.deliveredTv);
        TextView receivedTv = rootView.findViewById(R.id.receivedTv);
        TextView evaluatedTv = rootView.findViewById(R.id.evaluatedTv);
        TextView refundTv = rootView.findViewById(R.id.refundTv);
        TextView goodsRefundTv = rootView.findViewById(R.id.goodsRefundTv);
        TextView collectionTv = rootView.findViewById(R.id.collectionTv);
        TextView wodefabu = rootView.findViewById(R.id.wodefabu);
        TextView shareTv = rootView.findViewById(R.id.shareTv);

        goodsRefundTv.setOnClickListener(this);
        shopCarTv.setOnClickListener(this);
        waitPayTv.setOnClickListener(this);
        deliveredTv.setOnClickListener(this);
        receivedTv.setOnClickListener(this);
        evaluatedTv.setOnClickListener(this);
        refundTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        wodefabu.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        userIconView.setOnClickListener(this);

        // Registered here and unregistered in onDestroy; share setup and the first profile load
        // start right after.
        EventBus.getDefault().register(this);
        //初始化分享
        initShare();
        //刷新个人信息
        loadUserInfo();

        // Pull-to-refresh reruns the same profile load.
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initData(View rootView) {
    }

    /**
     * No presenter is used; the fragment calls UserApi directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mineshangjiafragment;
    }


}
