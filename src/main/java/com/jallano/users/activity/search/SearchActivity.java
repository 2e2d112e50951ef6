/*
 * Runs a search screen with a text box, a search button and a seven-page pager tied to seven tabs.
 * A keyword from the keyboard's search action or from the button is trimmed. An empty keyword only
 * brings a toast; any other is handed by dispatchSearch to every page, the first through
 * setKeyword and the other six through search. setViewPager fills the fragments list that both
 * dispatchSearch and SearchPagerAdapter read, so it must run before either is used. selectCategory
 * moves the pager to the page that was built for a given category code.
 */
package com.jallano.users.activity.search;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jallano.users.Bean.SearchBean;
import com.jallano.users.R;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.search.SearchAllFragment;
import com.jallano.users.nearby.shop.SearchResultFragment;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchCallback {
    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private RelativeLayout backLayout;

    EditText searchEdit;
    ImageView searchDeleteBtn;

    SearchResultAdapter resultAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<BaseFragment> fragments;

    private SearchPagerAdapter pagerAdapter;


    List<SearchBean> searchBeans = new ArrayList<>();
    private TextView searchButton;
    private SearchPresenter presenter;
    private int currentPage = 0;
    private boolean searching = false;
    private boolean loadingMore = false;

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a SearchPresenter in the field, with this activity as its SearchCallback, and
        // hands null back to the base class.
        presenter = new SearchPresenter(this);
        return null;
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPage);
        backLayout = findViewById(R.id.rl_back);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.searchEt);
        searchDeleteBtn = (ImageView) findViewById(R.id.searchDelBtn);
        searchDeleteBtn.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Together with requestFocus this puts the cursor in the search box as soon as the screen
        // opens.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // There are seven pages, so a limit of 7 keeps all six pages beside the visible one alive,
        // and a search sent to any of them reaches a live fragment.
        viewPager.setOffscreenPageLimit(7);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled here. Returning true consumes it even
                // when the box is empty, and returning false for any other action leaves it to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.toastShortMessage("请输入搜索内容");
                    } else {
                        dispatchSearch(keyword);
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });
        setViewPager();
    }

    @Override
    public void onClick(View v) {
        // The search button follows the same rule as the keyboard's search key: the keyword is
        // trimmed, so "  " counts as empty and only shows the toast.
        switch (v.getId()) {
            case R.id.searchDelBtn:
                searchEdit.setText("");
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                String keyword = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.toastShortMessage("请输入搜索内容");
                    break;
                }
                hideKeyboard();
                dispatchSearch(keyword);
                break;
        }
    }

    // ===================== 分发搜索 =====================
    private void dispatchSearch(String keyword) {
        // The casts rely on the order set in setViewPager: index 0 must be a SearchAllFragment and
        // indexes 1 to 6 must be SearchResultFragment, or a ClassCastException follows.
        SearchAllFragment fragment =(SearchAllFragment) fragments.get(0);
        fragment.setKeyword(keyword);
        for (int i = 1; i < fragments.size(); i++) {
            ((SearchResultFragment) fragments.get(i)).search(keyword);
        }
    }

    @Override
    public void onSearchFinished(SearchResultAdapter adapter, boolean success) {
        // The flag is cleared only when the second argument is true, so a call with false leaves
        // searching as it was.
        if (success) {
            searching = false;

        }
    }

    private void handleKeyword(String keyword) {
    }

    public void setStatusBarWhiteColor() {
        // Before Lollipop nothing changes. On newer versions the window must draw the system bar
        // backgrounds and must not use a translucent status bar, or setStatusBarColor has no
        // visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0+
            // 设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // The keyboard is closed through the window token of whatever view has focus right now.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void setViewPager() {
        tabLayout.addTab(tabLayout.newTab().setText("综合"));
        tabLayout.addTab(tabLayout.newTab().setText("随手拍"));
        tabLayout.addTab(tabLayout.newTab().setText("身边的事"));
        tabLayout.addTab(tabLayout.newTab().setText("身边的店"));
        tabLayout.addTab(tabLayout.newTab().setText("身边助农"));
        tabLayout.addTab(tabLayout.newTab().setText("身边闲置"));
        tabLayout.addTab(tabLayout.newTab().setText("招聘零活"));
        // Fragment i belongs to tab i, so the order of these adds must match the order of the tabs
        // above. For example, tab 3 shows fragments.get(3), which is built with "777".
        fragments = new ArrayList<>();
        fragments.add(new SearchAllFragment(""));
        fragments.add(new SearchResultFragment("6"));
        fragments.add(new SearchResultFragment("5"));
        fragments.add(new SearchResultFragment("777"));
        fragments.add(new SearchResultFragment("888"));
        fragments.add(new SearchResultFragment("999"));
        fragments.add(new SearchResultFragment("3"));
        // After a restore the pager shows the pages the system made again, so searches go to them.
        for (int i = 0; i < fragments.size(); i++) {
            // This is the tag FragmentPagerAdapter gives a page when getItemId keeps its default
            // of the position. A fragment found under it is the one the pager will show, so it
            // replaces the new instance in the list.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPage + ":" + i);
            if (restored != null) {
                fragments.set(i, (BaseFragment) restored);
            }
        }

        // This listener and the page listener below keep tab and page in step: picking a tab moves
        // the pager, and swiping the pager selects the tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {   //选择选项卡
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//此选项卡的未选择状态

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//重新选择选项卡

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {//选择选项卡
                // Records the visible page index, 0 to 6.
                currentPage = position;
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is attached only after the list is complete, because getCount and getItem
        // read it straight away.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    // 根据分类类型切换到对应页面
    public void selectCategory(String category) {
        // A category code is first turned into a type and the type into a page. For example, "3"
        // gives type 2 and then page 6, where fragments.get(6) was built with "3". Each listed
        // code ends on the page built with that same code, and an unknown code keeps -1, which
        // matches no case below, so the page does not change.
        int targetType = -1;
        switch (category) {
            case "5": // 身边的事
                targetType = 0;
                break;
            case "6": // 随手拍
                targetType = 1;
                break;
            case "3": // 招聘零活
                targetType = 2;
                break;
            case "777": // 身边的店
                targetType = 3;
                break;
            case "888": // 身边助农
                targetType = 4;
                break;
            case "999": // 身边闲置
                targetType = 5;
                break;
            default:
                break;
        }
        switch (targetType) {
            case 0:
                viewPager.setCurrentItem(2);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(6);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(4);
                break;
            case 5:
                viewPager.setCurrentItem(5);
                break;
        }
    }

    /**
     * Serves the fragments list to the pager. It calls getItem only for a position that has no
     * fragment under its tag, which is why setViewPager swaps restored fragments into the list.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

    }
}
