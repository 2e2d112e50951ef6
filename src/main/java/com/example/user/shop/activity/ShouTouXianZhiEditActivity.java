/*
 * Collects a second-hand item listing (title, description, price, stock, phone, location and up to
 * six images) and publishes it. The commit button runs publish(), which checks the fields and
 * uploads each picked image on its own. Once every upload has either succeeded or failed, it calls
 * submitGoods() to post the form, and a success code opens the detail screen for the returned id.
 * The isUploading flag and the loading dialog are shared by publish and the submitGoods callbacks,
 * and every end state clears them. uploadedCount and imageList build up across the asynchronous
 * upload callbacks. The location fields are filled either by the LocationHelper callback or by the
 * address picker result.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.example.shop.R;
import com.example.user.shop.beans.XzPulishBean;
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
import com.jallano.users.news.adapter.ImageGridAdapter;
import com.jallano.users.news.api.UploadApi;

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

import rxhttp.RxHttpFormParam;

@Route(path = "/shop/activity/ShouTouXianZhiEditActivity")
/**
 * 编辑   售卖闲置
 */
public class ShouTouXianZhiEditActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    ImageGridAdapter mediaAdapter;
    EditText titleEdit;
    EditText descEdit;
    EditText priceEdit;
    EditText countEdit;
    EditText phoneEdit;
    TextView gpsText;
    TextView cancelText;
    Button commitButton;

    /**
     * Filled by initLocation's callback or by onActivityResult, whichever runs last. They are
     * submitted as they are, so latitude and longitude stay 0.0 if neither has run.
     */
    String city;
    String address;
    double latitude;
    double longitude;
    /**
     * Runs when the adapter's add slot is tapped. It passes the current adapter data as the
     * preselection, so the gallery shows the existing picks. It caps the total at six, the same
     * limit given to setSelectMax.
     */
    private ImageGridAdapter.OnAddPicClickListener pickerListener = new ImageGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ShouTouXianZhiEditActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(mediaAdapter.getData())
                    .maxSelectNum(6)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Compresses the picks and replaces the adapter list; cancelling
                            // leaves the current list untouched.
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };
    /**
     * Counts finished uploads, whether they succeeded or failed. When it reaches the adapter size,
     * the form is submitted.
     */
    protected int uploadedCount = 0;
    /**
     * Each entry is an object with one "img" key holding an uploaded URL. The ArrayList toString
     * turns the list into a JSON-like array string for unused_img, e.g. [{"img":"a"},
     * {"img":"b"}].
     */
    protected List<JSONObject> imageList = new ArrayList<>();
    /**
     * Blocks publish from running twice. It is set before validation and cleared on each
     * validation failure and on every submitGoods outcome.
     */
    boolean isUploading = false;
    protected HttpClient httpClient;

    public ShouTouXianZhiEditActivity() {
        this.isUploading = false;
        this.httpClient = HttpClient.getInstance();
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

    protected void setupExtras() {

    }

    /**
     * Rejects a whole insertion, typed or pasted, when any character in it falls in the pattern's
     * ranges, and returns an empty replacement. Returning null keeps the input as entered.
     * setFilters replaces any filters already on the two fields, and the price, count and phone
     * fields get none.
     */
    private void setInputFilters() {
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher m = emoji.matcher(source);
                if (m.find()) {
                    Toast.makeText(ShouTouXianZhiEditActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                    return "";
                }
                return null;
            }
        };
        titleEdit.setFilters(new InputFilter[]{emojiFilter});
        descEdit.setFilters(new InputFilter[]{emojiFilter});
    }


    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * On API 21 and later, lets the window draw the status bar background and makes it white;
     * older versions are left unchanged.
     */
    private void setStatusBarTransparent2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色为白色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    protected void publish() {
        if (this.isUploading) {
            ToastUtils.showShort("正在上传中...");
        } else {
            // The flag and the dialog are set before validation, so each failing check below has
            // to undo both, or later taps would only show the "uploading" toast.
            this.isUploading = true;
            toggleLoadingDialog(true, "正在发布...");
            if (StringUtils.isTrimEmpty(this.titleEdit.getText().toString())) {
                ToastUtils.showShort("请输入闲置物品名称");
                this.isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            } else if (titleEdit.getText().toString().length() < 5) {
                ToastUtils.showShort("标题需大于5个字");
                this.isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            } else if (StringUtils.isTrimEmpty(this.descEdit.getText().toString())) {
                ToastUtils.showShort("请输入描述");
                this.isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            } else if (StringUtils.isTrimEmpty(this.priceEdit.getText().toString())) {
                ToastUtils.showShort("请输入价格");
                this.isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            } else if (StringUtils.isTrimEmpty(this.countEdit.getText().toString())) {
                ToastUtils.showShort("请输入数量");
                this.isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            } else if (StringUtils.isTrimEmpty(this.phoneEdit.getText().toString())) {
                ToastUtils.showShort("请输入联系电话");
                this.isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            } else {
                // Resets the counter and the URL list, so a second publish does not reuse the
                // first attempt's results.
                this.uploadedCount = 0;
                // 重新发布时丢弃上一次已上传的图片
                this.imageList.clear();
                HashMap<String, String> params = new HashMap<>();

                // With no images, the form is posted at once and unused_img becomes "[]".
                if (this.mediaAdapter.getData().size() == 0) {
                    submitGoods();
                    return;
                }
                // 遍历mediaAdapter中的数据，以每张图片的压缩路径作为参数，上传到服务器
                for (int i = 0; i < this.mediaAdapter.getData().size(); i++) {
                    // The same map is reused; both keys are overwritten on each pass with that
                    // image's compressed path, which handleSelectedMedia pointed at the compressed
                    // file.
                    params.put("file", ((LocalMedia) this.mediaAdapter.getData().get(i)).getCompressPath());
                    params.put("uploadName", ((LocalMedia) this.mediaAdapter.getData().get(i)).getCompressPath());
                    ((RxHttpFormParam) UploadApi.uploadImage(params).upload((latestProgress) -> {
                    })).
                            asString().observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this)).subscribe((result) -> {
                        // Runs on the main thread because of observeOn, so the counter and the
                        // list are only changed there. Entries are appended as responses arrive.
                        this.uploadedCount++;
                        LogUtils2.verbose("上传成功:" + result);
                        LogUtils2.verbose("上传成功111:imges" + this.uploadedCount + "  mAdapter.getData().size():" + this.mediaAdapter.getData().size());
                        JSONObject json = new JSONObject(result);
                        JSONObject jsonObject = new JSONObject();
                        // The URL is read from the response's data object under the key imURl.
                        jsonObject.put("img", json.getJSONObject("data").getString("imURl"));
                        this.imageList.add(jsonObject);
                        // With three images, the third callback to finish (success here or error
                        // in onUploadError) brings the count to 3 and triggers submission exactly
                        // once.
                        if (this.uploadedCount == this.mediaAdapter.getData().size()) {
                            submitGoods();
                        }
                    }, new ShouTouXianZhiEditErrorHandler(this));
                }
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shoutouxianzhi_edit;
    }

    @Override
    protected void initData() {
        this.setupExtras();
    }

    @Override
    protected void initView() {
        // initRecyclerView runs before the other views are looked up, because it creates
        // mediaAdapter, which the picker listener and publish rely on.
        setStatusBarTransparent2();
        initRecyclerView();
        titleEdit = findViewById(R.id.et_title);
        descEdit = findViewById(R.id.et_des);
        priceEdit = findViewById(R.id.et_price);
        countEdit = findViewById(R.id.et_count);
        phoneEdit = findViewById(R.id.et_phone);
        gpsText = findViewById(R.id.tv_gps);
        cancelText = findViewById(R.id.tvCancel);
        commitButton = findViewById(R.id.btn_commit);

        gpsText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        //位置获取
        initLocation();

// 为EditText设置一个TextWatcher
        titleEdit.addTextChangedListener(new TextWatcher()
        {
            CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp=charSequence;
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils2.error("输入限制："+charSequence.length());
                // 如果数量大于限定数量，则截断并设置光标位置为限定数量的最后一位
                if (charSequence.length() > 30)
                {
                    titleEdit.setText(charSequence.toString().substring(0, 30));
                    titleEdit.setSelection(30);
                    ToastUtils.showShort("您最多能输入30个字");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        setInputFilters();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one requestLocation passes to the address picker. Missing
        // coordinate extras default to -1.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("la", -1);
            longitude = data.getDoubleExtra("lo", -1);
            gpsText.setText("所在位置  " + address);
            LogUtils2.error("经纬度---地图返回  - latitude：" + latitude);
            LogUtils2.error("经纬度---地图返回  - longitude：" + longitude);

        }

    }

    protected void initRecyclerView() {
        this.recyclerView = this.findViewById(R.id.rv_img);
        // Three-column grid of thumbnails whose add slot opens the picker through pickerListener.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8.0F), false));
        this.mediaAdapter = new ImageGridAdapter(this, pickerListener);
        this.mediaAdapter.setSelectMax(6);
        this.recyclerView.setAdapter(this.mediaAdapter);
        // Tapping a thumbnail previews the whole current selection, starting at the tapped
        // position.
        this.mediaAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = ShouTouXianZhiEditActivity.this.mediaAdapter.getData();
            PictureSelector.create(ShouTouXianZhiEditActivity.this).themeStyle(com.jallano.users.news.R.style.picture_default_style).setRequestedOrientation(-1).isNotPreviewDownload(true).isCompress(true).compressQuality(85).imageEngine(GlideEngine.getInstance()).openExternalPreview(position, selectList);
        });

    }

    protected void initLocation() {
        // Writes the same four fields as the address picker result and updates the label, so
        // whichever of the two arrives later decides what is submitted.
        getAddressUtil = new LocationHelper(this, new LocationCallback() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                city = aMapLocation.getCity();
                address = aMapLocation.getAddress();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                gpsText.setText("所在位置  " + address);
            }
        });

    }


    @Override
    public void onClick(View view) {
        if (R.id.tv_gps == view.getId()) {
            requestLocation(view);
        } else if (R.id.btn_commit == view.getId()) {
            publish();
        } else if (R.id.tvCancel == view.getId()) {
            goFinish();
        }
    }

    private void requestLocation(View v) {
        // Without coarse location permission, this tap only asks for it with request code 200 and
        // returns; the picker is not opened.
        if (ContextCompat.checkSelfPermission(v.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
            return;
        }
        RouteNavigator.openSelectAddress(this, 100);
    }

    /**
     * For each pick, chooses a source file: the cut path if the image was only cropped, the
     * compress path if it was compressed, otherwise the real path. It then compresses that file
     * with a 1080 target and points all four paths at the output, so the upload's getCompressPath
     * reads the compressed file.
     */
    private void handleSelectedMedia(List<LocalMedia> medias) {
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia item = medias.get(i);
            String imagePath = null;
            if (item.isCut() && !item.isCompressed()) {
                // 裁剪过
                imagePath = item.getCutPath();
            } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                imagePath = item.getCompressPath();
            } else {
                // 原图
                imagePath = item.getRealPath();
            }

            // 压缩图片
            File outfile = ImageCompressor.compressImage(imagePath, 1080.0F);

            medias.get(i).setCompressPath(outfile.getAbsolutePath());
            medias.get(i).setPath(outfile.getAbsolutePath());
            medias.get(i).setCutPath(outfile.getAbsolutePath());
            medias.get(i).setRealPath(outfile.getAbsolutePath());

            // The adapter list is replaced only after the last item, so an empty result leaves the
            // adapter unchanged.
            if (i == medias.size() - 1) {
                mediaAdapter.setList(medias);
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Counts a failed upload as finished, so submission still happens with the images that did
     * upload. For example, with three images and one failure, the form is posted with two URLs.
     * The failure toast appears after submission has already started.
     */
    public void onUploadError(ErrorInfo error) throws Exception {
        this.uploadedCount++;
        if (this.uploadedCount == this.mediaAdapter.getData().size()) {
            submitGoods();
        }
        ToastUtils.showShort("图片上传失败,请稍后再试!");
        error.show("上传失败,请稍后再试!" + error.getThrowable().getMessage());
    }

    /**
     * Builds the form from the current field values. unused_price_unit is always empty, and a null
     * or empty address is sent as "".
     */
    protected void submitGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppConfig.loadUserId(this));
        params.put("unused_img", imageList.toString());
        params.put("unused_name", titleEdit.getText().toString());
        params.put("unused_describe", descEdit.getText().toString());
        params.put("unused_sale_price", priceEdit.getText().toString());
        params.put("unused_price_unit", "");
        params.put("unused_stock", countEdit.getText().toString());
        if (TextUtils.isEmpty(this.address)) {
            address = "";
        }
        params.put("unused_address", address);
        params.put("unused_address_lon", String.valueOf(longitude));
        params.put("unused_address_lat", String.valueOf(latitude));
        params.put("unused_phone", phoneEdit.getText().toString());
        this.httpClient.post("http://app.shop.example/Shop_Web/index_addAround_leave_unused.do", params, new HttpCallback<XzPulishBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, XzPulishBean data) {
                // Only the code "200" counts as success; it opens the detail screen with the
                // returned unused_id and closes this one. Any other code shows the server's info
                // text and keeps the form for another try.
                if ("200".equals(data.getCode())) {
                    isUploading = false;
                    toggleLoadingDialog(false, "正在发布...");
                    ToastUtils.showShort(data.getInfo());
                    Intent intent = new Intent(ShouTouXianZhiEditActivity.this, ShouTouXianZhiDetailsActivity.class);
                    intent.putExtra("id", data.getData().getUnused_id());
                    startActivity(intent);
                    finish();
                } else {
                    isUploading = false;
                    toggleLoadingDialog(false, "正在发布...");
                    ToastUtils.showShort(data.getInfo());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Network and HTTP errors only clear the flag and the dialog, with no message, so
                // the user can tap commit again.
                isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            }

            @Override
            public void onFailure(Request request, IOException e) {
                isUploading = false;
                toggleLoadingDialog(false, "正在发布...");
            }
        });
    }

}
