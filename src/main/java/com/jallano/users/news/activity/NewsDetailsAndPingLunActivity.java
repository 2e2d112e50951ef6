/*
 * Shows one detail page that is either a policy article or a local news post, chosen by
 * contentType, with its images, body, counters and comment list, and lets the user like, collect,
 * comment, share and follow. initData or onNewIntent reads the id and type from the intent extras
 * or a deep-link URI. loadDetail then fetches the matching bean and, on a code of "200", stores it
 * in policyBean or newsBean and calls bindData to fill the views. The click handlers, share board
 * and comment dialog all repeat the same contentType test ("8" means policy) and read whichever
 * bean it selects, so that field and the loaded bean must agree. Successful comment or reply posts
 * call loadDetail again to refresh the whole page, and imageUrls is rebuilt on each bind and read
 * by every image preview listener.
 */
package com.jallano.users.news.activity;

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

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.widget.CollectionImageView;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.common.widget.LikeImageView;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.ImageGridAdapter2;
import com.jallano.users.news.adapter.CommentAdapter4;
import com.jallano.users.news.beans.LiaoJieZhengCeDetailsBean;
import com.jallano.users.news.beans.NewsDetailsAndPingLunBean;
import com.jallano.users.news.api.NewsRequests;
import com.example.user.shop.view.GridSpacingItemDecoration2;
import com.jallano.users.news.view.TextAlignTextView;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is itself the click listener for the like, collect, share, comment-count,
 * comment-input, follow and author views; the toolbar back icon and edit icon use their own
 * listeners.
 */
public class NewsDetailsAndPingLunActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Share board built once in initShare; share5 only sets shareUrl and opens it.
     */
    private ShareAction shareAction;
    /**
     * Set only by loadDetail on a "200" response; which of this and policyBean is read depends on
     * contentType, so the other one may stay null for the activity's whole life.
     */
    private NewsDetailsAndPingLunBean newsBean;
    private LiaoJieZhengCeDetailsBean policyBean;
    private TextView tv_pinglun;
    private TextView j_content;
    private ImageView home_fenxaing;
    private TextView gz_s_btn;
    private String targetId;
    private LikeImageView news_dianzan;
    private CollectionImageView news_shoucang;
    private NestedScrollView scrollView;

    private ImageView iv_toolbar_left;
    private TextView tv_toolbar_title;
    private ImageView iv_toolbar_right;
    private ImageView tv_toolbar_right;
    private LinearLayout toolbar_layout;
    /**
     * Id of the item to show, from the "id" extra or the affairs_id URI parameter; it is passed to
     * both the policy and affairs detail requests and to both comment endpoints.
     */
    private String affairsId;
    private CommentAdapter4 adapter;
    private TextAlignTextView tv_content;
    private TextView commitSum;
    private ImageGridAdapter2 imagesAdapter;
    private RecyclerView images;
    private TextView tv_txt_comment;
    private RelativeLayout rel_comment;
    private RecyclerView recyclerView;
    private QMUIRadiusImageView imv_author_image;
    private TextView txt_name;
    private TextView news_title;
    /**
     * Selects the content kind: "8" takes the policy path everywhere, and any other value,
     * including null, takes the affairs path. "5" additionally makes the author name and avatar
     * open a homepage. It starts empty but becomes null when an intent or URI has no type.
     */
    private String contentType="";
    /**
     * True when opened from a URI whose isFromBrowser parameter is true or absent; it changes what
     * the back action does.
     */
    private boolean fromBrowser;
    private String userId = "";
    /**
     * Image addresses of the current detail, cleared and refilled by bindData and read by every
     * preview click listener to build the preview list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private LinearLayout ll_pic;
    private LinearLayout ll_two_pic;
    private QMUIRadiusImageView qiv_one_pic;
    private QMUIRadiusImageView qiv_two_pic_1;
    private QMUIRadiusImageView qiv_two_pic_2;
    /**
     * Author user id, set only when an affairs detail is bound; the author click passes it on.
     */
    private String authorId;

    @Override
    protected int initLayout() {
        return R.layout.activity_newsdetailsandpinglunactivity;
    }

    @Override
    protected void initData() {
        // Extras are read first; a deep-link URI, when present, replaces all of them.
        affairsId = getIntent().getStringExtra("id");
        contentType = getIntent().getStringExtra("type");

        Uri data;
        // URI parameters override the extras. For a URI carrying affairs_id=12 and type=8,
        // affairsId becomes "12" and the policy request is made; if the URI has no type,
        // contentType becomes null and "8".equals(null) is false, so the affairs request is made.
        if((data = getIntent().getData()) != null){
            // Default true: a URI without isFromBrowser counts as a browser launch.
            fromBrowser = data.getBooleanQueryParameter("isFromBrowser",true);
            affairsId = data.getQueryParameter("affairs_id");
            contentType = data.getQueryParameter("type");
            userId = data.getQueryParameter("user_id");
        }
        // On the policy path loadDetail writes imv_author_image and txt_name, so the views must
        // already be bound by initView before this call.
        loadDetail();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        // Builds the share board first so shareAction exists before any share click can reach
        // share5.
        initShare();

        scrollView = findViewById(R.id.nts_scroll);
         home_fenxaing = findViewById(R.id.zhuanfa);
         home_fenxaing.setOnClickListener(this);
         news_dianzan = findViewById(R.id.news_dianzan);
         news_dianzan.setOnClickListener(this);
         news_shoucang = findViewById(R.id.news_shoucang);
         news_shoucang.setOnClickListener(this);
        findViewById(R.id.iv_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon takes the same route as the hardware back key.
                handleBack();
            }
        });
         tv_pinglun = findViewById(R.id.pinglun);
         tv_pinglun.setOnClickListener(this);
         j_content = findViewById(R.id.jubao_content);
         gz_s_btn = findViewById(R.id.guanzhu);
         gz_s_btn.setOnClickListener(this);



        commitSum = findViewById(R.id.commitSum);
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        iv_toolbar_right = findViewById(R.id.iv_toolbar_right);
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right);
        // shown on the author's own post (bindData): opens the post's edit screen
        tv_toolbar_right.setOnClickListener(v -> RouteNavigator.openEditJallaNoDeShi(affairsId));
        toolbar_layout= findViewById(R.id.toolbar_layout);
        news_title = findViewById(R.id.news_title);
        imv_author_image = findViewById(R.id.author_image);
        txt_name = findViewById(R.id.author);
        imv_author_image.setOnClickListener(this);
        txt_name.setOnClickListener(this);
        tv_txt_comment = findViewById(R.id.txt_comment);
        rel_comment = findViewById(R.id.rel_comment);
        images = findViewById(R.id.images);
        // Three-column grid used only when a detail has three or more images; bindData hides it
        // otherwise.
        images.setLayoutManager(new GridLayoutManager(this, 3));
        // Cell spacing of 3 dp, converted to pixels for the screen density, drawn in white.
        images.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(this, 3.0F), Color.parseColor("#ffffff")));
        // Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        images.setNestedScrollingEnabled(false);
        imagesAdapter = new ImageGridAdapter2(this);
        images.setAdapter(imagesAdapter);
        imagesAdapter.setOnItemClickListener(new ImageGridAdapter2.ImageClickListener() {
            @Override
            public void onClick(int position) {
                // Every image of the detail goes into the preview list so the user can swipe
                // across all of them, starting at the tapped grid position.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageUrls.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(NewsDetailsAndPingLunActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(position, selectList);
            }
        });
        tv_content = findViewById(R.id.content);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The comment list also scrolls with the outer scroll view rather than by itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommentAdapter4(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentAdapter4.OnCommentActionListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onReplyClick(int position, String content) {
                // Sends submitLike with the stored user id, the tapped row position and the reply
                // text; a successful response reloads the whole detail so the comment list is
                // refreshed. Errors are ignored.
                NetworkApi.submitLike(NewsDetailsAndPingLunActivity.this, AppConfig.loadUserId(NewsDetailsAndPingLunActivity.this), position + "", content, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        loadDetail();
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
        // Views for the one- and two-image layouts; bindData shows one of them, the grid, or
        // nothing, depending on the image count.
        ll_pic = findViewById(R.id.ll_pic);
        qiv_one_pic = findViewById(R.id.qiv_one_pic);
        ll_two_pic = findViewById(R.id.ll_two_pic);
        qiv_two_pic_1 = findViewById(R.id.qiv_two_pic_1);
        qiv_two_pic_2 = findViewById(R.id.qiv_two_pic_2);
        // The single image opens the preview at index 0 of the full list.
        qiv_one_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageUrls.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(NewsDetailsAndPingLunActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(0, selectList);
            }
        });
        // First image of the two-image row, previewed from index 0.
        qiv_two_pic_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageUrls.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(NewsDetailsAndPingLunActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(0, selectList);
            }
        });
        // Second image of the two-image row, previewed from index 1.
        qiv_two_pic_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageUrls.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(NewsDetailsAndPingLunActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(1, selectList);
            }
        });
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // All registered views share this handler and are told apart by id; the view with id
        // rel_comment is registered only while the comment count is above zero.
        int id = v.getId();
        if (id == R.id.pinglun) {
               showCommentInput();
        } else if (id == R.id.guanzhu) {
                // Follow request for the user in targetId. The label and background switch to the
                // followed style only in onComplete; onNext and onError do nothing.
                NetworkApi.submitData(this, AppConfig.loadUserId(this), targetId , new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {

                    }

                    @Override
                    public void onComplete() {
                        gz_s_btn.setBackgroundResource(R.drawable.bg__guanzhu_btn);
                        gz_s_btn.setTextColor(Color.parseColor("#666666"));
                        gz_s_btn.setText("已关注");
                        ToastUtils.showShort("关注成功");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
        } else if (id == R.id.news_dianzan) {
                // These handlers dereference policyBean or newsBean, whichever matches
                // contentType, so they do nothing until a detail load has succeeded. Focusability is
                // restored only in onComplete; after an error the view stays unfocusable.
                if (!detailLoaded()) return;
                // Focus is removed while the request runs, and the icon state flips only in
                // onNext, so it changes only after a response arrives.
                news_dianzan.setFocusable(false);
                // one carries the id of the loaded item and two a fixed type code: "2" for
                // affairs, "19" when contentType is "8".
                String one = "";
                String two = "2";
                if ("8".equals(contentType)) {
                    one = String.valueOf(policyBean.getPolicysMap().getPolicys_id());
                    two = "19";
                } else {
                    one = String.valueOf(this.newsBean.getAffairsMap().getAffairs_id());
                }
                NetworkApi.submitLike(this, AppConfig.loadUserId(this), one, two, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        news_dianzan.toggle();
                    }

                    @Override
                    public void onComplete() {
                        news_dianzan.setFocusable(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
        } else if (id == R.id.news_shoucang) {
                if (!detailLoaded()) return;
                // Same pattern as the like handler, with "15" as the policy type code and
                // toggleCollected flipping the collected state on a response.
                news_shoucang.setFocusable(false);
                String one1 = "";
                String two1 = "2";
                if ("8".equals(contentType)) {
                    one1 = String.valueOf(policyBean.getPolicysMap().getPolicys_id());
                    two1 = "15";
                } else {
                    one1 = String.valueOf(this.newsBean.getAffairsMap().getAffairs_id());
                }
                NetworkApi.submitCollection(this, AppConfig.loadUserId(this), one1, two1, new NetworkApi.ResultCallback<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        news_shoucang.toggleCollected();
                    }

                    @Override
                    public void onComplete() {
                        news_shoucang.setFocusable(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
        } else if (id == R.id.zhuanfa) {
                // share5 reads the loaded bean and the board callback reads it again, so sharing
                // waits until a detail has been loaded.
                if (!detailLoaded()) return;
                share5();
        } else if (id == R.id.rel_comment) {
                // Scrolls the outer view so its scroll offset equals the comment list's top offset
                // within its parent.
                int top = recyclerView.getTop();
                scrollView.scrollTo(0, top);
        } else if ((id == R.id.author_image || id == R.id.author) && !TextUtils.isEmpty(contentType) && contentType.equals("5")) {
                    RouteNavigator.openPersonalHomepage(authorId,2);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here so handleBack alone decides between opening the home
        // screen and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new deep link delivered to this running instance.
        super.onNewIntent(intent);
        if (intent == null)
            return;

        Uri data;
        // Only the URI is read here; the new intent's id and type extras are ignored. Without a
        // URI, the current id and type are kept and simply reloaded.
        if((data = intent.getData()) != null){
            fromBrowser = data.getBooleanQueryParameter("isFromBrowser",true);
            affairsId = data.getQueryParameter("affairs_id");
            contentType = data.getQueryParameter("type");
            userId = data.getQueryParameter("user_id");
        }
        loadDetail();
    }

    /**
     * For a browser launch, startHomeActivity() runs when isLaunchedActivity() returns false and
     * finish() when it returns true; any other launch just finishes.
     */
    private void handleBack() {
        if (fromBrowser){
            if (!isLaunchedActivity()) {
                startHomeActivity();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Shows a success, failure or cancel toast for each share started from the board.
     */
    private UMShareListener shareListener;
    /**
     * Link used by the board callback; share5 sets it just before opening the board, so it holds
     * the current item's link when a platform is picked.
     */
    String shareUrl ;
    private void initShare() {


        // The board offers two platforms. Picking one builds a web share from shareUrl and the
        // title, body and logo of whichever bean contentType selects, then starts a fresh
        // ShareAction for that platform.
        shareAction = new ShareAction(NewsDetailsAndPingLunActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                UMWeb web = new UMWeb(shareUrl);
                String title = "";
                String content = "";
                String imgUrl = "";
                if ("8".equals(contentType)) {
                    title = policyBean.getPolicysMap().getPolicys_name();
                    content = policyBean.getPolicysMap().getPolicys_content();
                    imgUrl = policyBean.getPolicysMap().getPolicys_logo();
                } else {
                    title = newsBean.getAffairsMap().getAffairs_name();
                    content = newsBean.getAffairsMap().getAffairs_content();
                    imgUrl = newsBean.getAffairsMap().getAffairs_logo();
                }
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(new UMImage(NewsDetailsAndPingLunActivity.this, imgUrl));
                // shareListener is read when a platform is picked, so assigning it after this
                // builder runs is enough.
                new ShareAction(NewsDetailsAndPingLunActivity.this).withMedia(web).setPlatform(shareMedia)
                        .setCallback(shareListener).share();

            }
        });
        shareListener = new ShareResultListener();

    }

    /**
     * Fills every view from the bean that contentType selects. Both branches rebuild imageUrls
     * from a JSON array of objects with an "img" key and choose the image layout by how many
     * addresses were found.
     */
    private void bindData() {
        if ("8".equals(contentType)) { //了解政策
            // 政策详情数据绑定
            gz_s_btn.setVisibility(View.GONE);
            tv_toolbar_title.setText("了解政策");
            news_dianzan.setState(policyBean.getPolicysMap().getPolicys_likes());
            news_shoucang.setCollected(policyBean.getPolicysMap().getPolicys_collections());
            // Cleared before parsing so a reload does not append to the previous images.
            imageUrls.clear();
            news_title.setText(policyBean.getPolicysMap().getPolicys_name());
            commitSum.setText(policyBean.getPolicysMap().getPolicys_looks() + "浏览");
            // Starts empty so that if the image JSON fails to parse, the detail shows zero images
            // instead of throwing.
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = new JSONArray(JsonUtils.formatJson(policyBean.getPolicysMap().getPolicys_imgs()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An element that is not an object or has no "img" key is skipped after printing the
            // stack trace; the rest are kept.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    imageUrls.add(jsonArray.getJSONObject(i).getString("img"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Layout by count: 0 hides the grid and the picture block, 1 shows the single image, 2
            // shows the two-image row, and 3 or more shows the three-column grid. For
            // [{"img":"a"},{"img":"b"},{"img":"c"}] the count is 3 and the grid receives all
            // three.
            if (imageUrls.size() == 0) {
                images.setVisibility(View.GONE);
                ll_pic.setVisibility(View.GONE);
                imagesAdapter.setData(imageUrls);
            } else if (imageUrls.size() == 1) {
                images.setVisibility(View.GONE);
                ll_pic.setVisibility(View.VISIBLE);
                qiv_one_pic.setVisibility(View.VISIBLE);
                ll_two_pic.setVisibility(View.GONE);
                GlideEngine.getInstance().loadImage(this, imageUrls.get(0), qiv_one_pic);
            } else if (imageUrls.size() == 2) {
                images.setVisibility(View.GONE);
                ll_pic.setVisibility(View.VISIBLE);
                qiv_one_pic.setVisibility(View.GONE);
                ll_two_pic.setVisibility(View.VISIBLE);
                GlideEngine.getInstance().loadImage(this, imageUrls.get(0), qiv_two_pic_1);
                GlideEngine.getInstance().loadImage(this, imageUrls.get(1), qiv_two_pic_2);
            } else {
                images.setVisibility(View.VISIBLE);
                ll_pic.setVisibility(View.GONE);
                qiv_one_pic.setVisibility(View.GONE);
                ll_two_pic.setVisibility(View.GONE);
                imagesAdapter.setData(imageUrls);
            }
            tv_content.setText(policyBean.getPolicysMap().getPolicys_content());
            // Policy comments go to the adapter through setLiaoJieComments; affairs comments use
            // setData.
            adapter.setLiaoJieComments(policyBean.getCommentList());
            //回显评论数目
            int realCount = policyBean.getPolicysMap().getPolicys_comments();
            if (realCount > 0) {
                String str = realCount + "";
                tv_txt_comment.setText(str);
                tv_txt_comment.setVisibility(View.VISIBLE);
                rel_comment.setOnClickListener(this);
            } else {
                tv_txt_comment.setVisibility(View.GONE);
                rel_comment.setOnClickListener(null);
            }
        } else {
            //  资讯详情数据绑定
            authorId = newsBean.getAffairsMap().getUser_id() + "";
            // The edit icon shows only when the author id equals the stored user id, compared as
            // strings.
            tv_toolbar_right.setVisibility(authorId.equals(AppConfig.loadUserId(this)) ? View.VISIBLE : View.GONE);
            gz_s_btn.setVisibility(View.VISIBLE);
            tv_toolbar_title.setText("身边事");
            String followId = newsBean.getAffairsMap().getFollow_id();//关注ID
            // A null or "0" follow id gets the unfollowed style; any other value gets the followed
            // style.
            if (followId == null || followId.equals("0")) {
                gz_s_btn.setBackgroundResource(R.drawable.bg_radiu_4_red_new);
                gz_s_btn.setTextColor(Color.parseColor("#ffffff"));
                gz_s_btn.setText("关注");
            } else {
                gz_s_btn.setBackgroundResource(R.drawable.bg__guanzhu_btn);
                gz_s_btn.setTextColor(Color.parseColor("#666666"));
                gz_s_btn.setText("已关注");
            }
            // targetId (the author to follow) is set only in this branch, so the follow request has
            // an id only after a non-policy detail has been bound.
            targetId = newsBean.getAffairsMap().getUser_id() + "";
            news_dianzan.setState(newsBean.getAffairsMap().getAffairs_likes());
            news_shoucang.setCollected(newsBean.getAffairsMap().getAffairs_collections());
            imageUrls.clear();
            news_title.setText(newsBean.getAffairsMap().getAffairs_name());
            commitSum.setText(newsBean.getAffairsMap().getAffairs_looks() + "浏览");
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = new JSONArray(JsonUtils.formatJson(newsBean.getAffairsMap().getAffairs_imgs()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same parsing and layout rules as the policy branch, applied to the affairs fields.
            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                try {
                    imageUrls.add(jsonArray.getJSONObject(i1).getString("img"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (imageUrls.size() == 0) {
                images.setVisibility(View.GONE);
                ll_pic.setVisibility(View.GONE);
                imagesAdapter.setData(imageUrls);
            } else if (imageUrls.size() == 1) {
                images.setVisibility(View.GONE);
                ll_pic.setVisibility(View.VISIBLE);
                qiv_one_pic.setVisibility(View.VISIBLE);
                ll_two_pic.setVisibility(View.GONE);
                GlideEngine.getInstance().loadImage(this, imageUrls.get(0), qiv_one_pic);
            } else if (imageUrls.size() == 2) {
                images.setVisibility(View.GONE);
                ll_pic.setVisibility(View.VISIBLE);
                qiv_one_pic.setVisibility(View.GONE);
                ll_two_pic.setVisibility(View.VISIBLE);
                GlideEngine.getInstance().loadImage(this, imageUrls.get(0), qiv_two_pic_1);
                GlideEngine.getInstance().loadImage(this, imageUrls.get(1), qiv_two_pic_2);
            } else {
                images.setVisibility(View.VISIBLE);
                ll_pic.setVisibility(View.GONE);
                qiv_one_pic.setVisibility(View.GONE);
                ll_two_pic.setVisibility(View.GONE);
                imagesAdapter.setData(imageUrls);
            }
            tv_content.setText(newsBean.getAffairsMap().getAffairs_content());

            //回显评论数目
            int realCount = newsBean.getAffairsMap().getAffairs_comments();
            if (realCount > 0) {
                String str = realCount + "";
                tv_txt_comment.setText(str);
                tv_txt_comment.setVisibility(View.VISIBLE);
                rel_comment.setOnClickListener(this);
            } else {
                tv_txt_comment.setVisibility(View.GONE);
                rel_comment.setOnClickListener(null);
            }

            // Author name and avatar come from the affairs record; on the policy path loadDetail
            // sets fixed ones before the request instead.
            adapter.setData(newsBean.getCommentList());
            //更新作者信息
            txt_name.setText(newsBean.getAffairsMap().getUser_nickname());
            GlideEngine.getInstance().loadImage(this, newsBean.getAffairsMap().getUser_img(), imv_author_image);

        }
    }

    /**
     * Builds shareUrl from the loaded item's id and the stored user id, choosing the policy or
     * news link by contentType, then opens the board whose callback reads it.
     */
    private void share5() {

        if ("8".equals(contentType)) {//了解政策
            String one = policyBean.getPolicysMap().getPolicys_id() + "";
            shareUrl = "http://share.app.example/policy/article?policys_id=" + one + "&user_id=" + AppConfig.loadUserId(this);
        } else {//新闻
            String one = newsBean.getAffairsMap().getAffairs_id() + "";
            shareUrl = "http://share.app.example/news/article?affairs_id=" + one + "&user_id=" + AppConfig.loadUserId(this);
        }

        shareAction.open();

    }


    /**
     * Opens a comment dialog. Sending posts to the policy or the affairs comment endpoint, chosen
     * by contentType, with affairsId, the user id, the text and a fixed "2"; a successful response
     * reloads the detail, and errors are ignored.
     */
    private void showCommentInput() {
        CommentInputDialog inputDialog = new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                if ("8".equals(contentType)) {
                    NetworkApi.postPolicyComment(NewsDetailsAndPingLunActivity.this, affairsId, AppConfig.loadUserId(NewsDetailsAndPingLunActivity.this), content, "2", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean bean) {
                            loadDetail();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                } else {
                    NetworkApi.postAffairComment(NewsDetailsAndPingLunActivity.this, affairsId, AppConfig.loadUserId(NewsDetailsAndPingLunActivity.this), content, "2", new NetworkApi.ResultCallback<BaseBean>() {
                        @Override
                        public void onNext(BaseBean bean) {
                            loadDetail();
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
        // The tag "input" names the dialog fragment in the fragment manager.
        inputDialog.show(getSupportFragmentManager(), "input");
    }



    /**
     * Public refresh entry point: requests the detail selected by contentType with the stored user
     * id and affairsId. It is also called after comment and reply posts.
     */
    public void loadDetail() {
        if ("8".equals(contentType)) {//了解政策
            // A fixed icon and name fill the author views before the policy request is sent.
            imv_author_image.setImageResource(R.mipmap.zhengce_icon);
            txt_name.setText("惠农平台");
            NewsRequests.getPolicyDetails(this, AppConfig.loadUserId(this), affairsId, new NewsRequests.ResultCallback<LiaoJieZhengCeDetailsBean>() {
                @Override
                public void onNext(LiaoJieZhengCeDetailsBean bean) {
                    // Only a response whose code string is "200" replaces policyBean and rebinds;
                    // other codes and errors keep the last bound state.
                    if ("200".equals(bean.getCode())) {
                        policyBean = bean;
                        bindData();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        } else {
            NewsRequests.getAffairsDetails(this, AppConfig.loadUserId(this), affairsId, new NewsRequests.ResultCallback<NewsDetailsAndPingLunBean>() {
                @Override
                public void onNext(NewsDetailsAndPingLunBean bean) {
                    // Same rule for affairs: only a "200" response replaces newsBean and triggers
                    // bindData.
                    if ("200".equals(bean.getCode())) {
                        newsBean = bean;
                        bindData();
                    }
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

    /**
     * Guard for handlers that read a bean: true once the bean that matches contentType has been
     * stored. After onNewIntent changes the type, it checks the bean of the new type.
     */
    private boolean detailLoaded() {
        return "8".equals(contentType) ? policyBean != null : newsBean != null;
    }

    /**
     * Base-class callbacks, left empty here.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Outcome listener passed to every ShareAction the board callback creates; it only shows a
     * toast for each result.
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
}
