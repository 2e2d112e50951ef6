/*
 * Shows recommendation items in a two-column staggered grid and pages them in from the server.
 * initListener requests page 0. When scrolling settles with the last item visible after a scroll
 * toward the end, loadData(false) asks for the next page, and loadingMore keeps such requests to
 * one at a time. Results are appended to dataList, which the adapter reads directly, and the
 * adapter is created on the first successful response. A tap opens a different screen depending on
 * the item's type.
 */
package com.jallano.users.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.jallano.users.Bean.ReCommendListBean;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.util.DividerItemDecoration2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RecommendFragment extends BaseFragment {

    RecyclerView recyclerView;
    private RecommendAdapter adapter;
    /**
     * Set from the sign of the latest onScrolled dy: true only if that scroll moved toward the end
     * of the list.
     */
    private boolean canLoadMore = false;
    /**
     * True from when the scroll listener starts a next-page request until that request's callback
     * runs; while it is true, the scroll listener starts no further request.
     */
    private boolean loadingMore = false;
    /**
     * Index of the last page requested. It starts at 0, is reset to 0 on refresh, is raised by one
     * before each next-page request, and is lowered again if that request fails, so the next
     * trigger asks for the same page.
     */
    private int pageNum = 0;
    /**
     * Fixed per instance at construction; when false, the location fields are still sent but
     * empty.
     */
    private final boolean useLocation;
    /**
     * The same list instance is handed to the adapter, and clicks index into it, so it must hold
     * exactly the rows the adapter shows.
     */
    private List<ReCommendListBean.DataBeanX.DataBean> dataList = new ArrayList<>();
    HttpClient httpClient = HttpClient.getInstance();

    public RecommendFragment(boolean useLocation) {
        this.useLocation = useLocation;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initListener(View view) {
        // Runs as a refresh, so pageNum is 0 and any old rows are cleared once the response
        // arrives.
        loadData(true);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns on its own.
        // Instead, the listener below clears span assignments on each scroll state change so items
        // of different heights are laid out again.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        new DividerItemDecoration2(10, Color.parseColor("#f8f8f8"));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // setOnScrollListener sets a single listener that RecyclerView calls alongside those added
        // through addOnScrollListener, so both listeners receive every scroll event.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    int lastVisiblePosition = findMaxValue(lastVisiblePositions);
                    int itemCount = layoutManager.getItemCount();
                    // 向上滑动后最后一个可见项是最后一条数据时加载下一页
                    if (lastVisiblePosition == itemCount - 1 && canLoadMore && itemCount > 0 && !loadingMore) {
                        // Set before loadData so a second idle event during the request cannot
                        // start another.
                        loadingMore = true;
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        });
    }

    /**
     * Returns the largest last-visible index across the columns; for [7, 9] it returns 9. An empty
     * array would give Integer.MIN_VALUE, but the array has one slot per span, two here.
     */
    private int findMaxValue(int[] lastVisiblePositions) {
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < lastVisiblePositions.length; i++) {
            if (lastVisiblePositions[i] > max) {
                max = lastVisiblePositions[i];
            }
        }
        return max;
    }

    private void loadData(boolean refresh) {
        if (refresh) {
            pageNum = 0;
        } else {
            pageNum ++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("page", String.valueOf(pageNum));
        // With useLocation, the two AppConfig values go under user_lon and user_lat; otherwise
        // both keys are sent as empty strings.
        if (useLocation) {
            map.put("user_lon", AppConfig.cityCode);
            map.put("user_lat", AppConfig.districtCode);
        } else {
            map.put("user_lon", "");
            map.put("user_lat", "");
        }
        httpClient.post("https://app.example/Web/getRecommendList.do", map, new HttpCallback<ReCommendListBean>() {
            @Override
            public void onSuccess(Response response, ReCommendListBean reCommendListBean) {
                // Reset before the data check, so the next page can still be requested when the
                // response carries no data.
                if (!refresh) {
                    loadingMore = false;
                }
                // A null data block leaves the list unchanged. On refresh, old rows are cleared
                // only once new data has arrived, so a refresh without data keeps the current
                // rows.
                if (reCommendListBean.getData() != null) {
                    if (refresh) {
                        dataList.clear();
                    }
                    dataList.addAll(reCommendListBean.getData().getData());
                    // Built on the first successful response rather than in initView, so
                    // recyclerView has no adapter until then; later responses only notify it.
                    if (adapter == null) {
                        adapter = new RecommendAdapter(getActivity(), dataList);
                        setupAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Undoes this page's increment so the next trigger asks for it again; a failed
                // refresh changes nothing.
                if (!refresh) {
                    pageNum--;
                    loadingMore = false;
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Same rollback as in onError, for requests that got no response at all.
                if (!refresh) {
                    pageNum--;
                    loadingMore = false;
                }
            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }

    private void setupAdapter(RecommendAdapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the index captured when the row was bound, used to read the shared
                // dataList.
                ReCommendListBean.DataBeanX.DataBean bean = dataList.get(position);
                // Type "6" opens the video player with the item id as takes_id and fixed start
                // values. "11" and "13" go through RouteNavigator, and "12" opens its own detail
                // activity. Every other type, including "5" and "8", opens the news details screen
                // with the type passed along.
                if (bean.getType().equals("6")) {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("entrance", "PUBLISH");
                    intent.putExtra("videoList", "");
                    intent.putExtra("videoPlayerPositon", 0);
                    intent.putExtra("videoContainPage", 0);
                    intent.putExtra("takes_id", String.valueOf(bean.getId()));
                    startActivity(intent);
                } else if (bean.getType().equals("11")) {
                    RouteNavigator.openGoodsDetail(dataList.get(position).getId() + "", 2, 1);
                } else if (bean.getType().equals("12")) {
                    Intent intent = new Intent(getActivity(), ShouTouXianZhiDetailsActivity.class);
                    intent.putExtra("id", dataList.get(position).getId() + "");
                    startActivity(intent);
                } else if (bean.getType().equals("13")) {
                    RouteNavigator.openLingHuoZhaoPinDetails(dataList.get(position).getId() + "");
                } else {
                    Intent intent = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    intent.putExtra("type",bean.getType());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
