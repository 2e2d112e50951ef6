/*
 * Hosts the order list screen: a five-tab TabLayout bound to a ViewPager of order fragments,
 * opening on the tab given by the "index" extra. initView finds the views and adds two listeners
 * that keep the tab and the page in step. It then calls initTabs, which builds the tabs, the
 * fragments and the adapter and moves the pager to initialIndex. initialIndex is filled both by
 * the ARouter @Autowired injector and by a direct Bundle read in initView.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.R;
import com.jallano.users.person.adapter.TabPagerAdapter;
import com.jallano.users.person.commodity.OrderDetailFragment;
import com.jallano.users.person.commodity.OrderStatusFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/person/activity/OrderListActivity")
public class OrderListActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter adapter;

    /**
     * Built in initTabs. Position i holds the page for tab i: OrderStatusFragment at 0 and
     * OrderDetailFragment at 1 to 4, each created with its own position.
     */
    List<Fragment> fragments;

    /**
     * Starting page, expected in 0..4 to match the five tabs; read from the "index" extra.
     */
    @Autowired
    int initialIndex;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The tab count and the fragment count must stay equal and in the same order, because
     * onPageSelected looks up the tab by page position and getTabAt returns null past the last
     * tab.
     */
    private void initTabs(){
        tabLayout.addTab(tabLayout.newTab().setText("待付款"));
        tabLayout.addTab(tabLayout.newTab().setText("待发货"));
        tabLayout.addTab(tabLayout.newTab().setText("待收货"));
        tabLayout.addTab(tabLayout.newTab().setText("待评价"));
        tabLayout.addTab(tabLayout.newTab().setText("退款"));
        fragments=new ArrayList<>();
        fragments.add(OrderStatusFragment.newInstance(0));
        fragments.add(OrderDetailFragment.newInstance(1));
        fragments.add(OrderDetailFragment.newInstance(2));
        fragments.add(OrderDetailFragment.newInstance(3));
        fragments.add(OrderDetailFragment.newInstance(4));
        adapter=new TabPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the pager has pages to move to; for example, index 2 opens the
        // third tab's fragment.
        viewPager.setCurrentItem(initialIndex);
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_shop_manage;
    }
    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        // getExtras() is null when the Intent carries no extras, and the caught exception then
        // leaves initialIndex as it was. When extras exist but have no "index" key, getInt returns
        // 0, so the first tab opens.
        try {
            initialIndex = getIntent().getExtras().getInt("index");
        }catch (Exception e){

        }
        backButton = findViewById(R.id.iv_toolbar_left);
        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("我的订单");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListActivity.this.finish();
            }
        });

        viewPager = findViewById(R.id.viewPage);
        tabLayout = findViewById(R.id.tabLayout);

        // Tapping a tab moves the pager, and swiping the pager selects the matching tab, so both
        // stay on the same position.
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
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called last, after viewPager and tabLayout are found and both listeners are attached.
        initTabs();
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置状态栏为白色
     */
    public void setStatusBarWhiteColor() {
        // From Lollipop on, setStatusBarColor only shows when the window draws system bar
        // backgrounds and the translucent status flag is off, so both flags are set first. Older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }


}
