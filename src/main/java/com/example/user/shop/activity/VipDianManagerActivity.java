/*
 * Manages a shop's goods for the "shop_id" extra. The header is reloaded from
 * ShopApi.getShopDetail on every onResume, on FRESH_DIAN_MANAGER events and on pull-to-refresh.
 * Three GoodsManagerFragment tabs (indexes 0 all, 1 off-shelf, 2 violation) sit in a ViewPager2.
 * As the GoodsActionListener, the activity turns goods actions into ShopApi.managerGoods or
 * delGoods calls and refreshes the affected tabs. Action 3 opens the edit screen with request code
 * 1002, and an OK result from it refreshes the all-goods tab.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.ShopDetailBean;
import com.example.user.shop.beans.ShopMap;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.RouteNavigator;

import app.adapter.GoodsManageAdapter;
import personal.fragments.GoodsManagerFragment;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shop/activity/VipDianManagerActivity")
public class VipDianManagerActivity extends BaseActivity implements GoodsManageAdapter.GoodsActionListener {

    /**
     * Read from the intent in initView and passed to every fragment by setupTabs, so it must be
     * set before the tabs are built.
     */
    private String shopId;
    /**
     * Backs FragmentAdapter; the list's index order must match tabTitles and the 0/1/2 arguments
     * given to newInstance.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"全部", "已下架", "违规商品"};

    /**
     * Kept so that refresh, activity results and goods actions can reload specific tabs directly.
     */
    private GoodsManagerFragment allGoodsFragment, offShelfFragment, violationFragment;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private TextView shopNameText, addressText, noticeText, payCountText, titleText;
    private ImageView logoImage, backImage, callImage, moreImage, collectImage;
    private Toolbar toolbar;
    private AppBarLayout appBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FragmentAdapter pagerAdapter;
    /**
     * appBarLayout and appBar are both bound to R.id.app_bar_layout; only appBar gets the offset
     * listener.
     */
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View bgImage;

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    @Override
    protected void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        setupTabs();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_vip_dian_manager;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        shopId = getIntent().getStringExtra("shop_id");
        bgImage = findViewById(R.id.bg_img);
        shopNameText = findViewById(R.id.tvShopName);
        addressText = findViewById(R.id.tvAddress);
        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        logoImage = findViewById(R.id.ivLogo);
        // Loads a fixed remote image right away; bindShop later loads the shop's own logo into the
        // same view.
        Glide.with(logoImage)
                .load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.135q.com%2F2016-08%2F21%2F147177560900010.jpg&refer=http%3A%2F%2Fimg.135q.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1612951340&t=c6bc03dfef7cbe8a22daff15a04f530c")
                .circleCrop()
                .into(logoImage);
        noticeText = findViewById(R.id.tvGonggao);
        payCountText = findViewById(R.id.tvPayCount);
        callImage = findViewById(R.id.ivCall);
        toolbar = findViewById(R.id.toolbar);
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tv_title);
        collectImage = findViewById(R.id.ivColl);
        moreImage = findViewById(R.id.ivMore);
        tabLayout = findViewById(R.id.tabLayout);
        appBar = findViewById(R.id.app_bar_layout);
        viewPager = findViewById(R.id.viewpager);
        backImage.setOnClickListener(v -> finish());
        // The 1002 request code is matched in onActivityResult to refresh the all-goods tab when
        // the edit screen returns OK.
        findViewById(R.id.btnAdd).setOnClickListener(v -> RouteNavigator.openGoodsFabuVip(VipDianManagerActivity.this, 1002, ""));
        findViewById(R.id.btnAddAddress).setOnClickListener(v -> RouteNavigator.openManagerShopAddress(shopId));
        moreImage.setOnClickListener(v -> RouteNavigator.openManagerShopSetting(shopId,1));
        logoImage.setOnClickListener(v -> RouteNavigator.openPersonalHomepage(AppConfig.loadUserId(VipDianManagerActivity.this),0));
        // 下拉刷新
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Reloads the header and all three tabs. The spinner is only stopped in loadShop's onNext.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               loadShop();
                if (allGoodsFragment != null) {
                    allGoodsFragment.refresh();
                }
                if (offShelfFragment != null) {
                    offShelfFragment.refresh();
                }
                if (violationFragment != null) {
                    violationFragment.refresh();
                }
            }
        });

        // 将 AppBarLayout 的滚动状态与 SwipeRefreshLayout 绑定
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 当 AppBarLayout 完全展开时启用下拉刷新
                swipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage eventMessage) {
        // Only FRESH_DIAN_MANAGER reloads the header; other event types are ignored.
        if (eventMessage.type.equals("FRESH_DIAN_MANAGER")) {
            loadShop();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and only request 1002 does anything; cancelled
        // returns change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002: {

                    if (allGoodsFragment != null) {
                        allGoodsFragment.refresh();
                    }

                }

                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the header also picks up changes made on
        // the screens it opens.
        loadShop();
    }

    private void bindShop(ShopMap map) {
        shopNameText.setText(map.getShop_name());
        payCountText.setText("月售" + map.getShop_month_sales());
        noticeText.setText("本店公告：" + map.getShop_notice());
        addressText.setText(map.getShop_address());
        // The call button is rebound on each load, so it always dials the latest phone number.
        callImage.setOnClickListener(v -> callPhone(map.getShop_phone()));
        Glide.with(logoImage)
                .load(map.getShop_logo())
                .circleCrop()
                .into(logoImage);

    }

    private void loadShop() {
        ShopApi.getShopDetail(this, shopId, new LoadingObserver2<ShopDetailBean>() {
            @Override
            public void onNext(@NonNull ShopDetailBean shopDetailBean) {
                super.onNext(shopDetailBean);
                bindShop(shopDetailBean.getShopMap());
                // Stops the pull-to-refresh spinner after a successful load, whichever way the
                // load was triggered.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setupTabs() {
        // Cleared first so that repeated calls do not add duplicate pages.
        fragments.clear();
        fragments.add(allGoodsFragment = GoodsManagerFragment.newInstance(true, 0, shopId));
        fragments.add(offShelfFragment = GoodsManagerFragment.newInstance(true, 1, shopId));
        fragments.add(violationFragment = GoodsManagerFragment.newInstance(true, 2, shopId));

        // 初始化 FragmentStateAdapter
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);

        // 设置预加载页面
        viewPager.setOffscreenPageLimit(fragments.size());

        // 关联 TabLayout 和 ViewPager2
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@androidx.annotation.NonNull TabLayout.Tab tab, int position) {
                // Titles come from tabTitles by position, so tab order follows the fragments list.
                tab.setText(tabTitles[position]);
            }
        }).attach();
    }

    /**
     * Empty callbacks; they add no behaviour here.
     */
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
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onGoodsAction(int pos, String name, int oldManager) {
        // Actions 1 and 2 refresh the all and off-shelf tabs, and the inner check holds for both.
        // Action 0 only shows a toast. Action 3 opens the edit screen for the given name without a
        // request. Any other action is ignored.
        switch (pos) {
            case 1:
            case 2:
                ShopApi.managerGoods(this, name, pos, oldManager, new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);

                        showToast("操作成功");
                        //刷新
                        allGoodsFragment.refresh();

                        if (pos == 2||pos==1) {
                            offShelfFragment.refresh();
                        }

                    }
                });

                break;

            case 0:
                ShopApi.managerGoods(this, name, pos, oldManager, new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);

                        showToast("操作成功");

                    }
                });

                break;
            case 3:
                RouteNavigator.openGoodsFabuVip(VipDianManagerActivity.this, 1002, name);
                break;
        }
    }

    @Override
    public void onGoodsAction(int pos, String id) {
        // Only action 2 deletes, within this shop; afterwards the all-goods and off-shelf tabs are
        // refreshed. Other values do nothing.
        switch (pos) {
            case 2:
                ShopApi.delGoods(this, id, shopId, new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);

                        showToast("操作成功");
                        //刷新
                        allGoodsFragment.refresh();
                        if (pos == 2||pos==1) {
                            offShelfFragment.refresh();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns the instances already built in fragments instead of creating new ones, so the fields
     * kept above point to the fragments shown in the pager.
     */
    private class FragmentAdapter extends FragmentStateAdapter {

        public FragmentAdapter(@androidx.annotation.NonNull FragmentManager fm, @androidx.annotation.NonNull Lifecycle lifecycle) {
            super(fm, lifecycle);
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
