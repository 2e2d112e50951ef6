/*
 * Shows the recommended list with pull-to-refresh and load-more, and opens a video player or a
 * details screen when a row is tapped. The presenter owns the data and the adapter: it hands the
 * adapter over through showRecommendList and calls stopRefreshing when a page arrives, which also
 * clears isLoading. Scroll events feed canLoadMore and the bottom check that requests the next
 * page, and onResume after any row tap asks the presenter to refetch every page loaded so far.
 */
package com.jallano.users.news.recommend;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.beans.RecommendDataBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.contract.NewsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */
public class RecommendFragment extends BaseFragment<NewsContract.SuiShouPaiView, RecommendPresenter> implements NewsContract.SuiShouPaiView, RecommendView, RecommendAdapter.OnItemClickListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Kept from createPresenter so the listeners and callbacks below can call it directly.
     */
    private RecommendPresenter presenter;
    private boolean isLoading = false;
    /**
     * True only when the latest scroll step moved the list down (dy > 0); an upward or zero step
     * blocks the next load-more.
     */
    private boolean canLoadMore = false;
    /**
     * Set on the first row tap and not cleared in this class, so every later resume reloads the
     * loaded pages.
     */
    private boolean clickedItem = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommed_news;
    }

    @Override
    protected void initData(View currentRootView) {
    }

    @Override
    protected void initListener(View currentRootView) {
        // First load: refresh semantics, so page 0 is requested and the list is cleared on
        // success.
        presenter.loadData(true);
    }

    @Override
    protected RecommendPresenter createPresenter() {
        presenter = new RecommendPresenter(getActivity(), this);
        return presenter;
    }

    @Override
    protected void initView(View currentRootView) {
        refreshLayout = currentRootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = currentRootView.findViewById(R.id.recyclerView);
        // The scroll listener casts the layout manager to LinearLayoutManager, so this manager
        // type must stay.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        recyclerView.addItemDecoration(divider);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData(true);
            }
        });

        // setOnScrollListener replaces any earlier scroll listener rather than adding one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的位置
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The last row must be fully on screen. Example: with 20 items, a last
                    // completely visible index of 19 equals 20 - 1 and allows a load.
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    // 如果是列表的最后一个 item 并且未加载
                    if (lastVisibleItemPosition == totalItemCount - 1 && !isLoading && canLoadMore && totalItemCount > 0) {
                        // 加载下一页数据
                        presenter.loadData(false);
                        // This is cleared only by stopRefreshing, which the presenter calls on a
                        // "200" response with data and which onFailure calls. Until then, no further
                        // page is requested from scrolling.
                        isLoading = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                canLoadMore = dy > 0;
            }
        });
    }

    @Override
    public void stopRefreshing() {
        // Clearing isLoading here is what re-enables load-more after a page arrives or a request
        // fails.
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showRecommendList(RecommendAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // The presenter creates its adapter only once and calls this only then, so the listener is
        // registered once.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        clickedItem = true;
        RecommendDataBean.DataBean bean = presenter.getItem(position);
        // Type "6" opens the player with the PUBLISH entrance, only the item id as takes_id, an
        // empty list and zero positions; other types open the details screen with id and type as
        // strings.
        if (bean.getType().equals("6")) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("entrance", "PUBLISH");
            intent.putExtra("videoList", "");
            intent.putExtra("videoPlayerPositon", 0);
            intent.putExtra("videoContainPage", 0);
            intent.putExtra("takes_id", String.valueOf(bean.getId()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("type", bean.getType());
            startActivity(intent);
        }
    }

    @Override
    public void openVideoList(ArrayList<SuiShouPaiBean> videoList, int page, int currentPosition) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("entrance", "LIST");
        // ArrayList is Serializable, so this uses the Serializable overload of putExtra; page and
        // position are the ones the presenter's search found.
        intent.putExtra("videoList", videoList);
        intent.putExtra("videoPlayerPositon", currentPosition);
        intent.putExtra("videoContainPage", page);
        startActivity(intent);
    }

    /**
     * Required by NewsContract.SuiShouPaiView; this screen does nothing with such a list.
     */
    @Override
    public void showSuiShouPaiList(List<SuiShouPaiBean> suiShouPaiBeanList) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (clickedItem) {
            presenter.reloadLoadedPages();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {
        // A failed load must clear isLoading, or reaching the bottom would never request a page
        // again.
        stopRefreshing();
    }

    @Override
    public SubscriptionManager getLoader() {
        // The presenter adds its Rx subscriptions to this manager from the base fragment.
        return rxManager;
    }
}
