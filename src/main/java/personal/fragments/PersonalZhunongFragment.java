/*
 * Lists one user's items of type 11 from ShopApi.getAffairs11 in a vertical list, with
 * pull-to-refresh and load-more on downward scroll; tapping an item opens
 * ShouTouXianZhiDetailsActivity with the id it reports. initView reads the target id and calls
 * initRecyclerView, which creates items and the adapter, wires the listeners and fires the first
 * load, so setList needs initView to have run first. The shared page and loadingMore state lets
 * each response check that its page is still current; a later page that no longer matches is
 * ignored.
 */
package personal.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.PersonalZhunongBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.news.R;

import app.adapter.PersonalZhunongAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalZhunongFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private PersonalZhunongAdapter adapter;
    /**
     * Created in initRecyclerView; cleared for page 0 and appended to for later pages.
     */
    private List<PersonalZhunongBean> items;

    private String targetUserId;
    private int page = 0;
    /**
     * Despite its name, this holds whether the last scroll moved downward (dy > 0); it gates
     * load-more.
     */
    private boolean hasMore = false;
    /**
     * True from a load-more request until that page responds or fails; a refresh also resets it.
     */
    private boolean loadingMore = false;

    private void loadZhunongList() {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("user_id", AppConfig.loadUserId(getActivity()));
        mapParam.put("target_user_id", targetUserId);
        mapParam.put("type", 11);
        mapParam.put("page", page);
        // Captures the requested page, because a refresh or a scroll can change page before the
        // response arrives.
        final int requestPage = page;

        ShopApi.getAffairs11(mapParam)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<List<PersonalZhunongBean>>() {

                    @Override
                    public void onNext(@NonNull List<PersonalZhunongBean> actives) {
                        // Drops a later-page response whose number no longer matches page, for
                        // example after a refresh has reset page to 0.
                        if (requestPage > 0 && requestPage != page) {
                            return;
                        }
                        if (requestPage == 0) {
                            items.clear();
                        } else {
                            loadingMore = false;
                            // An empty later page steps page back, so the next bottom hit asks for
                            // the same number again.
                            if (actives == null || actives.size() == 0) {
                                page = page - 1;
                                return;
                            }
                        }

                        // A page-0 response lands in the just-cleared list; later pages are
                        // appended behind the existing rows.
                        items.addAll(actives);
                        adapter.setData(items);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Rolls back only when the failed request is still the current later page;
                        // a failed page 0 leaves page at 0.
                        if (requestPage == page && page > 0) {
                            page = page - 1;
                            loadingMore = false;
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    public void onPageLoaded(Activity activity, int page) {
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(true);
        items = new ArrayList<>();
        adapter = new PersonalZhunongAdapter(getActivity());

        recyclerView.setAdapter(adapter);

        // The listener ignores the action string and opens the details page with objectId under
        // "id".
        adapter.setActionListener(new PersonalZhunongAdapter.ZhunongActionListener() {
            @Override
            public void onAction(String action, String objectId) {
                Intent intent = new Intent(getActivity(), ShouTouXianZhiDetailsActivity.class);
                intent.putExtra("id", objectId);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hasMore = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // Loads only when the last item is fully visible, nothing is pending, the last
                    // scroll went down and the list is not empty.
                    if (lastCompletelyVisibleItemPosition == totalItemCount - 1 && !loadingMore && hasMore && (totalItemCount > 0)) {
                        // page is raised before the call, so the request carries the new number;
                        // for example, page 0 becomes 1.
                        page++;
                        loadZhunongList();
                        loadingMore = true;
                    }
                }
            }
        });

        // rootView comes from BaseFragment; the refresh layout is looked up with the news module's
        // resource id.
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // Clearing loadingMore lets scrolling trigger again at once; a pending later page
                // is then dropped as stale when it arrives.
                loadingMore = false;
                loadZhunongList();
            }
        });

        // The first load of page 0 comes after refreshLayout is assigned, because the observer
        // callbacks call setRefreshing on it.
        loadZhunongList();
    }

    @Override
    public int getLayoutId() {
        return com.example.shop.R.layout.fragment_personal_zhunong;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            targetUserId = getArguments().getString("target_user_id");//获得对方userId
        }

        recyclerView = view.findViewById(com.example.shop.R.id.zhunong_recyclerView);
        // initRecyclerView needs recyclerView assigned first, since it sets the manager and
        // adapter on it.
        this.initRecyclerView();
        onPageLoaded(getActivity(), page);
    }

    /**
     * Needs initRecyclerView to have run, because items and adapter are created there.
     */
    public void setList(List<PersonalZhunongBean> list) {
        items.clear();
        items.addAll(list);
        adapter.setData(items);
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
