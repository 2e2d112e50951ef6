/*
 * Shows one user's posts of type 1 in a three-column grid, fetched page by page from
 * ShopApi.getAffairsA2; pull-to-refresh restarts at page 0, and an idle scroll that ends with the
 * last item fully visible after a downward drag requests the next page. The fields page,
 * loadingMore and scrollingDown are shared between the scroll listener and the response observer,
 * and each response compares the page it asked for with the current page so that stale later-page
 * results are dropped. The id of the last opened item is kept in preferences under a key built
 * from the viewer id and the target id; on load, its index becomes lastLookPosition, which drives
 * the jump-back label. Opening an item starts the video player for a result, and a return with
 * result code 0 adds one view locally.
 */
package personal.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.PersonalSuiShouPaiBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.news.activity.SuiShouPaiDetailsPlayerActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.presenter.SuiShouPaiPresenterImpl;
import com.example.user.shop.view.GridSpacingItemDecoration2;

import app.adapter.SuiShouPaiAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人主页 - 随手拍的Fragment
 *
 */
public class PersonalSuiShouPaiFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SuiShouPaiAdapter adapter;
    /**
     * Zero-based page index sent as "page"; it is raised before a load-more request and stepped
     * back when that page comes back empty or fails.
     */
    private int page = 0;
    /**
     * Cleared and refilled for page 0, appended to for later pages, and passed whole to the video
     * player.
     */
    private List<SuiShouPaiBean> items = new ArrayList<>();
    /**
     * Index into items; it stays -1 until a stored id is matched or an item is tapped, and the
     * label logic acts only when it is above 0.
     */
    private int lastLookPosition = -1; //上次观看的位置
    private TextView lastLookView;
    private Handler handler = new Handler();
    /**
     * Set in onItemClick and read in onActivityResult to bump that item's view count.
     */
    private int playingPosition;   //上次观看的视频index
    private static final int REQUEST_CODE_VIDEO = 0;

    /**
     * Read from the "target_user_id" argument; it is part of both the request and the preference
     * key.
     */
    private String targetUserId;

    private boolean loadingMore = false;  //是否正在加载更多
    private boolean scrollingDown = false; //判断是否向下滚动

    /**
     * 从视频播放页面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 equals Activity.RESULT_CANCELED; only that result, together with
        // REQUEST_CODE_VIDEO, bumps the count of the item at playingPosition.
        if (resultCode == 0 && requestCode == REQUEST_CODE_VIDEO) {
            //本地增加播放量
            items.get(playingPosition).setAffairs_looks(items.get(playingPosition).getAffairs_looks() + 1);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onComplete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure() {
        // Steps page back so that a retry asks for the same page again; page never drops below 0
        // here.
        if (this.page > 0) this.page--;
    }

    //加载随手拍列表
    private void loadAffairs() {
        // 取上次观看的ID
        String lastId = AppHelper.getPref(getActivity(), AppConfig.loadUserId(getActivity()) + "_" + targetUserId + "_lastLookId");
        // The request carries the viewer id, the target id, type 1 and the page; lastLookId is
        // added only when a stored id exists, so an empty preference sends no such key.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("user_id", AppConfig.loadUserId(getActivity()));
        mapParam.put("target_user_id", targetUserId);
        mapParam.put("type", 1);
        mapParam.put("page", page);
        // Captures the page this request is for, because a refresh (set to 0) or a scroll
        // (incremented) can change page before the response arrives.
        final int requestPage = page;
        if (!TextUtils.isEmpty(lastId)) {
            mapParam.put("lastLookId", lastId);
        }
        ShopApi.getAffairsA2(mapParam)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<PersonalSuiShouPaiBean>() {
                    @Override
                    public void onNext(@NonNull PersonalSuiShouPaiBean bean) {
                        // Example: page 2 is requested, then a refresh sets page to 0; the page-2
                        // response has requestPage 2 != 0, so it is dropped and loadingMore is
                        // cleared so the next bottom hit can load again.
                        if (requestPage > 0 && requestPage != page) {
                            // A refresh reset page while this later page was pending.
                            loadingMore = false;
                            return;
                        }
                        // A page-0 response replaces the whole list; null data leaves an empty
                        // list on screen.
                        if (requestPage == 0) {
                            items.clear();
                            if (bean.getDatas() == null) {
                                adapter.setData(items);
                                return;
                            }
                        } else {
                            loadingMore = false;
                            // An empty later page steps page back, so the next bottom hit requests
                            // the same number again.
                            if (bean.getDatas() == null || bean.getDatas().size() == 0) {
                                page = page - 1;
                                return;
                            } else {
                                // Takes the page number from the response, so the server's value
                                // replaces the local increment.
                                page = bean.getPage();
                            }
                        }
                        items.addAll(bean.getDatas());
                        // Stops at the first match. The stored index is the item's position in
                        // items.
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            //找到上次观看的那一条
                            if (!TextUtils.isEmpty(lastId) && lastId.equals("" + bean.getDatas().get(i).getId())) {
                                // Converts the index within the new batch into an index in items:
                                // with 40 items after adding a 20-item batch and a match at i = 3,
                                // lastLookPosition = 40 - 20 + 3 = 23.
                                lastLookPosition = items.size() - bean.getDatas().size() + i;
                                break;
                            }
                        }

                        adapter.setData(items);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the refresh spinner on success; onError does the same on failure.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (requestPage > 0) {
                            loadingMore = false;
                            // Steps back only when the failed page is still the current one; if a
                            // refresh already set page to 0, page is left alone.
                            if (requestPage == page) {
                                page = page - 1;
                            }
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_suishoupai;
    }

    /**
     * Replaces the contents of items with the given list and gives that list to the adapter.
     */
    public void setList(List<SuiShouPaiBean> list) {
        items.clear();
        items.addAll(list);
        adapter.setData(list);
    }

    @Override
    protected SuiShouPaiPresenterImpl createPresenter() {
        return new SuiShouPaiPresenterImpl(getActivity());
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            targetUserId = getArguments().getString("target_user_id");//获得对方userId
        }

        refreshLayout = view.findViewById(com.jallano.users.news.R.id.swipeRefreshLayout);
        lastLookView = view.findViewById(R.id.txt_last_look);
        //重新加载消息
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0; the page-0 response then clears and refills
                // items.
                page = 0;
                loadAffairs();
            }
        });

        // scrollToPositionWithOffset with offset 0 puts the item at lastLookPosition at the top,
        // and the label is then hidden.
        lastLookView.setOnClickListener(view1 -> {
            recyclerView.scrollToPosition(lastLookPosition);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //第一个参数是要置顶的项的索引，第二个参数是距顶部的距离
            mLayoutManager.scrollToPositionWithOffset(lastLookPosition, 0);
            lastLookView.setVisibility(View.GONE);
        });

        recyclerView = view.findViewById(com.jallano.users.news.R.id.suishoupai_recyclerView);
        // Three columns; GridLayoutManager extends LinearLayoutManager, so the LinearLayoutManager
        // casts in the label and scroll code hold.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new SuiShouPaiAdapter(getActivity(), targetUserId);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Despite its name, this holds the first completely visible position; together
                    // with the last completely visible position it bounds the fully visible range.
                    int lastVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    LogUtils.i("lastVisibleItemPosition:" + lastCompletelyVisibleItemPosition + "----" + "totalCount:" + totalItemCount + "page：" + page);

                    // lastCompletelyVisibleItemPosition == totalItemCount - 1 表示已经滑动到底部
                    // loadingMore 为true表示正在加载，只有不在加载状态才能再加载
                    if (lastCompletelyVisibleItemPosition == totalItemCount - 1 && !loadingMore && scrollingDown && (totalItemCount > 0)) {
                        page++;
                        loadAffairs();
                        // This is cleared in onNext or onError for later pages. Until then, further
                        // bottom hits are ignored.
                        loadingMore = true;
                    }

                    // 上次观看的位置在可见范围内时隐藏看到这里，否则显示
                    if (lastLookPosition > 0) {
                        // The label is hidden when lastLookPosition lies in the fully visible
                        // range and shown otherwise; this check runs only when scrolling settles.
                        if (lastLookPosition >= lastVisibleItemPosition && lastLookPosition <= lastCompletelyVisibleItemPosition) {
                            lastLookView.setVisibility(View.GONE);
                        } else {
                            lastLookView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll delta records the direction; a positive dy means the content moved
                // toward later items.
                scrollingDown = dy > 0;
            }
        });
        //设置事件监听,跳转详情页
        adapter.setOnItemClickListener(new SuiShouPaiAdapter.SuiShouPaiClickListener() {
            @Override
            public void onItemSelected(SuiShouPaiBean friendShipItem) {
                Intent intent = new Intent(getActivity(), SuiShouPaiDetailsPlayerActivity.class);
                // The detail page receives only the item id, under "takes_id".
                intent.putExtra("takes_id", friendShipItem.getId());
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position) {
                if (items == null) return;
                // The tapped position becomes the label target, and the stored id lets the next
                // load find it again.
                lastLookPosition = position;
                //保存最新一次观看的ID到本地
                AppHelper.putPref(getActivity(), AppConfig.loadUserId(getActivity()) + "_" + targetUserId + "_lastLookId", "" + items.get(position).getId());
                playingPosition = position;
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("entrance", "LIST");
                // Passes the whole list, the tapped position and the current page, so the player
                // can continue from that point.
                intent.putExtra("videoList", (Serializable) items);
                intent.putExtra("videoPlayerPositon", position);
                intent.putExtra("videoContainPage", page);
                intent.putExtra("isPersonal", true);
                // Started for a result so that onActivityResult can bump the view count when the
                // player returns.
                startActivityForResult(intent, REQUEST_CODE_VIDEO);
            }
        });

        //列表分隔线
        new GridSpacingItemDecoration2(10, Color.parseColor("#f8f8f8"));
        // The first load of page 0 runs last, because the observer uses adapter and refreshLayout,
        // which are both assigned above.
        loadAffairs();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }
}
