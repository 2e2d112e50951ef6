/*
 * Shows a target user's type-2 affairs as a paged list fetched through ShopApi.getAffairs2 and
 * drawn by PersonalAffairsAdapter, with pull-to-refresh and load-more when scrolling reaches the
 * end. initView reads target_user_id from the arguments, wires the refresh layout, scroll listener
 * and adapter, then requests page 0. onResume also resets to page 0 and requests again. The page
 * counter and isLoading flag are shared between the scroll listener and loadAffairs' observer:
 * reaching the end raises page and sets isLoading, and the callbacks clear isLoading and step page
 * back when a later page fails or comes back empty. Tapping an entry opens
 * NewsDetailsAndPingLunActivity.
 */
package personal.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.PersonalJallaNoDeShiBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.presenter.JallaNoDeShiPresenterImpl;

import app.adapter.PersonalAffairsAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的身边的事fragment
 */
public class PersonalAroundThingFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private List<Object> items = new ArrayList<>();
    private PersonalAffairsAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Zero-based number of the last page requested; 0 makes the response replace the list,
     * anything higher appends to it.
     */
    private int page = 0;
    private boolean isScrollingDown = false; // 标记是否处于向下滚动状态
    /**
     * Raised when a load-more request goes out and lowered by the callbacks of any request for a
     * page above 0, so the scroll listener cannot stack a second load-more on a pending one.
     */
    private boolean isLoading = false;
    private String targetUserId;

    private void loadAffairs() {
        Map<String, Object> params = new HashMap<>();
        // Page number captured at send time; the callbacks compare it with the live page to spot a
        // refresh or resume that reset page to 0 in the meantime.
        final int requestPage = page;
        params.put("user_id", AppConfig.loadUserId(getActivity()));
        params.put("target_user_id", targetUserId);
        params.put("type", 2);
        params.put("page", page);
        ShopApi.getAffairs2(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<List<PersonalJallaNoDeShiBean>>() {
                    @Override
                    public void onNext(@NonNull List<PersonalJallaNoDeShiBean> list) {
                        // Page 0 (first load, pull-to-refresh or resume) replaces the adapter's
                        // data outright.
                        if (requestPage == 0) {
                            adapter.setData(list);
                        } else if (requestPage > 0) {
                            isLoading = false;
                            if (requestPage != page) {
                                // The list was reloaded from page 0 meanwhile, so this page is dropped.
                            } else if (list == null || list.size() == 0) {
                                // An empty later page means the end was passed, so page steps
                                // back; e.g. page 3 empty leaves page at 2, and the next scroll to
                                // the end asks for 3 again.
                                page--;
                            } else {
                                adapter.addData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (requestPage > 0) {
                            isLoading = false;
                            // Roll back only if no reset happened meanwhile: if a refresh set page
                            // to 0 while page 2 was pending, decrementing would leave page at -1.
                            if (requestPage == page) {
                                page--;
                            }
                        }
                        // The spinner stops on a failure of any page, the first included.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_around_thing;
    }

    /**
     * Replaces the adapter's data without touching page or isLoading.
     */
    public void showItems(List<PersonalJallaNoDeShiBean> list) {
        adapter.setData(list);
    }

    @Override
    public void onComplete() {
        // Fragment-level callback, separate from the observer's onComplete in loadAffairs; it only
        // hides the refresh spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure() {
        // Guarded so page never drops below 0 here.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 0, so the list is reloaded each time the fragment returns
        // to the foreground.
        page = 0;
        loadAffairs();
    }

    @Override
    protected JallaNoDeShiPresenterImpl createPresenter() {
        return new JallaNoDeShiPresenterImpl(getActivity());
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetUserId = bundle.getString("target_user_id");
        }
        refreshLayout = view.findViewById(com.jallano.users.news.R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 0; a later page still in flight is then dropped by its
                // requestPage check in onNext.
                page = 0;
                loadAffairs();
            }
        });

        recyclerView = view.findViewById(com.jallano.users.news.R.id.newsLiaoJieZhengCe_recyclerView);
        LinearLayoutManager toutiaoManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(toutiaoManager);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动停止时检查是否滑动到底部并触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Load more only when scrolling has stopped with the last item fully visible,
                    // the last scroll moved down, no load-more is pending and the list has items;
                    // with 20 items the last completely visible position must be 19.
                    if (lastVisibleItemPosition == itemCount - 1
                            && !isLoading
                            && isScrollingDown
                            && itemCount > 0) {
                        // page is raised before the call so loadAffairs sends and captures the new
                        // number.
                        page++;
                        loadAffairs();
                        // Results arrive through observeOn on the main thread, after this handler
                        // returns, so setting the flag after the call still happens before any
                        // callback clears it.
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

        adapter = new PersonalAffairsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonalAffairsAdapter.AffairsItemClickListener() {
            @Override
            public void onItemClick(PersonalJallaNoDeShiBean bean) {
                Intent it = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                // The detail screen receives extras as strings, so the numeric id is converted
                // first.
                it.putExtra("id", String.valueOf(bean.getId()));
                it.putExtra("type", "5");
                startActivity(it);
            }
        });

        // First page-0 load, issued only after the adapter and refreshLayout exist, since the
        // observer uses both.
        loadAffairs();
    }

    @Override
    public void initData(View view) {

    }
}
