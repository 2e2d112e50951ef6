/*
 * Shows the owner's view of one shop: a collapsing header filled from the shop-detail request, and
 * three tabbed product lists (all, off-shelf, violations) hosted in a ViewPager2. The "shop_id"
 * extra feeds both the detail request and each list fragment. The header reloads on every
 * onResume, on pull-to-refresh and on a FRESH_DIAN_MANAGER EventBus message. The lists are
 * refreshed directly through the three stored fragment references: after a pull, after the editor
 * returns with request code 1002, or after a product action reported through GoodsActionListener
 * succeeds.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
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

@Route(path = "/shop/activity/DefaultDianManagerActivity")
public class DefaultDianManagerActivity extends BaseActivity implements GoodsManageAdapter.GoodsActionListener {
    /**
     * Indexed by tab position in onConfigureTab, so its order must match the fragment order built
     * in initFragments.
     */
    private String[] tabTitles = { "全部", "已下架", "违规商品" };
    private SwipeRefreshLayout swipeRefreshLayout;
    private Toolbar toolbar;
    private ImageView backImage;
    private TextView titleText;
    private ViewPager2 viewPager;
    private ImageView collectImage;
    private ImageView moreImage;
    private TabLayout tabLayout;
    private AppBarLayout appBar; // 关键:用于获取该引用来控制是否下拉刷新
    private ImageView logoImage;
    private View backgroundImage;
    private TextView shopNameText;
    private TextView payCountText;
    private TextView noticeText;
    private TextView addressText;
    private ImageView callImage;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    @Override
    protected void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent=new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        startActivity(intent);
    }

    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_default_dian_manager;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private String shopId;
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so messageEventBus only receives events while
        // this activity exists.
        EventBus.getDefault().register(this);
        // 状态栏渲染
        setStatusBarRedColor(Color.parseColor("#E02020"));
        // Read before the click listeners and loadShopDetail capture it.
        shopId=getIntent().getStringExtra("shop_id");
        backgroundImage=findViewById(R.id.bg_img);
        shopNameText =findViewById(R.id.tvShopName);
        addressText =findViewById(R.id.tvAddress);
        appBarLayout=findViewById(R.id.app_bar_layout);
        collapsingToolbar=findViewById(R.id.collapsingToolbar);
        logoImage=findViewById(R.id.ivLogo);

        // A fixed placeholder logo, replaced by the shop's own logo once bindShopInfo runs.
        Glide.with(logoImage)
                .load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.135q.com%2F2016-08%2F21%2F147177560900010.jpg&refer=http%3A%2F%2Fimg.135q.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1612951340&t=c6bc03dfef7cbe8a22daff15a04f530c")
                .circleCrop().into(logoImage);
        noticeText =findViewById(R.id.tvGonggao);
        payCountText =findViewById(R.id.tvPayCount);
        callImage=findViewById(R.id.ivCall);

        toolbar = findViewById(R.id.toolbar);
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tv_title);
        collectImage = findViewById(R.id.ivColl);
        moreImage = findViewById(R.id.ivMore);
        tabLayout = findViewById(R.id.tabLayout);
        appBar = findViewById(R.id.app_bar_layout);
        viewPager = findViewById(R.id.viewpager);

        backImage.setOnClickListener(v -> finish());
        // Request code 1002 is the one onActivityResult checks; an empty product id goes with
        // creating, while action 3 in onGoodsAction passes an existing id to edit.
        findViewById(R.id.btnAdd).setOnClickListener(v -> {
            // 去创建商品啦
            RouteNavigator.openGoodsFabuCommon(this,1002,"");
        });
        findViewById(R.id.btnAddAddress).setOnClickListener(v -> RouteNavigator.openManagerShopAddress(shopId));
        moreImage.setOnClickListener(v -> {
            RouteNavigator.openManagerShopSetting(shopId,0);
        });
        logoImage.setOnClickListener(v -> RouteNavigator.openPersonalHomepage(AppConfig.loadUserId(this),0));
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Only the header response stops the spinner, in loadShopDetail; the fragment refreshes
        // leave it alone. The null checks cover a pull before initFragments has assigned the
        // fragments.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShopDetail();
                if (allFragment!=null)
                    allFragment.refresh();
                if (offShelfFragment!=null)
                    offShelfFragment.refresh();
                if (violationFragment!=null)
                    violationFragment.refresh();
            }
        });
        // The offset is 0 when expanded and negative while collapsing, e.g. -120 disables the
        // refresh gesture, so pulling down while collapsed expands the header first.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 仅在AppBar完全展开时允许下拉刷新
                swipeRefreshLayout.setEnabled(i >= 0);
            }
        });



    }

    // 收到刷新事件时重新加载店铺信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage messageEvent) {
       // Other message types are ignored, and only the header reloads here, not the product lists.
       if (messageEvent.type.equals("FRESH_DIAN_MANAGER")){
           loadShopDetail();
       }
    }

    // 编辑商品返回后刷新全部商品列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns a different result code and causes no refresh; only the
        // all-products tab is reloaded, not the other two.
        if (resultCode==RESULT_OK&&requestCode==1002){
            if (allFragment!=null)
                allFragment.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing and on each return to the foreground, so header changes made
        // in other screens appear on return.
        loadShopDetail();
    }

    private void bindShopInfo(ShopMap shopMap){
        shopNameText.setText(shopMap.getShop_name());
        payCountText.setText("月售"+shopMap.getShop_month_sales());
        // An empty or missing notice is shown as a placeholder word rather than left blank.
        String notice="";
        if (!TextUtils.isEmpty(shopMap.getShop_notice())){
            notice=shopMap.getShop_notice();
        }else{
            notice="暂无";
        }
        noticeText.setText("本店公告："+notice);
        addressText.setText(shopMap.getShop_address());
        // The listener is replaced on each bind so it dials the latest number; until the first
        // response arrives the call icon has no listener.
        callImage.setOnClickListener(v -> {
            callPhone(shopMap.getShop_phone());
        });
        Glide.with(logoImage).load(shopMap.getShop_logo()).circleCrop().into(logoImage);
    }

    private void loadShopDetail(){
        // Also triggered by pull-to-refresh; the spinner is null-checked in case a response
        // arrives before initView assigned it.
        ShopApi.getShopDetail(this, shopId, new LoadingObserver2<ShopDetailBean>() {
            @Override
            public void onNext(@NonNull ShopDetailBean shopDetailBean) {
                super.onNext(shopDetailBean);
                bindShopInfo(shopDetailBean.getShopMap());
                if (swipeRefreshLayout!=null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private ManagerPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private GoodsManagerFragment allFragment;
    private GoodsManagerFragment offShelfFragment;
    private GoodsManagerFragment violationFragment;

    /**
     * 初始化三个Fragment并设置适配器
     */
    private void initFragments() {
        // Keeps a repeated call from appending a second set and pushing the tabs past three.
        fragments.clear(); // 先把集合清空了
        // Each assignment both fills the list the adapter reads and keeps a typed reference for
        // refresh calls; the instances differ only in the second argument, 0, 1, 2, matching tab
        // position.
        fragments.add(allFragment = GoodsManagerFragment.newInstance(false,0, shopId));
        fragments.add(offShelfFragment = GoodsManagerFragment.newInstance(false,1, shopId));
        fragments.add(violationFragment = GoodsManagerFragment.newInstance(false,2, shopId));
        // The adapter reads the fragments list, so it must be built only after that list is
        // filled.
        pagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages created and retained, so refreshing a tab that is not
        // visible still reaches a live fragment.
        viewPager.setOffscreenPageLimit(3);
        // 联动设置
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@androidx.annotation.NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        }).attach();
    }

    @Override
    public void onGoodsAction(int action, String product_id, int position) {
     // Actions 0, 1 and 2 go to the manage request with the row position; 3 opens the editor with
     // request code 1002; other values do nothing. On success the all list always reloads, and for
     // 1 or 2 the off-shelf list too, e.g. action 1 refreshes both while action 0 refreshes only
     // all; the violations tab is never refreshed here.
     if (action==0||action==1||action==2){
         ShopApi.managerGoods(this, product_id, action, position, new LoadingObserver2<String>(true) {
             @Override
             public void onNext(@NonNull String s) {
                 super.onNext(s);
                 // 返回一个确认执行的结果Toast
                 showToast("操作成功");
                 allFragment.refresh();
                if (action==2||action==1){
                    offShelfFragment.refresh();
                }
             }
         });
     }else if (action==3){
         RouteNavigator.openGoodsFabuCommon(this,1002,product_id);
     }

    }

    @Override
    public void onGoodsAction(int action, String product_id) {
        // This overload acts only on action 2, deleting the product under this shop's id; any
        // other value is ignored.
        if (action==2){
            ShopApi.delGoods(this, product_id, shopId, new LoadingObserver2<String>(true) {
                @Override
                public void onNext(@NonNull String s) {
                    super.onNext(s);
                    // 返回一个确认执行的结果Toast
                    showToast("操作成功");
                    allFragment.refresh();
                    if (action==2||action==1){
                        offShelfFragment.refresh();
                    }
                }
            });
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Item count follows the fragments list, three after initFragments, and each position maps
     * straight to that list index.
     */
    private class ManagerPagerAdapter extends FragmentStateAdapter {
        public ManagerPagerAdapter(@androidx.annotation.NonNull FragmentManager fragmentManager, @androidx.annotation.NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than building a new one, so the fragment
            // references used for refresh are the ones the pager hosts.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
