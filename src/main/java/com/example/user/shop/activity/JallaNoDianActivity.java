/*
 * Lists shops from ShopApi.getJallaNoDian called with an empty category id, placing a carousel
 * banner row and a category row above the shop rows. Loading works in pages. initData fetches page
 * 0; the scroll listener fetches page + 1 when the list comes to rest on its last row;
 * showShopList then either rebuilds items or extends it, depending on page. The refresh listener,
 * the scroll listener and showShopList all read and write page, reachedEnd and scrolledDown, so a
 * change to one must keep the others consistent. initData's response fills the adapter created in
 * initView, so that adapter must exist first.
 */
package com.example.user.shop.activity;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.BaseItemBean;
import com.example.user.shop.adapter.bean.ItemBannerBean;
import com.example.user.shop.adapter.bean.ItemDianBean;
import com.example.user.shop.adapter.bean.ItemDianClassifyListBean;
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

@Route(path = "/shop/activity/JallaNoDianActivity")
public class JallaNoDianActivity extends BaseActivity<ShopListContract.ShopListView, ShopListPresenterImpl> implements ShopListContract.ShopListView {


    private RecyclerView recyclerView;
    private HomeItemAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int page = 0; // Track current page for pagination
    private boolean reachedEnd = false; // Set while a page is loading or after the last page
    private boolean scrolledDown = false; // Track scroll direction
    /**
     * Rows kept across pages; the adapter receives this whole list on every update.
     */
    private List<BaseItemBean> items = new ArrayList<>();

    /**
     * On API 21 and later the window must draw system bar backgrounds and must not be translucent,
     * or setStatusBarColor has no visible effect. Older versions keep their default status bar.
     */
    private void setupStatusBar() {
        // Let the window draw a white status bar background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    protected void initData() {
        // Passes an empty category id, where the category screen passes the intent's id. Page is
        // the literal 0, so after a refresh resets page the response rebuilds the list.
        ShopApi.getJallaNoDian(this, "", 0, AppConfig.cityCode, AppConfig.districtCode, new LoadingObserver2<GoodshopListBean>() {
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
        return R.layout.activity_shenbiandian;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        setupStatusBar();
        // The title is a fixed string here rather than read from the intent.
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("身边的店");
        // Setup back button
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.rv);
        // Uses the same spacing as the category screen: 0dp above position 0 (the banner when the
        // response has one), 6dp above every other row and 6dp below all rows, so neighbours are
        // 12dp apart.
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
        adapter = new HomeItemAdapter(JallaNoDianActivity.this, 1);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Resets paging so the reload fetches page 0 and load-more is unlocked, then hides the
        // spinner as soon as initData returns.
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // Example: a first load with a banner, a category row and 20 shops gives 22
                    // rows. Load-more fires when position 21 is fully visible, the last scroll was
                    // downward and no load is pending; page becomes 1.
                    if (lastVisibleItem == totalItemCount - 1 && !reachedEnd && scrolledDown && totalItemCount > 0) {
                        // Load more data
                        page++;
                        reachedEnd = true; // Prevent multiple consecutive calls
                        // Uses the same empty category id as initData, so later pages continue the
                        // same query.
                        ShopApi.getJallaNoDian(JallaNoDianActivity.this, "", page, AppConfig.cityCode, AppConfig.districtCode, new LoadingObserver2<GoodshopListBean>() {
                            @Override
                            public void onNext(@NonNull GoodshopListBean goodshopListBean) {
                                super.onNext(goodshopListBean);
                                // More shops unlock the next load. An empty or null page keeps the
                                // lock, which stops paging until a refresh.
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
                // Only the most recent delta counts, so the load-more check sees whether the final
                // move before stopping was downward.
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
        // Page 0 means a fresh load, so old rows are dropped. The banner and category rows are
        // added only in that case, which keeps them from repeating on later pages.
        if (page == 0) {
            items.clear();
        }

        if (ListUtils.isNotEmpty(goodshopListBean.getCarouselList()) && page == 0) {
            items.add(new ItemBannerBean(goodshopListBean.getCarouselList()));
        }

        // Goes right after the banner. When both lists are present, positions 0 and 1 are the
        // banner and the category row, and shops start at 2.
        if (ListUtils.isNotEmpty(goodshopListBean.getIndustrylList()) && page == 0) {
            items.add(new ItemDianClassifyListBean(goodshopListBean.getIndustrylList()));
        }

        // Shops are appended after any header rows; on later pages they follow the rows already
        // shown.
        if (ListUtils.isNotEmpty(goodshopListBean.getShopList())) {
            for (Shop shop : goodshopListBean.getShopList()) {
                ItemDianBean itemDianBean = new ItemDianBean(shop);
                items.add(itemDianBean);
            }
        }
        // The full accumulated list is handed over, not only this page's rows.
        adapter.update(items);
    }

    /**
     * Left empty, so presenter failure and completion have no effect here.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Exposes the base class's mRxManager as the SubscriptionManager for this view.
     */
    @Override
    public SubscriptionManager getPresenter2() {
        return mRxManager;
    }
}
