/*
 * Builds and publishes a short-term recruitment post: the user picks up to six images, a job
 * category, a recruit type and a location, and fills in title, description, wages and phone.
 * initView binds the views and starts a location lookup, and initData loads the category list and
 * builds the bottom sheet used to pick a category. Images returned by the picker are recompressed
 * and stored in the grid adapter, and submit later reads their compressed paths from it.
 * Publishing validates the fields, then uploads each image separately and counts finished uploads
 * in uploadCount. Once the count equals the image total, submitRecruit posts the form with the
 * collected image URLs, and the submitting flag blocks a second publish until that request ends.
 */
package com.jallano.users.news.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ImageCompressor;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.ImageGridAdapter;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.api.UploadApi;
import com.jallano.users.news.beans.LhPublishBean;
import com.jallano.users.news.beans.ZhaoPinFenLeiBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description:零活召聘编辑
 */
@Route(path = "/news/activity/LingHuoZhaoPinEditActivity")
public class LingHuoZhaoPinEditActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    ImageGridAdapter imageAdapter;
    QMUIRoundButton zhaorenButton;
    QMUIRoundButton zhaohuoButton;
    EditText titleEdit;
    EditText descEdit;
    TextView positionText;
    EditText wagesEdit;
    EditText phoneEdit;
    LinearLayout positionLayout;
    TextView locationText;
    TextView cancelText;
    Button commitButton;
    /**
     * Category list from the server; bottom sheet item positions index straight into it because
     * items are added in the same order.
     */
    List<ZhaoPinFenLeiBean> classList;
    QMUIBottomSheet bottomSheet;
    /**
     * Stays null until a category is picked from the sheet; submit refuses to publish while it is
     * null, and submitRecruit reads its id and name.
     */
    ZhaoPinFenLeiBean selectedClass;
    /**
     * These four are filled either by the location callback in initLocation or by the address
     * picker result, and whichever arrives last wins; until one fires, address is null and the
     * coordinates are 0.0.
     */
    String city;
    String address;
    double latitude;
    double longitude;
    /**
     * 1 means the zhaoren button and 2 the zhaohuo button; it starts at 1 and is sent as
     * recruit_class.
     */
    int recruitType = 1;

    //添加图片
    private ImageGridAdapter.OnAddPicClickListener pickListener = new ImageGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, capped at six to match the adapter's max count;
            // passing the adapter's current list preselects earlier picks, and the returned list
            // replaces the adapter's data rather than adding to it.
            PictureSelector.create(LingHuoZhaoPinEditActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(imageAdapter.getData())
                    .maxSelectNum(6)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            processImages(result);
                        }

                        // A cancelled pick does nothing, so the grid keeps its previous images.
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    /**
     * 处理图片
     */
    private void processImages(List<LocalMedia> images) {
        for (int index = 0; index < images.size(); index++) {
            LocalMedia localMedia = images.get(index);
            String imgUrl;
            // Picks the source file for each image: a crop that wasn't compressed uses the cut
            // path, any compressed image uses the compress path, and an untouched pick uses the
            // real path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                imgUrl = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过
                imgUrl = localMedia.getCompressPath();
            } else {
                // 原图
                imgUrl = localMedia.getRealPath();
            }

            // The chosen file is recompressed with a 1080 limit before anything else reads it.
            File file = ImageCompressor.compressImage(imgUrl, 1080.0F);

            //以下上传服务器使用压缩后的图
            images.get(index).setCompressPath(file.getAbsolutePath());
            // The new file replaces all four paths, so preview, grid and the upload in submit
            // (which reads getCompressPath) all see the same file.
            images.get(index).setPath(file.getAbsolutePath());
            images.get(index).setCutPath(file.getAbsolutePath());
            images.get(index).setRealPath(file.getAbsolutePath());

            //图片压缩完成并赋值路径后给到适配器并展示
            if ((index == images.size() - 1)) {
                // The adapter is refreshed once, after the last image; an empty result list never
                // enters the loop, so the old grid stays as it was.
                imageAdapter.setData(images);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_linhuozhaopin_edit;
    }

    @Override
    protected void initView() {
        // The status bar is set up first, then the image grid, which must exist before any pick
        // callback touches imageAdapter.
        setupStatusBar();

        initRecyclerView();

        zhaorenButton = findViewById(R.id.qrb_zhaoren);
        zhaohuoButton = findViewById(R.id.qrb_zhaohuo);
        titleEdit = findViewById(R.id.et_title);
        descEdit = findViewById(R.id.et_des);
        positionText = findViewById(R.id.tv_zhiwei);
        wagesEdit = findViewById(R.id.et_gongzi);
        phoneEdit = findViewById(R.id.et_phone);
        locationText = findViewById(R.id.tv_gps);
        cancelText = findViewById(R.id.tvCancel);
        commitButton = findViewById(R.id.btn_commit);
        positionLayout = findViewById(R.id.ll_zhiwei);

        zhaorenButton.setOnClickListener(this);
        zhaohuoButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Started only after locationText is bound, because the location callback writes into it.
        initLocation();

        // 标题长度的动态限制
        titleEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s; // 记录输入前的文本
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("输入限制：" + s.length());
                // Truncates past 30 characters; for example, a 31st typed character leaves the
                // first 30 with the cursor at the end. setText re-enters this method with length
                // 30, so the truncation runs only once.
                if (s.length() > 30) {
                    titleEdit.setText(s.toString().substring(0, 30));
                    titleEdit.setSelection(30);
                    ToastUtils.showShort("您最多能输入30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs after titleEdit and descEdit are bound, since it installs filters on both.
        setupInputFilters();
    }

    /**
     * 设置输入过滤器（非动态）
     */
    private void setupInputFilters() {
        // 设置emoji输入过滤
        InputFilter emojiFilter = new InputFilter() {
            // 匹配所有表情
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            // Returning an empty string drops the whole inserted chunk, not only the matched
            // character, so a paste of "ab" plus one matching character inserts nothing; returning
            // null keeps the input as typed.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(LingHuoZhaoPinEditActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces each field's whole filter array, so these two fields carry only this
        // filter and the title's length limit is enforced by the watcher instead.
        titleEdit.setFilters(new InputFilter[]{emojiFilter});
        descEdit.setFilters(new InputFilter[]{emojiFilter});
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21, and the color is drawn only when system bar
        // backgrounds are enabled and the translucent status flag is cleared.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(
                    getResources().getColor(android.R.color.white));
        }
    }

    @Override
    protected void initData() {
        // Category loading is the only data needed up front; the location lookup already started
        // in initView.
        loadClassList();
    }

    void loadClassList() {
        NewsRequests.getRecruitCategories(this, new NewsRequests.ResultCallback<List<ZhaoPinFenLeiBean>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onNext(List<ZhaoPinFenLeiBean> zhaoPinFenLeiBeans) {
                // The list is kept so the sheet's click handler can turn a position back into a
                // bean.
                classList = zhaoPinFenLeiBeans;

                QMUIBottomSheet.BottomListSheetBuilder bottomListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(LingHuoZhaoPinEditActivity.this).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // Items were added in list order, so position maps directly to classList.
                        selectedClass = classList.get(position);
                        positionText.setText(selectedClass.getClass_name());
                    }
                });

                for (ZhaoPinFenLeiBean item : zhaoPinFenLeiBeans) {
                    bottomListSheetBuilder.addItem(item.getClass_name());
                }

                // bottomSheet stays null until this runs; on a failed request nothing is built,
                // and onClick then ignores taps on the position row.
                bottomSheet = bottomListSheetBuilder.build();
                // Called once the sheet exists; it is empty here and, being protected, can be
                // overridden to act once categories are ready.
                onClassListReady();
            }
        });
    }

    protected void onClassListReady() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to openSelectAddress in requestLocationPermission; the
        // coordinates fall back to -1 when the extras are absent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("la", -1);
            longitude = data.getDoubleExtra("lo", -1);
            locationText.setText("所在位置  " + address);
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.qrb_zhaohuo == view.getId()) {
            // The zhaohuo button selects type 2 and the zhaoren button type 1.
            setRecruitType(2);
        } else if (R.id.qrb_zhaoren == view.getId()) {
            setRecruitType(1);
        } else if (R.id.tv_gps == view.getId()) {
            requestLocationPermission(view);
        } else if (R.id.btn_commit == view.getId()) {
            submit();
        } else if (R.id.ll_zhiwei == view.getId()) {
            // 职位列表加载完成前弹窗尚未创建
            if (bottomSheet != null) {
                bottomSheet.show();
            }
        } else if (R.id.tvCancel == view.getId()) {
            goFinish();
        }
    }

    void setRecruitType(int type) {
        recruitType = type;
        // The selected button gets the dark background with white text and the other button the
        // reverse; any type other than 1 styles the zhaohuo button as selected.
        if (type == 1) {
            //招人
            zhaorenButton.setBackgroundColor(0xff4b4b4c);
            zhaorenButton.setTextColor(0xffffffff);

            zhaohuoButton.setBackgroundColor(0xffffffff);
            zhaohuoButton.setTextColor(0xff4b4b4c);
        } else {
            //招活
            zhaorenButton.setBackgroundColor(0xffffffff);
            zhaorenButton.setTextColor(0xff4b4b4c);


            zhaohuoButton.setBackgroundColor(0xff4b4b4c);
            zhaohuoButton.setTextColor(0xffffffff);
        }
    }

    private void requestLocationPermission(View v) {
        // 检查是否有定位权限
        if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        } else RouteNavigator.openSelectAddress(this, 100);
    }

    /**
     * Shared by submit, its upload callbacks, onUploadError and submitRecruit: uploadCount counts
     * finished uploads, imageList collects the uploaded image URLs, and submitting blocks a second
     * publish.
     */
    protected int uploadCount = 0;
    protected List<JSONObject> imageList = new ArrayList<>();
    boolean submitting = false;

    //发布
    protected void submit() {
        // submitting is set before validation, so each failed check below has to clear it and hide
        // the dialog again, or publishing would stay blocked.
        if (submitting) {
            ToastUtils.showShort("正在上传中...");
            return;
        }
        submitting = true;
        toggleLoadingDialog(true, "正在发布...");
        if (StringUtils.isTrimEmpty(titleEdit.getText().toString())) {
            ToastUtils.showShort("请输入标题");
            submitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }

        // Counts raw characters, so a 5-character title passes and a 4-character one fails.
        if (titleEdit.getText().length() < 5) {
            ToastUtils.showShort("标题需大于5个字");
            submitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }

        if (StringUtils.isTrimEmpty(descEdit.getText().toString())) {
            ToastUtils.showShort("请输入描述");
            submitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }

        if (selectedClass == null) {
            ToastUtils.showShort("请选择职位");
            submitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }

        if (StringUtils.isTrimEmpty(wagesEdit.getText().toString())) {
            ToastUtils.showShort("请输入工资");
            submitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }


        if (StringUtils.isTrimEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showShort("请输入联系电话");
            submitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }


        /*
         * 实现逻辑：   上传全部图片   全部图片上传结束后  调用提交接口
         * */
        uploadCount = 0;
        // Both are reset on each attempt, so a retry reuses no counts or URLs from an earlier one.
        imageList.clear();
        Map<String, String> params = new HashMap<>();
        // Without images the form is posted at once with an empty image list.
        if (imageAdapter.getData().size() == 0) {
            submitRecruit();
            return;
        }
        // Starts one upload per image without waiting for the previous one; the same params map is
        // refilled each turn with that image's compressed path.
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            params.put("file", imageAdapter.getData().get(i).getCompressPath());
            params.put("uploadName", imageAdapter.getData().get(i).getCompressPath());
            UploadApi.createUploadRequest(params)
                    .upload(progress -> {
                    }) //单独一次上传回调监听
                    .asString()
                    .observeOn(AndroidSchedulers.mainThread()) //指定主线程
                    .to(RxLife.to(LingHuoZhaoPinEditActivity.this)) //感知生命周期，并在生命周期结束时，自动切断observeOn的事件
                    .subscribe(s -> {
                        // Compares against the adapter size at callback time. Uploads finish in
                        // any order, so imageList follows completion order, which can differ from
                        // grid order.
                        uploadCount++;
                        LogUtils.v("上传成功:" + s);
                        LogUtils.v("上传成功111:imges" + uploadCount + "  mAdapter.getData().size():" + imageAdapter.getData().size());

                        // Expects the URL under data.imURl in the response and stores it as an
                        // object with the single key img.
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject jsonImg = new JSONObject();
                        jsonImg.put("img", jsonObject.getJSONObject("data").getString("imURl"));
                        imageList.add(jsonImg);
                        // Only the callback that brings the count up to the image total triggers
                        // the post, so it happens once per attempt.
                        if (uploadCount == imageAdapter.getData().size())
                            submitRecruit();
                    }, new LingHuoZhaoPinEditErrorHandler(this));
        }
    }

    public void onUploadError(ErrorInfo error) throws Exception {
        // A failed upload still counts toward the total; with three images and one failure, the
        // form is posted when the third callback arrives and carries two image entries.
        uploadCount++;
        if (uploadCount == imageAdapter.getData().size())
            submitRecruit();
        ToastUtils.showShort("图片上传失败,请稍后再试!");
        error.show("上传失败,请稍后再试!" + error.getThrowable().getMessage());
    }

    protected void submitRecruit() {
        // Every value is sent as a string form field; class id, type and coordinates are converted
        // with String.valueOf.
        Map<String, String> map = new HashMap<>();
        map.put("class_id", String.valueOf(selectedClass.getClass_id()));
        map.put("user_id", AppConfig.loadUserId(LingHuoZhaoPinEditActivity.this));
        map.put("recruit_name", titleEdit.getText().toString());
        map.put("recruit_content", descEdit.getText().toString());
        // recruit_type is always sent as "1", while the zhaoren/zhaohuo choice travels as
        // recruit_class.
        map.put("recruit_type", "1");
        // List.toString joins the JSON objects as [{"img":"a"}, {"img":"b"}], and an empty list
        // gives [].
        map.put("recruit_imgs", imageList.toString());
        map.put("recruit_class", String.valueOf(recruitType));
        map.put("recruit_position", selectedClass.getClass_name());
        map.put("recruit_wages", wagesEdit.getText().toString());
        map.put("recruit_phone", phoneEdit.getText().toString());
        // address may still be null, and the coordinates 0.0 (or -1 from the picker's defaults),
        // if no location source has reported.
        map.put("recruit_address", address);
        map.put("recruit_address_lon", String.valueOf(longitude));
        map.put("recruit_address_lat", String.valueOf(latitude));
        httpClient.post("https://app.example/app_web/index_addAround_recruit.do", map, new HttpCallback<LhPublishBean>() {

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Both failure paths clear submitting and hide the dialog so the user can publish
                // again.
                submitting = false;
                toggleLoadingDialog(false, "正在发布...");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                submitting = false;
                toggleLoadingDialog(false, "正在发布...");
            }

            @Override
            public void onSuccess(Response response, LhPublishBean lhPublishBean) {
                // Only the code "200" opens the detail page for the new recruit_id and closes
                // this screen.
                if ("200".equals(lhPublishBean.getCode())) {
                    ToastUtils.showShort(lhPublishBean.getInfo());
                    submitting = false;
                    toggleLoadingDialog(false, "正在发布...");
                    Intent detailIntent = new Intent(LingHuoZhaoPinEditActivity.this, LingHuoZhaoPinDetailsActivity.class);
                    detailIntent.putExtra("id", lhPublishBean.getData().getRecruit_id());
                    startActivity(detailIntent);
                    LingHuoZhaoPinEditActivity.this.finish();
                } else {
                    // Any other response code also releases the lock and hides the dialog but
                    // shows nothing.
                    submitting = false;
                    toggleLoadingDialog(false, "正在发布...");
                }
            }


        });
    }

    HttpClient httpClient;

    public LingHuoZhaoPinEditActivity() {
        // The shared HTTP client is taken at construction, before any lifecycle callback can reach
        // submitRecruit.
        httpClient = HttpClient.getInstance();
    }

    protected void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_img);
        // Image thumbnails are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        imageAdapter = new ImageGridAdapter(this, pickListener);
        // Six matches the picker's maxSelectNum.
        imageAdapter.setMaxCount(6);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((view, position) -> {
//预览图片
            List<LocalMedia> selectList = imageAdapter.getData();
            // Tapping a thumbnail previews the current selection starting at that position.
            PictureSelector.create(LingHuoZhaoPinEditActivity.this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .isCompress(true)
                    .compressQuality(85)
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, selectList);
        });
    }

    protected void initLocation() {getAddressUtil = new LocationHelper(this, new LocationCallback() {
        @Override
        public void onLocation(AMapLocation location) {
            // Each fix overwrites what the address picker may have set, and a later picker result
            // overwrites it in turn.
            city = location.getCity();
            address = location.getAddress();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationText.setText("所在位置  " + address);
        }
    });}
}
