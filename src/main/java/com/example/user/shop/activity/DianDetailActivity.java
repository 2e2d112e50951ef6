/*
 * Shows one shop's page: a collapsing header filled from the shop-detail request, three ViewPager2
 * tabs (products, reviews, merchant info) fed from that same response, and a bottom basket bar
 * summarising this user's cart for this shop. The shop id comes from the launching intent's "data"
 * extra or, when a URI is present, its shop_id query parameter. initData builds the tabs before
 * loading, so the fragments exist when the response arrives. The cart summary is rebuilt from the
 * server on every resume and bumped locally after each successful add, with an arc animation from
 * the product image to the basket. A lazily built popup offers cart, sharing and two placeholder
 * entries.
 */
package com.example.user.shop.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.ShopCarBean;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.Add2CarBean;
import com.example.user.shop.beans.ClassList;
import com.example.user.shop.beans.ShopDetailBean;
import com.example.user.shop.beans.ShopMap;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.DecimalFormatUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import personal.fragments.ShopCommentFragment;
import personal.fragments.ShopGoodsFragment;
import personal.fragments.ShopInfoFragment;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/activity/DianDetailActivity")
public class DianDetailActivity extends BaseActivity {
    private RelativeLayout parentLayout;
    private TextView payCountText;
    private ImageView callImage, vipBgImage, vipLogoImage;
    private QMUIRadiusImageView logoImage;
    private TextView shopNameText, addressText, noticeText;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private ImageView backImage, collectImage, moreImage;
    private TextView titleText;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TextView callDianText, totalMoneyText, payText, basketCountText;
    private ImageView basketImage;
    private ShopInfoFragment shopFragment;
    private ShopCommentFragment commentFragment;
    private ShopGoodsFragment productFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private View bgView;
    private TabPagerAdapter  tabAdapter;
    /**
     * Basket summary for this shop only; loadShopCar resets and recomputes both, addProductToCar
     * adds to them, and updateCarSummary renders them.
     */
    private int carCount, shopId;
    private double totalPrice;
    /**
     * Holds the path of the latest arc animation; tanPosition receives the x and y that getPosTan
     * writes on each frame.
     */
    private PathMeasure pathMeasure;
    private float[] tanPosition = new float[2];
    /**
     * Null until loadShopDetail succeeds; collectShop and shareShop check it before use.
     */
    private ShopMap shopMap;
    ShareAction shareAction;
    private UMShareListener shareListener;
    String shareUrl;
    /**
     * Ids of this shop's products known to be in the cart, kept as strings without duplicates;
     * entries are only ever added, and the list is handed to the cart screen.
     */
    private ArrayList<String> proIds = new ArrayList<>();
    /**
     * Set from a URI's isFromBrowser parameter; goBack uses it to decide between finishing and
     * opening the home screen.
     */
    private boolean fromBrowser = false;
    private PopupWindow morePopup;

    /**
     * Position i titles fragments.get(i), so this order must match the order initTabs adds pages.
     */
    private String[] tabTitles = {"产品", "评价", "商家"};

    @Override
    protected void initData() {
        // Without an intent nothing is loaded and the tabs are never built.
        if (getIntent() == null) {
            showToast("数据异常");
            return;
        }
        // Falls back to 4 when the extra is absent; a URI below overrides it.
        shopId = getIntent().getIntExtra("data", 4);
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            try {
                // A missing isFromBrowser counts as true, while "false" or "0" gives false. If
                // shop_id is missing or not a number, parseInt throws and is swallowed, leaving
                // shopId from the extra but fromBrowser already set.
                fromBrowser = intentUri.getBooleanQueryParameter("isFromBrowser", true);
                shopId = Integer.parseInt(intentUri.getQueryParameter("shop_id"));
            } catch (Exception ignored) {}
        }
        //初始化标签
        initTabs();
        //加载网络数据
        loadShopDetail();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_dian_detail;
    }

    @Override
    protected void initView() {
        // Red until the shop type is known; loadShopDetail may switch it to the alternate colour.
        setStatusBarRedColor(Color.parseColor("#E02020"));
        bgView = findViewById(R.id.bg_img);
        shopNameText = findViewById(R.id.tvShopName);
        addressText = findViewById(R.id.tvAddress);
        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        logoImage = findViewById(R.id.ivLogo);
        vipBgImage = findViewById(R.id.iv_vip_bg);
        vipLogoImage = findViewById(R.id.iv_vip_logo);
        noticeText = findViewById(R.id.tvGonggao);
        payCountText = findViewById(R.id.tvPayCount);
        callImage = findViewById(R.id.ivCall);
        toolbar = findViewById(R.id.toolbar);
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tv_title);
        collectImage = findViewById(R.id.ivColl);
        moreImage = findViewById(R.id.ivMore);
        moreImage.setOnClickListener(v -> toggleMorePopup());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        callDianText = findViewById(R.id.tvCallDian);
        totalMoneyText = findViewById(R.id.tvTotalMoney);
        payText = findViewById(R.id.tvPay);
        basketCountText = findViewById(R.id.txt_number);
        basketImage = findViewById(R.id.img_basket);
        parentLayout = findViewById(R.id.rel_parent);
        backImage.setOnClickListener(v -> goBack());
        // Pay button and basket icon both open the cart with the collected product ids and this
        // shop's id.
        payText.setOnClickListener(v -> {
            RouteNavigator.openShopCar(proIds, shopId);
        });
        basketImage.setOnClickListener(v -> {
            RouteNavigator.openShopCar(proIds, shopId);
        });
        collectImage.setOnClickListener(v -> collectShop());
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through goBack so a browser launch can land on the home screen instead
        // of just closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Reuse of the activity reads only the URI, not the data extra, and does not rebuild tabs;
     * loadShopDetail pushes the new shop into the existing fragments.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        Uri intentUri = intent.getData();
        if (intentUri != null) {
            try {
                fromBrowser = intentUri.getBooleanQueryParameter("isFromBrowser", true);
                shopId = Integer.parseInt(intentUri.getQueryParameter("shop_id"));
            } catch (Exception ignored) {
            }
        }
        loadShopDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the cart screen shows its changes.
        loadShopCar();
    }

    //收藏商家
    private void collectShop() {
        // The follow endpoint takes a user as data_id: the shop's owner once the shop is loaded.
        NetworkApi.submitData(this, AppConfig.userId, shopMap == null ? shopId + "" : shopMap.getUser_id() + "",
                new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Any exception while showing the server's message is swallowed; onError
                        // shows nothing either.
                        try {
                            ToastUtil.toastShortMessage(baseBean.getInfo());
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadShopDetail() {
        // The whole response handler sits in one try, so a null field stops binding partway and
        // leaves the page partly filled without notice.
        ShopApi.getShopDetail(this, shopId + "", new LoadingObserver2<ShopDetailBean>(this, "加载中...") {
            @Override
            public void onNext(@NonNull ShopDetailBean shopDetailBean) {
                super.onNext(shopDetailBean);
                try {
                    shopMap = shopDetailBean.getShopMap();
                    int shopType = shopDetailBean.getShopMap().getShop_type();
                    // Types 2 and 0 get the alternate colour and any other type red; only type 2
                    // also shows the VIP badge. For example type 0 gets the alternate colour with
                    // no badge, type 1 red with no badge.
                    if (shopType == 2 || shopType == 0) {
                        setStatusBarRedColor(Color.parseColor("#AF9268"));
                        bgView.setBackgroundColor(Color.parseColor("#AF9268"));
                    } else {
                        setStatusBarRedColor(Color.parseColor("#E02020"));
                        bgView.setBackgroundColor(Color.parseColor("#E02020"));
                    }
                    if (shopType == 2) {
                        vipLogoImage.setVisibility(View.VISIBLE);
                        vipBgImage.setVisibility(View.VISIBLE);
                    } else {
                        vipLogoImage.setVisibility(View.GONE);
                        vipBgImage.setVisibility(View.GONE);
                    }
                    bindShopInfo(shopDetailBean.getShopMap());
                    // These fragment fields are set by initTabs, which initData calls before the
                    // first load.
                    productFragment.setClassList(shopDetailBean.getClassList(), shopType);
                    commentFragment.setShopComments(shopDetailBean.getShopMap(), shopDetailBean.getCommentList());
                    shopFragment.setShop(shopDetailBean.getShopMap());
                } catch (Exception e) {
                }
            }
        });
    }

    //创建popWindow内容
    private View createMorePopupView() {
        // Inflated with no parent; the PopupWindow built in toggleMorePopup supplies the window.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_dain_detail, null);
        popView.findViewById(R.id.tvCar).setOnClickListener(v -> {//购物车
            // Unlike the bottom bar, this entry opens the cart with an empty id list and shop id
            // 0.
            RouteNavigator.openShopCar(new ArrayList<>(), 0);
            morePopup.dismiss();
        });
        popView.findViewById(R.id.tvShare).setOnClickListener(v -> {//分享
            // Dismissed first so the share board is not opened under the popup.
            morePopup.dismiss();
            shareShop();
        });
        popView.findViewById(R.id.tvMsg).setOnClickListener(v -> {//消息
            showToast("开发中，敬请期待！");
            morePopup.dismiss();
        });
        popView.findViewById(R.id.tvWarn).setOnClickListener(v -> {//投诉举报
            showToast("开发中，敬请期待！");
            morePopup.dismiss();
        });
        return popView;
    }

    //分享
    private void shareShop() {
        if (shopMap == null) {
            return;
        }
        // A fresh ShareAction is built each time. shareUrl is set before open because the board's
        // click callback reads the field at click time.
        initShare();
        // Carries the shop's own id and the current user's id as query parameters.
        shareUrl = "http://share.dianshop.example/shop?shop_id=" + shopMap.getShop_id() + "&user_id=" + AppConfig.userId;
        shareAction.open();
    }

    private void toggleMorePopup() {
        // Built once and reused; outside-touchable plus focusable lets a tap outside dismiss it.
        if (morePopup == null) {
            View popView = createMorePopupView();
            morePopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
        }
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            // The x offset is the icon's width minus 118dp. For example, at density 3 a 24dp icon
            // (72px) gives 72 − 354 = −282px, so the popup starts 282px left of the icon's left
            // edge, with y dropping it 5dp below.
            morePopup.showAsDropDown(moreImage, -DensityUtils.dp2px(this, 118) + moreImage.getMeasuredWidth(), DensityUtils.dp2px(this, 5));
        }
    }

    //查询购物车
    private void loadShopCar() {
        // Zeroed before the request. If the request fails, the counters stay zero but the views
        // keep their old text, since only onNext calls updateCarSummary.
        carCount = 0;
        totalPrice = 0;
        ShopApi.getShorCar(this, AppConfig.userId, new LoadingObserver2<ShopCarBean>() {
            @Override
            public void onNext(@NonNull ShopCarBean bean) {
                super.onNext(bean);
                List<ShopCarBean.ShopListBean> shopList = bean.getShopList();
                // Only the entry whose shop_id equals this shop counts. Each product adds car_num
                // to the count and car_num × sale price to the total; for example, 2 × 12.5 plus 1
                // × 3 gives count 3 and total 28.0.
                for (int i = 0; i < shopList.size(); i++) {
                    if (shopId == shopList.get(i).getShop_id()) {
                        for (int j = 0; j < shopList.get(i).getProList().size(); j++) {
                            ShopCarBean.ShopListBean.ProListBean proListBean = shopList.get(i).getProList().get(j);
                            if (!proIds.contains("" + proListBean.getPro_id())) {
                                proIds.add("" + proListBean.getPro_id());
                            }
                            carCount += proListBean.getCar_num();
                            totalPrice += proListBean.getCar_num() * proListBean.getPro_sale_price();
                        }
                    }
                }
                updateCarSummary();
            }
        });
    }

    //返回
    private void goBack() {
        // Browser launches that isLaunchedActivity reports as not launched go to the home screen;
        // every other case just finishes.
        if (fromBrowser) {
            if (!isLaunchedActivity()) {//如果不是App启动的页面，则跳转到首页
                startHomeActivity();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
    //Tab标签
    private void initTabs() {
        // Cleared so a repeated call does not append a second set of pages.
        fragments.clear();
        // List order must match tabTitles: product, review, merchant. After recreation the adapter
        // keeps the pages the system restored, so those are the ones the details go to.
        fragments.add(productFragment = restored(0, new ShopGoodsFragment()));
        // The arc animation starts at once while the add request runs; the counters change only
        // when the server confirms the add.
        productFragment.setProductSelectListener((pro, l, s) -> {
            animateToBasket(s);
            addProductToCar(pro);
        });
        fragments.add(commentFragment = restored(1, new ShopCommentFragment()));
        fragments.add(shopFragment = restored(2, new ShopInfoFragment()));
        // Bound to the activity's fragment manager and lifecycle, which is what lets restored()
        // find the pages the adapter tagged.
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.getLifecycle());
        viewPager.setAdapter(tabAdapter);
        // The mediator names each tab from tabTitles by the same position the adapter uses.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabTitles[position])).attach();
    }

    //初始化分享面板
    private void initShare() {
        // The click callback reads shopMap and shareUrl when tapped; shareShop opens the board
        // only once shopMap is non-null and shareUrl is set. The web page gets the shop's name,
        // introduction and logo as title, description and thumbnail.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(shareUrl);
                        String shareTitle = shopMap.getShop_name();
                        String shareMsg = shopMap.getShop_introduction();
                        String shareLogo = shopMap.getShop_logo();
                        web.setTitle(shareTitle);//标题
                        web.setDescription(shareMsg);//描述
                        web.setThumb(new UMImage(DianDetailActivity.this, shareLogo));
                        new ShareAction(DianDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
        // Assigned after the board is built but before any board click can pass it to the inner
        // ShareAction.
        shareListener = new ShareListener();
    }

    /**
     * Only reports the outcome with a toast; starting a share shows nothing.
     */
    private class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
        }
    }

    /** The page at position that the adapter restored (its tag is "f" and the position), else made. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(int position, T made) {
        // The cast is unchecked, so each caller must pass the class that was created at that
        // position.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + position);
        return page != null ? (T) page : made;
    }

    //Tab 适配器
    private class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(@androidx.annotation.NonNull FragmentManager fragmentManager, @androidx.annotation.NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public @androidx.annotation.NonNull
        Fragment createFragment(int position) {
            // Returns the prepared instance rather than creating one, so the data pushed by
            // loadShopDetail reaches the page that is shown.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    //更新购物车
    private void updateCarSummary() {
        // Uses the formatting helper on the running total and wraps it with the currency sign
        // before and the unit after.
        totalMoneyText.setText("¥" + DecimalFormatUtils.formatTwoDecimals(totalPrice) + "元");
        // A positive count shows the badge and enables the red pay button; zero hides the badge
        // and disables pay with the plain background.
        if (carCount > 0) {
            basketCountText.setVisibility(View.VISIBLE);
            basketCountText.setText("" + carCount);
            payText.setEnabled(true);
            payText.setBackground(getResources().getDrawable(R.drawable.sh_bg_pay_red));
        } else {
            basketCountText.setVisibility(View.GONE);
            payText.setEnabled(false);
            payText.setBackground(getResources().getDrawable(R.drawable.sh_bg_pay));
        }
    }

    // 店铺信息
    private void bindShopInfo(ShopMap shop) {
        // Binds the header; shop is captured by the click listeners below, so each new load
        // rebinds them to the new shop.
        shopNameText.setText(shop.getShop_name());
        payCountText.setText("月售" + shop.getShop_month_sales());
        // An empty or null notice is replaced by a placeholder text.
        String shopNotice = TextUtils.isEmpty(shop.getShop_notice()) ? "暂无" : shop.getShop_notice();
        noticeText.setText("本店公告：" + shopNotice);
        addressText.setText(shop.getShop_address());
        callDianText.setOnClickListener(v -> callPhone(shop.getShop_phone()));
        callImage.setOnClickListener(v -> callPhone(shop.getShop_phone()));
        Glide.with(logoImage).load(shop.getShop_logo()).circleCrop().into(logoImage);
        // The logo opens the homepage of the shop's owning user, not of the shop.
        logoImage.setOnClickListener(v -> RouteNavigator.openPersonalHomepage(shop.getUser_id() + "", 0));
    }

    // 添加产品到购物车
    private void addProductToCar(ClassList.ProList pro) {
        // Adds one unit of the product.
        ShopApi.add2Car(this, AppConfig.userId, String.valueOf(pro.getPro_id()),
                new LoadingObserver2<Add2CarBean>(true) {
                    @Override
                    public void onNext(@NonNull Add2CarBean bean) {
                        super.onNext(bean);
                        if (!proIds.contains("" + pro.getPro_id())) {
                            proIds.add("" + pro.getPro_id());
                        }
                        // Updated locally instead of reloading the cart. For example, count 3 with
                        // total 28.0 plus a product at "9.9" gives count 4 and total 37.9.
                        carCount += 1;
                        totalPrice += Double.parseDouble(pro.getPro_sale_price());
                        updateCarSummary();
                    }
                });
    }

    // 抛物线动画实现
    private void animateToBasket(ImageView startView) {
        // A 100×100 px copy of the product image flies over parentLayout and is removed when the
        // flight ends.
        ImageView ballImage = new ImageView(this);
        ballImage.setImageDrawable(startView.getDrawable());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 100);
        parentLayout.addView(ballImage, params);

        // Window coordinates minus the parent's give positions inside parentLayout. The start is
        // the product image's centre and the end is the basket's top edge, one fifth across. For
        // example, an image at (300, 900) with width and height 80 under a parent at (0, 200)
        // starts at (340, 740).
        int[] parentLoc = new int[2];
        parentLayout.getLocationInWindow(parentLoc);
        int[] startLoc = new int[2];
        startView.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        basketImage.getLocationInWindow(endLoc);

        // Width and height halves use integer division before the float conversion.
        float startX = startLoc[0] - parentLoc[0] + startView.getWidth() / 2;
        float startY = startLoc[1] - parentLoc[1] + startView.getHeight() / 2;
        float endX = endLoc[0] - parentLoc[0] + basketImage.getWidth() / 5;
        float endY = endLoc[1] - parentLoc[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start's height, so the ball leaves
        // horizontally and curves into the basket.
        float controlX = (startX + endX) / 2;
        float controlY = startY;
        path.quadTo(controlX, controlY, endX, endY);

        pathMeasure = new PathMeasure(path, false);

        // Animates distance along the curve from 0 to its length in 800 ms at constant speed, so
        // the speed is steady along the arc.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            pathMeasure.getPosTan(value, tanPosition, null);
            // The ball starts at the parent's top-left, so the translation is its absolute
            // position; its top-left corner, not its centre, follows the path.
            ballImage.setTranslationX(tanPosition[0]);
            ballImage.setTranslationY(tanPosition[1]);
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                parentLayout.removeView(ballImage);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Opens the dialer with the number filled in rather than calling directly.
     */
    @Override
    protected void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
