/*
 * Lists a target user's type-13 job records page by page from ShopApi.getAffairs13, with
 * pull-to-refresh and load-more when the list reaches its end. initView reads target_user_id,
 * finds the list and calls setupList, which builds the items list, adapter and listeners and then
 * requests page 0; onPageReady follows and has no effect. page and isLoading tie the scroll and
 * refresh listeners to loadJobs' observer, which rolls page back on empty or failed later pages
 * and ignores later pages overtaken by a refresh. Tapping an entry opens
 * LingHuoZhaoPinDetailsActivity with the entry's id.
 */
package personal.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.PersonalJobBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;

import app.adapter.PersonalJobAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的灵活招聘fragment
 */
public class PersonalJobFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Created in setupList; showItems and loadJobs' observer both require that to have happened.
     */
    private List<PersonalJobBean> items;
    private PersonalJobAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last page requested; 0 replaces items, higher values append.
     */
    private int page = 0;

    private boolean isScrollingDown = false; // 标记是否处于向下滚动状态
    /**
     * Set when a load-more request goes out; cleared by a later page's response or current-page
     * error, and by pull-to-refresh.
     */
    private boolean isLoading = false;
    private String targetUserId;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.example.shop.R.layout.fragment_personal_job;
    }

    /**
     * Refills items in place and hands them to the adapter without touching page or isLoading.
     */
    public void showItems(List<PersonalJobBean> list) {
        items.clear();
        items.addAll(list);
        adapter.setData(items);
    }

    @Override
    public void initListener(View view) {

    }


    private void loadJobs() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.loadUserId(getActivity()));
        params.put("target_user_id", targetUserId);
        params.put("type", 13);
        params.put("page", page);
        // Captured so the callbacks can tell whether a refresh reset page after this request was
        // sent.
        final int requestPage = page;
        ShopApi.getAffairs13(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<List<PersonalJobBean>>() {
                    @Override
                    public void onNext(@NonNull List<PersonalJobBean> list) {
                        // A later page whose number no longer matches page was overtaken by a
                        // refresh and is dropped; the refresh already cleared isLoading.
                        if (requestPage > 0 && requestPage != page) {
                            return;
                        }
                        if (requestPage == 0) {
                            items.clear();
                        } else {
                            // Any response to a later page releases the load-more lock, an empty
                            // one included.
                            isLoading = false;
                            if (list == null || list.size() == 0) {
                                // An empty later page steps page back, e.g. from 5 to 4, so the
                                // list stays unchanged and the next scroll to the end asks for 5
                                // again.
                                page--;
                                return;
                            }
                        }
                        items.addAll(list);
                        adapter.setData(items);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Only a failed later page that is still current rolls back and unlocks; a
                        // failed page 0 leaves page at 0.
                        if (requestPage == page && page > 0) {
                            isLoading = false;
                            page--;
                        }
                        // Unlike the rollback, stopping the spinner does not depend on which page
                        // failed.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Any finished request stops the spinner, a stale later page included.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Empty hook, called once from initView after the first load has been started.
     */
    public void onPageReady(Activity mActivity, int page) {

    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(true);
        items = new ArrayList<>();
        adapter = new PersonalJobAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new PersonalJobAdapter.JobClickListener() {
            @Override
            public void onClick(int id) {
                Intent it = new Intent(getActivity(), LingHuoZhaoPinDetailsActivity.class);
                // The detail screen receives the int id as a string extra.
                it.putExtra("id", String.valueOf(id));
                startActivity(it);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动停止时检查是否滑动到底部并触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Load more only when scrolling has stopped on a fully visible last item after
                    // a downward scroll, with nothing pending and a non-empty list; e.g. 12 items
                    // need position 11.
                    if (lastVisibleItemPosition == itemCount - 1
                            && !isLoading
                            && isScrollingDown
                            && itemCount > 0) {
                        page++;
                        loadJobs();
                        // Callbacks are delivered on the main thread after this handler returns,
                        // so the flag is set before any of them can clear it.
                        isLoading = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 通过dy判断滚动方向
                isScrollingDown = dy > 0;
            }
        });

        // Looked up from the inherited rootView, not from the view passed to initView.
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // Clearing the lock lets load-more work again at once; a later page still pending
                // is dropped in onNext by its page check.
                isLoading = false;
                loadJobs();
            }
        });

        // First page-0 load, issued after items, adapter and refreshLayout exist, since the
        // observer uses all three.
        loadJobs();
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetUserId = bundle.getString("target_user_id");
        }
        recyclerView = view.findViewById(com.example.shop.R.id.job_recyclerView);
        setupList();
        // Runs after setupList, so page is still 0 here.
        onPageReady(getActivity(), page);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void initData(View view) {

    }
}
