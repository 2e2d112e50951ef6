/*
 * Shows the detail page of one recruitment posting, with its header, pictures, comments, and like,
 * collect, comment, call and share actions. initView binds every view and listener once. initData
 * and onNewIntent set recruitId from an intent extra or a deep-link URI and call loadData, whose
 * success stores detailBean and runs showDetails to fill the screen. detailBean and imgList are
 * state shared with later click handlers, the share board and picture previews, which is why
 * several handlers return early while detailBean is still null. Likes and collections toggle
 * widget state locally, while comments and replies reload the whole page.
 */
package com.jallano.users.news.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.CollectionImageView;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.CommentAdapter2;
import com.jallano.users.news.adapter.ImgAdapter;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.LingHuoZhaoPinDetailsBean;
import com.example.user.shop.view.GridSpacingItemDecoration2;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by route; RouteNavigator
 * is used the same way here to open the edit and homepage screens.
 */
@Route(path = "/news/activity/LingHuoZhaoPinDetailsActivity")
public class LingHuoZhaoPinDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolBarBackIv, photoImage, commentImage,shareButton;
    private CollectionImageView collectionImage;
    private TextView toolBarTitle, title, money, publisher, location, position, description,content, commentText, commentCountText;
    private RecyclerView commentRecycler, imageRecycler;
    private ImageView callPhoneButton;
    private ImageView editIcon;
    private LikeImageView likeImage;

    private UMShareListener shareListener;
    private ShareAction shareAction;
    /**
     * Id of the shown posting. It starts empty, is replaced by the "id" extra, and is replaced
     * again by the recruit_id query parameter when a URI is present, so it can become null if that
     * extra or parameter is missing.
     */
    private String recruitId = "";
    /**
     * Set from the user_id query parameter of a deep link.
     */
    private String userId = "";
    /**
     * True when opened through a URI whose isFromBrowser parameter is absent or true; goBack reads
     * it to choose between finishing and starting the home screen.
     */
    private boolean isFromBrowser = false;
    private CommentAdapter2 commentAdapter;
    private NestedScrollView scrollView;
    private RelativeLayout commentLayout;
    private ImageView commentIconImage;
    protected ProgressDialog progressDialog;
    private LinearLayout picLayout;
    private QMUIRadiusImageView onePicImage;
    private LinearLayout twoPicLayout;
    private QMUIRadiusImageView twoPicImageOne;
    private QMUIRadiusImageView twoPicImageTwo;
    /**
     * Built in share4 just before the share board opens, and read by the board callback when a
     * platform is picked.
     */
    String shareUrl;

    /**
     * Null until the first successful loadData; replaced on every later reload.
     */
    private LingHuoZhaoPinDetailsBean detailBean;
    /**
     * Replaced, not refilled, in showDetails by the parsed list, so the preview listeners read
     * this field at click time and always see the latest images.
     */
    private List<ImgBean> imgList =new ArrayList<>();

    @Override
    protected View getStatus_bar() {
        return null;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_zhaopin_details;
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; network calls go straight through the static NetworkApi and
        // NewsRequests helpers.
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }



    @Override
    protected void initView() {
        // Runs first so shareAction and shareListener exist before any share click can reach
        // share4.
        initShare();

        toolBarBackIv = findViewById(R.id.iv_toolbar_left);
        // Uses goBack instead of finish so a page opened from a browser link can fall back to the
        // home screen.
        toolBarBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        commentCountText = findViewById(R.id.txt_comment);
        photoImage = findViewById(R.id.iv_photo);
        photoImage.setOnClickListener(this);

        commentLayout = findViewById(R.id.rel_comment);
        scrollView = findViewById(R.id.nestedScrollView);
        // Binds the same view id as commentImage below; only this reference gets a listener, and
        // that happens in showDetails.
        commentIconImage = findViewById(R.id.pinglun_imageView);

        toolBarTitle = findViewById(R.id.tv_toolbar_title);
        // shown on the poster's own post (showDetails): opens the post's edit screen
        editIcon = findViewById(R.id.iv_toolbar_right);
        // recruitId is read when tapped, not when bound, so after onNewIntent the icon edits the
        // posting now on screen.
        editIcon.setOnClickListener(v -> RouteNavigator.openLingHuoZhaoPinMyEdit(recruitId));
        toolBarTitle.setText("招聘零活");
        title = findViewById(R.id.title);
        money = findViewById(R.id.money);
        publisher = findViewById(R.id.fabuzhe);
        publisher.setOnClickListener(this);
        location = findViewById(R.id.weizhi);
        position = findViewById(R.id.zhiwei);
        callPhoneButton = findViewById(R.id.call_phone);
        callPhoneButton.setOnClickListener(this);
        description = findViewById(R.id.zhiweimiaoshu);
        content = findViewById(R.id.content);
        commentText = findViewById(R.id.pinglun);
        commentText.setOnClickListener(this);
        commentImage = findViewById(R.id.pinglun_imageView);
        shareButton = findViewById(R.id.zhuanfa);
        shareButton.setOnClickListener(this);
        likeImage = findViewById(R.id.news_dianzan);
        likeImage.setOnClickListener(this);
        collectionImage = findViewById(R.id.news_shoucang);
        collectionImage.setOnClickListener(this);
        commentRecycler = findViewById(R.id.recyclerView2);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list sits inside a NestedScrollView, so nested scrolling is turned off and the outer
        // view handles all scrolling.
        commentRecycler.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter2(this);
        commentRecycler.setAdapter(commentAdapter);
        // Item taps are ignored. A reply sends the comment id and the reply text through
        // NetworkApi.submitLike, then reloads the whole page on success so the new reply appears.
        // Errors are dropped without feedback.
        commentAdapter.setOnItemClickListener(new CommentAdapter2.CommentActionListener() {
            @Override
            public void onClick(int flowId) {
            }

            @Override
            public void onReply(int commentId, String content) {
                NetworkApi.submitLike(LingHuoZhaoPinDetailsActivity.this, AppConfig.loadUserId(LingHuoZhaoPinDetailsActivity.this)
                        , commentId + "", content, new NetworkApi.ResultCallback<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                loadData();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        });
        imageRecycler = findViewById(R.id.recyclerView);
        // Three-column grid used only when a posting has three or more pictures; the decoration
        // adds 3dp white gaps between cells.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(this, 3f), Color.parseColor("#ffffff")));
        commentRecycler.setNestedScrollingEnabled(false);
        // Created once here; loadData shows it and the request callbacks dismiss it.
        progressDialog = new ProgressDialog(this);

        picLayout = findViewById(R.id.ll_pic);
        onePicImage = findViewById(R.id.qiv_one_pic);
        twoPicLayout = findViewById(R.id.ll_two_pic);
        twoPicImageOne = findViewById(R.id.qiv_two_pic_1);
        twoPicImageTwo = findViewById(R.id.qiv_two_pic_2);
        // Builds a LocalMedia list from every picture path and opens the full-screen preview at
        // index 0, since this view shows the only picture.
        onePicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> localMedia1 = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgList.get(i).getImg());
                    localMedia1.add(localMedia);
                }
                PictureSelector.create(LingHuoZhaoPinDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance()).openExternalPreview(0, localMedia1);
            }
        });

        // First of two side-by-side pictures, so the preview opens at index 0 of the full list.
        twoPicImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> localMedia1 = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgList.get(i).getImg());
                    localMedia1.add(localMedia);
                }
                PictureSelector.create(LingHuoZhaoPinDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance()).openExternalPreview(0, localMedia1);
            }
        });
        // Second side-by-side picture, so the preview starts at index 1.
        twoPicImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> localMedia1 = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgList.get(i).getImg());
                    localMedia1.add(localMedia);
                }
                PictureSelector.create(LingHuoZhaoPinDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance()).openExternalPreview(1, localMedia1);
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These four actions read detailBean, so taps on them before the first load finishes are
        // ignored. Like, collect and comment use only recruitId and pass through.
        if (detailBean == null && (id == R.id.call_phone || id == R.id.zhuanfa || id == R.id.iv_photo || id == R.id.fabuzhe)) {
            return;
        }
        if (id == R.id.iv_toolbar_left) {
            goBack();
        } else if (id == R.id.call_phone) {
            // Prefers unused_phone over recruit_phone. For example, with unused_phone empty and
            // recruit_phone set, recruit_phone is dialled; with both empty, a short toast is
            // shown.
            if(detailBean.getRecruitMap().getUnused_phone()!=null && !TextUtils.isEmpty(detailBean.getRecruitMap().getUnused_phone())){
                AppHelper.dialPhone(LingHuoZhaoPinDetailsActivity.this,detailBean.getRecruitMap().getUnused_phone());
            }else if(detailBean.getRecruitMap().getRecruit_phone()!=null && !TextUtils.isEmpty(detailBean.getRecruitMap().getRecruit_phone())){
                AppHelper.dialPhone(LingHuoZhaoPinDetailsActivity.this,detailBean.getRecruitMap().getRecruit_phone());
            }else {
                ToastUtil.toastShortMessage("暂无联系电话");
            }
        } else if (id == R.id.pinglun) {
            showCommentDialog();
        } else if (id == R.id.news_dianzan) {
            // The widget is made unfocusable while the request runs and restored in onComplete. On
            // success the local like state is toggled instead of reloading the page.
            likeImage.setFocusable(false);
            NetworkApi.submitLike(LingHuoZhaoPinDetailsActivity.this, AppConfig.loadUserId(LingHuoZhaoPinDetailsActivity.this)
                    , recruitId, "5", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            likeImage.toggle();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            likeImage.setFocusable(true);
                        }
                    });

        } else if (id == R.id.news_shoucang) {
            // Same pattern as the like button: unfocusable while pending, and the local collected
            // state is toggled on success.
            collectionImage.setFocusable(false);
            NetworkApi.submitCollection(LingHuoZhaoPinDetailsActivity.this, AppConfig.loadUserId(LingHuoZhaoPinDetailsActivity.this)
                    , recruitId, "5", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            collectionImage.toggleCollected();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            collectionImage.setFocusable(true);
                        }
                    });

        } else if (id == R.id.zhuanfa) {
            share4();
        }else if(id==R.id.rel_comment||id==R.id.pinglun_imageView){
            // Scrolls the outer NestedScrollView so the comment list's top, measured inside its
            // parent, lands at the top of the viewport.
            int commentTop = commentRecycler.getTop();
            scrollView.scrollTo(0, commentTop);
        }else if(id==R.id.iv_photo||id==R.id.fabuzhe){
            // The numeric user id is turned into a String by concatenating it with an empty string
            // before it is passed to the homepage route.
            RouteNavigator.openPersonalHomepage(detailBean.getRecruitMap().getUser_id()+"",4);
        }
    }
    private void share4() {
        // Holds the posting's recruit_id and the current user's id. It must be set before open(),
        // because the board callback builds the shared web link from shareUrl only when a platform
        // is chosen.
        shareUrl = "http://share.example/join/article?recruit_id="+detailBean.getRecruitMap().getRecruit_id()+"&user_id="+AppConfig.loadUserId(this);
        shareAction.open();
    }
    private void showCommentDialog() {
        // On send, posts the comment for the current recruitId and reloads the page on success,
        // which refreshes both the comment list and the count badge.
        CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                NewsRequests.addRecruitComment(LingHuoZhaoPinDetailsActivity.this, recruitId, AppConfig.loadUserId(LingHuoZhaoPinDetailsActivity.this),
                        content, "2", new NewsRequests.ResultCallback<BaseBean>() {
                            @Override
                            public void onNext(BaseBean requestResult) {
                                loadData();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        dialog.show(getSupportFragmentManager(), "input");
    }

    @Override
    protected void initData() {
        // The extra is read first; a data URI, when present, overrides recruitId below.
        recruitId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (uri != null) {
            // getBooleanQueryParameter returns the default true when the key is absent, and false
            // only for values such as "false" or "0", so a link without the key counts as opened
            // from a browser.
            isFromBrowser = uri.getBooleanQueryParameter("isFromBrowser", true);
            recruitId = uri.getQueryParameter("recruit_id");
            userId = uri.getQueryParameter("user_id");
        }
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The hardware back key follows the same goBack rule as the toolbar arrow, and it is
        // consumed by returning true.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a data URI updates the fields. An intent that carries just an "id" extra keeps the
        // old recruitId, but the page still reloads.
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri != null) {
            isFromBrowser = uri.getBooleanQueryParameter("isFromBrowser", true);
            recruitId = uri.getQueryParameter("recruit_id");
            userId = uri.getQueryParameter("user_id");
        }
        loadData();
    }

    private void goBack() {
        // For a browser launch, startHomeActivity() is called unless isLaunchedActivity() reports
        // true; every other case simply finishes.
        if (isFromBrowser) {
            if (!isLaunchedActivity()) {
                startHomeActivity();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initShare() {
        // The board lists the WEIXIN and WEIXIN_CIRCLE platforms. When one is picked, it wraps
        // shareUrl in a UMWeb with the posting's name, content and logo, then shares to that
        // platform with shareListener.
        shareAction = new ShareAction(LingHuoZhaoPinDetailsActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(detailBean.getRecruitMap().getRecruit_name());
                        web.setDescription(detailBean.getRecruitMap().getRecruit_content());
                        web.setThumb(new UMImage(LingHuoZhaoPinDetailsActivity.this, detailBean.getRecruitMap().getRecruit_logo()));
                        new ShareAction(LingHuoZhaoPinDetailsActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener).share();
                    }
                });
        // Assigned after the board is built, which is fine because the callback reads
        // shareListener only when a platform is tapped.
        shareListener = new ShareResultListener();
    }

    /**
     * The isShowing checks stop a second show or dismiss when overlapping requests call these
     * helpers.
     */
    protected void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fetches the posting and its comments for the current user and recruitId. On success it
     * stores the bean and redraws the screen; on error the dialog is dismissed and the previous
     * content stays on screen.
     */
    public void loadData() {
        showProgress();
        NewsRequests.getRecruitDetails(this, AppConfig.loadUserId(this), recruitId,
                new NewsRequests.ResultCallback<LingHuoZhaoPinDetailsBean>() {
                    @Override
                    public void onNext(LingHuoZhaoPinDetailsBean DetailsBean) {
                        detailBean = DetailsBean;
                        showDetails();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * Reports the share outcome to the user with a short toast for success, failure or cancel; the
     * start event is ignored.
     */
    private class ShareResultListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
        }
    }

    private void showDetails() {

        title.setText(detailBean.getRecruitMap().getRecruit_name());
        // The wage value gets a fixed unit suffix, and the position below gets a fixed label
        // prefix, each by plain string concatenation.
        money.setText(detailBean.getRecruitMap().getRecruit_wages()+"元/月");
        position.setText("职位  "+detailBean.getRecruitMap().getRecruit_position());
               // Loads the avatar with the context from ResourceUtils rather than the activity.
               Glide.with(ResourceUtils.getContext())
                .load(detailBean.getRecruitMap().getUser_img())
                 .into(photoImage);
        LogUtils2.error("头像："+detailBean.getRecruitMap().getUser_img());

        publisher.setText(detailBean.getRecruitMap().getUser_nickname());
        // The edit icon is shown only when the poster's id, as a String, equals the stored user
        // id. For example, user_id 42 and a stored "42" make it visible; any other user sees it
        // hidden.
        editIcon.setVisibility((detailBean.getRecruitMap().getUser_id() + "").equals(AppConfig.loadUserId(this)) ? View.VISIBLE : View.GONE);
        location.setText(detailBean.getRecruitMap().getRecruit_address());
        content.setText(detailBean.getRecruitMap().getRecruit_content());

        // Like and collection widgets take their starting state from the ids the server returns
        // for the current user.
        likeImage.setState(detailBean.getRecruitMap().getLike_id());
        collectionImage.setCollected(detailBean.getRecruitMap().getCollection_id());

        commentAdapter.setData(detailBean.getCommentList());
        // With a positive count, the badge is shown and the comment area scrolls to the list when
        // tapped; with zero, the badge is hidden and those listeners are removed.
        int comments = detailBean.getRecruitMap().getRecruit_comments();
        if (comments > 0) {
            commentCountText.setText(comments + "");
            commentCountText.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(this);
            commentIconImage.setOnClickListener(this);
        } else {
            commentCountText.setVisibility(View.GONE);
            commentLayout.setOnClickListener(null);
            commentIconImage.setOnClickListener(null);
        }
        // clear() empties the old list object, and the field is then pointed at a new list parsed
        // from JSON.
        imgList.clear();
        String imgAddress = detailBean.getRecruitMap().getRecruit_imgs();
        LogUtils2.error("图片地址："+imgAddress);
        // Gson parses the recruit_imgs JSON array into ImgBean objects; Guava's TypeToken supplies
        // the generic List<ImgBean> type that Gson needs.
        imgList = new Gson().fromJson(imgAddress,new TypeToken<List<ImgBean>>(){}.getType());
        for(ImgBean bean:imgList){
            LogUtils2.error("图片地址list:"+bean.getImg());
        }

        // Layout depends on the picture count: none hides both areas, one shows a single large
        // image, two show a side-by-side pair, and three or more use the grid. For example, four
        // pictures give a three-column grid with two rows.
        if(imgList.size()==0){
            imageRecycler.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);

        }else if(imgList.size()==1){
            imageRecycler.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
            onePicImage.setVisibility(View.VISIBLE);
            twoPicLayout.setVisibility(View.GONE);

            GlideEngine.getInstance().loadImage(this,imgList.get(0).getImg(),onePicImage);
        }else if(imgList.size()==2){
            imageRecycler.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
            onePicImage.setVisibility(View.GONE);
            twoPicLayout.setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadImage(this,imgList.get(0).getImg(),twoPicImageOne);
            GlideEngine.getInstance().loadImage(this,imgList.get(1).getImg(),twoPicImageTwo);
        }else {
            imageRecycler.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);
            onePicImage.setVisibility(View.GONE);
            twoPicLayout.setVisibility(View.GONE);
            setupImageList();
        }
    }

    /** 设置图片列表 */
    private void setupImageList() {
        // A new adapter is built on each redraw, bound to the current imgList. Tapping a cell
        // opens the full-screen preview at that cell's position in the full list.
        ImgAdapter adapter = new ImgAdapter(imgList);
        adapter.setOnItemClickListener(new ImgAdapter.ImgClickListener() {
            @Override
            public void OnItemClick(int position) {
                List<LocalMedia> localMedia1 = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgList.get(i).getImg());
                    localMedia1.add(localMedia);
                }
                PictureSelector.create(LingHuoZhaoPinDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance()).openExternalPreview(position, localMedia1);
            }
        });
        imageRecycler.setAdapter(adapter);
    }
}
