/*
 * Lists nearby items in a two-column staggered grid and loads them page by page from HomeApi.
 * initData requests page 0, whose response replaces the adapter content and at once triggers page
 * 1. Later pages are appended when the user stops scrolling at the last item while moving
 * downward. The scroll listener and the request callbacks share pageIndex, loadingMore and
 * isScrollingDown so that no second page request starts while one is pending. Tapping an item
 * opens a detail screen chosen by the item's type string.
 */
package com.jallano.users.merchant;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps2d.model.LatLng;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.Bean.HomeBottomBean;
import com.jallano.users.HomeApi;
import com.jallano.users.R;
import com.jallano.users.adapter.NearbyAffairsAdapter;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.util.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:周边店铺
 */

public class NearbyShopFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private NearbyAffairsAdapter adapter;
    private LatLng userLocation;
    private List<Object> items = new ArrayList<>();
    /**
     * Set on each onScrolled from the sign of dy, so when scrolling stops it reflects the
     * direction of the last movement.
     */
    private boolean isScrollingDown = false;
    /**
     * True while a page request is pending; it is cleared by a response for a page above 0 or by
     * any error.
     */
    private boolean loadingMore = false;
    /**
     * Last page requested; it starts at 0 and is set to 1 after the first response.
     */
    private int pageIndex = 0;

    private String shopType = "";

    private HomeBottomBean bottomBean = new HomeBottomBean();

    private ViewPager viewPager;

    /**
     * Keeps the given ViewPager in a field; the no-argument constructor leaves it null.
     */
    @SuppressLint("ValidFragment")
    public NearbyShopFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public NearbyShopFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items on its own to close column
        // gaps, so span assignments are refreshed by the listener below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forces the layout manager to recompute which column each item belongs to
                // whenever the scroll state changes.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // setOnScrollListener installs a second listener alongside the one added above, so both
        // receive every scroll event.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止时，若最后可见项是列表最后一条且为向下滑动，则加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] lastVisitableItems = new int[layoutManager.getSpanCount()];
                    // 获取每一列最后可见子项的下标
                    layoutManager.findLastVisibleItemPositions(lastVisitableItems);
                    // Example: with last visible positions {7, 8} the maximum is 8. If the adapter
                    // holds 9 items, 8 equals 9 - 1, and the next page loads when the last
                    // movement was downward and no request is pending.
                    int lastIndex = findMaxValue(lastVisitableItems);
                    int index = layoutManager.getItemCount();
                    // The index > 0 check keeps an empty list from triggering a load.
                    if (lastIndex == (index - 1) && isScrollingDown && (index > 0) && !loadingMore) {
                        //加载下一页数据
                        pageIndex += 1;
                        loadShops(pageIndex);
                        // Blocks further triggers until the response or an error clears it.
                        loadingMore = true;
                    }

                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 上拉 dy<0 下拉
                isScrollingDown = dy > 0;
            }
        });


        adapter = new NearbyAffairsAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // 设置点击事件

        adapter.setOnAffairClickListener(new NearbyAffairsAdapter.OnAffairClickListener() {

            @Override
            public void onAffairClick(HomeBottomBean bottomBean) {
                // Types 0 and 1 both open the goods detail with the same extra arguments, 2 and 3
                // open their own detail screens, and 4 or any unknown type does nothing.
                int id = bottomBean.getId();
                if ("0".equals(bottomBean.getType())) {
                    //商品
                    RouteNavigator.openGoodsDetail(id + "", 2, 1);
                } else if ("1".equals(bottomBean.getType())) {
                    RouteNavigator.openGoodsDetail(String.valueOf(id), 2, 1);
                } else if ("2".equals(bottomBean.getType())) {
                    //生活信息
                    RouteNavigator.openShouTouXianZhiDetails(id + "");
                } else if ("3".equals(bottomBean.getType())) {
                    //闲置
                    RouteNavigator.openLingHuoZhaoPinDetails(id + "");
                } else if ("4".equals(bottomBean.getType())) {
                    // 无跳转
                }
            }
        });

        DividerItemDecoration2 divider = new DividerItemDecoration2(10, Color.parseColor("#f8f8f8"));
        recyclerView.addItemDecoration(divider);

    }

    /**
     * Returns the largest entry; an empty array yields Integer.MIN_VALUE, which never equals a
     * valid last index.
     */
    private int findMaxValue(int[] one) {
        int a = Integer.MIN_VALUE;
        for (int next : one) {
            if (next > a) {
                a = next;
            }
        }
        return a;
    }

    /**
     * Creates the fragment with an empty argument Bundle, so is_nearby reads as false and type as
     * null unless the caller adds them.
     */
    public static NearbyShopFragment newInstance(ViewPager viewPager) {
        Bundle bundle = new Bundle();
        NearbyShopFragment nearbyShopFragment = new NearbyShopFragment(viewPager);
        nearbyShopFragment.setArguments(bundle);
        return nearbyShopFragment;
    }

    @Override
    public void initListener(View rootView) {
    }

    private void loadShops(final int page) {
        // Arguments are read on every call, so they must be set before initData runs.
        boolean isNearby = getArguments().getBoolean("is_nearby");

        shopType = getArguments().getString("type");
        Map<String, Object> params = new HashMap<>();
        params.put("user_lon", AppConfig.cityCode);
        params.put("user_lat", AppConfig.districtCode);
        // A type of 0 sends no type filter; any other value is sent as the type parameter.
        if (!"0".equals(shopType)) {
            params.put("type", shopType);
        }

        if (isNearby) {
            params.put("is_nearby", "1");
        }
        // Pages are numbered from 0 and sent as strings.
        params.put("page", String.valueOf(page));

        HomeApi.fetchHomeBottomList(params).to(RxLife.asOnMain(this)).subscribe(new LoadingObserver<List<HomeBottomBean>>(getActivity()) {
            @Override
            public void onNext(@NonNull List<HomeBottomBean> HomeAffairs) {
                // Page 0 replaces the adapter content and immediately requests page 1, holding
                // loadingMore true so scrolling cannot start another request meanwhile. Pages
                // above 0 are appended and release the flag.
                if (page == 0) {
                    adapter.updateAffairs(userLocation, HomeAffairs, shopType);
                    //加载第一页服务列表
                    pageIndex = 1;
                    loadingMore = true;
                    loadShops(1);
                } else {
                    adapter.appendAffairs(page, HomeAffairs.size(), userLocation, HomeAffairs, shopType);
                    loadingMore = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error releases the flag so that the next scroll to the end can request again.
                super.onError(e);
                loadingMore = false;
            }
        });
    }

    @Override
    public void initData(View rootView) {
        // Starts the chain at page 0.
        loadShops(0);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shenbianfragment;
    }
}
