/*
 * Shows one category's shops in a pull-to-refresh list, loading pages from ShopApi.getJallaNoDian
 * and turning each response into rows for a HomeItemAdapter. The category id and title come from
 * the launching intent's "data" and "data1" extras. initData writes to titleView, and its callback
 * feeds the adapter, so both must already exist from initView when it runs. The refresh listener,
 * the scroll listener and showShopList share page, reachedEnd and scrolledDown. When page is 0 the
 * list is rebuilt; at any higher page the new rows are appended to items.
 */
package com.example.user.shop.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.BaseItemBean;
import com.example.user.shop.adapter.bean.ItemBannerBean;
import com.example.user.shop.adapter.bean.ItemDianBean;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.GoodshopListBean;
import com.example.user.shop.beans.Shop;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;

import app.adapter.HomeItemAdapter;
import app.shop.list.contract.ShopListContract;
import app.shop.list.presenter.ShopListPresenterImpl;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path, which is not the class name spelled the same way, so callers
 * must use this exact string.
 */
@Route(path = "/shop/activity/JallaNoDianClassifyActivity")
public class JallaNoClassifyDianActivity extends BaseActivity<ShopListContract.ShopListView, ShopListPresenterImpl> implements ShopListContract.ShopListView {


    TextView titleView;
    private RecyclerView recyclerView;
    private HomeItemAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read once in initData and reused by every later page request, so later pages stay in the
     * same category.
     */
    private String classifyId;
    private int page = 0; // Track current page for pagination
    private boolean reachedEnd = false; // Set while a page is loading or after the last page
    private boolean scrolledDown = false; // Track scroll direction
    /**
     * Accumulated rows for the adapter; cleared only when a response arrives while page is 0.
     */
    private List<BaseItemBean> items = new ArrayList<>();

    @Override
    protected void initData() {
        // Without an intent there is no category to show, so the screen closes with a toast before
        // any request is made.
        if (getIntent() == null) {
            showToast("没有此分类");
            finish();
            return;
        }
        titleView.setText(getIntent().getStringExtra("data1"));

        classifyId = getIntent().getStringExtra("data");
        // Requests the literal page 0. The refresh listener resets page to 0 before calling this,
        // so the response takes showShopList's rebuild branch rather than appending.
        ShopApi.getJallaNoDian(this, classifyId, 0, AppConfig.cityCode, AppConfig.districtCode, new LoadingObserver2<GoodshopListBean>() {
            @Override
            public void onNext(@NonNull GoodshopListBean goodshopListBean) {
                super.onNext(goodshopListBean);
                if (goodshopListBean != null) {
                    showShopList(goodshopListBean);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shenbianclassifydian;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        titleView = findViewById(R.id.tv_toolbar_title);
        // Setup back button
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.rv);
        // The first row gets 0dp above it and every other row 6dp; all rows get 6dp below. Two
        // neighbouring rows therefore sit 12dp apart (6 + 6), and the top row touches the list
        // edge.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DensityUtils.dpToPx(getApplicationContext(), 0);
                } else {
                    outRect.top = DensityUtils.dpToPx(getApplicationContext(), 6);
                }
                outRect.bottom = DensityUtils.dpToPx(getApplicationContext(), 6);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeItemAdapter(JallaNoClassifyDianActivity.this, 1);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Paging is reset before reloading so that page 0 is fetched and the end-of-list lock is
        // lifted. The spinner is hidden as soon as initData returns.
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
        initScrollListener();
    }

    private void initScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is checked only when scrolling stops. Example: with 10 rows, it fires
                // when position 9 is fully visible, the last move was downward and no load is
                // pending; page goes from 0 to 1 and page 1 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    if (lastVisibleItem == totalItemCount - 1 && !reachedEnd && scrolledDown && totalItemCount > 0) {
                        // Load more data
                        page++;
                        reachedEnd = true; // Prevent multiple consecutive calls
                        ShopApi.getJallaNoDian(JallaNoClassifyDianActivity.this, classifyId, page, AppConfig.cityCode, AppConfig.districtCode, new LoadingObserver2<GoodshopListBean>() {
                            @Override
                            public void onNext(@NonNull GoodshopListBean goodshopListBean) {
                                super.onNext(goodshopListBean);
                                // A non-empty page unlocks further loads. An empty or null result
                                // leaves reachedEnd true, so no more pages are requested until a
                                // refresh resets it.
                                if (goodshopListBean != null && ListUtils.isNotEmpty(goodshopListBean.getShopList())) {
                                    reachedEnd = false;
                                } else {
                                    reachedEnd = true;
                                }
                                if (goodshopListBean != null) {
                                    showShopList(goodshopListBean);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // Ask for the same page again on the next scroll to the end.
                                page--;
                                reachedEnd = false;
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps only the latest delta, so the idle check sees whether the final movement
                // before stopping was downward.
                scrolledDown = dy > 0;
            }
        });
    }

    @Override
    protected ShopListPresenterImpl createPresenter() {
        return new ShopListPresenterImpl(this);
    }

    @Override
    public void showShopList(GoodshopListBean goodshopListBean) {
        // page tells a fresh load from an appended one. At page 0, items is rebuilt with the
        // banner first when the response has carousels; later pages only add shop rows to the end.
        if (page == 0) {
            items.clear();
        }
        if (ListUtils.isNotEmpty(goodshopListBean.getCarouselList()) && page == 0) {
            items.add(new ItemBannerBean(goodshopListBean.getCarouselList()));
        }
        if (ListUtils.isNotEmpty(goodshopListBean.getShopList())) {
            for (Shop shop : goodshopListBean.getShopList()) {
                ItemDianBean itemDianBean = new ItemDianBean(shop);
                items.add(itemDianBean);
            }
        }
        // The whole accumulated list is passed each time, not just the new rows.
        adapter.update(items);
    }

    /**
     * Left empty, so these presenter callbacks change nothing on screen; loading state is handled
     * in the ShopApi observers.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Exposes the base class's mRxManager as this view's SubscriptionManager.
     */
    @Override
    public SubscriptionManager getPresenter2() {
        return mRxManager;
    }
}
