/*
 * Tests HomePageFragment inside HomeActivity for four logged-in accounts, after a server reset.
 * Each test taps a shortcut, a banner page, a feed row or a publish-menu entry and reads the
 * started intent through tap. The helper opened reduces that intent to a bare class name, so
 * assertions compare short names and key extras. feedList digs the active feed list out of the
 * home fragment's child fragments by page class and arguments, because latest and nearby feeds use
 * the same fragment classes.
 */
package com.jallano.users.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.stubserver.StubServer;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 首页: what it shows, where its shortcuts, banners, feed rows and publish menu lead. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
        // the backend as seeded: what other test classes published or liked is not counted here
        StubServer.reset();
    }

    /**
     * The 3000 wait gives the home page time to load its sections before a test inspects them.
     */
    private static FragmentActivity home(String phone) throws Exception {
        AppRun.login(phone);
        FragmentActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.idleUntil(() -> false, 3000);
        return screen;
    }

    /** Taps a view and returns the screen it started (its class name) and the intent. */
    private static Intent tap(FragmentActivity screen, View view) {
        // The click result is polled for up to 10000, because some targets are started only after
        // a server reply; the result is null if none started.
        view.performClick();
        Intent[] next = new Intent[1];
        AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(screen)) != null, 10000);
        return next[0];
    }

    /** The list of the home feed page showing the given kind of fragment and arguments. */
    private static RecyclerView feedList(FragmentActivity screen, Class<?> page, String type, boolean nearby) {
        // The home page is found by its tag, homeFragment. Its child fragments are the feed pages.
        Fragment homePage = screen.getSupportFragmentManager().findFragmentByTag("homeFragment");
        for (Fragment f : homePage.getChildFragmentManager().getFragments()) {
            // && binds tighter than ||, so a fragment with no arguments matches whatever type and
            // nearby flag are asked for. A fragment without a view is never chosen, and null means
            // no match.
            if (page.isInstance(f) && (f.getArguments() == null || type.equals(f.getArguments().getString("type"))
                    && nearby == f.getArguments().getBoolean("is_nearby")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static String opened(Intent intent) {
        // Everything up to the last dot is stripped, so com.x.SearchActivity becomes
        // SearchActivity; a null intent stays null.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void homeShowsItsSectionsAndShortcutsOpenTheirScreens() throws Exception {
        FragmentActivity screen = home("13800000721");
        AppRun.screenshot(screen, "home-page");
        RecyclerView videos = screen.findViewById(R.id.brcy_video);
        RecyclerView goods = screen.findViewById(R.id.brcy_goods);
        // All four conditions must hold at once: 5 videos, some goods, 5 real banner pages and
        // non-empty weather text.
        assertTrue(AppRun.idleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 5
                && goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0
                && ((Banner) screen.findViewById(R.id.banner)).getRealCount() == 5
                && ((android.widget.TextView) screen.findViewById(R.id.tianqi)).getText().length() > 0, 10000));
        String shown = AppRun.describe(screen);
        assertTrue(shown.contains("\"烟台红富士苹果 5斤装\""));
        assertTrue(shown.contains("\"幸福路8号至20号今晚22点到次日6点停水检修，请提前储水。\""));

        // Robolectric only records started activities, so home stays the screen that is clicked
        // and each shortcut can be tried in turn.
        assertEquals("NewsActivity", opened(tap(screen, screen.findViewById(R.id.shenbiandeshi))));
        assertEquals("JallaNoZhuNongActivity", opened(tap(screen, screen.findViewById(R.id.shenbianzhunong))));
        assertEquals("JallaNoDianActivity", opened(tap(screen, screen.findViewById(R.id.shenbiandedian))));
        assertEquals("LingHuoZhaoPinActivity", opened(tap(screen, screen.findViewById(R.id.zhaopinlinghuo))));
        assertEquals("ShouTouXianZhiActivity", opened(tap(screen, screen.findViewById(R.id.shoutouxianzhi))));
        assertEquals("SearchActivity", opened(tap(screen, screen.findViewById(R.id.tv_search))));
        Intent shop = tap(screen, screen.findViewById(R.id.jallano_more));
        assertEquals("DianDetailActivity", opened(shop));
        // The shop id travels as an int extra named data; 0 as the default makes a missing extra
        // fail.
        assertEquals(97, shop.getIntExtra("data", 0));
        Intent video = tap(screen, videos.getChildAt(0));
        assertEquals("VideoPlayerActivity", opened(video));
        assertEquals("LIST", video.getStringExtra("entrance"));
        // The player gets the whole list of 5 videos as a serializable extra, with entrance LIST.
        assertEquals(5, ((java.util.List<?>) video.getSerializableExtra("videoList")).size());
        Intent product = tap(screen, goods.getChildAt(0));
        assertEquals("GoodsDetailActivity", opened(product));
        assertEquals("1", product.getStringExtra("data"));
    }

    @Test
    public void eachBannerTypeOpensItsTarget() throws Exception {
        FragmentActivity screen = home("13800000722");
        Banner banner = screen.findViewById(R.id.banner);
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Intent[] opened = new Intent[5];
        AppRun.idleUntil(() -> banner.getRealCount() == 5, 10000);
        for (int i = 0; i < 5; i++) {
            int position = i + 1;
            View[] page = new View[1];
            // the banner turns by itself: bring the page back until it is laid out
            AppRun.idleUntil(() -> {
                banner.setCurrentItem(position, false);
                // Each pass sets the page again and succeeds once the layout manager holds a view
                // at that position.
                return (page[0] = pages.getLayoutManager().findViewByPosition(position)) != null;
            }, 10000);
            opened[i] = tap(screen, page[0]);
        }
        // opened[i] is the i-th banner in order, so each assertion below ties one banner type to
        // its target.
        assertEquals("WebBrowserActivity", opened(opened[0]));
        assertEquals("https://www.zhoubian.example/html/document/23.html", opened[0].getStringExtra("carousel_url"));
        assertEquals("WebBrowserActivity", opened(opened[1]));
        assertTrue(opened[1].getStringExtra("carousel_url").contains("便民服务指南"));
        assertEquals("GoodsDetailActivity", opened(opened[2]));
        assertEquals("1", opened[2].getStringExtra("data"));
        assertEquals("DianDetailActivity", opened(opened[3]));
        assertEquals(1, opened[3].getIntExtra("data", 0));
        // The fifth banner starts nothing and only shows a toast.
        assertNull(opened[4]);
        assertEquals("仅观看", AppRun.latestToast());
    }

    @Test
    public void feedTabsInLatestAndNearbyModeOpenTheirRows() throws Exception {
        FragmentActivity screen = home("13800000723");
        ViewPager latest = screen.findViewById(R.id.viewPage);
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tab 1 moves the latest pager, which is visible before nearby mode is switched on.
        tabs.getTabAt(1).select();
        AppRun.idleUntil(() -> false, 300);
        assertEquals(1, latest.getCurrentItem());
        // Type 1 without the nearby flag selects the latest-mode page of this tab, which must hold
        // 2 rows.
        RecyclerView farm = feedList(screen, com.jallano.users.merchant.NearbyShopFragment.class, "1", false);
        assertTrue(AppRun.idleUntil(() -> farm.getAdapter().getItemCount() == 2 && farm.getChildCount() > 0, 10000));
        Intent row = tap(screen, farm.getChildAt(0));
        assertEquals("GoodsDetailActivity", opened(row));
        assertEquals(2, row.getIntExtra("type", 0));

        // The fujin toggle shows viewPage_fujin and hides viewPage, and the same TabLayout then
        // drives the nearby pager.
        screen.findViewById(R.id.fujin).performClick();
        ViewPager nearby = screen.findViewById(R.id.viewPage_fujin);
        AppRun.idleUntil(() -> false, 500);
        assertEquals(View.VISIBLE, nearby.getVisibility());
        assertEquals(View.GONE, latest.getVisibility());
        tabs.getTabAt(2).select();
        AppRun.idleUntil(() -> false, 500);
        assertEquals(2, nearby.getCurrentItem());
        // The same fragment class is picked again, now by type 2 and the nearby flag.
        RecyclerView idle = feedList(screen, com.jallano.users.merchant.NearbyShopFragment.class, "2", true);
        assertTrue(AppRun.idleUntil(() -> idle.getAdapter().getItemCount() == 2 && idle.getChildCount() > 0, 10000));
        assertEquals("ShouTouXianZhiDetailsActivity", opened(tap(screen, idle.getChildAt(0))));
    }

    @Test
    public void recommendedFeedPagesOnScrollAndPublishMenuOpensEachScreen() throws Exception {
        FragmentActivity screen = home("13800000724");
        screen.findViewById(R.id.fujin).performClick();
        ViewPager nearby = screen.findViewById(R.id.viewPage_fujin);
        AppRun.idleUntil(() -> false, 500);
        // The empty type only matches fragments whose arguments carry an empty type; a fragment
        // without arguments matches in any case.
        RecyclerView recommended = feedList(screen, com.jallano.users.recommend.RecommendFragment.class, "", true);
        AppRun.idleUntil(() -> recommended.getAdapter() != null, 10000);
        // The first page holds 10 items. Scrolling far past the end loads the next page, for 14 in
        // all.
        assertEquals(10, recommended.getAdapter().getItemCount());
        recommended.smoothScrollBy(0, 20000);
        AppRun.idleUntil(() -> recommended.getAdapter().getItemCount() > 10, 10000);
        assertEquals(14, recommended.getAdapter().getItemCount());
        // newest first: the sixth is the farm produce 自家果园蜜桃 (id 1)
        recommended.scrollToPosition(5);
        View[] produce = new View[1];
        // scrollToPosition only requests a layout, so the view for position 5 is polled until the
        // layout manager holds it.
        AppRun.idleUntil(() -> (produce[0] = recommended.getLayoutManager().findViewByPosition(5)) != null, 10000);
        Intent detail = tap(screen, produce[0]);
        assertEquals("GoodsDetailActivity", opened(detail));
        assertEquals("1", detail.getStringExtra("data"));

        screen.findViewById(R.id.rl_publish).performClick();
        // The publish menu is a PopupWindow, so it is fetched from the application shadow and its
        // entries are found in its content view.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entries = menu.getContentView();
        assertEquals("CommitJallaNoDeShiActivity", opened(tap(screen, entries.findViewById(R.id.pop_shenbiandeshi))));
        assertEquals("ZhuNongFabuActivity", opened(tap(screen, entries.findViewById(R.id.pop_shenbianzhunong))));
        assertEquals("ShouTouXianZhiEditActivity", opened(tap(screen, entries.findViewById(R.id.pop_shenbianxianzhi))));
        assertEquals("LingHuoZhaoPinEditActivity", opened(tap(screen, entries.findViewById(R.id.pop_linghuozhaopin))));
        // The permissions are granted only before the last entry; the recording screen is expected
        // to open once they are held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("TCVideoRecordActivity", opened(tap(screen, entries.findViewById(R.id.suishoupai))));
    }
}
