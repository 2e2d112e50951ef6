/*
 * Hosts three news tabs in a ViewPager: a NewsDetailsFragment with flag "12" and two
 * NewsListFragment instances with levels "13" and "14". initView wires the TabLayout and the
 * ViewPager to each other, so that selecting a tab moves the pager and swiping the pager selects
 * the matching tab. initListener then adds the tab labels and builds the pages in the same order,
 * so a tab's index equals its page index.
 */
package com.jallano.users.news.details;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.news.R;

import java.util.ArrayList;
import java.util.List;

//时先乡tabs
public class NewsTabsFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private TabPagerAdapter pagerAdapter;
    /**
     * Pages in tab order; indexes 0 to 2 line up with the three tabs added in initListener.
     */
    List<Fragment> fragments;

    @Override
    public void initListener(View rootView) {
        LogUtils.i("setViewData");

        // Tabs are added in the same order as the fragments below; reordering one list without the
        // other would show the wrong page under a label.
        tabLayout.addTab(tabLayout.newTab().setText("沧州市"));
        tabLayout.addTab(tabLayout.newTab().setText("区县文化"));
        tabLayout.addTab(tabLayout.newTab().setText("乡村人文"));

        fragments = new ArrayList<>();


        NewsDetailsFragment cityFragment = new NewsDetailsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("flag", "12");
        cityFragment.setArguments(bundle1);
        fragments.add(cityFragment);

        NewsListFragment shiXianFragment = new NewsListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("level", "13");
        shiXianFragment.setArguments(bundle2);
        fragments.add(shiXianFragment);

        NewsListFragment xiangCunFragment = new NewsListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("level", "14");
        xiangCunFragment.setArguments(bundle3);
        fragments.add(xiangCunFragment);

        // The child fragment manager makes this fragment, rather than the hosting activity, own
        // the pages.
        pagerAdapter = new NewsTabsFragment.TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newsshixianxiang;
    }

    @Override
    public void initView(View rootView) {
        LogUtils.i("findViewById");

        viewPager = rootView.findViewById(R.id.newsshixianxiang_viewPage);
        tabLayout = rootView.findViewById(R.id.newsshixianxiang_tabLayout);

        //页面跟随导航点同步滑动
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps directly to page index because both are built in the same
                // order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //导航点跟随页面同步变化
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so this relies on there being
                // as many tabs as pages.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(View rootView) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Serves the prebuilt fragment instances by position instead of creating new ones, and reports
     * the page count from the list size.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
