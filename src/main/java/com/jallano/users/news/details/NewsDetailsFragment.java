/*
 * Shows one entry of one of three kinds, chosen by the "flag" argument: it fetches the entry over
 * the network and renders its image banner, text, like and collection state, and comment list.
 * loadDetails picks the request by flag and stores the response in the matching bean field, and
 * renderContent reads that same field back by the same flag to fill the views. A successful
 * comment like and a successful new comment both call loadDetails again, so the whole screen
 * refreshes from the server. Bottom-bar clicks first check detailsLoaded, so actions that need the
 * entity id wait until the bean for the current flag has arrived. Sharing uses a board built once
 * in initView: openShareBoard sets shareUrl before opening it, and the board's callback reads
 * shareUrl and the bean to build the shared page.
 */
package com.jallano.users.news.details;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.widget.CollectionImageView;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.BannerImageAdapter;
import com.jallano.users.news.adapter.CommentAdapter3;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.beans.LiaoJieJiaXiangNewsDetailsBean;
import com.jallano.users.news.beans.NewsXianMapBean;
import com.jallano.users.news.beans.NewsXiangMapBean;
import com.jallano.users.news.view.TextAlignTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Only the bean field matching the flag argument is ever assigned, because each request callback
 * in loadDetails writes one field and the flag does not change. The other two stay null for the
 * fragment's lifetime.
 */
public class NewsDetailsFragment extends BaseFragment implements View.OnClickListener {
    private Banner banner;
    private TextAlignTextView contentText;
    private RecyclerView commentRecycler;
    private CommentAdapter3 commentAdapter;
    private TextView commentButton;
    private ImageView commentIconImage;
    private LikeImageView likeImage;
    private CollectionImageView collectionImage;
    private ImageView forwardImage;
    private LinearLayout bottomLayout;
    /**
     * Each of these three is null until its first response arrives and is replaced on every
     * reload. detailsLoaded tests them to gate the bottom-bar actions.
     */
    private LiaoJieJiaXiangNewsDetailsBean hometownDetails;
    private NewsXianMapBean cultureDetails;
    private NewsXiangMapBean humanityDetails;
    private TextView commentCountText;
    private RelativeLayout commentLayout;
    private ImageView commentImageView;
    /**
     * Assigned in openShareBoard just before the board opens and read in the board's click
     * callback. It stays null until the share button is first pressed.
     */
    String shareUrl;
    private NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment__news_details;
    }

    // "flag" selects the kind of details: 12 hometown, 13 culture, 14 humanity
    public void loadDetails() {
        // Each branch stores its response and then calls renderContent. onError is empty, so a
        // failed request leaves the previous bean and views as they were. A flag outside the three
        // values sends no request. The hometown request passes AppConfig.defaultType, whereas the
        // other two pass the "id" argument.
        if ("12".equals(getArguments().getString("flag"))) {
            NewsRequests.getHometownDetails(getActivity(), AppConfig.userId, AppConfig.defaultType, new NewsRequests.ResultCallback<LiaoJieJiaXiangNewsDetailsBean>() {
                @Override
                public void onNext(LiaoJieJiaXiangNewsDetailsBean bean) {
                    hometownDetails = bean;
                    renderContent();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        } else if ("13".equals(getArguments().getString("flag"))) {
            NewsRequests.getCultureDetails(getActivity(), AppConfig.userId, getArguments().getString("id"), new NewsRequests.ResultCallback<NewsXianMapBean>() {
                @Override
                public void onNext(NewsXianMapBean bean) {
                    cultureDetails = bean;
                    renderContent();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        } else if ("14".equals(getArguments().getString("flag"))) {
            NewsRequests.getHumanityDetails(getActivity(), AppConfig.userId, getArguments().getString("id"), new NewsRequests.ResultCallback<NewsXiangMapBean>() {
                @Override
                public void onNext(NewsXiangMapBean bean) {
                    humanityDetails = bean;
                    renderContent();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }
    }

    @Override
    public void initView(View view) {
        // The share board needs only the activity at this point. Its click callback reads the
        // beans and shareUrl later, at tap time, so building it before any data exists is fine.
        setupShare();
        commentCountText = (TextView) view.findViewById(R.id.txt_comment);
        commentLayout = (RelativeLayout) view.findViewById(R.id.rel_comment);
        scrollView = (NestedScrollView) view.findViewById(R.id.nts_scroll);
        commentImageView = (ImageView) view.findViewById(R.id.pinglun_imageView);
        forwardImage = (ImageView) view.findViewById(R.id.zhuanfa);
        forwardImage.setOnClickListener(this);
        likeImage = (LikeImageView) view.findViewById(R.id.dianzan);
        likeImage.setOnClickListener(this);
        collectionImage = (CollectionImageView) view.findViewById(R.id.shoucang);
        collectionImage.setOnClickListener(this);
        commentButton = (TextView) view.findViewById(R.id.pinglun);
        commentButton.setOnClickListener(this);
        this.banner = view.findViewById(R.id.banner);
        contentText = view.findViewById(R.id.content);
        commentRecycler = view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the comment list moves with the outer NestedScrollView
        // instead of scrolling by itself. That is also why jumping to the comments means scrolling
        // scrollView to this list's top.
        commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        commentRecycler.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter3(this);
        commentRecycler.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter3.CommentClickListener() {
            @Override
            public void onLike(String id, String type) {
                // A comment like posts that comment's id and type. On success it reloads the whole
                // entry so the list shows the new like state, and failures are ignored.
                NetworkApi.submitLike(getActivity(), AppConfig.userId, id, type, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        loadDetails();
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
            public void onClick(int id) {
            }
        });
        // These lines look up views that were already bound above. The pinglun_imageView listener
        // set here is the same view as commentImageView, so renderContent later keeps or clears it
        // depending on the comment count.
        commentButton = (TextView) view.findViewById(R.id.pinglun);
        commentButton.setOnClickListener(this);
        commentIconImage = (ImageView) view.findViewById(R.id.pinglun_imageView);
        commentIconImage.setOnClickListener(this);
        likeImage = (LikeImageView) view.findViewById(R.id.dianzan);
        collectionImage = (CollectionImageView) view.findViewById(R.id.shoucang);
        forwardImage = (ImageView) view.findViewById(R.id.zhuanfa);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_linearLayout);
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        // renderContent writes to the views bound in initView, so this request has to be started
        // after initView has run.
        loadDetails();

    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter. Network work goes through the static NetworkApi and NewsRequests
        // helpers with callbacks.
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Holds the banner image addresses for the current entry. Each renderContent clears and
     * refills it, and the banner click handler reads it to build the preview list, so the preview
     * matches the last render.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Fills the views from the bean that matches flag, so it must run only after loadDetails has
     * set that bean. The image field is a JSON array string, and each element's "img" value
     * becomes one banner URL. For example, an image string holding two objects gives two URLs and
     * a visible banner, while an empty string gives none and hides the banner.
     */
    private void renderContent() {


        // Starting from an empty array means that a missing image string, a failed parse or an
        // unknown flag all end in an empty, hidden banner.
        JSONArray imgArray = new JSONArray();

        try {
            if ("12".equals(getArguments().getString("flag"))) {
                // An empty image string leaves imgArray empty. A JSONException here
                // jumps to the catch, so the content, like, collection and comment updates below
                // are skipped for that render.
                if (!StringUtils.isEmpty(hometownDetails.getMap().getHometowns_imgs())) {
                    imgArray = new JSONArray(JsonUtils.formatJson(hometownDetails.getMap().getHometowns_imgs()));
                }
                contentText.setText(hometownDetails.getMap().getHometowns_content());
                {
                    // like_id arrives as a string. An empty value maps to 0, and a non-numeric
                    // value also stays 0 because its parse exception is swallowed. For example,
                    // "1" gives 1, while "" or "abc" give 0.
                    int state = 0;
                    try {
                        state = TextUtils.isEmpty(hometownDetails.getMap().getLike_id()) ? 0 : Integer.parseInt(hometownDetails.getMap().getLike_id());
                    } catch (Exception ignored) {
                    }
                    likeImage.setState(state);
                }
                {
                    // collection_id follows the same rule: empty or unparsable becomes 0, and
                    // otherwise its integer value goes to setCollected.
                    int state = 0;
                    try {
                        state = TextUtils.isEmpty(hometownDetails.getMap().getCollection_id()) ? 0 : Integer.parseInt(hometownDetails.getMap().getCollection_id());
                    } catch (Exception ignored) {
                    }
                    collectionImage.setCollected(state);
                }

                commentAdapter.setCommentData(getArguments().getString("flag"), hometownDetails.getCommentList());
                int comments = hometownDetails.getMap().getHometowns_comments();
                // With a positive count, the number is shown, and tapping either the count area or
                // the comment icon scrolls to the list. With zero or a negative count, the number
                // is hidden and both listeners are removed, so tapping does nothing. For example,
                // 3 shows "3" and 0 hides it.
                if (comments > 0) {
                    commentCountText.setText(comments + "");
                    commentCountText.setVisibility(View.VISIBLE);
                    commentLayout.setOnClickListener(this);
                    commentImageView.setOnClickListener(this);
                } else {
                    commentCountText.setVisibility(View.GONE);
                    commentLayout.setOnClickListener(null);
                    commentImageView.setOnClickListener(null);
                }
            } else if ("13".equals(getArguments().getString("flag"))) {
                // These are the same steps as the hometown branch, reading the cultures_ fields of
                // the culture bean.
                if (!StringUtils.isEmpty(cultureDetails.getMap().getCultures_imgs())) {
                    imgArray = new JSONArray(JsonUtils.formatJson(cultureDetails.getMap().getCultures_imgs()));

                }
                contentText.setText(cultureDetails.getMap().getCultures_content());
                {
                    int state = 0;
                    try {
                        state = TextUtils.isEmpty(cultureDetails.getMap().getLike_id()) ? 0 : Integer.parseInt(cultureDetails.getMap().getLike_id());
                    } catch (Exception ignored) {
                    }
                    likeImage.setState(state);
                }
                {
                    int state = 0;
                    try {
                        state = TextUtils.isEmpty(cultureDetails.getMap().getCollection_id()) ? 0 : Integer.parseInt(cultureDetails.getMap().getCollection_id());
                    } catch (Exception ignored) {
                    }
                    collectionImage.setCollected(state);
                }

                commentAdapter.setCommentData(getArguments().getString("flag"), cultureDetails.getCommentList());
                int comments = cultureDetails.getMap().getCultures_comments();
                if (comments > 0) {
                    commentCountText.setText(comments + "");
                    commentCountText.setVisibility(View.VISIBLE);
                    commentLayout.setOnClickListener(this);
                    commentImageView.setOnClickListener(this);
                } else {
                    commentCountText.setVisibility(View.GONE);
                    commentLayout.setOnClickListener(null);
                    commentImageView.setOnClickListener(null);
                }

            } else if ("14".equals(getArguments().getString("flag"))) {
                // These are the same steps again, reading the humanitys_ fields of the humanity
                // bean.
                if (!StringUtils.isEmpty(humanityDetails.getMap().getHumanitys_imgs())) {
                    imgArray = new JSONArray(JsonUtils.formatJson(humanityDetails.getMap().getHumanitys_imgs()));

                }
                contentText.setText(humanityDetails.getMap().getHumanitys_content());
                {
                    int state = 0;
                    try {
                        state = TextUtils.isEmpty(humanityDetails.getMap().getLike_id()) ? 0 : Integer.parseInt(humanityDetails.getMap().getLike_id());
                    } catch (Exception ignored) {
                    }
                    likeImage.setState(state);
                }
                {
                    int state = 0;
                    try {
                        state = TextUtils.isEmpty(humanityDetails.getMap().getCollection_id()) ? 0 : Integer.parseInt(humanityDetails.getMap().getCollection_id());
                    } catch (Exception ignored) {
                    }
                    collectionImage.setCollected(state);
                }
                commentAdapter.setCommentData(getArguments().getString("flag"), humanityDetails.getCommentList());
                int comments = humanityDetails.getMap().getHumanitys_comments();
                if (comments > 0) {
                    commentCountText.setText(comments + "");
                    commentCountText.setVisibility(View.VISIBLE);
                    commentLayout.setOnClickListener(this);
                    commentImageView.setOnClickListener(this);
                } else {
                    commentCountText.setVisibility(View.GONE);
                    commentLayout.setOnClickListener(null);
                    commentImageView.setOnClickListener(null);
                }

            }
        } catch (JSONException e) {
            // When the image string itself fails to parse, imgArray is still the empty array from
            // above, so the banner refresh below hides the banner.
            e.printStackTrace();
        }
        imageUrls.clear();
        // Each element is read separately, so an element that is not an object or has no "img" is
        // skipped without losing the others. For example, three objects where the middle one lacks
        // "img" give two URLs.
        for (int i = 0; i < imgArray.length(); i++) {
            try {
                imageUrls.add(imgArray.getJSONObject(i).getString("img"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showBanner(imageUrls);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The bottom-bar actions read the current bean's id, so they return early until
        // detailsLoaded is true. The count area and comment icon need no guard, because they only
        // get this listener after a render with a positive count.
        if ((viewId == R.id.pinglun || viewId == R.id.dianzan || viewId == R.id.shoucang || viewId == R.id.zhuanfa) && !detailsLoaded()) {
            return;
        }
        if (viewId == R.id.pinglun) {
            showCommentDialog();
        } else if (viewId == R.id.guanzhu) {
            ToastUtils.showShort("关注成功");
        } else if (viewId == R.id.dianzan) {
            // Focus is turned off while the request runs and turned back on in onComplete. The
            // icon flips only in onNext, after the server has answered.
            likeImage.setFocusable(false);
            // Both values stay empty strings only for a flag outside the three, which
            // detailsLoaded lets through.
            String id = "";
            String type = "";
            if ("12".equals(getArguments().getString("flag"))) {
                id = hometownDetails.getMap().getHometowns_id() + "";
                type = "12";
            } else if ("13".equals(getArguments().getString("flag"))) {
                id = cultureDetails.getMap().getCultures_id() + "";
                type = "13";
            } else if ("14".equals(getArguments().getString("flag"))) {
                id = humanityDetails.getMap().getHumanitys_id() + "";
                type = "14";
            }
            NetworkApi.submitLike(getActivity(), AppConfig.userId, id, type, new NetworkApi.ResultCallback<BaseBean>() {
                @Override
                public void onNext(BaseBean baseBean) {
                    likeImage.toggle();
                }

                @Override
                public void onComplete() {
                    likeImage.setFocusable(true);
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        } else if (viewId == R.id.shoucang) {
            // This follows the same pattern as the like branch: focus is off during the request,
            // the collected state flips in onNext, and focus returns in onComplete.
            collectionImage.setFocusable(false);
            String entityId = "";
            String entityType = "";
            if ("12".equals(getArguments().getString("flag"))) {
                entityId = hometownDetails.getMap().getHometowns_id() + "";
                entityType = "12";
            } else if ("13".equals(getArguments().getString("flag"))) {
                entityId = cultureDetails.getMap().getCultures_id() + "";
                entityType = "13";
            } else if ("14".equals(getArguments().getString("flag"))) {
                entityId = humanityDetails.getMap().getHumanitys_id() + "";
                entityType = "14";
            }
            NetworkApi.submitCollection(getActivity(), AppConfig.userId, entityId, entityType, new NetworkApi.ResultCallback<BaseBean>() {
                @Override
                public void onNext(BaseBean bean) {
                    collectionImage.toggleCollected();
                }

                @Override
                public void onComplete() {
                    collectionImage.setFocusable(true);
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        } else if (viewId == R.id.zhuanfa) {
            openShareBoard();
        } else if (viewId == R.id.rel_comment || viewId == R.id.pinglun_imageView) {
            // getTop is the list's offset inside its parent layout, and it is used as the vertical
            // scroll target so the comments come into view.
            int top = commentRecycler.getTop();
            scrollView.scrollTo(0, top);
        }
    }

    /**
     * Returns false only when the flag names a kind whose bean is still null. For example, flag
     * "13" with cultureDetails null gives false, and any flag outside 12 to 14 gives true.
     */
    private boolean detailsLoaded() {
        String flag = getArguments().getString("flag");
        return !("12".equals(flag) && hometownDetails == null)
                && !("13".equals(flag) && cultureDetails == null)
                && !("14".equals(flag) && humanityDetails == null);
    }

    private UMShareListener shareListener;
    private ShareAction shareAction;

    private void setupShare() {
        // The board lists the SHARE_MEDIA targets WEIXIN and WEIXIN_CIRCLE. Picking one builds a
        // fresh ShareAction for that platform, with the page from shareUrl, the title and
        // description from the loaded bean, and the launcher icon as the thumbnail.
        shareAction = new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // openShareBoard set shareUrl just before this board opened, so it matches
                        // the entry on screen.
                        UMWeb web = new UMWeb(shareUrl);
                        String title = "";
                        String desc = "";

                        if ("12".equals(getArguments().getString("flag"))) {
                            title = hometownDetails.getMap().getHometowns_name();
                            desc = hometownDetails.getMap().getHometowns_content();
                        } else if ("13".equals(getArguments().getString("flag"))) {
                            title = cultureDetails.getMap().getCultures_name();
                            desc = cultureDetails.getMap().getCultures_content();
                        } else if ("14".equals(getArguments().getString("flag"))) {
                            title = humanityDetails.getMap().getHumanitys_name();
                            desc = humanityDetails.getMap().getHumanitys_content();
                        }

                        web.setTitle(title);//标题
                        web.setDescription(desc);//描述
                        web.setThumb(new UMImage(getActivity(), R.mipmap.ic_launcher_my));  //分享图标
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)//回调监听器
                                .share();
                    }
                });
        // The listener is created after the board but still before any share can run, because the
        // board callback reads shareListener only when a target is tapped.
        shareListener = new ShareListener();
    }

    /**
     * This is reached only through onClick after detailsLoaded passes, so the bean read here is
     * set. The address carries the entity id and the user id as query parameters, and for a flag
     * outside the three, shareUrl keeps its previous value.
     */
    private void openShareBoard() {

        if ("12".equals(getArguments().getString("flag"))) {
            shareUrl = "http://share.hometown-app.example/hometown/city?hometowns_id=" + hometownDetails.getMap().getHometowns_id() + "&user_id=" + AppConfig.userId;
        } else if ("13".equals(getArguments().getString("flag"))) {
            shareUrl = "http://share.hometown-app.example/hometown/town?cultures_id=" + cultureDetails.getMap().getCultures_id() + "&user_id=" + AppConfig.userId;
        } else if ("14".equals(getArguments().getString("flag"))) {
            shareUrl = "http://share.hometown-app.example/hometown/country?humanitys_id=" + humanityDetails.getMap().getHumanitys_id() + "&user_id=" + AppConfig.userId;
        }
        shareAction.open();
    }

    private void showCommentDialog() {
        // The sent text goes to the comment request for the current kind, together with the entity
        // id, the user id and a fixed "2" argument. On success loadDetails refetches, so the new
        // comment and the updated count appear. Failures are dropped.
        CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String text) {

                if ("12".equals(getArguments().getString("flag"))) {
                    NetworkApi.postHometownComment(getActivity(), String.valueOf(hometownDetails.getMap().getHometowns_id()), AppConfig.userId, text, "2", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean bean) {
                            loadDetails();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                } else if ("13".equals(getArguments().getString("flag"))) {

                    NetworkApi.postCultureComment(getActivity(), String.valueOf(cultureDetails.getMap().getCultures_id()), AppConfig.userId, text, "2", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean bean) {
                            loadDetails();

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                } else if ("14".equals(getArguments().getString("flag"))) {
                    NetworkApi.postHumanityComment(getActivity(), String.valueOf(humanityDetails.getMap().getHumanitys_id()), AppConfig.userId, text, "2", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean bean) {
                            loadDetails();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                }

            }
        });
        // Showing the dialog through the child fragment manager ties it to this fragment rather
        // than to the activity.
        dialog.show(getChildFragmentManager(), "input");
    }

    /**
     * Each share outcome shows a short toast, except starting a share, which shows nothing.
     */
    private class ShareListener implements UMShareListener {


        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    }

    private String placeholder = "";

    /**
     * Hides the banner for an empty list and shows it otherwise, then installs a new adapter on
     * every call so that reloads replace the old images. A tap builds the preview from imageUrls
     * rather than from list and opens it at the tapped position. The two hold the same items when
     * this is called from renderContent.
     */
    public void showBanner(List<String> list) {
        if (list.size() <= 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        BannerImageAdapter bannerAdapter = new BannerImageAdapter(list);
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> {
                    LogUtils2.debug("position：" + position);
                    // A fresh LocalMedia list is built for each tap, so the preview always
                    // reflects the images from the latest render.
                    List<LocalMedia> images = new ArrayList<>();

                    for (int i = 0; i < imageUrls.size(); i++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(imageUrls.get(i));
                        images.add(media);
                    }
                    PictureSelector.create(getActivity())
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.getInstance())
                            .openExternalPreview(position, images);
                });
    }
}
