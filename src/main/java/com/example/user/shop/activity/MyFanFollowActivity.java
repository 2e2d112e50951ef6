/*
 * Shows a two-page screen that switches between a fans list and a follow list for one user, with a
 * toolbar title and a back button. initView reads the title, tab labels, user id, starting page
 * and self flag from the launching Intent. It then wires two tab labels and the ViewPager so that
 * a tap or a swipe both highlight the matching tab, and builds the pages last. Each page is a
 * FansFollowFragment whose arguments say which list it is (type 0 or 1), whose user it belongs to
 * and whether that user is the viewer. Position 0 is always the fans tab and 1 the follow tab.
 */
package com.example.user.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import personal.fragments.FansFollowFragment;

/**
 * 我的关注,我的粉丝
 */
@Route(path = "/shop/activity/MyFanFollowActivity")
public class MyFanFollowActivity extends BaseActivity {
    private ImageView iv_toolbar_left;
    private TextView tv_toolbar_title, txt_fan, txt_follow;
    private String name;
    private int index;
    /**
     * 是否是本人
     */
    private boolean isSelf;
    private String userId;
    private String fanTitle;
    private String followTitle;

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FanFollowPagerAdapter pagerAdapter;
    private LinearLayout tabLayout;

    /**
     * Highlights the chosen tab white and greys the other; for example, index 1 gives txt_fan
     * #F0F0F0 and txt_follow #FFFFFF. Any index other than 0 or 1 greys both.
     */
    private void setTabStyle(int index) {
        txt_fan.setBackgroundColor(index == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#F0F0F0"));
        txt_follow.setBackgroundColor(index == 1 ? Color.parseColor("#FFFFFF") : Color.parseColor("#F0F0F0"));
    }

    /**
     * Needs viewPager found and the Intent extras read first, which initView ensures by calling
     * this last. Fragment i gets type i, so this page order must match the tab order in
     * setTabStyle and the click listeners.
     */
    private void setViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putBoolean("isSelf", isSelf);
            bundle.putString("user_id", userId);
            Fragment fragment = new FansFollowFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new FanFollowPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages within range, so switching tabs does
        // not tear down either one.
        viewPager.setOffscreenPageLimit(2);
        // Opens on the page given by the Intent's index extra, which is 0 (fans) when absent.
        viewPager.setCurrentItem(index);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_my_fan_follow;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        iv_toolbar_left = (ImageView) findViewById(R.id.iv_toolbar_left);
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        name = getIntent().getStringExtra("name");
        fanTitle = getIntent().getStringExtra("fanTitle");
        followTitle = getIntent().getStringExtra("followTitle");
        userId = getIntent().getStringExtra("user_id");
        // Missing extras leave the strings null, index 0 and isSelf false. The same index drives
        // both the first tab highlight and the first page shown.
        index = getIntent().getIntExtra("index",0);
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        tv_toolbar_title.setText(name);
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        txt_fan = (TextView) findViewById(R.id.txt_fan);
        txt_fan.setText(fanTitle);

        txt_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabStyle(0);
                // viewPager is only assigned further down; this works because taps can arrive only
                // after initView has finished.
                viewPager.setCurrentItem(0);
            }
        });
        txt_follow = (TextView) findViewById(R.id.txt_follow);
        txt_follow.setText(followTitle);
        txt_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabStyle(1);
                viewPager.setCurrentItem(1);
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPage);
        // Runs before setViewPager so the highlight is right before the adapter exists; both tab
        // views are already found at this point.
        setTabStyle(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes, which do not go through the tab
                // click listeners.
                setTabStyle(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setViewPager();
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
    protected void initData() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }


    /**
     * Serves the fixed list built in setViewPager. getCount and getItem read the same list, so its
     * size (2) sets the page count and item i is the fragment made with type i.
     */
    public class FanFollowPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FanFollowPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
