/*
 * Screen showing a carousel banner above four tabbed product lists, each a TalriRenFragment with
 * its own proType argument, inside a swipe-to-refresh container. initView binds the views, builds
 * the tabs and pager, and wires the app bar so pull-to-refresh is enabled only while the bar is
 * fully expanded and the visible list is at its top. initData asks SelfSupporPresenter for type
 * "2" data, whose carousel list returns through showBanner. A refresh gesture goes to the fragment
 * on the current page, and its sendValue callback stops the spinner.
 */
package com.example.user.shop.activity.self_support;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.shop.R;
import com.example.user.shop.view.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.LogUtils2;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.talriren.TalriRenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营
 */

public class TalriRenActivity extends BaseActivity implements TalriRenFragment.ValueListener, ISelfSuppor,SwipeRefreshLayout.OnRefreshListener {
    View statusBar;
    ImageView ivToolbarLeft;
    TextView tvToolbarTitle;
    ImageView ivToolbarRight;
    ImageView tvToolbarRight;
    LinearLayout toolbarLayout;
    Banner banner;
    TabLayout tabLayout;
    ViewPager mViewPager;
    VpSwipeRefreshLayout swipeRefreshLayout;


    /**
     * Pages in tab order: 0 wzFragment (proType "1"), 1 qgFragment ("3"), 2 ygFragment ("2"), 3
     * jfFragment ("4"); this order must match the tabs and the onRefresh switch.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Page currently shown, starting at the first page and updated in onPageSelected; it picks
     * which fragment is checked with isAtTop and which one refreshes.
     */
    private int currentViewPosition = 0;
    private TalriRenFragment wzFragment, qgFragment, ygFragment,jfFragment;

    /**
     * Start page; read from the intent in initView but always recomputed in setViewPager from
     * WhereIn and indexSet.
     */
    private int index = 0;
    private int indexSet = 0;

    private SelfSupporPresenter presenter;
    private AppBarLayout appBarLayout;

    /**
     * Stores the presenter in the private field and returns null, so the base class gets no
     * presenter; initData depends on this having run first.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new SelfSupporPresenter(this);
        return null;
    }

    /**
     * Type "2" is requested only to obtain the carousel list for the banner; setGoodsData is not
     * used by this flow.
     */
    @Override
    protected void initData() {

        // 请求网络数据
        presenter.getZyGoodsData("2");
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_self_support;
    }

    @Override
    protected void initView() {
        ActivityCollector.addMainActivity(this);

        index = getIntent().getIntExtra("index", 0);
        // A missing extra gives 0, which leaves the WhereIn rule in charge of the start page.
        indexSet = getIntent().getIntExtra("indexSet", 0);

        statusBar = (View) findViewById(R.id.status_bar);
        ivToolbarLeft = (ImageView) findViewById(R.id.iv_toolbar_left);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        ivToolbarRight = (ImageView) findViewById(R.id.iv_toolbar_right);
        tvToolbarRight = (ImageView) findViewById(R.id.tv_toolbar_right);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
        banner = (Banner) findViewById(R.id.banner);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPage);
        swipeRefreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        tvToolbarTitle.setText("身边自营");
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.jallano_logo);

        // Tabs must exist before setViewPager, because its page listener and final setCurrentItem
        // select tabs by position.
        setTabView();
        setViewPager();

        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appBarLayout = findViewById(R.id.appbar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The cast below assumes every page in fragmentList is a TalriRenFragment.
                LogUtils2.error("自营 - verticalOffset：" + verticalOffset);
                // 判断可不可以下拉刷新
                boolean top = ((TalriRenFragment) fragmentList.get(currentViewPosition)).isAtTop();
                // The offset is 0 when the app bar is fully expanded and negative while
                // collapsing, so refresh is enabled only at 0 with the current list at its top; an
                // offset of -120 disables it whatever the list position.
                if (verticalOffset >= 0) {
                    // 展开状态
                    if (top) {
                        swipeRefreshLayout.setEnabled(true);

                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                } else {
                    // 收缩状态
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Routes the gesture to the fragment on the current page, so page 2 refreshes ygFragment
     * (proType "2"); the spinner is stopped later by sendValue, not here.
     */
    @Override
    public void onRefresh() {

        switch (currentViewPosition) {
            case 0:
                wzFragment.onRefresh();
                break;
            case 1:
                qgFragment.onRefresh();
                break;
            case 2:
                ygFragment.onRefresh();
                break;
            case 3:
                jfFragment.onRefresh();
                break;
        }
    }

    /**
     * Called back by a TalriRenFragment; the boolean is ignored and the spinner is always stopped.
     */
    @Override
    public void sendValue(boolean value) {
        LogUtils2.error("-------sendValue-------");
        swipeRefreshLayout.setRefreshing(false);
    }


    // 创建TabView
    private void setTabView() {
        // Tab positions must match fragmentList positions, because tabs and pages are synced by
        // index in both directions.
        tabLayout.addTab(tabLayout.newTab().setText("每天五折"));
        tabLayout.addTab(tabLayout.newTab().setText("限时抢购"));
        tabLayout.addTab(tabLayout.newTab().setText("低价预购"));
        tabLayout.addTab(tabLayout.newTab().setText("积分兑换"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Moving the pager fires onPageSelected, which updates currentViewPosition for refresh
            // handling.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当tab被选中的时候改变viewpager的显示内容
                mViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setViewPager() {

        String toString = getIntent().getStringExtra("WhereIn");
        String st = toString == null ? "" : toString;

        // WhereIn "Home" starts on page 1 and any other value, including a missing extra turned
        // into "", on page 0; a positive indexSet then wins, so "Home" with indexSet 3 opens page
        // 3.
        if(st.equals("Home")){

            index = 1;

        }else{
            index = 0;
        }


        if(indexSet > 0){
            index = indexSet;


        }

        // Clearing first keeps pages from being duplicated if setViewPager runs again on the same
        // list.
        fragmentList.clear();

        // Each page gets its proType through arguments; tab positions and proType values differ,
        // as tab 1 uses "3" and tab 2 uses "2".
        wzFragment = new TalriRenFragment();
        Bundle b = new Bundle();
        b.putString("proType", "1");
        wzFragment.setArguments(b);
        fragmentList.add(wzFragment);

        qgFragment = new TalriRenFragment();
        Bundle b2 = new Bundle();
        b2.putString("proType", "3");
        qgFragment.setArguments(b2);
        fragmentList.add(qgFragment);

        ygFragment = new TalriRenFragment();
        Bundle b3 = new Bundle();
        b3.putString("proType", "2");
        ygFragment.setArguments(b3);
        fragmentList.add(ygFragment);


        jfFragment = new TalriRenFragment();
        Bundle b4 = new Bundle();
        b4.putString("proType", "4");
        jfFragment.setArguments(b4);
        fragmentList.add(jfFragment);


        LogUtils2.error("fragment_数量：" + fragmentList.size());


        // The adapter keeps this same list instance, so later changes to fragmentList are seen by
        // the pager.
        mViewPager.setAdapter(new MyFragmentPagerAdapter
                (getSupportFragmentManager(), fragmentList));


        //设置viewpager切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Keeps currentViewPosition and the selected tab in step with the shown page; getTabAt
            // assumes a tab exists for every page position.
            @Override
            public void onPageSelected(int position) {

                currentViewPosition = position;
                // 当viewpager滚动的时候，tablayout也要随着改变
                tabLayout.getTabAt(position).select();

                LogUtils2.error("mViewPager -- position:" + position);

                currentViewPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs after the listener is registered, so moving to a non-zero start page also selects
        // its tab and sets currentViewPosition.
        mViewPager.setCurrentItem(index);

    }


    /**
     * Pager adapter that returns the prebuilt fragment instances by position instead of creating
     * new ones.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> titleList;

        public MyFragmentPagerAdapter(FragmentManager fm, List fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;

        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * Switches pull-to-refresh directly; the app bar listener sets it again on its next offset
     * change.
     */
    public void setCanRefresh(boolean can){
        LogUtils2.error("setCanRefresh:" + can);
        swipeRefreshLayout.setEnabled(can);
    }

    @Override
    public void setGoodsData(String proType, TalriRenBean.DataBean bean) {

    }

    /**
     * Creates a new ImageNetAdapter on each call and ties the banner to this activity's lifecycle.
     * A click casts the item back to CarouselListBean and passes its way, url, name and details to
     * BannerClickHandler.
     */
    @Override
    public void showBanner(List<TalriRenBean.DataBean.CarouselListBean> list) {
        // 使用Adapter模式
        ImageNetAdapter adapter = new ImageNetAdapter(list);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new  CircleIndicator(this))
                .setOnBannerListener((data, position) -> {

                    LogUtils2.debug("position：" + position);

                    TalriRenBean.DataBean.CarouselListBean bean = (TalriRenBean.DataBean.CarouselListBean)data;

                    BannerClickHandler.handleCarouselClick(this,
                            bean.getCarousel_way(),
                            bean.getCarousel_url(),
                            bean.getCarousel_name(),
                            bean.getCarousel_details()
                    );

                });


    }

}
