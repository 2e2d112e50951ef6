/*
 * Shows a paged news list for one tab, fetching from one of two NewsRequests endpoints chosen by
 * the "level" argument and loading the next page when the user scrolls down to the last row. Page
 * 0 replaces the adapter's rows and later pages are appended. The scroll listener and the request
 * callbacks share page, loading and scrolledDown, which keeps one load-more request pending at a
 * time. The first request is sent from initListener, and its callbacks use the adapter created in
 * initView, so initView must have run first. Tapping a row opens NewsDetailsActivity with the
 * row's id, title and this tab's level.
 */
package com.jallano.users.news.details;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.NewsDetailsActivity;
import com.jallano.users.news.adapter.CultureHumanityAdapter;
import com.jallano.users.news.beans.NewsXianBean;
import com.jallano.users.news.beans.NewsXiangBean;
import com.jallano.users.news.api.NewsRequests;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

//时先乡
public class NewsListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private CultureHumanityAdapter adapter;
    private List<Object> items = new ArrayList<>();
    /**
     * Zero-based page index sent as a string with each request; it is raised before a load-more
     * request and lowered again on error, so the next scroll retries a failed page.
     */
    private int page = 0;
    /**
     * Set once a load-more request is sent and cleared by onNext or onError; while true, the
     * scroll listener sends no further page requests.
     */
    private boolean loading = false;
    /**
     * Direction of the latest scroll event, so a load-more only follows a downward drag onto the
     * last row.
     */
    private boolean scrolledDown = false;

    private void requestNews() {
        // Without arguments no request is sent at all, and the list stays empty.
        if (getArguments() != null) {
            String level = getArguments().getString("level");
            // Level "13" uses the culture list and its NewsXianBean rows; any other level,
            // including null, uses the hometown list.
            if ("13".equals(level)) {
                NewsRequests.getCultureList(getActivity(), AppConfig.userId, AppConfig.defaultType,
                        String.valueOf(page),  new NewsRequests.ResultCallback<List<NewsXianBean>>() {
                    @Override
                    public void onNext(List<NewsXianBean> data) {
                        loading = false;
                        // page is read when the response arrives, so page 0 (the first load)
                        // resets the list, while page 2, for example, adds its rows after those of
                        // pages 0 and 1.
                        if (page == 0) {
                            adapter.replaceXian(data);
                        } else {
                            adapter.appendXian(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading = false;
                        // Undoes the increment made by the scroll listener, e.g. a failed page 3
                        // sets page back to 2, so the next bottom scroll asks for page 3 again;
                        // page 0 is never taken below zero.
                        if (page > 0) {
                            page -= 1;
                        }
                    }

                });
            } else {
                NewsRequests.getHometownList(getActivity(), AppConfig.userId, AppConfig.defaultType,
                        String.valueOf(page), new NewsRequests.ResultCallback<List<NewsXiangBean>>() {
                    @Override
                    public void onNext(List<NewsXiangBean> data) {
                        loading = false;
                        if (page == 0) {
                            adapter.replaceXiang(data);
                        } else {
                            adapter.appendXiang(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading = false;
                        if (page > 0) {
                            page -= 1;
                        }
                    }

                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newslist;
    }

    @Override
    public void initData(View rootView) {

    }

    @Override
    public void initListener(View rootView) {
        // Initial load of page 0; further pages come only from the scroll listener.
        requestNews();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.newsList_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(ResourceUtils.getContext(), DividerItemDecoration.VERTICAL));
        // Load-more trigger; the checks run only when scrolling comes to rest.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    // 检查是否滚动到底部，并且是向下滑动
                    if (lastVisibleItemPosition == (totalItemCount - 1) && !loading && scrolledDown && totalItemCount > 0) {
                        page += 1;
                        // 加载更多数据
                        requestNews();
                        // Set after the request is issued; the callbacks clear it when the page
                        // arrives or fails.
                        loading = true;
                    }
                }
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }
        });

        adapter = new CultureHumanityAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CultureHumanityAdapter.OnCultureItemClickListener() {
            @Override
            public void onItemClick(int position, String id, String title) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                intent.putExtra("title", title);
                // Forwards this tab's level string to the details screen under the key "flag".
                intent.putExtra("flag", getArguments().getString("level"));
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
