/*
 * Collects a farm-product listing from a form, uploads its images one after another, then posts
 * the listing with the returned image URLs and shows a success dialog. Dismissing that dialog
 * broadcasts a list-refresh event and closes the screen. initView wires the views, the length and
 * emoji input limits, the image grid and the pickup/delivery toggles. The location fields (city,
 * address, latitude, longitude) are filled by a location-helper callback or by the address-picker
 * result, and are read at submit time. xmlSubmit validates the form and builds the parameter map,
 * uploadImagesAndPublish chains the uploads, and publishAgriculture sends the final request;
 * isSubmitting and the loading dialog are set together at submit start and cleared together on
 * each validation failure, upload error and publish outcome.
 */
package com.example.user.shop.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.Img;
import com.example.user.shop.beans.ZnPulishBean;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.SoftKeyBoardWatcher;
import com.jallano.users.common.util.TextDrawableUtils;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import app.adapter.ImageSelectAdapter;
import app.shop.list.widget.EditTextLimitWatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @desc: 农业助手
 */
@Route(path = "/shop/activity/ZhuNongFabuActivity")
public class ZhuNongFabuActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    protected TextView titleText;

    protected TextView cancelText;

    protected TextView releaseText;


    protected EditText titleEdit;

    protected TextView titleCountText;

    protected RecyclerView imageList;

    protected View lineView;

    protected EditText desEdit;

    protected TextView desCountText;

    protected EditText unitEdit;

    protected View line2View;

    protected TextView typeText;

    protected View line3View;

    protected TextView firstLabel;

    protected View priceDivider;

    protected TextView priceLabel;

    protected EditText priceEdit;

    protected TextView countLabel;

    protected View countDivider;

    protected EditText countEdit;

    protected View line4View;

    protected TextView gpsText;

    protected ImageView gpsIcon;

    protected View line5View;

    protected TextView quText;

    protected View quHuoView;

    protected FrameLayout ziTiLayout;

    protected TextView ziTiText;

    protected FrameLayout peiLayout;

    protected TextView peiText;

    protected LinearLayout quHuoLayout;

    protected EditText addressEdit;
    protected FrameLayout pei2Layout;

    protected EditText peiPriceEdit;
    protected LinearLayout phoneLayout;


    protected EditText phoneEdit;
    protected LinearLayout nameLayout;
    protected EditText nameEdit;
    protected View blankView;


    /**
     * Six-slot image picker adapter; its selected media are read at submit time by
     * uploadImagesAndPublish.
     */
    protected ImageSelectAdapter imageAdapter;
    /**
     * Location shared by the location-helper callback, the address-picker result and xmlSubmit.
     * Latitude and longitude stay 0.0 until one of those sources sets them, and the picker result
     * falls back to -1 for a missing extra.
     */
    double latitude;
    double longitude;
    String address;
    String city;

    /**
     * Pixel gap used by gridSpacingDecoration, computed once in initView.
     */
    int itemSpacing;
    /**
     * Shown after a successful publish; closing it ends the activity through onDismiss.
     */
    protected Dialog successDialog;
    /**
     * Filled from the publish response on success; stays empty otherwise.
     */
    protected String agricultureId = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_zhunongfabu;
    }

    /**
     * Delivery option whose detail panel is on screen: 1 shows the pickup phone, address and name
     * rows, and any other value shows the freight row. It follows the last clicked option, even
     * when that click deselected it.
     */
    private int mode = 1;

    /**
     * 0 1 2 3
     * 无  自提  配送  全部
     **/
    protected int distribution = 1;

    /**
     * 选中的模式
     */
    private List<Integer> selectedModes = new ArrayList<>();

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        titleText = findViewById(R.id.tv0);
        cancelText = findViewById(R.id.tvCancel);
        cancelText.setOnClickListener(view -> goFinish());
        releaseText = findViewById(R.id.tvRelease);
        titleCountText = findViewById(R.id.tvTitleCount);
        titleEdit = findViewById(R.id.etTitle);
        imageList = findViewById(R.id.rv_img);
        lineView = findViewById(R.id.vLine);
        desCountText = findViewById(R.id.tvDesCount);
        desEdit = findViewById(R.id.etDes);
        line2View = findViewById(R.id.vLine2);
        typeText = findViewById(R.id.tvType);
        line3View = findViewById(R.id.vLine3);
        firstLabel = findViewById(R.id.tv1);
        priceDivider = findViewById(R.id.v1);
        priceLabel = findViewById(R.id.tv2);
        priceEdit = findViewById(R.id.etPrice);
        countLabel = findViewById(R.id.tv3);
        countDivider = findViewById(R.id.v2);
        countEdit = findViewById(R.id.etCount);
        line4View = findViewById(R.id.vLine4);
        gpsText = findViewById(R.id.tvGps);
        gpsIcon = findViewById(R.id.ivGps);
        unitEdit = findViewById(R.id.etUnit);
        line5View = findViewById(R.id.vLine5);
        quText = findViewById(R.id.qu);
        quHuoView = findViewById(R.id.vQuHuo);
        ziTiLayout = findViewById(R.id.flZiti);
        ziTiText = findViewById(R.id.tvZiTi);
        peiLayout = findViewById(R.id.flPei);
        peiText = findViewById(R.id.tvPei);
        quHuoLayout = findViewById(R.id.llQuHuo);
        addressEdit = findViewById(R.id.tvQAddress);
        pei2Layout = findViewById(R.id.flPei2);
        peiPriceEdit = findViewById(R.id.etPeiPrice);
        phoneLayout = findViewById(R.id.llPhone);
        phoneEdit = findViewById(R.id.etPhone);
        nameLayout = findViewById(R.id.llName);
        nameEdit = findViewById(R.id.tvName);
        blankView = findViewById(R.id.view_blank);

        // Attaches EditTextLimitWatcher with a limit of 3000 for the description and 30 for the
        // title, each tied to its adjacent count view.
        desEdit.addTextChangedListener(new EditTextLimitWatcher(desEdit, desCountText, 3000));
        titleEdit.addTextChangedListener(new EditTextLimitWatcher(titleEdit, titleCountText, 30));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageList.setLayoutManager(gridLayoutManager);
        // Space left across the screen after 324dp, split into four gaps. For example, a
        // 1080px-wide screen at density 3 gives (1080 - 972) / 4 = 27px.
        itemSpacing = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 324)) / 4;
        imageList.addItemDecoration(gridSpacingDecoration);

        /*图片九宫格数量*/
        imageAdapter = new ImageSelectAdapter(this, 6);
        imageAdapter.setOriginal(true);
        imageList.setAdapter(imageAdapter);
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 3);
        //  配送方式
        updateModeViews();
        selectedModes.add(mode);
        // Tapping a delivery option toggles it in selectedModes and also makes it the displayed
        // panel.
        peiLayout.setOnClickListener(view -> {
            selectMode(2);
        });

        //自提
        ziTiLayout.setOnClickListener(v -> selectMode(1));
        releaseText.setOnClickListener(this::xmlSubmit);

        // The location text and its icon both start the same permission check, which opens the
        // address picker directly when coarse location is already granted.
        gpsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationPermission(v);
            }
        });
        gpsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationPermission(v);
            }
        });

        initAddressUtil();

        // If the title exceeds 30 characters, this watcher cuts it to the first 30 and puts the
        // cursor at the end. The setText call re-enters afterTextChanged, but the new length is
        // 30, so the branch does not repeat; any exception is swallowed.
        titleEdit.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//监听前的文本


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("输入限制：" + s.length());
                if (s.length() > 30) {
                    try {
                        titleEdit.setText(s.toString().substring(0, 30));
                        titleEdit.setSelection(30);
                        ToastUtils.showShort("您最多能输入30个字");
                    } catch (Exception e) {

                    }
                }

            }
        });

        // When the keyboard shows, the blank spacer collapses to zero height. When it hides, the
        // spacer is set to the reported keyboard height plus 20dp.
        SoftKeyBoardWatcher.attach(this, new SoftKeyBoardWatcher.SoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShow(int keyboardHeight) {
                ConstraintLayout.LayoutParams blankLayoutParams = (ConstraintLayout.LayoutParams) blankView.getLayoutParams();
                blankLayoutParams.height = 0;
                blankView.setLayoutParams(blankLayoutParams);
            }

            @Override
            public void onKeyBoardHide(int keyboardHeight) {
                ConstraintLayout.LayoutParams blankLayoutParams = (ConstraintLayout.LayoutParams) blankView.getLayoutParams();
                blankLayoutParams.height = keyboardHeight + DensityUtils.dp2px(ZhuNongFabuActivity.this, 20);
                blankView.setLayoutParams(blankLayoutParams);
            }
        });
        setupEmojiFilter();

        // The success dialog cannot be dismissed by touching outside it. Its close button
        // dismisses it, which triggers onDismiss on this activity.
        successDialog = new Dialog(this, com.jallano.users.news.R.style.edit_AlertDialog_style);
        successDialog.setContentView(R.layout.activity_fabu_dialog);
        ImageView close = successDialog.findViewById(com.jallano.users.news.R.id.close);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setOnDismissListener(this);
        close.setOnClickListener(view -> {
            successDialog.dismiss();
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one startLocationPick passes to the address picker. The extras
        // replace the location fields, so the next submit sends the picked place.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            latitude = data.getDoubleExtra("la", -1);
            longitude = data.getDoubleExtra("lo", -1);
            gpsText.setText("所在位置  " + address);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Runs whenever the success dialog closes: posts a FRESH_ZHUNONG_LIST event on the default
     * EventBus for subscribers to refresh, then finishes this screen.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().post(new EventMessage("FRESH_ZHUNONG_LIST", ""));
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AppHelper.onPermissionResult decides from the grant results whether to proceed; only a
        // true result opens the address picker. Request code 200 comes from
        // requestLocationPermission.
        if (AppHelper.onPermissionResult(ZhuNongFabuActivity.this, permissions, grantResults, "定位", requestCode, new AppHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        })) {
            startLocationPick();
        }
    }


    @Override
    protected View getStatus_bar() {
        return null;
    }

    //页面 静态状态栏的处理完成-------------------------
    public void setStatusBarWhiteColor() {
        // setStatusBarColor exists from Lollipop on. The system-bar-backgrounds flag must be set
        // and the translucent flag cleared for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取window
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }


    /**
     * Blocks repeated taps while a submit is in progress. It is set on entry to xmlSubmit and
     * cleared on every early return, upload error and publish outcome, always together with hiding
     * the loading dialog.
     */
    boolean isSubmitting = false;

    /**
     * Checks title, details, price, count, unit, location and (when its row is shown) phone, in
     * that order, and stops at the first empty one with a toast. Title and details are trimmed,
     * but the others are checked as typed, so a value made only of spaces passes. When all checks
     * pass, it builds the request map and hands off to the image upload.
     */
    public void xmlSubmit(View v) {
        if (isSubmitting) {
            ToastUtils.showShort("正在上传中...");
            return;
        } else {
            isSubmitting = true;
        }
        toggleLoadingDialog(true, "正在发布...");
        /****************************************************/
//判断商品信息

        String cpTitle = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cpTitle)) {
            showToast("请输入商品标题");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        String cpDetail = desEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cpDetail)) {
            showToast("请输入商品详情");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        String cpPrice = priceEdit.getText().toString();
        if (TextUtils.isEmpty(cpPrice)) {
            showToast("请输入价格");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        String cpAccount = countEdit.getText().toString();
        if (TextUtils.isEmpty(cpAccount)) {
            showToast("请输入数量");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        String cpUnit = unitEdit.getText().toString();
        if (TextUtils.isEmpty(cpUnit)) {
            showToast("请输入单位");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }

        /****************************************************************
         * gps判断处理
         ****************************************************************/
        if (TextUtils.isEmpty(address)) {
            showToast("请选择所在位置");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }

        /****************************************************/
//判断配送或者自提信息
        String dressTemp = addressEdit.getText().toString();
        String dress = "" + dressTemp;

        String phoneTemp = phoneEdit.getText().toString();
        String phoneNumber = "" + phoneTemp;


        String nameTemp = nameEdit.getText().toString();
        String name = "" + nameTemp;

        // Empty freight becomes "0"; for example, a pickup-only listing whose freight row was
        // never shown sends agriculture_freight=0.
        String peiMoneyTemp = peiPriceEdit.getText().toString();
        if (TextUtils.isEmpty(peiMoneyTemp)) {
            peiMoneyTemp = "0";
        }
        String peiPrice = peiMoneyTemp;
        // The phone is required only while its row is shown. Address and name may go out as
        // empty strings.
        if (phoneLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入电话");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        // Delivery code captured at submit time, sent as agriculture_distribution.
        int distTemp = distribution;
        /****************************************************/
        Map<String, String> params = new HashMap<>();
        // The pickup-address text is sent both as agriculture_address and as
        // agriculture_user_addr, while the coordinates come from the chosen location rather than
        // from this text.
        params.put("user_id", AppConfig.loadUserId(this));
        params.put("agriculture_name", cpTitle);
        params.put("agriculture_sale_price", cpPrice);
        params.put("agriculture_price_unit", cpUnit);
        params.put("agriculture_stock", cpAccount);
        params.put("agriculture_describe", cpDetail);
        params.put("agriculture_address", "" + dress);
        params.put("agriculture_address_lon", String.valueOf(longitude));
        params.put("agriculture_address_lat", String.valueOf(latitude));
        params.put("agriculture_distribution", String.valueOf(distTemp));
        params.put("agriculture_user_phone", phoneNumber);
        params.put("agriculture_user_addr", dress);
        params.put("agriculture_freight", peiPrice);
        params.put("agriculture_user_name", name);
        LogUtils.e("助农手机号：" + phoneNumber);

        uploadImagesAndPublish(params);
    }

    protected HttpClient httpHelper = HttpClient.getInstance();

    /**
     * Location helper whose callback overwrites the same city, address and coordinate fields as
     * the picker result and updates the location label. Whichever of the two arrives last is what
     * xmlSubmit sends.
     */
    protected void initAddressUtil() {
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

    /**
     * 禁止在标题和详情中输入表情符号
     */
    private void setupEmojiFilter() {
        // Rejects an insertion when any part of the inserted text matches the pattern: returning
        // an empty string drops the whole insertion and shows a toast, while returning null keeps
        // it unchanged. For example, pasting text that contains one matching character inserts
        // nothing.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(ZhuNongFabuActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's filter array, so afterwards each of these two fields
        // carries only this filter.
        titleEdit.setFilters(new InputFilter[]{emojiFilter});
        desEdit.setFilters(new InputFilter[]{emojiFilter});
    }

    /**
     * Flips type in selectedModes, then derives distribution: one entry gives that entry (1 or 2),
     * two entries give 3, and none gives 0. From the start state [1], tapping 2 yields [1,2] and
     * 3; tapping 1 then yields [2] and 2; tapping 2 again yields [] and 0.
     */
    private void toggleSelection(int type) {
        // 如果已经选中，则取消选中
        if (selectedModes.contains(type)) {
            // Removes by index: remove(type) on a List<Integer> with an int argument would be
            // taken as an index, so indexOf converts the value to its position first.
            selectedModes.remove(selectedModes.indexOf(type));
        } else {
            // 如果未选中，则添加到选中列表
            selectedModes.add(type);
        }

        // 根据选中状态更新配送方式
        if (selectedModes.size() == 1) {
            distribution = selectedModes.get(0);
        } else if (selectedModes.size() == 2) {
            distribution = 3;
        } else {
            distribution = 0;
        }
    }
    private void selectMode(int type) {
        // The selection is toggled before the view refresh, so the checkbox icons read the new
        // distribution.
        toggleSelection(type);
        mode = type;
        updateModeViews();

    }

    /**
     * The visible panel follows mode, while the two checkbox icons follow distribution, each box
     * checked when its option is part of the current code.
     */
    private void updateModeViews() {
        if (mode == 1) {
            phoneLayout.setVisibility(View.VISIBLE);
            quHuoLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.VISIBLE);
            pei2Layout.setVisibility(View.GONE);
            quHuoView.setBackgroundResource(R.drawable.ll_cardl);
        } else {
            phoneLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            quHuoLayout.setVisibility(View.GONE);
            pei2Layout.setVisibility(View.VISIBLE);
            quHuoView.setBackgroundResource(R.drawable.ll_cardr);
        }
        int distTemp = distribution;
        if (distTemp == 0) {
            TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb0);
            TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb0);
        } else if (distTemp == 1) {
            TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb1);
            TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb0);
        } else if (distTemp == 2) {
            TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb0);
            TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb1);
        } else if (distTemp == 3) {
            TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb1);
            TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb1);
        }
    }

    /**
     * Spacing for the three-column image grid: the left column gets a right gap, the right column
     * a left gap, the middle column both, and each row after the first a top gap of twice
     * itemSpacing. For example, with itemSpacing 27px, positions 3 to 5 get a top gap of 54px.
     */
    private RecyclerView.ItemDecoration gridSpacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            int spanCount = 3; // 列数为3

            if (itemPosition % spanCount == 0) {
                outRect.right = itemSpacing;
            }
            if (itemPosition % spanCount == 2) {
                outRect.left = itemSpacing;
            }
            if (itemPosition % spanCount == 1) {
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }

            // 上下间距
            if (itemPosition > spanCount - 1) {
                outRect.top = itemSpacing * 2;
            }
        }
    };

    /**
     * Opens the address picker with request code 100, whose result onActivityResult reads.
     */
    private void startLocationPick() {
        RouteNavigator.openSelectAddress(ZhuNongFabuActivity.this, 100);

    }

    /**
     * Uses request code 200; the answer arrives in onRequestPermissionsResult, which opens the
     * picker when the helper approves.
     */
    private void requestLocationPermission(View v) {
        if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    ZhuNongFabuActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);

        } else {
            startLocationPick();
        }
    }

    /*转成json具体实现*/
    private String toImageJson(List<String> imgList) {
        List<Img> imgObjectList = new ArrayList<>();
        Img imgObject;
        for (int i = 0; i < imgList.size(); i++) {
            imgObject = new Img();
            imgObject.setImg(imgList.get(i));
            imgObjectList.add(imgObject);
        }
        return new Gson().toJson(imgObjectList);
    }

    /**
     * Requires at least one selected image. Uploads are chained with concatWith, so each starts
     * after the previous completes and responses arrive in selection order, which keeps imageUrl
     * in the same order as the images. The subscription is tied to this activity's lifecycle
     * through RxLife, and results are handled on the main thread.
     */
    protected void uploadImagesAndPublish(Map<String, String> params) {
        List<LocalMedia> selectedImages = imageAdapter.getSelectedMedia();
        if (!ListUtils.isNotEmpty(selectedImages)) {
            showToast("请选择商品图片");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        List<String> imageUrl = new ArrayList<>();
        // Each upload sends the image's cut path under uploadName.
        map.put("uploadName", selectedImages.get(0).getCutPath());

        Observable<String> uploads = ShopApi.uploadImg(map);
        for (int i = 1; i < selectedImages.size(); i++) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("uploadName", selectedImages.get(i).getCutPath());
            uploads = uploads.concatWith(ShopApi.uploadImg(map2));

        }
        uploads.observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(ZhuNongFabuActivity.this)).subscribe(
                new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
                        super.onNext(s);
                        // Each response is parsed as JSON and its imURl value appended, with
                        // optString giving an empty string if the key is missing. Once the count
                        // matches the number of selected images, publishing starts; with three
                        // images, the third onNext calls publishAgriculture.
                        try {
                            JSONObject json = new JSONObject(s);
                            String path = json.optString("imURl");
                            imageUrl.add(path);
                            if (imageUrl.size() == selectedImages.size()) {
                                publishAgriculture(params, imageUrl);
                            }
                        } catch (Exception e) {
                            isSubmitting = false;
                            toggleLoadingDialog(false, "正在发布...");
                            e.printStackTrace();
                        }

                    }

                    // An upload failure ends the concatenated stream, so no publish happens and
                    // the submit state is reset.
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        super.onError(e);
                        isSubmitting = false;
                        toggleLoadingDialog(false, "正在发布...");
                    }
                });
    }

    /**
     * Adds the image URLs as a JSON array under agriculture_img to the map built by xmlSubmit,
     * hides the keyboard and posts the form.
     */
    private void publishAgriculture(Map<String, String> params, List<String> imageUrl) {

        String json = toImageJson(imageUrl);
        params.put("agriculture_img", json);
        hideSoftInput();
        String url = "https://app.shop.example/Web/index_addAround_helping_agriculture.do";

        httpHelper.post(url, params, new HttpCallback<ZnPulishBean>() {
            @Override
            public void onSuccess(Response response, ZnPulishBean zhuNongResult) {
                // Only a response code equal to the string "200" counts as success: it stores the
                // new listing id and shows the success dialog, whose dismissal finishes the
                // screen. Any other code only resets the submit state.
                if ("200".equals(zhuNongResult.getCode())) {

                    agricultureId = zhuNongResult.getData().getAgriculture_id();
                    isSubmitting = false;
                    toggleLoadingDialog(false, "正在发布...");
                    successDialog.show();
                } else {
                    isSubmitting = false;
                    toggleLoadingDialog(false, "正在发布...");
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                isSubmitting = false;
                toggleLoadingDialog(false, "正在发布...");

            }

            // On a network-level failure, shows a toast before resetting the submit state.
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.toastShortMessage("发布失败，请检查网络！");
                isSubmitting = false;
                toggleLoadingDialog(false, "正在发布...");
            }

            @Override
            public void onRequestBefore(Request request) {

            }

        });
    }
}
