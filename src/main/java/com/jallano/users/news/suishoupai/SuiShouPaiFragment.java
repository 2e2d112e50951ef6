/*
 * Shows the feed in a two-column grid with pull-to-refresh and load-more when the user scrolls to
 * the bottom. The fragment keeps its own page counter. It raises the counter before asking for the
 * next page and lowers it again on failure or on an empty page, so the same page is requested on
 * the next try. loadingMore blocks a second load-more request while one is pending. Tapping a post
 * opens its details screen, and tapping a position opens the video player with the presenter's
 * cached list. When the player returns, the fragment takes back that list, the scroll position and
 * the page from the result.
 */
package com.jallano.users.news.suishoupai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.SuiShouPaiDetailsPlayerActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.adapter.SuiShouPaiAdapter;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.presenter.SuiShouPaiPresenterImpl;
import com.example.user.shop.view.GridSpacingItemDecoration2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuiShouPaiFragment extends BaseFragment<NewsContract.SuiShouPaiView, SuiShouPaiPresenterImpl> implements NewsContract.SuiShouPaiView {
    /**
     * Page 0 replaces the adapter's data, and every higher page is appended to it.
     */
    private static final int FIRST_PAGE = 0;
    /**
     * Stays empty here, and initListener hands it to the adapter before the first response
     * arrives.
     */
    private List<SuiShouPaiBean> suiShouPaiList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SuiShouPaiAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set after a load-more request and cleared when that page arrives or fails, so idle scroll
     * events at the bottom don't start a second request.
     */
    private boolean loadingMore = false;
    /**
     * Holds the direction of the last onScrolled call, so stopping at the bottom after an upward
     * scroll does not load more.
     */
    private boolean scrollingDown = false;
    private List<SuiShouPaiBean> latestList;

    /**
     * Read and changed by the scroll listener, the refresh listener, onFailure, showSuiShouPaiList
     * and onActivityResult. It is lowered to undo an increment that produced no data.
     */
    private int page = FIRST_PAGE;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_suishoupai;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches startActivityForResult in onPositionClick. data must be non-null
        // when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            LogUtils.e("获取返回数据");
            List<SuiShouPaiBean> videoList = (List<SuiShouPaiBean>) data.getSerializableExtra("videoList");
            // The extra keys, including the spelling "videoPlayerPositon", must match the ones
            // used when starting the player.
            int pos = data.getIntExtra("videoPlayerPositon", 0);
            page = data.getIntExtra("videoContainPage", 0);
            adapter.setData(videoList);
            recyclerView.scrollToPosition(pos);
            // Giving the returned list to the presenter means later load-more pages are appended
            // to it rather than to the old cache.
            getPresenter().setSuiShouPaiList(videoList);
        }
    }

    /**
     * The presenter calls this after every feed response and error, which ends a pull-to-refresh
     * started by the user.
     */
    @Override
    public void onComplete() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Undoes the increment made before a load-more, so a failed page 3 sets page back to 2 and the
     * next bottom scroll asks for 3 again. The page never goes below 0.
     */
    @Override
    public void onFailure() {
        loadingMore = false;
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        // Starts the first load with the current page, which is 0 unless a player result has
        // already set it.
        getPresenter().loadSuiShouPai(String.valueOf(page), AppConfig.cityCode,AppConfig.districtCode);
        adapter.setData(suiShouPaiList);
    }

    @Override
    protected SuiShouPaiPresenterImpl createPresenter() {
        // The host activity serves as the presenter's context.
        return new SuiShouPaiPresenterImpl(getActivity());
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the presenter clear its cache and makes showSuiShouPaiList
                // replace the adapter data instead of appending to it.
                page = 0;
                getPresenter().loadSuiShouPai(String.valueOf(page), AppConfig.cityCode,AppConfig.districtCode);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.suishoupai_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new SuiShouPaiAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check runs only once scrolling stops, not on every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds because the grid's GridLayoutManager is a subclass of
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalCount = layoutManager.getItemCount();
                    LogUtils.i("lastVisibleItemPosition:" + lastVisibleItemPosition +"----totalCount:"+totalCount+ "page：" + page);
                    // With 12 items, a last fully visible index of 11, no load pending and a
                    // downward last scroll, page goes up by one. totalCount > 0 matters because an
                    // empty list reports -1 as the last visible index, which would otherwise equal
                    // 0 - 1.
                    if (lastVisibleItemPosition == (totalCount - 1) && !loadingMore && scrollingDown && totalCount > 0) {
                        page++;
                        getPresenter().loadSuiShouPai(String.valueOf(page),AppConfig.cityCode,AppConfig.districtCode);
                        loadingMore = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
            }
        });
        adapter.setOnItemClickListener(new SuiShouPaiAdapter.SuiShouPaiClickListener() {
            @Override
            public void onBeanClick(SuiShouPaiBean mBean) {

                Intent intent = new Intent(getActivity(), SuiShouPaiDetailsPlayerActivity.class);
                // The details screen gets only the post id under "takes_id" and loads the rest
                // itself.
                intent.putExtra("takes_id",mBean.getId());
                startActivity(intent);
            }

            @Override
            public void onPositionClick(int position) {
                // The presenter's cumulative list is sent, not the adapter's. Casting it to
                // Serializable requires the list object to be serializable, as ArrayList is.
                List<SuiShouPaiBean> videoList = getPresenter().getSuiShouPaiList();
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("entrance", "LIST");
                intent.putExtra("videoList", (Serializable) videoList);
                intent.putExtra("videoPlayerPositon", position);
                // Request code 0 routes the player's result to onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        GridSpacingItemDecoration2 decoration = new GridSpacingItemDecoration2(10, Color.parseColor("#f8f8f8"));
        recyclerView.addItemDecoration(decoration);
    }


    @Override
    public void showSuiShouPaiList(List<SuiShouPaiBean> suiShouPaiList) {
        this.latestList = suiShouPaiList;
        // Branches on the fragment's page at arrival time: page 0 replaces the adapter data, and a
        // higher page with items is appended. A higher page that comes back empty or null is
        // lowered, so if page 4 is empty it becomes 3 and the next bottom scroll asks for 4 again.
        if (page == FIRST_PAGE) {
            loadingMore = false;
            adapter.setData(suiShouPaiList);
        } else if (page > FIRST_PAGE) {
            loadingMore = false;
            if (suiShouPaiList == null || suiShouPaiList.size() == 0) {
                page--;
            } else {
                adapter.appendData(suiShouPaiList);
            }
        }
    }

    @Override
    public SubscriptionManager getLoader() {
        // rxManager comes from BaseFragment, and presenters add their feed subscriptions to it.
        return rxManager;
    }
}
