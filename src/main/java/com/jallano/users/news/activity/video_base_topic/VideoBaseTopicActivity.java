/*
 * Shows a topic page: a header with the topic image, title, description and a play count, above a
 * two-column grid of the topic's videos. The activity owns a VideoTopicPresenter and asks it for
 * the first page in initData. Results come back through the VideoTopicView callbacks:
 * showTopicInfo fills the header, setVideoAdapter installs the grid, and hideRefresh ends both
 * pull-to-refresh and load-more. A next page is requested only when the outer NestedScrollView
 * sits at its bottom and the grid stops with its last item fully visible. Tapping a cell opens the
 * player with the loaded list, the position, the page and the topic.
 */
package com.jallano.users.news.activity.video_base_topic;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.video_player_by_topic.VideoPlayerByTopicActivity;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.io.Serializable;
import java.util.List;

public class VideoBaseTopicActivity extends BaseActivity implements VideoTopicView, VideoTopicAdapter.OnItemClickListener {

    ImageView toolbarLeftIcon;
    TextView toolbarTitle;
    ImageView toolbarRightIcon;
    TextView toolbarRightText;
    LinearLayout toolbarLayout;
    CountdownView countDownView;
    RecyclerView recyclerView;
    NestedScrollView scrollView;
    private VideoTopicPresenter presenter;
    private TextView topicTitle;
    private ImageView topicImage;
    private TextView topicContent;
    private SwipeRefreshLayout refreshLayout;
    private TextView lookNumText;
    private LinearLayout topicContentLayout;
    /**
     * Set once a next-page request is sent and cleared by hideRefresh, so repeated idle events at
     * the end of the grid don't send the same request twice.
     */
    private boolean isLoadingMore = false;
    /**
     * True only while the outer scroll view is at its exact bottom; recomputed on each of its
     * scroll changes.
     */
    private boolean isSlidingUpward = false;

    @Override
    public void OnItemClick(int position) {
        // The presenter's own list object, holding every page loaded so far, not only the page the
        // tapped cell came from.
        List<TopicVideoListBean.DataBean.DataListBean> list = presenter.getVideoList();
        Intent intent = new Intent(this, VideoPlayerByTopicActivity.class);
        // The cast holds because the presenter builds this list as an ArrayList and never replaces
        // it.
        intent.putExtra("videoList", (Serializable) list);
        intent.putExtra("videoPlayerPositon", position);
        // Tells the player which page the list ends on, e.g. 2 after two successful load-mores.
        intent.putExtra("videoContainPage", presenter.getPage());
        intent.putExtra("videoTopic", presenter.getTopic());
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field rather than handed to the base class; initData and every listener below
        // call this field, so it has to exist before they run.
        presenter = new VideoTopicPresenter(this);
        return null;
    }

    @Override
    protected void initData() {
        // The launching intent must carry a "topic" string extra; getExtras() returns null when
        // the intent has no extras at all.
        String topic = getIntent().getExtras().getString("topic");
        presenter.setTopic(topic);
        // true resets the page to 0 and makes the response replace the list.
        presenter.loadVideos(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_topic_video;
    }

    @Override
    protected void initView() {
        super.setStatusBarRedColor(Color.parseColor("#171823"));
        toolbarLeftIcon = findViewById(R.id.iv_toolbar_left);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbarRightIcon = findViewById(R.id.iv_toolbar_right);
        toolbarRightText = findViewById(R.id.tv_toolbar_right);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        topicImage = findViewById(R.id.iv_topic);
        recyclerView = findViewById(R.id.recyclerView);
        topicTitle = findViewById(R.id.tv_topic);
        topicContent = findViewById(R.id.tv_topic_contant);
        lookNumText = findViewById(R.id.tv_topic_look_num);
        topicContentLayout = findViewById(R.id.ll_topic_contant);
        scrollView = findViewById(R.id.scrollview);
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same as the first load: page 0, and the list is cleared when the response
                // arrives.
                presenter.loadVideos(true);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // setVideoAdapter installs a GridLayoutManager, which is a LinearLayoutManager
                    // subclass, so this cast holds.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalCount = layoutManager.getItemCount();
                    LogUtils2.error("下滑-lastVisibleItemPosition：" + lastVisibleItemPosition);
                    LogUtils2.error("下滑-totalCount：" + totalCount);
                    LogUtils2.error("下滑-isLoadingMore：" + isLoadingMore);
                    LogUtils2.error("下滑-isSlidingUpward：" + isSlidingUpward);

                    // With 10 items the last fully visible index must be 9. On an empty grid
                    // findLastCompletelyVisibleItemPosition gives -1, which equals 0 - 1, so
                    // totalCount > 0 is what stops a load there.
                    if (lastVisibleItemPosition == totalCount - 1
                            && !isLoadingMore
                            && isSlidingUpward
                            && totalCount > 0) {
                        // 加载更多数据
                        presenter.loadVideos(false);
                        // Cleared again in hideRefresh, which the presenter calls on success,
                        // failure and error alike.
                        isLoadingMore = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils2.error("下滑-dy：" + dy);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reset first, so any scroll away from the bottom turns load-more off again.
                isSlidingUpward = false;
                // Maximum scroll is content height minus viewport height, e.g. 3000 - 1800 = 1200;
                // only an exact match counts as the bottom.
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                    // 已滑到底部
                    isSlidingUpward = true;
                }
            }
        });
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    // 更新播放量
    private void updatePlayCount(int count) {
        // The count is scaled by 10 and integer division truncates: 5 shows "50次播放", 1234 becomes
        // 12340 and shows "1w次播放", 20000000 becomes 200000000 and shows "2亿次播放".
        int ff = count * 10;
        if (ff < 10000) {
            lookNumText.setText(ff + "次播放");
        } else if (ff < 100000000) {
            lookNumText.setText(ff / 10000 + "w次播放");
        } else {
            lookNumText.setText(ff / 100000000 + "亿次播放");
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void showTopicInfo(TopicVideoListBean.DataBean bean) {
        TopicVideoListBean.DataBean.DataMapBean dataMap = bean.getDataMap();
        List<TopicVideoListBean.DataBean.DataListBean> dataList = bean.getDataList();
        topicTitle.setText("#" + dataMap.getTalk_name());

        // 更新话题
        if (dataMap.getTalk_imgs() != null && !TextUtils.isEmpty(dataMap.getTalk_imgs())) {
            Glide.with(this).load(dataMap.getTalk_imgs()).into(topicImage);
        } else if (dataList.size() > 0) {
            Glide.with(this).load(dataList.get(0).getAffairs_logo()).into(topicImage);
        }

        // 更新总的点赞数
        int count = 0;
        // Sums only the videos in this response, so after a load-more the figure covers that page
        // alone.
        for (TopicVideoListBean.DataBean.DataListBean listBean : dataList) {
            count += listBean.getAffairs_likes();
        }
        updatePlayCount(count);

        if (dataMap.getTalk_content() != null && !TextUtils.isEmpty(dataMap.getTalk_content())) {
            // The whole description block is hidden rather than shown empty.
            topicContentLayout.setVisibility(View.VISIBLE);
            topicContent.setText(dataMap.getTalk_content());
        } else {
            topicContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRefresh() {
        // Ends the spinner and also re-enables load-more, since refresh and next-page requests
        // both come back through here.
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    @Override
    public void setVideoAdapter(VideoTopicAdapter adapter) {
        // The presenter calls this only on its first successful load; the manager must stay a
        // LinearLayoutManager subclass for the scroll listener's cast.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }
}
