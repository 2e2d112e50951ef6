/*
 * Completes a user's profile after sign-up: the user picks and crops a square avatar, enters a
 * nickname and an address that a location lookup can prefill, then commits. Committing first
 * uploads the cropped avatar, reads the returned image URL, and only then sends URL, nickname and
 * address in a profile update; one progress dialog spans both requests. On a 200 result the local
 * user record is updated with the same three values, the home page is opened and the activity
 * stack is cleared.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ActivityStack;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.UserApi;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.xinstall.XInstall;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttpFormParam;

/**
 * 注册类
 */
public class RegisterActivity extends BaseActivity {

    private ImageView backIcon;
    private TextView helpText;
    private ImageView avatarImage;
    private EditText nameEdit;
    private EditText addressEdit;
    private TextView titleText;
    private ImageView gpsIcon;
    private TextView commitText;
    private TextView changeText;
    private LocationHelper locationHelper;
    /**
     * Created at the end of initView; submitRegister shows it, and updateUserInfo or onUploadError
     * dismiss it.
     */
    private ProgressDialogUtil progressDialog;
    /**
     * Holds at most one picked image; it is passed back to the picker as the preselection, and its
     * crop path is what gets uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_verfy;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#F9F9F9"));
        backIcon = (ImageView) findViewById(R.id.img_back);
        helpText = (TextView) findViewById(R.id.txt_help);
        avatarImage = (ImageView) findViewById(R.id.img_icon);
        nameEdit = (EditText) findViewById(R.id.et_name);
        addressEdit = (EditText) findViewById(R.id.et_address);
        titleText = (TextView) findViewById(R.id.txt_title);
        gpsIcon = (ImageView) findViewById(R.id.img_gps);
        commitText = (TextView) findViewById(R.id.txt_commit);
        changeText = (TextView) findViewById(R.id.txt_change);

        bindClickListeners();

        //获取定位信息
        locationHelper = new LocationHelper(this, new LocationCallback() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                // Each location result overwrites whatever is in the address field; the user can
                // still edit it before committing.
                String address = aMapLocation.getAddress();
                addressEdit.setText(address);
            }
        });

        //创建ProgressDialog
        progressDialog = new ProgressDialogUtil(this);
    }

    private void bindClickListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-image gallery with a square 1:1 crop of 300 by 300 and compression at
                // quality 80; the current choice is preselected so reopening the picker shows it.
                PictureSelector.create(RegisterActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.getInstance())
                        .selectionData(selectedMedia)
                        .maxSelectNum(1)
                        .isEnableCrop(true)// 是否裁剪
                        .isMultipleSkipCrop(true)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)   // 裁剪是否可放大缩小图片
                        .isDragFrame(true)  // 是否可拖动裁剪框
                        .isCompress(true)
                        .compressQuality(80)
                        .cutOutQuality(80)
                        .cropImageWideHigh(300, 300)// 裁剪宽高
                        .withAspectRatio(1, 1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Anything other than exactly one image, including a null or empty
                                // result, leaves the previous choice and avatar untouched.
                                if (null == result || result.size() != 1) {
                                    return;
                                }

                                selectedMedia.clear();
                                selectedMedia.addAll(result);
                                // The cut path, the cropped file, is used both for the circular
                                // preview here and for the upload later.
                                String cutPath = result.get(0).getCutPath();
                                GlideEngine.getInstance().loadCircleImage(RegisterActivity.this, cutPath, avatarImage);
                                changeText.setText("更改头像");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });
    }

    private void submitRegister() {
        // Checks run in the order avatar, nickname, address, stopping at the first missing one
        // with its own toast; nickname and address are trimmed, so whitespace-only input counts as
        // empty.
        if (null == selectedMedia || selectedMedia.size() <= 0) {
            ToastUtils.showLong("请选择头像");
            return;
        }

        String nickName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong("请输入用户名");
            return;
        }

        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showLong("请输入地址");
            return;
        }

        // Shown only after every check passes, so a failed check never leaves a dialog open.
        progressDialog.showProgressDialog();

        //头像上传
        Map<String, Object> params = new HashMap<>();
        String cutPath = "";
        if (selectedMedia != null && selectedMedia.size() > 0) {
            cutPath = selectedMedia.get(0).getCutPath();
        }
        // The same crop path is sent under both file and uploadName.
        params.put("file", cutPath);
        params.put("uploadName", cutPath);
        RxHttpFormParam request = UserApi.uploadImage(params);
        request.upload(progress -> {
                }).asString()
                .to(RxLife.to(this))
                .subscribe(s -> {
                    LogUtils.v("上传成功:" + s);
                    // The upload response must hold a data object with an imURl string; that URL
                    // becomes user_img, sent with the nickname and address captured before the
                    // upload. A missing key throws inside this consumer, and RxJava routes that to
                    // the RegisterErrorHandler given as the error callback.
                    JSONObject data = new JSONObject(s);
                    JSONObject jsonObject = data.getJSONObject("data");
                    String imUrl = jsonObject.getString("imURl");
                    Map<String, Object> updateParam = new HashMap<>();
                    updateParam.put("user_img", imUrl);
                    updateParam.put("user_nickname", nickName);
                    updateParam.put("user_address", address);
                    updateUserInfo(updateParam);
                }, new RegisterErrorHandler(this));
    }

    /**
     * Shows a short fixed toast plus the error's own message through ErrorInfo.show, then closes
     * the progress dialog so the screen is usable again.
     */
    public void onUploadError(ErrorInfo info) throws Exception {
        ToastUtils.showShort("图片上传失败,请稍后再试!");
        info.show("上传失败,请稍后再试!" + info.getThrowable().getMessage());
        progressDialog.dismissProgressDialog();
    }

    private void updateUserInfo(Map<String, Object> updateParam) {
        // user_id is added here, so callers pass only the three profile fields.
        updateParam.put("user_id", AppConfig.userId);
        UserApi.updateUserProfile(updateParam).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        // Dismissed before parsing, so every response, success or not, closes the
                        // dialog.
                        progressDialog.dismissProgressDialog();
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A response without a code key shows nothing and leaves the user on
                            // this screen.
                            if (obj.has("code")) {
                                if (obj.getString("code").equals("200")) {
                                    XInstall.reportRegister();
                                    ToastUtils.showLong("设置成功！");
                                    // Integer.parseInt on the user id shares the catch below with
                                    // the JSON lookups, so a non-numeric id surfaces as the
                                    // data-parsing error toast.
                                    JallaNoUserBean userBean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.userId));
                                    // The local record receives exactly the values that were sent,
                                    // read back from updateParam.
                                    userBean.setUser_img((String) updateParam.get("user_img"));
                                    userBean.setUser_nickname((String) updateParam.get("user_nickname"));
                                    userBean.setUser_address((String) updateParam.get("user_address"));
                                    userBean.update();
                                    RouteNavigator.openHomePage();
                                    ActivityStack.finishAll();
                                    finish();
                                } else {
                                    // The server's info text is preferred; the generic failure
                                    // toast appears only for responses without it.
                                    if (obj.has("info")) {
                                        ToastUtils.showLong(obj.getString("info"));
                                    } else {
                                        ToastUtils.showLong("设置失败！");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showLong("数据解析错误！");
                        }
                    }
                });
    }

    @Override
    protected void initData() {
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
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }
}
