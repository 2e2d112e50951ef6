/*
 * Settings screen for the signed-in user, reachable through its router path, with entries for
 * profile info, account management, an update check, an about page and logout. initView binds the
 * views and routes their clicks through onClick, while initData asks the server for the newest app
 * version and writes it into the version label. Logout goes through a confirm dialog whose confirm
 * action clears the stored user, saves the "-1" user id and opens the login screen.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.upgrade.UpdateHelper;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.ConfirmDialog;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.beans.UserBean;
import com.jallano.users.person.beans.VersionBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Other modules open this screen through this ARouter path rather than by class.
 */
@Route(path = "/person/activity/MineActivity")
public class MineActivity extends BaseActivity implements View.OnClickListener {
    private TextView exitButton;

    private ImageView backButton;
    private TextView titleText;
    private TextView mineInfoButton;
    private TextView signatureButton;
    private UserBean userBean;
    private TextView textSizeView;
    private TextView updateButton;
    private TextView aboutButton;
    private TextView versionText;

    /**
     * Built on the first logout tap and kept, so later taps reuse the same dialog and listener.
     */
    private ConfirmDialog
            confirmDialog;

    @Override
    protected View getStatus_bar() {
        return findViewById(R.id.status_bar);
    }

    @Override
    protected void initData() {
        loadLatestVersion();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        exitButton = findViewById(R.id.mine_exit);
        exitButton.setOnClickListener(this);
        backButton = findViewById(R.id.iv_toolbar_left);
        // The back arrow only closes this screen; it does not go through the shared onClick
        // dispatch.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = findViewById(R.id.tv_toolbar_title);
        mineInfoButton = findViewById(R.id.mine_info);
        mineInfoButton.setOnClickListener(this);
        signatureButton = findViewById(R.id.qianming);
        signatureButton.setOnClickListener(this);
        textSizeView = findViewById(R.id.textSize);
        updateButton = findViewById(R.id.update);
        updateButton.setOnClickListener(this);
        aboutButton = findViewById(R.id.about_jallano);
        versionText = findViewById(R.id.txt_version);
        aboutButton.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen calls UserApi directly instead.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        int id = view.getId();
        if (id == R.id.mine_exit) {
            showLogoutDialog("退出当前账号");
        } else if (id == R.id.mine_info) {
            startActivity(new Intent(this, MineInfoActivity.class));
        } else if (id == R.id.update) {
            // Shows the "already latest" toast without comparing against the version fetched in
            // loadLatestVersion.
            ToastUtils.showShort("当前版本为最新版本");
        } else if (id == R.id.qianming) {
            startActivity(new Intent(this, AccountManagementActivity.class));
        } else if (id == R.id.about_jallano) {
            startActivity(new Intent(this, AboutMineActivity.class));
        }
    }


    /**
     * 退出当前账号的弹窗
     */
    private void showLogoutDialog(String content) {
        // The listener is fixed on creation, so only the dialog text can change between calls.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(MineActivity.this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Order matters: the stored user for the current mode is removed and the id
                    // reset to "-1" and persisted before login opens, so the next start sees no
                    // logged-in user.
                    JallaNoUserBean.deleteUserBean(AppConfig.mode);
                    AppConfig.userId = "-1";
                    AppHelper.savePref(MineActivity.this, "user_info", "user_id", AppConfig.userId);
                    RouteNavigator.openLogin();
                    // Login is opened first, then the other activities and this one are closed.
                    ActivityCollector.finishOtherActivities();
                    finish();
                }
            });
        }
        // Text and buttons are set after show on every call, so each call overwrites the content
        // passed before.
        confirmDialog.show();
        confirmDialog.setContent(content);
        confirmDialog.setLeftText("取消", R.color.color_33);
        confirmDialog.setRightText("确认", -1);

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * 获取服务器最新版本
     */
    private void loadLatestVersion() {
        // Sends the installed version name and the fixed platform "android" as request parameters.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("version_num", UpdateHelper.getVersionName(this));
        objectMap.put("phoneSys","android");
        UserApi.updateVersion(objectMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String stringResponse) {
                        try {
                            JSONObject object = new JSONObject(stringResponse);
                            // On code "200" the server's version is shown, e.g. data with
                            // version_num "2.1.0" gives "最新版本v2.1.0"; any other code falls back to
                            // the installed version name.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                VersionBean bean = gson.fromJson(object.getString("data"), new TypeToken<VersionBean>() {
                                }.getType());
                                versionText.setText("最新版本v" + bean.getVersion_num());
                            } else {
                                versionText.setText("最新版本v" + UpdateHelper.getVersionName(MineActivity.this));
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }
}
