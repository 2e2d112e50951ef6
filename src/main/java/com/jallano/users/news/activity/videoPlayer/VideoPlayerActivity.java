/*
 * Plays a vertically paged feed of short videos, with one Tencent VOD player per page and comment,
 * like, collect, follow, share, goods and topic actions on each page. videoList and
 * currentPosition are shared state. PlayerPagerAdapter builds each page and its player from
 * videoList. The page transformer resumes the player of the page that has settled and stores it as
 * vodPlayer, while onPageSelected rewinds the page being left, records a view and requests more
 * videos at the last page. Every player reports to onPlayEvent, which maps each event back to its
 * page through the adapter's cache. setViewPager must run after videoList is set, because the
 * adapter reads the list's size.
 */
package com.jallano.users.news.activity.videoPlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.SpUtils;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.news.R;
import com.jallano.users.news.activity.video_Topic.VideoTopicActivity;
import com.jallano.users.news.activity.video_base_topic.VideoBaseTopicActivity;
import com.jallano.users.news.api.UploadApi;
import com.jallano.users.news.beans.CommentListBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.beans.TopicVideoListBean;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.popup.VideoShopPopup;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the presenter's view and also the listener for every page's player, for
 * phone-call state, for the comment sheet's buttons and for every page's seek bar. All of these
 * callbacks share the fields below and act on the page at currentPosition.
 */
public class VideoPlayerActivity extends BaseActivity<NewsContract.SuiShouPaiView, VideoPlayerPresenter> implements NewsContract.SuiShouPaiView, ITXVodPlayListener, VideoPlayerView,
        TelephonyUtil.OnTelephoneListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private VerticalViewPager viewPager;
    private LinearLayout backLayout;
    /**
     * Backing list for the pager. The presenter callbacks replace it as a whole, and most
     * callbacks index it by currentPosition, so it must hold an entry at that index whenever one
     * of them reads it.
     */
    private List<SuiShouPaiBean> videoList;
    private PlayerPagerAdapter playerAdapter;

    /**
     * Index of the selected page, taken from the intent or set in onPageSelected. The seek,
     * comment, share and count callbacks all act on this index.
     */
    private int currentPosition;
    /**
     * Cover view of the page the transformer last saw settle. onPlayEvent hides it once the shown
     * player renders its first frame.
     */
    private ImageView coverImage;

    /**
     * Player of the page now on screen, assigned in the page transformer. Lifecycle, phone-call,
     * prepared and end events act only on this player.
     */
    private TXVodPlayer vodPlayer;
    private TXCloudVideoView cloudView;
    /**
     * True while the user drags a seek bar, so that progress events don't move the bar under the
     * finger.
     */
    private boolean isSeeking = false;

    private VideoPlayerPresenter presenter;
    private BottomSheetDialog bottomSheetDialog;
    private CommentAdapter commentAdapter;
    private RecyclerView commentRecyclerView;
    private ShareAction shareAction;
    private ShareListener shareListener;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Paging counter. It is incremented before each load-more request and handed back to the
     * caller in onBackPressed.
     */
    private int videoContainPage;
    /**
     * Intent extra that chooses the setup path. initData handles LIST and PUBLISH, and
     * checkScrollHint also knows HOME.
     */
    private String entrance;

    private LinearLayout scrollHintLayout;
    private TextView scrollHintText;
    private ImageView scrollHintImage;
    private boolean comeFromList;
    private boolean comeFromPublish;

    //是否是个人主页
    private boolean isPersonal = false;
    //被关注的人的ID
    private String targetUserId;

    /**
     * Stores lastLookId under a key built from the logged-in user id and the author id, then
     * copies the counts and the follow flag into the current bean. In instantiateItem, titleText
     * is mapped to the share-count view and playButton to the follow icon, so those two views get
     * the share count and the follow state. A follow value of "1" means followed.
     */
    @Override
    public void showFollowStats(String findFollow, int looks, int share, String userId, String lastLookId) {

        AppHelper.putPref(this, AppConfig.loadUserId(this) + "_" + userId + "_lastLookId", lastLookId);

        videoList.get(currentPosition).setAffairs_looks(looks);
        videoList.get(currentPosition).setAffairs_shares(share);
        videoList.get(currentPosition).setUser_id(userId);
        targetUserId = userId;
        videoList.get(currentPosition).setFollow_target(findFollow);

        // If the current page is no longer cached, only the bean is updated; a rebuilt page reads
        // its values from the bean.
        PlayerViews playerInfo = playerAdapter.findPlayerInfo(currentPosition);
        if (playerInfo != null) {
            playerInfo.titleText.setText(String.valueOf(share));

            if (findFollow != null && findFollow.equals("1")) {
                playerInfo.playButton.setImageResource(R.mipmap.suishoupai_follow_yes);
            } else {
                playerInfo.playButton.setImageResource(R.mipmap.suishoupai_follow);
            }
        }
    }

    /**
     * Exposes the base class's subscription manager through the view contract.
     */
    @Override
    public SubscriptionManager getLoader() {
        return mRxManager;
    }


    /**
     * 带货的popup
     */
    VideoShopPopup goodsPopup;

    /**
     * Replaces the list and redraws the pager. playerAdapter must already exist, so setViewPager
     * has to have run first.
     */
    @Override
    public void showPersonalList(List<SuiShouPaiBean> videos) {
        videoList = videos;
        playerAdapter.notifyDataSetChanged();
    }


    /**
     * Builds one page view and one player per position and keeps the PlayerViews of every live
     * page in players, where they can be looked up by position or by player. The ViewPager creates
     * and destroys pages as the user scrolls, within its offscreen limit.
     */
    class PlayerPagerAdapter extends PagerAdapter {
        /**
         * Cache of live pages. instantiatePlayerInfo adds entries; destroyPlayerInfo removes them
         * and onDestroy clears them.
         */
        ArrayList<PlayerViews> players = new ArrayList<>();


        @Override
        public int getCount() {
            // Reads videoList directly, so replacing the list has to be followed by
            // notifyDataSetChanged.
            return videoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The inflated page view itself serves as the key object, because instantiateItem
            // returns it.
            return view == object;
        }

        /**
         * Inflates a page, fills it from the bean at position, wires every button to that bean,
         * then creates the page's player and starts loading the video. The listeners capture this
         * page's bean and views, so later taps act on this page even after currentPosition has
         * moved.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            SuiShouPaiBean bean = videoList.get(position);

            View inflate = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.video_player_view, null);

            // Gives the page view an id equal to its position.
            inflate.setId(position);

            if (inflate == null) {
                LogUtils2.error("寻找数据异常  view == null");
            } else {
                LogUtils2.error("寻找数据异常  view != null");
            }

            ImageView ivVideoCover = inflate.findViewById(R.id.iv_video_cover);

            if (ivVideoCover == null) {
                LogUtils2.error("寻找数据异常  ivVideoCover == null");
            } else {
                LogUtils2.error("寻找数据异常  ivVideoCover != null");
            }

            // 显示封面图
            LogUtils2.error("viewAdapter - 封面图：" + bean.getAffairs_logo());
            // The cover comes from video_cover and stays visible until onPlayEvent hides it.
            Glide.with(ResourceUtils.getContext())
                    .load(bean.getVideo_cover())
                    .into(ivVideoCover);

            // 显示用户头像
            QMUIRadiusImageView iv_user_pic = inflate.findViewById(R.id.iv_user_pic);
            iv_user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 个人主页入口
                    RouteNavigator.openPersonalHomepage(bean.getUser_id(), 1);
                }
            });
            ImageView iv_vip_bg = inflate.findViewById(R.id.iv_vip_bg);
            ImageView iv_vip_logo = inflate.findViewById(R.id.iv_vip_logo);
            GlideEngine.getInstance().loadImage(ResourceUtils.getContext(), bean.getUser_img(), iv_user_pic);

            // 显示nickName
            TextView tv_user_nick_name = inflate.findViewById(R.id.tv_user_nick_name);
            tv_user_nick_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 个人主页入口
                    RouteNavigator.openPersonalHomepage(bean.getUser_id(), 1);
                }
            });
            // A nickname that is empty or the literal text "null" is shown as blank.
            if (!TextUtils.isEmpty(bean.getUser_nickname()) && !"null".equals(bean.getUser_nickname())) {
                tv_user_nick_name.setText("@" + bean.getUser_nickname());
            } else {
                tv_user_nick_name.setText("");
            }

            // 内容
            TextView tv_video_content = inflate.findViewById(R.id.tv_video_content);
            // Turns #topics into clickable spans. The content must be non-null, because
            // setTopicText calls contains on it.
            setTopicText(tv_video_content, bean.getAffairs_content());

            // 商品
            TextView tv_goods_name = inflate.findViewById(R.id.tv_goods_name);
            LinearLayout ll_goods = inflate.findViewById(R.id.ll_goods);
            // Only the first product is shown here, and only that product is passed on to the
            // popup.
            if (bean.getShop_pros() != null && bean.getShop_pros().size() > 0) {//带货链店
                ll_goods.setVisibility(View.VISIBLE);
                tv_goods_name.setText(bean.getShop_pros().get(0).getPro_name());
            } else {//普通店铺
                ll_goods.setVisibility(View.GONE);
            }
            ll_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGoodsPopup(bean);
                }
            });

            // init other view from player here;
            // 侧边的评论点赞 等
            ImageView iv_comment = inflate.findViewById(R.id.iv_comment);
            ImageView iv_like = inflate.findViewById(R.id.iv_like);
            ImageView iv_collect = inflate.findViewById(R.id.iv_collect);
            ImageView img_follow = inflate.findViewById(R.id.img_follow);
            ImageView iv_transmit = inflate.findViewById(R.id.iv_transmit);
            SeekBar seekBar = inflate.findViewById(R.id.seekBar);
            ImageView pause_mark_image = inflate.findViewById(R.id.iv_video_pause);
            LinearLayout ll_video_desc = inflate.findViewById(R.id.ll_video_desc);
            LinearLayout ll_video_time = inflate.findViewById(R.id.ll_video_time);
            TextView tv_video_play_time = inflate.findViewById(R.id.tv_video_play_time);
            TextView tv_video_all_time = inflate.findViewById(R.id.tv_video_all_time);
            TextView tv_comment_num = inflate.findViewById(R.id.tv_comment_num);
            TextView tv_like_num = inflate.findViewById(R.id.tv_like_num);
            TextView tv_collect_num = inflate.findViewById(R.id.tv_collect_num);
            TextView tv_transpond_num = inflate.findViewById(R.id.tv_transpond_num);

            // 显示内容
            LogUtils2.error("视频 - 评论数：" + bean.getAffairs_comments());
            LogUtils2.error("视频 - 点赞数：" + bean.getAffairs_likes());
            LogUtils2.error("视频 - 收藏数：" + bean.getAffairs_collections());
            LogUtils2.error("视频 - 转发数：" + bean.getAffairs_shares());
            LogUtils2.error("视频 - 是否关注：" + bean.getFollow_target());

            // 若是本人的视频 就不显示关注按钮
            if (AppConfig.loadUserId(VideoPlayerActivity.this).equals(bean.getUser_id())) {
                img_follow.setVisibility(View.GONE);
            } else {
                img_follow.setVisibility(View.VISIBLE);
                if (bean.getFollow_target() != null && bean.getFollow_target().equals("1")) {
                    img_follow.setImageResource(R.mipmap.suishoupai_follow_yes);
                } else {
                    img_follow.setImageResource(R.mipmap.suishoupai_follow);
                }
            }


            tv_comment_num.setText(String.valueOf(bean.getAffairs_comments()));
            tv_like_num.setText(String.valueOf(bean.getAffairs_likes()));
            tv_collect_num.setText(String.valueOf(bean.getAffairs_collections()));
            tv_transpond_num.setText(String.valueOf(bean.getAffairs_shares()));

            LogUtils2.error("视频播放  Is_like：" + bean.getIs_like());
            // Like and collect states arrive as strings. Only "1" counts as set; null or any other
            // value shows the unset icon.
            if (bean.getIs_like() != null && bean.getIs_like().equals("1")) {
                iv_like.setImageResource(R.mipmap.like_r);
            } else {
                iv_like.setImageResource(R.mipmap.like_w);
            }
            LogUtils2.error("视频播放  Is_collection：" + bean.getIs_collection());
            if (bean.getIs_collection() != null && bean.getIs_collection().equals("1")) {
                iv_collect.setImageResource(R.mipmap.collect_r);
            } else {
                iv_collect.setImageResource(R.mipmap.collect_w);
            }

            // 评论按钮
            iv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClick(position);
                }
            });
            // 点赞按钮
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(bean, tv_like_num, iv_like);
                }
            });
            // Collect uses a named listener class that holds this page's bean and views. The
            // effect mirrors toggleLike.
            iv_collect.setOnClickListener(new CollectClickListener(bean, tv_collect_num, iv_collect));
            // 关注
            img_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, Object> data = new HashMap<>();
                    data.put("user_id", AppConfig.loadUserId(VideoPlayerActivity.this));
                    // The follow request sends this page's bean user id. On
                    // success only the icon changes and the personal page is told to refresh.
                    data.put("target_user_id", bean.getUser_id());
                    data.put("type", 1);
                    UploadApi.followUser(data)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LoadingObserver<String>() {
                                @Override
                                public void onNext(@NonNull String s) {
                                    if (ApiResponseUtils.isSuccess(s)) {
                                        ToastUtil.toastShortMessage("关注成功！");
                                        img_follow.setImageResource(R.mipmap.suishoupai_follow_yes);
                                        // 通知个人主页关注刷新
                                        EventMessage eventMessage = new EventMessage("FRESH_PERSONAL_DATA", "");
                                        EventBus.getDefault().post(eventMessage);
                                    }
                                }
                            });

                }
            });
            // 转发按钮
            iv_transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes the share count from the bean before the share board opens.
                    tv_transpond_num.setText(String.valueOf(bean.getAffairs_shares()));
                    shareVideo(position);
                }
            });

            TXCloudVideoView videoView = inflate.findViewById(R.id.player_cloud_view);
            // Creates and caches the page's player. It must exist before the view references below
            // are copied into it.
            PlayerViews playerInfo = instantiatePlayerInfo(position);
            playerInfo.controlView = videoView;
            // player view
            playerInfo.player.setPlayerView(videoView);
            playerInfo.progressBar = seekBar;
            // Autoplay is off, so this only loads the video. Playback waits for resume, either on
            // the PREPARED event or in the page transformer.
            playerInfo.player.startPlay(playerInfo.videoId);
            playerInfo.topBar = ll_video_desc;
            playerInfo.bottomBar = ll_video_time;
            playerInfo.currentTimeText = tv_video_play_time;
            playerInfo.totalTimeText = tv_video_all_time;
            // The PlayerViews fields are reused for this page's views: subtitleText holds the
            // comment count, titleText the share count and playButton the follow icon.
            // showCommentCount and showFollowStats depend on this mapping.
            playerInfo.subtitleText = tv_comment_num;
            playerInfo.titleText = tv_transpond_num;
            playerInfo.playButton = img_follow;

            // The page has to be added to the container before it is returned, as PagerAdapter
            // expects.
            container.addView(inflate);
            // 触屏事件
            setTouchListener(videoView, bean, playerInfo);

            // 暂停
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // clickCount, firstClickTime and secondClickTime are activity fields shared by
                    // all pages. A first tap posts a check 301 ms later, and if no second tap has
                    // come by then, that check toggles play and pause. A second tap within 300 ms
                    // likes the video instead and resets clickCount to 0, so the pending check
                    // finds 0 and does nothing. Example: taps at 0 ms and 180 ms give a like; a
                    // single tap at 0 ms toggles playback at about 301 ms.
                    clickCount++; //第一次点击
                    if (1 == clickCount) {
                        firstClickTime = System.currentTimeMillis();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clickCount == 1) {
                                    // 单击事件处理代码
                                    if (playerInfo.player.isPlaying()) {
                                        playerInfo.player.pause();
                                        pause_mark_image.setVisibility(View.VISIBLE);
                                    } else {
                                        playerInfo.player.resume();
                                        pause_mark_image.setVisibility(View.GONE);
                                    }

                                    clickCount = 0;
                                    firstClickTime = 0;
                                    secondClickTime = 0;
                                }
                            }
                        }, doubleClickInterval + 1);
                        //双击判断延时
                    } else if (2 == clickCount) { //再次点击
                        secondClickTime = System.currentTimeMillis();
                        // The else branch runs only when the second tap lands 300 ms or more after
                        // the first but before the delayed check has reset the counter. Such a tap
                        // is then treated as a single tap.
                        if (secondClickTime - firstClickTime < doubleClickInterval) { //满足双击条件
                            // 双击事件处理代码
                            toggleLike(bean, tv_like_num, iv_like);
                        } else { //不满足双击条件
                            // 按单击事件处理
                            if (playerInfo.player.isPlaying()) {
                                playerInfo.player.pause();
                                pause_mark_image.setVisibility(View.VISIBLE);
                            } else {
                                playerInfo.player.resume();
                                pause_mark_image.setVisibility(View.GONE);
                            }


                        }
                        // Resetting the counter here turns the still-pending delayed check into a
                        // no-op.
                        clickCount = 0;
                        firstClickTime = 0;
                        secondClickTime = 0;
                    }
                }
            });

            // Every page's seek bar reports to the activity, which works on the page at
            // currentPosition.
            seekBar.setOnSeekBarChangeListener(VideoPlayerActivity.this);

            return inflate;
        }

        /**
         * Sends a like request, and once a reply arrives it flips the bean's local state. "1"
         * becomes "0" with the count minus one; any other value becomes "1" with the count plus
         * one. Example: 10 likes with is_like "0" become 11 likes with "1". The request is the
         * same in both directions, and only the local toggle differs.
         */
        private void toggleLike(SuiShouPaiBean bean, TextView tv_like_num, ImageView iv_like) {
            likeVideo(String.valueOf(bean.getId()), new LikeCallback() {
                @Override
                public void onResult3(boolean result) {
                    if ("1".equals(bean.getIs_like())) {
                        bean.setIs_like("0");
                        iv_like.setImageResource(R.mipmap.like_w);
                        bean.setAffairs_likes(bean.getAffairs_likes() - 1);
                        tv_like_num.setText(String.valueOf(bean.getAffairs_likes()));
                    } else {
                        bean.setIs_like("1");
                        iv_like.setImageResource(R.mipmap.like_r);
                        bean.setAffairs_likes(bean.getAffairs_likes() + 1);
                        tv_like_num.setText(String.valueOf(bean.getAffairs_likes()));
                    }
                }
            });
        }

        /**
         * Holds the bean and the two views of one page, so the request callback can update them.
         */
        class CollectClickListener implements View.OnClickListener {
            final SuiShouPaiBean bean;
            final TextView countView;
            final ImageView collectIcon;

            CollectClickListener(SuiShouPaiBean bean, TextView countView, ImageView collectIcon) {
                this.bean = bean;
                this.countView = countView;
                this.collectIcon = collectIcon;
            }

            @Override
            public void onClick(View v) {
                collectVideo(String.valueOf(bean.getId()), new CollectCallback(this));
            }

            /**
             * Flips the collect state the same way toggleLike flips likes. It runs only when the
             * collection request delivers a reply through onNext.
             */
            class CollectCallback implements ResultCallback {
                final CollectClickListener listener;

                CollectCallback(CollectClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onResult2(boolean result) {
                    // Example: 4 collections with is_collection "1" become 3 collections with "0"
                    // and the white icon.
                    if ("1".equals(listener.bean.getIs_collection())) {
                        listener.bean.setIs_collection("0");
                        listener.bean.setAffairs_collections(listener.bean.getAffairs_collections() - 1);
                        listener.countView.setText(String.valueOf(listener.bean.getAffairs_collections()));
                        listener.collectIcon.setImageResource(R.mipmap.collect_w);
                    } else {
                        listener.bean.setIs_collection("1");
                        listener.bean.setAffairs_collections(listener.bean.getAffairs_collections() + 1);
                        listener.countView.setText(String.valueOf(listener.bean.getAffairs_collections()));
                        listener.collectIcon.setImageResource(R.mipmap.collect_r);
                    }
                }
            }
        }

        /**
         * Stops and forgets the page's player before its view is removed, so that pages beyond the
         * offscreen limit don't keep a running player.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        /**
         * Creates a portrait, full-screen player with this activity as its event listener and a
         * disk cache of up to five items under the app's external files folder. When that folder
         * is unavailable, no cache path is set. The entry records the video URL and the position,
         * and findPlayerInfo later finds the entry by that position.
         */
        protected PlayerViews instantiatePlayerInfo(int pos) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + pos);
            PlayerViews info = new PlayerViews();
            TXVodPlayer player = new TXVodPlayer(VideoPlayerActivity.this);
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            player.setVodListener(VideoPlayerActivity.this);

            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            File sdcardDir = getExternalFilesDir(null);
            if (sdcardDir != null) {
                mPlayConfig.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            mPlayConfig.setMaxCacheItems(5);
            player.setConfig(mPlayConfig);

            // With autoplay off, a page loaded offscreen only prepares. Resume is left to the
            // PREPARED event or the page transformer.
            player.setAutoPlay(false);
            info.videoId = videoList.get(pos).getVideo_url();
            info.player = player;
            info.currentPosition = pos; // position copy to player info;
            players.add(info);
            return info;
        }

        /**
         * Loops until no entry for pos remains, so every cached entry with that position is
         * stopped and removed, not only the first.
         */
        protected void destroyPlayerInfo(int pos) {
            PlayerViews info;
            while ((info = findPlayerInfo(pos)) != null) {
                info.player.stopPlay(true);
                players.remove(info);
                TXCLog.d(TAG, "destroyPlayerInfo " + pos);
            }
        }

        // find in cache list;
        public PlayerViews findPlayerInfo(int pos) {
            // Linear scan that returns the first entry with that position, or null once its page
            // has been destroyed.
            PlayerViews info;
            for (int i = 0; i < players.size(); i++) {
                info = players.get(i);
                if (info.currentPosition == pos) {
                    return info;
                }
            }
            return null;
        }

        // find in cache list
        public PlayerViews findPlayerInfo(TXVodPlayer player) {
            // Maps an event's player back to its page by identity, or returns null if the page was
            // destroyed first.
            PlayerViews info;
            for (int i = 0; i < players.size(); i++) {
                info = players.get(i);
                if (info.player == player) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Stops every remaining player, clearing its last frame, and empties the cache. The
         * activity's onDestroy calls this.
         */
        public void onDestroy() {
            for (PlayerViews info : players) {
                info.player.stopPlay(true);
            }
            players.clear();
        }

        /**
         * Tracks swipes on the video view. A horizontal move of more than 100 px to the left opens
         * the author's personal page and pauses this player; a move to the right only logs.
         * Example: down at x 400 and up at x 250 gives -150, which is past the threshold, so it
         * counts as a left swipe. In that case the method returns true, which consumes the touch
         * so the tap handler doesn't also fire.
         */
        private void setTouchListener(TXCloudVideoView videoView, SuiShouPaiBean bean, PlayerViews playerInfo) {
            videoView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every other case returns the activity's own touch result, so the view's
                    // normal click handling still receives the touch.
                    boolean handled = VideoPlayerActivity.super.onTouchEvent(event);
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN://按下
                            downX = event.getX();
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE://移动

                            moveX = event.getX();
                            moveY = event.getY();

                            break;
                        case MotionEvent.ACTION_UP://抬起
                            moveX = event.getX();
                            moveY = event.getY();

                            // 根据手指按下和抬起时的xy轴左边来判断滑动的方向
                            if (moveX - downX > 0 && Math.abs(moveX - downX) > SWIPE_THRESHOLD) {
                                // 向右滑动
                                Log.e("player_dev", "向右滑动");
                            } else if (moveX - downX < 0 && Math.abs(moveX - downX) > SWIPE_THRESHOLD) {
                                // 向左滑动
                                Log.e("player_dev", "向左滑动");
                                // 个人主页
                                RouteNavigator.openPersonalHomepage(bean.getUser_id(), 1);
                                if (playerInfo.player.isPlaying()) {
                                    playerInfo.player.pause();
                                }
                                handled = true;
                            }
                            break;
                    }
                    return handled;
                }
            });
        }
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {
        // Keeps two pages alive on each side, so up to five pages and players can exist at once.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is updated first, because the calls below and every later
                // callback read it.
                currentPosition = position;

                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + vodPlayer);
                // vodPlayer still holds the player the transformer last resumed, which belongs to
                // the page being left. Rewinding it to 0 makes that video start over when it is
                // shown again.
                if (vodPlayer != null) {
                    vodPlayer.seek(0);
                    vodPlayer.pause();
                }
                // 记录点击到当前视频的次数
                presenter.addVideoNum(VideoPlayerActivity.this, "1", String.valueOf(videoList.get(position).getId()));


                // 当且仅当滑动到底部的时候进行加载分页数据
                if (position == videoList.size() - 1) {

                    // 加载新数据 - 自增页数
                    videoContainPage++;
                    // The last page bumps videoContainPage and requests more videos. A personal
                    // page asks by page number and author; otherwise the request goes by city and
                    // district with a fixed "0" argument.
                    if (isPersonal) {
                        // 个人主页的
                        presenter.resetFilter("" + videoContainPage, targetUserId);
                    } else {
                        // 首页的
                        presenter.loadSuiShouPai("0", AppConfig.cityCode, AppConfig.districtCode);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Only a page resting exactly at offset 0 is handled, which happens once a scroll
                // settles. Frames in between return at once.
                if (position != 0) {// Reset the view

                    return;
                }
                ViewGroup vGroup = ((ViewGroup) page);

                // Stores this page's cover and video views in the shared fields that onPlayEvent
                // and the lifecycle methods use.
                coverImage = vGroup.findViewById(R.id.iv_video_cover);
                cloudView = vGroup.findViewById(R.id.player_cloud_view);
                // 隐藏暂停图标
                ImageView pause_mark_image = vGroup.findViewById(R.id.iv_video_pause);
                pause_mark_image.setVisibility(View.GONE);
                // Resumes the player at currentPosition and makes it vodPlayer. If that player
                // isn't prepared yet, the PREPARED event resumes it later, since vodPlayer now
                // matches it.
                PlayerViews playerInfo = playerAdapter.findPlayerInfo(currentPosition);
                if (playerInfo != null) {
                    playerInfo.player.resume();
                    vodPlayer = playerInfo.player;
                }
            }
        });

        // Only setViewPager creates the adapter, and it does so after the listener and transformer
        // are set. It therefore has to run before any caller of notifyDataSetChanged.
        playerAdapter = new PlayerPagerAdapter();
        viewPager.setAdapter(playerAdapter);

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // 入口
        entrance = intent.getStringExtra("entrance");

        // The entrance extra must be present, because equals is called on it. LIST takes the list,
        // position and page counter from the caller and builds the pager right away.
        if (entrance.equals("LIST")) {
            videoList = (List<SuiShouPaiBean>) intent.getSerializableExtra("videoList");
            currentPosition = intent.getIntExtra("videoPlayerPositon", 0);

            videoContainPage = intent.getIntExtra("videoContainPage", 0);
            presenter.setRecommendList(videoList, videoContainPage);

            setViewPager();
            scrollToCurrentItem();

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // setCurrentItem(0) on a new pager fires no onPageSelected, so the first view is
            // recorded here. Other start positions get their view recorded through onPageSelected.
            if (currentPosition == 0) {
                presenter.addVideoNum(VideoPlayerActivity.this, "1", String.valueOf(videoList.get(currentPosition).getId()));
            }

        } else if (entrance.equals("PUBLISH")) {
            // PUBLISH has no list yet, so only the takes id goes to the presenter.
            // showRecommendList is the method here that builds the pager.
            String takes_id = intent.getStringExtra("takes_id");
            presenter.loadTakesMap(takes_id);
        }

        // Runs for every entrance, including ones that neither branch above handles.
        checkScrollHint();
    }

    /**
     * requestWindowFeature must run before a content view is set. The flags hide the status bar
     * and keep the screen awake during playback.
     */
    @Override
    protected int initLayout() {
        //去掉标题栏并全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //拒绝锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {

        // 注册接受关注的消息
        EventBus.getDefault().register(this);

        //是否是个人主页
        isPersonal = getIntent().getBooleanExtra("isPersonal", false);

        // Sets HomeVideoIsRefresh to true every time this screen opens.
        SpUtils.putBoolean2("HomeVideoIsRefresh", true);

        setStatusBarRedColor(Color.parseColor("#0d0d0d"));

        viewPager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击返回的时候
                setResult(RESULT_CANCELED);
                VideoPlayerActivity.this.finish();
            }
        });

        // 通话监听

        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();

        // 创建bottomSheetDialog
        View view = View.inflate(this, R.layout.dialog_bottomsheet, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        //设置bottomSheet高度
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // The peek height is two-thirds of the screen; see getPeekHeight.
        bottomSheetBehavior.setPeekHeight(getPeekHeight());


        // 点击评论
        view.findViewById(R.id.rl_comment).setOnClickListener(this);
        // 关闭按钮
        view.findViewById(R.id.dialog_bottomsheet_iv_close).setOnClickListener(this);

        commentAdapter = new CommentAdapter(this);


        commentRecyclerView = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        // 设置适配器
        commentRecyclerView.setAdapter(commentAdapter);
        // 样式
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        scrollHintLayout = findViewById(R.id.ll_scroll_hint);
        scrollHintText = findViewById(R.id.tv_scroll_hint);
        scrollHintImage = findViewById(R.id.iv_scroll_hint);
    }


    /**
     * Reloads comments for the current video with false as the second argument, the same call the
     * comment icon makes.
     */
    public void loadData() {
        presenter.loadComments(String.valueOf(videoList.get(currentPosition).getId()), false);
    }

    /**
     * On FRESH_FOLLOW it records a type "0" count for the current video, on the main thread as
     * declared. videoList must already be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage e) {
        if (e.type.equals("FRESH_FOLLOW")) {
            presenter.addVideoNum(VideoPlayerActivity.this, "0", String.valueOf(videoList.get(currentPosition).getId()));
        }
    }

    /**
     * Returns the list (which may have grown), the current position and the page counter as
     * RESULT_OK, so the caller can resume where the user stopped. The back layout and iv_back
     * instead finish with RESULT_CANCELED and no data.
     */
    @Override
    public void onBackPressed() {

        LogUtils2.error("-----------onBackPressed-------------");
        LogUtils2.error("-----------onBackPressed------entrance:" + entrance);
        LogUtils2.error("-----------onBackPressed - list-------------");
        Intent backIntent = new Intent();
        backIntent.putExtra("videoList", (Serializable) videoList);
        backIntent.putExtra("videoPlayerPositon", currentPosition);
        backIntent.putExtra("videoContainPage", videoContainPage);

        setResult(RESULT_OK, backIntent);
        super.onBackPressed();
    }

    /**
     * Handles the comment sheet's input bar and close button, plus iv_back.
     */
    @Override

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // 返回键
            setResult(RESULT_CANCELED);
            VideoPlayerActivity.this.finish();
        } else if (id == R.id.rl_comment) {
            //底部评论按钮
            showCommentInput();
        } else if (id == R.id.dialog_bottomsheet_iv_close) {
            //关闭评论列表弹框
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Releases the shared video view, stops every cached player through the adapter, then stops
     * vodPlayer, and finally drops the phone listener and the EventBus registration made in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cloudView != null) {
            cloudView.onDestroy();
            cloudView = null;
        }
        // 在适配器中停止player
        if (playerAdapter != null) {
            playerAdapter.onDestroy();
        }

        stopPlayer(true);
        vodPlayer = null;

        TelephonyUtil.getInstance().uninitPhoneListener();

        //取消EventBus的注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unmutes the shown player when the call ends.
     */
    @Override
    public void onIdle() {
        if (vodPlayer != null) {
            vodPlayer.setMute(false);
        }
    }

    /**
     * Mutes the shown player during an active call.
     */
    @Override
    public void onOffhook() {
        if (vodPlayer != null) {
            vodPlayer.setMute(true);
        }
    }

    /**
     * Pauses the shown video view and player; onResume resumes the same two.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (cloudView != null) {
            cloudView.onPause();
        }
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    /**
     * Receives events from every page's player, so each branch first matches the player either to
     * a cached page or to vodPlayer.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int e, Bundle bundle) {

        if (e == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            // A landscape frame (width > height) is fitted with its aspect ratio kept, while
            // portrait or square video fills the screen. Example: 1280x720 adjusts to the
            // resolution; 720x1280 fills the screen.
            int width = bundle.getInt("EVT_PARAM1");
            int height = bundle.getInt("EVT_PARAM2");
            PlayerViews info = playerAdapter.findPlayerInfo(player);
            if (width > height && info != null) {
                info.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            } else if (info != null) {
                info.player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            }
        } else if (e == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // When a video ends, the shown player is resumed.
            resumePlayer();
        } else if (e == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            //视频播放过程中第一个显示到屏幕上的画面，此时移除封面即可。
            PlayerViews info = playerAdapter.findPlayerInfo(player);
            // The playing flag lets a later PLAY_BEGIN hide the cover as well. The shared cover is
            // hidden only for the shown player, because coverImage belongs to that page.
            if (info != null) {
                info.playing = true;
            }

            if (vodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                coverImage.setVisibility(View.GONE);
                LogReport.getInstance().reportVodPlaySucc(e);
            }
        } else if (e == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // With autoplay off, only the shown page's player resumes once prepared. Offscreen
            // players wait until the transformer resumes them.
            if (vodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                vodPlayer.resume();
            }
        } else if (e == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//视频播放开始，如果有转菊花什么的这个时候该停了
            PlayerViews info = playerAdapter.findPlayerInfo(player);
            if (info != null && info.playing) {
                coverImage.setVisibility(View.GONE);// 去除封面
                TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
            }
        } else if (e == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {//视频播放进度，会通知当前进度时间和视频总时间

            // Skipped while the user drags, so the bar follows the finger.
            if (isSeeking) {
                return;
            }

            PlayerViews info = playerAdapter.findPlayerInfo(player);
            // Progress from offscreen or destroyed pages is ignored.
            if (info == null || info.currentPosition != currentPosition) {
                return;
            }

            // 进度条
            int max = (int) (info.player.getDuration() * 1000);
            // max is the duration in milliseconds. A zero or unknown duration stops here, which
            // also keeps the division below from dividing by zero.
            if (max <= 0) {
                return;
            }
            int currentTime = (int) (info.player.getCurrentPlaybackTime() * 1000);
            // Scales the position to thousandths of the duration, widening to long first so large
            // times can't overflow int. Example: 19.2 s into a 20 s video gives 19200 * 1000 /
            // 20000 = 960.
            int newCurrentTime = (int) ((long) currentTime * 1000 / max);

            info.progressBar.setProgress(newCurrentTime);
            // From 950 thousandths on (960 / 10 = 96, which is at least 95), the bar is set to its
            // own max, so it looks complete near the end.
            if ((int) (newCurrentTime / 10) >= 95) {
                info.progressBar.setProgress(info.progressBar.getMax());
            }
        } else if (e < 0) {
            // Negative codes are reported only for the shown player, but an error from any player
            // shows a toast with its code.
            if (vodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                LogReport.getInstance().reportVodPlayFail(e);
            }
            ToastUtil.toastShortMessage("event:" + e);
        }
    }

    /**
     * Fires both for drags and for setProgress calls from onPlayEvent. It converts the bar value
     * to seconds and shows both times as mm:ss. Example: progress 500 of max 1000 on a 90 s video
     * gives 45 s, shown as 00:45 and 01:30.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PlayerViews info = playerAdapter.findPlayerInfo(currentPosition);

        if (info != null) {
            float totalDuration = info.player.getDuration();
            float seek = (float) ((seekBar.getProgress() * totalDuration) / seekBar.getMax());

            String totaltime = DateUtils.formatMillisCustom((long) (totalDuration * 1000), "mm:ss");
            String currentTime = DateUtils.formatMillisCustom((long) (seek * 1000), "mm:ss");

            info.totalTimeText.setText(totaltime);
            info.currentTimeText.setText(currentTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cloudView != null) {
            cloudView.onResume();
        }
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    /**
     * Mutes the shown player while the phone rings.
     */
    @Override
    public void onRinging() {
        if (vodPlayer != null) {
            vodPlayer.setMute(true);
        }
    }

    /**
     * Raises isSeeking, swaps in the larger bar and thumb drawables, and replaces the description
     * layer with the time row while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        PlayerViews info = playerAdapter.findPlayerInfo(currentPosition);
        if (info != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.seekbar_line_bg);
            info.progressBar.setProgressDrawable(drawable);
            Drawable ball_drawable = getResources().getDrawable(R.drawable.seekbar_ball_bg);
            info.progressBar.setThumb(ball_drawable);

            // 隐藏上面的图层 显示底部的文字提示
            info.topBar.setVisibility(View.GONE);
            info.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        PlayerViews info = playerAdapter.findPlayerInfo(currentPosition);
        if (info != null) {
            // Seeks to the same fraction of the duration, in seconds. Example: 250 of 1000 on an
            // 80 s video gives 20 s.
            float progress = (float) ((info.player.getDuration() * seekBar.getProgress()) / seekBar.getMax());
            info.player.seek(progress);

            // 显示上面的图层 隐藏底部的文字提示
            info.topBar.setVisibility(View.VISIBLE);
            info.bottomBar.setVisibility(View.GONE);

            // The Timer fires on its own thread, so the swap back to the small drawables is posted
            // to the UI thread. The task targets this page's bar even if the user has moved on.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    ResourceUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Drawable drawable = getResources().getDrawable(R.drawable.seekbar_line_bg_small);
                            info.progressBar.setProgressDrawable(drawable);
                            Drawable ball_drawable = getResources().getDrawable(R.drawable.seekbar_ball_bg_small);
                            info.progressBar.setThumb(ball_drawable);
                        }
                    });
                }
            };
            // 延时1.5秒后恢复小号进度条，单位毫秒
            new Timer().schedule(task, 1500);
        }
    }

    private void resumePlayer() {
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    /**
     * Starts two endless one-second animations on the hint. The image slides up by half its
     * parent's height and restarts, and the text stretches to 30 times its height from its
     * bottom-right pivot. Tapping the hint hides it.
     */
    private void showScrollHint() {

        // Alpha 200 of 255 is roughly 78 percent opaque. getBackground() must be non-null, so the
        // hint layout needs a background.
        scrollHintLayout.getBackground().setAlpha(200);  // 0-255

        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scrollHintImage.startAnimation(animation);


        DensityUtils.dp2px(this, 150f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 30f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scrollHintText.startAnimation(scaleAnimation);

        // 隐藏方法
        scrollHintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollHintLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the swipe hint only once per stored flag: LIST and HOME share one flag, and PUBLISH
     * has its own. The flag is written before the hint shows, so the hint stays hidden on later
     * visits even if the user leaves at once. Other entrances leave the hint's visibility as the
     * layout sets it.
     */
    private void checkScrollHint() {
        if (entrance.equals("LIST")) {
            // 判断是否显示提示 ---- 第二次滑动的时候保证不出现
            comeFromList = SpUtils.getBoolean("IsComeFromList", false);
            if (comeFromList) {
                // 不是第一次查看
                scrollHintLayout.setVisibility(View.GONE);
            } else {
                // 第一次查看
                scrollHintLayout.setVisibility(View.VISIBLE);
                SpUtils.putBoolean2("IsComeFromList", true);
                showScrollHint();
            }
        } else if (entrance.equals("HOME")) {
            // 判断是否显示提示 ---- 第二次滑动的时候保证不出现
            comeFromList = SpUtils.getBoolean("IsComeFromList", false);
            if (comeFromList) {
                // 不是第一次查看
                scrollHintLayout.setVisibility(View.GONE);
            } else {
                // 第一次查看

                scrollHintLayout.setVisibility(View.VISIBLE);
                SpUtils.putBoolean2("IsComeFromList", true);
                showScrollHint();
            }
        } else if (entrance.equals("PUBLISH")) {
            // 判断是否显示提示 ---- 第二次滑动的时候保证不出现
            comeFromPublish = SpUtils.getBoolean("IsComeFromPunlish", false);
            if (comeFromPublish) {
                // 不是第一次查看
                scrollHintLayout.setVisibility(View.GONE);
            } else {
                // 第一次查看

                scrollHintLayout.setVisibility(View.VISIBLE);
                SpUtils.putBoolean2("IsComeFromPunlish", true);
                showScrollHint();
            }
        }

    }

    /**
     * Also keeps the presenter in a field, so the activity can call its own methods without
     * casting.
     */
    @Override
    protected VideoPlayerPresenter createPresenter() {
        presenter = new VideoPlayerPresenter(this);
        return presenter;
    }

    /**
     * Sets the list and records the first view when the position is 0. It then reads the page
     * counter from the VideoPlayPage preference and hands both to the presenter before building
     * the pager. Each call creates a new adapter through setViewPager.
     */
    @Override
    public void showRecommendList(List<SuiShouPaiBean> videos) {
        videoList = videos;
        if (currentPosition == 0) {
            presenter.addVideoNum(VideoPlayerActivity.this, "1", String.valueOf(videoList.get(currentPosition).getId()));
        }

        videoContainPage = SpUtils.getInt("VideoPlayPage", 0);
        presenter.setRecommendList(videoList, videoContainPage);


        setViewPager();

        scrollToCurrentItem();

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only swaps the list reference; no adapter refresh happens here.
     */
    @Override
    public void showHotList(List<SuiShouPaiBean> videos) {
        videoList = videos;
    }

    /**
     * Posts the text as a comment on the current video under AppConfig.userId. When a reply
     * arrives it reloads the list through loadData; completion and errors do nothing.
     */
    private void showCommentInput() {

        CommentInputDialog inputDialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {

            @Override
            public void onSend(String content) {

                // 发表评论（用户ID 短视频ID 回复内容）
                NetworkApi.postTakeComment(VideoPlayerActivity.this, AppConfig.userId,
                        String.valueOf(videoList.get(currentPosition).getId()), content, new NetworkApi.ResultCallback<BaseBean>() {

                            @Override
                            public void onNext(BaseBean baseBean) {
                                loadData();
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }
                        });
            }
        });


        inputDialog.show(getSupportFragmentManager(), "input");
    }

    /**
     * Replaces the list and redraws the pager. As with showPersonalList, setViewPager must already
     * have run.
     */
    @Override
    public void showSuiShouPaiList(List<SuiShouPaiBean> videos) {
        videoList = videos;
        playerAdapter.notifyDataSetChanged();
    }

    /**
     * Screen height minus a third of it, using integer division. Example: 1920 px gives 1920 - 640
     * = 1280, and 1000 px gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {

        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //设置高度为屏幕的2/3

        return peekHeight - peekHeight / 3;
    }

    /**
     * 话题点击
     */
    private void onTopicClick(String topic) {
        // Asks the presenter for the topic's data, using the tapped name without its leading #.
        // showTopicData then opens the matching topic page.
        LogUtils2.error("话题点击：" + topic);
        presenter.loadTopicVideos(topic);
    }

    /**
     * 转发-分享功能
     *
     * @param position
     */
    private void shareVideo(int position) {
        LogUtils2.error("---onTransmitClick-----------------");

        // Uses the tapped page's own position to pick the video to share.
        SuiShouPaiBean bean = videoList.get(position);

        // The shared link carries the video id and the logged-in user id.
        String shareURL = "http://share.example/video?takes_id=" + bean.getId() + "&user_id=" + AppConfig.userId;
        LogUtils2.error("分享：" + shareURL);
        UMWeb web = new UMWeb(shareURL);
        UMImage thumb = new UMImage(this, bean.getVideo_cover());
        // Falls back to the content text when the video has no name.
        web.setTitle(TextUtils.isEmpty(bean.getAffairs_name())?bean.getAffairs_content():bean.getAffairs_name()); // 标题
        web.setDescription(bean.getAffairs_content());

        web.setThumb(thumb);
        // The board lists WeChat and WeChat Moments. Picking one starts a second ShareAction that
        // sends the web media to that platform.
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(VideoPlayerActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
        // shareListener is assigned before the board opens, and the board callback reads the field
        // only when a platform is picked, so it gets this listener.
        shareListener = new ShareListener();
        shareAction.open();
    }

    /**
     * Loads comments for the tapped page's video; showComments is what opens the sheet.
     */
    private void onCommentClick(int position) {
        LogUtils2.error("评论点击：position");
        // 加载数据
        presenter.loadComments(String.valueOf(videoList.get(position).getId()), false);
    }

    private void scrollToCurrentItem() {
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Fills the list and opens the sheet. Each call sets the dismiss listener again, replacing the
     * previous one, and on close that listener reloads the current video's comments with true.
     */
    @Override
    public void showComments(List<CommentListBean> commentLists) {
        commentAdapter.setData(commentLists);
        bottomSheetDialog.show();

        // 弹框隐藏之后刷新数据
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils2.error("-------评论返回------");
                presenter.loadComments(String.valueOf(videoList.get(currentPosition).getId()), true);
            }
        });
    }

    protected void stopPlayer(boolean clearLastFrame) {
        if (vodPlayer != null) {
            vodPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * talk_zt 1 opens VideoTopicActivity and any other value opens VideoBaseTopicActivity. Both
     * receive the topic name under the topic key.
     */
    @Override
    public void showTopicData(TopicVideoListBean.DataBean.DataMapBean topic) {
        Intent intent = new Intent();
        LogUtils2.error("话题点击  ---  goTopicVideoView");
        LogUtils2.error("话题点击  ---  Talk_zt： " + topic.getTalk_zt());
        // 按话题类型进入不同的话题页
        if (topic.getTalk_zt() == 1) {
            intent.setClass(this, VideoTopicActivity.class);
            intent.putExtra("topic", topic.getTalk_name());
            startActivity(intent);
        } else {
            intent.setClass(this, VideoBaseTopicActivity.class);
            intent.putExtra("topic", topic.getTalk_name());
            startActivity(intent);
        }
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    /**
     * Touch coordinates written by setTouchListener and shared by all pages; only the latest down
     * and up matter.
     */
    private float downX, downY, moveX, moveY;
    /**
     * Minimum horizontal travel, in pixels, for a move to count as a swipe.
     */
    private final static int SWIPE_THRESHOLD = 100;
    private final static int SCROLL_HINT_DELAY = 200;
    /**
     * Double-tap state shared by all pages. doubleClickInterval is the 300 ms limit, and the
     * single-tap check runs one millisecond after it.
     */
    private long secondClickTime = 0l;
    private int clickCount = 0;
    private long firstClickTime = 0l;
    private final int doubleClickInterval = 300;
    /**
     * Created along with the activity on the main thread, so the posted tap checks run on the UI
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Callback for collect replies; collectVideo always passes true.
     */
    interface ResultCallback {
        void onResult2(boolean result);
    }

    /**
     * Callback for like replies; likeVideo always passes true.
     */
    interface LikeCallback {
        void onResult3(boolean result);
    }

    /**
     * subtitleText is the page's comment-count view. Nothing changes when the current page isn't
     * cached.
     */
    @Override
    public void showCommentCount(int commentCount) {
        PlayerViews info = this.playerAdapter.findPlayerInfo(currentPosition);
        if (info != null) {
            info.subtitleText.setText(String.valueOf(commentCount));
            videoList.get(currentPosition).setAffairs_comments(commentCount);
        }
    }

    /**
     * Reports share outcomes with toasts. Only a successful share records a type "0" count, for
     * the video at currentPosition.
     */
    private class ShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(VideoPlayerActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            // 增加分享
            presenter.addVideoNum(VideoPlayerActivity.this, "0", String.valueOf(videoList.get(currentPosition).getId()));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            LogUtils.v("失败:" + t.getMessage());
            Toast.makeText(VideoPlayerActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(VideoPlayerActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点赞
     *
     * @param videoId
     */
    private void likeVideo(String videoId, LikeCallback callback) {
        // Always submits "1" for the logged-in user. The callback runs only from onNext, so a
        // failed request leaves the local state untouched.
        NetworkApi.submitLike(this, AppConfig.userId, videoId, "1", new NetworkApi.ResultCallback<BaseBean>() {

            @Override
            public void onNext(BaseBean baseBean) {
                callback.onResult3(true);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * 收藏
     */
    private void collectVideo(String videoId, ResultCallback callback) {
        // Always submits "1" for the logged-in user. The callback runs only from onNext, so a
        // failed request leaves the local state untouched.
        NetworkApi.submitCollection(this, AppConfig.userId, videoId, "1", new NetworkApi.ResultCallback<BaseBean>() {

            @Override
            public void onNext(BaseBean baseBean) {
                callback.onResult2(true);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * 带货的弹窗popup
     */
    private void showGoodsPopup(SuiShouPaiBean video) {
        // Uses only the first product. Buy opens the order detail by product id with type 1, and
        // the shop button opens that product's shop. The popup is centred over the pager.
        goodsPopup = new VideoShopPopup(ResourceUtils.getContext(), video.getShop_pros().get(0), new VideoShopPopup.ShopPopupListener() {
            @Override
            public void onBuyClick() {
                LogUtils2.error("---------onGoodsBuyClick----------");
                // 立即购买
                RouteNavigator.openOrderDetailByType(video.getShop_pros().get(0).getPro_id() + "", 1);

            }

            @Override
            public void onGoShopClick() {
                // 去到店铺
                RouteNavigator.openDianDetail(video.getShop_pros().get(0).getShop_id());
                LogUtils2.error("---------onGoShopClick----------");
            }
        });
        goodsPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0);

    }

    /**
     * 话题的处理
     */
    private List<PlaybackState> topicSpans = new ArrayList<>();
    boolean hasTopics = false;

    // 设置文字
    private void setTopicText(TextView tv_content, String str) {
        // topicSpans is shared across all pages, so it is emptied before each page's text is
        // parsed. Otherwise spans from one page would be applied to the next.
        hasTopics = false; // 从头开始
        topicSpans.clear();

        // 拿出所有 #
        if (str.contains("#")) {
            // Passes the whole text twice: allText for absolute indexes, and str as the part still
            // to scan.
            parseTopics(tv_content, str, str, 0);
        } else {
            // 直接输出
            tv_content.setText(str);
        }
    }

    // 解析文字 符合条件就拿出来 不符合就输出全部
    // str: 需要判断的文字
    // startPosition: 处理后的字符串在全部字符串中的起始位置
    private void parseTopics(TextView tv_content, String allText, String str, int startPosition) {

        // Finds each topic from a # up to the next space and records it as a span of absolute
        // indexes, then recurses on the text after that space. Example with "hi #cat #dog x": the
        // first pass records 3 to 7, then recurses on "#dog x" from 8 and records 8 to 12. "x" has
        // no #, so the spans are applied.
        LogUtils2.error("话题寻找1-全部文字：" + allText);
        LogUtils2.error("话题寻找1-判断的文字：" + str);
        LogUtils2.error("话题寻找1-起始索引：" + startPosition);

        // #开头的+ 空格结尾的
        // 先判断字符串中是否存在 #
        if (str.contains("#")) {

            // indexOf works on the remaining slice, so adding startPosition turns the result back
            // into an index in allText.
            int startIndex = str.indexOf("#") + startPosition;
            LogUtils2.error("话题寻找9 - #位置：" + startIndex);

            PlaybackState span = new PlaybackState();
            span.setStartPosition(startIndex);
            topicSpans.add(span);

            // 如果 # 是字符串的最后
            if (startIndex == allText.length() - 1) {
                // A # as the last character has no topic name, so its span is dropped and the
                // earlier spans are applied.
                topicSpans.remove(topicSpans.size() - 1);
                applyTopicSpans(tv_content, allText);
            } else {
                // 存着在从# 2位置开始的字符串 找空格
                String end = allText.substring(startIndex + 1);
                LogUtils2.error("话题寻找2-寻找空格的字符：" + end);
                LogUtils2.error("话题寻找2-寻找空格的字符 - 开始索引：" + (startIndex + 1));

                // The space search runs on allText starting just after the #, and endIndex becomes
                // the absolute index of that space, which ends the span exclusively. If no space
                // follows, the last span gets no end, and applyTopicSpans runs it to the end of
                // the text.
                if (end.contains(" ")) {
                    int endIndex = end.indexOf(" ") + startIndex + 1;
                    LogUtils2.error("话题寻找9 - 空格-位置：" + endIndex);

                    topicSpans.get(topicSpans.size() - 1).setEndPosition(endIndex);

                    // Only the text after the space can hold more topics; a space as the final
                    // character ends parsing.
                    if (endIndex < allText.length() - 1) {
                        String topic = allText.substring(endIndex + 1);
                        if (topic.contains("#")) {
                            parseTopics(tv_content, allText, topic, endIndex + 1);
                        } else {
                            applyTopicSpans(tv_content, allText);
                        }
                    } else {
                        applyTopicSpans(tv_content, allText);
                    }
                } else {
                    // 包含不含 ' '
                    applyTopicSpans(tv_content, allText);
                }
            }
        }


    }

    /**
     * Builds one SpannableString for the whole text and adds a ClickableSpan over each recorded
     * span, with the end exclusive. A span whose end reads -1 runs to the end of the text. The
     * tapped name drops the leading #; for example, span 3 to 7 of "hi #cat #dog x" gives "cat".
     */
    private void applyTopicSpans(TextView tv_content, String allText) {

        LogUtils2.error("话题 - 改变字体颜色-话题数量：" + topicSpans.size());

        SpannableString spannableString = new SpannableString(allText);
        for (int i = 0; i < topicSpans.size(); i++) {

            final PlaybackState playbackState = topicSpans.get(i);

            final int startIndex = topicSpans.get(i).getStartPosition();
            int endIndex2 = allText.length();
            if (playbackState.getEndPosition() != -1) {
                endIndex2 = playbackState.getEndPosition();
            }
            final int endIndex = endIndex2;
            LogUtils2.error("话题 - 话题位置-Start：" + startIndex);
            LogUtils2.error("话题 - 话题位置-End：" + endIndex);
            // 除去前面的 '#' 符号
            final String topicName = allText.substring(startIndex + 1, endIndex);
            LogUtils2.error("话题 - 话题：" + topicName);

            final ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));

            final StyleSpan style = new StyleSpan(Typeface.BOLD);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    // 话题点击
                    LogUtils2.error("话题点击 onClick： " + topicName);
                    onTopicClick(topicName);

                }

                // The clickable span itself draws topics white and bold, without the default link
                // underline.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // 设置字体颜色
                    ds.setColor(Color.parseColor("#ffffff"));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    // 去除字体下划线
                    ds.setUnderlineText(false);
                }
            };

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text inserted at either
            // edge.
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 一次性 修改掉全部的数据
        tv_content.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the topics would not
        // respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        LogUtils2.error("话题 - 设置带颜色文字");

    }

}
