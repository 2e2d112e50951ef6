/*
 * An Android screen for writing and publishing a post with a title, body text, up to six
 * compressed images and a location. Images chosen in the gallery are compressed in compressImages
 * and held by the grid adapter. Location comes from the LocationHelper callback or from the
 * address picker result. A publish tap runs uploadImages, which uploads every image separately and
 * counts finished uploads (successes here, failures in onUploadError) in imges, then calls
 * submitAffair to validate the text and post the form. On success a dialog is shown, and
 * dismissing it opens the details screen and finishes this one. initData uses the title field
 * found in initView, so initView must run first.
 */
package com.jallano.users.news.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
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
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.ImageGridAdapter;
import com.jallano.users.news.api.UploadApi;
import com.jallano.users.news.beans.PublishBean;
import com.jallano.users.person.widget.FullyGridLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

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
 * The route path lets the screen be opened through ARouter; the activity is its own click listener
 * for the buttons and the dismiss listener for the success dialog.
 */
@Route(path = "/news/activity/CommitJallaNoDeShiActivity")
public class CommitJallaNoDeShiActivity extends BaseActivity
        implements View.OnClickListener, DialogInterface.OnDismissListener {
    protected EditText title;
    protected EditText etContent;
    protected RecyclerView recycler;
    protected TextView tvGps;
    protected ImageView ivGps;
    protected Button commitShenbiandeshi;
    protected TextView tvRelease;
    protected TextView tvCancel;
    /**
     * Shown only after the server accepts the post; dismissing it triggers onDismiss, which
     * navigates away.
     */
    Dialog dialog;
    protected ImageGridAdapter adapter;
    /**
     * Filled from the publish response and passed as the "id" extra to the details screen.
     */
    protected String affairsId = "";
    /**
     * The location fields are overwritten by whichever comes last, the GPS callback or the picker
     * result; latitude and longitude stay 0.0 until one of them arrives.
     */
    protected String city;
    protected String Address;
    protected double latitude;
    protected double longitude;
    /**
     * Reopens the gallery with the current adapter data preselected, so earlier picks stay
     * selected; the limit of 6 matches setSelectMax(6) in initData.
     */
    private ImageGridAdapter.OnAddPicClickListener onAddPicClickListener =
            new ImageGridAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    PictureSelector.create(CommitJallaNoDeShiActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.getInstance())

                            .selectionData(adapter.getData())
                            .maxSelectNum(6)
                            .forResult(
                                    new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // The returned list becomes the whole adapter list
                                            // after compression, replacing the previous selection.
                                            compressImages(result);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                }
            };

    /**
     * Counts finished uploads, both successful and failed, so the batch can end; for example, with
     * 3 images of which 1 fails, it still reaches 3 and submitAffair runs with 2 entries in mList.
     */
    protected int imges = 0;
    /**
     * Holds one {"img": url} object per uploaded image; its toString() text is sent as
     * affairs_imgs.
     */
    protected List<JSONObject> mList = new ArrayList<>();
    /**
     * True while a publish is in progress; every exit path of submitAffair and its callbacks sets
     * it back to false so the user can retry.
     */
    boolean isDown = false;
    protected HttpClient httpHelper = HttpClient.getInstance();

    @Override
    protected int initLayout() {
        return R.layout.activity_commitshenbiandeshi;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared, so both flags are set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvRelease = findViewById(R.id.tvRelease);
        tvRelease.setOnClickListener(this);
        title = findViewById(R.id.title);
        etContent = findViewById(R.id.etContent);
        recycler = findViewById(R.id.recycler);
        tvGps = findViewById(R.id.tvGps1);
        tvGps.setOnClickListener(this);
        ivGps = findViewById(R.id.ivGps);
        commitShenbiandeshi = findViewById(R.id.commit_shenbiandeshi);
        commitShenbiandeshi.setOnClickListener(this);
        // Starts the automatic location lookup that fills the address label before the user picks
        // a place.
        initLocation();

        // Rejects the whole inserted chunk when it contains any character from the emoji surrogate
        // ranges or the symbol block U+2600–U+27FF; pasting "ab" followed by an emoji therefore
        // drops all three characters.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                        int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);

                if (emojiMatcher.find()) {
                    Toast.makeText(CommitJallaNoDeShiActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();

                    // Returning an empty string discards the inserted text, while null below keeps
                    // the input unchanged.
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the filter array on each field with this single filter.
        title.setFilters(new InputFilter[] { emojiFilter});
        etContent.setFilters(new InputFilter[] { emojiFilter});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used by openLocationPicker; missing coordinate extras fall
        // back to -1.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            Address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("la", -1);
            longitude = data.getDoubleExtra("lo", -1);
            tvGps.setText("所在位置  " + Address);
        }
    }

    /**
     * Guards against a second tap with isDown, then either submits at once or starts one upload
     * per selected image.
     */
    protected void uploadImages(){
        if (isDown) {
            ToastUtils.showShort("正在上传中...");
            return;
        }
        isDown = true;
        //显示加载框
        toggleLoadingDialog(true, "正在发布...");

        // Resets the counter and the URL list so results from an earlier attempt don't carry into
        // this batch.
        imges = 0;
        mList.clear();
        // One map is shared by all iterations; each pass overwrites "file" and "uploadName" before
        // building that image's request.
        Map<String, String> param = new HashMap<>();
        // With no images the post is sent directly, and mList stays empty.
        if (adapter.getData().size() == 0) {
            submitAffair();
            return;
        }
        //逐张上传图片
        for (int i = 0; i < adapter.getData().size(); i++) {
            LogUtils2.error("上传图片 第：" + i + "张 ； 地址：" + adapter.getData().get(i).getCompressPath());
            param.put("file", adapter.getData().get(i).getCompressPath());
            param.put("uploadName", adapter.getData().get(i).getCompressPath());

            // Each image gets its own subscription, and results are observed on the main thread
            // and tied to the activity lifecycle through RxLife; mList grows in completion order,
            // which may differ from selection order.
            UploadApi.uploadImage(param)
                    .upload(p -> {
                    })
                    .asString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(RxLife.to(this))
                    .subscribe(s -> {
                                imges++;
                                LogUtils2.error("上传成功:" + s);
                                LogUtils2.error("上传成功111:" + "imges" + imges + "  mAdapter.getData().size():" + adapter.getData().size());
                                JSONObject mJSONObject = new JSONObject(s);
                                JSONObject entity = new JSONObject();
                                // Reads the image URL from the response field data.imURl; a parse
                                // failure here throws inside the success consumer.
                                entity.put("img", mJSONObject.getJSONObject("data").getString("imURl"));
                                mList.add(entity);
                                //图片全部上传完成
                                if (imges == adapter.getData().size()) {
                                    submitAffair();
                                }
                            }, new CommitJallaNoDeShiErrorHandler(this)
                    );
        }
    }

    /**
     * Validates the title and content before posting; each failed check shows a toast, clears
     * isDown and hides the loading dialog.
     */
    protected void submitAffair() {
        //判断标题非空
        if (StringUtils.isTrimEmpty(title.getText().toString())) {
            ToastUtils.showShort("请输入标题");
            isDown = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        //判断标题长度
        if (title.getText().toString().length() < 5) {
            ToastUtils.showShort("标题需大于5个字");
            isDown = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        //判断内容非空
        if (StringUtils.isTrimEmpty(etContent.getText().toString())) {
            ToastUtils.showShort("请输入内容");
            isDown = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }


        Map<String, String> map = new HashMap<>();
        // The post type is fixed at "1", and the cover and video fields are sent empty.
        map.put("user_id", AppConfig.loadUserId(this));
        map.put("affairs_name", title.getText().toString());
        map.put("affairs_content", etContent.getText().toString());
        map.put("affairs_type", "1");
        map.put("affairs_imgs", mList.toString());
        map.put("affairs_cover", "");
        map.put("affairs_video", "");
        // A missing address falls back to AppConfig.UNKNOWN_LABEL, while the coordinates are
        // always sent as their string values.
        map.put("affairs_address", Address != null ? Address : AppConfig.UNKNOWN_LABEL);
        map.put("affairs_address_lon", String.valueOf(longitude));
        map.put("affairs_address_lat", String.valueOf(latitude));
        httpHelper.post(
                "http://app.service.example/App_Web/index_addAround_affairs.do",
                map,
                new HttpCallback<PublishBean>() {
                    @Override
                    public void onSuccess(Response response, PublishBean publicBean) {
                        // Success is a string comparison against "200"; any other code only resets
                        // the state and shows no message.
                        if ("200".equals(publicBean.getCode())) {
                            isDown = false;
                            //隐藏加载框
                            toggleLoadingDialog(false, "正在发布...");
                            affairsId = publicBean.getData().getAffairs_id();
                            // The dialog is shown only here, so affairsId is already set when
                            // onDismiss reads it.
                            dialog.show();
                        } else {
                            isDown = false;
                            //隐藏加载框
                            toggleLoadingDialog(false, "正在发布...");
                        }
                    }

                    @Override
                    public void onRequestBefore(Request request) {
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        isDown = false;
                        //隐藏加载框
                        toggleLoadingDialog(false, "正在发布...");
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        isDown = false;
                        //隐藏加载框
                        toggleLoadingDialog(false, "正在发布...");
                    }
                });
    }

    protected void initLocation() {
        // The helper is stored in getAddressUtil, a field declared outside this class; its
        // callback overwrites the location fields and the label with each fix.
        getAddressUtil = new LocationHelper(this,new LocationCallback() {

            @Override
            public void onLocation(AMapLocation aMapLocation) {
                city = aMapLocation.getCity();
                Address = aMapLocation.getAddress();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                tvGps.setText("所在位置  " + aMapLocation.getAddress());
            }
        });
    }
    @Override
    protected void initData() {
        recycler = findViewById(R.id.recycler);
        // A 4-column grid with vertical scrolling turned off, so the image grid sizes itself
        // inside the page instead of scrolling.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(manager);
        // An 8dp spacing is converted to pixels for the current screen density.
        recycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        adapter = new ImageGridAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(6);
        recycler.setAdapter(adapter);
        // Tapping a thumbnail previews the whole selected list, starting at the tapped position.
        adapter.setOnItemClickListener(
                (v, position) -> {
                    List<LocalMedia> selectList = adapter.getData();
                    // 预览图片
                    PictureSelector.create(CommitJallaNoDeShiActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.getInstance())
                            .openExternalPreview(position, selectList);
                });

        // Touching outside the dialog does not close it; the close icon dismisses it, which fires
        // onDismiss.
        dialog = new Dialog(this, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.activity_start_dialog);
        ImageView close = dialog.findViewById(R.id.close);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(this);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Caps the title at 30 characters: pasting 35 characters into an empty field keeps the
        // first 30. The setText call re-enters this watcher with exactly 30 characters, which
        // doesn't pass the check, so there is no loop.
        title.addTextChangedListener(new TextWatcher() {

            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils2.error("输入限制："+s.length());
                if(s.length()>30){
                    CharSequence newCharSequence = s.toString().substring(0, 30);
                    title.setText(newCharSequence);
                    title.setSelection(30);//将光标追加到最后；
                    ToastUtils.showShort("您最多能输入30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A hook called last in initData; it is empty here.
        onPostInit();
    }

    protected void onPostInit(){
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bottom button and the release text both start the same upload-then-publish flow.
        if (id == R.id.commit_shenbiandeshi) {
            uploadImages();
        } else if (id == R.id.tvRelease) {
            uploadImages();
        } else if (id == R.id.tvCancel) {
            goFinish();
        } else if (id == R.id.tvGps1) {
            // Without coarse location permission this tap only requests it with code 200; the
            // picker opens only when the permission is already granted.
            if (ContextCompat.checkSelfPermission(
                    v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        200);
            } else {
                openLocationPicker();
            }
        }
    }

    /**
     * Request code 100 ties the picker result to the branch in onActivityResult.
     */
    private void openLocationPicker() {
        //跳转到地址选择页面
        RouteNavigator.openSelectAddress(this, 100);
    }

    /**
     * Opens the details screen for the new post with type "5", and finishing means Back doesn't
     * return to the filled-in form.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(CommitJallaNoDeShiActivity.this, NewsDetailsAndPingLunActivity.class);
        intent.putExtra("id", affairsId);
        intent.putExtra("type", "5");
        startActivity(intent);
        finish();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Picks each image's source (crop output, compressor output or original), compresses it, and
     * points all four paths at the new file so later uploads and previews use it.
     */
    private void compressImages(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            String path = "";
            // The second branch's extra condition is already covered by isCompressed(), so any
            // compressed image takes its compress path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getRealPath();
            }
            // Compresses with the limit 1080f as passed, then writes the same absolute path into
            // every path field.
            File file = ImageCompressor.compressImage(path, 1080f);
            result.get(i).setCompressPath(file.getAbsolutePath());
            result.get(i).setPath(file.getAbsolutePath());
            result.get(i).setCutPath(file.getAbsolutePath());
            result.get(i).setRealPath(file.getAbsolutePath());
            // The adapter is replaced and refreshed once, after the last item; an empty result
            // leaves it unchanged.
            if (i == result.size() - 1) {
                adapter.setList(result);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts a failed upload as finished so the batch still completes and the post is sent with
     * fewer images, then shows a toast and the error's own message.
     */
    public void onUploadError( ErrorInfo error) throws Exception {
        imges++;
        //图片全部上传完成
        if (imges == adapter.getData().size()) {
            submitAffair();
        }
        ToastUtils.showShort("图片上传失败,请稍后再试!");
        error.show("上传失败,请稍后再试!" + error.getThrowable().getMessage());
    }
}
