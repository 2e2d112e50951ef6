/*
 * Shows the signed-in user's profile page: name, avatar, signature, address, balance, points and
 * yesterday's count, with shortcuts to orders, shop management, favourites, history and sharing.
 * initView binds the views, routes every shortcut through onClick, registers with EventBus,
 * prepares the share board and starts the first profile request. loadUserInfo runs again on
 * pull-to-refresh, on the FRESH_USER_INFO and WITHDRAWAL_SUCCESS events, and when the fragment is
 * shown again after a successful load. Each response refills the views, posts FRESH_SHOP_TYPE when
 * the shop type or attestation changed, and rereads the local user record for the phone number.
 * The EventBus registration made in initView is removed in onDestroy.
 */
package com.jallano.users.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.user.shop.activity.jifen_goods.JiFenGoodsActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.GlideEngine;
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

public class MineFragment extends BaseShareFragment implements View.OnClickListener {
    private RelativeLayout topLayout;
    private ImageView settingIcon;
    private ImageView vipIcon;
    private QMUIRadiusImageView userIcon;
    private TextView nameText;
    private TextView addressText;
    private TextView signatureText;
    private TextView moneyText;
    private TextView manageShopText;
    private TextView yesterdayNumText;
    private TextView integralText;
    private TextView browserText;
    private TextView jifenText;
    private String shopId;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last shop attestation value seen from the server; starts at 0, so a first response with a
     * non-zero value counts as a change.
     */
    private int shopAttestation;
    /**
     * Last shop type seen from the server, compared the same way as shopAttestation.
     */
    private int shopType;
    /**
     * Starts true, so becoming visible before any successful load triggers nothing; the first
     * successful response sets it false, and from then on each time the fragment is shown again
     * reloads the profile.
     */
    private boolean dataLoaded=true;
    /**
     * Runs on the main thread, because it touches views through loadUserInfo; both message types
     * trigger the same reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage message) {
        if (message.type.equals("FRESH_USER_INFO")) {
            loadUserInfo();
        }else if(message.type.equals("WITHDRAWAL_SUCCESS")){
            loadUserInfo();
        }
    }

    /**
     * Pairs with the EventBus.register call in initView, so this fragment stops receiving events
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the change to visible reloads, and only after one load has succeeded, as described for
     * dataLoaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden&&!dataLoaded) {
            loadUserInfo();
        }
    }

    /**
     * Rereads the phone number from local storage each time the fragment resumes; no network
     * request is made here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLocalUser();
    }

    /**
     * Requests the profile for the stored user id and fills the views on the main thread.
     */
    private void loadUserInfo() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", AppConfig.loadUserId(getActivity()));

        // doFinally stops the pull-to-refresh spinner whether the request succeeds or fails.
        // refreshLayout is assigned on the line after the first call in initView; results come
        // through the main-thread scheduler, so they arrive only after initView has returned.
        UserApi.getPersonalInfo(param).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> refreshLayout.setRefreshing(false))
                .subscribe(new LoadingObserver<UserPersonalBean>() {
                    @Override
                    public void onNext(@NonNull UserPersonalBean mUserPersonalBean) {
                        dataLoaded=false;
                        shopId = mUserPersonalBean.getShop_id() + "";
                         // The count is cast to int, so any fractional part is dropped before
                         // display.
                         yesterdayNumText.setText((int) mUserPersonalBean.getYesterday_num() + "");
                        integralText.setText(mUserPersonalBean.getUser_integral() + "");
                        GlideEngine.getInstance().loadImage(getActivity(), mUserPersonalBean.getUser_img(), userIcon);

                        // String.valueOf turns a null nickname into the text "null" rather than
                        // throwing.
                        nameText.setText(String.valueOf(mUserPersonalBean.getUser_nickname()));
                        signatureText.setText(mUserPersonalBean.getUser_autograph());

                        // A null or empty address shows the placeholder "未知" instead.
                        if (mUserPersonalBean.getUser_address() == null || TextUtils.isEmpty(mUserPersonalBean.getUser_address())) {
                            addressText.setText("未知");
                        } else {
                            addressText.setText(mUserPersonalBean.getUser_address());
                        }
                        moneyText.setText("¥ " + mUserPersonalBean.getUser_money());
                        refreshLayout.setRefreshing(false);
                        int type=mUserPersonalBean.getShop_type();
                        // Example: stored values 0 and 0, response attestation 1 and type 2, so
                        // FRESH_SHOP_TYPE is posted, then 1 and 2 are stored; a later response
                        // with the same 1 and 2 posts nothing.
                        if(shopAttestation!=mUserPersonalBean.getUser_shop_attestation()||type!=shopType) {
                            EventBus.getDefault().post(new EventMessage("FRESH_SHOP_TYPE", ""));
                        }
                        shopType=type;
                        shopAttestation=mUserPersonalBean.getUser_shop_attestation();
                        // The profile response does not set phone, so the local record is read
                        // again afterwards.
                        loadLocalUser();
                    }
                });
    }

    /**
     * Sets the inherited phone field from the locally stored user with the saved id. The id must
     * parse as an integer. When no id or no local record exists, phone keeps its previous value.
     */
    private void loadLocalUser(){
        JallaNoUserBean bean = null;
        if (AppConfig.loadUserId(getActivity()) != null) {
            bean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.loadUserId(getActivity())));
        }
        if (bean != null) {
            phone = bean.getUser_phone();
        }
    }

    @Override
    public void onClick(View v) {
        // Order list tabs by index: waiting for payment 0, delivered 1, received 2, to be
        // evaluated 3, refund 4.
        switch (v.getId()) {

            case R.id.deliveredTv:
                RouteNavigator.openOrderList(1);
                break;
            case R.id.receivedTv:
                RouteNavigator.openOrderList(2);
                break;
            case R.id.waitPayTv:
                RouteNavigator.openOrderList(0);
                break;
            case R.id.evaluatedTv:
                RouteNavigator.openOrderList(3);
                break;
            case R.id.refundTv:
                RouteNavigator.openOrderList(4);
                break;

            case R.id.setting:
                RouteNavigator.openMine();
                break;

            // The shop management entry and textView11 both open commodity management at index 2;
            // tvPayed opens index 0 and goodsRefundTv index 1.
            case R.id.guanlidianpu:
                RouteNavigator.openCommodityManage(2);
                break;
            case R.id.wodefabu:
                RouteNavigator.openMyRelease();
                break;
            case R.id.shopCarTv:
                RouteNavigator.openShopCar(new ArrayList<>(), 0);
                break;
            case R.id.txtBrowser:
                RouteNavigator.openBrowsingHistory();
                break;
            // Sharing first fetches the invite link; the board opens only when that request
            // succeeds.
            case R.id.shareTv:
                requestShareUrl();
                break;
            case R.id.collectionTv:
                RouteNavigator.openCollection();
                break;
            // Opens the user's own homepage with the stored user id.
            case R.id.user_icon:
                RouteNavigator.openPersonalHomepage(AppConfig.loadUserId(getActivity()),0);
                break;
            case R.id.txt_jifen:
                // The points shop is started directly with an Intent, passing indexSet 3.
                Intent jiFenIntent = new Intent(getActivity(), JiFenGoodsActivity.class);
                jiFenIntent.putExtra("indexSet", 3);
                startActivity(jiFenIntent);
                break;
            case R.id.user_money:
                RouteNavigator.openAccount();
                break;
            case R.id.textView11:
                RouteNavigator.openCommodityManage(2);
                break;
            case R.id.tvPayed:
                RouteNavigator.openCommodityManage(0);
                break;
            case R.id.goodsRefundTv:
                RouteNavigator.openCommodityManage(1);
                break;
        }
    }

    @Override
    public void initView(View view) {
        topLayout = view.findViewById(R.id.top_RelativeLayout);
        // Views are looked up here, and each one with a case in onClick gets this fragment as its
        // click listener.
        manageShopText = view.findViewById(R.id.guanlidianpu);
        manageShopText.setOnClickListener(this);
        settingIcon = view.findViewById(R.id.setting);
        vipIcon = view.findViewById(R.id.kaitongvip);

        settingIcon.setOnClickListener(this);
        TextView shopCarTv = view.findViewById(R.id.shopCarTv);

        userIcon = view.findViewById(R.id.user_icon);
        nameText = view.findViewById(R.id.user_name);
        addressText = view.findViewById(R.id.address);
        signatureText = view.findViewById(R.id.qianming);
        moneyText = view.findViewById(R.id.user_money);
        moneyText.setOnClickListener(this);
        yesterdayNumText = view.findViewById(R.id.txt_yesterday_num);
        integralText = view.findViewById(R.id.txt_user_integral);
        browserText = view.findViewById(R.id.txtBrowser);
        jifenText = view.findViewById(R.id.txt_jifen);
        jifenText.setOnClickListener(this);

        TextView waitPayTv=view.findViewById(R.id.waitPayTv);
        TextView deliveredTv=view.findViewById(R.id.deliveredTv);
        TextView receivedTv=view.findViewById(R.id.receivedTv);
        TextView evaluatedTv=view.findViewById(R.id.evaluatedTv);
        TextView refundTv=view.findViewById(R.id.refundTv);

        TextView goodsRefundTv=view.findViewById(R.id.goodsRefundTv);
        TextView tvPayed=view.findViewById(R.id.tvPayed);
        TextView guanlidianpuTv=view.findViewById(R.id.guanlidianpu);
        TextView textView11Tv=view.findViewById(R.id.textView11);
        TextView collectionTv=view.findViewById(R.id.collectionTv);
        TextView wodefabuTv=view.findViewById(R.id.wodefabu);
        TextView shareTv = view.findViewById(R.id.shareTv);

        goodsRefundTv.setOnClickListener(this);
        tvPayed.setOnClickListener(this);
        guanlidianpuTv.setOnClickListener(this);
        textView11Tv.setOnClickListener(this);

        shopCarTv.setOnClickListener(this);
        browserText.setOnClickListener(this);

        waitPayTv.setOnClickListener(this);
        deliveredTv.setOnClickListener(this);
        receivedTv.setOnClickListener(this);
        evaluatedTv.setOnClickListener(this);
        refundTv.setOnClickListener(this);
        collectionTv.setOnClickListener(this);
        wodefabuTv.setOnClickListener(this);


        shareTv.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Builds the share board before any share click can call requestShareUrl.
        initShare();
        loadUserInfo();
        refreshLayout=view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
    }

    /**
     * Only rereads the local phone number; the click listeners are set in initView.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initListener(View view) {
        loadLocalUser();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Supplies the real layout in place of the base class's 0.
        return R.layout.fragment_mine;
    }
}
