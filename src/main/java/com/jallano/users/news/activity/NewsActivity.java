/*
 * Hosts a five-tab news screen. initView wires the toolbar, a TabLayout and a ViewPager so that
 * selecting either one moves the other. initData then adds the tab labels and a matching fragment
 * list and picks the starting page from the intent. Tabs and fragments must stay in the same
 * order, since both listeners pass positions straight across. A user profile is fetched
 * asynchronously into userInfo and read only when the publish popup is built from the toolbar's
 * right icon. The back key and the left toolbar icon share goHomeOrFinish, which behaves
 * differently for launches from a browser link.
 */
package com.jallano.users.news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.UserInfoBean;
import com.jallano.users.news.details.NewsTabsFragment;
import com.jallano.users.news.details.PolicyNewsFragment;
import com.jallano.users.news.recommend.RecommendFragment;
import com.jallano.users.news.suishoupai.SuiShouPaiFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class NewsActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private ImageView rightIcon;
    private RelativeLayout contentLayout;
    private TextView titleView;
    /**
     * Set in initData from the launching Uri's isFromBrowser query parameter; goHomeOrFinish reads
     * it to choose between finishing and opening the home screen.
     */
    private boolean fromBrowser = false;

    /**
     * Built in initData in the same order as the tabs, so fragment i is the page for tab i.
     */
    List<Fragment> fragments;

    HttpClient httpClient;
    /**
     * Stays null until the request in loadUserInfo succeeds; createPopWindow skips the avatar and
     * name while it is null.
     */
    private UserInfoBean userInfo;

    /**
     * The client is obtained here so it is already set when initData calls loadUserInfo.
     */
    public NewsActivity() {
        httpClient = HttpClient.getInstance();
    }

    /**
     * A new popup is inflated on every tap of the right icon, so its header reflects userInfo as
     * it stands at tap time rather than when the screen opened. Each entry hands off to its own
     * RouteNavigator screen.
     */
    private CustomPopWindow createPopWindow() {
        View contentView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.widget_popwindow, null);
        contentView.findViewById(R.id.suishoupai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openTCVideoRecord();
            }
        });
        contentView.findViewById(R.id.pop_shenbiandeshi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openCommitJallaNoDeShi();
            }
        });
        contentView.findViewById(R.id.pop_shenbianzhunong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openZhuNongFabu();
            }
        });
        contentView.findViewById(R.id.pop_shenbianxianzhi).setOnClickListener(v -> RouteNavigator.openShouTouXianZhiEdit());
        contentView.findViewById(R.id.pop_linghuozhaopin).setOnClickListener(v -> RouteNavigator.openLingHuoZhaoPinEdit());
        contentView.findViewById(R.id.pop_shenbianhaodian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        QMUIRadiusImageView userIcon = contentView.findViewById(R.id.user_icon);
        TextView user_name = contentView.findViewById(R.id.user_name);
        // The profile request may not have returned yet; in that case the header keeps the
        // layout's own defaults.
        if (userInfo != null) {
            GlideEngine.getInstance().loadImage(NewsActivity.this, userInfo.getData().getUser_img(), userIcon);
            user_name.setText(String.valueOf(userInfo.getData().getUser_nickname()));
        }
        // Full-width, content-height popup, with the rest of the screen dimmed to 0.4 alpha while
        // it shows.
        return new CustomPopWindow.PopupWindowBuilder(NewsActivity.this).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).enableBackgroundDark(true).setBgDarkAlpha(0.4f).create();
    }

    /**
     * Posts the current AppConfig.userId and keeps the parsed bean on success; errors and network
     * failures are dropped, leaving userInfo unchanged.
     */
    private void loadUserInfo() {
        String url = "http://app.example/app_web/userIndex_getUser_personal.do";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        httpClient.post(url, params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, UserInfoBean result) {
                userInfo = result;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_news;
    }

    /**
     * Finds the toolbar, pager and tabs; initData uses tabLayout and viewPager, so it depends on
     * these assignments having run first.
     */
    @Override
    protected void initView() {
        ActivityCollector.addMainActivity(this);
        rightIcon = findViewById(R.id.iv_toolbar_right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.mipmap.fabu);

        findViewById(R.id.iv_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHomeOrFinish();
            }
        });

        contentLayout = findViewById(R.id.news_relativeLayout);
        rightIcon.setOnClickListener(this);
        viewPager = findViewById(R.id.news_viewPage);
        tabLayout = findViewById(R.id.news_tabLayout);
        // Tab taps drive the pager here, and the page listener below drives the tabs back, so
        // swiping and tapping stay in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleView = (TextView) findViewById(R.id.tv_toolbar_title);
        titleView.setText("");
    }

    /**
     * Position map after this runs: 0 SuiShouPaiFragment, 1 PolicyNewsFragment with type "5", 2
     * RecommendFragment, 3 PolicyNewsFragment with type "8", 4 NewsTabsFragment. The profile
     * request starts first but its result is only needed once the popup opens.
     */
    @Override
    protected void initData() {
        loadUserInfo();
        tabLayout.addTab(tabLayout.newTab().setText("随手拍"));
        tabLayout.addTab(tabLayout.newTab().setText("身边事"));
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("了解政策"));
        tabLayout.addTab(tabLayout.newTab().setText("了解家乡"));

        fragments = new ArrayList<>();
        fragments.add(new SuiShouPaiFragment());
        Fragment fragment1 = new PolicyNewsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "5");
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        fragments.add(new RecommendFragment());
        Fragment PolicyFragment = new PolicyNewsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "8");
        PolicyFragment.setArguments(bundle2);
        fragments.add(PolicyFragment);

        fragments.add(new NewsTabsFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The "tab" extra chooses the page, defaulting to 0; a deep-link Uri below can override
        // it.
        int currentItem = getIntent().getIntExtra("tab", 0);

        Uri data = getIntent().getData();
        if (data != null) {
            // fromBrowser is read before the tab, so it keeps its value even if parsing fails. A
            // missing or non-numeric tab makes parseInt throw, which the empty catch absorbs, and
            // a number outside 0 to 4 is ignored; in both cases the extra's value stays. Example:
            // tab=3 opens the type "8" policy page, tab=7 leaves currentItem as it was.
            try {
                fromBrowser = data.getBooleanQueryParameter("isFromBrowser", true);
                int tab = Integer.parseInt(data.getQueryParameter("tab"));
                if (tab >= 0 && tab < tabLayout.getTabCount()) {
                    currentItem = tab;
                }
            } catch (Exception e) {

            }
        }
        // Setting both the page and the tab keeps them aligned even if no page-change event fires.
        viewPager.setCurrentItem(currentItem);
        tabLayout.getTabAt(currentItem).select();
    }

    /**
     * Serves fragments straight from the list built in initData, so getCount is five here and each
     * position maps one to one onto a tab.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Only a RESULT_OK result with request code 1 is acted on, and only by logging; everything
     * else is discarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            LogUtils.e("newsActivity  获取返回数据");
        }
    }

    /**
     * Only the right toolbar icon is registered with this listener; it shows a freshly built popup
     * anchored to the bottom of contentLayout.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_right) {
            createPopWindow().showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Back is consumed here so it always goes through goHomeOrFinish instead of the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHomeOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the screen came from a browser link and isLaunchedActivity returns false,
     * startHomeActivity runs instead of finish; every other case simply finishes.
     */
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
}
