/*
 * Product management screen with two tabs, paid and refund, each backed by a
 * CommodityManageFragment created with index 0 or 1 in a ViewPager. initView sets a white status
 * bar, reads the start page from the "index" extra, wires the back button, and adds two listeners.
 * Those listeners keep tab and page in step: choosing a tab moves the pager, and swiping selects
 * the tab at the same position. setupTabsAndPager then builds the tabs and fragments in matching
 * order and opens the requested page.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.view.View;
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
import com.jallano.users.person.commodity.CommodityManageFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/person/activity/CommodityManageActivity")
public class CommodityManageActivity extends BaseActivity {

    private TabLayout tabLayout;
    /**
     * Fragment order must match tab order, because both listeners map positions one to one.
     */
    List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private int currentPage;

    private TextView tv_toolbar_title;
    private ImageView iv_toolbar_left;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_commodity_manage;
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        try{
            // getIntExtra returns 0 when the extra is absent, so the first tab is the default.
            currentPage = getIntent().getIntExtra("index", 0);
        }catch (Exception e){
        }
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText("商品管理");
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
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
                // getTabAt relies on there being as many tabs as pages, two of each. A page
                // without a tab would make this null.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs and pages are created after both listeners are attached. When index is 1, the
        // pager's initial page change then reaches onPageSelected and selects the matching tab.
        setupTabsAndPager();
    }

    private void setupTabsAndPager() {
        TabLayout.Tab tab;

        tab = tabLayout.newTab();
        tab.setText("已付款");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("退款");
        tabLayout.addTab(tab);


        fragments = new ArrayList<>();
        // Argument 0 backs the paid tab and 1 backs the refund tab, matching the order in which
        // the tabs were added.
        fragments.add(CommodityManageFragment.newInstance(0));
        fragments.add(CommodityManageFragment.newInstance(1));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps the requested item to its page range, so an index outside 0..1 opens
        // the nearest valid page.
        viewPager.setCurrentItem(currentPage);
    }



    @Override
    protected void initData() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }


    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * From API 21 onward, the window must draw system bar backgrounds and drop the
     * translucent-status flag before setStatusBarColor takes effect. Older versions keep their
     * default bar.
     */
    public void setStatusBarWhiteColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
}
