/*
 * Builds a two-page pager whose tabs read "sold" and "selling", backed by SoldOrderFragment and
 * SellingOrderFragment. initView looks up the ViewPager and TabLayout and links them both ways.
 * Selecting a tab moves the pager, and swiping the pager selects the matching tab. initView then
 * calls setupTabs, which adds the tabs and the child fragments in the same order, so tab i shows
 * page i.
 */
package com.jallano.users.person.commodity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SellPagerFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter adapter;
    /**
     * Page order here has to match tab order, because both listeners turn a position on one side
     * straight into a position on the other.
     */
    List<Fragment> fragments;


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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sell;
    }


    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.viewPage);
        tabLayout = view.findViewById(R.id.tabLayout);

        // Tab to page: the tab's position is used directly as the pager index.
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

        // Page to tab: the page index is used directly as the tab index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns a tab only while the page index is smaller than the tab count.
                // setupTabs keeps the two counts equal, at 2 each.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after both listeners are attached, so the tabs and pages it creates are already
        // linked.
        setupTabs();
    }


    private void setupTabs() {
        // Position 0 is the sold tab and position 1 the selling tab, matching the fragment order
        // below.
        tabLayout.addTab(tabLayout.newTab().setText("已卖"));
        tabLayout.addTab(tabLayout.newTab().setText("在卖"));
        fragments = new ArrayList<>();
        fragments.add(new SoldOrderFragment());
        fragments.add(new SellingOrderFragment());
        // The child fragment manager nests the pages inside this fragment rather than in the
        // activity.
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }

}
