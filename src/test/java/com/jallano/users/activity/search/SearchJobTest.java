/*
 * Checks the search screen opened from home against the stub server's seeded data, after a reset
 * at class start. A search for 果 must show only the sections that have matches, and a row must
 * open its detail. The 更多 link must move the pager to one category's page, whose fragment lists
 * that category alone. Other tests check that a recreated screen still searches and that a blank
 * keyword is refused before any request. searchScreen logs in, builds home and follows its search
 * tap, and tap returns whatever screen the click started.
 */
package com.jallano.users.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 搜索: the backend searches what it holds; 综合 shows a section a category, each tab one category. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
        // the backend as seeded: what other test classes published or liked is not counted here
        StubServer.reset();
    }

    /**
     * About a second is allowed for home's first load before the search button is tapped.
     */
    private static Activity searchScreen(String phone) throws Exception {
        AppRun.login(phone);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.idleUntil(() -> false, 1000);
        home.findViewById(R.id.tv_search).performClick();
        return AppRun.open(home, 10000);
    }

    private static Intent tap(Activity screen, View view) {
        view.performClick();
        // This reads at once, without waiting, so it is null if the click starts nothing right
        // away.
        return AppRun.nextStarted(screen);
    }

    @Test
    public void searchAllShowsEachCategoryThenOneCategoryItsList() throws Exception {
        Activity search = searchScreen("13800000731");
        assertTrue(search instanceof SearchActivity);
        EditText keyword = search.findViewById(R.id.searchEt);
        // the keyword field has the focus, as after typing on a device
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("果");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(search).contains("\"鲜果铺招理货员\""), 10000));
        // Sections whose category has a match are shown and the rest are hidden. For 果, two of the
        // four checked sections are visible and two are gone.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_zp).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_sbd).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_sbs).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_xz).getVisibility());
        // The first job row must open the job detail for id 1.
        Intent job = tap(search, ((RecyclerView) search.findViewById(R.id.rcv_zp)).getChildAt(0));
        assertEquals("com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity", job.getComponent().getClassName());
        assertEquals("1", job.getStringExtra("id"));

        // 更多 under 身边助农 opens its tab, which lists that category alone
        search.findViewById(R.id.ll_zn_more).performClick();
        ViewPager pages = search.findViewById(R.id.viewPage);
        // The 更多 link must move the pager to page 4 at once.
        assertEquals(4, pages.getCurrentItem());
        RecyclerView produce = null;
        // Takes the SearchResultFragment at index 4 of the manager's list, assuming that order
        // follows the pages. If none matches, produce stays null and the wait below throws inside
        // its lambda.
        for (androidx.fragment.app.Fragment f : ((SearchActivity) search).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.jallano.users.nearby.shop.SearchResultFragment && pages.getAdapter() != null
                    && ((SearchActivity) search).getSupportFragmentManager().getFragments().indexOf(f) == 4) {
                produce = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView list = produce;
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
        // Exactly one item: that tab lists only its own category's match.
        assertEquals(1, list.getAdapter().getItemCount());
        Intent detail = tap(search, list.getChildAt(0));
        assertEquals("com.example.user.shop.activity.GoodsDetailActivity", detail.getComponent().getClassName());
        // The goods detail gets the id under data, and type 2.
        assertEquals("1", detail.getStringExtra("data"));
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    @Test
    public void theScreenMadeAgainStillSearches() throws Exception {
        AppRun.login("13800000733");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.idleUntil(() -> false, 1000);
        home.findViewById(R.id.tv_search).performClick();
        // the phone turns: the screen and its pages are made again
        Activity search = Robolectric.buildActivity(SearchActivity.class, AppRun.nextStarted(home)).setup().recreate().get();
        EditText keyword = search.findViewById(R.id.searchEt);
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("果");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(search).contains("\"鲜果铺招理货员\""), 10000));
    }

    @Test
    public void anEmptyKeywordIsNotSearched() throws Exception {
        Activity search = searchScreen("13800000732");
        ((EditText) search.findViewById(R.id.searchEt)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", AppRun.latestToast());
        AppRun.idleUntil(() -> false, 1000);
        assertEquals(View.GONE, search.findViewById(R.id.ll_zp).getVisibility());
        assertNull(((RecyclerView) search.findViewById(R.id.rcv_zp)).getAdapter());
    }
}
