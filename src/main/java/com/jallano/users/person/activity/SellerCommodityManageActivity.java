/*
 * Shows a seller's goods screen with two switchable panels, orders and after-sales, each made of a
 * TabLayout paired with a ViewPager of fragments. initView finds the views, builds both pagers,
 * reads the "index" extra and passes it to selectTab. selectTab shows one panel, hides the other
 * and restyles the two header labels. Clicks on those labels also call selectTab. Inside each
 * panel, one listener moves the pager when a tab is picked and another selects the tab when the
 * page is swiped, so the two stay in step.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.TabPagerAdapter;
import com.jallano.users.person.commodity.CommodityKindFragment;
import com.jallano.users.person.commodity.CommodityListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家商品管理
 */
@Route(path = "/person/activity/SellerCommodityManageActivity")
public class SellerCommodityManageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Panel containers; selectTab sets one VISIBLE and the other GONE, so the hidden panel keeps
     * its pager and fragments.
     */
    private LinearLayout orderLayout,aftermarketLayout;

    private ImageView backIcon;

    /**
     * Header labels that act as panel switches: onClick maps txt_order to selectTab(0) and
     * txt_aftermarket to selectTab(1).
     */
    private TextView orderTextView,aftermarketTextView;

    private TabLayout orderTabLayout;
    private ViewPager orderViewPager;
    /**
     * Fragments are matched to tabs purely by list position, so this list and the addTab calls
     * must stay in the same order and of equal length.
     */
    private List<Fragment> orderFragments;
    private TabPagerAdapter orderAdapter;

    private TabLayout aftermarketTabLayout;
    private ViewPager aftermarketViewPager;
    private List<Fragment> aftermarketFragments;
    private TabPagerAdapter aftermarketAdapter;

    /**
     * Read from the "index" extra with default 0. In selectTab, 0 shows orders and 1 shows
     * after-sales; any other value, for example 2, matches neither comparison and hides both
     * panels.
     */
    private int initialIndex;



    /**
     * Adds three tabs and three CommodityListFragment pages, each built from a pair of numbers
     * passed unchanged to newInstance. It then links tab selection and page changes both ways.
     */
    private void initOrderPager(){
        orderTabLayout.addTab(orderTabLayout.newTab().setText("待发货"));
        orderTabLayout.addTab(orderTabLayout.newTab().setText("已发货"));
        orderTabLayout.addTab(orderTabLayout.newTab().setText("已完成"));
        orderFragments = new ArrayList<Fragment>();
        orderFragments.add(CommodityListFragment.newInstance(1, 1));
        orderFragments.add(CommodityListFragment.newInstance(2, 2));
        orderFragments.add(CommodityListFragment.newInstance(7, 3));
        orderAdapter = new TabPagerAdapter(getSupportFragmentManager(), orderFragments);
        orderViewPager.setAdapter(orderAdapter);
        // With three pages, at most two are ever offscreen, so a limit of 3 keeps every order
        // fragment attached once the pager is laid out.
        orderViewPager.setOffscreenPageLimit(3);//预加载全部
        orderTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions equal page indices because both were added in the same order.
                orderViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        orderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so this relies on the tab
                // count equalling the page count. Selecting a tab that is already selected reports
                // a reselect, not a select, so the two listeners do not loop.
                orderTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Same wiring as initOrderPager, but with four tabs and four CommodityKindFragment pages.
     */
    private void initAftermarketPager(){
        aftermarketTabLayout.addTab(aftermarketTabLayout.newTab().setText("商家处理"));
        aftermarketTabLayout.addTab(aftermarketTabLayout.newTab().setText("平台处理中"));
        aftermarketTabLayout.addTab(aftermarketTabLayout.newTab().setText("待消费者处理"));
        aftermarketTabLayout.addTab(aftermarketTabLayout.newTab().setText("售后完成"));
        aftermarketFragments = new ArrayList<Fragment>();
        aftermarketFragments.add(CommodityKindFragment.newInstance(4, 4));
        aftermarketFragments.add(CommodityKindFragment.newInstance(6, 5));
        aftermarketFragments.add(CommodityKindFragment.newInstance(5, 6));
        aftermarketFragments.add(CommodityKindFragment.newInstance(8, 8));
        aftermarketAdapter = new TabPagerAdapter(getSupportFragmentManager(), aftermarketFragments);
        aftermarketViewPager.setAdapter(aftermarketAdapter);
        aftermarketViewPager.setCurrentItem(initialIndex);
        // With four pages, the farthest page from any position is three away (0 to 3), so a limit
        // of 3 keeps all four fragments attached.
        aftermarketViewPager.setOffscreenPageLimit(3);//预加载全部
        aftermarketTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                aftermarketViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        aftermarketViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                aftermarketTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_seller_commodity_manage;
    }



    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        backIcon = findViewById(R.id.iv_toolbar_left);
        orderTextView = findViewById(R.id.txt_order);
        aftermarketTextView = findViewById(R.id.txt_aftermarket);
        orderLayout = findViewById(R.id.lin_order);
        orderTabLayout = findViewById(R.id.tab_order);
        orderViewPager = findViewById(R.id.view_page_order);
        aftermarketLayout = findViewById(R.id.lin_aftermarket);
        aftermarketTabLayout = findViewById(R.id.tab_aftermarket);
        aftermarketViewPager = findViewById(R.id.view_page_aftermarket);

        // Both pagers are built up front because selectTab only toggles visibility and never
        // creates content.
        initOrderPager();//初始化订单列表
        initAftermarketPager();//初始化售后列表
        initialIndex = getIntent().getIntExtra("index", 0);
        selectTab(initialIndex);
        // Click handlers are attached last, after every view they touch has been found.
        bindClickListeners();
    }

    private void bindClickListeners() {
        orderTextView.setOnClickListener(this);
        aftermarketTextView.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_order){
            selectTab(0);
        } else if(v.getId() == R.id.txt_aftermarket){
            selectTab(1);
        } else if(v.getId() == R.id.iv_toolbar_left){
            finish();
        }
    }

    /**
     * For index 0, the order label gets the checked background and the first colour, the
     * after-sales label gets the unchecked ones, and only orderLayout is visible. For index 1 the
     * roles swap.
     */
    private void selectTab(int index){
        orderTextView.setBackground(index == 0 ? getResources().getDrawable(R.drawable.commodity_title_check_bg) : getResources().getDrawable(R.drawable.commodity_title_uncheck_bg));
        orderTextView.setTextColor(index == 0 ? Color.parseColor("#d9f72525") : Color.parseColor("#d9000000"));
        aftermarketTextView.setBackground(index == 1 ? getResources().getDrawable(R.drawable.commodity_title_check_bg) : getResources().getDrawable(R.drawable.commodity_title_uncheck_bg));
        aftermarketTextView.setTextColor(index == 1 ? Color.parseColor("#d9f72525") : Color.parseColor("#d9000000"));
        orderLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        aftermarketLayout.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

}
