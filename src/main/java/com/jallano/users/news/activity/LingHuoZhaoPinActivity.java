/*
 * Shows the flexible recruitment screen: a carousel banner on top, a "latest/nearby" toggle, and a
 * tab strip paired with a ViewPager of job-list fragments. initData fetches recruitment
 * categories, and once they arrive setupTabs builds one "all" tab and one tab per category, each
 * backed by a ZhaoPinListFragment holding that category id and the current mode. Tapping the
 * toggle restyles the two labels, flips nearbyMode and pushes the new value into every fragment.
 * setCarousels fills the banner, and the carousel list it receives is also used to handle banner
 * taps.
 */
package com.jallano.users.news.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.adapter.BannerStringAdapter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.ViewSizer;
import com.example.user.shop.view.VpSwipeRefreshLayout;
import com.jallano.users.news.R;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.beans.ZhaoPinFenLeiBean;
import com.jallano.users.news.beans.ZhaoPinItemBean;
import com.jallano.users.news.details.ZhaoPinListFragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 灵活招聘列表页
 */
@Route(path = "/news/activity/LingHuoZhaoPinActivity")
public class LingHuoZhaoPinActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView, emptyText;
    private ImageView backIcon, publishIcon;
    private VpSwipeRefreshLayout refreshLayout;
    private RelativeLayout latestContainer;
    private AppBarLayout appBarLayout;
    /**
     * False means the "latest" label is highlighted; each switchTab call flips it, and new
     * fragments are created with its current value.
     */
    private boolean nearbyMode = false;
    private Banner banner;
    private TextView latestTab, nearbyTab;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BannerStringAdapter bannerAdapter;
    /**
     * Image URLs shown by the banner, in the same order as carouselList so a banner position
     * indexes both lists.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Null until setCarousels runs; banner taps are ignored while it is null.
     */
    private List<ZhaoPinItemBean.CarouselListBean> carouselList;
    private List<ZhaoPinFenLeiBean> categories = new ArrayList<>();
    private ZhaoPinPagerAdapter pagerAdapter;
    /**
     * One fragment per tab, index-aligned with the tabs: position 0 is "all", position n is
     * categories.get(n - 1).
     */
    private List<ZhaoPinListFragment> fragments = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_linghuozhaopin;
    }

    @Override
    protected void initView() {
        backIcon = findViewById(R.id.iv_toolbar_left);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("招聘零活");
        publishIcon = findViewById(R.id.iv_toolbar_right);

        publishIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fabu));
        publishIcon.setVisibility(View.VISIBLE);

        // Only the height is changed to 32dp; the width keeps whatever the layout gave the publish
        // icon.
        ViewGroup.LayoutParams layoutParams = publishIcon.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(this, 32);
        publishIcon.setLayoutParams(layoutParams);

        publishIcon.setOnClickListener(this);

        banner = findViewById(R.id.banner);
        latestTab = findViewById(R.id.zuixin);
        nearbyTab = findViewById(R.id.fujin);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPage);

        latestContainer = findViewById(R.id.zuixin_zuijin);
        latestContainer.setOnClickListener(this);

        new ViewSizer().setBannerSize(this, banner, 28);
        banner.addBannerLifecycleObserver(this).setBannerRound(15).setIndicator(new CircleIndicator(this));

        bannerAdapter = new BannerStringAdapter(bannerImages, this);
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The banner position is used directly as an index into carouselList, which works
                // because bannerImages was built from that same list in order.
                if(carouselList != null){
                    BannerClickHandler.handleCarouselClick(LingHuoZhaoPinActivity.this,carouselList.get(position).getCarousel_way(),
                            carouselList.get(position).getCarousel_url(), carouselList.get(position).getCarousel_name(),
                            carouselList.get(position).getCarousel_details());
                }
            }
        });


        // Keeps the tab strip and the pager in step in both directions: selecting a tab moves the
        // pager, and swiping the pager selects the tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tabs and pages have the same count (one plus the number of categories), so every
                // pager position has a matching tab.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        appBarLayout = findViewById(R.id.appbar_layout);

        // The offset is 0 when the app bar is fully expanded and negative once it starts to
        // collapse, so pull-to-refresh is only possible at the very top and does not steal scroll
        // gestures otherwise.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Tabs and pages stay empty until the category request returns successfully.
     */
    @Override
    protected void initData() {
        loadCategories();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        // The toggle container, not the individual labels, receives the click, so a tap anywhere
        // in it switches mode.
        if (R.id.zuixin_zuijin == v.getId()) {
            switchTab();
        }else if(R.id.iv_toolbar_right == v.getId()){
            RouteNavigator.openLingHuoZhaoPinEdit();
        }
    }


    private void loadCategories(){
        NewsRequests.getRecruitCategories(this, new NewsRequests.ResultCallback<List<ZhaoPinFenLeiBean>>() {
            @Override
            public void onNext(List<ZhaoPinFenLeiBean> data) {
                // Clearing first keeps the list to the latest response only.
                categories.clear();
                categories.addAll(data);
                setupTabs();
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Tabs and fragments are built in the same order so their indices match. With 3 categories
     * this adds 4 tabs ("all" plus 3) and 4 fragments, and pager position 2 shows
     * categories.get(1) with its class id.
     */
    private void setupTabs(){
        // 添加Tab
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        for (int i = 0; i < categories.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).getClass_name()));
        }
        // 添加Fragment
        ZhaoPinListFragment zhaoPinListFragment = new ZhaoPinListFragment(this, "",nearbyMode);
        fragments.add(zhaoPinListFragment);
        for(int i = 0 ; i < categories.size(); i ++){
            ZhaoPinListFragment zhaoPinListFragment2 = new ZhaoPinListFragment(this, String.valueOf(categories.get(i).getClass_id()),nearbyMode);
            fragments.add(zhaoPinListFragment2);
        }
        // The adapter is set only after the fragments list is filled, because getCount and getItem
        // read that list directly.
        pagerAdapter = new ZhaoPinPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Styling is chosen from the old mode: when nearbyMode is false, the nearby label is brought
     * to the front and highlighted, then the flag becomes true.
     */
    private void switchTab() {
        if (nearbyMode) {
            latestTab.bringToFront();
            nearbyTab.setBackground(getResources().getDrawable(R.drawable.bg_home_radius_20_979797));
            latestTab.setBackground(getResources().getDrawable(R.drawable.bg_radius_20_ff2939));
            nearbyTab.setTextColor(getResources().getColor(R.color.color_4B4B4C));
            latestTab.setTextColor(getResources().getColor(R.color.color_FFF));
        } else {
            nearbyTab.bringToFront();
            nearbyTab.setBackground(getResources().getDrawable(R.drawable.bg_radius_20_ff2939));
            latestTab.setBackground(getResources().getDrawable(R.drawable.bg_home_radius_20_979797));
            nearbyTab.setTextColor(getResources().getColor(R.color.color_FFF));
            latestTab.setTextColor(getResources().getColor(R.color.color_4B4B4C));
        }
        // The flag is flipped after the styling so both branches above describe the mode being
        // left.
        nearbyMode = !nearbyMode;

        // Every fragment, including pages not on screen, gets the new mode so all of them match
        // when shown.
        for(ZhaoPinListFragment editFragment : fragments){
            editFragment.setUrgent(nearbyMode);
        }
    }

    /**
     * Replaces the banner content: image URLs are collected from the carousels in order, then both
     * lists are stored so click positions still line up with the images.
     */
    public void setCarousels(List<ZhaoPinItemBean.CarouselListBean> carousels) {
        List<String> images = new ArrayList<>();
        for(ZhaoPinItemBean.CarouselListBean carousel : carousels){
            images.add(carousel.getCarousel_img());
        }
        this.bannerImages = images;
        this.carouselList = carousels;
        // The adapter is given the new list because bannerImages was replaced with a new object
        // rather than updated in place.
        bannerAdapter.setDatas(bannerImages);
    }

    /**
     * Serves pages straight from the activity's fragments list, so the count and order of pages
     * always follow that list.
     */
    public class ZhaoPinPagerAdapter extends FragmentPagerAdapter {
        public ZhaoPinPagerAdapter(@androidx.annotation.NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
