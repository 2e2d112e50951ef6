/*
 * Shows the songs of one category, whose id and name arrive as intent extras, and pages through
 * them 20 at a time. onRefresh requests page 1, and a scroll listener requests the next page when
 * the user drags up to the last fully visible row. Each delivered page reaches setBgmMoreList,
 * which replaces or extends the shared mTCMusicInfoList on the UI thread. page and isLoadingMore
 * link the two paths: a request is skipped while isLoadingMore is true, and an empty page sets it
 * to stop further paging until the next refresh.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.utils.BackgroundTasks;

import java.util.ArrayList;

/**
 * 显示某一音乐分类下的音乐列表，滑动到底部时分页加载更多
 */
public class TCMusicMoreActivity extends TCMusicBaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private String title;//分类标题
    private String id_2;//分类id

    private FrameLayout layoutTop;

    /**
     * 1-based page number sent with each request; reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int page = 1;
    private int pagesize = 20;
    private boolean isLoadingMore = false;
    /**
     * True when the most recent onScrolled had dy > 0, so paging starts only from a user drag and
     * not when a refresh relayouts the list.
     */
    private boolean isSlidingUpward = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugckit_activity_bgm_select_more);
        // initView reads id_2 from the intent, so it must run before onRefresh sends the first
        // request with that id.
        initData();
        initView();
        initListener();
        onRefresh();
    }

    @Override
    protected void initView() {
        layoutTop = findViewById(R.id.layout_top);
        mLayoutBack = findViewById(R.id.back_ll);
        tvTitle = findViewById(R.id.tv_title);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyView = findViewById(R.id.tv_bgm_empty);
        id_2 = getIntent().getStringExtra("music_class_id");
        title = getIntent().getStringExtra("music_class_name");
        tvTitle.setText(title);
        super.initView();
        mSwipeRefreshLayout.setEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // 【重点】获取最后一个完整显示的itemPosition
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // 满足以下条件视为滑动到底部
                    // 【重点】表示已经滑动到底部会保证滑动到加载(loading)位置，即容器的最后一个itemView
                    // 【重点】当滑动的时候，是否允许加载更多，有可能正在被加载，此时不允许再加载，防止重复加载
                    // 【重点】是否手动滑动才加载，是为了防止刷新时候自动加载更多
                    if (lastCompletelyVisibleItemPosition == (itemCount - 1) && !isLoadingMore
                            && isSlidingUpward && itemCount >= pagesize) {

                        page++;

                        // Set before the request so later idle scroll events cannot send the same
                        // page again while it is pending.
                        isLoadingMore = true;

                        TCMusicNewManager.getInstance().loadMusicMoreList(id_2 + "", page, pagesize);

                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 第一个可见子项的顶部位置
                int firstVisiblePosition = 0;
                if(recyclerView!=null && recyclerView.getChildCount() != 0){
                    firstVisiblePosition = recyclerView.getChildAt(0).getTop();
                }

                // 如果列表在顶部的话，让refresh获取焦点，进而获取触摸事件，触摸事件由refresh进行接管
                mSwipeRefreshLayout.setEnabled(firstVisiblePosition >= 0);

                isSlidingUpward = dy > 0 ? true : false;
            }

        });


    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clears any stop set by an earlier empty page so paging works again after a refresh.
        isLoadingMore = false;

        TCMusicNewManager.getInstance().loadMusicMoreList(id_2 + "", page, pagesize);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setBgmMoreList(final ArrayList<TCMusicNewInfo> tcBgmInfoList) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 means a fresh load, so old rows are dropped; later pages are appended
                // after the existing rows.
                if (page == 1) {
                    mTCMusicInfoList.clear();
                }

                if (tcBgmInfoList != null) {
                    mTCMusicInfoList.addAll(tcBgmInfoList);
                }
                if (tcBgmInfoList != null && tcBgmInfoList.size() > 0) {
                    isLoadingMore = false;
                } else {
                    // A null or empty page is treated as the end of the category: isLoadingMore
                    // stays true and blocks further load-more requests until onRefresh resets it.
                    isLoadingMore = true;
                }


                mTCMusicAdapter.setData(mTCMusicInfoList);
                mSwipeRefreshLayout.setRefreshing(false);
                // The empty hint follows the adapter's count after setData, so it shows only when
                // no rows remain at all.
                mEmptyView.setVisibility(mTCMusicAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


}
