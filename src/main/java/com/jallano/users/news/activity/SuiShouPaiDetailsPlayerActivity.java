/*
 * Displays one video item with its comments and lets the user like, collect and comment on it.
 * initData takes the item id from the intent's takes_id extra or from a deep-link URI, then asks
 * the presenter to load the details. showSuiShouPaiDetails, the view callback, plays the video,
 * loads the images, fills the comment sheet and sets the like and collect icons. The liked and
 * collected flags mirror those icons and flip only after a request succeeds. Posting a comment
 * reloads everything through initData, and the player is paused, resumed and released along with
 * the activity.
 */
package com.jallano.users.news.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.widget.CommentInputDialog;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.CommentAdapter;
import com.jallano.users.news.beans.SuiShouPaiDetailsBean;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.presenter.SuiShouPaiDetailsPresenterImpl;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

public class SuiShouPaiDetailsPlayerActivity extends BaseActivity<NewsContract.SuiShouPaiDetailsView, SuiShouPaiDetailsPresenterImpl> implements NewsContract.SuiShouPaiDetailsView,View.OnClickListener {
    private VideoView videoPlayer;
    private ImageView previewImage;

    private ImageView backButton;
    private QMUIRadiusImageView photoImage;

    private ImageView commentButton;
    private ImageView likeButton;
    private ImageView collectButton;
    private ImageView transpondButton;

    /**
     * Bottom sheet that holds the comment list and the row that opens comment input. It is built
     * once in initView and reused on every reload.
     */
    BottomSheetDialog commentDialog;
    RecyclerView commentList;
    CommentAdapter commentAdapter;

    /**
     * Item id sent with every request. It is a string because it may come from a URI query, and it
     * is null when a data URI has no takes_id parameter.
     */
    String takesId;

    /**
     * Mirror the like and collect states shown by the icons. Each loaded bean sets them, and each
     * successful toggle request inverts them.
     */
    private boolean liked;
    private boolean collected;

    /**
     * Set only from a data URI. An absent isFromBrowser parameter counts as true; only "false" or
     * "0" makes it false. It decides how exitPage leaves.
     */
    boolean fromBrowser = false;
    String userId = AppConfig.userId;

    private void showCommentDialog(){
        commentDialog.show();
    }

    private void exitPage(){
        if(fromBrowser){
            if (isLaunchedActivity()) {
                finish();
            } else {
                // not launched yet: start HomeActivity
                startHomeActivity();
            }
        }else{
            finish();
        }
    }

    /**
     * The same "1" is sent whether liking or unliking, so each call toggles the state. The local
     * flag changes only in onNext, so a failed request leaves the icon as it was.
     */
    private void toggleLike(){
        NetworkApi.submitLike(this, AppConfig.userId, takesId, "1", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // The icon is chosen from the old state before it flips: liked true shows like_w
                // and then becomes false.
                if(liked)
                    likeButton.setImageResource(R.mipmap.like_w);
                else
                    likeButton.setImageResource(R.mipmap.like_r);
                liked =!liked;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    private void showCommentInput(){
        new CommentInputDialog(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String input) {
                // On success, onNext calls initData, which reloads the item so the new comment
                // appears in the sheet.
                NetworkApi.postTakeComment(SuiShouPaiDetailsPlayerActivity.this, AppConfig.userId, takesId,
                        input, new NetworkApi.ResultCallback<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                initData();
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }
                        });
            }
        }).show(getSupportFragmentManager(),"input");
    }

    @Override
    protected void initData() {
        // With no extra, getIntExtra returns the default 5, so takesId becomes "5". An extra of 12
        // gives "12".
        takesId = String.valueOf(getIntent().getIntExtra("takes_id",5));

        Uri uri = getIntent().getData();
        // A data URI overrides the extra. Its takes_id and user_id replace the earlier values,
        // even when the parameters are absent and come back null.
        if (uri != null) {
            fromBrowser = uri.getBooleanQueryParameter("isFromBrowser", true);
            takesId = uri.getQueryParameter("takes_id");
            userId  = uri.getQueryParameter("user_id");
        }

        // The presenter always receives AppConfig.userId, whatever user_id the URI carried.
        getPresenter().loadSuiShouPaiDetails(takesId,AppConfig.userId);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_suishoupaidetails;
    }

    @Override
    protected void initView() {
        setStatusBarTransparent();

        videoPlayer = findViewById(R.id.player);
        previewImage = findViewById(R.id.yulan_imageview);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this::onClick);
        photoImage =  findViewById(R.id.iv_photo);
        photoImage.setOnClickListener(this::onClick);

        commentButton = findViewById(R.id.comment);
        commentButton.setOnClickListener(this::onClick);
        likeButton = findViewById(R.id.like);
        likeButton.setOnClickListener(this::onClick);
        collectButton = findViewById(R.id.collect);
        collectButton.setOnClickListener(this::onClick);
        transpondButton = findViewById(R.id.transpond);
        transpondButton.setOnClickListener(this::onClick);

        // Inflated with no parent, then set as the sheet's content, so the sheet's own views are
        // looked up on dialogView and not on the activity.
        View  dialogView = View.inflate(this, R.layout.dialog_bottomsheet, null);
        // 然后将View对象赋值给BottomSheetDialog
        commentDialog = new BottomSheetDialog(this);
        commentDialog.setContentView(dialogView);

        // Both clicks go through the shared onClick. The comment row opens the input dialog and
        // the close icon dismisses the sheet.
        dialogView.findViewById(R.id.rl_comment).setOnClickListener(this::onClick);
        dialogView.findViewById(R.id.dialog_bottomsheet_iv_close).setOnClickListener(this::onClick);

        // The adapter is created once here; each load replaces its data through setData.
        commentAdapter = new CommentAdapter(this);
        commentList = (RecyclerView)dialogView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        commentList.setAdapter(commentAdapter);
        commentList.setHasFixedSize(true);
        commentList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Public entry that re-runs the full load, including re-reading the current intent.
     */
    public void loadData() {
        initData();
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

    @Override
    public void onBackPressed() {
        // The activity closes only when the player did not use the back press itself.
        if (!videoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            exitPage();
        } else if (id == R.id.comment) {
            showCommentDialog();
        } else if (id == R.id.like) {
            toggleLike();
        } else if (id == R.id.collect) {
            toggleCollect();
        } else if (id == R.id.rl_comment) {
            showCommentInput();
        } else if (id == R.id.dialog_bottomsheet_iv_close) {
            commentDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources after the activity is destroyed. videoPlayer must not be
        // used after this.
        videoPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the fromBrowser handling in exitPage also applies to
        // the hardware key; a full-screen player takes it first, to leave full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!videoPlayer.onBackPressed()) {
                exitPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The takes_id extra is not read again here. An intent without data reloads the current
        // takesId. The intent is kept, as initData reads it again after a comment is posted.
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in initData after a comment is
        // posted, see this intent and not the original one.
        if (intent == null) return;
        setIntent(intent);

        Uri uri = intent.getData();
        if (uri != null) {
            fromBrowser = uri.getBooleanQueryParameter("isFromBrowser", true);
            takesId = uri.getQueryParameter("takes_id");
            userId  = uri.getQueryParameter("user_id");
        }
        // The item is reloaded even when the new intent carries no URI, using whatever takesId is
        // already held.
        getPresenter().loadSuiShouPaiDetails(takesId,AppConfig.userId);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing here and resuming in onResume keeps the video from playing while the activity is
        // not in front.
        videoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        videoPlayer.resume();
    }

    /**
     * 设置状态栏为白色
     */
    public void setStatusBarWhiteColor() {
        // setStatusBarColor exists only from API 21. The color takes effect only when the window
        // draws the system bar backgrounds and the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    private void toggleCollect(){
        // Same toggle as the like request: "1" is sent in both directions, and collected flips
        // only after success, choosing the icon from the old value first.
        NetworkApi.submitCollection(this, AppConfig.userId, takesId, "1", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if(collected)
                    collectButton.setImageResource(R.mipmap.collect_w);
                else
                    collectButton.setImageResource(R.mipmap.collect_r);
                collected =!collected;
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
    protected SuiShouPaiDetailsPresenterImpl createPresenter() {
        return new SuiShouPaiDetailsPresenterImpl(this);
    }

    @Override
    public SubscriptionManager getLoader() {
        return mRxManager;
    }

    @Override
    public void showSuiShouPaiDetails(SuiShouPaiDetailsBean suiShouPaiDetailsBean) {
        // Each load starts playback again with a new controller, so reloading after a comment
        // restarts the video.
        playVideo(suiShouPaiDetailsBean.getTakesMap().getTakes_video(),
                suiShouPaiDetailsBean.getTakesMap().getTakes_content());

        GlideEngine.getInstance().loadImage(this,
                suiShouPaiDetailsBean.getTakesMap().getTakes_cover(), previewImage);

        GlideEngine.getInstance().loadImage(this,
                "http://media.example/admin/file/2020-09/202009111032187361599834738736.jpg", photoImage);

        // The whole comment list replaces the adapter's data. An item with no comments passes
        // whatever getCommentList returns.
        List items = suiShouPaiDetailsBean.getCommentList();
        commentAdapter.setData(items);

        // A non-null like_id means the user already liked this item; a null id clears the flag and
        // icon, which may still be those of the item shown before.
        if(suiShouPaiDetailsBean.getTakesMap().getLike_id() !=null){
            liked = true;
            likeButton.setImageResource(R.mipmap.like_r);
        } else {
            liked = false;
            likeButton.setImageResource(R.mipmap.like_w);
        }

        // A non-null collection_id marks it as collected; a null id clears it the same way.
        if(suiShouPaiDetailsBean.getTakesMap().getCollection_id() !=null){
            collected = true;
            collectButton.setImageResource(R.mipmap.collect_r);
        } else {
            collected = false;
            collectButton.setImageResource(R.mipmap.collect_w);
        }
    }

    private void playVideo(String url, String title) {
        videoPlayer.setUrl(url);

        // A new controller replaces the previous one on each call, carrying the current title.
        StandardVideoController controller = new StandardVideoController(this);
        controller.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                // Returning false means the controller does not accept drag events.
                return false;
            }
        });
        controller.addDefaultControlComponent(title, false);
        videoPlayer.setVideoController(controller);
        videoPlayer.setPlayerBackgroundColor(Color.TRANSPARENT);
        // Starts playback of the URL set at the top of this method.
        videoPlayer.start();
    }
}
