/*
 * Shows a paged, pull-to-refresh list of JallaNoDeShiBean news items of one type, loading pages
 * through JallaNoDeShiPresenterImpl with the app's city and district codes. The presenter reports
 * back through three callbacks: showJallaNoDeShiList with the data, onComplete to stop the refresh
 * spinner, and onFailure to roll back the page. Page 0 comes from the first load in initListener
 * or from a pull-to-refresh, and it replaces the list. The scroll listener raises the page when
 * the last row is reached, and those later pages are appended. Tapping an item opens
 * NewsDetailsAndPingLunActivity with its id and the current type.
 */
package com.jallano.users.news.details;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.adapter.NewsMultiPicAdapter;
import com.jallano.users.news.beans.JallaNoDeShiBean;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.presenter.JallaNoDeShiPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class PolicyNewsFragment extends BaseFragment<NewsContract.JallaNoDeShiView, JallaNoDeShiPresenterImpl>
        implements NewsContract.JallaNoDeShiView {

    private RecyclerView recyclerView;
    private NewsMultiPicAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    private List<Object> items = new ArrayList<>();
    /**
     * Zero-based page index of the most recent request; showJallaNoDeShiList and onFailure lower
     * it when a later page brings nothing or fails.
     */
    private int page = 0;
    private boolean scrolledDown = false;
    private boolean loading = false;

    /**
     * News type sent with every request and forwarded to the details screen; it stays "5" unless
     * arguments supply one.
     */
    private String type = "5";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newsliaojiezhengce;
    }

    @Override
    public void onComplete() {
        // Stops the pull-to-refresh indicator once the presenter finishes a request.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure() {
        // Rolls back a load-more page so the next bottom scroll requests it again, e.g. a failed
        // page 2 sets page back to 1; page 0 stays at 0.
        if (page > 0) {
            page--;
        }
        loading = false;
    }

    @Override
    public void initData(View rootView) {

    }

    @Override
    public void initListener(View rootView) {
        if (getArguments() != null) {
            // If arguments exist but have no "type" key, Bundle.getString returns null, and the
            // default "5" is replaced by null.
            type = getArguments().getString("type");
        }
        LogUtils2.error("消息类型：" + type);

        // The first load always asks for page 0, so its result replaces the adapter contents.
        getPresenter().loadJallaNoDeShi(type, String.valueOf(page), AppConfig.cityCode, AppConfig.districtCode);
    }

    @Override
    protected JallaNoDeShiPresenterImpl createPresenter() {
        // Built with the hosting activity; getPresenter returns it for every load call below.
        return new JallaNoDeShiPresenterImpl(getActivity());
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so showJallaNoDeShiList replaces the list instead of
                // appending to it.
                page = 0;
                getPresenter().loadJallaNoDeShi(type, String.valueOf(page), AppConfig.cityCode, AppConfig.districtCode);
            }
        });

        recyclerView = rootView.findViewById(R.id.newsLiaoJieZhengCe_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    // 检查是否滚动到底部，并且是向下滑动
                    if (lastVisibleItemPosition == (totalItemCount - 1) && !loading && scrolledDown && totalItemCount > 0) {
                        page += 1;
                        // 加载更多数据
                        getPresenter().loadJallaNoDeShi(type, String.valueOf(page), AppConfig.cityCode, AppConfig.districtCode);
                        // Blocks further page requests until showJallaNoDeShiList clears it.
                        loading = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records only the latest scroll direction; an upward or zero move clears it and
                // blocks load-more.
                scrolledDown = dy > 0;
            }
        });
        adapter = new NewsMultiPicAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewsMultiPicAdapter.OnNewsItemClickListener() {
            @Override
            public void onItemClick(JallaNoDeShiBean item) {
                Intent intent = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                intent.putExtra("id", String.valueOf(item.getId()));
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    @Override
    public SubscriptionManager getLoader() {
        // Returns the rxManager inherited from BaseFragment as this view's SubscriptionManager.
        return rxManager;
    }

    @Override
    public void showJallaNoDeShiList(List<JallaNoDeShiBean> dataa) {
        // Page 0 replaces the list and passes type to the adapter; later pages only append.
        if (page == 0) {
            loading = false;
            adapter.replaceNews(dataa, type);
        } else if (page > 0) {
            loading = false;
            // A null or empty later page means there are no more items, so page is lowered again:
            // page 3 returning nothing leaves page at 2, and the next bottom scroll asks for page
            // 3 again.
            if (null == dataa || dataa.size() == 0) {
                page--;
            } else {
                adapter.appendNews(dataa);
            }
        }
    }

}
