/*
 * Plays a vertically swiped feed of videos from one topic, with one TXVodPlayer per instantiated
 * page, and lets the viewer like, collect, share and comment on each video and open its topics.
 * The inner pager adapter creates the players and binds each page's views into a PlayerViews
 * record. The activity tracks the selected page in currentPosition and currentPlayer. Player
 * events, seek-bar callbacks and the presenter's comment and stats results all find their page
 * through those two fields. initData reads the list, index and page number from the launching
 * intent, and onBackPressed hands the possibly extended list back under the same keys, while
 * selecting the last page asks the presenter for more videos, which arrive in showTopicVideos.
 */
package com.jallano.users.news.activity.video_player_by_topic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.SpUtils;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.videoPlayer.PlaybackState;
import com.jallano.users.news.activity.videoPlayer.PlayerViews;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerPresenter;
import com.jallano.users.news.activity.video_Topic.VideoTopicActivity;
import com.jallano.users.news.activity.video_base_topic.VideoBaseTopicActivity;
import com.jallano.users.news.beans.CommentListBean;
import com.jallano.users.news.beans.TopicVideoListBean.DataBean.DataListBean;
import com.jallano.users.news.beans.TopicVideoListBean.DataBean.DataMapBean;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the listener for every player it creates, for the presenter's view callbacks, for
 * phone-state changes, for the comment sheet's clicks and for each page's seek bar, so one
 * instance handles all pages.
 */
public class VideoPlayerByTopicActivity extends BaseActivity implements ITXVodPlayListener,
        VideoPlayerByTopicView, TelephonyUtil.OnTelephoneListener,View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private VerticalViewPager viewPager;
    private LinearLayout backLayout;

    private VideoPlayerByTopicPresenter presenter;
    /**
     * Shared with the adapter: its size is the page count, showTopicVideos replaces it wholesale,
     * and onBackPressed returns it to the caller.
     */
    private List<DataListBean> videoList;
    private VideoPagerAdapter pagerAdapter;

    /**
     * Index of the selected page, taken from the intent and updated in onPageSelected; it selects
     * the PlayerViews, the video id for comments and the entry whose stats are updated.
     */
    private int currentPosition;
    /**
     * Page number of the loaded list; it is incremented each time the last page is selected and
     * returned to the caller on back.
     */
    private int currentPage;
    private boolean isTopicLoading;
    /**
     * Views of the page that last settled at offset 0 in the page transformer; onPlayEvent hides
     * this cover, and the lifecycle methods pause and resume this cloud view.
     */
    private ImageView coverView;
    private TXCloudVideoView cloudView;
    /**
     * Player of the settled page, set in the page transformer, so it can lag behind
     * currentPosition while a swipe is still moving.
     */
    private TXVodPlayer currentPlayer;
    private boolean isPlaybackPaused;
    private String entrance;
    private String videoTopic;
    /**
     * True while the user drags a seek bar, so that progress events don't move the thumb under the
     * finger.
     */
    private boolean isSeeking = false;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView commentRecycler;
    private CommentAdapter commentAdapter; //评论列表

    private LinearLayout scrollHintLayout;
    private TextView scrollHintText;
    private ImageView scrollHintIcon;


    /**
     * Rebuilt each time showShareDialog runs, together with mShareListener.
     */
    private ShareAction mShareAction; //分享面板
    private ShareListener mShareListener; //分享回调


    /**
     * Wires up the pager. The offscreen limit of 2 keeps up to two pages on each side
     * instantiated, each with its own prepared player. Selecting a page pauses the old player, and
     * the transformer resumes the new one once its page settles.
     */
    private void setViewPager(){
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + currentPlayer);
                if(currentPlayer != null) {
                    // Rewinding before pausing means a later return to this page plays the video
                    // from the start.
                    currentPlayer.seek(0);
                    currentPlayer.pause();
                }
                // Records an action with code "1" for the newly selected video; initData makes the
                // same call itself when the start index is 0.
                presenter.recordVideoAction("1", String.valueOf(videoList.get(position).getId()));

                // Selecting the last loaded page asks the presenter for the next page;
                // showTopicVideos later swaps in the longer list, so getCount grows.
                if (position == videoList.size() - 1) {//滑动加载数据
                    currentPage += 1;
                    presenter.loadTopicVideos(false);
                }
            }
        });

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Only a page sitting exactly at offset 0 is handled, which happens once a swipe
                // has settled; pages still in motion are ignored.
                if (position != 0.0F) {
                    return;
                }
                final ViewGroup container = (ViewGroup) page;
                coverView = container.findViewById(R.id.iv_video_cover);
                cloudView = container.findViewById(R.id.player_cloud_view);
                // The player is looked up by currentPosition, which onPageSelected has already
                // updated, not from the page view.
                PlayerViews playerViews = pagerAdapter.findPlayerInfo(currentPosition);
                if (playerViews != null) {
                    // Players are created with auto-play off; this resume, together with the
                    // prepared event for the current player, is what starts the selected video.
                    playerViews.player.resume();
                    currentPlayer = playerViews.player;
                }
            }
        });

        pagerAdapter = new VideoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }



    /**
     * Reads the list, start index and page number the caller put in the intent, passes them to the
     * presenter for paging, then builds the pager and jumps to the start index. It uses presenter,
     * so createPresenter must already have run.
     */
    @Override
    protected void initData() {
        //主页传过来的值
        Intent intent = getIntent();
        // The cast expects a List of DataListBean; videoList.get(currentPosition) below needs the
        // list to be non-null and to hold that index.
        videoList = (List<DataListBean>) intent.getSerializableExtra("videoList");


        // These keys must match exactly the ones onBackPressed writes back.
        currentPosition = intent.getIntExtra("videoPlayerPositon", 0);
        currentPage = intent.getIntExtra("videoContainPage", 0);  //加载数据的页码

        videoTopic = intent.getStringExtra("videoTopic");  //加载数据的接口的参数（话题名称）

        presenter.setPagingState(videoList, currentPage, videoTopic);

        setViewPager();

        scrollToCurrentItem(); //播放视频


        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Index 0 gets its action recorded here; other start indexes get theirs from
        // onPageSelected when setCurrentItem moves the pager.
        if(currentPosition == 0){
            presenter.recordVideoAction("1", String.valueOf(videoList.get(currentPosition).getId()));
        }



    }




    /**
     * Sets the window to full screen and keeps the screen on while videos play, then returns the
     * layout id; requestWindowFeature only takes effect if it is called before a content view is
     * set.
     */
    @Override
    protected int initLayout() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_video_player;
    }




    /**
     * Finds the pager and the back button, registers for phone-state changes and builds the
     * comment bottom sheet once, so that later comment loads only refill and show it.
     */
    @Override
    protected void initView() {

        SpUtils.putBoolean2("HomeVideoIsRefresh", true);
        setStatusBarRedColor(Color.parseColor("#0d0d0d"));
        viewPager = findViewById(R.id.vertical_view_pager);

        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Phone-state changes arrive in onIdle, onOffhook and onRinging; onDestroy unregisters the
        // listener.
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();

        View sheetView = View.inflate(this, R.layout.dialog_bottomsheet, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);

        // BottomSheetDialog wraps the content in its own sheet container, so the behaviour is
        // taken from the content's parent; this only works after the setContentView above.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // The peek height is two thirds of the screen height; see computePeekHeight.
        bottomSheetBehavior.setPeekHeight(computePeekHeight());//设置显示view的高度
        sheetView.findViewById(R.id.rl_comment).setOnClickListener(this);
        sheetView.findViewById(R.id.dialog_bottomsheet_iv_close).setOnClickListener(this);


        commentAdapter = new CommentAdapter(this);
        commentRecycler = sheetView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setHasFixedSize(true);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));


        //滑动悬浮提示
        scrollHintLayout = findViewById(R.id.ll_scroll_hint);
        scrollHintText = findViewById(R.id.tv_scroll_hint);
        scrollHintIcon = findViewById(R.id.iv_scroll_hint);

    }



    /**
     * Reloads the comments for the current page's video with flag false, the same flag the comment
     * icon uses; it runs after a comment is posted successfully.
     */
    public void loadData(){
        presenter.loadCommentInfo(String.valueOf(videoList.get(currentPosition).getId()), false);
    }








    /**
     * Returns the possibly extended list, the current index and the page number under the keys
     * initData read, so the caller can sync its own list and position. setResult has to come
     * before super.onBackPressed, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        LogUtils2.error("-----------onBackPressed-------------");
        LogUtils2.error("-----------onBackPressed------entrance:"+entrance);
        LogUtils2.error("-----------onBackPressed - list-------------");
        Intent intent = new Intent();
        intent.putExtra("videoList", (Serializable)videoList);
        intent.putExtra("videoPlayerPositon", currentPosition);
        intent.putExtra("videoContainPage", currentPage);  //加载数据的页码

        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

    /**
     * Handles clicks on the comment sheet's input row and close icon, which initView registers;
     * the back layout in the main view has its own listener there.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_comment) {
            showCommentInput();
        } else if (id == R.id.dialog_bottomsheet_iv_close) {
            bottomSheetDialog.dismiss();
        }
    }



    /**
     * Releases the settled page's video view, stops and drops every player the adapter holds,
     * stops the current player, then unregisters the phone listener; offscreen pages' players are
     * reached only through the adapter's list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cloudView != null) {
            cloudView.onDestroy();
            cloudView = null;
        }

        pagerAdapter.onDestroy();
        stopAllPlayers(true);
        currentPlayer = null;

        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * Pauses only the current player; the others were paused on a page change or never resumed.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (cloudView != null) {
            cloudView.onPause();
        }

        if (currentPlayer != null) {
            currentPlayer.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (cloudView != null) {
            cloudView.onResume();
        }

        if (currentPlayer != null) {
            currentPlayer.resume();
        }

    }



    /**
     * Unmutes the current player when the call state returns to idle; ringing and off-hook mute
     * it, so its audio stays silent for the whole call.
     */
    @Override
    public void onIdle() {
        if (currentPlayer != null) {
            currentPlayer.setMute(false);
        }
    }

    @Override
    public void onOffhook() {
        if (currentPlayer != null) {
            currentPlayer.setMute(true);
        }
    }

    @Override
    public void onRinging() {
        if (currentPlayer != null) {
            currentPlayer.setMute(true);
        }
    }


    /**
     * Receives events from every player the adapter created. Each branch first maps the player
     * back to its PlayerViews or compares it with currentPlayer, because offscreen players report
     * events too.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            int videoWidth = param.getInt(TXLiveConstants.EVT_PARAM1);
            int videoHeight = param.getInt(TXLiveConstants.EVT_PARAM2);

            //横屏播放正常比例，竖屏播放全屏
            PlayerViews info = pagerAdapter.findPlayerInfo(player);
            // Landscape video, whose width exceeds its height (for example 1920x1080), keeps its
            // aspect ratio; portrait or square video is scaled to fill the screen.
            if (videoWidth > videoHeight && info != null) {
                info.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            } else if (info != null) {
                info.player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // When any player reaches its end, resume is called on the current player.
            resumePlayer();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            PlayerViews info = pagerAdapter.findPlayerInfo(player);
            if (info != null) {
                // playing records that a first frame was decoded; the begin event checks it before
                // it removes the cover.
                info.playing = true;
            }
            if (currentPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                // coverView belongs to the settled page, so the cover is hidden only when the
                // event comes from the current player.
                coverView.setVisibility(View.GONE);
                LogReport.getInstance().reportVodPlaySucc(event);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (currentPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                // Prepared players stay still because auto-play is off; only the current one is
                // started here, and neighbours wait until their page is selected.
                currentPlayer.resume();
            }

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            PlayerViews info = pagerAdapter.findPlayerInfo(player);
            // The begin event hides the cover only for a player whose first frame has already
            // arrived.
            if (info != null && info.playing) {
                coverView.setVisibility(View.GONE);
                TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) { //进度通知

            if (isSeeking) {
                //拖动滑动条的时候不要更新进度
                return;
            }
            PlayerViews info = pagerAdapter.findPlayerInfo(player);

            // Progress is drawn only for the page at currentPosition, so offscreen players never
            // move a bar.
            if (info != null && info.currentPosition == currentPosition) {
                // The bar uses a scale of 1000: for a 20 s video at 5 s, duration is 20000 ms,
                // current is 5000 ms, and progress is 5000*1000/20000 = 250.
                int maxProgress = 1000;
                int duration = (int) (info.player.getDuration() * 1000);
                // A zero or unknown duration would divide by zero below, so the update is skipped.
                if (duration <= 0) {
                    return;
                }
                int curProgress = (int) (info.player.getCurrentPlaybackTime() * 1000);
                // The long cast keeps curProgress*1000 from overflowing an int on long videos.
                curProgress = (int) ((long) curProgress * maxProgress / duration);
                info.progressBar.setProgress(curProgress);

                // At 950 or more, which is 95%, the bar is pushed to its max; for example 19.2 s
                // of 20 s gives 960.
                boolean is_loop_palyer = curProgress / 10 >= 95;
                if (is_loop_palyer)
                    info.progressBar.setProgress(info.progressBar.getMax());
            }

        } else if (event < 0) {
            // Negative events are failures: only a failure of the current player is reported, but
            // a toast with the event code appears for any player.
            if (currentPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                LogReport.getInstance().reportVodPlayFail(event);
            }

            ToastUtil.toastShortMessage("event:" + event);

        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Updates the current page's time labels from the bar position, both on drags and on
        // progress updates: at 500 of 1000 on a 30 s video, the current time is 15 s, passed as
        // 15000 ms to the mm:ss formatter.
        PlayerViews info = pagerAdapter.findPlayerInfo(currentPosition);
        if (info != null) {
            float videoLength = info.player.getDuration();
            float vv = seekBar.getProgress() * videoLength / seekBar.getMax();
            String totalTime = DateUtils.formatMillisCustom((long) (videoLength * 1000), "mm:ss");
            String currentTime = DateUtils.formatMillisCustom((long) (vv * 1000), "mm:ss");
            info.totalTimeText.setText(totalTime);
            info.currentTimeText.setText(currentTime);
        }

    }

    /**
     * Blocks progress updates to the bar, swaps in the larger drag drawables, and replaces the
     * description bar with the time bar while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        PlayerViews info = pagerAdapter.findPlayerInfo(currentPosition);
        if (info != null) {
            Drawable progressDrawable = getResources().getDrawable(R.drawable.seekbar_line_bg);
            info.progressBar.setProgressDrawable(progressDrawable);
            Drawable thumbDrawable = getResources().getDrawable(R.drawable.seekbar_ball_bg);
            info.progressBar.setThumb(thumbDrawable);

            info.topBar.setVisibility(View.GONE);
            info.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        PlayerViews info = pagerAdapter.findPlayerInfo(currentPosition);
        if (info != null) {

            // Seek target in seconds: a 60 s video with the bar at 250 of 1000 seeks to 15 s.
            float length = info.player.getDuration() * seekBar.getProgress() / seekBar.getMax();
            info.player.seek(length);
            info.topBar.setVisibility(View.VISIBLE);
            info.bottomBar.setVisibility(View.GONE);


            // After 1.5 s the small drawables return; the swap is posted to the UI thread because
            // a Timer runs its tasks on its own background thread.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    ResourceUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Drawable progressDrawable = getResources().getDrawable(R.drawable.seekbar_line_bg_small);
                            info.progressBar.setProgressDrawable(progressDrawable);
                            Drawable thumbDrawable = getResources().getDrawable(R.drawable.seekbar_ball_bg_small);
                            info.progressBar.setThumb(thumbDrawable);
                        }
                    });

                }
            };
            Timer timer = new Timer();
            timer.schedule(timerTask, 1500);
        }
    }

    /**
     * Moves the pager to the start index; for a non-zero index this fires onPageSelected, which
     * records the action and may trigger paging.
     */
    private void scrollToCurrentItem() {
        viewPager.setCurrentItem(currentPosition);
    }



    /**
     * Opens an input dialog. Sending posts the comment for the current page's video, and only a
     * successful response reloads the comment list; errors leave the list as it was.
     */
    private void showCommentInput() {
        new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                NetworkApi.postTakeComment(VideoPlayerByTopicActivity.this, AppConfig.userId, String.valueOf(videoList.get(currentPosition).getId()), content, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        loadData();
                    }

                    @Override
                    public void onComplete() { }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) { }
                });


            }
        }).show(getSupportFragmentManager(), "input");
    }



    /**
     * Builds one page per list entry and keeps a PlayerViews record for each live page, so
     * callbacks can find a page's player and views by player or by index. The pager creates and
     * destroys pages as its offscreen window moves.
     */
    class VideoPagerAdapter extends PagerAdapter {


        /**
         * Topic ranges of the text currently being bound; the list is shared across pages and
         * cleared at the start of each bind.
         */
        private List<PlaybackState> topicRanges = new ArrayList<>();  //话题变量

        /**
         * One record per instantiated page; instantiatePlayerInfo adds records and
         * destroyPlayerInfo removes them.
         */
        ArrayList<PlayerViews> players = new ArrayList<>();

        boolean isSpanning = false;  //标记


        /**
         * 寻找话题
         */
        private void findTopics(TextView videoContent, String text1, String searchText, int startIndex){

            // Scans text1 from startIndex for topics that start with '#' and end at the next space
            // or at the end of the text, adding one range per topic and recursing on the rest
            // until no '#' remains, then applies the spans. searchText is text1 from startIndex
            // on, so positions found in it are shifted by startIndex. Example: 'a #cat and #dog'
            // gives range 2..6, then a call on 'and #dog' from 7 adds a range starting at 11 with
            // no end set.
            LogUtils2.error("话题寻找1-全部文字："+text1);
            LogUtils2.error("话题寻找1-判断的文字："+searchText);
            LogUtils2.error("话题寻找1-起始索引："+startIndex);

            // Callers pass only text that holds '#', so this test holds on every entry.
            if(searchText.contains("#")){
                //获取总#的位置
                int positionAgain = searchText.indexOf("#") + startIndex;
                LogUtils2.error("话题寻找9 - #位置："+positionAgain);
                //初始化对象，准备添加#以及话题的起始位置
                PlaybackState range = new PlaybackState();
                range.setStartPosition(positionAgain);
                topicRanges.add(range);
                //判断#在不在最后
                if(positionAgain == text1.length()-1) {
                    //删除位置数数据
                    topicRanges.remove(topicRanges.size()-1);
                    // The '#' was the last character and has no topic after it, so its range was
                    // just removed and only the earlier ranges are applied.
                    applyTopicSpans(videoContent, text1);
                }else{
                    // Steps past the '#' so the space search starts inside the topic text.
                    positionAgain++;
                    // Like searchText, text3 is a suffix of text1, so any index found in it is
                    // shifted by positionAgain.
                    String text3 = text1.substring(positionAgain); //截取#位置的后面字符，即话题内容和之后的内容
                    LogUtils2.error("话题寻找2-寻找空格的字符："+text3);
                    LogUtils2.error("话题寻找2-寻找空格的字符 - 开始索引："+positionAgain);
                    //判断有没有空格符号
                    if(text3.contains(" ")) {
                        //获取空格位置 加上总索引长度
                        int spaceIndex = text3.indexOf(" ") + positionAgain;
                        // spaceIndex is in text1 coordinates and becomes the exclusive end of the
                        // topic: in the example, 3 + 3 = 6.
                        LogUtils2.error("话题寻找9 - 空格-位置："+spaceIndex);
                        //把位置存储入数据  注意这里的数据删除下，用最新的数据。
                        topicRanges.get(topicRanges.size()-1).setEndPosition(spaceIndex);


                        //判断是不是在文字的最后
                        if(spaceIndex < text1.length()-1) {
                            //如果不是在最后的话，就截取空格之后的内容，用来寻找其他的话题
                            String text4 = text1.substring(spaceIndex + 1);
                            //判断还有没有 #
                            if(text4.contains("#")) {
                                // Recursion carries the offset spaceIndex + 1, so the next '#' is
                                // located in full-text terms: 4 + 7 = 11 in the example.
                                findTopics(videoContent, text1,text4, spaceIndex + 1);
                            }else {
                                applyTopicSpans(videoContent, text1);
                            }
                        }else {
                            // A space at the last character leaves nothing more to scan.
                            applyTopicSpans(videoContent, text1);
                        }
                    }else {
                        // With no space after the '#', the topic runs to the end of the text, and
                        // this range gets no end set here.
                        applyTopicSpans(videoContent, text1);
                    }
                }
            }
        }

        /**
         * 寻找话题
         */
        private void bindTopicText(TextView videoContent, String text){

            // Clears state shared with the previous bind, then either scans for topics or sets the
            // plain text. Every findTopics path ends in applyTopicSpans, so the view's text is
            // always set; text must not be null.
            isSpanning= false;
            topicRanges.clear();


            if(text.contains("#")) {
                findTopics(videoContent, text, text, 0);
            }else {
                videoContent.setText(text);
            }

        }


        @Override
        public int getCount() {
            // Reads the activity's list on every call, so after showTopicVideos replaces it,
            // notifyDataSetChanged sees the new count.
            return videoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        /**
         * Inflates one page and fills it from the list entry. It creates a player and starts
         * preparing it, records the page's views in a PlayerViews, and adds the page to the
         * container.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            DataListBean dataBean = videoList.get(position);

            View view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.video_player_view, null);
            // The page view's id is its index.
            view.setId(position);

            if(view == null){
                LogUtils2.error("寻找数据异常  view == null");
            }else{
                LogUtils2.error("寻找数据异常  view != null");
            }

            //展示视频封面
            ImageView ivVideoCover = view.findViewById(R.id.iv_video_cover);
            if(ivVideoCover == null){
                LogUtils2.error("寻找数据异常  ivVideoCover == null");
            }else{
                LogUtils2.error("寻找数据异常  ivVideoCover != null");
            }

            LogUtils2.error("viewAdapter - 封面图："+dataBean.getAffairs_logo());

            Glide.with(ResourceUtils.getContext()).load(dataBean.getAffairs_logo()).into(ivVideoCover);

            //用户头像
            QMUIRadiusImageView myHead= view.findViewById(R.id.iv_user_pic);

            ImageView svgaImage = view.findViewById(R.id.iv_vip_bg);
            ImageView vip = view.findViewById(R.id.iv_vip_logo);


            GlideEngine.getInstance().loadImage(ResourceUtils.getContext(), dataBean.getUser_img(), myHead);

            //用户昵称
            TextView tvUserNickName = view.findViewById(R.id.tv_user_nick_name);
            // A missing nickname, or the literal text null, shows nothing instead of '@null'.
            if(TextUtils.isEmpty(dataBean.getUser_nickname()) || ("null").equals(dataBean.getUser_nickname())){
                tvUserNickName.setText("");
            }else {
                tvUserNickName.setText("@"+dataBean.getUser_nickname());
            }

            //视频内容==================================
            TextView videoContent = view.findViewById(R.id.tv_video_content);

            bindTopicText(videoContent,dataBean.getAffairs_content());




            //评论
            ImageView ivComment = view.findViewById(R.id.iv_comment);

            //点赞
            ImageView ivLike = view.findViewById(R.id.iv_like);

            //收藏
            ImageView ivCollect = view.findViewById(R.id.iv_collect);

            //转发
            ImageView ivTransmit = view.findViewById(R.id.iv_transmit);

            SeekBar seekBar = view.findViewById(R.id.seekBar);    //视频进度条
            ImageView pauseIconRef = view.findViewById(R.id.iv_video_pause);

            LinearLayout topBar = view.findViewById(R.id.ll_video_desc);
            LinearLayout bottomBar = view.findViewById(R.id.ll_video_time);
            TextView currentTimeText = view.findViewById(R.id.tv_video_play_time);
            TextView totalTimeText = view.findViewById(R.id.tv_video_all_time);

            TextView commentNumText = view.findViewById(R.id.tv_comment_num);
            TextView likeNumText = view.findViewById(R.id.tv_like_num);
            TextView collectNumText = view.findViewById(R.id.tv_collect_num);
            TextView transpondNumText = view.findViewById(R.id.tv_transpond_num);


            commentNumText.setText(String.valueOf(dataBean.getAffairs_comments()));
            likeNumText.setText(String.valueOf(dataBean.getAffairs_likes()));
            collectNumText.setText(String.valueOf(dataBean.getAffairs_collections()));
            transpondNumText.setText(String.valueOf(dataBean.getAffairs_shares()));

            // Only the exact string "1" shows the filled like icon; null or any other value shows
            // the outline.
            if(dataBean.getIs_like() != null && dataBean.getIs_like().equals("1")) {
                ivLike.setImageResource(R.mipmap.like_r);
            }else {
                ivLike.setImageResource(R.mipmap.like_w);
            }

            LogUtils2.error("视频播放  Is_collection："+dataBean.getIs_collection());

            if(dataBean.getIs_collection() != null && dataBean.getIs_collection().equals("1")) {
                ivCollect.setImageResource(R.mipmap.collect_r);
            } else {
                ivCollect.setImageResource(R.mipmap.collect_w);
            }


            //评论
            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClick(position);
                }
            });

            //点赞
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id passed in is the video id. The icon and count flip only after the
                    // server responds, and only from the local flag, so each successful call flips
                    // them once.
                    likeVideo(String.valueOf(dataBean.getId()), new LikeCallback() {
                        @Override
                        public void onResult(boolean success) {
                            // The count moves in step with the flag: a video at 10 likes with flag
                            // "0" becomes "1" with 11.
                            if("1".equals(dataBean.getIs_like())) {
                                dataBean.setIs_like("0");
                                ivLike.setImageResource(R.mipmap.like_w);

                                dataBean.setAffairs_likes(dataBean.getAffairs_likes()-1);

                                likeNumText.setText(String.valueOf(dataBean.getAffairs_likes()));
                            }else {
                                dataBean.setIs_like("1");
                                ivLike.setImageResource(R.mipmap.like_r);

                                dataBean.setAffairs_likes(dataBean.getAffairs_likes()+1);

                                likeNumText.setText(String.valueOf(dataBean.getAffairs_likes()));
                            }
                        }
                    });
                }
            });

            //收藏
            ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collecting works like liking: the collect flag and count flip together only
                    // after a response.
                    collectVideo(String.valueOf(dataBean.getId()), new CollectCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if("1".equals(dataBean.getIs_collection())) {
                                dataBean.setIs_collection("0");
                                dataBean.setAffairs_collections(dataBean.getAffairs_collections()-1);
                                collectNumText.setText(String.valueOf(dataBean.getAffairs_collections()));
                                ivCollect.setImageResource(R.mipmap.collect_w);
                            }else {
                                dataBean.setIs_collection("1");
                                dataBean.setAffairs_collections(dataBean.getAffairs_collections()+1);
                                collectNumText.setText(String.valueOf(dataBean.getAffairs_collections()));
                                ivCollect.setImageResource(R.mipmap.collect_r);
                            }
                        }
                    });
                }
            });

            //转发
            ivTransmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share label is refreshed from the bean, which setViewStats may have
                    // updated, before the panel opens.
                    transpondNumText.setText(String.valueOf(dataBean.getAffairs_shares()));
                    showShareDialog(position);
                }
            });

            TXCloudVideoView playerCloudView = view.findViewById(R.id.player_cloud_view);


            // With auto-play off, startPlay below only loads and prepares the video; playback
            // begins on a later resume.
            PlayerViews playerViews = instantiatePlayerInfo(position);
            playerViews.controlView = playerCloudView;
            playerViews.player.setPlayerView(playerCloudView);
            playerViews.progressBar = seekBar;
            playerViews.player.startPlay(playerViews.videoId);
            playerViews.topBar = topBar;
            playerViews.bottomBar = bottomBar;
            playerViews.currentTimeText = currentTimeText;
            playerViews.totalTimeText = totalTimeText;

            // subtitleText holds the comment count view and titleText the share count view;
            // setCommentCount and setViewStats write through them.
            playerViews.subtitleText = commentNumText;
            playerViews.titleText = transpondNumText;
            container.addView(view);


            // Tapping the video toggles between play and pause and shows the pause icon while
            // paused.
            playerCloudView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playerViews.player.isPlaying()) {
                        playerViews.player.pause();
                        pauseIconRef.setVisibility(View.VISIBLE);
                    } else {
                        playerViews.player.resume();
                        pauseIconRef.setVisibility(View.GONE);
                    }
                }
            });

            // All pages share the activity as seek listener, and it finds the page to update by
            // currentPosition.
            seekBar.setOnSeekBarChangeListener(VideoPlayerByTopicActivity.this);

            return view;
        }

        /**
         * Stops and drops the page's player before its view is removed.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) view);
        }




        /**
         * Loops until no record for the index is left, so duplicate records for one index are all
         * stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            for (;;) {
                PlayerViews info = findPlayerInfo(position);
                if (info == null) {
                    break;
                } else {
                    info.player.stopPlay(true);
                    players.remove(info);
                    TXCLog.d(TAG, "destroyPlayerInfo " + position);
                }
            }
        }





        /**
         * Creates a portrait, fill-screen player that reports its events to the activity. It
         * caches up to 5 items under the app's external files directory when that directory
         * exists, and registers the record under the page index.
         */
        protected PlayerViews instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerViews playerViews = new PlayerViews();
            TXVodPlayer player = new TXVodPlayer(VideoPlayerByTopicActivity.this);
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            player.setVodListener(VideoPlayerByTopicActivity.this);

            TXVodPlayConfig config = new TXVodPlayConfig();
            File sdcardDir = getExternalFilesDir(null);
            if (sdcardDir != null) {
                config.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            player.setConfig(config);
            // With auto-play off, neighbour pages stay still; the activity resumes only the
            // current player.
            player.setAutoPlay(false);

            playerViews.videoId = videoList.get(position).getVideo_url();
            playerViews.player = player;
            playerViews.currentPosition = position;
            players.add(playerViews);
            return playerViews;
        }


        /**
         * Stops every recorded player and empties the list; the activity's onDestroy calls it.
         */
        public void onDestroy() {
            for (PlayerViews info: players) {
                info.player.stopPlay(true);
            }
            players.clear();
        }

        /**
         * Linear search: returns the record for this player, or null once its page has been
         * destroyed.
         */
        public PlayerViews findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < players.size(); ++i) {
                PlayerViews tmp = players.get(i);
                if (tmp.player == player) {
                    return tmp;
                }
            }
            return null;
        }
        /**
         * Returns the first record for the index, or null when that page isn't instantiated; every
         * caller checks for null.
         */
        public PlayerViews findPlayerInfo(int position) {
            for (int i = 0; i < players.size(); ++i) {
                PlayerViews tmp = players.get(i);
                if (tmp.currentPosition == position) {
                    return tmp;
                }
            }
            return null;
        }



        /**
         * 应用 改变扫描到的话题的颜色 方法
         */
        private void applyTopicSpans(TextView videoContent, String text) {
            // Makes each recorded range clickable, drawn white and bold with no underline. The
            // span covers the '#', but the topic passed on click leaves it out: range 2..6 in 'a
            // #cat and #dog' spans '#cat' and sends 'cat'.
            LogUtils2.error("话题 - 改变字体颜色-话题数量："+topicRanges.size());
            SpannableString spannableString = new SpannableString(text);
            for(int i= 0; i < topicRanges.size(); i++) {
                PlaybackState r = topicRanges.get(i);
                int starPosition = topicRanges.get(i).getStartPosition();
                int endPosition = text.length();
                // An end of -1 means the topic runs to the end of the text, as for 'dog', 12..15,
                // when its range has no end set.
                if(r.getEndPosition() != -1) {
                    endPosition = r.getEndPosition();
                }
                LogUtils2.error("话题 - 话题位置-Start："+starPosition);
                LogUtils2.error("话题 - 话题位置-End："+endPosition);
                String topic = text.substring(starPosition + 1, endPosition);
                LogUtils2.error("话题 - 话题："+topic);

                ForegroundColorSpan fcSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        //点击事件
                        LogUtils2.error("话题点击 onClick： "+topic);
                        onTopicClick(topic);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#ffffff"));//设置文件颜色
                        ds.setTypeface(Typeface.DEFAULT_BOLD);// 设置字体粗体
                        ds.setUnderlineText(false);//去掉下划线
                    }
                };
                spannableString.setSpan(clickSpan, starPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            videoContent.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            videoContent.setMovementMethod(LinkMovementMethod.getInstance());
            LogUtils2.error("话题 - 设置带颜色文字");
        }
    }


    /**
     * 话题点击
     * @param topic 话题名称
     */
    private void onTopicClick(String topic) {

        // Asks the presenter for the topic's details; showTopicInfo then opens the matching topic
        // screen.
        LogUtils2.error("话题点击："+topic);
        presenter.loadTopicDetail(topic);
    }

    /**
     * Replaces the list with the presenter's result and refreshes the pager; the adapter keeps the
     * default item position, so pages already built are not rebuilt.
     */
    @Override
    public void showTopicVideos(List<DataListBean> topicVideosList) {
        videoList = topicVideosList;
        pagerAdapter.notifyDataSetChanged();
    }


    //统计分享
    private class ShareListener implements UMShareListener {

        /**
         * Share results arrive here; only a success records an action, with code "0", for the
         * current page's video.
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(VideoPlayerByTopicActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

            presenter.recordVideoAction("0", String.valueOf(videoList.get(currentPosition).getId()));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.v("失败:" + t.getMessage());
            Toast.makeText(VideoPlayerByTopicActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(VideoPlayerByTopicActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * 分享面板
     */
    private void showShareDialog(int position) {

        // Builds a web link that carries the video id and the user id, with the video's text as
        // title and description and its cover as thumbnail. It then opens a board limited to
        // WeChat and WeChat Moments, and picking one shares the link.
        LogUtils2.error("---onTransmitClick-----------------");
        DataListBean dataBean = videoList.get(position);

        String url = "http://share.example/video?takes_id="+dataBean.getId()+"&user_id="+ AppConfig.userId;

        UMWeb web = new UMWeb(url);

        UMImage image = new UMImage(this, dataBean.getAffairs_logo());//网络图片

        String contentStr;
        if(TextUtils.isEmpty(dataBean.getAffairs_content())){
            contentStr = dataBean.getAffairs_content();
        }else{
            contentStr = dataBean.getAffairs_content();
        }

        //标题
        web.setTitle(contentStr);

        //描述
        web.setDescription(dataBean.getAffairs_content());

        // 分享的缩略图
        web.setThumb(image);

        mShareAction = new ShareAction(VideoPlayerByTopicActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // mShareListener is read when a platform is picked, and by then the assignment
                // after this block has run.
                new ShareAction(VideoPlayerByTopicActivity.this).withMedia(web).setPlatform(
                        share_media).setCallback(mShareListener).share();
            }
        });
        mShareListener = new ShareListener();
        mShareAction.open();
    }



    private void resumePlayer(){
        if (currentPlayer != null) {
            currentPlayer.resume();
        }
    }



    /**
     * Stops only currentPlayer; the adapter's onDestroy stops the other pages' players.
     */
    protected void stopAllPlayers(boolean clearLast) {
        if (currentPlayer != null) {
            currentPlayer.stopPlay(clearLast);
        }
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }


    /**
     * Loads comments with flag false for the video at the tapped page's index, not at
     * currentPosition.
     */
    private void onCommentClick(int position) {
        LogUtils2.error("评论点击：position");
        //评论列表
        presenter.loadCommentInfo(String.valueOf(videoList.get(position).getId()), false);
    }




    /**
     * Stores the view and share counts on the current entry and shows the share count in that
     * page's share label when the page is live.
     */
    @Override
    public void setViewStats(int looks, int shares) {
        videoList.get(currentPosition).setAffairs_looks(looks);   //浏览数
        videoList.get(currentPosition).setAffairs_shares(shares); //转发数

        PlayerViews playerViews = pagerAdapter.findPlayerInfo(currentPosition);

        if (playerViews != null) {
            playerViews.titleText.setText(String.valueOf(shares));
        }
    }


    /**
     * Updates the comment label and the entry's comment count; both are skipped when the current
     * page has no record.
     */
    @Override
    public void setCommentCount(int commentCount) {
        PlayerViews playerViews = pagerAdapter.findPlayerInfo(currentPosition);
        if (playerViews != null) {
            playerViews.subtitleText.setText(String.valueOf(commentCount));
            videoList.get(currentPosition).setAffairs_comments(commentCount);
        }
    }

    @Override
    public void showTopicInfo(DataMapBean dataMapBean) {
        Intent intent = new Intent();
        // A talk_zt of 1 opens VideoTopicActivity and any other value opens
        // VideoBaseTopicActivity; both receive the topic name under 'topic'.
        if(dataMapBean.getTalk_zt() == 1){ //专区话题
            intent.setClass(VideoPlayerByTopicActivity.this, VideoTopicActivity.class);
            intent.putExtra("topic", dataMapBean.getTalk_name());
            startActivity(intent);
        }else{ //普通话题
            intent.setClass(VideoPlayerByTopicActivity.this, VideoBaseTopicActivity.class);
            intent.putExtra("topic", dataMapBean.getTalk_name());
            startActivity(intent);
        }
    }

    /**
     * Fills and shows the shared sheet. Each dismissal reloads comments with flag true for the
     * current video, and the listener is set again on every call, replacing the previous one, so
     * one reload runs per dismissal.
     */
    @Override
    public void showComments(List<CommentListBean> responseInfo) {
        commentAdapter.setData(responseInfo);

        bottomSheetDialog.show();

        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils2.error("-------评论返回------");
                presenter.loadCommentInfo(String.valueOf(videoList.get(currentPosition).getId()), true);
            }
        });
    }



    /**
     * Submits a collect request for the given video id. The callback runs only when a response
     * arrives, always with true, and errors are dropped, so the icon doesn't flip.
     */
    private void collectVideo(String position, CollectCallback callback) {
        NetworkApi.submitCollection(VideoPlayerByTopicActivity.this, AppConfig.userId, position, "1", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean result) {
                callback.onResult(true);
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(@NonNull Throwable e) { }
        });
    }

    /**
     * Called by collectVideo once the server responds.
     */
    interface CollectCallback {
        void onResult(boolean success);
    }




    /**
     * Submits a like request for the given video id. As with collecting, the callback runs only on
     * a response, and errors are dropped.
     */
    private void likeVideo(String position, LikeCallback callback) {
        NetworkApi.submitLike(VideoPlayerByTopicActivity.this, AppConfig.userId, position, "1", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean result) {
                callback.onResult(true);
            }

            @Override
            public void onComplete() { }

            @Override
            public void onError(@NonNull Throwable e) { }
        });
    }

    /**
     * Called by likeVideo once the server responds.
     */
    interface LikeCallback {
        void onResult(boolean success);
    }


    @Override
    protected View getStatus_bar() {
        return null;
    }


    /**
     * 评论区域  底部弹出对话框的  展开时的可见高度
     * @return int型 可见高度
     */
    protected int computePeekHeight() {
        // Two thirds of the screen height: heightPixels 1920 gives 1920 - 640 = 1280, and integer
        // division drops any remainder.
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        return  metrics.heightPixels - metrics.heightPixels / 3;
    }


    @Override
    protected VideoPlayerPresenter createPresenter() {
        presenter = new VideoPlayerByTopicPresenter(VideoPlayerByTopicActivity.this);
        return null;
    }
}
