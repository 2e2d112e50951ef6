/*
 * Shows the detail page for one of two kinds of item: a regular product (dataType 1) or a
 * farm-help item (dataType 2). The id and type come from intent extras or from a link's query
 * parameters. initView finds the views and wires the buttons, and initData sets the layout for the
 * type and calls loadGoodsDetail. That method fetches through ShopApi and passes the reply to
 * bindProMap, or to bindHelpingData and then bindAgricultureMap; these store the record that
 * addToCart, buyNow and share2 read later. The sale type drives the price labels and a single
 * CountDownTimer, which onDestroy cancels along with the banner's video player.
 */
package com.example.user.shop.activity;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.Add2CarBean;
import com.example.user.shop.beans.AgricultureMap;
import com.example.user.shop.beans.GoodsDetailBean;
import com.example.user.shop.beans.HelpingAgricultureMap;
import com.example.user.shop.beans.Img;
import com.example.user.shop.beans.ImgVideo;
import com.example.user.shop.beans.ProMap;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.library.aliplayer.widget.AliyunVodPlayerView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import personal.fragments.ZhunongCommentFragment;
import personal.fragments.ZhunongDescriptionFragment;

import io.reactivex.rxjava3.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品详情
 */
@Route(path = "/shop/activity/GoodsDetailActivity")
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Created on the first tap of the more icon in toggleMorePopup and reused after that; each
     * item handler in the popup dismisses it.
     */
    private PopupWindow morePopup;
    private Banner banner;
    private View bgView0;
    private TextView titleText, countText, priceSymbolText, moneyText, oldMoneyText, timeTitleText;
    private ImageView shareImage;
    private TextView addToCarText, buyText;
    private View bgView1;
    private TextView infoText2, infoText3, activityText, deliveryText,deliveryText2, freightText, desTitleText, desText;
    private ImageView backImage, moreImage, collectImage, cartImage, shopImage, callImage;
    private TextView callDianText, totalMoneyText, payText;
    private UMShareListener shareListener;
    private ShareAction shareAction;
    /**
     * Last product record bound by bindProMap. It stays null until a type-1 load succeeds, so
     * addToCart, buyNow and share2 check it before use.
     */
    private ProMap proMap;
    /**
     * Farm-help record bound by bindAgricultureMap; buyNow and share2 read it when dataType is 2.
     */
    private AgricultureMap agricultureMap;
    /**
     * Seeded from the pro_type extra in initView, then replaced by the server value in bindProMap.
     */
    private int proType = 1;  //1:普通  2：预售   3：促销  4：积分商品
    private LinearLayout timeLayout;
    private TextView timeText;
    private TextView costPriceText;
    /**
     * Only one timer runs at a time: startCountdown cancels the previous one and onDestroy cancels
     * the last one.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout time2Layout;
    private TextView startTimeText, endTimeText, sendTimeText, startText, endText, sendText;
    private LinearLayout imgsLayout;
    private LinearLayout desLayout1, desLayout;
    /**
     * Comes from the data extra or the pro_id link parameter. An empty value makes initData close
     * the screen.
     */
    private String proId;
    /**
     * Comes from the type extra or link parameter. It selects the API call, the share link and the
     * order path.
     */
    private int dataType = 1;//1：商品   2: 助农
    /**
     * Seller phone taken from the farm-help record. The call icon uses it, and initData shows that
     * icon only for type 2.
     */
    private String phone;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Assigned inside share2 and read when a share target is picked, so the link matches the
     * record loaded at that moment.
     */
    String shareUrl;
    /**
     * True when the screen was opened from a link. goBack uses it to choose between finishing and
     * starting the home screen.
     */
    private boolean fromBrowser = false;

    /**
     * Builds the content of the more popup. The cart entry opens the cart with an empty id list
     * and position 0, and share closes the popup and runs share2. The message and report entries
     * only show a toast. Each handler reads the morePopup field, so the handlers work only after
     * toggleMorePopup has assigned it.
     */
    private View createMorePopupView() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_dain, null);
        v.findViewById(R.id.tvCar).setOnClickListener(view -> {
            RouteNavigator.openShopCar(new ArrayList<String>(), 0);
            morePopup.dismiss();
        });
        v.findViewById(R.id.tvShare).setOnClickListener(view -> {
            morePopup.dismiss();
            share2();
        });
        v.findViewById(R.id.tvMsg).setOnClickListener(view -> {
            showToast("消息");
            morePopup.dismiss();
        });
        v.findViewById(R.id.tvWarn).setOnClickListener(view -> {
            showToast("举报");
            morePopup.dismiss();
        });
        return v;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        // Without an intent there is no id to load, so the screen closes at once.
        if (null == getIntent()) {
            showToast("数据错误");
            finish();
            return;
        }
        proId = getIntent().getStringExtra("data");
        dataType = getIntent().getIntExtra("type", 1);
        // Type 2 hides the buy button, the delivery and freight rows and the plain description
        // block, and shows the call icon and the tab description. Every other type gets the
        // reverse.
        if (dataType == 2) {
            buyText.setVisibility(View.GONE);
            bgView1.setVisibility(View.GONE);
            infoText3.setVisibility(View.GONE);
            deliveryText.setVisibility(View.GONE);
            deliveryText2.setVisibility(View.GONE);
            freightText.setVisibility(View.GONE);
            callImage.setVisibility(View.VISIBLE);
            desLayout.setVisibility(View.GONE);
            desLayout1.setVisibility(View.VISIBLE);
        } else {
            buyText.setVisibility(View.VISIBLE);
            bgView1.setVisibility(View.VISIBLE);
            infoText3.setVisibility(View.VISIBLE);
            deliveryText.setVisibility(View.VISIBLE);
            deliveryText2.setVisibility(View.VISIBLE);
            freightText.setVisibility(View.VISIBLE);
            callImage.setVisibility(View.GONE);
            desLayout.setVisibility(View.VISIBLE);
            desLayout1.setVisibility(View.GONE);
        }
        //从浏览器打开
        Uri data = getIntent().getData();
        // Link parameters override the extras; for example ?pro_id=12&type=2 sets proId to 12 and
        // dataType to 2. A missing isFromBrowser counts as true. If type is missing or not a
        // number, parseInt throws after proId and fromBrowser are already set, and the catch keeps
        // the earlier dataType. The visibility block above has already run with the extra's type.
        if (null != data) {
            try {
                fromBrowser = data.getBooleanQueryParameter("isFromBrowser", true);
                proId = data.getQueryParameter("pro_id");
                dataType = Integer.parseInt(data.getQueryParameter("type"));
            } catch (Exception e) {
            }
        }
        // Checked after the link override, so a link with pro_id can supply an id that the extras
        // lacked.
        if (TextUtils.isEmpty(proId)) {
            showToast("数据错误");
            finish();
        } else {
            //商品详情
            loadGoodsDetail();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every request in this class goes through ShopApi with an observer defined
        // here.
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        ActivityCollector.addMainActivity(this);
        setStatusBarWhiteColor();
        // Initial sale type from the extra; bindProMap overwrites it once the product arrives.
        proType = getIntent().getIntExtra("pro_type", 1);
        banner = (Banner) findViewById(R.id.banner);
        bgView0 = (View) findViewById(R.id.vBg0);
        titleText = (TextView) findViewById(R.id.tv0);
        countText = (TextView) findViewById(R.id.tvCount);
        priceSymbolText = (TextView) findViewById(R.id.tv1);
        moneyText = (TextView) findViewById(R.id.tvMoney);
        oldMoneyText = (TextView) findViewById(R.id.tvOldMoney);
        shareImage = (ImageView) findViewById(R.id.ivShare);
        addToCarText = (TextView) findViewById(R.id.tvAdd2Car);
        buyText = (TextView) findViewById(R.id.tvBuy);
        bgView1 = (View) findViewById(R.id.vBg1);
        infoText2 = (TextView) findViewById(R.id.tv2);
        infoText3 = (TextView) findViewById(R.id.tv3);
        activityText = (TextView) findViewById(R.id.tvAct);
        deliveryText = (TextView) findViewById(R.id.tvPei);
        deliveryText2 = (TextView) findViewById(R.id.tvPei2);
        freightText = (TextView) findViewById(R.id.tvFreight);
        desTitleText = (TextView) findViewById(R.id.tvDesTitle);
        desText = (TextView) findViewById(R.id.tvDes);
        backImage = (ImageView) findViewById(R.id.ivBack);
        moreImage = (ImageView) findViewById(R.id.ivMore);
        collectImage = (ImageView) findViewById(R.id.ivColl);
        cartImage = (ImageView) findViewById(R.id.ivChe);
        shopImage = (ImageView) findViewById(R.id.ivDian);
        callImage = (ImageView) findViewById(R.id.img_call);
        callDianText = (TextView) findViewById(R.id.tvCallDian);
        totalMoneyText = (TextView) findViewById(R.id.tvTotalMoney);
        payText = (TextView) findViewById(R.id.tvPay);
        timeLayout = (LinearLayout) findViewById(R.id.lin_time);
        timeText = (TextView) findViewById(R.id.tv_time);
        timeTitleText = (TextView) findViewById(R.id.tv_time_title);
        costPriceText = (TextView) findViewById(R.id.tv_cost_price);
        time2Layout = (LinearLayout) findViewById(R.id.lin_time2);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        sendTimeText = (TextView) findViewById(R.id.tv_send_time);
        startText = (TextView) findViewById(R.id.tv_start);
        endText = (TextView) findViewById(R.id.tv_end);
        sendText = (TextView) findViewById(R.id.tv_send);
        imgsLayout = (LinearLayout) findViewById(R.id.lin_imgs);
        desLayout1 = (LinearLayout) findViewById(R.id.lin_des1);
        desLayout = (LinearLayout) findViewById(R.id.lin_des);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        //分享
        shareImage.setOnClickListener(view -> {
            share2();
        });
        //我的购物车
        cartImage.setOnClickListener(view -> {
            RouteNavigator.openShopCar(new ArrayList<String>(), 0);
        });
        // The pay text also opens the cart, the same as the cart icon.
        payText.setOnClickListener(view -> {
            RouteNavigator.openShopCar(new ArrayList<String>(), 0);
        });
        backImage.setOnClickListener(view -> {
            // Uses the same path as the hardware back key, so screens opened from a link are
            // handled the same way.
            goBack();
        });
        moreImage.setOnClickListener(view -> {
            toggleMorePopup();
        });
        addToCarText.setOnClickListener(view -> {
            addToCart();
        });
        buyText.setOnClickListener(view -> {
            buyNow();
        });
        // phone stays null until bindAgricultureMap runs, and the icon is visible only for type 2.
        callImage.setOnClickListener(view -> {
            callPhone(phone);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick stops writing to the views of a finished screen. It also
        // releases the banner, which destroys its video player and turns its completion handler
        // into a no-op.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (bannerAdapter != null) {
            bannerAdapter.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack and consumed by returning true, so the default finish does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new link delivered to this existing screen. It re-reads the link fields with
        // the same rules as initData, then reloads; intent extras are not read here.
        super.onNewIntent(intent);
        if (null == intent) return;
        Uri data = intent.getData();
        if (null != data) {
            try {
                fromBrowser = data.getBooleanQueryParameter("isFromBrowser", true);
                proId = data.getQueryParameter("pro_id");
                dataType = Integer.parseInt(data.getQueryParameter("type"));
            } catch (Exception e) {
            }
        }
        loadGoodsDetail();
    }

    //将状态栏颜色设置为白色
    public void setStatusBarWhiteColor() {
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    //加入购物车
    private void addToCart() {
        // proMap is set only by a successful type-1 load, so earlier taps just show a toast.
        if (null == proMap) {
            showToast("无商品信息");
            return;
        }
        // Sends the current user id and the loaded product id. Success is judged by a non-empty
        // car_id in the reply; any other reply, including null, shows the failure toast.
        ShopApi.add2Car(this, AppConfig.userId, String.valueOf(proMap.getPro_id()), new LoadingObserver2<Add2CarBean>(true) {
            @Override
            public void onNext(@NonNull Add2CarBean add2CarBean) {
                super.onNext(add2CarBean);
                if (null != add2CarBean && !TextUtils.isEmpty(add2CarBean.getCar_id())) {
                    showToast("加入购物车成功");
                } else {
                    showToast("加入购物车失败");
                }
            }
        });
    }

    //如果从浏览器返回则判断该页面是否从浏览器打开，是的话如果没有任何页面则打开首页
    private void goBack() {
        // When the screen was opened from a link, it finishes only if isLaunchedActivity() reports
        // true; otherwise it calls startHomeActivity(). When not opened from a link, it just
        // finishes.
        if (fromBrowser) {
            if (isLaunchedActivity()) {
                finish();
            } else {
                startHomeActivity();
            }
        } else {
            finish();
        }
    }

    //计算活动的倒计时时间
    private void showActivityCountdown() {
        // Used by the presale case. It hides the struck-through old price, shows the timer row and
        // counts down to pro_activity_end. A null or malformed end date throws inside the try, and
        // the row stays visible with whatever text it had.
        try {
            oldMoneyText.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            String proActivityEnd = proMap.getPro_activity_end();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long endMillis = sdf.parse(proActivityEnd).getTime();
            // Remaining time in milliseconds. For example, an end of 10:00:00 with now at 09:58:30
            // gives 90000 ms, which startCountdown shows as 01:30.
            long time = endMillis - System.currentTimeMillis();
            // An end time that is now or past disables buying instead of starting a timer.
            if (time <= 0) {
                timeText.setText("已结束");
                buyText.setEnabled(false);
                buyText.setText("停止购买");
            } else {
                startCountdown(time);
            }
        } catch (Exception e) {
        }
    }

    //分享
    private void share2() {
        // Builds the share title, description and thumbnail from the record that matches dataType,
        // sets shareUrl, then opens the share board. The title is the price then the name, so a
        // price of 9.9 gives "9.9元  " followed by the name. When no record has loaded, the title
        // and description are empty and shareUrl keeps its previous value.
        String pName = "";
        if (dataType == 1) {
            String proId;
            String proDes;
            String proLogo;
            if (proMap != null) {
                proId = proMap.getPro_id() + "";
                pName = proMap.getPro_sale_price() + "元  " + proMap.getPro_name();
                proDes = proMap.getPro_describe();
                proLogo = proMap.getPro_logo();
                // The product link carries the product id and dataType under pro_id and type, the
                // same keys initData reads back from a link.
                shareUrl = "http://share.shop.example/pro/detail?pro_id=" + proId + "&type=" + dataType;
            } else {
                proDes = "";
                proLogo = "";
            }
            setupShare(pName, proDes, proLogo);
        } else {
            String proId;
            String proDes;
            String proLogo;
            if (agricultureMap != null) {
                proId = agricultureMap.getAgriculture_id() + "";
                pName = agricultureMap.getAgriculture_sale_price() + "元  " + agricultureMap.getAgriculture_name();
                proDes = agricultureMap.getAgriculture_describe();
                proLogo = agricultureMap.getAgriculture_logo();
                // The farm-help link carries the stored user id and the item id instead of a type.
                shareUrl = "http://share.shop.example/help/detail?user_id=" + AppConfig.loadUserId(this) + "&agriculture_id=" + proId;
            } else {
                proDes = "";
                proLogo = "";
            }
            setupShare(pName, proDes, proLogo);
        }
        // shareAction is the one that setupShare has just built in either branch.
        shareAction.open();
    }

    //展开/隐藏更多
    private void toggleMorePopup() {
        // Created lazily and kept, so later taps only toggle it.
        if (null == morePopup) {
            View contentView = createMorePopupView();
            morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true); //设置为true会拦截所有触屏事件
        }
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            // 118dp is taken as the popup's width for the offset below.
            int width = DensityUtils.dp2px(this,118);//宽
            // An x offset of icon width minus 118dp moves a 118dp-wide popup left so it ends at
            // the icon's right edge. For example, at density 3 with a 72px icon the offset is 72 −
            // 354 = −282px. The popup sits 5dp below the icon.
            morePopup.showAsDropDown(moreImage,-width+moreImage.getMeasuredWidth(),DensityUtils.dp2px(this,5));
        }
    }

    //购买
    private void buyNow() {
        // Finds the id for the current dataType and opens the order screen with the id and type. A
        // type other than 1 or 2 passes an empty id.
        String proId = "";
        if (dataType == 1) {
            if (null == proMap) {
                showToast("无商品信息");
                return;
            }
            proId = proMap.getPro_id() + "";
        } else if (dataType == 2) {
            if (null == agricultureMap) {
                showToast("无商品信息");
                return;
            }
            proId = agricultureMap.getAgriculture_id() + "";
        }
        RouteNavigator.openOrderDetailByType(proId, dataType);
    }

    //商品详情
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void loadGoodsDetail() {
        // Type 2 hides add-to-cart and fetches the farm-help reply, building the tabs first and
        // then binding the item. Other types fetch the product with their type and bind its
        // ProMap.
        if (dataType == 2) {
            addToCarText.setVisibility(View.GONE);
            ShopApi.index_getAround_helping_agricultureMap(this, proId, new LoadingObserver2<HelpingAgricultureMap>() {
                @Override
                public void onNext(@NonNull HelpingAgricultureMap helpingAgricultureMap) {
                    super.onNext(helpingAgricultureMap);
                    bindHelpingData(helpingAgricultureMap);
                    bindAgricultureMap(helpingAgricultureMap.getAgricultureMap());
                }
            });
        } else {
            // dataType is passed on, and this branch runs for any value except 2.
            ShopApi.getGoodsDetail(this, proId, dataType, new LoadingObserver2<GoodsDetailBean>() {
                @Override
                public void onNext(@NonNull GoodsDetailBean goodsDetailBean) {
                    super.onNext(goodsDetailBean);
                    ProMap proMap = goodsDetailBean.getProMap();
                    bindProMap(proMap);
                }
            });
        }
    }

    /**
     * Pages for the tab pager. bindHelpingData rebuilds the list and DetailPagerAdapter serves it
     * by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Builds the two farm-help tabs: a description page that gets the item's description text, and
     * a comment page that gets the whole reply under the key value. The list is cleared first so a
     * reload does not stack pages. A new adapter and a TabLayoutMediator then link the tabs to the
     * pager.
     */
    private void bindHelpingData(HelpingAgricultureMap data) {
        String desArr[] = new String[]{"产品描述", "评价"};
        fragments.clear();
        Fragment f0 = new ZhunongDescriptionFragment();
        Bundle bundle0 = new Bundle();
        String agricultureDescribe = "";
        // A reply without an item record still gets a description page, with an empty string.
        if (data.getAgricultureMap() != null) {
            agricultureDescribe = data.getAgricultureMap().getAgriculture_describe();
        }
        bundle0.putString("agriculture_describe", agricultureDescribe);
        f0.setArguments(bundle0);
        fragments.add(f0);

        Bundle bundle = new Bundle();
        Fragment f1 = new ZhunongCommentFragment();
        bundle.putSerializable("value", data);
        f1.setArguments(bundle);
        fragments.add(f1);

        // The adapter reads the shared fragments list, so the list must be filled before
        // setAdapter.
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@androidx.annotation.NonNull TabLayout.Tab tab, int position) {
                // The comment tab appends the comment count and styles only that count. The label
                // prefix is two characters, so both spans start at index 2; for example, 3
                // comments gives 评价3 with the 3 in gray at 12dp.
                if (position == 1) {
                    String desStr = desArr[position] + data.getCommentList().size();
                    SpannableString ss = new SpannableString(desStr);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#949595")), 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(GoodsDetailActivity.this, 12.0F)), 2, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                } else {
                    tab.setText(desArr[position]);
                }
            }
        }).attach();
    }

    //显示商品信息
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindProMap(ProMap value) {
        // Fills the page from a product record and stores it in proMap. It builds the banner,
        // title, sales count and price. Then pro_type chooses the price labels and timers,
        // shop_type chooses whether the detail images appear, and shop_distribution chooses the
        // delivery rows. A null record changes nothing.
        if (value != null) {
            this.proMap = value;
            // Banner entries come from the pro_zhuimg JSON. A video is added only when it has both
            // a URL and a cover.
            List<ImgVideo> bannerList = ImgVideo.fromJson(value.getPro_zhuimg());
            if (!TextUtils.isEmpty(value.getPro_video()) && !TextUtils.isEmpty(value.getPro_cover())) {
                ImgVideo imgVideo = new ImgVideo();
                imgVideo.setType(2);
                imgVideo.setImg(value.getPro_cover());
                imgVideo.setCover(value.getPro_cover());
                imgVideo.setVideo(value.getPro_video());
                // The video is inserted at index 0 with type 2, the value VideoBannerAdapter
                // treats as a video. Auto-loop is turned off so the banner stays on that slide.
                bannerList.add(0, imgVideo);
                banner.isAutoLoop(false);
            }
            // Replaces the adapter field so that onDestroy releases the adapter currently shown.
            bannerAdapter = new VideoBannerAdapter(this, bannerList, banner);
            banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setBannerRound2(DensityUtils.dp2px(this, 5)).setIndicator(new CircleIndicator(this)).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                }
            });
            titleText.setText(value.getPro_name());
            countText.setText("已售" + value.getPro_sales() + "件");
            moneyText.setText(value.getPro_sale_price() + "元");
            // The old price is the cost price formatted through money_str and drawn struck
            // through.
            oldMoneyText.setText(String.format(getString(R.string.money_str), value.getPro_cost_price()));
            oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //设置中划线
            desText.setText(value.getPro_describe());
            // The server's sale type replaces the value from the intent. Types outside 1 to 4
            // match no case and leave the price views as they were.
            proType = value.getPro_type();
            switch (proType) {
                case 1:  //普通
                    time2Layout.setVisibility(View.GONE);
                    oldMoneyText.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    costPriceText.setVisibility(View.GONE);
                    priceSymbolText.setVisibility(View.VISIBLE);
                    priceSymbolText.setText("¥");
                    buyText.setText("立即购买");
                    break;
                case 2:  //预售
                    // Presale shows the three-step start, end and shipping strip, the original
                    // price and a countdown to the end.
                    time2Layout.setVisibility(View.VISIBLE);
                    priceSymbolText.setVisibility(View.VISIBLE);
                    timeTitleText.setText("预购剩余时间");
                    costPriceText.setVisibility(View.VISIBLE);
                    costPriceText.setText("原价 ¥" + value.getPro_cost_price());
                    priceSymbolText.setText("预购价格 ¥");
                    buyText.setText("立即购买");
                    // Only the part before the first space is shown, so a value of the form
                    // yyyy-MM-dd HH:mm:ss keeps just its yyyy-MM-dd part.
                    startTimeText.setText(value.getPro_activity_start().split(" ")[0]);
                    endTimeText.setText(value.getPro_activity_end().split(" ")[0]);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        long startTime = sdf.parse(value.getPro_activity_start()).getTime();
                        long endTime = sdf.parse(value.getPro_activity_end()).getTime();
                        // The shipping time is fixed at 72 hours (259,200,000 ms) after the
                        // presale end.
                        long sentTime = endTime + 72 * 60 * 60 * 1000L;
                        long nTime = System.currentTimeMillis();
                        // Highlights one step. Before the start it is the start step, and at or
                        // after the shipping time it is the shipping step. Otherwise, including
                        // the gap between the end and shipping, it is the end step.
                        if (nTime < startTime) {
                            startText.setBackground(getResources().getDrawable(R.drawable.time_start_bg));
                            endText.setBackground(getResources().getDrawable(R.drawable.time_end_bg));
                            sendText.setBackground(getResources().getDrawable(R.drawable.time_end_bg));
                            startText.setTextColor(Color.parseColor("#ffffff"));
                            endText.setTextColor(Color.parseColor("#ff4b4b4c"));
                            sendText.setTextColor(Color.parseColor("#ff4b4b4c"));
                        } else if (nTime >= sentTime) {
                            startText.setBackground(getResources().getDrawable(R.drawable.time_end_bg));
                            endText.setBackground(getResources().getDrawable(R.drawable.time_end_bg));
                            sendText.setBackground(getResources().getDrawable(R.drawable.time_start_bg));
                            startText.setTextColor(Color.parseColor("#ff4b4b4c"));
                            endText.setTextColor(Color.parseColor("#ff4b4b4c"));
                            sendText.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            startText.setBackground(getResources().getDrawable(R.drawable.time_end_bg));
                            endText.setBackground(getResources().getDrawable(R.drawable.time_start_bg));
                            sendText.setBackground(getResources().getDrawable(R.drawable.time_end_bg));
                            startText.setTextColor(Color.parseColor("#ff4b4b4c"));
                            endText.setTextColor(Color.parseColor("#ffffff"));
                            sendText.setTextColor(Color.parseColor("#ff4b4b4c"));
                        }
                        // The shipping date is shown without the time.
                        String stimeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(sentTime));
                        sendTimeText.setText(stimeStr);
                    } catch (Exception e) {
                    }

                    // Runs after the strip even when the dates above failed to parse, because it
                    // parses the end date again by itself.
                    showActivityCountdown();
                    break;
                case 3:  //促销
                    try {
                        // Promotion hides the old price and the strip, then picks one of three
                        // states from the start and end times.
                        costPriceText.setVisibility(View.GONE);
                        time2Layout.setVisibility(View.GONE);
                        priceSymbolText.setVisibility(View.VISIBLE);
                        priceSymbolText.setText("¥");
                        oldMoneyText.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.VISIBLE);
                        String proActivityEnd = value.getPro_activity_end();
                        String proActivityStart = value.getPro_activity_start();
                        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long endMillis = sdf3.parse(proActivityEnd).getTime();
                        long beginMillis = sdf3.parse(proActivityStart).getTime();
                        long nowMillis = System.currentTimeMillis();
                        // Before the start, the start moment is shown as MM-dd HH:mm:ss and buying
                        // is disabled.
                        if (beginMillis > nowMillis) {
                            timeTitleText.setText("开始购买");
                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm:ss");
                            timeText.setText(sdf2.format(new Date(beginMillis)));
                            buyText.setEnabled(false);
                            buyText.setText("未开始购买");
                        } else if (beginMillis <= nowMillis && nowMillis <= endMillis) {
                            timeTitleText.setText("剩余时间");
                            buyText.setText("立即购买");
                            startCountdown(endMillis - nowMillis);
                        } else {
                            timeText.setText("已结束");
                            buyText.setEnabled(false);
                            buyText.setText("停止购买");
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4:  //积分商品
                    timeLayout.setVisibility(View.GONE);
                    time2Layout.setVisibility(View.GONE);
                    costPriceText.setVisibility(View.GONE);
                    oldMoneyText.setVisibility(View.GONE);
                    buyText.setText("立即兑换");
                    // A zero cash price shows points only, such as 120积分. Otherwise it shows cash
                    // plus points, such as 9.9元 + 120积分.
                    if (Double.parseDouble(value.getPro_sale_price()) == 0) {
                        priceSymbolText.setVisibility(View.INVISIBLE);
                        priceSymbolText.setText("");
                        moneyText.setText(value.getPro_integral() + "积分");
                    } else {
                        priceSymbolText.setVisibility(View.VISIBLE);
                        priceSymbolText.setText("¥");
                        moneyText.setText(value.getPro_sale_price() + "元 + " + value.getPro_integral() + "积分");
                    }
                    break;
            }

            // shop_type 1 hides the image column. Other values rebuild it from the pro_img JSON,
            // removing the old views first so a reload does not duplicate images.
            if (value.getShop_type() == 1) {
                imgsLayout.setVisibility(View.GONE);
            } else {
                imgsLayout.setVisibility(View.VISIBLE);
                imgsLayout.removeAllViews();
                List<Img> imgList = Img.fromJson(value.getPro_img());
                for (int i = 0; i < imgList.size(); i++) {
                    View imgViewParent = LayoutInflater.from(this).inflate(R.layout.goods_detail_pro_img_item, null);
                    ImageView imgView = imgViewParent.findViewById(R.id.img);
                    // SIZE_ORIGINAL asks Glide for the full-size bitmap so the real aspect ratio
                    // can be measured.
                    RequestOptions options = new RequestOptions().override(SIZE_ORIGINAL, SIZE_ORIGINAL);
                    Glide.with(this).applyDefaultRequestOptions(options).asBitmap().load(imgList.get(i).getImg()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int origWidth = resource.getWidth();
                            int origHeight = resource.getHeight();
                            // 屏幕宽度减去左右边距
                            int desWidth = DensityUtils.getScreenWidth(GoodsDetailActivity.this) - DensityUtils.dp2px(GoodsDetailActivity.this, 32);
                            float aspectRatio = (float) origWidth / (float) origHeight;

                            ViewGroup.LayoutParams para = imgView.getLayoutParams();
                            // The height keeps the aspect ratio at the target width. For example,
                            // on a 1080px screen at density 3, desWidth is 1080 − 96 = 984, and an
                            // 800×1200 image (ratio 0.667) becomes 984×1476.
                            para.height = (int) (desWidth / aspectRatio);
                            para.width = desWidth;
                            imgView.setLayoutParams(para);
                            imgView.setImageBitmap(resource);
                        }
                    });
                    // The row is added at once, and its size and bitmap are set when the load
                    // completes. Images therefore keep list order whatever order they finish
                    // loading in.
                    imgsLayout.addView(imgViewParent);
                }
            }
            int shop_distribution = value.getShop_distribution();
            // Value 1 shows only the shop-delivery row with its fee text, and 2 shows only the
            // other delivery row. Any other value shows both rows and the fee text.
            if (shop_distribution == 1) {
                deliveryText.setVisibility(View.GONE);
                deliveryText2.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
                String desFreight = "商家送货需要 ";
                desFreight += value.getShop_freight() + "元送货费";
                // A positive threshold replaces the plain fee line. For example, a threshold of
                // 50, fare 0 and freight 5 give 满50，运费0；不满50，运费5.
                if (value.getShop_full_price() > 0) {
                    desFreight = "满" + value.getShop_full_price() + "，运费" + value.getShop_full_fare() + "；不满" + value.getShop_full_price() + "，运费" + value.getShop_freight();
                }
                freightText.setText(desFreight);
            } else if (shop_distribution == 2) {
                deliveryText.setVisibility(View.VISIBLE);
                deliveryText2.setVisibility(View.GONE);
                freightText.setVisibility(View.GONE);
            } else {
                deliveryText.setVisibility(View.VISIBLE);
                deliveryText2.setVisibility(View.VISIBLE);
                freightText.setVisibility(View.VISIBLE);
                String desFreight = "商家送货需要 ";
                desFreight += value.getShop_freight() + "元送货费";
                if (value.getShop_full_price() > 0) {
                    desFreight = "满" + value.getShop_full_price() + "，运费" + value.getShop_full_fare() + "；不满" + value.getShop_full_price() + "，运费" + value.getShop_freight();
                }
                freightText.setText(desFreight);
            }
        }
    }

    //开始倒计时
    private void startCountdown(long t) {
        // Replaces any running timer with one that ticks every second over t ms. It writes the
        // remaining time to timeText and disables buying when it ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(t, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The format is [days天][HH:]MM:SS. Days and hours appear only when nonzero, while
                // minutes and seconds always have two digits. For example, 90,061,000 ms gives
                // 1天01:01:01 and 65,000 ms gives 01:05.
                String sub = "";
                // 计算出剩余天数
                long leftDays = millisUntilFinished / (1000 * 60 * 60 * 24);
                if (leftDays > 0) {
                    sub = leftDays + "天";
                }
                // 计算出剩余小时
                long leftHours = millisUntilFinished - leftDays * (1000 * 60 * 60 * 24);
                leftHours = leftHours / (1000 * 60 * 60);
                if (leftHours > 0) {
                    if (leftHours < 10) {
                        sub = sub + "0" + leftHours + ":";
                    } else {
                        sub = sub + leftHours + ":";
                    }
                }
                // 计算出剩余分钟
                long leftMinutes = millisUntilFinished - leftDays * (1000 * 60 * 60 * 24) - leftHours * (1000 * 60 * 60);
                leftMinutes = leftMinutes / (1000 * 60);
                if (leftMinutes < 10) {
                    sub = sub + "0" + leftMinutes + ":";
                } else {
                    sub = sub + leftMinutes + ":";
                }
                // 计算剩余秒数
                long leftSeconds = (millisUntilFinished - leftDays * (1000 * 60 * 60 * 24) - leftHours * (1000 * 60 * 60) - leftMinutes * (1000 * 60)) / 1000;
                if (leftSeconds < 10) {
                    sub = sub + "0" + leftSeconds;
                } else {
                    sub = sub + leftSeconds;
                }
                timeText.setText(sub);
            }

            @Override
            public void onFinish() {
                // The same ended state as a past end date elsewhere: the label 已结束 and buying
                // disabled.
                timeText.setText("已结束");
                buyText.setEnabled(false);
                buyText.setText("停止购买");
            }
        };
        countDownTimer.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindAgricultureMap(AgricultureMap value) {
        if (value != null) {
            this.agricultureMap = value;
            List<ImgVideo> bannerList = ImgVideo.fromJson(value.getAgriculture_img());
            // Stored for the call icon's handler.
            phone = value.getAgriculture_user_phone();
            bannerAdapter = new VideoBannerAdapter(this, bannerList, banner);
            banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setBannerRound2(DensityUtils.dp2px(this, 0)).setIndicator(new CircleIndicator(this)).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                }
            });
            titleText.setText(value.getAgriculture_name());
            countText.setText("库存" + value.getAgriculture_stock() + value.getAgriculture_price_unit());
            moneyText.setText(value.getAgriculture_sale_price() + "元");
            oldMoneyText.setVisibility(View.GONE);
            String desAgriculture = "";
            if (!TextUtils.isEmpty(value.getAgriculture_describe())) {
                desAgriculture = value.getAgriculture_describe();
            } else {
                desAgriculture = "暂无";
            }
            imgsLayout.setVisibility(View.GONE);
            desText.setText(desAgriculture);
            infoText2.setVisibility(View.GONE);
            activityText.setVisibility(View.GONE);
            // bgView1 is set to 38dp high. The cast requires it to sit in a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgView1.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(this, 38);
            bgView1.setLayoutParams(layoutParams);
            totalMoneyText.setVisibility(View.GONE);
            callDianText.setVisibility(View.GONE);
            payText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a share board limited to two platforms. Picking one builds a web card from shareUrl,
     * the title, the description and the logo thumbnail, then shares it with shareListener as the
     * callback. Both fields are read when a platform is picked, after this method has assigned
     * shareListener.
     */
    private void setupShare(String pName, String proDes, String proLogo) {
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(pName);//标题
                web.setDescription(proDes);//描述
                UMImage thumb = new UMImage(GoodsDetailActivity.this, proLogo);
                web.setThumb(thumb);  //缩略图
                new ShareAction(GoodsDetailActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();

            }
        });
        shareListener = new ShareCallback();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Reports share outcomes as toasts that include the platform name, and errors are also logged.
     * onStart does nothing.
     */
    private class ShareCallback implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(GoodsDetailActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.v("失败:" + throwable.getMessage());
            Toast.makeText(GoodsDetailActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(GoodsDetailActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    private static VideoView advVideoView;
    private static Handler mainHandler = new Handler();
    /**
     * The adapter currently attached to the banner. Each bind replaces it and onDestroy releases
     * it.
     */
    private VideoBannerAdapter bannerAdapter;

    /**
     * Binds banner entries: every entry loads its image, and type 2 entries also get a player with
     * a cover and a play button. The class is static, so it reaches views only through the Context
     * and Banner passed in.
     */
    static class VideoBannerAdapter extends BannerAdapter<ImgVideo, VideoBannerAdapter.BannerViewHolder> {
        /**
         * Holds the last holder bound to a video item, which is the only player that release() shuts down.
         */
        private BannerViewHolder currentHolder;
        /**
         * Set by release. The completion handler checks it so it stops touching views once the
         * screen is gone.
         */
        private boolean destroyed = false;
        private Context context;
        private Banner banner;

        /**
         * @param mDatas 这里传入需要展示的数据
         */
        VideoBannerAdapter(Context context, List<ImgVideo> mDatas, Banner banner) {
            super(mDatas);
            this.context = context;
            this.banner = banner;
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.goods_detail_banner_item, parent, false);
            return new BannerViewHolder(view);
        }

        /**
         * 绑定数据
         */
        @Override
        public void onBindView(BannerViewHolder holder, ImgVideo data, int position, int size) {
            // The image loads for every entry, video or not.
            Glide.with(holder.itemView).load(data.getImg()).into(holder.imageView);
            if (data.getType() == 2) {
                currentHolder = holder;
                holder.videoView.setVisibility(View.VISIBLE);
                String video = data.getVideo();

                holder.videoView.setCoverUri(context, data.getCover(), video);
                // The player is prepared on bind but starts only when the play button is tapped,
                // which then hides the button.
                holder.videoView.prepareAdvVidSts(video);
                holder.playImage.setVisibility(View.VISIBLE);
                holder.playImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.videoView.playAdvVideo();
                        holder.playImage.setVisibility(View.GONE);
                    }
                });
                // 播放完成后重置封面和播放位置
                holder.videoView.setOnCompletionListener(() -> {
                    // After release the holder's player has been destroyed, so the handler returns
                    // early.
                    if (destroyed) {
                        return;
                    }
                    // Any exception while resetting is caught, and the view is left as it is.
                    try {
                        holder.playImage.setVisibility(View.VISIBLE);
                        holder.videoView.setCoverUri(context, data.getCover(), video);
                        holder.videoView.seekTo(0);
                    } catch (Exception e) {
                    }
                });
            } else {
                // A recycled holder may have shown a video before, so image entries hide the
                // player and the button explicitly.
                holder.videoView.setVisibility(View.GONE);
                holder.playImage.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up the views of goods_detail_banner_item once per holder for use during binding.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView playImage;
            AliyunVodPlayerView videoView;
            TextView loadingText;
            ProgressBar loadingBar;

            public BannerViewHolder(@androidx.annotation.NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_banner);
                playImage = (ImageView) itemView.findViewById(R.id.img_play);
                videoView = (AliyunVodPlayerView) itemView.findViewById(R.id.video_view);
                loadingText = (TextView) itemView.findViewById(R.id.txt_loading);
                loadingBar = (ProgressBar) itemView.findViewById(R.id.loading_process_dialog_progressBar);
            }
        }

        /**
         * Marks the adapter destroyed before destroying the player, so a completion callback fired
         * during teardown is ignored.
         */
        public void release() {
            destroyed = true;
            if (currentHolder != null && currentHolder.videoView != null) {
                currentHolder.videoView.onDestroy();
            }
        }
    }

    /**
     * Serves the fragments list by position to the tab pager. It is an inner class, so it reads
     * the activity's current list rather than a copy.
     */
    private class DetailPagerAdapter extends FragmentStateAdapter {
        public DetailPagerAdapter(@androidx.annotation.NonNull FragmentManager fragmentManager, @androidx.annotation.NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }


}
