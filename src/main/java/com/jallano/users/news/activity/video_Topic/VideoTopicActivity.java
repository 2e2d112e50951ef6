/*
 * Lists one topic's videos in a two-column grid, with pull-to-refresh, load-more at the bottom and
 * a countdown to the topic's end time. The topic comes from the launching intent's "topic" extra.
 * The activity implements TopicVideoView to receive results from TopicVideoPresenter, and the
 * adapter's click listener to open playback or send a like. The scroll listeners write
 * isSlidingUp, and together with isLoadingMore it allows only one load-more at a time, fired only
 * when the user pushes past the bottom. Every outcome of a load reaches stopRefreshing, which
 * clears the loading flag.
 */
package com.jallano.users.news.activity.video_Topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.video_player_by_topic.VideoPlayerByTopicActivity;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class VideoTopicActivity extends BaseActivity implements TopicVideoView, TopicVideoAdapter.OnItemClickListener {

    /**
     * Set in createPresenter; it must exist before initData and the listeners use it.
     */
    private TopicVideoPresenter presenter;

    ImageView leftIcon;
    TextView titleText;
    ImageView rightIcon;
    TextView rightText;
    LinearLayout toolbarLayout;
    CountdownView countdownView;
    RecyclerView recyclerView;
    private TextView timeNameText;
    NestedScrollView scrollView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Set when a load-more is issued and cleared in stopRefreshing; while it is set, a second
     * load-more is blocked.
     */
    private boolean isLoadingMore = false;
    /**
     * True when the last scroll movement went toward the end; both the RecyclerView and the
     * NestedScrollView listeners write it.
     */
    private boolean isSlidingUp = false;

    @Override
    protected BasePresenter createPresenter() {
        // This field is the presenter the screen uses; the base class is handed null.
        presenter = new TopicVideoPresenter(this);
        return null;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras containing a "topic" string, since getExtras() is
        // used without a check.
        String topic = bundle.getString("topic");
        presenter.setTopic(topic);
        // The first load is a reset, so the page counter starts at 0 and the adapter is created
        // when it succeeds.
        presenter.loadVideos(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_topic_video;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));

        leftIcon = findViewById(R.id.iv_toolbar_left);
        titleText = findViewById(R.id.tv_toolbar_title);
        rightIcon = findViewById(R.id.iv_toolbar_right);
        rightText = findViewById(R.id.tv_toolbar_right);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        countdownView = findViewById(R.id.mCountdownView);
        recyclerView = findViewById(R.id.recyclerView);
        timeNameText = findViewById(R.id.tv_time_name);
        scrollView = findViewById(R.id.scrollview);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 0; the spinner stops when the presenter calls
                // stopRefreshing.
                presenter.loadVideos(true);
            }
        });


        /**
         * 监听recyclerView滑动状态、方向
         */
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling stops. The cast works because the
                // GridLayoutManager installed in setAdapter is a LinearLayoutManager subclass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // Example: with 20 items, load-more fires only when item 19 is fully visible,
                    // no load-more is pending, the last movement was toward the end and the list
                    // is not empty.
                    int totalCount = recyclerView.getLayoutManager().getItemCount();
                    LogUtils2.error("下滑-lastVisibleItemPosition：" + lastVisibleItemPosition);
                    LogUtils2.error("下滑-totalCount：" + totalCount);
                    LogUtils2.error("下滑-isLoadingMore：" + isLoadingMore);
                    LogUtils2.error("下滑-isSlidingUpward：" + isSlidingUp);

                    // 判断是否滚动到底部，并且是向上滑动
                    if (lastVisibleItemPosition == totalCount - 1 && !isLoadingMore && isSlidingUp && totalCount > 0) {
                        //加载更多功能的代码
                        presenter.loadVideos(false);
                        // Set right after the request starts; whichever presenter callback ends
                        // the request clears it through stopRefreshing.
                        isLoadingMore = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the content moved toward the end; any upward or zero movement
                // clears the flag.
                isSlidingUp = dy > 0;
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reset on every scroll change, so the flag stays true only while the page sits
                // exactly at its bottom.
                isSlidingUp = false;

                // Example: a 3000 px child in an 1800 px viewport reaches bottom when scrollY
                // equals 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    isSlidingUp = true;
                }

            }
        });
    }

    /**
     * 停止刷新
     */
    @Override
    public void stopRefreshing() {
        // Runs after every outcome of a presenter load, so it both hides the refresh spinner and
        // opens load-more again.
        refreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    /**
     * 设置adapter
     *
     * @param adapter
     */
    @Override
    public void setAdapter(TopicVideoAdapter adapter) {
        // The two-column layout manager is installed together with the adapter. This happens once,
        // since the presenter reuses its adapter after the first success.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Registers this activity for cell taps and like taps.
        adapter.setOnItemClickListener(this);
    }

    /**
     * 展示倒计时
     *
     * @param dataMapBean
     */
    @Override
    public void showTalkInfo(TopicVideoListBean.DataBean.DataMapBean dataMapBean) {
        String talk_time = dataMapBean.getTalk_time();
        // talk_time must be in a form DateUtils.parseDateTime accepts, because the parsed date is
        // used without a check.
        Date targetDate = DateUtils.parseDateTime(talk_time);

        // 获取当前系统日期
        long millionSeconds = targetDate.getTime() - System.currentTimeMillis();//毫秒时间戳
        // Example: an end time 90 seconds away gives 90000 ms and the countdown starts from that;
        // zero or a past time hides the countdown.
        if (millionSeconds > 0) {
            timeNameText.setText("据活动结束还有");
            countdownView.start(millionSeconds);
        } else {
            timeNameText.setText("活动已结束");
            countdownView.setVisibility(View.GONE);
        }
    }


    /**
     * 视频item点击事件
     *
     * @param position
     */
    @Override
    public void OnItemClick(int position) {
        List<TopicVideoListBean.DataBean.DataListBean> videoList = presenter.getVideoList();
        Intent intent = new Intent(VideoTopicActivity.this, VideoPlayerByTopicActivity.class);
        // The cast holds because the presenter's list is an ArrayList; the whole loaded list goes
        // with the intent.
        intent.putExtra("videoList", (Serializable) videoList);
        intent.putExtra("videoPlayerPositon", position);
        // The last requested page and the topic are passed along with the tapped position.
        intent.putExtra("videoContainPage", presenter.getPage());
        intent.putExtra("videoTopic", presenter.getTopic());
        startActivity(intent);
    }

    /**
     * 点赞
     *
     * @param position
     */
    @Override
    public void onItemActionClick(int position) {
        // The presenter sends the like and, once the server accepts it, reloads every page loaded
        // so far.
        presenter.likeVideo(position);
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
