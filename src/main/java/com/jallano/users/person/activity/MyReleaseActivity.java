/*
 * Shows the user's own posts in five tabs, each backed by its own MyReleaseFragment. initView sets
 * the white status bar and the title, then links the TabLayout and the ViewPager with a listener
 * on each side. Choosing a tab moves the pager, and swiping the pager selects the matching tab.
 * initTabs then creates the tabs and the pages. The activity has no presenter and no status bar
 * view, and its base lifecycle callbacks are empty.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.TabPagerAdapter;
import com.jallano.users.person.commodity.MyReleaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布界面
 */
@Route(path = "/person/activity/MyReleaseActivity")
public class MyReleaseActivity extends BaseActivity {
    private ImageView backIcon;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Pages in tab order: index i of this list is the page for tab i.
     */
    List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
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

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        backIcon = findViewById(R.id.iv_toolbar_left);
        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("我的发布");
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.viewPage);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab position straight to the pager index, which holds only while tabs
                // and fragments are added in the same order.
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
                // getTabAt returns null for a position with no tab, so the pager must never have
                // more pages than there are tabs.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTabs();
    }

    private void initTabs() {
        // Five tab labels are added here and the loop below makes exactly five pages. Adding or
        // removing a tab needs the loop bound changed to match.
        tabLayout.addTab(tabLayout.newTab().setText("随手拍"));
        tabLayout.addTab(tabLayout.newTab().setText("身边的事"));
        tabLayout.addTab(tabLayout.newTab().setText("手头闲置"));
        tabLayout.addTab(tabLayout.newTab().setText("招聘零活"));
        tabLayout.addTab(tabLayout.newTab().setText("身边助农"));
        fragments = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Bundle bundle = new Bundle();
            // Each page gets its tab index as the "type" argument, from 0 for the first tab to 4
            // for the last.
            bundle.putInt("type", i);
            Fragment fragment = new MyReleaseFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    public void setStatusBarWhiteColor() {
        // Same white status bar setup as MineRouteActivity: it runs only on Lollipop and later,
        // and clears translucent status so the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //此处更换StatusBar的颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
}
