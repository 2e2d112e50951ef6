/*
 * Shows the details of one second-hand listing. It reads the listing id from an intent extra or a
 * deep-link URI, fetches the listing with ShopApi, and binds its name, price, stock, seller,
 * images and comments into the layout. initView wires the views and the share board first, then
 * initData picks the id and calls reload. Every later refresh, whether after a new intent, a
 * posted comment or a reply action, also goes through reload, which refetches the listing and
 * calls bindData. The fetched detailBean and the imageList are shared by bindData, the click
 * handlers and the share callback. The share, phone and profile handlers return early while
 * detailBean is still null.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.result.ShouTouXianZhiDetailsBean;
import com.example.user.shop.view.GridSpacingItemDecoration2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.CollectionImageView;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.news.adapter.ImageGridAdapter2;
import com.jallano.users.news.api.NewsRequests;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.rxjava3.annotations.NonNull;

import app.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ARouter registers this screen under this path, so navigation by path must use this exact string.
 */
@Route(path = "/shop/activity/ShouTouXianZhiDetailsActivity")
public class ShouTouXianZhiDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarLeft;
    private TextView toolbarTitle;

    private TextView commentCount;

    private RelativeLayout commentLayout;

    private NestedScrollView scrollView;

    private ImageView commentIcon;

    private TextView nameText;
    private TextView priceText;
    private TextView userNameText;
    private TextView stockText;
    private TextView descText;
    private TextView addressText;
    private ImageView phoneIcon;
    private TextView commentButton;
    private LikeImageView likeView;
    private CollectionImageView collectionView;

    private RecyclerView imagesRecycler;
    private RecyclerView commentRecycler;

    private QMUIRadiusImageView userAvatar;

    private LinearLayout picLayout;
    private QMUIRadiusImageView onePic;

    private LinearLayout twoPicLayout;
    private QMUIRadiusImageView twoPic1;
    private QMUIRadiusImageView twoPic2;

    /**
     * Null until the first detail request succeeds, then replaced by each reload; handlers that
     * read it check for null first.
     */
    private ShouTouXianZhiDetailsBean detailBean;

    /**
     * Image URLs parsed from the listing, shared by bindData, which clears and refills it, and by
     * every preview click handler, which builds its preview list from it at tap time.
     */
    private List<String> imageList = new ArrayList<>();

    private ImageGridAdapter2 imageAdapter;
    private CommentAdapter commentAdapter;

    private UMShareListener shareListener;
    private ShareAction shareAction;

    /**
     * Listing id sent with the detail, like, collection and comment requests; set from the "id"
     * extra or the link's unused_id, and null if the chosen source does not carry it.
     */
    private String unusedId = "";

    private ImageView forwardIcon;

    /**
     * True when the screen was opened from a link; handleBack uses it to decide between finishing
     * and going to the home activity.
     */
    private boolean fromBrowser = false;

    private String userId = AppConfig.userId;

    /**
     * Written by openShareBoard just before the board opens and read later by the board's click
     * callback, so it always matches the listing shown when the board was opened.
     */
    String shareUrl;

    private void openShareBoard() {
        // Without a loaded listing there is no id, title or logo to share, so the board is not
        // opened.
        if (detailBean == null) {
            return;
        }
        // The link carries both the listing id and the current user's id as query parameters.
        shareUrl = "http://share.goods.example/goods/article?unused_id=" + detailBean.getUnusedMap().getUnused_id() + "&user_id=" + AppConfig.userId;

        shareAction.open();

    }

    /**
     * When the activity is reused for a new link, the listing id is taken from the new URI and the
     * data is refetched; an intent without a URI keeps the old id, and reload simply repeats the
     * current listing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            // getBooleanQueryParameter defaults to true here, so a link without isFromBrowser
            // counts as from the browser; only a value of "false" or "0" gives false.
            fromBrowser = uri.getBooleanQueryParameter("isFromBrowser", true);
            unusedId = uri.getQueryParameter("unused_id");
            userId = uri.getQueryParameter("user_id");
        }

        reload();
    }

    /**
     * For link launches, if isLaunchedActivity() returns false, startHomeActivity() runs instead
     * of a plain finish, so Back leads into the app rather than straight out of it.
     */
    private void handleBack() {
        if (fromBrowser) {
            //Android点击浏览器一级接口链接，返回至App
            if (!isLaunchedActivity()) {
                startHomeActivity();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the default finish is skipped and handleBack alone
        // decides.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // The extra is read first and the URI values override it, so a deep link wins when both
        // are present.
        unusedId = getIntent().getStringExtra("id");

        //Android 一级接口链接
        Uri uri = getIntent().getData();
        if (uri != null) {
            fromBrowser = uri.getBooleanQueryParameter("isFromBrowser", true);
            unusedId = uri.getQueryParameter("unused_id");
            userId = uri.getQueryParameter("user_id");
        }
        reload();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shoutouxianzhidetails;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {

        // initShare must run before any click can reach openShareBoard, because that method calls
        // shareAction.open() without checking it.
        initShare();

        shareListener = new ShareCallback();

        toolbarLeft = findViewById(com.jallano.users.news.R.id.iv_toolbar_left);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        toolbarTitle = findViewById(com.jallano.users.news.R.id.tv_toolbar_title);
        toolbarTitle.setText("手头闲置");

        commentCount = findViewById(com.jallano.users.news.R.id.txt_comment);
        commentLayout = findViewById(com.jallano.users.news.R.id.rel_comment);

        scrollView = findViewById(com.jallano.users.news.R.id.nestedScrollView);

        commentIcon = findViewById(com.jallano.users.news.R.id.pinglun_imageView);

        nameText = findViewById(R.id.textView);
        priceText = findViewById(R.id.textView2);
        userNameText = findViewById(R.id.textView4);
        userNameText.setOnClickListener(this);

        stockText = findViewById(R.id.textView5);
        descText = findViewById(R.id.textView6);
        addressText = findViewById(R.id.textView9);

        userAvatar = findViewById(R.id.iv_photo);
        userAvatar.setOnClickListener(this);
        phoneIcon = findViewById(R.id.imageView2);
        phoneIcon.setOnClickListener(this);

        commentButton = findViewById(com.jallano.users.news.R.id.pinglun);
        commentButton.setOnClickListener(this);

        likeView = findViewById(com.jallano.users.news.R.id.news_dianzan);
        likeView.setOnClickListener(this);

        collectionView = findViewById(com.jallano.users.news.R.id.news_shoucang);
        collectionView.setOnClickListener(this);

        forwardIcon = findViewById(com.jallano.users.news.R.id.zhuanfa);
        forwardIcon.setOnClickListener(this);

        imagesRecycler = findViewById(com.jallano.users.news.R.id.images);
        // Three-column grid, shown by bindData only when the listing has three or more images.
        imagesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imagesRecycler.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(this, 3.0F), Color.parseColor("#ffffff")));
        // Nested scrolling is off so the list does not scroll on its own inside the
        // NestedScrollView, and the page scrolls as one piece.
        imagesRecycler.setNestedScrollingEnabled(false);
        imageAdapter = new ImageGridAdapter2(this);
        imagesRecycler.setAdapter(imageAdapter);
        // Tapping a grid cell rebuilds a LocalMedia list from imageList and opens the full-screen
        // preview at the tapped position, so swiping moves through all images.
        imageAdapter.setOnItemClickListener(new ImageGridAdapter2.ImageClickListener() {
            @Override
            public void onClick(int position) {
                List<LocalMedia> imgsData = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imageList.get(i));
                    imgsData.add(media);
                }
                PictureSelector.create(ShouTouXianZhiDetailsActivity.this)
                        .themeStyle(com.jallano.users.news.R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(position, imgsData);
            }
        });

        commentRecycler = findViewById(com.jallano.users.news.R.id.recyclerView2);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentRecycler.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this);
        commentRecycler.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onClick(int commentId) {

            }

            @Override
            public void onReplyClick(int commentId, String userId) {
                // Sends the comment id, turned into a string, and the comment author's id through
                // NetworkApi.submitLike with the current user; on success the whole listing is
                // refetched so the comment list redraws. Errors are dropped without feedback.
                NetworkApi.submitLike(ShouTouXianZhiDetailsActivity.this, AppConfig.userId, commentId + "", userId, new NetworkApi.ResultCallback<BaseBean>() {

                    @Override
                    public void onNext(BaseBean data) {
                        reload();

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        // Separate views for one or two images; bindData shows exactly one of these groups or the
        // grid, depending on the image count.
        picLayout = findViewById(R.id.ll_pic);
        onePic = findViewById(R.id.qiv_one_pic);
        twoPicLayout = findViewById(R.id.ll_two_pic);
        twoPic1 = findViewById(R.id.qiv_two_pic_1);
        twoPic2 = findViewById(R.id.qiv_two_pic_2);

        // The single-image view always starts the preview at index 0 of imageList.
        onePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> imgsData = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imageList.get(i));
                    imgsData.add(media);
                }
                PictureSelector.create(ShouTouXianZhiDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(0, imgsData);
            }
        });

        // Both two-image views pass the full imageList, so the preview can be swiped to the other
        // image; the left one starts at index 0.
        twoPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> imgsData = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imageList.get(i));
                    imgsData.add(media);
                }
                PictureSelector.create(ShouTouXianZhiDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(0, imgsData);
            }
        });
        // The right image starts the preview at index 1, matching its position in imageList.
        twoPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> imgsData = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imageList.get(i));
                    imgsData.add(media);
                }
                PictureSelector.create(ShouTouXianZhiDetailsActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(1, imgsData);
            }
        });
    }

    private void showCommentInput() {
        CommentInputDialog dialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {

            @Override
            public void onSend(String text) {

                // The posted comment is tied to unusedId and the current user; after the server
                // accepts it, reload refetches the listing so the new comment and updated count
                // appear.
                NewsRequests.addUnusedComment(ShouTouXianZhiDetailsActivity.this, unusedId, AppConfig.userId, text, "2", new NewsRequests.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean argusBean) {
                        reload();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        // Shown through the fragment manager with the tag "input".
        dialog.show(getSupportFragmentManager(), "input");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // All clickable views registered with this listener are told apart by view id; some ids
        // come from the news module's R class and the rest from this module's R.
        int viewId = v.getId();
        if (viewId == com.jallano.users.news.R.id.pinglun) {
            showCommentInput();
        } else if (viewId == com.jallano.users.news.R.id.news_dianzan) {
            // The view is made unfocusable while the request runs and made focusable again in
            // onComplete. toggle runs only in onNext, so the icon changes state only after the
            // server accepts the like.
            likeView.setFocusable(false);
            NetworkApi.submitLike(this, AppConfig.userId, unusedId, "4", new NetworkApi.ResultCallback<BaseBean>() {
                @Override
                public void onNext(BaseBean data) {
                    likeView.toggle();
                }

                @Override
                public void onError(@NonNull Throwable t) {
                }

                @Override
                public void onComplete() {
                    likeView.setFocusable(true);
                }
            });
        } else if (viewId == com.jallano.users.news.R.id.news_shoucang) {
            // Same pattern as the like button: toggleCollected runs only in onNext, and
            // focusability is restored in onComplete.
            collectionView.setFocusable(false);
            NetworkApi.submitCollection(this, AppConfig.userId, unusedId, "4", new NetworkApi.ResultCallback<BaseBean>() {
                @Override
                public void onNext(BaseBean data) {
                    collectionView.toggleCollected();
                }

                @Override
                public void onError(@NonNull Throwable t) {
                }

                @Override
                public void onComplete() {
                    collectionView.setFocusable(true);
                }
            });
        } else if (viewId == com.jallano.users.news.R.id.zhuanfa) {
            openShareBoard();
        } else if (viewId == R.id.imageView2) {
            if (detailBean == null) {
                return;
            }
            // The listing's own phone number is preferred; if it is empty, the seller's account
            // phone is used, and if both are empty a toast is shown instead of dialling.
            String phone = detailBean.getUnusedMap().getUnused_phone();
            if (TextUtils.isEmpty(phone)) {
                phone = detailBean.getUnusedMap().getUser_phone();
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShortMessage("暂无联系电话");
                return;
            }
            AppHelper.dialPhone(this, phone);
        } else if (viewId == com.jallano.users.news.R.id.rel_comment || viewId == com.jallano.users.news.R.id.pinglun_imageView) {
            // Jumps the NestedScrollView to the comment list's top offset. These listeners are
            // attached only when the comment count is above zero.
            int top = commentRecycler.getTop();
            scrollView.scrollTo(0, top);
        } else if (viewId == R.id.iv_photo || viewId == R.id.textView4) {
            if (detailBean != null) {
                // The seller's user id is concatenated with "" to pass it as a string, together
                // with the literal 5.
                RouteNavigator.openPersonalHomepage(detailBean.getUnusedMap().getUser_id() + "", 5);
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Reports the outcome of a share with a short toast for success, failure or cancel; the start
     * event is ignored.
     */
    private class ShareCallback implements UMShareListener {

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

    private void initShare() {
        // Only the WEIXIN and WEIXIN_CIRCLE targets appear on the board. The board's own callback
        // builds and sends the actual share.
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The page is built when a target is tapped, from shareUrl and detailBean.
                        // openShareBoard refuses to open while detailBean is null, so both are set
                        // by then.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(detailBean.getUnusedMap().getUnused_name());
                        web.setDescription(detailBean.getUnusedMap().getUnused_describe());
                        web.setThumb(new UMImage(ShouTouXianZhiDetailsActivity.this, detailBean.getUnusedMap().getUnused_logo()));
                        new ShareAction(ShouTouXianZhiDetailsActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
    }

    /**
     * Binds every field of detailBean into the views. It must run on the main thread, after
     * detailBean is set, as loadDetail's onNext does.
     */
    private void bindData() {
        nameText.setText(detailBean.getUnusedMap().getUnused_name());
        String priceUnit = "元";
        // Falls back to "元" when the listing has no unit, so a sale price of 50 with an empty unit
        // shows "50元".
        if (!TextUtils.isEmpty(detailBean.getUnusedMap().getUnused_price_unit())) {
            priceUnit = detailBean.getUnusedMap().getUnused_price_unit();
        }
        priceText.setText(detailBean.getUnusedMap().getUnused_sale_price() + priceUnit);
        userNameText.setText(detailBean.getUnusedMap().getUser_nickname());
        // Stock is shown with the count suffix "件", so 3 becomes "3件".
        stockText.setText(detailBean.getUnusedMap().getUnused_stock() + "件");
        descText.setText(detailBean.getUnusedMap().getUnused_describe());
        addressText.setText(detailBean.getUnusedMap().getUnused_address());
        likeView.setState(detailBean.getUnusedMap().getLike_id());
        collectionView.setCollected(detailBean.getUnusedMap().getCollection_id());

        commentAdapter.setData(detailBean.getCommentList());


        GlideEngine.getInstance().loadImage(this, detailBean.getUnusedMap().getUser_img(), userAvatar);

        // Clearing first keeps images from a previous load from piling up on reload.
        imageList.clear();
        JSONArray imageJsonArray = new JSONArray();
        try {
            // The image field is a JSON array of objects. If it fails to parse, the empty array
            // created above is kept, and the listing shows no images.
            imageJsonArray = new JSONArray(JsonUtils.formatJson(detailBean.getUnusedMap().getUnused_img()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < imageJsonArray.length(); i++) {
            try {
                // Each element must be an object with an "img" string; an element that fails is
                // skipped and the rest are still added.
                imageList.add(imageJsonArray.getJSONObject(i).getString("img"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Picks the layout from the image count. With 0 images, all image views are hidden. With
        // 1, only onePic is shown. With 2, the two-pic row is shown. With 3 or more, the grid is
        // shown. For example, [{"img":"a"},{"img":"b"}] yields two entries and takes the two-pic
        // branch.
        if (imageList.size() == 0) {
            imagesRecycler.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
            // The adapter gets the empty list so a grid filled by an earlier load shows nothing.
            imageAdapter.setData(imageList);
        } else if (imageList.size() == 1) {
            imagesRecycler.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
            onePic.setVisibility(View.VISIBLE);
            twoPicLayout.setVisibility(View.GONE);
            GlideEngine.getInstance().loadImage(this, imageList.get(0), onePic);
        } else if (imageList.size() == 2) {
            imagesRecycler.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);
            onePic.setVisibility(View.GONE);
            twoPicLayout.setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadImage(this, imageList.get(0), twoPic1);
            GlideEngine.getInstance().loadImage(this, imageList.get(1), twoPic2);
        } else {
            imagesRecycler.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);
            onePic.setVisibility(View.GONE);
            twoPicLayout.setVisibility(View.GONE);
            imageAdapter.setData(imageList);
        }

        //评论数大于0是才开放跳转
        int commCount = detailBean.getUnusedMap().getUnused_comments();
        // The count badge and the jump-to-comments listeners are set or cleared on every bind, so
        // a listing reloaded with zero comments stops reacting to those taps.
        if (commCount > 0) {
            commentCount.setText("" + commCount);
            commentCount.setVisibility(View.VISIBLE);
            commentLayout.setOnClickListener(this);
            commentIcon.setOnClickListener(this);
        } else {
            commentCount.setVisibility(View.GONE);
            commentLayout.setOnClickListener(null);
            commentIcon.setOnClickListener(null);
        }
    }

    /**
     * Requests the listing for the current AppConfig.userId and unusedId. RxLife.asOnMain delivers
     * results on the main thread and ends the subscription with the activity's lifecycle. On
     * success, the result is stored and bound. Loading and error display are left to
     * LoadingObserver through the super calls.
     */
    public void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        params.put("unused_id", unusedId);
        ShopApi.INDEX_GETAROUND_LEAVE_UNUSEDMAP(params).to(RxLife.asOnMain(this))
                .subscribe(new LoadingObserver<ShouTouXianZhiDetailsBean>(this) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull ShouTouXianZhiDetailsBean data) {
                        detailBean = data;
                        bindData();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The single refresh entry point, called by initData, onNewIntent, comment posting and reply
     * actions; it currently just refetches the listing.
     */
    public void reload() {
        loadDetail();
    }
}
