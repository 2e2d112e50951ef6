/*
 * Shows a banner and a two-column grid of goods fetched page by page from ShopApi.getSBZNList,
 * with pull-to-refresh, load-more on scroll and a toolbar button routed through RouteNavigator.
 * initData loads the current page, rebuilds the banner and replaces the grid contents; the scroll
 * listener asks for the next page and appends to it. Pull-to-refresh and the FRESH_ZHUNONG_LIST
 * EventBus message both reset page and reachedEnd before calling initData, so the reload starts
 * from page 0. The activity registers with EventBus in initView and unregisters in onDestroy, and
 * those two calls must stay paired. Unlike the shop screens, it has no presenter: createPresenter
 * returns null.
 */
package com.example.user.shop.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.BaseItemBean;
import com.example.user.shop.adapter.bean.ItemZNGoodsBean;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.AgricultureList;
import com.example.user.shop.beans.Carousel;
import com.example.user.shop.beans.SBZNBean;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.adapter.CarouselBannerAdapter;
import app.adapter.HomeItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shop/activity/JallaNoZhuNongActivity")
public class JallaNoZhuNongActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private HomeItemAdapter adapter;
    private Banner banner;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView backButton;
    private ImageView releaseButton;
    private NestedScrollView scrollView;
    CarouselBannerAdapter bannerAdapter;

    private List<Object> itemList = new ArrayList<>();
    private int page = 0; // Track current page for pagination
    private boolean reachedEnd = false; // Set while a page is loading or after the last page
    private boolean scrolledDown = false; // Track scroll direction
    /**
     * Grid rows: replaceGoods rebuilds this list and appendGoods extends it, and both hand the
     * whole list to the adapter.
     */
    private ArrayList<BaseItemBean> items = new ArrayList<>();

    /**
     * Returns null because every load in this screen goes through ShopApi callbacks rather than a
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupScrollListeners() {
        // Sets scrolledDown only when the outer scroll view sits exactly at its bottom, that is,
        // when scrollY equals the child's measured height minus the view's own. Example: 3000px of
        // content in an 1800px view gives 1200, so scrollY 1200 sets it and 1199 clears it.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrolledDown = false; // Default to not scrolling down
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    scrolledDown = true; // Reached bottom of the NestedScrollView
                }
            }
        });

        // This listener also writes scrolledDown, so whichever of the two listeners fired last
        // decides its value.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds for the GridLayoutManager set in initView, because
                    // GridLayoutManager extends LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    // Example: with 8 goods in two columns (positions 0 to 7), load-more fires
                    // once position 7 is fully visible, scrolledDown is true and no load is
                    // pending; page then steps up by one.
                    if (lastVisibleItem == totalItemCount - 1 && !reachedEnd && scrolledDown && totalItemCount > 0) {
                        // Load more data
                        page++;
                        reachedEnd = true; // Prevent multiple consecutive calls
                        ShopApi.getSBZNList(JallaNoZhuNongActivity.this, page, new LoadingObserver2<SBZNBean>() {
                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SBZNBean sbznBean) {
                                super.onNext(sbznBean);
                                LogUtils.v("value:" + sbznBean);
                                // More goods unlock the next load. An empty or null list keeps
                                // reachedEnd true, which ends paging until a refresh or the
                                // refresh event resets it.
                                if (sbznBean.getAgricultureList() != null && sbznBean.getAgricultureList().size() > 0) {
                                    reachedEnd = false;
                                } else {
                                    reachedEnd = true;
                                }
                                // Appending leaves the existing rows in place; an empty page adds
                                // nothing and the adapter is not updated.
                                appendGoods(sbznBean.getAgricultureList());
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Overwrites scrolledDown on every scroll step, so an upward move undoes a bottom
                // reached through the scroll view.
                if (dy > 0) {
                    // Set scrolledDown to true if scrolled down
                    scrolledDown = true;
                } else {
                    // Set scrolledDown to false if scrolled up
                    scrolledDown = false;
                }
            }
        });
    }

    /**
     * Wraps each entry in an ItemZNGoodsBean and appends it. A null or empty list leaves both
     * items and the adapter untouched.
     */
    private void appendGoods(List<AgricultureList> agricultureLists) {
        if (ListUtils.isNotEmpty(agricultureLists)) {
            for (int i = 0; i < agricultureLists.size(); i++) {
                ItemZNGoodsBean itemZNGoodsBean = new ItemZNGoodsBean(agricultureLists.get(i));
                items.add(itemZNGoodsBean);
            }
            adapter.update(items);
        }

    }

    /**
     * Runs on every initData response. It sets the lifecycle observer, 5dp rounded corners and a
     * circle indicator, then installs a new CarouselBannerAdapter over the given carousel list.
     */
    private void showBanner(List<Carousel> carouselList) {
        // Setup banner
        banner.addBannerLifecycleObserver(this)
                .setBannerRound(DensityUtils.dpToPx(this, 5.0F))
                .setIndicator(new CircleIndicator(this));
        bannerAdapter = new CarouselBannerAdapter(carouselList);
        banner.setAdapter(bannerAdapter);
        // Setup banner click listener
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Expects each clicked item to be a Carousel, since the adapter is built from a
                // List<Carousel>. Its way, url, name and details are passed on to
                // BannerClickHandler.
                Carousel carousel = (Carousel) data;
                BannerClickHandler.handleCarouselClick(
                        JallaNoZhuNongActivity.this,
                        carousel.getCarousel_way(),
                        carousel.getCarousel_url(),
                        carousel.getCarousel_name(),
                        carousel.getCarousel_details()
                );
            }
        });
    }
    /**
     * items is cleared only inside the non-empty branch, so an empty or null first page keeps the
     * goods already shown instead of blanking the grid.
     */
    private void replaceGoods(List<AgricultureList> agricultureLists){
        if (ListUtils.isNotEmpty(agricultureLists)) {
            items.clear();
            for (int i = 0; i < agricultureLists.size(); i++) {
                ItemZNGoodsBean itemZNGoodsBean = new ItemZNGoodsBean(agricultureLists.get(i));
                items.add(itemZNGoodsBean);
            }
            adapter.update(items);
        }
    }

    @Override
    protected void initData() {
        Log.e("zhangsan", "initData value --> ");
        // Uses the page field, which is 0 on first open and after a refresh or the refresh event
        // resets it. The goods therefore go through replaceGoods, not appendGoods.
        ShopApi.getSBZNList(this, page, new LoadingObserver2<SBZNBean>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull SBZNBean sbznBean) {
                super.onNext(sbznBean);
                Log.e("zhangsan", "initData value 11 --> " + sbznBean);
                showBanner(sbznBean.getCarouselList());
                replaceGoods(sbznBean.getAgricultureList());
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shenbianzhunong;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        Log.e("zhangsan", "initView --> ");
        // Registered here and unregistered in onDestroy, so refresh messages reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        scrollView = findViewById(R.id.nestedScrollView);
        backButton = findViewById(R.id.iv_toolbar_left);
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("身边助农");
        recyclerView = findViewById(R.id.shenbianzhunong_recyclerView);
        banner = findViewById(R.id.banner);
        // The grid has two spans. The load-more check reads positions through LinearLayoutManager
        // methods, which this manager inherits.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new HomeItemAdapter(JallaNoZhuNongActivity.this, 2);
        recyclerView.setAdapter(adapter);
        releaseButton = findViewById(R.id.iv_toolbar_right);
        // The right toolbar icon is shown with the release image, and a tap hands off to
        // RouteNavigator.
        releaseButton.setVisibility(View.VISIBLE);
        releaseButton.setImageResource(R.mipmap.ic_release);
        releaseButton.setOnClickListener(v -> {
            RouteNavigator.openZhuNongFabu();
        });
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Resets paging so the reload fetches page 0 and replaces the grid, then hides the spinner
        // as soon as initData returns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reset
                page = 0;
                reachedEnd = false;
                // call again
                initData();
                // tell to refresh that we are done
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Setup back button
        setupBackButton();
        // Setup scroll listeners
        setupScrollListeners();
    }

    /**
     * Delivered on the main thread, so it can change page and the adapter directly. A
     * FRESH_ZHUNONG_LIST message reloads from page 0 the same way pull-to-refresh does; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage message) {
        if (message.type.equals("FRESH_ZHUNONG_LIST")) {
            page = 0;
            reachedEnd = false;
            initData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back arrow only finishes this activity; no result is returned to the caller.
     */
    private void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // This will close the current activity and go back
            }
        });
    }


    /**
     * Left empty, so these base callbacks change nothing on this screen.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }
}
