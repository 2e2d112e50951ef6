/*
 * Collects a member product's title, description, carousel images, detail images and an optional
 * video, then publishes them through a fixed chain of asynchronous steps. xmlSubmit checks the
 * form and starts a shared parameter map. uploadCarouselImages then hands that map to
 * uploadDetailImages. If a local video was picked, uploadVideoWithCover and loginAndPublish pass
 * the map through PublishVideoCallback, PublishVideoRunnable and OnPublishCompleteListener to
 * saveGoods; otherwise saveGoods is called directly. Each upload stage resets the shared
 * uploadedCount and moves on only when the count reaches its selection size. onProductLoaded fills
 * the pickers and the video preview from proMap.
 */
package com.example.user.shop.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.user.shop.beans.Img;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.SoftKeyBoardWatcher;
import com.jallano.users.news.api.UploadApi;
import com.tencent.qcloud.ugckit.utils.CoverUtil;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;
import com.tencent.qcloud.xiaoshipin.R;
import com.youth.banner.util.LogUtils;

import app.adapter.SelectImageAdapter;
import app.adapter.VideoPickAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 商品发布(会员)
 *
 */
@Route(path = "/shop/activity/GoodsFabuVipActivity")
public class GoodsFabuVipActivity extends GoodsFabuAllActivity {

    private FrameLayout frameVideo;
    private FrameLayout frameImage;
    private ImageView coverImage;
    private ImageView deleteButton;
    /**
     * Uri of the locally picked video; it is cleared by the delete button and is not read
     * elsewhere in this class.
     */
    private Uri videoUri;
    /**
     * Local file path of the picked video. It is package-visible because PublishVideoRunnable
     * reads it when the publish runs. A non-empty value makes the detail stage upload the video
     * before saving.
     */
    String videoPath;
    /**
     * Server cover URL, loaded from proMap and cleared on delete; it drives the preview in
     * onProductLoaded.
     */
    private String coverUrl;
    /**
     * Server video URL of an already published video. A non-empty value lets an all-remote detail
     * stage save without uploading again, so picking a new video blanks it.
     */
    private String videoUrl;
    /**
     * Count of finished items in the current upload stage. Both stages share it, and each stage
     * resets it to 0 on entry; the detail stage only starts after the carousel stage is complete.
     */
    private int uploadedCount;
    private View blankView;

    @Override
    protected int initLayout() {
        return com.example.shop.R.layout.activity_goods_fabuvip;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        super.initView();

        frameVideo = findViewById(com.example.shop.R.id.frag_video);
        frameImage = findViewById(com.example.shop.R.id.frag_img);
        coverImage = findViewById(com.example.shop.R.id.imageView);
        deleteButton = findViewById(com.example.shop.R.id.ivDel);
        blankView = findViewById(com.example.shop.R.id.view_blank);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageList.setLayoutManager(gridLayoutManager);

        // Gap in pixels that leaves four 81dp cells across the screen width. For example, if the
        // screen is 1080px and dipToPx(324) gives 972px, then (1080 - 972) / 4 = 27px.
        itemSpacing = (DensityUtils.getScreenWidth(this) - DensityUtils.dipToPx(this, 81 * 4)) / 4;
        imageList.addItemDecoration(spacingDecoration);

        // Picker for the carousel images; xmlSubmit requires at least one to be selected.
        picAdapter = new VideoPickAdapter(this, 6);
        picAdapter.setCropEnabled(false);
        imageList.setAdapter(picAdapter);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        imageList2.setLayoutManager(gridLayoutManager2);

        // Recomputes the same spacing value before the second grid's decoration is added.
        itemSpacing = (DensityUtils.getScreenWidth(this) - DensityUtils.dipToPx(this, 81 * 4)) / 4;
        imageList2.addItemDecoration(spacingDecoration);

        // Picker for the detail images; xmlSubmit also requires at least one selection here.
        gridAdapter = new SelectImageAdapter(this, 100);
        gridAdapter.setCropEnabled(false);
        gridAdapter.setDescription("可上传多张图片");

        imageList2.setAdapter(gridAdapter);

        frameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a gallery limited to one video. Only the first result is used.
                PictureSelector.create(GoodsFabuVipActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .maxVideoSelectNum(1)
                        .isPreviewVideo(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .videoQuality(85)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                if (result.size() > 0) {
                                    videoUri = Uri.parse(result.get(0).getPath());
                                    // The real file path is what Glide previews here and what the
                                    // thumbnail and publish steps later read.
                                    videoPath = getRealPath(Uri.parse(result.get(0).getPath()));
                                    // The new video replaces the product's online one.
                                    videoUrl = "";
                                    // Swaps the empty video slot for the cover frame; the delete
                                    // button reverses this swap.
                                    frameVideo.setVisibility(View.GONE);
                                    frameImage.setVisibility(View.VISIBLE);
                                    Glide.with(GoodsFabuVipActivity.this).load(Uri.fromFile(new File(videoPath))).into(coverImage);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
            }
        });

        // Clears every piece of video state, both local and remote. On the next submit the product
        // is then saved with no video, or with empty pro_video and pro_cover when all detail
        // images are already remote.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoUri = null;
                videoPath = "";
                coverUrl = "";
                videoUrl = "";
                frameVideo.setVisibility(View.VISIBLE);
                frameImage.setVisibility(View.GONE);
            }
        });

        // 根据软键盘状态调整底部空白view的高度
        SoftKeyBoardWatcher.attach(this, new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShow(int height) {
                // With the keyboard shown, the bottom spacer collapses to zero height.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) blankView.getLayoutParams();
                layoutParams.height = 0;
                blankView.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyBoardHide(int height) {
                // With the keyboard hidden, the spacer takes the reported height plus 20dp.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) blankView.getLayoutParams();
                layoutParams.height = height + DensityUtils.dipToPx(GoodsFabuVipActivity.this, 20);
                blankView.setLayoutParams(layoutParams);
            }
        });

        // Signs in to the short-video service when the screen opens. loginAndPublish later relies
        // on autoLogin, and uploadVideoWithCover requires a current user.
        login("YOUR_USER_ID", "YOUR_PASSWORD");
    }

    @Override
    protected void xmlSubmit(View view) {
        String title = titleInput2.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入商品标题");
            return;
        }
        String des = desInput.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            showToast("请输入商品详情");
            return;
        }
        // Both image pickers must be non-empty. The upload stages only move on when a count
        // reaches the list size, so an empty list would never advance.
        if (!ListUtils.isNotEmpty(picAdapter.getSelectedItems())) {
            showToast("请选择商品图片");
            return;
        }
        if (!ListUtils.isNotEmpty(gridAdapter.getSelectedMedia())) {
            showToast("请选择商品详情图片");
            return;
        }
        // A null result from the superclass's fillGoodsParams stops the submit before any upload
        // begins.
        if (fillGoodsParams(map) == null) {
            return;
        }
        map.put("pro_name", title);
        map.put("pro_describe", des);
        // pro_type is always 1 for this member publish form.
        map.put("pro_type", 1);

        // Starts the upload chain. Carousel images come first, then detail images, then the
        // optional video.
        uploadCarouselImages(map);
    }

    /**
     * Second stage. It fills pro_img, then either uploads the video or saves. An upload whose
     * response code is not "200" shows the server's info message, hides the loading and stops the
     * chain.
     */
    private void uploadDetailImages(Map<String, Object> map) {
        List<String> imgs = new ArrayList<>();
        uploadedCount = 0;
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < gridAdapter.getSelectedMedia().size(); i++) {
            // Only paths beginning with "http:" count as already on the server. They are added
            // directly and counted without an upload.
            if (((LocalMedia) gridAdapter.getSelectedMedia().get(i)).getCompressPath().startsWith("http:")) {
                imgs.add(((LocalMedia) gridAdapter.getSelectedMedia().get(i)).getCompressPath());
                uploadedCount++;
                // Checked inside the loop so that, when every item is remote, the next step runs
                // once, on the last item.
                if (uploadedCount == gridAdapter.getSelectedMedia().size()) { // 全部上传完成
                    map.put("pro_img", toImageJson(imgs));
                    // Priority order: an existing server video is kept as it is, then a local
                    // video is uploaded, and otherwise both video fields are set empty.
                    if (!TextUtils.isEmpty(videoUrl)) { // 视频链接不为空
                        saveGoods(map);
                    } else if (!TextUtils.isEmpty(videoPath)) { // 视频地址不为空
                        uploadVideoWithCover(map);
                    } else {
                        map.put("pro_video", "");
                        map.put("pro_cover", "");
                        saveGoods(map);
                    }
                }
            } else {
                if (((LocalMedia) gridAdapter.getSelectedMedia().get(i)).getCompressPath().startsWith("content://")) {
                    params.put("uploadName", getRealPath(Uri.parse(((LocalMedia) gridAdapter.getSelectedMedia().get(i)).getCompressPath())));
                } else {
                    params.put("uploadName", ((LocalMedia) gridAdapter.getSelectedMedia().get(i)).getCompressPath());
                }
                // Each non-remote image is uploaded on its own. Results arrive asynchronously and
                // are appended to imgs as they finish.
                UploadApi.uploadForm(params)
                        .upload(progress -> com.blankj.utilcode.util.LogUtils.v("上传中:" + progress.getProgress()))
                        .asString()
                        .to(RxLife.to(this))
                        .subscribe(new LoadingObserver<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.optString("code").equals("200")) {
                                        // The uploaded image URL is read from data.imURl in the
                                        // response.
                                        String imgUrl = jsonObject.optJSONObject("data").optString("imURl");
                                        imgs.add(imgUrl);
                                        uploadedCount++;
                                        // Only the upload that brings the count up to the list
                                        // size continues the chain. For example, with 3 detail
                                        // images of which 1 is remote, the count goes 1, 2, 3 and
                                        // the third response calls the next step.
                                        if (uploadedCount == gridAdapter.getSelectedMedia().size()) { // 全部上传完成
                                            if (imgs != null) {
                                                map.put("pro_img", toImageJson(imgs));
                                            }
                                            // This path checks only videoPath, so any picked local
                                            // video is uploaded before saveGoods.
                                            if (!TextUtils.isEmpty(videoPath)) {
                                                uploadVideoWithCover(map);
                                            } else {
                                                saveGoods(map);
                                            }
                                        }
                                    } else {
                                        ToastUtils.showLong(jsonObject.optString("info"));
                                        hideLoading();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Creates a thumbnail from videoPath, then checks the user token, the network and the current
     * user before loginAndPublish receives the thumbnail path as the cover.
     */
    private void uploadVideoWithCover(Map<String, Object> map) {
        // CoverUtil is a shared instance, so the input path must be set before createThumbFile is
        // called.
        CoverUtil.getInstance().setInputPath(videoPath);
        CoverUtil.getInstance().createThumbFile(new CoverUtil.ICoverListener() {
            @Override
            public void onCoverPath(String path) {
                // Publishing needs a user token, a network connection and a current user. If any
                // is missing, the loading closes with a message and saveGoods is not called.
                if (!TextUtils.isEmpty(TCUserMgr.getInstance().getUserToken())
                        && NetworkUtil.isNetworkAvailable(GoodsFabuVipActivity.this)
                        && TCUserMgr.getInstance().hasUser()) {
                    loginAndPublish(path, map);
                } else {
                    videoPublishFailed();
                }
            }
        });
    }

    @Override
    protected void onProductLoaded() {
        // Remote video and cover of the loaded product. With a remote video URL set, an all-remote
        // submit keeps that video.
        coverUrl = proMap.getPro_cover();
        videoUrl = proMap.getPro_video();

        // The preview frame is shown only when a cover URL exists; otherwise the empty video slot
        // stays visible.
        if (!TextUtils.isEmpty(coverUrl)) {
            frameVideo.setVisibility(View.GONE);
            frameImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(coverUrl).into(coverImage);
        }

        // pro_zhuimg and pro_img are parsed into Img lists and reduced to plain URL strings before
        // they are handed to the adapters.
        List<Img> carouselImgs = Img.fromJson(proMap.getPro_zhuimg());
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < carouselImgs.size(); i++) {
            imgs.add(carouselImgs.get(i).getImg());
        }
        picAdapter.update(imgs);
        picAdapter.notifyDataSetChanged();

        List<Img> detailImgs = Img.fromJson(proMap.getPro_img());
        List<String> detailUrls = new ArrayList<>();
        for (int i = 0; i < detailImgs.size(); i++) {
            detailUrls.add(detailImgs.get(i).getImg());
        }
        gridAdapter.update(detailUrls);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * First stage. It shows the loading, fills pro_zhuimg and then calls uploadDetailImages. The
     * rules for remote paths, counting and failure are the same as in the detail stage, but here
     * the crop path is used instead of the compress path.
     */
    private void uploadCarouselImages(Map<String, Object> map) {
        showLoading();
        List<String> imgs = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        // Reset before the loop, because both the remote branch and the upload callbacks count
        // towards the same total.
        uploadedCount = 0;
        for (int i = 0; i < picAdapter.getSelectedItems().size(); i++) {
            if (((LocalMedia) picAdapter.getSelectedItems().get(i)).getCutPath().startsWith("http:")) {
                imgs.add(((LocalMedia) picAdapter.getSelectedItems().get(i)).getCutPath());
                uploadedCount++;
                // When every carousel image is already remote, the detail stage starts from the
                // last loop pass.
                if (uploadedCount == picAdapter.getSelectedItems().size()) { // 全部上传完成
                    map.put("pro_zhuimg", toImageJson(imgs));
                    uploadDetailImages(map);
                }
            } else {
                if (((LocalMedia) picAdapter.getSelectedItems().get(i)).getCutPath().startsWith("content://")) {
                    params.put("uploadName", getRealPath(Uri.parse(((LocalMedia) picAdapter.getSelectedItems().get(i)).getCutPath())));
                } else {
                    params.put("uploadName", ((LocalMedia) picAdapter.getSelectedItems().get(i)).getCutPath());
                }
                UploadApi.uploadForm(params)
                        .upload(progress -> com.blankj.utilcode.util.LogUtils.v("上传中:" + progress.getProgress()))
                        .asString()
                        .to(RxLife.to(this))
                        .subscribe(new LoadingObserver<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.optString("code").equals("200")) {
                                        String imgUrl = jsonObject.optJSONObject("data").optString("imURl");
                                        imgs.add(imgUrl);
                                        uploadedCount++;
                                        // The last finished upload starts the detail stage, and
                                        // that stage resets uploadedCount itself.
                                        if (uploadedCount == picAdapter.getSelectedItems().size()) { // 全部上传完成
                                            if (imgs != null) {
                                                map.put("pro_zhuimg", toImageJson(imgs));
                                            }
                                            uploadDetailImages(map);
                                        }
                                    } else {
                                        ToastUtils.showLong(jsonObject.optString("info"));
                                        hideLoading();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Created with the activity, so it posts to the thread that built the activity.
     * PublishVideoCallback uses it to move its results back onto that thread.
     */
    Handler handler = new Handler();

    /**
     * Logs the result of the short-video login. Error code 620 triggers a registration with the
     * same credentials.
     */
    private void login(String userId, String userSig) {
        TCUserMgr.getInstance().login(userId, userSig, new TCUserMgr.Callback() {
            @Override
            public void onFailure(int code, final String msg) {
                LogUtils.e("短视频 - 登陆 onFailure  -  msg：" + msg);
                LogUtils.e("短视频 - 登陆 onFailure  -  code：" + code);
                if (code == 620) {//未注册，先注册
                    register(userId, userSig);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                LogUtils.e("短视频 - 登陆 onSuccess：" + data.toString());
            }
        });
    }

    /**
     * Registers the user and reports the outcome through uploadLogs. On success it logs in again
     * with callbacks that do nothing.
     */
    private void register(String userId, String pwd) {
        final TCUserMgr userMgr = TCUserMgr.getInstance();
        userMgr.register(userId, pwd, new TCUserMgr.Callback() {
            @Override
            public void onFailure(final int errCode, final String msg) {
                String res = msg;

                // Codes 610, 611 and 612 are replaced by localized messages; any other code keeps
                // the server's message.
                if (errCode == 610) res = getResources().getString(R.string.tc_register_activity_register_callback_username_format_error);
                else if (errCode == 611) res = getResources().getString(R.string.tc_register_activity_register_callback_password_format_error);
                else if (errCode == 612) res = getResources().getString(R.string.tc_register_activity_register_callback_username_already_exists);

                userMgr.uploadLogs("register", userId, errCode, res, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "uploadLogs onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d(TAG, "uploadLogs onResponse");
                    }
                });

                LogUtils.e("短视频 - 注册 onFailure  -  code:" + errCode);
                LogUtils.e("短视频 - 注册 onFailure  -  msg:" + msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The success case is reported with code 200 and a fixed success message.
                userMgr.uploadLogs("register", userId, 200L, "注册成功", new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtils.e("短视频 - 注册 onFailure ");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtils.e("短视频 - 注册 onResponse ");
                    }
                });
                userMgr.login(userId, pwd, new TCUserMgr.Callback() {
                    @Override
                    public void onFailure(int code, final String msg) {
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                    }
                });
            }
        });
    }

    /** The video can't go out: the loading closes with a message, and nothing is saved. */
    void videoPublishFailed() {
        hideLoading();
        ToastUtils.showShort("视频发布失败，请检查网络后重试");
    }

    /**
     * The publish waits for autoLogin to succeed. A failed autoLogin stops the chain with a message.
     */
    private void loginAndPublish(String path, Map<String, Object> map) {
        TCUserMgr.getInstance().autoLogin(new PublishVideoCallback(this, path, map));
    }
}
