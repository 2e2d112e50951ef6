/*
 * Robolectric tests open a shop from the nearby-shops list as user 9003 and check its tabs, its
 * collect button and its more menus against the stub server. The first test begins by making a
 * shipped order with a review through BuyerRun posts, so the 评价 tab has a review to show. The
 * second test rebuilds the shop screen from the intent the list started and recreates it.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.Orders;
import com.jallano.users.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shop's page from the nearby shops: its goods, reviews and details, collecting it (a follow of its owner), its more menu's 举报; a goods row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopPageJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void shopPageShowsGoodsReviewsAndInfo() throws Exception {
        // a buyer's rating of the shop's apples, with the buying jobs' requests, is one of its reviews
        String order = BuyerRun.order("9003", true);
        // The order is shipped and then set to state 20 before its first line is reviewed. The
        // review is posted against that line's order_detail_id.
        BuyerRun.ship(order);
        BuyerRun.post("http://app.example/App_Web/shop_updateShop_order.do", "order_id", order, "edit_zt", "20");
        String line = Orders.ordersOf("9003").get(0).getAsJsonArray("lines").get(0).getAsJsonObject()
                .get("order_detail_id").getAsString();
        BuyerRun.post("http://app.example/App_Web/userIndex_addShop_pro_comment.do", "user_id", "9003",
                "order_detail_id", line, "comment_star", "5", "comment_detail", "很甜，下次还买");
        FragmentActivity home = ShopRun.home("9003");
        home.findViewById(R.id.shenbiandedian).performClick();
        Activity shops = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(shops, "邻里鲜果铺"));
        ShopRun.tap(shops, "每日新鲜水果");
        Activity shop = AppRun.open(shops, 5000);
        assertTrue(ShopRun.shows(shop, "烟台红富士苹果"));
        assertTrue(AppRun.describe(shop).contains("月售402"));
        shop.findViewById(com.example.shop.R.id.ivColl).performClick();
        assertTrue(AppRun.idleUntil(() -> "关注成功".equals(AppRun.latestToast()), 5000));
        // Collecting the shop is kept as a follow from user 9003 of user 9002.
        assertTrue(StubServer.records("follows").stream().anyMatch(f -> f.get("user_id").getAsInt() == 9003
                && f.get("target_user_id").getAsInt() == 9002));
        ShopRun.tap(shop, "评价");
        // The rating 4.8 and the new review both show on the 评价 tab.
        assertTrue(ShopRun.shows(shop, "4.8"));
        assertTrue(ShopRun.shows(shop, "很甜，下次还买"));
        ShopRun.tap(shop, "商家");
        assertTrue(ShopRun.shows(shop, "每日新鲜水果，社区30分钟送达"));
        shop.findViewById(com.example.shop.R.id.ivMore).performClick();
        ShopRun.tap(menu(), "举报");
        // The shop page's 举报 answers with this toast, while the goods page's 举报 below shows just
        // 举报.
        assertEquals("开发中，敬请期待！", AppRun.latestToast());

        ShopRun.tap(shop, "产品");
        // The condition is never true, so this lets the screen run for the full 500 before the
        // goods row is tapped.
        AppRun.idleUntil(() -> false, 500);
        ShopRun.tap(shop, "烟台红富士苹果");
        Activity goods = AppRun.open(shop, 5000);
        assertEquals(GoodsDetailActivity.class, goods.getClass());
        assertTrue(ShopRun.shows(goods, "烟台红富士苹果"));
        assertTrue(AppRun.describe(goods).contains("29.9元"));
        assertTrue(AppRun.describe(goods).contains("已售128件"));
        goods.findViewById(com.example.shop.R.id.ivMore).performClick();
        ShopRun.tap(menu(), "举报");
        assertEquals("举报", AppRun.latestToast());
    }

    /** After a turn of the phone the page made again shows the shop's goods. */
    @Test
    public void thePageMadeAgainStillShowsTheGoods() {
        FragmentActivity home = ShopRun.home("9003");
        home.findViewById(R.id.shenbiandedian).performClick();
        Activity shops = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(shops, "邻里鲜果铺"));
        ShopRun.tap(shops, "每日新鲜水果");
        Intent[] next = new Intent[1];
        // The array lets the lambda hand back the intent it found; the wait stops at the first
        // started intent that is not null.
        assertTrue(AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(shops)) != null, 5000));
        // Builds the shop screen from that intent and recreates it once, as a configuration change
        // would, before checking the goods.
        Activity shop = Robolectric.buildActivity(DianDetailActivity.class, next[0]).setup().recreate().get();
        assertTrue(ShopRun.shows(shop, "烟台红富士苹果"));
    }

    /** The more menu the screen popped up. */
    private static android.view.View menu() {
        // Returns the most recent popup the app showed, so it must be called right after the
        // ivMore tap that opens the menu.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
    }
}
