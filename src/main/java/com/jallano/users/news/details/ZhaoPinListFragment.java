/*
 * Shows a paged list of recruitment entries for one recruit type and urgency flag, loaded through
 * NewsRequests.getRecruitList with the configured city and district codes. initView builds the
 * list, the adapter, item clicks that open the details screen, pull-to-refresh and scroll paging.
 * initListener loads page 0 and replaces the adapter contents; its callback uses adapter, so
 * initView must have run before a response arrives. Reaching the last item while scrolling down
 * appends the next page, guarded by isLoadingMore. setUrgent reloads from page 0 once a first load
 * has been made.
 */
package com.jallano.users.news.details;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.LingHuoZhaoPinActivity;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.adapter.RecruitAdapter;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.beans.ZhaoPinItemBean;

import io.reactivex.rxjava3.annotations.NonNull;

public class ZhaoPinListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecruitAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set by the first initListener call; setUrgent checks it so a flag change before any load
     * does not start a request.
     */
    boolean isDataLoaded = false;
    private int currentPage = 0; // Current page index, default is 0
    private boolean isLoadingMore = false; // Flag indicating whether data is being loaded
    /**
     * Direction of the most recent scroll, so an idle list that merely rests at its end does not
     * request another page.
     */
    private boolean isScrollingDown = false;


    private LingHuoZhaoPinActivity activity;

    String recruitType;
    boolean isUrgent;

    /**
     * The host activity is kept so the fragment can hand it the carousel items from the first
     * page.
     */
    public ZhaoPinListFragment(LingHuoZhaoPinActivity activity, String recruitType, boolean isUrgent) {
        this.activity = activity;
        this.recruitType = recruitType;
        this.isUrgent = isUrgent;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linghuozhaopin;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

        isDataLoaded = true;

        // Reset page index to 0
        currentPage = 0;

        // The urgency flag goes out as "1" or as an empty string. The result goes to setData, not
        // appendData, so a reload drops any pages appended earlier.
        NewsRequests.getRecruitList(getActivity(), recruitType, isUrgent ? "1" : "", AppConfig.cityCode, AppConfig.districtCode, currentPage, new NewsRequests.ResultCallback<ZhaoPinItemBean>() {

            @Override
            public void onNext(ZhaoPinItemBean zhaoPinItemBean) {
                adapter.setData(zhaoPinItemBean.getRecruitList());
                // Only the fragment with an empty recruit type feeds the host's carousel, so the
                // carousel is not overwritten by each type's response.
                if ("".equals(recruitType)) {
                    activity.setCarousels(zhaoPinItemBean.getCarouselList());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    @Override
    public void initView(View view) {


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecruitAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecruitAdapter.OnRecruitClickListener() {
            @Override
            public void onClick(int id) {
                Intent intentDetails = new Intent(getActivity(), LingHuoZhaoPinDetailsActivity.class);
                // The numeric id is sent as a String extra under the key "id".
                intentDetails.putExtra("id", String.valueOf(id));
                startActivity(intentDetails);
            }
        });

        // Add refresh listener
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A refresh reruns the page-0 load; the spinner is hidden right away, not when the
        // response comes back.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload data
                initListener(view);

                // Set refresh state to false
                refreshLayout.setRefreshing(false);
            }
        });

        // Set scroll listener
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils2.log("闲置：onScrolled  1  dy：" + dy);
                // A positive dy means the content moved toward later items.
                isScrollingDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: with 10 items, the last fully visible position must be 9 (itemCount
                    // - 1) for the next page to be requested; a partly visible last row does not
                    // count.
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Check if the last item is reached
                    if (lastVisibleItemPosition == itemCount - 1 && !isLoadingMore && isScrollingDown && itemCount > 0) {
                        // The page number is advanced before the request, and onError steps it
                        // back if the request fails.
                        currentPage++; // Increment page index
                        isLoadingMore = true;
                        NewsRequests.getRecruitList(getActivity(), recruitType, isUrgent ? "1" : "", AppConfig.cityCode, AppConfig.districtCode, currentPage, new NewsRequests.ResultCallback<ZhaoPinItemBean>() {

                            @Override
                            public void onNext(ZhaoPinItemBean zhaoPinItemBean) {

                                LogUtils.e("加载数据  -mCurrentPage =  " + currentPage);
                                LogUtils.e("加载数据  -数量 =  " + zhaoPinItemBean.getRecruitList().size());

                                adapter.appendData(zhaoPinItemBean.getRecruitList());

                                // The flag is cleared here or on error, so the next page is
                                // requested only after this one finishes.
                                isLoadingMore = false;

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Rolling back lets the next scroll to the end retry the same
                                // page; the check keeps the index from going below 0.
                                if (currentPage > 0) {
                                    currentPage--;
                                }
                                isLoadingMore = false;
                            }
                        });

                    }
                }
            }
        });

    }

    /**
     * Changing urgency reloads page 0 with the new flag through the same call that pull-to-refresh
     * uses.
     */
    public void setUrgent(boolean isUrgent) {
        this.isUrgent = isUrgent;
        if (isDataLoaded) {
            initListener(getView());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through NewsRequests.
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

}
