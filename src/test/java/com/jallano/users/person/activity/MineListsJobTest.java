/*
 * Checks the lists behind the Mine tab, using data that sits on the stub server. The favourites
 * list is checked after a collection is posted, the history after a goods detail is opened, and a
 * user's posts across the five tabs of MyReleaseActivity. fromMine finds the visible fragment that
 * owns an entry and taps it. opens taps a row and checks the started screen's class and the id
 * extra it hands on. Earlier tests' screens are closed first, so the started intents read belong
 * to this test.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.user.shop.activity.GoodsDetailActivity;
import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lists on the Mine tab: my favourites, my browsing history and my posts. */
@RunWith(RobolectricTestRunner.class)
public class MineListsJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /** Taps an entry of the home screen's Mine tab: the screen it opens. */
    private static Activity fromMine(Activity home, int entry) {
        // Switching to Mine may start other screens from home; their intents are drained so the
        // next nextStarted reflects the entry tap.
        BuyerRun.mine(home);
        while (AppRun.nextStarted(home) != null) {
            // the notification settings the home screen may open
        }
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // Only an added, visible fragment whose view holds the entry is used, so hidden tabs
            // are skipped; if none matches, an AssertionError ends the test.
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().findViewById(entry) != null) {
                return BuyerRun.tapOpen(home, f.getView().findViewById(entry));
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps the row and checks the screen it starts and the id it hands on under this key. */
    private static void opens(Activity list, View row, Class<?> screen, String key, String id) {
        row.performClick();
        Intent next = AppRun.nextStarted(list);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The extra is read with getStringExtra, which returns null for a non-String value, so the
        // screen must pass the id as a String.
        assertEquals(id, next.getStringExtra(key));
    }

    @Test
    public void myFavouritesListWhatICollected() throws Exception {
        String me = BuyerRun.login("13800000821");
        // The favourite is created directly through the backend for the logged-in id, as item 1 of
        // type 2, which the detail screen later receives as id 1.
        BuyerRun.post("http://app.example/App_Web/userIndex_updateUser_collection.do", "user_id", me,
                "collection_type_id", "1", "collection_type", "2");
        Activity favourites = fromMine(BuyerRun.home(), R.id.collectionTv);
        View row = BuyerRun.row(favourites.findViewById(R.id.recycler), 1, 0);
        assertEquals("小区东门周六有便民义诊", BuyerRun.text(row, R.id.nameTv));
        assertEquals("李阿姨", BuyerRun.text(row, R.id.titleTv));
        opens(favourites, row, NewsDetailsAndPingLunActivity.class, "id", "1");
    }

    @Test
    public void myHistoryListsTheGoodsIViewed() throws Exception {
        BuyerRun.login("13800000822");
        Activity home = BuyerRun.home();
        Activity goods = BuyerRun.firstGoods(home);
        String name = ((TextView) goods.findViewById(R.id.tv0)).getText().toString();
        // The goods id comes from the detail's data extra, so the history row must hand on the
        // same value; the detail is finished before going back to Mine.
        String proId = goods.getIntent().getStringExtra("data");
        goods.finish();

        Activity history = fromMine(home, R.id.txtBrowser);
        View row = BuyerRun.row(history.findViewById(R.id.recycler), 1, 0);
        assertEquals(name, BuyerRun.text(row, R.id.nameTv));
        assertEquals("邻里鲜果铺", BuyerRun.text(row, R.id.titleTv));
        opens(history, row, GoodsDetailActivity.class, "data", proId);
    }

    @Test
    public void myPostsListWhatIPublishedByKind() throws Exception {
        BuyerRun.login("13900009001");
        MyReleaseActivity posts = (MyReleaseActivity) fromMine(BuyerRun.home(), R.id.wodefabu);
        // Each entry gives, for one tab in order, the title to find, the extra key the opened
        // screen reads and the expected id; screens holds the matching class at the same index.
        String[][] tabs = {{"果园里的桃花开了", "takes_id", "2"}, {"小区东门周六有便民义诊", "id", "1"},
                {"儿童绘本 20本", "id", "2"}, {"周末钟点工 打扫卫生", "id", "2"}, {"自家果园蜜桃 5斤", "data", "1"}};
        Class<?>[] screens = {VideoPlayerActivity.class, NewsDetailsAndPingLunActivity.class,
                ShouTouXianZhiDetailsActivity.class, LingHuoZhaoPinDetailsActivity.class, GoodsDetailActivity.class};
        for (int tab = 0; tab < tabs.length; tab++) {
            ((TabLayout) posts.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            // The page is taken from MyReleaseActivity's fragments list at the tab's index, and
            // its view may not exist yet, hence the wait.
            Fragment page = posts.fragments.get(tab);
            assertTrue(AppRun.idleUntil(() -> page.getView() != null, 5000));
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            String title = tabs[tab][0];
            // A one-element array lets the lambda store the view it finds, because a lambda can
            // capture only effectively final locals.
            View[] row = new View[1];
            assertTrue(AppRun.idleUntil(() -> (row[0] = BuyerRun.withText(list, title)) != null, 8000));
            // withText finds the title's own view, and findContainingItemView climbs to the whole
            // row so that the row's click handler runs.
            opens(posts, list.findContainingItemView(row[0]), screens[tab], tabs[tab][1], tabs[tab][2]);
        }
    }
}
