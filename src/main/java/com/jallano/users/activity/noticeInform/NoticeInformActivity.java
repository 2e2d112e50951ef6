/*
 * Builds five tabbed notice pages and one unread indicator. initView creates a tab and a
 * MessageFragment for each notice type, links the TabLayout and ViewPager in both directions and
 * opens the page named by the intent. initData asks the server for the unread count, and
 * refreshUnreadCount repeats the request on demand and sets the dot from the reply. The screen has
 * no presenter.
 */
package com.jallano.users.activity.noticeInform;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jallano.users.Bean.UnReadNoticeNumBean;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.notice.MessageFragment;
import com.jallano.users.person.adapter.TabPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 消息: the user's notices, one tab per notice type, each a notice.MessageFragment. The optional
 * extra "messageStat" is the notice type whose tab opens first ("" or an unknown type opens the
 * first tab, the platform notices). The red dot in the title bar shows whether unread notices
 * remain (get_userNotice.do).
 */
public class NoticeInformActivity extends BaseActivity {

    /**
     * Notice types, in tab order: 0 platform notices, 11 comments, 10 likes, 9 favourites, 12
     * order and refund notices.
     */
    private static final String[] NOTICE_TYPES = {"0", "11", "10", "9", "12"};
    /**
     * Index-aligned with NOTICE_TYPES. The setup loop indexes this array by NOTICE_TYPES.length,
     * so the two arrays must keep the same length.
     */
    private static final String[] TAB_TITLES = {"通知", "评论", "点赞", "收藏", "订单"};

    private TextView pointNumText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The shared HttpClient instance, not a client owned by this screen.
     */
    private final HttpClient httpHelper = HttpClient.getInstance();

    @Override
    protected int initLayout() {
        return R.layout.activity_notice_inform;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen sends its one request directly.
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return findViewById(R.id.status_bar);
    }

    @Override
    protected void initView() {
        pointNumText = findViewById(R.id.tv_point_num);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        initHeader("消息");

        // Tab i gets title TAB_TITLES[i] and page i shows notice type NOTICE_TYPES[i], so a tab
        // position is also a page index.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < NOTICE_TYPES.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(TAB_TITLES[i]));
            fragments.add(new MessageFragment(NOTICE_TYPES[i]));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all five fragments alive, so switching tabs never
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(NOTICE_TYPES.length);
        // The tabs and the pager follow each other; selecting the current tab or page again fires
        // no further change, so the two listeners do not loop.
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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });

        // Scans every type without breaking out of the loop. Example: "12" sets start to 4, while
        // null or "" matches nothing and keeps 0.
        int start = 0;
        String messageStat = getIntent().getStringExtra("messageStat");
        for (int i = 0; i < NOTICE_TYPES.length; i++) {
            if (NOTICE_TYPES[i].equals(messageStat)) {
                start = i;
            }
        }
        // The page listener is already attached, so a start page other than 0 also selects its
        // tab.
        viewPager.setCurrentItem(start);
    }

    @Override
    protected void initData() {
        // Sends the type of the page now showing; the type only reaches the log.
        refreshUnreadCount(NOTICE_TYPES[viewPager.getCurrentItem()]);
    }

    /**
     * Reloads the unread count; a notice page calls it when pulled to refresh. The server only
     * reports the total over all types, so noticeType is only logged.
     */
    public void refreshUnreadCount(String noticeType) {
        LogUtils2.error("刷新未读消息数 noticeType：" + noticeType);
        Map<String, String> params = new HashMap<>();
        // AppConfig.userId is "-1" while logged out.
        params.put("user_id", AppConfig.userId);
        // Sent empty: the count covers all notices, not one particular notice.
        params.put("notice_id", "");
        httpHelper.post("http://app.example/api/get_userNotice.do", params, new HttpCallback<UnReadNoticeNumBean>() {
            @Override
            public void onSuccess(Response response, UnReadNoticeNumBean r) {
                // Any code other than "200", or a reply without data, leaves the dot as it was.
                // Example: a count of 3 shows the dot and a count of 0 hides it.
                if ("200".equals(r.getCode()) && r.getData() != null) {
                    pointNumText.setVisibility(r.getData().getNotice_num() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            // Errors and failures are ignored, so the dot keeps its last state.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * Empty because createPresenter returns null, so no presenter work finishes that would need
     * handling here.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
