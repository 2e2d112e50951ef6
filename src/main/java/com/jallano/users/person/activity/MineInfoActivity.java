/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, sex, birthday,
 * location, and a link to the delivery-address list. initData loads the locally stored user
 * record, and loadUserInfo then fetches the server copy, saves a few fields back locally and calls
 * fillUserInfo. fillUserInfo draws the rows, computes a completeness percentage and ends with
 * loadAddressList. Each field edit goes through a popup, a picker or the gallery and ends in
 * updateUserField. That method posts one key and, on success, closes popups, reloads the profile
 * and broadcasts a refresh event. Choosing a location needs the coarse location permission and
 * returns through onActivityResult with request code 100.
 */
package com.jallano.users.person.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.UserAddressBean;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.rxhttp.OnError;
import com.jallano.users.common.rxhttp.RxRquest;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.widget.timepicker.TimePickerView;
import com.jallano.users.person.widget.timepicker.TimeUtils;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttpFormParam;

/**
 * 个人资料
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener {

    // 专用于选项选择的PopWindow
    private CustomPopWindow sexPopWindow;
    /**
     * Clickable row label that opens the nickname popup, the same as clicking the nickname value
     * itself.
     */
    private TextView nicknameRowText;
    private TextView birthdayRowText;
    private TextView sexRowText;
    private CustomPopWindow editPopWindow;// 修改名称
    private TextView sexText;
    private TextView birthdayText;

    /**
     * Sent as the user_sex value when the sex popup is confirmed. It starts at "0", so confirming
     * without tapping an option sends that value.
     */
    private String sex = "0";// 0 男 ，1女
    private TextView userIdText;
    private TextView nickNameText;
    private TextView addressText;
    private View redDivider;

    /**
     * Delivery addresses from the server. updateCompleteness adds its share to the percentage only
     * when this list is non-empty.
     */
    private List<UserAddressBean> addressList = new ArrayList<>();
    /**
     * Profile completeness in percent. fillUserInfo rebuilds it from six items worth 14 each, and
     * updateCompleteness adds the address-list share.
     */
    private int completeness = 0;
    private ImageView phoneAttestationIcon;
    private ConstraintLayout rootLayout;

    private CustomPopWindow extraPopWindow;
    private ImageView userIcon;
    /**
     * Bound to the same view id as shopAttestationBadge.
     */
    private ImageView idCardAttestationIcon;
    private ImageView shopAttestationIcon;
    private TextView shopAttestationText;
    private TextView signatureText;
    private ImageView shopAttestationBadge;
    /**
     * The last avatar picked. It is passed back to the gallery as preselection and replaced on
     * each single-image result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private TextView progressText;
    private TextView locationText;
    private TextView addressListText;

    /**
     * Request code 100 is the one onActivityResult checks to receive the chosen address.
     */
    private void requestLocation() {
        RouteNavigator.openSelectAddress(this, 100);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mineinfo;

    }


    @Override
    protected void initData() {
        // AppConfig.userId must be a numeric string, because parseInt throws otherwise. The
        // locally stored record is required before the server copy can be merged into it.
        userBean = JallaNoUserBean.selectJallaNoUserBeanById(Integer.parseInt(AppConfig.userId));
        if (userBean != null) {
            // false makes the server response redraw the whole screen through fillUserInfo, not
            // just refresh the local record.
            loadUserInfo(false);
        } else {
            ToastUtils.showShort("请退出后重新登录");
        }


    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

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
    protected void initView() {
        setStatusBarWhiteColor();
        // Asks for coarse location at startup with request code 1. The address row checks again on
        // click with its own request code.
        checkLocationPermission();
        findViewById(R.id.iv_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        redDivider = findViewById(R.id.divider_red);
        rootLayout = findViewById(R.id.main);
        nicknameRowText = findViewById(R.id.phone3);
        shopAttestationText = findViewById(R.id.tv_shangjia_renzheng);
        shopAttestationIcon = findViewById(R.id.shangjia_renzheng);
        signatureText = findViewById(R.id.qianming);
        nicknameRowText.setOnClickListener(this);
        signatureText.setOnClickListener(this);
        // Same view id as userIconText below. Its click opens the avatar gallery.
        userIconLabel = (TextView) findViewById(R.id.user_icon_textview);
        userIconLabel.setOnClickListener(this);
        statusBar = (View) findViewById(R.id.status_bar);
        toolbarLeftIcon = (ImageView) findViewById(R.id.iv_toolbar_left);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setText("个人资料");
        toolbarRightIcon = (ImageView) findViewById(R.id.iv_toolbar_right);
        toolbarRightText = (TextView) findViewById(R.id.tv_toolbar_right);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
        userIconText = (TextView) findViewById(R.id.user_icon_textview);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        userIdText = (TextView) findViewById(R.id.user_id);
        nickNameText = (TextView) findViewById(R.id.user_nick_name);
        nickNameText.setOnClickListener(this);
        sexText = (TextView) findViewById(R.id.textView7);
        sexText.setOnClickListener(this);
        sexRowText = (TextView) findViewById(R.id.phone4);
        sexRowText.setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.birthday);
        birthdayText.setOnClickListener(this);
        birthdayRowText = (TextView) findViewById(R.id.phone5);
        birthdayRowText.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.always_address);
        locationText = (TextView) findViewById(R.id.always_textview);
        locationText.setOnClickListener(this);
        addressListText = (TextView) findViewById(R.id.address_list);
        addressListText.setOnClickListener(this);
        idCardAttestationIcon = (ImageView) findViewById(R.id.idCard_renzheng);
        phoneAttestationIcon = (ImageView) findViewById(R.id.phone_renzheng);
        // Refers to the same view id as shopAttestationIcon, so both fields hold one view.
        shopAttestationBadge = (ImageView) findViewById(R.id.shangjia_renzheng);
        progressText = (TextView) findViewById(R.id.txt_progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address-picker result is handled, and only when the picker returned RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The row is updated right away with a label prefix. The server refresh that follows
            // redraws it from the saved value through fillUserInfo.
            addressText.setText("所在位置  " + data.getStringExtra("address"));
            updateUserField("user_address", data.getStringExtra("address"), false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.address_list) {
            startActivity(new Intent(this, UserAddressListActivity.class));
        } else if (id == R.id.always_textview) {
            // The check is repeated on each click, because the startup request may have been
            // denied.
            int result = ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Request code 200 routes the answer to onRequestPermissionsResult, which opens
                // the picker when the helper reports success.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
            } else {
                requestLocation();
            }
        } else if (id == R.id.user_icon_textview) {
            // Single-image gallery that crops to a 1:1 square of 300 by 300 and compresses at
            // quality 80. The previous pick is passed as preselection.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(selectedMedia)
                    .compressQuality(80)
                    .isCompress(true)
                    .isEnableCrop(true)
                    .cutOutQuality(80)
                    .cropImageWideHigh(300, 300)
                    .withAspectRatio(1, 1)
                    .maxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Only acts when exactly one image comes back. An empty or cancelled
                            // result leaves the avatar and selection unchanged.
                            if (result != null && result.size() == 1) {
                                selectedMedia.clear();
                                selectedMedia.addAll(result);
                                // Shows the picked image at once from its real path as a preview.
                                // The cropped file at getCutPath is what gets uploaded.
                                GlideEngine.getInstance().loadCircleImage(MineInfoActivity.this, result.get(0).getRealPath(), userIcon);
                                uploadAvatar(result.get(0).getCutPath());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (id == R.id.user_nick_name || id == R.id.phone3) {
            // A new nickname popup is built on every click and stored in editPopWindow, so the
            // close and success handlers dismiss the latest one.
            editPopWindow = showEditPopWindow(true);
            editPopWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.textView7 || id == R.id.phone4) {
            // The sex popup is built once and reused, so its last highlighted option and the sex
            // field carry over between openings.
            sexPopWindow = showSexPopWindow();
            sexPopWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.birthday || id == R.id.phone5) {
            showBirthdayPicker();
        } else if (id == R.id.qianming) {
            editPopWindow = showEditPopWindow(false);
            editPopWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is passed on to AppHelper rather than checked here, so both the startup
        // request (code 1) and the click request (code 200) end up here. The picker opens only
        // when the helper returns true.
        if (AppHelper.onPermissionResult(this, permissions, grantResults, "定位", requestCode, new AppHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // 权限授予成功
            }

            @Override
            public void onDenied() {
                // 权限授予失败
            }
        })) {
            requestLocation();
        }
    }

    /**
     * 兼容5.0及以上设置状态栏为白色
     */
    public void setStatusBarWhiteColor() {
        // setStatusBarColor exists only from API 21. The system-bar-backgrounds flag must be set
        // and the translucent flag cleared for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }


    private JallaNoUserBean userBean;
    private TextView userIconText;

    private TextView userIconLabel;
    private TextView toolbarTitle;
    private ImageView toolbarRightIcon;
    private TextView toolbarRightText;
    private LinearLayout toolbarLayout;
    private ImageView toolbarLeftIcon;
    private View statusBar;

    private void uploadAvatar(String compressPath) {
        // The cropped file path is put under both "file" and "uploadName" for the form upload.
        Map map = new HashMap<>();
        map.put("file", compressPath);
        map.put("uploadName", compressPath);
        RxHttpFormParam post = UserApi.uploadImage(map);
        post.upload(onProgress -> {
        });

        // The request is tied to this activity's lifecycle through RxLife, so it is disposed when
        // the screen goes away.
        post.asString().to(RxLife.to(this)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtils.v("上传成功:" + s);
                JSONObject jsonObject = new JSONObject(s);
                // The image URL is read from data.imURl in the response. A missing key throws
                // inside accept and so goes to the error handler.
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                // onlyreload is true because the preview is already on screen. The reload only
                // refreshes the local record without redrawing the rows.
                updateUserField("user_img", jsonObject2.getString("imURl"), true);
            }
        }, (OnError) info -> {
            ToastUtils.showShort("图片上传失败,请稍后再试!");
            info.show("上传失败,请稍后再试!" + info.getThrowable().getMessage());
        });
    }

    private CustomPopWindow showSexPopWindow() {
        //处理弹出显示内容
        if (sexPopWindow != null) {
            setWindowAlpha();
            return sexPopWindow;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_sex, null);
        TextView txtNan = (TextView) contentView.findViewById(R.id.txt_nan);
        TextView txtNv = (TextView) contentView.findViewById(R.id.txt_nv);
        RelativeLayout imgBack = (RelativeLayout) contentView.findViewById(R.id.rel_close);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexPopWindow != null)
                    sexPopWindow.dissmiss();
            }
        });

        txtNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an option only records the choice and swaps the highlight styles.
                // Nothing is sent until the confirm view is tapped.
                sex = "0";
                txtNan.setBackground(getResources().getDrawable(R.drawable.bg_sex_check));
                txtNan.setTextColor(Color.parseColor("#ffffff"));
                txtNv.setBackground(getResources().getDrawable(R.drawable.bg_sex_uncheck));
                txtNv.setTextColor(Color.parseColor("#ff4b4b4c"));
            }
        });
        txtNv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "1";
                txtNan.setBackground(getResources().getDrawable(R.drawable.bg_sex_uncheck));
                txtNan.setTextColor(Color.parseColor("#ff4b4b4c"));
                txtNv.setBackground(getResources().getDrawable(R.drawable.bg_sex_check));
                txtNv.setTextColor(Color.parseColor("#ffffff"));
            }
        });

        View imgCommit = contentView.findViewById(R.id.img_commit);
        imgCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed by updateUserField only when the server answers with code
                // 200. On failure it stays open.
                updateUserField("user_sex", sex, false);
            }
        });
        // Full width (-1) and content height (-2), with the background behind the popup darkened
        // to 0.4.
        sexPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(-1, -2)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        sexPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return sexPopWindow;
    }

    private void loadAddressList() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        String url = "https://app.nearby-shop.example/Nearby_Web/userIndex_getUser_addressList.do";
        RxRquest.postMap(url, params).asResponse2List(UserAddressBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver2<List<UserAddressBean>>(true) {
                    @Override
                    public void onNext(@NonNull List<UserAddressBean> userAddressBesans) {
                        super.onNext(userAddressBesans);
                        // Replaces the list with the server result before recomputing, so
                        // updateCompleteness sees the fresh address count.
                        addressList = userAddressBesans;
                        updateCompleteness();
                    }
                });
    }

    /**
     * Dims the whole activity window to 40% opacity by editing its layout attributes.
     */
    private void setWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
    }

    private TimePickerView birthdayPicker;

    private void showBirthdayPicker() {
        // The picker is built once and reused, so its year range is fixed from the year of the
        // first opening.
        if (birthdayPicker == null) {
            birthdayPicker = new TimePickerView(this, TimePickerView.PickerType.YEAR_MONTH_DAY);
            //设置时间可选范围
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            int cur_year = instance.get(Calendar.YEAR);
            // Selectable years run from 100 years back to one year ahead. For example, a first
            // opening in a year Y allows Y-100 through Y+1.
            birthdayPicker.setYearRange(cur_year - 100, cur_year + 1);
            //是否循环滚动
            birthdayPicker.setCyclic(true);
            // Preselects the current time plus 15 minutes (1000 * 60 * 15 = 900000 ms).
            birthdayPicker.setDate(new Date(System.currentTimeMillis() + (1000 * 60 * 15)));
            birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The date is sent as formatted text with literal year, month and day
                    // characters, not as a timestamp.
                    String formartTime = TimeUtils.formatTime(date.getTime(), "yyyy年MM月dd日");
                    updateUserField("user_birthday", formartTime, false);
                    birthdayPicker.dismiss();
                }
            });
        }
        birthdayPicker.show();
    }

    /**
     * 资料完善度
     * 1：头像
     * 2：用户id
     * 3：昵称
     * 4：生日
     * 5：地址
     * 6：性别
     * 7：收货地址
     */
    private void updateCompleteness() {
        // The address list adds 14 points, or caps the total at 100 when all six profile items are
        // already counted. For example, six items give 84 and then 100, while five items give 70
        // and then 84.
        if (addressList != null && addressList.size() > 0) {
            if (completeness >= 84) {
                completeness = 100;
            } else {
                completeness = completeness + 14;
            }
        }
        progressText.setText("资料完整度" + completeness + "%");
        int screenWidth = DensityUtils.getScreenWidth(this);
        // Integer width of the red progress bar as a share of the screen width. For example, 84%
        // of 1080 px gives 84 * 1080 / 100 = 907 px.
        int i = completeness * screenWidth / 100;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redDivider.getLayoutParams();
        params.width = i;
        redDivider.setLayoutParams(params);
    }

    //显示输入 昵称和签名窗口
    private CustomPopWindow showEditPopWindow(boolean isNickname) {
        // A fresh layout is inflated each time, so the text field always starts from the current
        // userBean values.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_nickname, null);
        TextView txtTitle = (TextView) contentView.findViewById(R.id.txt_title);
        if (isNickname) {
            txtTitle.setText("修改昵称");
        } else {
            txtTitle.setText("修改签名");
        }
        EditText etNickname = (EditText) contentView.findViewById(R.id.et_nickname);
        if (isNickname) {
            // Reads userBean, which initData and loadUserInfo must have filled first.
            etNickname.setText(userBean.getUser_nickname());
        } else {
            etNickname.setText(userBean.getUser_autograph());
        }

        View imgBack = contentView.findViewById(R.id.rel_close);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopWindow.dissmiss();
            }
        });
        View imgCommit = contentView.findViewById(R.id.img_commit);
        imgCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etNickname.getText().toString();
                // Empty input only shows a hint toast and sends no request, and the popup stays
                // open.
                if (TextUtils.isEmpty(s)) {
                    if (isNickname) {
                        ToastUtils.showLong("请输入昵称！");
                    } else {
                        ToastUtils.showLong("请输入签名！");
                    }
                } else {
                    if (isNickname) {
                        updateUserField("user_nickname", s, false);
                    } else {
                        updateUserField("user_autograph", s, false);
                    }
                }
            }
        });
        editPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(-1, -2)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        editPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the activity window each time the nickname or signature popup is built.
        setWindowAlpha();
        return editPopWindow;
    }


    /**
     * When onlyjustreload is true, the server copy refreshes the local record but the rows are
     * left untouched.
     */
    private void loadUserInfo(boolean onlyjustreload) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        UserApi.getPersonalInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<UserPersonalBean>() {
                    @Override
                    public void onNext(@androidx.annotation.NonNull UserPersonalBean userPersonalBean) {
                        // Only the image, nickname and signature are copied into the local record
                        // and saved with update(). fillUserInfo reads the other fields straight
                        // from the server bean.
                        userBean.setUser_img(userPersonalBean.getUser_img());
                        userBean.setUser_nickname(userPersonalBean.getUser_nickname());
                        userBean.setUser_autograph(userPersonalBean.getUser_autograph());
                        userBean.update();
                        if (!onlyjustreload) {
                            fillUserInfo(userBean, userPersonalBean);
                        }
                    }
                });
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // Runtime permission checks apply only from API 23. Older versions grant at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 marks this startup request. onRequestPermissionsResult passes it
                // on to AppHelper.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        }
    }

    private void fillUserInfo(JallaNoUserBean jallaNoUserBean, UserPersonalBean bean) {
        // 每次重新计算，避免多次刷新后累加
        completeness = 0;
        // The avatar, user code and signature come from the local record, while the nickname,
        // birthday, address and sex come from the server bean.
        if (!TextUtils.isEmpty(jallaNoUserBean.getUser_img())) {
            completeness = completeness + 14;
        }
        GlideEngine.getInstance().loadCircleImage(this, jallaNoUserBean.getUser_img(), userIcon);
        if (!TextUtils.isEmpty(jallaNoUserBean.getUser_code())) {
            completeness = completeness + 14;
        }
        userIdText.setText(jallaNoUserBean.getUser_code());
        if (!StringUtils.isEmpty(jallaNoUserBean.getUser_autograph())) {
            signatureText.setText(jallaNoUserBean.getUser_autograph());
        }
        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
            completeness = completeness + 14;
        }
        nickNameText.setText(bean.getUser_nickname());
        if (!TextUtils.isEmpty(bean.getUser_birthday())) {
            completeness = completeness + 14;
        }

        birthdayText.setText(bean.getUser_birthday());
        String user_address = bean.getUser_address();
        // A literal "null" text from the server is treated as no address, so it neither shows nor
        // counts.
        if (TextUtils.isEmpty(user_address) || "null".equals(user_address)) {
            user_address = "";
        }
        if (!TextUtils.isEmpty(user_address)) {
            completeness = completeness + 14;
        }
        addressText.setText(user_address);
        String user_sex = "";
        // Only 0 and 1 map to a label. Any other value leaves the sex row blank and uncounted.
        if (bean.getUser_sex() == 0) {
            user_sex = "男";
        } else if (bean.getUser_sex() == 1) {
            user_sex = "女";
        }
        sexText.setText(user_sex);
        if (!TextUtils.isEmpty(user_sex)) {
            completeness = completeness + 14;
        }
        // A value of 1 shows the attested text and hides the icon. Any other value does the
        // reverse.
        if (bean.getUser_shop_attestation() == 1) {
            shopAttestationIcon.setVisibility(View.GONE);
            shopAttestationText.setVisibility(View.VISIBLE);
        } else {
            shopAttestationIcon.setVisibility(View.VISIBLE);
            shopAttestationText.setVisibility(View.GONE);
        }
        // Counts the six profile items first with the old list cleared; loadAddressList then calls
        // updateCompleteness again with the fresh list.
        addressList = new ArrayList<>();
        updateCompleteness();
        loadAddressList();
    }

    /**
     * Posts user_id plus a single changed key. onlyreload is passed through to loadUserInfo to
     * decide whether the rows are redrawn.
     */
    private void updateUserField(String key, String value, boolean onlyreload) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        params.put(key, value);
        UserApi.updateUserInfo(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@androidx.annotation.NonNull String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Success is decided by the "code" field as text, so both a numeric
                            // and a string 200 match.
                            if (jsonObject.has("code") && jsonObject.optString("code").equals("200")) {
                                // Closes whichever popups exist, because the caller may have been
                                // the edit, sex or extra popup.
                                if (editPopWindow != null) {
                                    editPopWindow.dissmiss();
                                }
                                if (sexPopWindow != null) {
                                    sexPopWindow.dissmiss();
                                }
                                if (extraPopWindow != null) {
                                    extraPopWindow.dissmiss();
                                }

                                loadUserInfo(onlyreload);
                                ToastUtils.showLong("修改成功！");
                                // Broadcasts FRESH_USER_INFO so other screens can reload the
                                // profile.
                                EventBus.getDefault().post(new EventMessage("FRESH_USER_INFO", ""));
                            } else {
                                // A server "info" message is shown when present. Otherwise a
                                // generic failure toast is shown.
                                if (jsonObject.has("info")) {
                                    String msg = jsonObject.getString("info");
                                    ToastUtil.toastLongMessage(msg);
                                } else {
                                    ToastUtils.showLong("修改失败！");
                                }
                            }
                        } catch (Exception e) {
                            // A response that is not valid JSON ends here with the generic failure
                            // toast.
                            ToastUtils.showLong("修改失败！");
                        }
                    }
                });
    }
}
