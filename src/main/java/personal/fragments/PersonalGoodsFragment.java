/*
 * Lists a target user's type-14 goods in pages from ShopApi.getAffairs14, keeping its own goods
 * list and handing it to PersonalGoodsAdapter after every change. It extends
 * PersonalHomepageFragment but overrides layout, initView, initListener and the callbacks without
 * calling super, so the parent's list, adapter and loading are not used; only the inherited
 * position field is written. page2 and isLoading are shared between the scroll listener, the
 * refresh listener and loadGoods' observer. The observer rolls page2 back on an empty or failed
 * later page and drops a later page that a refresh has overtaken.
 */
package personal.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.PersonalGoodBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;

import app.adapter.PersonalGoodsAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的特产好物fragment
 */
public class PersonalGoodsFragment extends PersonalHomepageFragment {

    private RecyclerView recyclerView2;
    /**
     * Owned by this fragment and created in initView; the adapter is built from this list, and
     * loadGoods and showGoods rewrite it in place.
     */
    private List<PersonalGoodBean> goods;
    private PersonalGoodsAdapter adapter2;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last page requested; 0 replaces goods, higher values append to it.
     */
    private int page2 = 0;
    private boolean isScrollingDown2 = false; // 标记是否处于向下滚动状态
    /**
     * Set when a load-more request goes out and cleared by that request's callbacks, which blocks
     * a second load-more meanwhile.
     */
    private boolean isLoading = false;

    private String targetUserId;

    private void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.loadUserId(getActivity()));
        params.put("target_user_id", targetUserId);
        params.put("type", 14);
        params.put("page", page2);
        // Captured so the callbacks can tell whether a refresh reset page2 after this request was
        // sent.
        final int requestPage = page2;
        ShopApi.getAffairs14(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<List<PersonalGoodBean>>() {
                    @Override
                    public void onNext(@NonNull List<PersonalGoodBean> list) {
                        // A later page whose number no longer matches page2 was overtaken by a
                        // refresh; its items are discarded and the load-more lock is released.
                        if (requestPage > 0 && requestPage != page2) {
                            // A refresh reset page2 while this later page was pending.
                            isLoading = false;
                            return;
                        }
                        if (requestPage == 0) {
                            // Page 0 clears goods first so the response replaces the list instead
                            // of extending it.
                            goods.clear();
                        } else if (requestPage > 0) {
                            isLoading = false;
                            if (list == null || list.size() == 0) {
                                // An empty later page steps page2 back, e.g. from 4 to 3, so the
                                // list stays unchanged and the next scroll to the end asks for 4
                                // again.
                                page2--;
                                return;
                            }
                        }
                        goods.addAll(list);
                        // The adapter is handed the same goods list after each change.
                        adapter2.setData(goods);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (requestPage > 0) {
                            // Only a later page that is still current rolls back; after a refresh
                            // reset page2 to 0, decrementing would push it to -1.
                            if (requestPage == page2) {
                                page2--;
                            }
                            isLoading = false;
                        }
                        // The spinner stops on any failure, page 0 included.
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
    protected BasePresenter createPresenter() {
        // No presenter; data comes straight from ShopApi in loadGoods.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_goods;
    }

    /**
     * Refills goods in place, leaving page2 and isLoading as they are.
     */
    public void showGoods(List<PersonalGoodBean> list) {
        goods.clear();
        goods.addAll(list);
        adapter2.setData(goods);
    }

    /**
     * Left empty, so the refresh spinner is stopped only by loadGoods' observer.
     */
    @Override
    public void onComplete() {
    }


    @Override
    public void onFailure() {
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stored in the protected field inherited from PersonalHomepageFragment.
            position = bundle.getInt("position");
            targetUserId = bundle.getString("target_user_id");
        }

        recyclerView2 = view.findViewById(R.id.recyclerView);
        // 启用嵌套滚动
        recyclerView2.setNestedScrollingEnabled(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        // goods must exist before the adapter is built from it and before the first loadGoods
        // below.
        goods = new ArrayList<>();
        adapter2 = new PersonalGoodsAdapter(goods);
        recyclerView2.setAdapter(adapter2);

        recyclerView2.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动停止时检查是否滑动到底部并触发加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Load more only when scrolling has stopped on a fully visible last item after
                    // a downward scroll, with nothing pending and a non-empty list; e.g. 15 items
                    // need position 14.
                    if (lastVisibleItemPosition == itemCount - 1
                            && !isLoading
                            && isScrollingDown2
                            && itemCount > 0) {
                        page2++;
                        loadGoods();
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
                isScrollingDown2 = dy > 0;
            }
        });

        refreshLayout = view.findViewById(com.jallano.users.news.R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0; a later page still pending is then discarded
                // in onNext, which also releases the load-more lock.
                page2 = 0;
                loadGoods();
            }
        });

        // First page-0 load, issued after goods, adapter2 and refreshLayout are all set, since the
        // callbacks use each of them.
        loadGoods();
    }

    @Override
    public void initData(View view) {

    }
}
