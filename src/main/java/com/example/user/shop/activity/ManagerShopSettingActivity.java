/*
 * Edits a shop's profile: the logo, two description texts, the delivery modes with their fees, and
 * the location. The current values are fetched by shop id and written into the form. The save
 * button checks the fields in a fixed order and stops at the first one that fails, with a toast.
 * If a newly picked image has no remote URL yet, it is uploaded first and the returned URL is then
 * saved. A successful save posts a "FRESH_DIAN_MANAGER" EventBus message and closes the screen.
 * The form fields double as state shared by the click handler, the upload callback and
 * saveShopInfo.
 */
package com.example.user.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.ShopInfoBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.DecimalInputFilter;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.api.UploadApi;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttpFormParam;

@Route(path = "/shop/activity/ManagerShopSettingActivity")
public class ManagerShopSettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout top;
    private ConstraintLayout parent;
    private TextView tv0;
    private QMUIRadiusImageView authorImage;
    private View view0;
    private TextView tv1;
    private EditText et0;
    private View view1;
    private TextView tv2;
    private EditText et1;
    private View view2;
    private TextView tv3;
    private TextView tvPei;
    private TextView tvTi;
    private ConstraintLayout relFare;
    private TextView tvFareTitle;
    private TextView tv4;
    private View view3;
    private TextView tv5;
    private EditText et2;
    private TextView tv8;
    private View view5;
    private TextView tv9;
    private EditText et4;
    private TextView tv10;
    private View view6;
    private TextView tv11;
    private EditText et5;
    private View view7;
    private TextView tv12;
    private TextView tv13;
    private View view8;
    private TextView tv14;

    /**
     * Holds either a remote URL, from the server or from an upload, or "" right after a new image
     * is picked; the save button uses this to decide whether to upload.
     */
    private String logoUrl;
    private String introduction;
    private String notice;
    /**
     * Delivery mode code: 1 is delivery only, 2 is pickup only, 3 is both, and 0 means neither was
     * chosen.
     */
    private int distribution;
    /**
     * These three are read from their fields only when delivery is checked; otherwise they keep
     * their old values, null if never read, and are sent as they are.
     */
    private String freight;
    private String fullPrice;
    private String fullFare;
    private String city;
    /**
     * Stored as text, built from doubles in updateAddress or copied from the server bean.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * Taken from the "kind" extra; 0 gives the red header, any other value the brown one.
     */
    private int kind;
    /**
     * Holds at most one cropped image from the picker; it is also passed back to the picker as the
     * current selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Created in initView on the UI thread, so work posted to it runs on that thread.
     */
    private Handler handler;
    /**
     * Toggled by tv_pei and tv_ti, and set from the server value in applyShopInfo.
     */
    private boolean deliveryChecked = false;
    private boolean pickupChecked = false;
    private String shopId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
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

    // 上传头像
    private void uploadLogo() {
        // Needs selectedMedia to hold one item; the save button calls this only when logoUrl is
        // empty or not an http URL, which is the state a new pick leaves. Both form fields get the
        // cropped file path.
        Map<String, Object> params = new HashMap<>();
        params.put("file", selectedMedia.get(0).getCutPath());
        params.put("uploadName", selectedMedia.get(0).getCutPath());
        RxHttpFormParam p = (RxHttpFormParam) UploadApi.buildUploadParam(params).upload(progress -> {
            //这里就是上传进度信息
            LogUtils2.debug("上传中:" + progress.getProgress());
        });
        p.asString().to(RxLife.to(this)).subscribe(new LoadingObserver<String>(this) {
            @Override
            public void onNext(@NonNull String s) {
                // Parses the reply and continues the save on the UI thread, because saveShopInfo
                // and the toasts touch the views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            // code is compared as a string, so both a numeric and a text 200 in
                            // the JSON match. On success, data.imURl becomes the logo sent by
                            // saveShopInfo.
                            if (code.equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                logoUrl = data.getString("imURl");
                                saveShopInfo();
                            } else {
                                ToastUtils.showLong(jsonObject.optString("info"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("图片上传失败,请稍后再试!");
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // loadShopInfo uses shopId, which initView assigns, so this must run after initView.
        loadShopInfo();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_manager_shop_setting_new;
    }

    @Override
    protected void initView() {
        initHeader("店铺主页");
        // Read here and not in initData, because the later load depends on it.
        shopId = getIntent().getStringExtra("shop_id");
        kind = getIntent().getIntExtra("kind", 0);
        top = (LinearLayout) findViewById(R.id.top);
        if (kind == 0) {
            setStatusBarRedColor(Color.parseColor("#E02020"));
            top.setBackgroundColor(Color.parseColor("#E02020"));
        } else {
            top.setBackgroundColor(Color.parseColor("#B59161"));
            setStatusBarRedColor(Color.parseColor("#B59161"));
        }
        parent = (ConstraintLayout)findViewById(R.id.parent);
        tv0 = (TextView)findViewById(R.id.tv0);
        authorImage = (QMUIRadiusImageView)findViewById(R.id.author_image);
        view0 = (View)findViewById(R.id.view0);
        tv1 = (TextView)findViewById(R.id.tv1);
        et0 = (EditText)findViewById(R.id.et0);
        view1 = (View)findViewById(R.id.view1);
        tv2 = (TextView)findViewById(R.id.tv2);
        et1 = (EditText)findViewById(R.id.et1);
        view2 = (View)findViewById(R.id.view2);
        tv3 = (TextView)findViewById(R.id.tv3);
        tvPei = (TextView)findViewById(R.id.tv_pei);
        tvTi = (TextView)findViewById(R.id.tv_ti);
        relFare = (ConstraintLayout)findViewById(R.id.rel_fare);
        tvFareTitle = (TextView)findViewById(R.id.tv_fare_title);
        tv4 = (TextView)findViewById(R.id.tv4);
        view3 = findViewById(R.id.view3);
        tv5 = (TextView)findViewById(R.id.tv5);
        et2 = (EditText)findViewById(R.id.et2);
        tv8 = (TextView)findViewById(R.id.tv8);
        view5 = findViewById(R.id.view5);
        tv9 = (TextView)findViewById(R.id.tv9);
        et4 = (EditText)findViewById(R.id.et4);
        tv10 = (TextView)findViewById(R.id.tv10);
        view6 = (View)findViewById(R.id.view6);
        tv11 = (TextView)findViewById(R.id.tv11);
        et5 = (EditText)findViewById(R.id.et5);
        view7 = (View)findViewById(R.id.view7);
        tv12 = (TextView)findViewById(R.id.tv12);
        tv13 = (TextView)findViewById(R.id.tv13);
        view8 = (View)findViewById(R.id.view8);
        tv14 = (TextView)findViewById(R.id.tv14);

        tv13.setOnClickListener(this);
        tv14.setOnClickListener(this);
        authorImage.setOnClickListener(this);
        tvPei.setOnClickListener(this);
        tvTi.setOnClickListener(this);
        // Must exist before any upload reply arrives, since uploadLogo posts to it.
        handler = new Handler();
        bindTextWatchers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent dataN) {
        super.onActivityResult(requestCode, resultCode, dataN);
        updateAddress(requestCode, resultCode, dataN);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.tv14){


            // Passes when either a new image was picked or a logo URL is already known, for
            // example one loaded from the server.
            if(selectedMedia.size() <= 0 && TextUtils.isEmpty(logoUrl)){
                ToastUtil.toastShortMessage("请选择头像");
                return;
            }

            introduction = et0.getText().toString().trim();
            if(TextUtils.isEmpty(introduction)){
                ToastUtil.toastShortMessage("请输入商家介绍");
                return;
            }

            notice = et1.getText().toString().trim();
            if(TextUtils.isEmpty(notice)){
                ToastUtil.toastShortMessage("请输入本店介绍");
                return;
            }

            //配送方式（只选 tvPei 为1，只选 tvTi 为2，两者都选为3）
            if(deliveryChecked && !pickupChecked){
                distribution = 1;
            }else if(!deliveryChecked && pickupChecked){
                distribution = 2;
            }else if(deliveryChecked && pickupChecked){
                distribution = 3;
            }else{
                distribution = 0;
                ToastUtil.toastShortMessage("请选择配送方式");
                return;
            }

            //自己配送 默认配送费
            if(deliveryChecked){
                freight = et2.getText().toString().trim();
                if(TextUtils.isEmpty(freight)){
                    ToastUtil.toastShortMessage("请输入默认配送费");
                    return;
                }
                //购满价格必须大于0
                fullPrice = et4.getText().toString().trim();
                if(TextUtils.isEmpty(fullPrice)){
                    ToastUtil.toastShortMessage("请输入购满价格");
                    return;
                } else {
                    // "0" and "-2" are rejected, while "0.5" passes.
                    if (Double.parseDouble(fullPrice)<=0) {
                        ToastUtil.toastShortMessage("输入的购满价格应该大于0");
                        return;
                    }
                }

                fullFare = et5.getText().toString().trim();
                if(TextUtils.isEmpty(fullFare)){
                    ToastUtil.toastShortMessage("请输入购满的配送费");
                    return;
                }
            }

            if(TextUtils.isEmpty(address)){
                ToastUtil.toastShortMessage("请选择地址");
                return;
            }

            // A logo loaded from the server ("http...") is saved directly; after a new pick
            // logoUrl is "", so the image is uploaded first and saveShopInfo runs from the upload
            // callback.
            if(TextUtils.isEmpty(logoUrl) || !logoUrl.startsWith("http")){
                uploadLogo();
            }else{
                saveShopInfo();
            }
        }else if(v.getId() == R.id.author_image){
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(selectedMedia)
                    .isEnableCrop(true)
                    .compressQuality(80)
                    .isCompress(true)
                    .cutOutQuality(80)
                    .cropImageWideHigh(300, 300)
                    .withAspectRatio(1, 1)
                    .maxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Accepts only exactly one result; anything else leaves the current
                            // image and logoUrl unchanged.
                            if(result == null || result.size() != 1){
                                return;
                            }

                            selectedMedia.clear();
                            selectedMedia.addAll(result);
                            GlideEngine.getInstance().loadCircleImage(ManagerShopSettingActivity.this, result.get(0).getCutPath(), authorImage);
                            // Clearing the URL marks the logo as a local image that must be
                            // uploaded before saving.
                            logoUrl = "";
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        else if(v.getId() == R.id.tv13){
            // The address picker opens only on a tap made while coarse location is granted;
            // without it, the tap just requests the permission with code 200.
            int permissionCheck = ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},200);
            } else{
                // Request code 100 routes the picker's result to updateAddress.
                RouteNavigator.openSelectAddress(this, 100);
            }
        }
        else if(v.getId() == R.id.tv_pei){
            // Each tap flips the flag, swaps the check icon and shows or hides the fee block.
            deliveryChecked = !deliveryChecked;
            Drawable drawableLeft =  deliveryChecked ? getResources().getDrawable(R.mipmap.homepage_check) : getResources().getDrawable(R.mipmap.homepage_uncheck) ;
            tvPei.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            updateFareVisibility();
        }
        else if(v.getId() == R.id.tv_ti){
            pickupChecked = !pickupChecked;
            Drawable drawableLeft =  pickupChecked ? getResources().getDrawable(R.mipmap.homepage_check) : getResources().getDrawable(R.mipmap.homepage_uncheck) ;
            tvTi.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            updateFareVisibility();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void updateAddress(int requestCode, int resultCode, @Nullable Intent dataN) {
        // Only a successful result from the address picker (code 100) changes state; the extras
        // are read without a null check.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                city = dataN.getStringExtra("city");
                address = dataN.getStringExtra("address");
                // A missing coordinate falls back to -1, stored as the text "-1.0"; a real one
                // such as 31.23 becomes "31.23".
                latitude = dataN.getDoubleExtra("la", -1) + "";
                longitude = dataN.getDoubleExtra("lo", -1) + "";
                tv13.setText(address);
            }
        }
    }

    // 保存商铺信息
    private void saveShopInfo() {
        Map<String, Object> params = new HashMap<>();
        try {
            // If shopId is not an integer, shop_id is left out of the request instead of stopping
            // the save.
            params.put("shop_id", Integer.parseInt(shopId));
        } catch (Exception ignored) {
        }
        params.put("user_id", AppConfig.loadUserId(this));
        params.put("shop_logo", logoUrl);
        params.put("shop_distribution", distribution);
        params.put("shop_introduction", introduction);
        params.put("shop_notice", notice);
        params.put("shop_freight", freight);
        params.put("shop_full_price", fullPrice);
        params.put("shop_full_fare", fullFare);
        params.put("shop_address", address);
        params.put("shop_region", city);
        params.put("shop_address_lon", longitude);
        params.put("shop_address_lat", latitude);

        // Results are handled on the main thread, and RxLife ties the subscription to this
        // activity's lifecycle.
        ShopApi.getUpdateShopInfoData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(){
                    @Override
                    public void onNext(@NonNull String data) {
                        // A reply that is not a success is ignored here, so the screen stays open
                        // with the form as it is.
                        if(ApiResponseUtils.isSuccess(data)){
                            ToastUtil.toastShortMessage("设置成功");
                            // Lets other screens listening for this key refresh after the change.
                            EventBus.getDefault().post(new EventMessage("FRESH_DIAN_MANAGER",""));
                            ManagerShopSettingActivity.this.finish();
                        }
                    }
                });
    }

    // 加载商铺信息：
    private void loadShopInfo(){
        ShopApi.getShopInfoData(this,shopId,  new LoadingObserver2<ShopInfoBean>(this, "", true){
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull ShopInfoBean bean) {
                super.onNext(bean);
                applyShopInfo(bean);
            }
        });
    }

    /**
     * After each edit, each of the three price fields is passed to DecimalInputFilter with a limit
     * of 10.
     */
    private void bindTextWatchers() {
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DecimalInputFilter.limitDecimalInput(et2, 10);
            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DecimalInputFilter.limitDecimalInput(et4, 10);
            }
        });
        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DecimalInputFilter.limitDecimalInput(et5, 10);
            }
        });
    }

    private void updateFareVisibility() {
        if (deliveryChecked) {
            relFare.setVisibility(View.VISIBLE);
        } else {
            relFare.setVisibility(View.GONE);
        }
    }

    //后台回显信息
    private void applyShopInfo(ShopInfoBean bean){
        // The loaded logo is normally a remote URL, so saving without a new pick skips the upload.
        logoUrl = bean.getShop_logo();
        GlideEngine.getInstance().loadUserIcon(this, logoUrl, authorImage);

        introduction = bean.getShop_introduction();
        if (!TextUtils.isEmpty(introduction))
            et0.setText(introduction);
        notice = bean.getShop_notice();
        if (!TextUtils.isEmpty(notice))
            et1.setText(notice);
        // Concatenating with "" turns whatever type the bean returns into text for the field.
        et2.setText(bean.getShop_freight()+"");
        et4.setText(bean.getShop_full_price()+"");
        et5.setText(bean.getShop_full_fare()+"");
        city = bean.getShop_region();
        latitude = bean.getShop_address_lat();
        longitude = bean.getShop_address_lon();
        address = bean.getShop_address();
        if (!TextUtils.isEmpty(address))
            tv13.setText(address);

        // Any value other than 1 or 2, including 3 and 0, checks both boxes.
        distribution = bean.getShop_distribution();
        if(distribution == 1 ){
            deliveryChecked = true;
            pickupChecked = false;
        }
        else if(distribution == 2){
            deliveryChecked = false;
            pickupChecked = true;
        }
        else{
            deliveryChecked = true;
            pickupChecked = true;
        }

        // Redraws both icons to match the flags set above, since setting the flags alone does not
        // change the views.
        Drawable pt =  pickupChecked? getResources().getDrawable(R.mipmap.homepage_check) : getResources().getDrawable(R.mipmap.homepage_uncheck) ;
        tvTi.setCompoundDrawablesWithIntrinsicBounds(pt, null, null, null);

        Drawable pl =  deliveryChecked? getResources().getDrawable(R.mipmap.homepage_check) : getResources().getDrawable(R.mipmap.homepage_uncheck) ;
        tvPei.setCompoundDrawablesWithIntrinsicBounds(pl, null, null, null);
    }

}
