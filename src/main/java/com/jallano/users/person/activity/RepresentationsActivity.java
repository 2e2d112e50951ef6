/*
 * Lets a user appeal an order that was not refunded: a reason, an optional supplement and up to
 * six images are sent as an after-sale request with return type "2" for the order_detail_id passed
 * in the intent. Images are picked into ImageSelectAdapter, shown in a fixed four-column grid and
 * previewable on tap. On submit with images, each one is uploaded separately and the request goes
 * out only once every upload has returned a URL; with none it goes out at once with an empty image
 * field. A successful response posts FRESH_ORDER_LIST on EventBus and closes the screen.
 */
package com.jallano.users.person.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.user.shop.beans.Img;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ImageSelectAdapter;
import com.jallano.users.person.widget.FullyGridLayoutManager;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttpFormParam;

@Route(path = "/person/activity/RepresentationsActivity")
public class RepresentationsActivity extends BaseActivity {

    private ImageView backIcon;
    private TextView titleText;
    private EditText reasonEdit;
    private EditText supplementEdit;
    private Button submitButton;
    private String orderDetailId;
    private ImageSelectAdapter imageAdapter;
    /**
     * Opens the gallery with the adapter's current images preselected, at most six, compressed at
     * quality 85; the returned list replaces the adapter's list wholesale.
     */
    private ImageSelectAdapter.AddImageListener addImageListener = new ImageSelectAdapter.AddImageListener() {
        @Override
        public void onAddImage() {
            PictureSelector.create(RepresentationsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(imageAdapter.getData())
                    .maxSelectNum(6)
                    .isCompress(true)
                    .compressQuality(85)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LogUtils.v("size:" + result.size());
                            imageAdapter.setList(result);
                            imageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    private void uploadImages() {
        // Reset on every submit so a second attempt counts from zero.
        uploadedCount = 0;
        ArrayList<String> uploadedImages = new ArrayList<>();
        // One map is reused, with uploadName overwritten for each image before its request is
        // built; the compressed path produced by the picker's compression setting is what gets
        // sent.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            params.put("uploadName", imageAdapter.getData().get(i).getCompressPath());
            RxHttpFormParam request = UserApi.uploadImage(params);
            request.upload(progress -> {
                LogUtils.v("上传中:" + progress.getProgress());
            }).asString()
                    .to(RxLife.to(this))
                    .subscribe(new LoadingObserver<String>(RepresentationsActivity.this) {
                        @Override
                        public void onNext(@NonNull String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                String code = obj.optString("code");
                                // A non-200 upload shows the server's info and stops; that image
                                // is never counted, so uploadedCount cannot reach the total and
                                // the appeal is not submitted for this attempt.
                                if (!code.equals("200")) {
                                    ToastUtils.showLong(obj.optString("info"));
                                    return;
                                } else {
                                    JSONObject data = obj.optJSONObject("data");
                                    String img = data.optString("imURl");
                                    uploadedImages.add(img);
                                    // Only the response that brings the count up to the number of
                                    // selected images goes on; with three images, for example, the
                                    // first two returns stop here and the third builds the JSON
                                    // from all three URLs.
                                    uploadedCount++;
                                    // 全部图片上传完成后再提交
                                    if (uploadedCount != imageAdapter.getData().size()) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure is logged and likewise leaves the count short.
                                e.printStackTrace();
                                return;
                            }
                            try {
                                String imgJson = buildImageJson(uploadedImages);
                                submitReturnRequest(imgJson);
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    /**
     * Shared by all per-image callbacks of one submit and compared against the adapter's current
     * size.
     */
    int uploadedCount = 0;

    /**
     * Wraps each URL in an Img and serialises the list with Gson into a JSON array, one object per
     * URL in list order; an empty list would give "[]", though the no-image path sends "" instead.
     */
    protected String buildImageJson(List<String> uploadedImages) {
        List<Img> returnImgList = new ArrayList<>();
        for (int i = 0; i < uploadedImages.size(); i++) {
            Img img = new Img();
            img.setImg(uploadedImages.get(i));
            returnImgList.add(img);
        }
        String imgJson = new Gson().toJson(returnImgList);
        return imgJson;
    }

    @Override
    protected void initData() {
        RecyclerView imageRecycler = findViewById(R.id.recycler);
        // Vertical scrolling is turned off so the grid sits inside the page rather than scrolling
        // on its own; it has four columns with 8dp spacing converted to pixels.
        FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        imageRecycler.setLayoutManager(mGridLayoutManager);
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        imageAdapter = new ImageSelectAdapter(this, addImageListener);
        // Caps the grid at six, matching maxSelectNum in the picker.
        imageAdapter.setSelectMax(6);
        imageRecycler.setAdapter(imageAdapter);
        // Tapping an image opens an external preview of the whole current selection, starting at
        // the tapped position.
        imageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = imageAdapter.getData();
            // 预览图片
            PictureSelector.create(RepresentationsActivity.this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .isCompress(true)
                    .compressQuality(85)
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, selectList);
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_representations;
    }

    @Override
    protected void initView() {
        // If the extra is absent this is null, and String.valueOf later sends the text "null" as
        // order_detail_id.
        orderDetailId = getIntent().getStringExtra("order_detail_id");
        setStatusBarWhiteColor();
        backIcon = (ImageView) findViewById(R.id.iv_toolbar_left);
        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        reasonEdit = (EditText) findViewById(R.id.reasonEt);
        supplementEdit = (EditText) findViewById(R.id.et_buchong);
        submitButton = (Button) findViewById(R.id.submitBtn);
        titleText.setText("未退款申述");
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFinish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images the upload step is skipped and an empty string goes in
                // order_return_apply_img.
                if (imageAdapter.getData().size() > 0) {
                    uploadImages();
                } else {
                    submitReturnRequest("");
                }

            }
        });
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

    /**
     * On API 21 and above the system-bar background flag is added and translucency cleared so that
     * the white status-bar colour applies.
     */
    public void setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    private void submitReturnRequest(String returnImgJson) {
        try {
            // Only the reason is required, and it is not trimmed, so spaces alone pass; the
            // supplement may be empty.
            if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                ToastUtils.showLong("未退款原因不能为空");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", AppConfig.userId);
            params.put("order_return_type", "2");
            // Reason and supplement are joined with one space, e.g. "Not received" and "" give
            // "Not received ".
            params.put("order_return_apply_info", reasonEdit.getText().toString() + " " + supplementEdit.getText().toString());
            params.put("order_return_apply_img", returnImgJson);
            params.put("order_detail_id", String.valueOf(orderDetailId));
            UserApi.updateAfterSale(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            // A response that ApiResponseUtils does not treat as success does
                            // nothing visible: no toast, and the screen stays open.
                            if (ApiResponseUtils.isSuccess(s)) {
                                // Posted to the default EventBus so any subscriber listening for
                                // FRESH_ORDER_LIST can react before this screen closes.
                                EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                                ToastUtil.toastLongMessage("申诉成功");
                                finish();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }
}
