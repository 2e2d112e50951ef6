/*
 * Combines an AdvVideoView player, a cover ImageView and an optional TipsView into one
 * RelativeLayout. It passes player events on to IVideoPlayer listeners set from outside. Each
 * player callback arrives at a static nested listener that holds only a WeakReference to this view
 * and forwards to a private handler. That handler updates cached duration, position or state,
 * adjusts the tips and cover, and then calls the outside listener if one is set. The constructor
 * reads XML attributes before building children, because the attribute flags decide which children
 * exist. A source must be given to prepareAdvVidSts before playAdvVideo can prepare and start it.
 */
package com.library.aliplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.aliplayer.R;
import com.library.aliplayer.listener.IVideoPlayer;
import com.library.aliplayer.theme.ITheme;
import com.library.aliplayer.theme.Theme;
import com.library.aliplayer.util.NetWatchdog;
import com.library.aliplayer.view.tipsview.TipsView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AliyunVodPlayerView extends RelativeLayout implements ITheme {
    /**
     * Read only in advVideoPlayerPrepared, where a value of 2 makes the player surface visible; it
     * starts at 0.
     */
    private int mPlayerState = 0;
    /**
     * The default is replaced by the scaleMode XML attribute and is applied only once, in
     * initAdvVideoView, so setting it after construction has no effect on the player.
     */
    private int scaleMode = 0;
    //广告
    private AdvVideoView mAdvVideoView;
    /**
     * Covers the video until the first frame renders, when advVideoPlayerOnVideoRenderingStart
     * hides it; set to null by onDestroy.
     */
    private ImageView mCoverView;
    private IVideoPlayer.OnPreparedListener mOutPreparedListener = null;
    /**
     * MediaInfo of the most recently prepared source, kept from advVideoPlayerPrepared.
     */
    private MediaInfo mAdvVideoMediaInfo;
    private IVideoPlayer.OnCompletionListener mOutCompletionListener = null;
    private IVideoPlayer.OnErrorListener mOutErrorListener = null;
    private IVideoPlayer.OnStopListener mOutStopListener = null;
    private IVideoPlayer.OnRenderingStartListener onRenderingStartListener = null;
    private IVideoPlayer.OnCurrentPositionListener onCurrentPositionListener = null;
    /**
     * Duration taken from MediaInfo when preparation completes; it stays 0 until the first
     * successful prepare.
     */
    private long mAdvDuration;
    /**
     * Last position reported by a CurrentPosition info event, returned by getAdvCurrentPosition.
     */
    private long mAdvCurrentPosition;
    /**
     * Last state number reported by the player's state listener; getAdvIsPlaying and onWifiTo4G
     * read it.
     */
    private int mAdvVideoPlayerState;

    /**
     * Set to true when the user picks the continue action on the tips view.
     */
    private boolean mIsOperatorPlay;
    /**
     * When the showTips attribute makes this false, no TipsView is created and every tip call
     * below is skipped, whether by this flag or by the null check.
     */
    private boolean showTips = true;
    private boolean showNetWatchdog = false;
    /**
     * Set to true by startNetWatch so that the first Wi-Fi/4G change handled after watching starts
     * skips reload(); each handled change clears it.
     */
    private boolean initNetWatch;
    private NetWatchdog mNetWatchdog;
    private TipsView mTipsView;
    private NetConnectedListener mNetConnectedListener = null;
    /**
     * Last requested seek position in milliseconds, stored even when there is no player view.
     */
    private int mSeekToPosition;

    /**
     * The ErrorInfo is not passed on, so the outside listener learns only that an error happened.
     */
    private void advVideoPlayerError(ErrorInfo errorInfo) {
        if (mOutErrorListener != null) {
            mOutErrorListener.onError();
        }
    }

    private void advVideoPlayerCompletion() {
        if (mOutCompletionListener != null) {
            mOutCompletionListener.onCompletion();
        }
    }

    /**
     * Reached from the tips view's stop action after the player has been stopped.
     */
    private void advVideoPlayerStop() {
        if (mOutStopListener != null) {
            mOutStopListener.onStop();
        }
    }

    /**
     * The weak reference keeps player callbacks from holding this view in memory; once the view is
     * collected, callbacks are silently dropped.
     */
    public static class VideoPlayerPreparedListener implements IPlayer.OnPreparedListener {

        private WeakReference<AliyunVodPlayerView> weakReference;

        public VideoPlayerPreparedListener(AliyunVodPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onPrepared() {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerPrepared();
            }
        }
    }

    /**
     * Returns without notifying anyone if the player view, its player or its MediaInfo is missing;
     * otherwise it caches the duration, calls the outside prepared listener and hides the loading
     * tip that playAdvVideo showed.
     */
    private void advVideoPlayerPrepared() {
        if(mAdvVideoView==null) return;
        IPlayer advVideoAliyunVodPlayer = mAdvVideoView.getAdvVideoAliyunVodPlayer();
        if (advVideoAliyunVodPlayer == null) {
            return;
        }
        MediaInfo mediaInfo = advVideoAliyunVodPlayer.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        if (mAdvVideoView != null && mPlayerState == 2) {
            mAdvVideoView.setSurfaceViewVisibility(View.VISIBLE);
        }
        mAdvVideoMediaInfo = mediaInfo;
        mAdvDuration = mAdvVideoMediaInfo.getDuration();
        if (mOutPreparedListener != null) {
            mOutPreparedListener.onPrepared();
        }
        if (showTips) {
            if (mTipsView != null) {
                 mTipsView.hideNetLoadingTipView();
            }
        }
    }

    /**
     * The position is in milliseconds and goes to AdvVideoView.seek unchanged.
     */
    public void seekTo(int msec){
        mSeekToPosition =msec;
        if(mAdvVideoView!=null){
            mAdvVideoView.seek(msec);
        }
    }
    /**
     * 播放状态
     *
     * @param state
     */
    private void advVideoPlayerStateChanged(int state) {
        // Only stored here; getAdvIsPlaying and onWifiTo4G read it later.
        mAdvVideoPlayerState = state;
    }

    /**
     * 渲染开始
     */
    private void advVideoPlayerOnVideoRenderingStart() {
        // The first rendered frame clears every tip and hides the cover, so the video is visible
        // before the outside listener is told.
        if (mTipsView != null) {
            if (showTips) {
                mTipsView.hideAll();
            }
        }
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }
        if (onRenderingStartListener != null) {
            onRenderingStartListener.onRenderingStart();
        }
    }

    /***
     * 开始缓存
     */
    private void advVideoPlayerLoadingBegin() {
        // Buffering start shows the buffer tip; advVideoPlayerLoadingEnd hides it again.
        if (showTips) {
            if (mTipsView != null) {
                mTipsView.showBufferLoadingTipView();
            }
        }
    }

    /**
     * 结束加载
     */
    private void advVideoPlayerLoadingEnd() {
        if (showTips) {
            if (mTipsView != null) {
                // A finished load hides both the buffer tip and any error tip still on screen.
                mTipsView.hideBufferLoadingTipView();
                mTipsView.hideErrorTipView();
            }
        }
    }

    /**
     * Receives only the integer percent; the float the player reports alongside it is discarded by
     * the listener.
     */
    private void advVideoPlayerLoadingProgress(int percent) {
        if (showTips) {
            if (mTipsView != null) {
                mTipsView.updateLoadingPercent(percent);
            }
        }
    }

    /**
     * 视频信息
     *
     * @param infoBean
     */
    private void advVideoPlayerInfo(InfoBean infoBean) {
        // Only CurrentPosition info events are handled, with the position taken from the extra
        // value; all other info codes are ignored.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            mAdvCurrentPosition = infoBean.getExtraValue();
            if (onCurrentPositionListener != null) {
                onCurrentPositionListener.onCurrentPosition(mAdvCurrentPosition);
            }
        }
    }

    /**
     * Outside callback for connection events, forwarded from NetWatchdog through
     * MyNetConnectedListener.
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }


    /**
     * Carries info events, including position updates, to advVideoPlayerInfo.
     */
    private static class VideoPlayerInfoListener implements IPlayer.OnInfoListener {

        private WeakReference<AliyunVodPlayerView> weakReference;

        public VideoPlayerInfoListener(AliyunVodPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerInfo(infoBean);
            }
        }
    }

    /**
     * Passes each new player state number to advVideoPlayerStateChanged.
     */
    private static class VideoPlayerStateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<AliyunVodPlayerView> weakReference;

        public VideoPlayerStateChangedListener(AliyunVodPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onStateChanged(int newState) {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerStateChanged(newState);
            }
        }
    }

    /**
     * Each completion is passed on to the outside completion listener.
     */
    private static class VideoPlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<AliyunVodPlayerView> weakReference;
        private boolean isAdvPlayer;

        public VideoPlayerCompletionListener(AliyunVodPlayerView view, boolean isAdvPlayer) {
            weakReference = new WeakReference<>(view);
            this.isAdvPlayer = isAdvPlayer;
        }

        @Override
        public void onCompletion() {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerCompletion();
            }
        }
    }

    /**
     * Forwards the player's rendering start so the cover can be hidden.
     */
    private static class VideoPlayerRenderingStartListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<AliyunVodPlayerView> weakReference;

        public VideoPlayerRenderingStartListener(AliyunVodPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onRenderingStart() {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerOnVideoRenderingStart();
            }
        }
    }


    /**
     * Maps the player's three buffering callbacks to the matching show, progress and hide tip
     * handlers.
     */
    private static class VideoPlayerLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private WeakReference<AliyunVodPlayerView> weakReference;

        public VideoPlayerLoadingStatusListener(AliyunVodPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onLoadingBegin() {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerLoadingBegin();
            }
        }

        @Override
        public void onLoadingProgress(int i, float v) {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerLoadingProgress(i);
            }
        }

        @Override
        public void onLoadingEnd() {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerLoadingEnd();
            }
        }
    }


    /**
     * Forwards player errors to advVideoPlayerError.
     */
    private static class VideoPlayerErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<AliyunVodPlayerView> weakReference;

        public VideoPlayerErrorListener(AliyunVodPlayerView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            AliyunVodPlayerView view = weakReference.get();
            if (view != null) {
                view.advVideoPlayerError(errorInfo);
            }
        }
    }

    /**
     * Each shorter constructor passes null attributes or style 0 to the full constructor, so field
     * defaults apply.
     */
    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute that is missing from XML keeps its field's initial value, because that
        // value is passed as the default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AliyunVodPlayerView);
        showTips = typedArray.getBoolean(R.styleable.AliyunVodPlayerView_showTips, showTips);
        showNetWatchdog = typedArray.getBoolean(R.styleable.AliyunVodPlayerView_showNetWatchdog, showNetWatchdog);
        scaleMode = typedArray.getInt(R.styleable.AliyunVodPlayerView_scaleMode, scaleMode);
        // Must run after the attributes are read, since it checks showTips and showNetWatchdog and
        // uses scaleMode.
        initVideoView();
    }

    private void addSubView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Add order sets stacking: the video view at the bottom, the cover above it, and tips on top;
     * each child fills the layout.
     */
    private void initVideoView() {
        initAdvVideoView();
        initCoverView();
        if (showTips) {
            initTipsView();
        }
        if (showNetWatchdog) {
            initNetWatchdog();
        }
    }

    /**
     * Registers both listeners but starts no watching; startNetWatch does that.
     */
    private void initNetWatchdog() {
        Context mContext = getContext();
        mNetWatchdog = new NetWatchdog(mContext);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    /**
     * 初始化提示控件
     */
    private void initTipsView() {
        // The tip actions act directly on the player: continue hides tips and starts, stop stops
        // and notifies, wait swaps to the loading tip, exit hides tips.
        mTipsView = new TipsView(getContext());
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                mTipsView.hideAll();
                mIsOperatorPlay = true;
                start();
            }

            @Override
            public void onReplay() {
            }

            @Override
            public void onRetryPlay(int position) {

            }

            @Override
            public void onStopPlay() {
                mTipsView.hideAll();
                // The player is stopped before the outside stop listener is notified.
                stop();
                advVideoPlayerStop();
            }

            @Override
            public void onWait() {
                mTipsView.hideAll();
                mTipsView.showNetLoadingTipView();
            }

            @Override
            public void onRefreshSts() {

            }

            @Override
            public void onExit() {
                mTipsView.hideAll();
            }

        });
        addSubView(mTipsView);
    }

    private void initCoverView() {
        // The fixed id lets other views refer to the cover; center-crop fills the layout without
        // distortion.
        mCoverView = new ImageView(getContext());
        mCoverView.setId(R.id.custom_id_min);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addSubView(mCoverView);
    }

    private void initAdvVideoView() {
        // The player view is added before the listeners are attached; each listener routes one
        // kind of player event into the matching private handler above.
        mAdvVideoView = new AdvVideoView(getContext());
        addSubView(mAdvVideoView);

        // 设置OnPreparedListener, 准备完成时触发
        mAdvVideoView.setOutPreparedListener(new VideoPlayerPreparedListener(this));
        // 设置缓冲的监听
        mAdvVideoView.setOutOnLoadingStatusListener(new VideoPlayerLoadingStatusListener(this));
        // 设置播放状态监听
        mAdvVideoView.setOutOnStateChangedListener(new VideoPlayerStateChangedListener(this));
        // 设置播放完毕事件
        mAdvVideoView.setOutOnCompletionListener(new VideoPlayerCompletionListener(this, true));
        //视频信息
        mAdvVideoView.setOutOnInfoListener(new VideoPlayerInfoListener(this));
        // 设置视频播放错误回调
        mAdvVideoView.setOutOnErrorListener(new VideoPlayerErrorListener(this));
        //视频开始显示
        mAdvVideoView.setOutOnRenderingStartListener(new VideoPlayerRenderingStartListener(this));
        //设置屏幕拉伸方式
        mAdvVideoView.setScaleMode(scaleMode);
    }

    @Override
    public void setTheme(Theme theme) {

    }

    /**
     * Only sets the URL source; nothing is prepared until playAdvVideo runs.
     */
    public void prepareAdvVidSts(String url) {
        if (mAdvVideoView != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            mAdvVideoView.optionSetUrlSource(urlSource);
        }
    }

    /**
     * Needs a source from prepareAdvVidSts first; calling it again after preparation resumes
     * playback instead of preparing again.
     */
    public void playAdvVideo() {
        if (mAdvVideoView != null) {
            int advPlayerState = mAdvVideoView.getAdvPlayerState();
            // States 2, 3 and 4 only call optionStart; any other state, such as the initial 0,
            // shows the loading tip and prepares, and advVideoPlayerPrepared hides the tip when
            // preparation completes.
            if (advPlayerState == 4 || advPlayerState == 2 || advPlayerState == 3) {
                mAdvVideoView.optionStart();
            } else {
                if (mTipsView != null) {
                    if (showTips) {
                        mTipsView.showNetLoadingTipView();
                    }
                }
                mAdvVideoView.optionPrepare();
            }
        }
    }

    public void start() {
        if (mAdvVideoView != null) {
            mAdvVideoView.optionStart();
        }
    }

    public void pause() {
        if (mAdvVideoView != null) {
            mAdvVideoView.optionPause();
        }
    }

    /**
     * Private; used only by the tips view's stop action.
     */
    private void stop() {
        if (mAdvVideoView != null) {
            mAdvVideoView.optionStop();
        }
    }

    public void reload() {
        if (mAdvVideoView != null) {
            mAdvVideoView.reload();
        }
    }

    /**
     * Skips everything while an error tip is shown or the last state is 4. Otherwise it pauses,
     * reloads unless this is the first change after startNetWatch, and shows the network change
     * tip, whose continue action calls start().
     */
    private void onWifiTo4G() {
        //当前是否错误显示
        boolean playerErrorShow = mTipsView != null && mTipsView.isErrorShow();
        if (playerErrorShow) {
            return;
        }
        if (mAdvVideoPlayerState == 4) {
            return;
        }
        pause();
        if (!initNetWatch) {
            reload();
        }

        if (mTipsView != null) {
            //提示消失
            mTipsView.hideAll();
            //展示切流量提示界面
            mTipsView.showNetChangeTipView();
        }
        // Example: startNetWatch sets the flag; the first Wi-Fi-to-4G event pauses without
        // reloading and clears it; a later event pauses and reloads.
        initNetWatch = false;
    }

    /**
     * 手机网络切换到wifi
     */
    private void on4GToWifi() {
        //当前是否错误显示
        boolean playerErrorShow = mTipsView != null && mTipsView.isErrorShow();
        // An error tip on screen takes priority, so the switch is ignored.
        if (playerErrorShow) {
            return;
        }

        // Hides the network error tip and reloads playback, except on the first change after
        // startNetWatch.
        if (mTipsView != null) {
            mTipsView.hideNetErrorTipView();
        }
        if (!initNetWatch) {
            //恢复播放
            reload();
        }
        initNetWatch = false;
    }


    /***
     * 网络不可用
     ***/
    private void onNetDisconnected() {
    }

    /**
     * Weakly referenced like the player listeners, so NetWatchdog does not keep this view alive.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<AliyunVodPlayerView> viewWeakReference;

        public MyNetChangeListener(AliyunVodPlayerView view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void onWifiTo4G() {
            AliyunVodPlayerView view = viewWeakReference.get();
            if (view != null) {
                view.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            AliyunVodPlayerView view = viewWeakReference.get();
            if (view != null) {
                view.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            AliyunVodPlayerView view = viewWeakReference.get();
            if (view != null) {
                view.onNetDisconnected();
            }
        }
    }

    /**
     * Reads mNetConnectedListener when each event arrives, so a listener set after initialization
     * still gets the events.
     */
    private class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        public MyNetConnectedListener(AliyunVodPlayerView view) {
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onNetUnConnected();
            }

        }
    }

    /**
     * Each setter replaces the previous listener; passing null stops those notifications.
     */
    public void setOnPreparedListener(IVideoPlayer.OnPreparedListener outPreparedListener) {
        this.mOutPreparedListener = outPreparedListener;
    }

    public void setOnCompletionListener(IVideoPlayer.OnCompletionListener completionListener) {
        this.mOutCompletionListener = completionListener;
    }

    public void setOnErrorListener(IVideoPlayer.OnErrorListener onErrorListener) {
        this.mOutErrorListener = onErrorListener;
    }

    public void setOnStopListener(IVideoPlayer.OnStopListener onStopListener) {
        this.mOutStopListener = onStopListener;
    }

    /**
     * The listener is called from advVideoPlayerOnVideoRenderingStart, after the tips and cover
     * are hidden.
     */
    public void setOnFirstFrameStartListener(IVideoPlayer.OnRenderingStartListener onRenderingStartListener) {
        this.onRenderingStartListener = onRenderingStartListener;
    }

    /**
     * 获得广告当前位置
     **/
    public long getAdvCurrentPosition() {
        // Returns 0 until the first CurrentPosition event arrives.
        return mAdvCurrentPosition;
    }

    /**
     * 获得总时长
     **/
    public long getAdvDuration() {
        // Returns 0 until a source has been prepared.
        return mAdvDuration;
    }

    /***
     * 判断是否正在播放
     **/
    public boolean getAdvIsPlaying() {
        // True only when the last reported state equals 3.
        return mAdvVideoPlayerState == 3;
    }


    public void setLoop(boolean loop) {
        if(mAdvVideoView != null) {
            mAdvVideoView.setLoop(loop);
        }
    }

    public void setOnCurrentPositionListener(IVideoPlayer.OnCurrentPositionListener onCurrentPositionListener) {
        this.onCurrentPositionListener = onCurrentPositionListener;
    }


    public void reset() {
        if(mAdvVideoView != null) {
            mAdvVideoView.reset();
        }
    }

    /**
     * Releases the player and drops the cover; after this, the cover methods do nothing because
     * they check mCoverView for null.
     */
    public void onDestroy() {
        if (mAdvVideoView != null) {
            mAdvVideoView.optionRelease();
        }
        mCoverView=null;
    }

    public void setNetConnectedListener(NetConnectedListener mNetConnectedListener) {
        this.mNetConnectedListener = mNetConnectedListener;
    }

    /**
     * Has no effect unless showNetWatchdog is true; the flag is set before watching starts so that
     * the first change event skips reload.
     */
    public void startNetWatch() {
        if (showNetWatchdog) {
            initNetWatch = true;
            if (mNetWatchdog != null) {
                mNetWatchdog.startWatch();
            }
        }
    }

    /**
     * Also has no effect unless showNetWatchdog is true.
     */
    public void stopNetWatch() {
        if (showNetWatchdog) {
            if (mNetWatchdog != null) {
                mNetWatchdog.stopWatch();
            }
        }
    }
    /**
     * Last frame extracted by setCoverUri(String) or saveCoverUri; it is written on a background
     * thread by saveCoverUri and read on calls here.
     */
    private Bitmap bitmap;
    /**
     * Picks the cover in order: load a non-empty url with Glide; otherwise use a cached bitmap;
     * otherwise extract a frame from coverUri on the calling thread.
     */
    public void setCoverUri(Context context,String url,String coverUri) {
        if (mCoverView != null) {
            mCoverView.setVisibility(View.VISIBLE);
            //设置封面图片
            if (!TextUtils.isEmpty(url)) {
                //如果传入url异步加载封面图
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform())
                        .into(mCoverView);

            } else if (mCoverView!=null && bitmap != null) {
                mCoverView.setImageBitmap(bitmap);
                mCoverView.setVisibility(View.VISIBLE);
            }else{
                setCoverUri(coverUri);
            }

        }
    }
    /**
     * Returns true only when a cached frame existed and was shown; with no frame, the cover is
     * left unchanged.
     */
    public boolean setCover() {
        if (mCoverView!=null && bitmap != null) {
            mCoverView.setImageBitmap(bitmap);
            mCoverView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
    /**
     * Does nothing when coverUri is empty or the cover has been released; the frame is decoded on
     * the calling thread.
     */
    public void setCoverUri(String coverUri) {
        //设置封面图片
        if (!TextUtils.isEmpty(coverUri) && mCoverView != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // An empty header map is passed with the URI string.
                mmr.setDataSource(coverUri, new HashMap<String, String>());
                bitmap = mmr.getFrameAtTime();
            } catch (RuntimeException e) {
                // The source could not be read, so the current image stays.
                return;
            }
            // If no frame was returned, the current image stays, but the cache now holds null.
            if (bitmap != null) {
                mCoverView.setImageBitmap(bitmap);
            }
        }
    }
    /**
     * Only fills the cache; call setCover later to show the frame. An empty coverUri still starts
     * a thread, which then does nothing.
     */
    public void saveCoverUri(final String coverUri) {
        //在后台线程中提取视频首帧作为封面
        new Thread(){
            public void run() {
                if (!TextUtils.isEmpty(coverUri)) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(coverUri, new HashMap<String, String>());
                        bitmap = mmr.getFrameAtTime();
                    } catch (RuntimeException e) {
                        // The source could not be read, so no frame is cached.
                    }
                }
            }}.start();

    }
}
