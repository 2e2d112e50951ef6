/*
 * Starts the driver's trip screen directly after ShopRun.home logs in user 9002. It checks the
 * listed trips and one trip's stations, then runs a pull to refresh and checks that the list is
 * still there. The stub server is started once for the class, before any of this.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * 我的行程: nothing in the app opens MineRouteActivity (no route, no caller), so the screen is started
 * on its own for the logged-in driver; it lists the driver's trips, shows a trip's stations
 * and lists them again on a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void listsTheDriversTripsAndStations() throws Exception {
        // Must run before the screen is built, so that the screen loads this user's trips.
        ShopRun.home("9002");
        Activity trips = Robolectric.buildActivity(MineRouteActivity.class).setup().get();
        assertTrue(ShopRun.shows(trips, "幸福路—平谷"));
        assertTrue(AppRun.describe(trips).contains("平谷—幸福路"));
        assertTrue(AppRun.describe(trips).contains("待出发"));
        // Tapping the trip's station line opens a dialog that must name a middle station; the
        // dialog is then dismissed so the list is in view again.
        ShopRun.tap(trips, "线路站点：幸福路站、顺义站、平谷汽车站");
        assertTrue(ShopRun.dialogShows("顺义站"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        SwipeRefreshLayout pull = trips.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        // setRefreshing(true) does not call the refresh listener. The listener is therefore read
        // from SwipeRefreshLayout's private mListener field, and onRefresh is called by hand as a
        // pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The spinner must stop within 5000 ms once the reload finishes, and the same trips must
        // still be listed.
        assertTrue(AppRun.idleUntil(() -> !pull.isRefreshing(), 5000));
        assertTrue(ShopRun.shows(trips, "幸福路—平谷"));
        assertTrue(AppRun.describe(trips).contains("平谷—幸福路"));
    }
}
