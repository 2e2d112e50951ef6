/*
 * Lets a user publish a new goods listing or edit an existing one, depending on whether the
 * launching intent carries a non-empty "pro_id". In edit mode the activity first loads the goods
 * detail and fills the form, keeping the loaded ProMap so that submitting sends only the fields
 * that differ from it; otherwise it loads the class list and preselects a default class. On
 * submit, the fields are checked in a fixed order, the selected images are uploaded one after
 * another through concatenated observables, and once every upload has returned a URL, saveGoods
 * posts the form with the image URLs as a JSON array. The address and class pickers are separate
 * screens whose results arrive in onActivityResult under request codes 100 and 200.
 */
package com.example.user.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.GoodsDetailBean;
import com.example.user.shop.beans.Img;
import com.example.user.shop.beans.ProMap;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.GoodsClassifyBean;
import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;

import app.adapter.MediaPickAdapter;
import app.shop.list.widget.EditTextLimitWatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered under this ARouter path so it can be opened by path; callers pass "isVip" and, to
 * edit existing goods, "pro_id" as intent extras.
 */
@Route(path = "/shop/activity/GoodsFabuActivity")
public class GoodsFabuActivity extends BaseActivity {


    private TextView titleText;
    /**
     * Stays null until loadClassify, loadGoodsDetail or the class picker sets it; getClassId turns
     * null into -1, which both submit paths reject with a toast.
     */
    private GoodsClassifyBean classify;
    private TextView classifyText;
    private TextView cancelText;
    private TextView releaseText;
    private TextView titleCountText;
    private EditText titleEdit;
    private RecyclerView imageRecycler;


    private View lineView;
    private TextView desCountText;
    private EditText desEdit;
    private RecyclerView detailImageRecycler;

    private View lineView2;
    private TextView typeText;

    private View lineView3;
    private TextView priceLabel;
    private View priceLine;
    private TextView salePriceLabel;
    private EditText costPriceEdit;
    private EditText unitEdit;
    private EditText salePriceEdit;

    private TextView countLabel;
    private View countLine;
    private EditText countEdit;

    private View lineView4;
    private TextView gpsText;
    private ImageView gpsButton;

    /**
     * Holds the main goods images; on submit these come first in the image list, ahead of the
     * detail images.
     */
    private MediaPickAdapter imageAdapter;
    private MediaPickAdapter detailImageAdapter;
    /**
     * City, address and coordinates are filled only from the address picker result handled in
     * onActivityResult.
     */
    String city;
    String address;
    double latitude;
    double longitude;

    private int pendingIndex = 0;

    int itemSpacing;
    /**
     * A non-empty value puts the screen in edit mode; it decides which submit path runs and which
     * branch saveGoods takes.
     */
    String proId;

    /**
     * Baseline for edit mode: set only by loadGoodsDetail, and submitEdit compares each field
     * against it to decide what to send.
     */
    private ProMap proMap;

    /**
     * Spaces a three-column grid: column 0 gets right padding, column 2 gets left padding, the
     * middle column both, and every row after the first gets a top gap of twice itemSpacing. Both
     * image grids share this one instance.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // If the view has no adapter position this is -1, and -1 % 3 is -1 in Java, so no
            // column branch applies and the view gets no spacing.
            int position = parent.getChildAdapterPosition(view);
            int mod = position % 3;
            if (mod == 0) {
                outRect.right = itemSpacing;
            }
            if (mod == 2) {
                outRect.left = itemSpacing;
            }
            if (mod == 1) {
                outRect.right = outRect.left = itemSpacing;
            }
            // Positions 0 to 2 form the first row, so only position 3 and later get the top gap.
            if (position > 2) {
                outRect.top = itemSpacing * 2;
            }
        }
    };
    private View topBar;

    boolean isVip = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_goodsfabu;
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
    protected void initData() {
        // Relies on initView having already assigned topBar before initData runs.
        isVip = getIntent().getBooleanExtra("isVip", false);
        if (isVip) {
            topBar.setBackgroundResource(R.drawable.sh_bg_dian_tip_vip);
        }
        // An empty id means a new listing, which needs a default class; an id means the detail
        // load will supply the class along with the other fields.
        proId = getIntent().getStringExtra("pro_id");
        if (!TextUtils.isEmpty(proId)) {
            loadGoodsDetail(proId);
        } else {
            loadClassify();
        }
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv0);
        classifyText = (TextView) findViewById(R.id.tvClassify);
        cancelText = (TextView) findViewById(R.id.tvCancel);
        releaseText = (TextView) findViewById(R.id.tvRelease);
        titleCountText = (TextView) findViewById(R.id.tvTitleCount);
        titleEdit = (EditText) findViewById(R.id.etTitle);
        imageRecycler = (RecyclerView) findViewById(R.id.rv_img);

        lineView = findViewById(R.id.vLine);
        desCountText = (TextView) findViewById(R.id.tvDesCount);
        desEdit = (EditText) findViewById(R.id.etDes);
        detailImageRecycler = (RecyclerView) findViewById(R.id.rv_img2);

        lineView2 = findViewById(R.id.vLine2);
        typeText = (TextView) findViewById(R.id.tvType);

        lineView3 = findViewById(R.id.vLine3);
        priceLabel = (TextView) findViewById(R.id.tv1);
        priceLine = findViewById(R.id.v1);
        salePriceLabel = (TextView) findViewById(R.id.tv2);
        costPriceEdit = (EditText) findViewById(R.id.etPrice);
        salePriceEdit = (EditText) findViewById(R.id.etPrice2);
        unitEdit = (EditText) findViewById(R.id.etUnit);

        countLabel = (TextView) findViewById(R.id.tv3);
        countLine = findViewById(R.id.v2);
        countEdit = (EditText) findViewById(R.id.etCount);

        lineView4 = findViewById(R.id.vLine4);
        gpsText = (TextView) findViewById(R.id.tvGps);
        gpsButton = (ImageView) findViewById(R.id.ivGps);

        topBar = findViewById(R.id.vTop);

        // The watchers receive limits of 300 for the description and 30 for the title, each paired
        // with its own counter text view.
        desEdit.addTextChangedListener(new EditTextLimitWatcher(desEdit, desCountText, 300));
        titleEdit.addTextChangedListener(new EditTextLimitWatcher(titleEdit, titleCountText, 30));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(layoutManager);
        // Worked example: on a 1080 px wide screen at density 3, 81 * 4 dp is 972 px, so
        // itemSpacing is (1080 - 972) / 4 = 27 px.
        int screenWidth = DensityUtils.getScreenWidth(this);
        int imgWidth = DensityUtils.dp2px(this, 81 * 4);
        itemSpacing = (screenWidth - imgWidth) / 4;
        imageRecycler.addItemDecoration(itemDecoration);
        // Only the main image adapter has compression skipped; the detail adapter keeps its
        // default setting.
        imageAdapter = new MediaPickAdapter(this, 6);
        imageAdapter.setSkipCompress(true);
        imageRecycler.setAdapter(imageAdapter);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        detailImageRecycler.setLayoutManager(layoutManager2);
        detailImageRecycler.addItemDecoration(itemDecoration);
        detailImageAdapter = new MediaPickAdapter(this, 6);
        detailImageRecycler.setAdapter(detailImageAdapter);

        // The single release button serves both modes; xmlSubmit hands over to submitEdit when
        // proId is set.
        releaseText.setOnClickListener(this::xmlSubmit);

        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without coarse location permission the button asks for it first, and the address
                // picker opens later from onRequestPermissionsResult; with permission it opens at
                // once.
                if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 未授予权限，请求定位权限
                    ActivityCompat.requestPermissions(GoodsFabuActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                } else {
                    requestLocation();
                }
            }
        });
        // The picker result comes back in onActivityResult under request code 200; the permission
        // request also uses 200, but that answer arrives in a different callback.
        typeText.setOnClickListener(v -> {
            RouteNavigator.openSelectGoodsClassify(this, 200);
        });

        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coordinates default to -1 when the picker leaves out "la" or "lo".
        if (requestCode == 100 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("la", -1);
            longitude = data.getDoubleExtra("lo", -1);
            gpsText.setText("所在位置  " + address);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // A picked class replaces whatever default or loaded class was set before, and its
            // name is shown at once.
            classify = (GoodsClassifyBean) data.getSerializableExtra("result");
            classifyText.setText(classify.getClass_name());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback bodies are empty; opening the address picker depends only on the boolean
        // that AppHelper returns.
        if (AppHelper.onPermissionResult(this, permissions, grantResults, "定位", requestCode, new AppHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        })) {
            requestLocation();
        }
    }

    /**
     * Checks the fields in this order and stops at the first failure with a toast: title,
     * description, original price, sale price, count, class, unit, main images. Title and
     * description are trimmed; the other fields are not.
     */
    public void xmlSubmit(View view) {

        if (!TextUtils.isEmpty(proId)) {
            submitEdit();
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入商品标题");
            return;
        }
        String des = desEdit.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            showToast("请输入商品详情");
            return;
        }
        String costPrice = costPriceEdit.getText().toString();
        if (TextUtils.isEmpty(costPrice)) {
            showToast("请输入原价");
            return;
        }
        String salePrice = salePriceEdit.getText().toString();
        if (TextUtils.isEmpty(salePrice)) {
            showToast("请输入售价");
            return;
        }
        String count = countEdit.getText().toString();
        if (TextUtils.isEmpty(count)) {
            showToast("请输入数量");
            return;
        }
        int classId = getClassId();
        if (classId == -1) {
            showToast("请选择分类");
            return;
        }
        String unit = unitEdit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            showToast("请输入单位");
            return;
        }
        // Builds the upload list with main images by cut path, then detail images by real path;
        // for example two main images and one detail image give [m0, m1, d0], and the saved URLs
        // keep that order.
        List<String> imgs = new ArrayList<>();
        List<LocalMedia> imgs2 = imageAdapter.getSelectedItems();
        if (!ListUtils.isNotEmpty(imgs2)) {
            showToast("请选择商品图片");
            return;
        }
        for (int i = 0; i < imgs2.size(); i++) {
            imgs.add(imgs2.get(i).getCutPath());
        }
        List<LocalMedia> imgs3 = detailImageAdapter.getSelectedItems();
        for (int i = 0; i < imgs3.size(); i++) {
            imgs.add(imgs3.get(i).getRealPath());
        }
        // The user id and type put here are put again with the same values in saveGoods, which
        // runs its new-goods branch because proId is empty.
        Map<String, Object> massage = new HashMap<>();
        massage.put("user_id", AppConfig.userId);
        massage.put("pro_name", title);
        massage.put("pro_describe", des);
        massage.put("pro_price_unit", unit);
        massage.put("pro_type", 1);
        massage.put("pro_cost_price", costPrice);
        massage.put("pro_sale_price", salePrice);
        massage.put("pro_stock", count);
        massage.put("class_id", classId);
        // upload every image in turn; save once all URLs have come back
        Map<String, Object> t = new HashMap<>();
        // Index 0 exists because an empty main image list was rejected above.
        t.put("uploadName", imgs.get(0));
        Observable<String> observable = ShopApi.uploadImg(t);
        List<String> urls = new ArrayList<>();
        for (int i = 1; i < imgs.size(); i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("uploadName", imgs.get(i));
            observable = observable.concatWith(ShopApi.uploadImg(p));
        }
        ((ObservableLife) observable.observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(GoodsFabuActivity.this))).
                subscribe(new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Concatenated uploads emit in list order, so urls follows the order of
                            // imgs. A response that fails to parse adds no URL, so the
                            // count never reaches imgs.size() and the save is never sent.
                            String url = jsonObject.optString("imURl");
                            urls.add(url);
                            if (urls.size() == imgs.size()) {
                                saveGoods(massage, urls);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Default class for a new listing. If the list is empty, classify stays null and submitting
     * asks the user to choose a class.
     */
    private void loadClassify() {
        ShopApi.getGoodsClassify(this, AppConfig.userId, new LoadingObserver2<List<GoodsClassifyBean>>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<GoodsClassifyBean> listBaseApi) {
                super.onNext(listBaseApi);
                if (ListUtils.isNotEmpty(listBaseApi)) {
                    // default to the first public class, else the first one
                    classify = listBaseApi.get(0);
                    // The loop starts at 1 because index 0 is already the fallback. For example,
                    // with [A public 0, B public 1, C public 1] the result is B.
                    for (int i = 1; i < listBaseApi.size(); i++) {
                        if (listBaseApi.get(i).getIs_public_class() == 1) {
                            classify = listBaseApi.get(i);
                            break;
                        }
                    }
                    classifyText.setText(classify.getClass_name());
                }
            }
        });
    }

    /**
     * Request code 100 routes the picked address back to the first branch of onActivityResult.
     */
    private void requestLocation() {
        RouteNavigator.openSelectAddress(this, 100);
    }

    /**
     * Runs the same checks in the same order as xmlSubmit, then compares the values with proMap,
     * so it needs the detail load to have finished first.
     */
    private void submitEdit() {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入商品标题");
            return;
        }
        String des = desEdit.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            showToast("请输入商品详情");
            return;
        }
        String costPrice = costPriceEdit.getText().toString();
        if (TextUtils.isEmpty(costPrice)) {
            showToast("请输入原价");
            return;
        }
        String salePrice = salePriceEdit.getText().toString();
        if (TextUtils.isEmpty(salePrice)) {
            showToast("请输入售价");
            return;
        }
        String count = countEdit.getText().toString();
        if (TextUtils.isEmpty(count)) {
            showToast("请输入数量");
            return;
        }
        int classId = getClassId();
        if (classId == -1) {
            showToast("请选择分类");
            return;
        }
        String unit = unitEdit.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            showToast("请输入单位");
            return;
        }
        List<LocalMedia> imgs2 = imageAdapter.getSelectedItems();
        if (!ListUtils.isNotEmpty(imgs2)) {
            showToast("请选择商品图片");
            return;
        }
        List<LocalMedia> imgs3 = detailImageAdapter.getSelectedItems();
        // The merged list has the main images first and the detail images after them, which
        // matches the order used when the images are rebuilt below.
        imgs2.addAll(imgs3);
        // only send the fields that changed
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.equals(title, proMap.getPro_name())) {
            param.put("pro_name", title);
        }
        if (!TextUtils.equals(des, proMap.getPro_describe())) {
            param.put("pro_describe", des);
        }
        if (!TextUtils.equals(unit, proMap.getPro_price_unit())) {
            param.put("pro_price_unit", unit);
        }
        if (!TextUtils.equals(costPrice, proMap.getPro_cost_price())) {
            param.put("pro_cost_price", costPrice);
        }
        if (!TextUtils.equals(salePrice, proMap.getPro_sale_price())) {
            param.put("pro_sale_price", salePrice);
        }
        // Stock is compared as text, so a loaded stock of 10 and a field reading "10" count as
        // unchanged and are not sent.
        if (!TextUtils.equals(count, proMap.getPro_stock() + "")) {
            param.put("pro_stock", count);
        }
        // The class id is also compared as text against the loaded class_id string, and it is sent
        // as an int only when it differs.
        if (!TextUtils.equals(classId + "", proMap.getClass_id())) {
            param.put("class_id", classId);
        }
        Map<String, Object> pp = new HashMap<>();
        Observable<String> observable = null;
        int uploadCount = 0;
        // Only items with a real path are uploaded; an item with an empty real path is treated as
        // already online and is not counted in uploadCount.
        if (!TextUtils.isEmpty(imgs2.get(0).getRealPath())) {
            pp.put("uploadName", imgs2.get(0).getRealPath());
            observable = ShopApi.uploadImg(pp);
            uploadCount++;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 1; i < imgs2.size(); i++) {
            Map<String, Object> p = new HashMap<>();
            if (!TextUtils.isEmpty(imgs2.get(i).getRealPath())) {
                p.put("uploadName", imgs2.get(i).getRealPath());
                if (observable == null) {
                    observable = ShopApi.uploadImg(p);
                } else {
                    Observable<String> o2 = ShopApi.uploadImg(p);
                    observable = observable.concatWith(o2);
                }
                uploadCount++;
            }
        }
        // A final copy is needed so the anonymous observer can compare against it.
        final int toUpload = uploadCount;
        // When nothing needs uploading, saveGoods gets null and no image field is sent, so the
        // stored images stay as they were.
        if (observable != null) {
            ((ObservableLife) observable.observeOn(AndroidSchedulers.mainThread())
                    .to(RxLife.to(GoodsFabuActivity.this))).
                    subscribe(new LoadingObserver2<String>(true) {
                        @Override
                        public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
                            super.onNext(s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String url = jsonObject.optString("imURl");
                                urls.add(url);
                                if (urls.size() == toUpload) {
                                    // Images already online (no real path) keep their URL and
                                    // their place; the others take the uploaded URLs in order.
                                    List<String> all = new ArrayList<>();
                                    int next = 0;
                                    // Example: for [online logo, local d1, online d2], only d1 was
                                    // uploaded, toUpload is 1, and the list becomes [logo path,
                                    // url0, d2 path].
                                    for (int k = 0; k < imgs2.size(); k++) {
                                        all.add(TextUtils.isEmpty(imgs2.get(k).getRealPath()) ? imgs2.get(k).getPath() : urls.get(next++));
                                    }
                                    saveGoods(param, all);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            saveGoods(param, null);
        }
    }

    /**
     * Wraps each URL in an Img and serializes the list with Gson, keeping the order of the input
     * list.
     */
    private String toImageJson(List<String> list) {
        List<Img> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Img item = new Img();
            item.setImg(list.get(i));
            imgs.add(item);
        }
        Gson gson = new Gson();
        return gson.toJson(imgs);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * In edit mode this fills every form field and the two image grids and stores proMap as the
     * baseline. A missing ProMap or an error response closes the screen.
     */
    private void loadGoodsDetail(String proId) {
        ShopApi.getGoodsDetail(this, proId, 1, new LoadingObserver2<GoodsDetailBean>(true) {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull GoodsDetailBean data) {
                super.onNext(data);
                if (data.getProMap() != null) {
                    proMap = data.getProMap();
                    titleEdit.setText(data.getProMap().getPro_name());
                    desEdit.setText(data.getProMap().getPro_describe());
                    costPriceEdit.setText(data.getProMap().getPro_cost_price());
                    salePriceEdit.setText(data.getProMap().getPro_sale_price());
                    unitEdit.setText(data.getProMap().getPro_price_unit());
                    countEdit.setText(data.getProMap().getPro_stock() + "");
                    // The class is rebuilt from the detail's id and name, so editing works even
                    // though the class list is never loaded in this mode.
                    classify = new GoodsClassifyBean();
                    classify.setClass_id(Integer.parseInt(data.getProMap().getClass_id()));
                    classify.setClass_name(data.getProMap().getClass_name());
                    classifyText.setText(classify.getClass_name());

                    List<String> imgs = new ArrayList<>();
                    // The main grid gets only the goods logo as its single image; the detail grid
                    // gets the images parsed from pro_img.
                    imgs.add(data.getProMap().getPro_logo());
                    imageAdapter.update(imgs);

                    List<Img> images = Img.fromJson(data.getProMap().getPro_img());
                    List<String> imgList1 = new ArrayList<>();
                    // A null parse result is treated as no detail images, leaving the detail grid
                    // empty.
                    for (int i = 0; images != null && i < images.size(); i++) {
                        imgList1.add(images.get(i).getImg());
                    }
                    detailImageAdapter.update(imgList1);
                } else {
                    showToast("数据错误");
                    finish();
                }
            }

            @Override
            public void onErrorCode(ErrorInfo info) {
                super.onErrorCode(info);
                finish();
            }
        });
    }


    /**
     * Returns -1 when no class is set, which both submit paths treat as "no class chosen".
     */
    private int getClassId() {
        return classify == null ? -1 : classify.getClass_id();
    }

    /**
     * Adds the image JSON only when URLs were given, then either creates the goods or, in edit
     * mode, sends only the changed fields. On success the screen closes with RESULT_OK so the
     * caller can refresh.
     */
    private void saveGoods(Map<String, Object> param, List<String> urls2) {
        if (urls2 != null) {
            param.put("pro_zhuimg", toImageJson(urls2));
        }
        if (TextUtils.isEmpty(proId)) {
            param.put("user_id", AppConfig.userId);
            param.put("pro_type", 1);
            ShopApi.addGoods(this, param, new LoadingObserver2<String>(true) {
                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
                    super.onNext(s);
                    showToast("添加成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onErrorCode(ErrorInfo info) {
                    super.onErrorCode(info);
                    // An error whose code is "200" is handled the same as success; any other code
                    // leaves the screen open.
                    if (info.getCode().equals("200")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            // The emptiness check must run before the ids are added, otherwise the map would never
            // be empty. With nothing changed and no new images, the screen closes with
            // RESULT_CANCELED and no request is sent.
            if (param.isEmpty()) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The edit request reads the user id through loadUserId rather than the static field
            // used for a new listing.
            param.put("user_id", AppConfig.loadUserId(this));
            param.put("pro_type", 1);
            param.put("pro_id", proId);
            ShopApi.editGoodsInfo(this, param, new LoadingObserver2<String>(true) {
                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
                    super.onNext(s);
                    showToast("修改成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onErrorCode(ErrorInfo info) {
                    super.onErrorCode(info);
                    if (info.getCode().equals("200")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }
}
