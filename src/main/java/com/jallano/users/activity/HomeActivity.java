/*
 * Hosts the app's main screen: a bottom bar of five tabs that swaps fragments inside
 * R.id.frameLayout_content, opens a publish popup, or starts the notice screen. initView restores
 * or creates the home fragment and wires the tabs. initData then registers a push alias and tag,
 * checks for an app update and uploads the device token, while onResume reloads the user id, the
 * profile and the unread-notice dot. The fetched UserPersonalBean decides whether the "mine" tab
 * shows MineFragment or MineFragment2, and EventBus messages refetch it so an open "mine" tab can
 * be swapped. Tab state lives in currentTab and currentFragmentIndex, which onClick and
 * refreshMineFragment read and update.
 */
package com.jallano.users.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.Bean.SaveUserDeviceTokenBean;
import com.jallano.users.Bean.UnReadNoticeNumBean;
import com.jallano.users.NotificationSettings;
import com.jallano.users.NotificationUtils;
import com.jallano.users.R;
import com.jallano.users.activity.noticeInform.NoticeInformActivity;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.upgrade.UpdateHelper;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.merchant.MerchantApplyFragment;
import com.jallano.users.merchant.MineFragment;
import com.jallano.users.merchant.MineFragment2;
import com.jallano.users.home.HomePageFragment;
import com.jallano.users.merchant.message.MessageFragment;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.beans.VersionBean;
import com.jallano.users.util.AppUpdateDialog;
import com.jallano.users.util.VersionChecker;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/app/activity/HomePageActivity")
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private HomePageFragment homeFragment;
    private MerchantApplyFragment merchantFragment;
    private MessageFragment extraFragment;
    private MineFragment userMineFragment;
    private MineFragment2 shopMineFragment;
    private View statusBarView;
    /**
     * Selected tab, used by onClick's repeat-tap check and by refreshMineFragment: 0 home, 1
     * merchant, 3 mine. Publish and notice taps leave it unchanged because they never replace the
     * visible fragment.
     */
    private int currentTab = 0;
    /**
     * Which fragment is currently shown: 0 home, 1 merchant, 3 MineFragment, 4 MineFragment2. The
     * mine branch of onClick compares against 3 and 4 to avoid adding or showing a mine fragment
     * twice.
     */
    private int currentFragmentIndex = 0;
    FrameLayout contentLayout;
    ImageView homeIcon;
    TextView homeText;
    RelativeLayout homeTab;
    ImageView merchantIcon;
    TextView merchantText;
    RelativeLayout merchantTab;
    ImageView publishIcon;
    TextView publishText;
    RelativeLayout publishTab;
    ImageView noticeIcon;
    TextView noticeText;
    RelativeLayout noticeTab;
    ImageView mineIcon;
    TextView mineText;
    RelativeLayout mineTab;
    LinearLayout bottomLayout;
    /**
     * Shared by initView, onClick and refreshMineFragment; each of them begins a fresh transaction
     * in this field before hiding and showing fragments.
     */
    private FragmentTransaction currentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Unread marker on the notice tab, toggled only by loadUnreadNotice.
     */
    private TextView pointNumText;
    /**
     * Latest profile from loadUserPersonal. It is null until the first response arrives, and while
     * it is null the mine tab falls back to MineFragment.
     */
    private UserPersonalBean userPersonalBean;
    private Fragment[] fragments;
    /**
     * Built on first use by getPopupWindow and reused for every later publish tap.
     */
    private CustomPopWindow popupWindow;


    private void switchFragment(int currentIndex, int targetIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[currentIndex]);
        if (!fragments[targetIndex].isAdded()) {
            transaction.add(R.id.frameLayout_content, fragments[targetIndex]);
        }
        transaction.show(fragments[targetIndex]).commit();

    }


    /**
     * Resets every tab label, and the four tabs that have icons, to the unselected look, then
     * highlights one tab. The index is 1-based, so home is 1 and mine is 5, unlike currentTab; any
     * other value leaves every tab unselected.
     */
    private void updateBottomTabs(int index) {
        homeIcon.setImageResource(R.mipmap.shouye_false);
        homeText.setTextColor(Color.parseColor("#333333"));

        merchantIcon.setImageResource(R.mipmap.shangjiaruzhu_false);
        merchantText.setTextColor(Color.parseColor("#333333"));

        publishText.setTextColor(Color.parseColor("#333333"));

        noticeIcon.setImageResource(R.mipmap.message_false);
        noticeText.setTextColor(Color.parseColor("#333333"));

        mineIcon.setImageResource(R.mipmap.wode_false);
        mineText.setTextColor(Color.parseColor("#333333"));

        switch (index) {
            case 1:
                homeIcon.setImageResource(R.mipmap.shouye_true);
                homeText.setTextColor(Color.parseColor("#f11615"));
                break;
            case 2:
                merchantIcon.setImageResource(R.mipmap.shangjiaruzhu_true);
                merchantText.setTextColor(Color.parseColor("#f11615"));
                break;
            case 3:
                publishText.setTextColor(Color.parseColor("#f11615"));
                break;
            case 4:
                noticeIcon.setImageResource(R.mipmap.message_true);
                noticeText.setTextColor(Color.parseColor("#f11615"));
                break;
            case 5:
                mineIcon.setImageResource(R.mipmap.wode_true);
                mineText.setTextColor(Color.parseColor("#f11615"));
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_homeactivity;
    }


    /**
     * Builds the publish popup lazily and caches it in popupWindow, so later calls return the same
     * instance. Each entry opens its screen through RouteNavigator. The avatar and nickname are
     * read from the local user record only during this first build, so a later profile change is
     * not shown until the activity is recreated.
     */
    private CustomPopWindow getPopupWindow() {
        if (popupWindow != null) return popupWindow;

        LayoutInflater inflater = LayoutInflater.from(this);
        View popWindow = inflater.inflate(R.layout.widget_popwindow, null);
        popWindow.findViewById(R.id.suishoupai).setOnClickListener(v -> {
            // Recording needs both the camera and storage permission groups. The recorder opens
            // only once both are granted, and a denial does nothing.
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        RouteNavigator.openTCVideoRecord();
                    })
                    .onDenied(permissions -> {
                    })
                    .start();
        });

        popWindow.findViewById(R.id.pop_shenbiandeshi).setOnClickListener(v -> {
            RouteNavigator.openCommitJallaNoDeShi();
        });

        popWindow.findViewById(R.id.pop_shenbianzhunong).setOnClickListener(v -> {
            RouteNavigator.openZhuNongFabu();
        });

        popWindow.findViewById(R.id.pop_shenbianxianzhi).setOnClickListener(v -> {
            RouteNavigator.openShouTouXianZhiEdit();
        });

        popWindow.findViewById(R.id.pop_linghuozhaopin).setOnClickListener(v -> {
            RouteNavigator.openLingHuoZhaoPinEdit();
        });

        popWindow.findViewById(R.id.pop_shenbianhaodian).setOnClickListener(v -> {
        });

        QMUIRadiusImageView userHeadImg = (QMUIRadiusImageView) popWindow.findViewById(R.id.user_icon);
        TextView userName = (TextView) popWindow.findViewById(R.id.user_name);

        JallaNoUserBean jallaNoUserBean = null;
        // selectJallaNoUserBeanById takes an int, so AppConfig.userId must hold a numeric string
        // here; Integer.parseInt throws NumberFormatException otherwise. With no id or no stored
        // record, the header keeps its layout defaults.
        if (AppConfig.userId != null) {
            jallaNoUserBean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.userId));
        }
        if (jallaNoUserBean != null) {
            GlideEngine.getInstance().loadImage(this, jallaNoUserBean.getUser_img(), userHeadImg);
            userName.setText(String.valueOf(jallaNoUserBean.getUser_nickname()));
        }

        // Full-width, content-height popup that dims the window behind it with a 0.4 background
        // alpha while it is shown.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popWindow)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        return popupWindow;
    }

    /**
     * Asks the server for the user's notice count and toggles pointNumText: it is visible when
     * notice_num is above 0, so 3 shows the dot and 0 hides it. A non-"200" code or a transport
     * failure shows a toast instead and leaves the dot as it was. Called from initData and from
     * every onResume, so the dot is refreshed after returning from NoticeInformActivity.
     */
    private void loadUnreadNotice() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("user_id", AppConfig.userId);
        params.put("notice_id", "");

        String url = "http://app.example/api/get_userNotice.do";
        httpHelper.post(url, params, new HttpCallback<UnReadNoticeNumBean>() {

            @Override
            public void onSuccess(Response response, UnReadNoticeNumBean r) {
                if (r.getCode().equals("200")) {
                    if (r.getData().getNotice_num() > 0) {
                        pointNumText.setVisibility(View.VISIBLE);
                    } else {
                        pointNumText.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.toastShortMessage("标志已读失败" + r.getInfo());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.toastShortMessage("标志已读失败" + e);
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.toastShortMessage("标志已读失败" + e);
            }

            @Override
            public void onRequestBefore(Request request) {
            }
        });

    }


    HttpClient httpHelper = HttpClient.getInstance();

    /**
     * Registers AppConfig.sessionId as this user's device token together with the user id and
     * platform. Success is only logged and errors are ignored, so a failed upload is sent again
     * only the next time initData runs.
     */
    private void saveDeviceToken() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_token", AppConfig.sessionId);
        params.put("user_id", AppConfig.userId);
        params.put("platform", "1");


        String url = "http://app.example/api/save_UserDeviceToken.do";

        LogUtils2.error("保存 Token Url：" + url);
        LogUtils2.error("保存 Token device_token：" + AppConfig.sessionId);
        LogUtils2.error("保存 Token user_id：" + AppConfig.userId);

        httpHelper.post(url, params, new HttpCallback<SaveUserDeviceTokenBean>() {

            @Override
            public void onSuccess(Response response, SaveUserDeviceTokenBean r) {
                LogUtils2.error("保存 Token Url：onSuccess");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onRequestBefore(Request request) {
            }
        });

    }

    /**
     * The status bar colour can be set only from API 21. The bar-background flag must be added and
     * the translucent flag cleared, or setStatusBarColor has no visible effect. Used by the
     * merchant tab and by the mine tab for non-shop users and shop_type 1 users.
     */
    public void setStatusBarBaseColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.base_title_color));
        }
    }


    /**
     * Returns this layout's status_bar view to the base class.
     */
    @Override
    protected View getStatus_bar() {
        return findViewById(R.id.status_bar);
    }


    /**
     * Runs the one-off startup requests: the unread dot, push registration for a user with a
     * stored phone, the update check and the device-token upload.
     */
    @Override
    protected void initData() {
        loadUnreadNotice();

        JallaNoUserBean jallaNoUserBean = null;
        if (AppConfig.userId != null) {
            jallaNoUserBean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.userId));
        }
        // The phone number serves both as the push alias, with type "phone", and as a push tag.
        // With no stored record or an empty phone, push registration is skipped entirely. Both
        // callbacks ignore their result.
        String jallaNoUserPhone = "";
        if (jallaNoUserBean != null) {
            jallaNoUserPhone = jallaNoUserBean.getUser_phone();
        }
        if (!TextUtils.isEmpty(jallaNoUserPhone)) {
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.setAlias(jallaNoUserPhone, "phone", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String s) {

                }
            });
            String finalJallaNoUserPhone = jallaNoUserPhone;
            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                }
            }, finalJallaNoUserPhone);
        }


        checkAppVersion();
        saveDeviceToken();
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroy; messageEventBus receives
        // events only between the two calls.
        ActivityCollector.addOtherActivity(this);
        EventBus.getDefault().register(this);
        contentLayout = findViewById(R.id.frameLayout_content);
        homeIcon = findViewById(R.id.iv_home);
        homeText = findViewById(R.id.tv_home);
        homeTab = findViewById(R.id.rl_home);
        merchantIcon = findViewById(R.id.iv_merchant);
        merchantText = findViewById(R.id.tv_merchant);
        merchantTab = findViewById(R.id.rl_merchant);
        publishIcon = findViewById(R.id.iv_publish);
        publishText = findViewById(R.id.tv_publish);
        publishTab = findViewById(R.id.rl_publish);
        noticeIcon = findViewById(R.id.iv_notice);
        noticeText = findViewById(R.id.tv_notice);
        noticeTab = findViewById(R.id.rl_notice);
        mineIcon = findViewById(R.id.iv_mine);
        mineText = findViewById(R.id.tv_mine);
        mineTab = findViewById(R.id.rl_mine);
        bottomLayout = findViewById(R.id.ll_bottom);
        pointNumText = findViewById(R.id.tv_point_num);
        setStatusBarWhiteColor();
        hideSoftInput();

        statusBarView = findViewById(R.id.status_bar);
        homeTab.setOnClickListener(this);
        merchantTab.setOnClickListener(this);
        publishTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        setStatusBarWhiteColor();
        this.fragmentManager = getSupportFragmentManager();

        // When the system recreates the activity, the fragment manager has already re-attached the
        // old fragments. They are therefore looked up by tag, or by class, instead of being
        // created again and stacked in the same container.
        homeFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
        merchantFragment = (MerchantApplyFragment) getSupportFragmentManager().findFragmentByTag("merchantFragment");
        // Both "mine" fragments share the tag "mineFragment", so the restored one is told apart by class.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof MineFragment) {
                userMineFragment = (MineFragment) restored;
            } else if (restored instanceof MineFragment2) {
                shopMineFragment = (MineFragment2) restored;
            }
        }
        // Hides whatever was restored and shows only the home fragment. On a fresh start it adds
        // the home fragment with its tag, so a later restore can find it.
        currentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(currentTransaction);
        updateBottomTabs(1);
        if (homeFragment == null) {
            homeFragment = new HomePageFragment();
            currentTransaction.add(R.id.frameLayout_content, homeFragment, "homeFragment");
        } else {
            currentTransaction.show(homeFragment);
        }
        currentTransaction.commit();

        // Location results are written into shared AppConfig fields that other code reads, and
        // each value is logged.
        getAddressUtil = new LocationHelper(this, new LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                String locationString = location.getCity();
                double la = 0, lo = 0;
                la = location.getLatitude();
                lo = location.getLongitude();
                AppConfig.cityCode = String.valueOf(lo);
                AppConfig.districtCode = String.valueOf(la);
                AppConfig.userAddress = String.valueOf(locationString);
                LogUtils2.error("进入Home 定位-la ：" + la);
                LogUtils2.error("进入Home 定位-lo ：" + lo);
                LogUtils2.error("进入Home 定位-USER_LON ：" + AppConfig.cityCode);
                LogUtils2.error("进入Home 定位- Config.USER_LAT ：" + AppConfig.districtCode);
                LogUtils2.error("进入Home 定位- Config.ADDRESS ：" + AppConfig.userAddress);

            }

        });


        // If the app's notifications are disabled, the system settings screen is opened every time
        // this view is initialised.
        boolean isEnable = NotificationUtils.areNotificationsEnabled2(HomeActivity.this);
        Log.e("HomeActivity", "isEnable --> " + isEnable);

        if (!isEnable) {
            NotificationSettings.openSettings(HomeActivity.this);
        }

    }

    /**
     * Delivered on the main thread, so the chain down to refreshMineFragment can touch fragments
     * directly. Both event types refetch the profile with isFresh true, so an open mine tab is
     * swapped to match the new shop state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage msg) {
        if (msg.type.equals("FRESH_SHOP_TYPE")) {
            loadUserPersonal(true);

        } else if (msg.type.equals("FRESH_SHOP_ATTESTATION")) {
            loadUserPersonal(true);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.error("-------activity -onActivityResult ------");
        LogUtils2.error("onActivityResult - home  -  requestCode:" + requestCode);
        LogUtils2.error("onActivityResult - home  -  resultCode:" + resultCode);
        // Request code 1 goes to the home fragment, which initView always creates or restores.
        // Every other code goes to the merchant fragment's onLocationPicked, but only once that
        // fragment exists.
        if (requestCode == 1) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (this.merchantFragment != null) {
                this.merchantFragment.onLocationPicked(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Each branch below works in this new transaction, which is committed at the end. Publish
        // and notice taps commit it empty because they only open a popup or another activity.
        currentTransaction = getSupportFragmentManager().beginTransaction();
        if (v.getId() == R.id.rl_home) {
            this.currentTab = 0;
            currentFragmentIndex = 0;
            setStatusBarWhiteColor();
            hideAllFragments(currentTransaction);
            updateBottomTabs(1);
            if (homeFragment == null) {
                homeFragment = new HomePageFragment();
                currentTransaction.add(R.id.frameLayout_content, homeFragment, "homeFragment");
            } else {
                currentTransaction.show(homeFragment);
            }


        } else if (v.getId() == R.id.rl_merchant) {
            this.currentTab = 1;
            currentFragmentIndex = 1;
            setStatusBarBaseColor();
            hideAllFragments(currentTransaction);
            updateBottomTabs(2);
            // Home and merchant fragments are created on the first tap and reused afterwards.
            // loadUserInfo then refreshes the merchant page on every tap.
            if (merchantFragment == null) {
                merchantFragment = new MerchantApplyFragment();
                currentTransaction.add(R.id.frameLayout_content, merchantFragment, "merchantFragment");
            } else {
                currentTransaction.show(merchantFragment);
            }

            if (merchantFragment != null) {
                merchantFragment.loadUserInfo();
            }

        } else if (v.getId() == R.id.rl_publish) {
            getPopupWindow().showAtLocation(bottomLayout, Gravity.BOTTOM, 0, 0);

        } else if (v.getId() == R.id.rl_notice) {
            startActivity(new Intent(HomeActivity.this, NoticeInformActivity.class));

        } else if (v.getId() == R.id.rl_mine) {

            // A repeat tap on the mine tab while it is already selected does nothing.
            if (this.currentTab == 3) {
                return;
            }
            this.currentTab = 3;
            hideAllFragments(currentTransaction);
            updateBottomTabs(5);
            // With no profile yet, or an attestation other than 1, the plain MineFragment is used;
            // otherwise MineFragment2 is used, with a status bar colour chosen by shop_type. For
            // example, attestation 1 with shop_type 2 gives MineFragment2 with the custom colour.
            if (userPersonalBean == null || userPersonalBean.getUser_shop_attestation() != 1) {
                setStatusBarBaseColor();
                // The index guard skips adding or showing a fragment that is already current. Home
                // and merchant taps reset the index, so returning to mine from them always shows
                // the fragment again.
                if (currentFragmentIndex != 3) {
                    if (userMineFragment == null) {
                        userMineFragment = new MineFragment();
                        currentTransaction.add(R.id.frameLayout_content, userMineFragment, "mineFragment");
                    } else {
                        currentTransaction.show(userMineFragment);
                    }
                    currentFragmentIndex = 3;
                }

            } else if (userPersonalBean != null) {
                // shop_type 1 keeps the base status bar colour, and every other type gets the
                // custom colour. Both cases show MineFragment2 and record index 4.
                if (userPersonalBean.getShop_type() == 1) {
                    setStatusBarBaseColor();
                    if (currentFragmentIndex != 4) {
                        if (shopMineFragment == null) {
                            shopMineFragment = new MineFragment2();
                            currentTransaction.add(R.id.frameLayout_content, shopMineFragment, "mineFragment");
                        } else {
                            currentTransaction.show(shopMineFragment);
                        }
                        currentFragmentIndex = 4;
                    }

                } else {
                    setStatusBarRedColor(Color.parseColor("#AF9268"));
                    if (currentFragmentIndex != 4) {
                        if (shopMineFragment == null) {
                            shopMineFragment = new MineFragment2();
                            currentTransaction.add(R.id.frameLayout_content, shopMineFragment, "mineFragment");
                        } else {
                            currentTransaction.show(shopMineFragment);
                        }
                        currentFragmentIndex = 4;
                    }
                }
            }
        }
        currentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the launcher's home screen instead of finishing, so this activity and its tab
        // state stay alive in the background. Returning true stops the default back handling for
        // this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads AppConfig.userId from the "user_info" preferences before the two requests below
        // send it. loadUserPersonal(false) only stores the new profile without touching fragments,
        // so the next mine tap picks the right fragment.
        AppConfig.userId = AppHelper.getPref(this, "user_info", "user_id");
        loadUserPersonal(false);
        loadUnreadNotice();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Same flags as setStatusBarBaseColor, but white; used by the home tab and by initView.
     */
    public void setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }


    public void goToHome() {
        LogUtils2.error("-----goToHome------");
        // Runs onClick through the home tab's click listener, so it applies the same fragment
        // switch and tab styling as a real tap.
        homeTab.callOnClick();
    }

    /***************
     * 隐藏所有的Fragment
     ************************/
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        // Fragments are created lazily, so each one is hidden only if it already exists. The
        // caller then shows the fragment it wants in the same transaction.
        if (null != homeFragment) {
            fragmentTransaction.hide(homeFragment);
        }
        if (null != merchantFragment) {
            fragmentTransaction.hide(merchantFragment);
        }
        if (null != extraFragment) {
            fragmentTransaction.hide(extraFragment);
        }
        if (null != userMineFragment) {
            fragmentTransaction.hide(userMineFragment);
        }
        if (null != shopMineFragment) {
            fragmentTransaction.hide(shopMineFragment);
        }
    }


    /**
     * 按店铺认证状态刷新“我的”页面fragment
     */
    private void refreshMineFragment(boolean isSelect) {
        try {
            // Acts only when the mine tab is selected and the caller asked for a refresh. onResume
            // passes false, so in that case the new profile is simply kept in userPersonalBean.
            if (this.currentTab != 3 || !isSelect) {
                return;
            }
            currentTransaction = getSupportFragmentManager().beginTransaction();

            // Swaps between the two mine fragments by attestation: 1 hides MineFragment and shows
            // MineFragment2, and any other value does the reverse. userPersonalBean has just been
            // set by loadUserPersonal before this call.
            if (userPersonalBean.getUser_shop_attestation() == 1) {
                if (userMineFragment != null) {
                    currentTransaction.hide(userMineFragment);
                }
                if (shopMineFragment == null) {
                    shopMineFragment = new MineFragment2();
                    currentTransaction.add(R.id.frameLayout_content, shopMineFragment, "mineFragment");
                    currentTransaction.show(shopMineFragment);
                } else {
                    currentTransaction.show(shopMineFragment);
                }
                if (userPersonalBean.getShop_type() == 1) {
                    setStatusBarBaseColor();
                } else {
                    setStatusBarRedColor(Color.parseColor("#AF9268"));
                }
            } else {
                setStatusBarBaseColor();
                if (shopMineFragment != null) {
                    currentTransaction.hide(shopMineFragment);
                }
                if (userMineFragment == null) {
                    userMineFragment = new MineFragment();
                    currentTransaction.add(R.id.frameLayout_content, userMineFragment, "mineFragment");
                    currentTransaction.show(userMineFragment);
                } else {
                    currentTransaction.show(userMineFragment);
                }
            }
            currentTransaction.commit();
        } catch (Exception e) {

        }
    }

    /**
     * 从服务器获取用户信息
     */
    private void loadUserPersonal(boolean isFresh) {
        // Fetches the profile for AppConfig.userId. The result is delivered on the main thread,
        // replaces userPersonalBean, and is passed on to refreshMineFragment together with
        // isFresh.
        Map<String, Object> params = new HashMap();

        params.put("user_id", AppConfig.userId);


        UserApi.getPersonalInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<UserPersonalBean>() {
            @Override
            public void onNext(@NonNull UserPersonalBean bean) {


                userPersonalBean = bean;

                refreshMineFragment(isFresh);


            }
        });
    }

    private void checkAppVersion() {
        Map<String, Object> params = new HashMap();
        // Sends the installed version name and the platform. When the response code is "200", its
        // data field is parsed into a VersionBean, and VersionChecker offers an update to be saved
        // as app_update.apk. Cancelling the dialog does nothing, and a malformed response ends in
        // the catch without any prompt.
        params.put("version_num", UpdateHelper.getVersionName(this));
        params.put("phoneSys", "android");
        UserApi.updateVersion(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<String>() {
            @Override
            public void onNext(@NonNull String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getString("code").equals("200")) {
                        VersionBean newext = new Gson().fromJson(jo.getString("data"), new TypeToken<VersionBean>() {
                        }.getType());
                        VersionChecker versionChecker = new VersionChecker(HomeActivity.this, newext);
                        if (versionChecker.isUpdateAvailable()) {
                            versionChecker.checkForUpdate("app_update.apk", new AppUpdateDialog.UpdateCancelListener() {
                                @Override
                                public void cancel() {
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Empty overrides; this screen takes no action on these callbacks.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure() {
    }

}
