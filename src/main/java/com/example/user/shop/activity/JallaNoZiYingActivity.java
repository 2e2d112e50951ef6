/*
 * Shows five tabs above a ViewPager of five fragment pages and keeps the selected tab and the
 * visible page in step. initView looks up the two views and wires both listeners, and initData,
 * which relies on those fields already being set, adds the tabs and attaches the adapter. Tapping
 * a tab moves the pager, and swiping the pager selects the tab at the same index. The inner
 * adapter serves its pages straight from the list it is given.
 */
package com.example.user.shop.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;

import personal.fragments.PersonalJallaNoZiYingFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/activity/JallaNoZiYingActivity")
public class JallaNoZiYingActivity extends BaseActivity {


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ContentPagerAdapter adapter;
    /**
     * One fragment per tab, in tab order: list index, page index and tab position are the same
     * number, and both listeners rely on that.
     */
    List<PersonalJallaNoZiYingFragment> fragments;


    @Override
    protected void initData() {
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("助农产品"));
        tabLayout.addTab(tabLayout.newTab().setText("身边闲置"));
        tabLayout.addTab(tabLayout.newTab().setText("招聘零活"));
        tabLayout.addTab(tabLayout.newTab().setText("打听个事"));

        // The fragment count must match the five tabs above, because onPageSelected calls select()
        // on getTabAt(position) for every page it reaches.
        fragments = new ArrayList<PersonalJallaNoZiYingFragment>();
        fragments.add(new PersonalJallaNoZiYingFragment());
        fragments.add(new PersonalJallaNoZiYingFragment());
        fragments.add(new PersonalJallaNoZiYingFragment());
        fragments.add(new PersonalJallaNoZiYingFragment());
        fragments.add(new PersonalJallaNoZiYingFragment());
        // The adapter keeps this same list object, so getCount and getItem read it directly.
        adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shenbianziying;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.shenbianziying_viewPage);
        tabLayout = findViewById(R.id.shenbianziying_tabLayout);
        //TabLayout点击切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used as the page index as it stands, e.g. the third tab
                // (position 2) shows fragments.get(2).
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //ViewPager滑动切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which calls setCurrentItem with the page
                // already shown, so the pager stays put and the two listeners do not bounce back
                // and forth.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * @解释：中间内容ViewPager绑定的Adapter
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {

        List<PersonalJallaNoZiYingFragment> fragments;

        public ContentPagerAdapter(@NonNull FragmentManager fm, List<PersonalJallaNoZiYingFragment> fragments) {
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
            // Returns the instance created in initData instead of building a new one, so each
            // position always maps to the same fragment object.
            return fragments.get(position);
        }
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

}
