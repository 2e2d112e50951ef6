/*
 * Shows an about page where each of two text links opens a document page in an embedded
 * AboutFragment inside the frameLayout_context container and retitles the toolbar to match.
 * showFragment and hideFragment switch the container's visibility and the shared isShow flag. The
 * toolbar back button reads that flag to decide between closing the document view and finishing
 * the activity. The fragment is created lazily on the first link tap and reused with a new URL on
 * later taps.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.R;
import com.jallano.users.person.commodity.AboutFragment;

public class AboutMineActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout frameLayout;
    private View status_bar;
    private ImageView iv_toolbar_left;
    private TextView tv_toolbar_title;
    private TextView yonghuxieyi;
    private TextView yinsitiaoli;

    /**
     * Created on the first showFragment call and kept afterwards; stays null until then, which is
     * why hideFragment is only reached when isShow is already true.
     */
    private AboutFragment aboutFragment;
    /**
     * True from a showFragment call until the next hideFragment; the back branch of onClick uses
     * it to decide what the back button does.
     */
    private boolean isShow = false;

    /**
     * 打开显示链接页面的fragment
     *
     */
    private void showFragment(String url) {
        // Made visible on every call because hideFragment sets the container to GONE.
        frameLayout.setVisibility(View.VISIBLE);

        //开启一个事务
        FragmentManager fragmentManager =  getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only once, so repeated taps on either link reuse one instance
        // instead of stacking copies in the container.
        if (aboutFragment == null) {
            // 如果没添加过
            aboutFragment = new AboutFragment();
            transaction.add(R.id.frameLayout_context,aboutFragment);
        }
        // setUrl runs on every call, so tapping the second link swaps the URL in the same fragment
        // that showed the first document.
        aboutFragment.setUrl(url);
        // 展示需要展示的fragment
        transaction.show(aboutFragment);
        transaction.commit();
        isShow = true;
    }

    /**
     * 关闭显示链接页面的fragment
     *
     */
    private void hideFragment() {
        FragmentManager fragmentManager =  getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(aboutFragment);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.commit();
        // Collapsing the container and clearing isShow makes the next back tap finish the activity
        // instead of coming here again.
        frameLayout.setVisibility(View.GONE);
        isShow = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_aboutmine;
    }

    @Override
    protected void initData() {
        // Default title; the back branch of onClick restores this same text after leaving a
        // document view.
        tv_toolbar_title.setText("关于我们");
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        frameLayout = findViewById(R.id.frameLayout_context);
        status_bar = findViewById(R.id.status_bar);
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        iv_toolbar_left.setOnClickListener(this);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        yonghuxieyi = findViewById(R.id.yonghuxieyi);
        yonghuxieyi.setOnClickListener(this);
        yinsitiaoli = findViewById(R.id.yinsitiaoli);
        yinsitiaoli.setOnClickListener(this);
    }

    @Override
    protected View getStatus_bar() {
        return findViewById(R.id.status_bar);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        // With a document open, back returns to the about page and restores its title; with none
        // open, it closes the activity.
        if (v.getId() == R.id.iv_toolbar_left) {
            if (isShow) {
                hideFragment();
                tv_toolbar_title.setText("关于我们");
            } else {
                finish();
            }
        } else if (v.getId() == R.id.yonghuxieyi) {
            tv_toolbar_title.setText("邻里服务平台用户服务协议");
            showFragment("https://www.linli-service.example/html/document/22.html");
        } else if (v.getId() == R.id.yinsitiaoli) {
            tv_toolbar_title.setText("邻里服务平台隐私政策");
            showFragment("https://www.linli-service.example/html/document/23.html");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setStatusBarWhiteColor(){
        // Status bar colouring needs API 21; older devices keep the theme's bar. Drawing system
        // bar backgrounds must be on and translucent status off for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
}
