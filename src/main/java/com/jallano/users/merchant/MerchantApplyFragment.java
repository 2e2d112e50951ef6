/*
 * Collects a merchant application (shop name, merchant attribute, industry, owner name, phone,
 * address, introduction, shop photos, business licence photos and a logo), validates it, and
 * submits it to the server. Photos are picked through PictureSelector into three
 * ImageSelectAdapter grids; the shop and licence photos are then recompressed on the device.
 * Submitting runs a fixed chain: every shop photo is uploaded, then every licence photo, then the
 * logo, and only then the form itself. Each stage starts from the last successful response of the
 * stage before it. The returned image URLs are kept in fields until the final request reads them.
 * A successful submit shows a dialog whose dismissal sends the host HomeActivity to its home page.
 */
package com.jallano.users.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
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
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.activity.IndustryActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ImageCompressor;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.PhoneUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.ViewSizer;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ImageSelectAdapter;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.widget.FullyGridLayoutManager;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttpFormParam;

/**
 * 商家申请
 */

public class MerchantApplyFragment extends BaseFragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    TextView typeTv, shopAttributeTv,addressTv;
    EditText nameTv, phoneTv, dianPuName, introductionTv;
    private LinearLayout addressLayout;
    TextView toolbarTitle, commitBtn;
    private ImageView logoImageView;
    ImageSelectAdapter mAdapter, mAdapter1,mAdapter3;
    /**
     * Shop location. It is written by the location callback and by onLocationPicked, and it is
     * read by validation (address) and by the final submit (all four values).
     */
    String city;
    String address;
    double la;
    double lo;
    /**
     * Hold the URL of the most recent upload response of each kind. The per-kind lists further
     * down keep every shop and licence URL.
     */
    String shopImg;
    String shopLicenseImg;
    String shopLogo;
    /**
     * Both stay 0 until the user picks a value, and uploadShopImages treats 0 as "not selected".
     * shopAttribute is the dialog index plus one, so 1, 2 or 3; industryId comes from the industry
     * picker result.
     */
    int shopAttribute, industryId;
    /**
     * Industry name returned together with industryId by the picker. It is shown in typeTv and
     * sent as industry_name.
     */
    String name;
    private LocationHelper mLocationHelper;
    protected ProgressDialog progressDialog;
    private UserPersonalBean userPersonalInfo;
    private Dialog outDialog;
    private ActionCallback backListener;   // 返回按钮监听器
    private ImageView toolbar_left;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_journey;
    }

    @Override
    public void initView(View mRootView) {

        // The whole business-type row and typeTv share one click branch in onClick, and both open
        // the industry picker.
        addressLayout = (LinearLayout) mRootView.findViewById(R.id.ll_business_type);
        addressLayout.setOnClickListener(this);
        toolbar_left = (ImageView) mRootView.findViewById(R.id.iv_toolbar_left);
        toolbar_left.setVisibility(View.GONE);
        toolbar_left.setOnClickListener(this);
        addressTv = (TextView) mRootView.findViewById(R.id.addressTv);
        phoneTv = (EditText) mRootView.findViewById(R.id.phone_context);
        // When a user id is stored and a local record exists for it, the phone field is filled
        // from that account and locked. Otherwise the field stays editable, and validation later
        // checks its format.
        JallaNoUserBean user = null;
        if (AppConfig.loadUserId(getActivity()) != null)
            user = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.loadUserId(getActivity())));
        if (user != null) {
            String user_phone = user.getUser_phone();
            phoneTv.setText(user_phone);
            phoneTv.setEnabled(false);
        } else {
            phoneTv.setEnabled(true);
        }
        introductionTv = (EditText) mRootView.findViewById(R.id.introductionTv);
        nameTv = (EditText) mRootView.findViewById(R.id.nameTv);
        toolbarTitle = (TextView) mRootView.findViewById(R.id.tv_toolbar_title);
        dianPuName = (EditText) mRootView.findViewById(R.id.dianPuName);
        shopAttributeTv = (TextView) mRootView.findViewById(R.id.dianPuSX_context);
        typeTv = (TextView) mRootView.findViewById(R.id.typeTv);
        typeTv = (TextView) mRootView.findViewById(R.id.typeTv);
        commitBtn = (TextView) mRootView.findViewById(R.id.commit);
        logoImageView = (ImageView) mRootView.findViewById(R.id.ImageView1);
        ViewSizer sizer = new ViewSizer();
        sizer.setImageViewSize(getActivity(), logoImageView, 28);
        GlideEngine.getInstance().loadRoundedResourceImage(getActivity(), R.drawable.zhunong, logoImageView, 10);
        addressTv.setOnClickListener(this);
        typeTv.setOnClickListener(this);
        shopAttributeTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        progressDialog = new ProgressDialog(getActivity());
        toolbarTitle.setText("");
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler);
        // Three columns with vertical scrolling switched off, so the grid does not scroll by
        // itself and moves with the rest of the form. The two grids below use the same setup.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        int spacingInPixels = ScreenUtils.dip2px(getActivity(), 12);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        // Shop-photo grid with a cap of 4. Its add button runs mListener, which opens the gallery
        // with the same cap.
        mAdapter = new ImageSelectAdapter(getActivity(), mListener);
        mAdapter.setTip("最多可上传4张");
        mAdapter.setMaxCount(4);
        recyclerView.setAdapter(mAdapter);
        // Tapping a selected photo opens a full-screen preview of the whole list for this grid,
        // with downloading turned off. The two grids below do the same.
        mAdapter.setOnItemClickListener((position, v) -> {
            List<LocalMedia> list = mAdapter.getData();
            PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1)
                    .isNotPreviewDownload(true).imageEngine(GlideEngine.getInstance()).openExternalPreview(v, list);

        });
        RecyclerView recyclerView1 = (RecyclerView) mRootView.findViewById(R.id.recycler2);
        recyclerView1.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        int spacingInPixels1 = ScreenUtils.dip2px(getActivity(), 12);
        recyclerView1.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels1, false));
        mAdapter1 = new ImageSelectAdapter(getActivity(), mListener1);
        // Licence grid with a cap of 9, matching maxSelectNum in mListener1.
        mAdapter1.setMaxCount(9);
        recyclerView1.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener((position, v) -> {
            List<LocalMedia> list = mAdapter1.getData();
            PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1)
                    .isNotPreviewDownload(true).imageEngine(GlideEngine.getInstance()).openExternalPreview(v, list);

        });
        RecyclerView recyclerView3 = (RecyclerView) mRootView.findViewById(R.id.recycler3);
        recyclerView3.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        int spacingInPixel3 = ScreenUtils.dip2px(getActivity(), 12);
        recyclerView3.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixel3, false));
        mAdapter3 = new ImageSelectAdapter(getActivity(), mListener3);
        // Logo grid holds a single image, which mListener3 crops to a square.
        mAdapter3.setMaxCount(1);
        recyclerView3.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener((position, v) -> {
            List<LocalMedia> list = mAdapter3.getData();
            PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1)
                    .isNotPreviewDownload(true).imageEngine(GlideEngine.getInstance()).openExternalPreview(v, list);

        });
        //声明定位回调监听器
        mLocationHelper = new LocationHelper(getActivity(), new LocationCallback() {
            @Override
            public void onLocation(AMapLocation amapLocation) {
                city = amapLocation.getCity();
                address = amapLocation.getAddress();
                la = amapLocation.getLatitude();
                lo = amapLocation.getLongitude();
                addressTv.setText(address);
            }
        });

        // Caps the introduction at 50 characters. Submit validation also needs at least 20, so an
        // accepted introduction is 20 to 50 characters long.
        introductionTv.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils2.error("输入限制：" + s.length());
                // Pasting 60 characters cuts the text to the first 50 and moves the cursor to the
                // end. The setText call fires this method again with length 50, which passes, so
                // there is no loop.
                if (s.length() > 50) {
                    introductionTv.setText(s.toString().substring(0, 50));
                    introductionTv.setSelection(50);
                    ToastUtils.showShort("商家介绍至多输入50个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initData(View mRootView) {
    }

    @Override
    public void initListener(View mRootView) {
    }

    /**
     * No presenter is used. Every request is made directly through UserApi in this class.
     */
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


    /**
     * Fetches the user's profile and stores it in userPersonalInfo, which isAttestationBlocked
     * reads. That check runs on arrival only for its toast, and its result is not used here.
     * Exceptions thrown while building the request are caught and dropped.
     */
    public void loadUserInfo() {
        try {
            Map<String, Object> map2 = new HashMap<>();
            String loadUserId = AppConfig.loadUserId(getActivity());
            map2.put("user_id", loadUserId);
            UserApi.getPersonalInfo(map2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<UserPersonalBean>() {
                        @Override
                        public void onNext(@NonNull UserPersonalBean userPersonalBean) {
                            userPersonalInfo = userPersonalBean;
                            isAttestationBlocked();
                        }

                    });
        } catch (Exception e) {
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is read as an industry pick: the id and name are stored for
        // submission and the name is shown.
        if (data != null) {
            Bundle bundle = data.getExtras();
            industryId = bundle.getInt("industry_id");
            name = bundle.getString("industry_name");
            typeTv.setText(name);
        }
    }


    /**
     * 是否已申请商家(已经有待审核或者已认证就不能再申请)
     */
    private boolean isAttestationBlocked() {
        if (userPersonalInfo == null) return false; // 拿不到信息时不拦截
        // Attestation 2 means the application is under review, and 1 means the user is already a
        // merchant. In either case the toast is shown and true is returned, so onClick stops
        // before uploading.
        if (userPersonalInfo.getUser_shop_attestation() == 2) {
            ToastUtil.toastLongMessage("审核中。");
            return true;
        }
        if (userPersonalInfo.getUser_shop_attestation() == 1) {
            String type;
            // Picks the label for the toast from shop_type: 0 gives self-operated, 2 gives VIP,
            // and any other value gives ordinary.
            if (userPersonalInfo.getShop_type() == 0) type = "自营商家";
            else if (userPersonalInfo.getShop_type() == 2) type = "VIP商家";
            else type = "普通商家";
            ToastUtil.toastLongMessage("您已经是" + type + "，无需再次申请。");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit: {
                // Checks existing merchant status before any upload starts. This avoids sending
                // photos for an application that would be refused.
                if (isAttestationBlocked()) break;
                uploadShopImages();
                break;
            }
            case R.id.typeTv:
            case R.id.ll_business_type: {
                Intent intent = new Intent(getActivity(), IndustryActivity.class);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.addressTv:
                // Without coarse-location permission it asks for it with request code 200 and does
                // not open the picker. With permission it opens the address picker with request
                // code 100, which onLocationPicked checks.
                int permission = ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);

                } else {
                    RouteNavigator.openSelectAddress(getActivity(), 100);
                }
                break;
            case R.id.dianPuSX_context: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final String[] items = new String[]{"个体", "企业", "其他"};
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shifts the zero-based choice by one so that 0 can keep meaning "not
                        // selected". For example, choosing 企业 (index 1) stores 2.
                        shopAttribute = which + 1;
                        shopAttributeTv.setText(items[which]);
                        dialog.dismiss();
                    }

                });
                builder.show();
                break;
            }
            // The back icon is hidden in initView. The callback runs only if setBackListener was
            // called.
            case R.id.iv_toolbar_left:
                if (backListener != null) {
                    backListener.onAction();
                }
                break;
        }
    }


    /**
     * 校验并上传店铺资料（依次上传各类图片）
     */
    private void uploadShopImages() {
        // Validation runs in form order and stops at the first failure, showing one toast. Nothing
        // is uploaded and no loading dialog appears until every check passes.
        if (TextUtils.isEmpty(dianPuName.getText().toString())) {
            ToastUtils.showLong("请输入店铺名称");
            return;
        }
        if (shopAttribute == 0) {
            ToastUtils.showLong("请选择商户属性");
            return;
        }
        if (industryId == 0) {
            ToastUtils.showLong("请选择行业分类");
            return;
        }
        if (TextUtils.isEmpty(nameTv.getText().toString())) {
            ToastUtils.showLong("请输入店主姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneTv.getText().toString())) {
            ToastUtils.showLong("请输入联系电话");
            return;
        }
        // An invalid phone number also clears the field so the user types it again.
        if (!PhoneUtils.isValidPhone(phoneTv.getText().toString())) {
            ToastUtils.showLong("联系电话格式错误，请重新输入");
            phoneTv.setText("");
            return;
        }
        // The address comes only from the picker or the location callback, never from typing, so
        // it is empty until one of them has run.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showLong("请选择店铺地址");
            return;
        }
        if (TextUtils.isEmpty(introductionTv.getText().toString())) {
            ToastUtils.showLong("请填写店铺介绍");
            return;
        } else if (introductionTv.getText().length() < 20) {
            ToastUtils.showLong("请至少输入20个字");
            return;
        }

        // Each of the three photo groups needs at least one image. The logo must exist because
        // uploadLogoImage reads it.
        if (mAdapter.getData().size() == 0) {
            ToastUtils.showLong("请上传店铺照片");
            return;
        }
        if (mAdapter1.getData().size() == 0) {
            ToastUtils.showLong("请上传择营业执照照片");
            return;
        }
        if (mAdapter3.getData().size() == 0) {
            ToastUtils.showLong("请上传商家logo照片");
            return;
        }

        // The counter and URL list are reset before a new round. Otherwise a second tap on submit
        // would add to the previous round's values, and the completion check would miss.
        uploadedShopImgCount = 0; // 重置计数
        Map<String, Object> params = new HashMap<>();
        shopImgUrls.clear();
        showLoading();
        // Starts one upload per shop photo at once, all reusing the same params map with its
        // uploadName key. Completion is tracked by the shared counter, not by loop order.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            String path = mAdapter.getData().get(i).getCutPath();
            params.put("uploadName", path);
            RxHttpFormParam httpParam = UserApi.uploadImage(params);
            // Upload progress is only logged. RxLife ties the request to this fragment's
            // lifecycle.
            httpParam.upload(progress -> LogUtils2.verbose("上传中:" + progress.getProgress()))
                    .asString()
                    .to(RxLife.to(this))
                    .subscribe(new LoadingObserver<String>(getActivity()) {
                        @Override
                        public void onNext(@NonNull String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                String code = obj.optString("code");
                                if (code.equals("200")) {
                                    JSONObject data = obj.optJSONObject("data");
                                    shopImg = data.optString("imURl");
                                    shopImgUrls.add(shopImg);
                                    uploadedShopImgCount++;
                                    // The licence stage starts only when the number of successful
                                    // responses equals the photo count. For example, with 3 photos
                                    // it starts on the third "200". If any response fails, the
                                    // count never gets there and the chain stops after the error
                                    // toast.
                                    if (uploadedShopImgCount == mAdapter.getData().size()) {
                                        // 所有店铺照片上传完毕，继续上传营业执照
                                        uploadLicenseImages();
                                    }
                                } else {
                                    // Hides the loading dialog that was opened in uploadShopImages
                                    // and shows the server's info text.
                                    hideLoading();
                                    ToastUtils.showLong(obj.optString("info"));
                                }
                            } catch (Exception e) {
                                hideLoading();
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Second stage, started only from the final successful shop-photo response. It uses the same
     * concurrent counting scheme with its own counter and URL list. The loading dialog stays open
     * from the first stage.
     */
    private void uploadLicenseImages() {
        uploadedLicenseImgCount = 0; // 重置营业执照照片计数
        Map<String, Object> params = new HashMap<>();
        licenseImgUrls.clear();
        for (int i = 0; i < mAdapter1.getData().size(); i++) {
            // Licence uploads send compressPath, which compressLicensePhotos set to the
            // recompressed file.
            String path = mAdapter1.getData().get(i).getCompressPath();
            params.put("uploadName", path);
            RxHttpFormParam httpParam = UserApi.uploadImage(params);
            httpParam.upload(progress -> LogUtils2.verbose("上传中:" + progress.getProgress()))
                    .asString()
                    .to(RxLife.to(this))
                    .subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                String code = obj.optString("code");
                                if (code.equals("200")) {
                                    JSONObject data = obj.optJSONObject("data");
                                    shopLicenseImg = data.optString("imURl");
                                    licenseImgUrls.add(shopLicenseImg);
                                    uploadedLicenseImgCount++;
                                    if (uploadedLicenseImgCount == mAdapter1.getData().size()) {
                                        // 所有营业执照照片上传完毕，继续上传logo
                                        uploadLogoImage();
                                    }
                                } else {
                                    hideLoading();
                                    ToastUtils.showLong(obj.optString("info"));
                                }
                            } catch (Exception e) {
                                hideLoading();
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void uploadLogoImage() {
        Map<String, Object> params = new HashMap<>();
        // The loop leaves the path of the last logo in params. Since the logo grid holds at most
        // one image, a single upload is made for it.
        for (int i = 0; i < mAdapter3.getData().size(); i++) {
            String path = mAdapter3.getData().get(i).getCutPath();
            params.put("uploadName", path);
        }
        RxHttpFormParam httpParam = UserApi.uploadImage(params);
        httpParam.upload(progress -> LogUtils2.verbose("上传中:" + progress.getProgress()))
                .asString()
                .to(RxLife.to(this))
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String code = obj.optString("code");
                            if (code.equals("200")) {
                                JSONObject data = obj.optJSONObject("data");
                                shopLogo = data.optString("imURl");
                                // A successful logo response is the last upload step, so it goes
                                // straight to the form submit.
                                submitShopApplication();
                            } else {
                                hideLoading();
                                ToastUtils.showLong(obj.optString("info"));
                            }
                        } catch (Exception e) {
                            hideLoading();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Final stage. It builds the form from the current field values and the URLs gathered in the
     * three upload stages, then posts it.
     */
    private void submitShopApplication() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_name", dianPuName.getText().toString());
        params.put("shop_attribute", shopAttribute);
        params.put("industry_id", industryId);
        params.put("industry_name", name);
        params.put("shop_user_name", nameTv.getText().toString());
        params.put("shop_phone", phoneTv.getText().toString());
        params.put("shop_introduction", introductionTv.getText().toString());
        params.put("shop_region", city);
        params.put("shop_address", address);
        params.put("shop_address_lon", lo);
        params.put("shop_address_lat", la);
        // The shop and licence URL lists are sent as JSON arrays made by buildImgJson. The single
        // logo URL is sent as a plain string.
        params.put("shop_img", buildImgJson(shopImgUrls));
        params.put("shop_license_img", buildImgJson(licenseImgUrls));
        params.put("shop_logo", shopLogo);
        params.put("edit_zt", "2");
        params.put("user_id", AppConfig.loadUserId(getActivity()));
        params.put("shop_type", "1");

        // The loading dialog is hidden as soon as a response arrives. Code 600 shows the server
        // info, or a fallback message that the phone is already registered. Code 200 opens the
        // success dialog. Any other code shows the info text or a generic system error. A response
        // with no code key gives no message at all.
        UserApi.addShopInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        try {
                            hideLoading();
                            JSONObject obj = new JSONObject(s);
                            if (obj.has("code")) {
                                String code = obj.getString("code");
                                if (code.equals("600")) {
                                    if (obj.has("info")) {
                                        ToastUtils.showLong(obj.getString("info"));
                                    } else {
                                        ToastUtils.showLong("该手机号已注册！");
                                    }
                                } else if (code.equals("200")) {
                                    showSubmitSuccessDialog();
                                } else if (obj.has("info")) {
                                    ToastUtils.showLong(obj.getString("info"));
                                } else {
                                    ToastUtils.showLong("系统错误！");
                                }
                            }
                        } catch (Exception e) {
                            hideLoading();
                        }
                    }
                });
    }

    private boolean submitDialogShown = false;

    /**
     * Success dialog with no dismissal by touching outside. Tapping the success icon closes it,
     * and that fires onDismiss in this fragment.
     */
    private void showSubmitSuccessDialog() {
        submitDialogShown = true;
        outDialog = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        outDialog.setContentView(R.layout.dialog_merchant_submit);
        ImageView ive = (ImageView) outDialog.findViewById(R.id.iv_success);
        outDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = outDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Places the dialog 70dp below the top of the window. This works together with
        // Gravity.TOP, which is set next.
        lp.y = DensityUtils.dp2px(getActivity(), 70);
        outDialog.onWindowAttributesChanged(lp);
        dialogWindow.setGravity(Gravity.TOP);
        outDialog.setOnDismissListener(this);
        ive.setOnClickListener(v -> outDialog.dismiss());
        outDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils2.error("-----------onDismiss------------");
        // Leaves the form after a successful application by sending the host activity home. The
        // cast requires the fragment to be hosted by HomeActivity.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.goToHome();
    }

    /**
     * Both helpers check the dialog's showing state first, so repeated calls from several
     * concurrent upload callbacks do not dismiss or show it twice.
     */
    protected void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showLoading() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Opens the gallery with the current shop photos preselected, so the result replaces the whole
     * selection and does not append to it. The result is recompressed before it reaches the grid.
     */
    private ImageSelectAdapter.AddImageListener mListener = () -> {
        //多图选择
        PictureSelector
                .create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .selectionData(mAdapter.getData())
                .maxSelectNum(4)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 压缩店铺照片
                        compressShopPhotos(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    };

    /**
     * Licence photos are compressed by PictureSelector at quality 85 and then recompressed again
     * by compressLicensePhotos.
     */
    private ImageSelectAdapter.AddImageListener mListener1 = () -> {
        //多图选择
        PictureSelector
                .create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .selectionData(mAdapter1.getData())
                .isCompress(true)//是否压缩
                .compressQuality(85)//压缩质量
                .maxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 压缩营业执照照片
                        compressLicensePhotos(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    };

    /**
     * Recompresses each chosen shop photo to a 1280 limit and points compressPath, path, cutPath
     * and realPath at the new file. Any later read of a path, such as getCutPath during upload,
     * then gets that file. The grid is refreshed once, after the last item; an empty result leaves
     * the grid unchanged.
     */
    private void compressShopPhotos(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            // Picks the best existing source: the compressed file if there is one, otherwise the
            // cropped file if the photo was cropped, otherwise the original real path.
            String cutPath = !media.isCut() || media.isCompressed() ? (!media.isCompressed() && (!media.isCut() || !media.isCompressed()) ? media.getRealPath() : media.getCompressPath()) : media.getCutPath();
            File file = ImageCompressor.compressImage(cutPath, 1280);
            result.get(i).setCompressPath(file.getAbsolutePath());
            result.get(i).setPath(file.getAbsolutePath());
            result.get(i).setCutPath(file.getAbsolutePath());
            result.get(i).setRealPath(file.getAbsolutePath());
            // The refresh waits until every item has been rewritten, so the grid never shows a mix
            // of old and new paths.
            if (i == result.size() - 1) {
                mAdapter.setData(result);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Works the same way as compressShopPhotos, but with a 1680 limit and the licence grid.
     */
    private void compressLicensePhotos(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            String cutPath = !media.isCut() || media.isCompressed() ? (!media.isCompressed() && (!media.isCut() || !media.isCompressed()) ? media.getRealPath() : media.getCompressPath()) : media.getCutPath();
            File file = ImageCompressor.compressImage(cutPath, 1680);
            result.get(i).setCompressPath(file.getAbsolutePath());
            result.get(i).setPath(file.getAbsolutePath());
            result.get(i).setCutPath(file.getAbsolutePath());
            result.get(i).setRealPath(file.getAbsolutePath());
            if (i == result.size() - 1) {
                mAdapter1.setData(result);
                mAdapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * The logo goes through crop and compression inside PictureSelector: a 1:1 crop at 1200 by
     * 1200 and quality 85. No extra local compression is done, and the result goes straight into
     * the grid.
     */
    private ImageSelectAdapter.AddImageListener mListener3 = () -> {
        //单图选择并裁剪
        PictureSelector
                .create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .selectionData(mAdapter3.getData())
                .maxSelectNum(1)
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(85)
                .cropImageWideHigh(1200, 1200)
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        mAdapter3.setData(result);
                        mAdapter3.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    };

    /**
     * Accepts only the address picker's result, request code 100 with RESULT_OK. A missing
     * coordinate extra becomes -1, and that value would be sent as is on submit.
     */
    public void onLocationPicked(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            la = data.getDoubleExtra("la", -1);
            lo = data.getDoubleExtra("lo", -1);
            addressTv.setText(address);
        }
    }

    //已上传成功的图片数量
    int uploadedShopImgCount = 0;//店铺照片
    /**
     * The counters are compared with each adapter's photo count to tell when every concurrent
     * upload of a stage has succeeded.
     */
    int uploadedLicenseImgCount = 0;//营业执照照片

    //前台用户上传的图片链接
    List<String> shopImgUrls = new ArrayList<>();//店铺照片
    /**
     * URLs are appended in the order the upload responses arrive. The lists are cleared at the
     * start of each stage.
     */
    List<String> licenseImgUrls = new ArrayList<>();//营业执照照片

    /**
     * 构建 [ { "img": "url1" }, ... ] 格式的 JSON 数组
     */
    protected String buildImgJson(List<String> imgUrls) {
        List<Img> imgObjects = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            Img img = new Img();
            img.setImg(imgUrls.get(i));
            imgObjects.add(img);
        }
        return new Gson().toJson(imgObjects);
    }

    /**
     * Sets the callback for the toolbar back icon. Until it is set, tapping that icon does
     * nothing.
     */
    public void setBackListener(ActionCallback backListener) {
        this.backListener = backListener;
    }
}
