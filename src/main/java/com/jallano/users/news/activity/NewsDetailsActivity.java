/*
 * Shows one news item by hosting a single NewsDetailsFragment in newsDetails_fragment under the
 * tag "tag". On first creation, onCreate reads flag and id from the intent extras, or from the
 * level and cultures_id query parameters when a Uri is present, and passes them to the fragment as
 * arguments. After recreation it only looks the existing fragment up by tag. onNewIntent repeats
 * the Uri parsing and replaces the fragment so a new link shows new content. Back and the left
 * toolbar icon share the same browser-aware exit as NewsActivity.
 */
package com.jallano.users.news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.news.R;
import com.jallano.users.news.details.NewsDetailsFragment;

@Route(path = "/news/activity/NewsDetailsActivity")
public class NewsDetailsActivity extends BaseActivity {
    private ImageView leftIcon;
    private TextView titleView;
    private NewsDetailsFragment detailsFragment = null;
    /**
     * flag and id become fragment arguments; title only feeds the toolbar; fromBrowser decides how
     * going back behaves.
     */
    private String flag = "";
    private String id = "";
    String title = "";

    private String userId = AppConfig.userId;
    private boolean fromBrowser = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_newsdetails;
    }

    @Override
    protected void initView() {
        leftIcon = (ImageView) findViewById(R.id.iv_toolbar_left);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHomeOrFinish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        titleView.setText(title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhiteColor();
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy in the same container.
        if (savedInstanceState == null) {
            detailsFragment = new NewsDetailsFragment();

            Bundle bundle = new Bundle();
            flag = getIntent().getStringExtra("flag");
            id = getIntent().getStringExtra("id");
            // getStringExtra returns null when there are no extras, so flag and id can be null;
            // the extras check only guards the title lookup.
            if (getIntent().getExtras() != null) {
                title = getIntent().getExtras().getString("title");
            }

            Uri data = getIntent().getData();
            // Uri values override the extras. Any missing query parameter yields null, and an
            // absent isFromBrowser counts as true.
            if (data != null) {
                fromBrowser = data.getBooleanQueryParameter("isFromBrowser", true);
                id = data.getQueryParameter("cultures_id");
                userId = data.getQueryParameter("user_id");
                flag = data.getQueryParameter("level");
                title = data.getQueryParameter("title");
            }
            bundle.putString("flag", flag);
            bundle.putString("id", id);
            detailsFragment.setArguments(bundle);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.newsDetails_fragment, detailsFragment, "tag");
            beginTransaction.commit();
        } else {
            detailsFragment = (NewsDetailsFragment) getSupportFragmentManager().findFragmentByTag("tag");
        }


    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHomeOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goHomeOrFinish() {
        if (fromBrowser) {
            if (!isLaunchedActivity()) {
                startHomeActivity();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        if (data != null) {
            fromBrowser = data.getBooleanQueryParameter("isFromBrowser", true);
            id = data.getQueryParameter("cultures_id");
            userId = data.getQueryParameter("user_id");
            flag = data.getQueryParameter("level");

            Bundle bundle = new Bundle();
            bundle.putString("flag", flag);
            bundle.putString("id", id);
            // A new fragment instance is created with the new arguments and swapped in with replace.
            detailsFragment = new NewsDetailsFragment();
            detailsFragment.setArguments(bundle);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.newsDetails_fragment, detailsFragment, "tag");
            beginTransaction.commit();
        }
    }

    /**
     * Only on API 21 and up, where system bar backgrounds must be enabled and translucent status
     * cleared for setStatusBarColor to take effect.
     */
    public void setStatusBarWhiteColor() {
        //Android 5.0以上将状态栏背景设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
}
