/*
 * Tests for the 身边自营 screens. One goes from the pay-success screen to the self-operated goods and
 * switches tabs. One goes from Mine's points entry to a points goods detail. One opens the
 * categories screen through the navigator and checks its pages. All of them start from
 * ShopRun.home as user 9003, with a stub server started once for the class.
 */
package com.example.user.shop.activity.self_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.example.user.shop.ShopRun;
import com.example.user.shop.activity.GoodsDetailActivity;
import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.common.util.RouteNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 身边自营 goods (from the pay-success screen) by tab, and the points goods (from Mine's 积分). */
@RunWith(RobolectricTestRunner.class)
public class SelfOperatedJobTest {

    /**
     * Starts the stub server once, before any test.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void selfOperatedGoodsByTab() throws Exception {
        FragmentActivity home = ShopRun.home("9003");
        // The navigator starts the pay-success screen, and AppRun.open picks it up from home; its
        // backSelf button opens TalriRenActivity.
        RouteNavigator.openPaySuccess();
        Activity paid = AppRun.open(home, 5000);
        paid.findViewById(com.jallano.users.person.R.id.backSelf).performClick();
        Activity self = AppRun.open(paid, 5000);
        assertEquals(TalriRenActivity.class, self.getClass());
        assertTrue(ShopRun.shows(self, "烟台红富士苹果"));
        // Each tab lists different goods. The rice from the limited-time tab opens a detail with a
        // remaining-time countdown.
        ShopRun.tap(self, "限时抢购");
        assertTrue(ShopRun.shows(self, "东北五常大米"));
        ShopRun.tap(self, "低价预购");
        assertTrue(ShopRun.shows(self, "新疆阿克苏苹果"));
        ShopRun.tap(self, "东北五常大米");
        Activity goods = AppRun.open(self, 5000);
        assertTrue(ShopRun.shows(goods, "剩余时间"));
    }

    @Test
    public void pointsGoodsFromMine() throws Exception {
        FragmentActivity home = ShopRun.home("9003");
        // Switching to the Mine tab, then idling for 500 ms, lets its views exist before the
        // points entry is tapped.
        home.findViewById(R.id.rl_mine).performClick();
        AppRun.idleUntil(() -> false, 500);
        home.findViewById(R.id.txt_jifen).performClick();
        Activity points = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(points, "环保帆布购物袋"));
        ShopRun.tap(points, "环保帆布购物袋");
        Activity goods = AppRun.open(points, 5000);
        assertEquals(GoodsDetailActivity.class, goods.getClass());
        // A points goods detail shows its price in points and an exchange button instead of a cash
        // price.
        assertTrue(ShopRun.shows(goods, "200积分"));
        assertTrue(AppRun.describe(goods).contains("立即兑换"));
    }

    /** 身边自营 categories: nothing in the app opens it; RouteNavigator.openJallaNoZiYing is its entry. */
    @Test
    public void categoriesScreenShowsItsTabsAndRows() {
        FragmentActivity home = ShopRun.home("9003");
        RouteNavigator.openJallaNoZiYing();
        Activity categories = AppRun.open(home, 5000);
        // The tab titles are passed to ShopRun.shows as a single string of quoted names.
        assertTrue(ShopRun.shows(categories, "\"全部\" \"助农产品\" \"身边闲置\" \"招聘零活\" \"打听个事\""));
        androidx.viewpager.widget.ViewPager pages = categories.findViewById(com.example.shop.R.id.shenbianziying_viewPage);
        // The first page's list holds 7 rows.
        androidx.recyclerview.widget.RecyclerView rows = pages.getChildAt(0).findViewById(com.example.shop.R.id.newsList_recyclerView);
        assertEquals(7, rows.getAdapter().getItemCount());
        ShopRun.tap(categories, "身边闲置");
        AppRun.idleUntil(() -> false, 300);
        // "身边闲置" is the third tab title, so tapping it moves the pager to index 2.
        assertEquals(2, pages.getCurrentItem());
    }
}
