/*
 * Runs the home screen: it builds and wires the views in initView, then loads the top section
 * (main carousel plus two limit-product banners) and the weather itself over the network, and asks
 * HomePresenter for videos, type tabs, paired pages and shop products. The HomeView methods near
 * the end (showVideos, showPairFragments, showTabName, showShopProducts) put those lists and tab
 * names on screen. Two fragment pagers, a latest one and a nearby one, share a single TabLayout,
 * and nearbyMode decides which pager a tab tap moves. A Timer reloads the weather every 30
 * minutes, with UI updates posted through handler, and onDestroy cancels both. Pull-to-refresh
 * reloads every section, but it is enabled only while the app bar is fully expanded.
 */
package com.jallano.users.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.user.shop.activity.DianDetailActivity;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.Bean.HomeTopBean;
import com.jallano.users.HomeApi;
import com.jallano.users.R;
import com.jallano.users.activity.search.SearchActivity;
import com.jallano.users.adapter.BannerImageAdapter;
import com.jallano.users.adapter.TalriRenGoodsAdapter;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BannerBean;
import com.jallano.users.common.bean.TianQiBean;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.callback.WeatherCallback;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.SpUtils;
import com.jallano.users.common.util.ViewSizer;
import com.jallano.users.common.widget.BetterRecyclerView;
import com.jallano.users.common.widget.WrapContentHeightViewPager;
import com.jallano.users.merchant.NearbyShopFragment;
import com.jallano.users.recommend.RecommendFragment;
import com.jallano.users.news.activity.NewsActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.talriren.ProductAdapter.ItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home screen fragment and the view for HomePresenter; it also receives product-list clicks
 * through ItemClickListener.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, HomeView, ItemClickListener {
    /**
     * Weather refresh timer created in initListener. It is cancelled both before a new one is made
     * and in onDestroy, so at most one runs at a time.
     */
    private Timer refreshTimer;

    private ImageView suishoupaiLeftImage, suishoupaiRightImage;
    private HomePresenter homePresenter;
    private BetterRecyclerView videoRecyclerView;
    private BetterRecyclerView goodsRecyclerView;
    private WrapContentHeightViewPager aroundViewPager;
    private ViewPager homeViewPager;
    private ViewPager nearbyViewPager;
    private PairPagerAdapter aroundPagerAdapter;
    private ThingsPagerAdapter pagerAdapter;
    private HomePagerAdapter homeFragmentAdapter;
    private HomePagerAdapter nearbyFragmentAdapter;
    private GoodsPagerAdapter goodsPagerAdapter;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; loadWeather
     * uses it to move results onto the UI thread.
     */
    private Handler handler = new Handler();
    private ImageView userIcon;
    private ImageView weatherImage;
    private TextView searchText, jallanoMoreText, videoMoreText, shenbianshiMoreText;
    private TextView locationText;
    private TextView weatherText;
    private TextView zuixinTab, fujinTab;
    private List<VideoFragment> tabItems;
    private LinearLayout nearItemLayout;
    private LinearLayout shenbiandeshiLayout, shenbianzhunongLayout, shenbiandedianLayout, zhaopinLayout, shoutouLayout;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    List<Fragment> homeFragments, nearbyFragments;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout relativeLayoutMain, relativeLayoutTop;
    private LinearLayout linearLayoutMain;
    private LocationHelper locationHelper;
    private TalriRenGoodsAdapter goodsAdapter;
    private VideoGridAdapter videoAdapter;
    /**
     * Backing list for videoAdapter. showVideos refills it in place so the adapter built on the
     * first call keeps seeing the current items.
     */
    private List<SuiShouPaiBean> videoList = new ArrayList<>();
    /**
     * True after the nearby tab is tapped and false after the latest tab is tapped; the tab
     * listener uses it to pick which pager follows a tab.
     */
    private  boolean nearbyMode = false;
    private List<TalriRenBean.DataBean.ProListBean>goodsList;

    /**
     * Builds the presenter and keeps it in homePresenter, which the rest of the fragment calls
     * directly. It must be set before initView runs, since initAroundPager and initRecyclerViews
     * call it.
     */
    @Override
    protected BasePresenter createPresenter() {
        homePresenter = new HomePresenter(this);
       return null;
    }


    /**
     * Main carousel; loadHomeTop gives it a new adapter, click listener and start call each time
     * top data arrives.
     */
    Banner banner;
    private Banner leftBanner;
    private Banner rightBanner;
    private BannerImageAdapter leftBannerAdapter;
    private BannerImageAdapter rightBannerAdapter;


    @Override
    public void onFailure() {
    }

    /**
     * Ends the pull-to-refresh spinner once the presenter side reports completion.
     */
    @Override
    public void onComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Cancels the weather timer and drops every pending handler message. Without that, a weather
     * result posted after destruction would still touch weatherText and weatherImage.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads videos and presenter data on each resume while the "HomeVideoIsRefresh" preference
     * is true. The flag is only read here, so it stays set until other code clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(SpUtils.getBoolean("HomeVideoIsRefresh",false)){
            LogUtils2. error("----onResume-------");
            homePresenter.loadVideos(true);
            homePresenter.refresh();
        }
    }

    /**
     * Sets up the video and goods lists as horizontal rows. The scroll listener only forwards to
     * the base class. Ends with a presenter refresh, which initAroundPager has also requested.
     */
    private void initRecyclerViews() {
        videoRecyclerView = (BetterRecyclerView) rootView.findViewById(R.id.brcy_video);
        goodsRecyclerView = (BetterRecyclerView) rootView.findViewById(R.id.brcy_goods);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext(), RecyclerView.HORIZONTAL, false));
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext(), RecyclerView.HORIZONTAL, false));
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        homePresenter.refresh();
    }

    /**
     * Creates the location helper and shows only the city from each fix in locationText. The other
     * values read from the fix are not used further here.
     */
    private void initLocation() {
        locationText = rootView.findViewById(R.id.tv_location);
        locationHelper = new LocationHelper(getActivity(), new LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                String city = location.getCity();
                String address = location.getAddress();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                locationText.setText(city);
            }
        });
    }


    /**
     * Runs on the Timer's background thread and hands the weather load to a new thread.
     * loadWeather then posts its UI changes back through handler.
     */
    TimerTask weatherTimerTask = new TimerTask() {
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadWeather();
                }
            }).start();
        }
    };

    /**
     * Image URLs for the left and right limit-product banners. These same list objects are passed
     * to the banner adapters in initView and refilled by fillLimitProImages.
     */
    List<String> leftBannerTexts = new ArrayList<>();
    List<String> rightBannerTexts = new ArrayList<>();


    /**
     * Fills the left banner from the first limit product and the right banner from the second, if
     * each exists. Each product's pro_img is parsed as a JSON array of objects, and their "img"
     * fields are kept in order; for example, [{"img":"a.jpg"},{"img":"b.jpg"}] yields two banner
     * pages. With only one product, the right banner keeps its earlier entries.
     */
    private void fillLimitProImages() {
        if (homeTopBean.getLimitProList() != null) {
            List<HomeTopBean.LimitProListBean> limitProList = homeTopBean.getLimitProList();
            if (limitProList != null && homeTopBean.getLimitProList().size() > 0) {
                JSONArray datas = new JSONArray();
                // Cleared before parsing, so a JSONException partway through leaves only the
                // images read so far, and the adapter is still updated with them.
                leftBannerTexts.clear();
                try {
                    datas = new JSONArray(JsonUtils.formatJson(homeTopBean.getLimitProList().get(0).getPro_img()));
                    for (int i = 0; i < datas.length(); i++) {
                        leftBannerTexts.add(String.valueOf(datas.getJSONObject(i).getString("img")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                leftBannerAdapter.setDatas(leftBannerTexts);
            }
            // The right banner needs at least two limit products, because it reads index 1.
            if (homeTopBean.getLimitProList() != null && homeTopBean.getLimitProList().size() > 1) {

                JSONArray datas = new JSONArray();
                rightBannerTexts.clear();
                try {
                    datas = new JSONArray(JsonUtils.formatJson(homeTopBean.getLimitProList().get(1).getPro_img()));
                    for (int i = 0; i < datas.length(); i++) {
                        rightBannerTexts.add(String.valueOf(datas.getJSONObject(i).getString("img")));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rightBannerAdapter.setDatas(rightBannerTexts);
            }
        }
    }

    /**
     * Opens goods detail for the tapped product, taken from the presenter by position. The id is
     * passed as a string along with the product type.
     */
    @Override
    public void OnItemClick(int pos) {
       TalriRenBean.DataBean.ProListBean bean = homePresenter.getProduct(pos);
       RouteNavigator.openGoodsDetail(String.valueOf(bean.getPro_id()), 1,bean.getPro_type());
    }

    /**
     * Wires every view and listener, then starts the first loads: the presenter requests in
     * initAroundPager, the top data, weather, location and the list rows. The refresh listener
     * repeats the same loads.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(View rootView) {
        initAroundPager();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeTop();
                loadWeather();
                homePresenter.loadVideos(true);
                homePresenter.loadTypeTabs();
                homePresenter.refresh();
            }
        });
        weatherText = rootView.findViewById(R.id.tianqi);
        weatherImage = rootView.findViewById(R.id.weaImg);
        zuixinTab = rootView.findViewById(R.id.zuixin);
        zuixinTab.setOnClickListener(this);
        fujinTab = rootView.findViewById(R.id.fujin);
        fujinTab.setOnClickListener(this);
        userIcon = rootView.findViewById(R.id.person_icon);
        // Gives the left banner three entries and the right banner two before their adapters are
        // built. fillLimitProImages later clears and refills these same lists when top data
        // arrives.
        leftBannerTexts.add("");
        leftBannerTexts.add("");
        leftBannerTexts.add("");
        rightBannerTexts.add("");
        rightBannerTexts.add("");
        leftBanner = (Banner) rootView.findViewById(R.id.homeActivity_stackView_left);
        leftBanner.addBannerLifecycleObserver(getActivity()).setBannerRound2(30).setIndicator(new CircleIndicator(getActivity()));
        leftBannerAdapter = new BannerImageAdapter(leftBannerTexts, getActivity());
        leftBanner.setAdapter(leftBannerAdapter);
        // Both limit banners respond to a tap only with a short toast that includes the page
        // position.
        leftBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                ToastUtils.showShort("第" + position);
            }
        });
        rightBanner = (Banner) rootView.findViewById(R.id.homeActivity_stackView_right);
        rightBanner.addBannerLifecycleObserver(getActivity()).setBannerRound2(30).setIndicator(new CircleIndicator(getActivity()));
        rightBannerAdapter = new BannerImageAdapter(rightBannerTexts, getActivity());
        rightBanner.setAdapter(rightBannerAdapter);
        rightBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                ToastUtils.showShort("第" + position);
            }
        });
        searchText = rootView.findViewById(R.id.tv_search);
        searchText.setOnClickListener(this);
        leftBanner.start();
        rightBanner.start();
        rightBanner = (Banner) rootView.findViewById(R.id.homeActivity_stackView_right);
        shenbiandeshiLayout = rootView.findViewById(R.id.shenbiandeshi);
        shenbiandeshiLayout.setOnClickListener(this);
        shenbianzhunongLayout = rootView.findViewById(R.id.shenbianzhunong);
        shenbianzhunongLayout.setOnClickListener(this);
        shenbiandedianLayout = rootView.findViewById(R.id.shenbiandedian);
        shenbiandedianLayout.setOnClickListener(this);
        zhaopinLayout = rootView.findViewById(R.id.zhaopinlinghuo);
        zhaopinLayout.setOnClickListener(this);
        shoutouLayout = rootView.findViewById(R.id.shoutouxianzhi);
        shoutouLayout.setOnClickListener(this);
        jallanoMoreText = rootView.findViewById(R.id.jallano_more);
        jallanoMoreText.setOnClickListener(this);
        videoMoreText = rootView.findViewById(R.id.video_more);
        videoMoreText.setOnClickListener(this);
        shenbianshiMoreText = rootView.findViewById(R.id.shenbianshi_more);
        shenbianshiMoreText.setOnClickListener(this);
        homeViewPager = (ViewPager) rootView.findViewById(R.id.viewPage);
        nearbyViewPager = (ViewPager) rootView.findViewById(R.id.viewPage_fujin);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        suishoupaiLeftImage = (ImageView) rootView.findViewById(R.id.suishoupai_left);
        suishoupaiRightImage = (ImageView) rootView.findViewById(R.id.suishoupai_right);
        suishoupaiLeftImage.setOnClickListener(this);
        suishoupaiRightImage.setOnClickListener(this);
        // Tab taps move whichever pager is visible, chosen by nearbyMode. The two page-change
        // listeners below select the matching tab, so tabs and pages stay in step in both
        // directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                if(nearbyMode){
                    nearbyViewPager.setCurrentItem(pos);
                }else{
                    homeViewPager.setCurrentItem(pos);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        nearbyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        banner = (Banner) rootView.findViewById(R.id.banner);
        //动态设置banner的宽高
        ViewSizer viewSizer = new ViewSizer();
        // Sizes the main carousel at runtime via ViewSizer, passing 20.
        viewSizer.setBannerSize(getActivity(), banner, 20);
        loadHomeTop();
        loadWeather();
        appBarLayout = (AppBarLayout) findView(R.id.appbar_layout);
        // verticalOffset is 0 when the app bar is fully expanded and negative once it collapses.
        // Refresh is allowed only at 0, so a downward swipe in a collapsed list scrolls the
        // content instead of triggering refresh.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout app, int verticalOffset) {
                if (verticalOffset >= 0) {
                    //可以进行下拉刷新
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    //不可以进行下拉刷新
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        initLocation();
        initRecyclerViews();
    }

    /**
     * Prepares the paired pager, keeping up to three off-screen pages alive and spacing pages by
     * the margin_pager dimension. It then starts the presenter loads for videos, type tabs and
     * products.
     */
    private void initAroundPager() {
        aroundViewPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.vp_aroung_things);
        aroundViewPager.setOffscreenPageLimit(3);
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.margin_pager);
        aroundViewPager.setPageMargin(pageMargin);
        homePresenter.loadVideos(true);
        homePresenter.loadTypeTabs();
        homePresenter.refresh();
    }



    /**
     * Dispatches clicks by view id. Most ids open an activity or a RouteNavigator screen, and
     * "tab" = 2 opens NewsActivity on that tab. The zuixin and fujin ids switch between the two
     * pagers.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shenbiandeshi) {
            startActivity(new Intent(getActivity(), NewsActivity.class));
        } else if (id == R.id.shenbianzhunong) {
            RouteNavigator.openJallaNoZhuNong();
        } else if (id == R.id.shenbiandedian) {
            RouteNavigator.openJallaNoDian();
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (id == R.id.zhaopinlinghuo) {
            RouteNavigator.openLingHuoZhaoPin();
        } else if (id == R.id.shoutouxianzhi) {
            RouteNavigator.openShouTouXianZhi();
        } else if (id == R.id.jallano_more) {
            Intent it = new Intent(getActivity(), DianDetailActivity.class);
            it.putExtra("data", 97);
            startActivity(it);
        } else if (id == R.id.video_more) {
            startActivity(new Intent(getActivity(), NewsActivity.class));
        }else if (id == R.id.suishoupai_left) {
            startActivity(new Intent(getActivity(), NewsActivity.class));
        }else if (id == R.id.suishoupai_right) {
            startActivity(new Intent(getActivity(), NewsActivity.class));
        }else if (id == R.id.shenbianshi_more) {
            startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("tab", 2));
        }else if (id == R.id.rl_shenbianshi) {
            startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("tab", 2));
        }
        else if (id == R.id.zuixin) {
            // Shows the latest pager on its first page, hides the nearby pager, selects the first
            // tab, and swaps the two tab buttons' backgrounds and text colours.
            nearbyMode =false;
            homeViewPager.setVisibility(View.VISIBLE);
            homeViewPager.setCurrentItem(0);
            nearbyViewPager.setVisibility(View.GONE);
            tabLayout.getTabAt(0).select();
            zuixinTab.bringToFront();
            zuixinTab.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_20_ff2939));
            zuixinTab.setTextColor(Color.parseColor("#ffffff"));
            fujinTab.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_home_radius_20_979797));
            fujinTab.setTextColor(Color.parseColor("#4B4B4C"));
        } else if (id == R.id.fujin) {
            // Mirror of the latest branch: shows the nearby pager on page 0 and gives the nearby
            // button the highlighted style.
            nearbyMode =true;
            homeViewPager.setVisibility(View.GONE);
            nearbyViewPager.setVisibility(View.VISIBLE);
            nearbyViewPager.setCurrentItem(0);
            tabLayout.getTabAt(0).select();
            fujinTab.bringToFront();
            zuixinTab.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_home_radius_20_979797));
            zuixinTab.setTextColor(Color.parseColor("#4B4B4C"));
            fujinTab.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_20_ff2939));
            fujinTab.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void initData(View rootView) {
    }

    /**
     * Requests top-of-page data with the configured city and district codes as parameters.
     * RxLife.asOnMain ties the subscription to this fragment's lifecycle and delivers results on
     * the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void loadHomeTop() {
        Map<String, Object> parames = new HashMap<>();
        parames.put("user_lon", AppConfig.cityCode);
        parames.put("user_lat", AppConfig.districtCode);
        HomeApi.fetchHomeTop(parames).to(RxLife.asOnMain(this)).subscribe(new LoadingObserver<HomeTopBean>(getActivity()) {
            @Override
            public void onNext(@NonNull HomeTopBean homeTopBean) {

                // Stored first because fillLimitProImages reads the field, not the callback
                // argument.
                HomePageFragment.this.homeTopBean = homeTopBean;
                fillLimitProImages();
                HomePageFragment.this.banner.setAdapter(new com.jallano.users.common.adapter.BannerImageAdapter(homeTopBean.getCarouselList()))
                        .addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                        .setBannerRound2(30)// 圆角
                        .setIndicator(new CircleIndicator(getActivity())).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                    }
                });
                HomePageFragment.this.banner.start();
                // Replaces the empty listener set just above. Each carousel item is cast to
                // BannerBean, and its way, url, name and details are handed to BannerClickHandler
                // for routing.
                HomePageFragment.this.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                        BannerBean b = (BannerBean) o;
                        BannerClickHandler.handleCarouselClick(getActivity(),
                                b.getCarousel_way(),      // 跳转方式
                                b.getCarousel_url(),      // 跳转地址
                                b.getCarousel_name(),     // 名称
                                b.getCarousel_details()   // 详细内容
                        );
                    }
                });

            }

            // Stops the refresh spinner once this request completes.
            @Override
            public void onComplete() {
                super.onComplete();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches weather asynchronously and posts the text and icon updates through handler, because
     * the callback may run off the UI thread. Any icon code not listed keeps the default yun
     * image, and a failed fetch leaves both views unchanged.
     */
    private void loadWeather() {
        NetworkApi.fetchWeatherAsync(new WeatherCallback() {
            @Override
            public void onWeatherLoaded(final TianQiBean weather) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        weatherText.setText(weather.getWea());
                        int imageResId = R.mipmap.yun;
                        switch (weather.getWea_img()) {
                            case "qing":
                                imageResId = R.mipmap.qing;
                                break;
                            case "xue":
                                imageResId = R.mipmap.xue;
                                break;
                            case "lei":
                                imageResId = R.mipmap.lei;
                                break;
                            case "shachen":
                                imageResId = R.mipmap.shachen;
                                break;
                            case "wu":
                                imageResId = R.mipmap.wu;
                                break;
                            case "bingbao":
                                imageResId = R.mipmap.bingbao;
                                break;
                            case "yu":
                                imageResId = R.mipmap.yu;
                                break;
                            case "yin":
                                imageResId = R.mipmap.yin;
                                break;
                            case "yun":
                                imageResId = R.mipmap.yun;
                                break;
                        }
                        weatherImage.setImageResource(imageResId);

                    }
                });
            }

            @Override
            public void onWeatherFailed(IOException e) {
            }
        });
    }

    /**
     * Builds four NearbyShopFragment pages for the latest pager, with type "0" to "3", a matching
     * position, and is_nearby false. A limit of 4 keeps every page alive when switching. Clearing
     * the previous list also empties it for the adapter that still holds it.
     */
    private void initHomeFragments() {
        if (homeFragments != null) {
            homeFragments.clear();
        }
        homeFragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(i));
            bundle.putInt("position", i);
            bundle.putBoolean("is_nearby", false);
            Fragment fragment = NearbyShopFragment.newInstance(homeViewPager);
            fragment.setArguments(bundle);
            homeFragments.add(fragment);
        }
        homeFragmentAdapter = new HomePagerAdapter(getChildFragmentManager(), homeFragments);
        homeViewPager.setAdapter(homeFragmentAdapter);
        homeViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Like initHomeFragments, but page 0 is a RecommendFragment. Pages 1 to 3 are
     * NearbyShopFragment with is_nearby true, so tab positions line up with the four tabs.
     */
    private void initNearbyFragments() {
        if (nearbyFragments != null) {
            nearbyFragments.clear();
        }
        nearbyFragments = new ArrayList<>();
        nearbyFragments.add(new RecommendFragment(true));
        for (int i = 1; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(i));
            bundle.putInt("position", i);
            bundle.putBoolean("is_nearby", true);

            Fragment fragment = NearbyShopFragment.newInstance(nearbyViewPager);
            fragment.setArguments(bundle);
            nearbyFragments.add(fragment);
        }
        nearbyFragmentAdapter = new HomePagerAdapter(getChildFragmentManager(), nearbyFragments);
        nearbyViewPager.setAdapter(nearbyFragmentAdapter);
        nearbyViewPager.setOffscreenPageLimit(4);
    }


    /**
     * Pager adapter over a fixed fragment list that it keeps by reference. getCount and getItem
     * read that list directly, so changes made to it elsewhere show up here.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public HomePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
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

    private HomeTopBean homeTopBean = new HomeTopBean();

    private int counter = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Copies incoming videos into videoList. The first call creates the adapter and its click
     * handler; later calls only notify. A click sends the whole list, the tapped position and the
     * entrance "LIST" to VideoPlayerActivity with request code 1.
     */
    @Override
    public void showVideos(List<SuiShouPaiBean> allVideos) {
        videoList.clear();
        videoList.addAll(allVideos);
        if (videoAdapter == null) {
            videoAdapter = new VideoGridAdapter(videoList);
            videoRecyclerView.setAdapter(videoAdapter);
            videoAdapter.setOnItemClickListener(new VideoGridAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int pos) {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("entrance","LIST");
                    intent.putExtra("videoList", (Serializable) videoList);
                    intent.putExtra("videoPlayerPositon", pos);
                    startActivityForResult(intent, 1);
                    LogUtils2.error("startActivityForResult - requestCode：1");
                }
            });

        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new paired-pages adapter on every call, so old pages are replaced rather than
     * merged.
     */
    @Override
    public void showPairFragments(List<AroundThingsFragment> fragments) {
        aroundPagerAdapter = new PairPagerAdapter(getChildFragmentManager(), fragments);
        aroundViewPager.setAdapter(aroundPagerAdapter);
    }

    /**
     * Appends four tabs: the given name, or a fixed default if it is empty, followed by three
     * fixed tabs. It then rebuilds both pagers so their four pages match these tabs.
     */
    @Override
    public void showTabName(String name) {
        if (!TextUtils.isEmpty(name)) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        } else tabLayout.addTab(tabLayout.newTab().setText("推荐"));

        tabLayout.addTab(tabLayout.newTab().setText("助农产品"));
        tabLayout.addTab(tabLayout.newTab().setText("身边闲置"));
        tabLayout.addTab(tabLayout.newTab().setText("招聘零活"));
        initHomeFragments();
        initNearbyFragments();

    }

    /**
     * Starts the weather timer. 1000*60*30 = 1,800,000 ms, so the first run comes 30 minutes after
     * start and then every 30 minutes. It also loads the user's round avatar and adds the four
     * default tabs with their pagers.
     */
    @Override
    public void initListener(View rootView) {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        refreshTimer = new Timer();
        // 每30分钟刷新一次天气
        refreshTimer .schedule(new TimerTask() {
            @Override
            public void run() {
                weatherTimerTask.run();
            }
        },1000*60*30, 1000*60*30);
        // Integer.parseInt throws NumberFormatException if AppConfig.userId is not a plain
        // integer.
        GlideEngine.getInstance().loadCircleImage(getActivity(), JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.userId)).getUser_img(), userIcon);

        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("助农产品"));
        tabLayout.addTab(tabLayout.newTab().setText("身边闲置"));
        tabLayout.addTab(tabLayout.newTab().setText("招聘零活"));
        initHomeFragments();
        initNearbyFragments();

    }

    /**
     * Keeps the latest list in goodsList. The first call builds the goods adapter with this
     * fragment as click listener, and later calls only notify it. Clicks resolve products through
     * homePresenter.getProduct, not through this list.
     */
    @Override
    public void showShopProducts(List<TalriRenBean.DataBean.ProListBean> list) {
        this.goodsList = list;
        LogUtils2.error("商品数量："+list.size());
        if(goodsAdapter ==null) {
            goodsAdapter = new TalriRenGoodsAdapter(goodsList);
            goodsRecyclerView.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemClickListener(this);
        }else{
            goodsAdapter.notifyDataSetChanged();
        }

    }
}
