/*
 * Opens the Mine tab of the home screen for a plain user and for a seeded shop owner and checks
 * the profile fields. It then taps each entry and checks which screen it starts and the index
 * extra it passes. shown finds the visible fragment and shows polls a text view. mineTab drains
 * the intents started before the test's taps, so opens reads only the intent its own tap fired.
 * The backend is started but not reset here, and every test begins with leftover screens closed.
 */
package com.jallano.users.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.user.shop.activity.DefaultDianManagerActivity;
import com.example.user.shop.activity.GoodsFabuCommonActivity;
import com.example.user.shop.activity.PersonalHomepageActivity;
import com.example.user.shop.activity.jifen_goods.JiFenGoodsActivity;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.person.activity.AccountActivity;
import com.jallano.users.person.activity.BrowsingHistoryActivity;
import com.jallano.users.person.activity.CollectionActivity;
import com.jallano.users.person.activity.CommodityManageActivity;
import com.jallano.users.person.activity.MineActivity;
import com.jallano.users.person.activity.MyReleaseActivity;
import com.jallano.users.person.activity.OrderListActivity;
import com.jallano.users.person.activity.ShopCarActivity;
import com.jallano.users.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab of a user and of a shop owner, and sharing the invite link from it. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void onlyThisTestsScreens() {
        // Screens left open by earlier tests would otherwise still be current when this test reads
        // the next started intent.
        AppRun.closeLeftScreens();
    }

    private static Fragment shown(Activity home) {
        // The tabs share one fragment manager and the other tabs are hidden, so the first fragment
        // that is added and not hidden is the current tab. With none, null is returned and callers
        // fail on getView.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The Mine tab of the home screen, with what the screens started before it set aside. */
    private static Activity mineTab(Activity home) {
        BuyerRun.mine(home);
        // Each nextStarted call consumes one started intent. Looping until null discards them all,
        // so the first intent opens reads belongs to its own tap.
        while (AppRun.nextStarted(home) != null) {
            // the notification settings the home screen may open
        }
        return home;
    }

    private static boolean shows(Activity home, int id, String text) {
        // The view is looked up once, and the lambda re-reads its text on every poll for up to 10
        // s. The result tells whether it ever matched.
        TextView view = shown(home).getView().findViewById(id);
        return AppRun.idleUntil(() -> text.equals(view.getText().toString()), 10000);
    }

    /** Taps the entry and checks the screen it starts, and the index it hands on (-1: none). */
    private static void opens(Activity home, int entry, Class<?> screen, int index) {
        shown(home).getView().findViewById(entry).performClick();
        Intent next = AppRun.nextStarted(home);
        // When no intent was started, the ternary compares the class name with null, so the
        // assertion fails here instead of on a null dereference. The next line therefore only runs
        // with a real intent.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        // Entries that pass no index read back -1. For example, waitPayTv gives OrderListActivity
        // index 0 and refundTv gives index 4.
        assertEquals(index, next.getIntExtra("index", -1));
    }

    @Test
    public void aUsersMineTabShowsTheProfileAndOpensEachEntry() throws Exception {
        BuyerRun.login("13800000801");
        Activity home = mineTab(BuyerRun.home());
        // A plain user gets MineFragment; the shop owner's tab below is MineFragment2.
        assertTrue(shown(home) instanceof MineFragment);
        assertTrue(shows(home, R.id.user_name, "用户0801"));
        assertTrue(shows(home, R.id.user_money, "¥ 0.0"));
        assertTrue(shows(home, R.id.address, "未知"));

        opens(home, R.id.waitPayTv, OrderListActivity.class, 0);
        opens(home, R.id.refundTv, OrderListActivity.class, 4);
        opens(home, R.id.tvPayed, CommodityManageActivity.class, 0);
        opens(home, R.id.guanlidianpu, CommodityManageActivity.class, 2);
        // From here on the entries carry no index extra, hence -1, except user_icon which passes
        // 0.
        opens(home, R.id.shopCarTv, ShopCarActivity.class, -1);
        opens(home, R.id.collectionTv, CollectionActivity.class, -1);
        opens(home, R.id.txtBrowser, BrowsingHistoryActivity.class, -1);
        opens(home, R.id.wodefabu, MyReleaseActivity.class, -1);
        opens(home, R.id.user_money, AccountActivity.class, -1);
        opens(home, R.id.txt_jifen, JiFenGoodsActivity.class, -1);
        opens(home, R.id.setting, MineActivity.class, -1);
        opens(home, R.id.user_icon, PersonalHomepageActivity.class, 0);
    }

    @Test
    public void aShopOwnersMineTabOpensTheShopsScreens() throws Exception {
        BuyerRun.login("13900009002");
        Activity home = mineTab(BuyerRun.home());
        // The owner's fragment is polled for up to 10 s instead of being checked once.
        assertTrue(AppRun.idleUntil(() -> shown(home) instanceof MineFragment2, 10000));
        assertTrue(shows(home, R.id.user_name, "王师傅"));
        TextView money = shown(home).getView().findViewById(R.id.user_money);
        // Only the currency prefix is checked; the amount itself is left free.
        assertTrue(money.getText().toString().startsWith("¥ "));

        opens(home, R.id.fabuchanpin, GoodsFabuCommonActivity.class, -1);
        opens(home, R.id.textView11, DefaultDianManagerActivity.class, -1);
        opens(home, R.id.txt_pay, CommodityManageActivity.class, 0);
        opens(home, R.id.goodsRefundTv, CommodityManageActivity.class, 1);
        opens(home, R.id.deliveredTv, OrderListActivity.class, 1);
        opens(home, R.id.browserTv, BrowsingHistoryActivity.class, -1);
        opens(home, R.id.wodefabu, MyReleaseActivity.class, -1);
        opens(home, R.id.user_money, AccountActivity.class, -1);
        opens(home, R.id.setting, MineActivity.class, -1);
        opens(home, R.id.civ_user_icon, PersonalHomepageActivity.class, 0);
    }

    @Test
    public void shareSendsTheInviteLinkToWeChat() throws Exception {
        BuyerRun.login("13800000802");
        Activity home = mineTab(BuyerRun.home());
        shown(home).getView().findViewById(R.id.shareTv).performClick();
        // The share finishes asynchronously and reports itself with a toast, which is awaited for
        // up to 5 s.
        assertTrue(AppRun.idleUntil(() -> "WEIXIN 分享成功啦".equals(AppRun.latestToast()), 5000));
        // The invite code comes from this user's backend record, so the expected link follows
        // whatever code the stub assigned.
        String code = String.valueOf(StubServer.userByPhone("13800000802").get("user_code"));
        assertEquals("https://www.service.example/html/invite.html?user_code=" + code,
                ((BaseShareFragment) shown(home)).shareUrl);
    }
}
