/*
 * Tests the notice screen opened from the home screen's notice button. Each tab is a fragment
 * whose list rows open their targets. The class resets the stub server to its seed once, and each
 * test logs in as its own phone number, so the notices one test makes do not reach another. Likes,
 * comments, collections and orders are created through direct backend posts or order helpers
 * before the receiving user opens home. home, noticesOf and tap hold the waits those steps need:
 * the first load, the page switch, and the start a row tap causes. Other tests check the unread
 * dot, the saved push token and a push opening the app.
 */
package com.jallano.users.activity.noticeInform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.activity.AgreementActivity;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.push.UmengClickActivityextends;
import com.jallano.users.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** 消息: notices by type and their targets, the unread dot, the push token and a push opening the app. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    /** Where another user's phone sends its requests. */
    private static final String APP = "http://app.example/App_Web/";

    @BeforeClass
    public static void server() {
        AppRun.startServer();
        // the backend as seeded: what other test classes published or liked is not counted here
        StubServer.reset();
    }

    /**
     * Logs in as this phone, builds a home screen through its full setup, and lets about a second
     * pass for its first requests.
     */
    private static FragmentActivity home(String phone) throws Exception {
        AppRun.login(phone);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.idleUntil(() -> false, 1000);
        return home;
    }

    /** Opens the notice screen from the 消息 tab and shows the tab of the given position. */
    private static RecyclerView noticesOf(Activity notices, int tab) {
        ((TabLayout) notices.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Gives the pager time to show the selected page before its fragment is read.
        AppRun.idleUntil(() -> false, 300);
        // This assumes the fragment manager's list is in tab order. A tab with no fragment yet
        // throws IndexOutOfBoundsException.
        Fragment page = ((FragmentActivity) notices).getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // The wait's result is ignored. If no row comes in 10 s, the list is returned empty and
        // the caller's own checks fail.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000);
        return list;
    }

    private static Intent tap(Activity screen, View row) {
        row.performClick();
        Intent[] next = new Intent[1];
        // Gives null if nothing starts within 10 s, and callers then fail on getComponent.
        AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(screen)) != null, 10000);
        return next[0];
    }

    @Test
    public void likeCommentAndCollectionNoticesOpenTheirPosts() throws Exception {
        // The liker logs in so it exists on the server. Its id is then read from the stub's users
        // and used in posts sent straight to the backend, with no screens.
        AppRun.login("13800000741");
        String fan = String.valueOf(StubServer.userByPhone("13800000741").get("user_id"));
        // These ids come back later in the intents: the like and the comment are on post 3, which
        // the like row opens, and the collection is of item 1, which the collection row opens.
        BuyerRun.post(APP + "userIndex_updateUser_likes.do", "user_id", fan, "likes_type", "2", "likes_type_id", "3");
        BuyerRun.post(APP + "index_addAround_affairs_comment.do", "user_id", fan, "affairs_id", "3",
                "comment_detail", "灯光秀几点结束？", "is_anonymous", "0");
        BuyerRun.post(APP + "userIndex_updateUser_collection.do", "user_id", fan, "collection_type", "4", "collection_type_id", "1");

        FragmentActivity home = home("13900009003");
        // The unread count must show on home before the notice screen is opened, or the assertion
        // fails after 10 s.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.tv_point_num).getVisibility() == View.VISIBLE, 10000));
        home.findViewById(R.id.rl_notice).performClick();
        Activity notices = AppRun.open(home, 10000);

        RecyclerView likes = noticesOf(notices, 2);
        // The screen description quotes each shown text. The like row must name the sender, the
        // action and the post's title in that order.
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(notices).contains("\"用户0741\" \"点赞了\" \"外滩周末灯光秀时间调整\""), 10000));
        Intent post = tap(notices, likes.getChildAt(0));
        assertEquals("com.jallano.users.news.activity.NewsDetailsAndPingLunActivity", post.getComponent().getClassName());
        assertEquals("3", post.getStringExtra("id"));
        // After the tap, the same row must read 已读. The pattern allows any time text and an
        // optional image between the title and the mark.
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(notices).matches(".*\"点赞了\" \"外滩周末灯光秀时间调整\" \"[^\"]*\" (\\(image\\) )?\"已读\".*"), 10000));

        noticesOf(notices, 1);
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(notices).contains("\"灯光秀几点结束？\""), 10000));
        RecyclerView collected = noticesOf(notices, 3);
        Intent idle = tap(notices, collected.getChildAt(0));
        assertEquals("com.example.user.shop.activity.ShouTouXianZhiDetailsActivity", idle.getComponent().getClassName());
        assertEquals("1", idle.getStringExtra("id"));
    }

    @Test
    public void theRedDotGoesOnceEveryNoticeIsRead() throws Exception {
        ActivityController<HomeActivity> shell;
        AppRun.login("13800000742");
        shell = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentActivity home = shell.get();
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.tv_point_num).getVisibility() == View.VISIBLE, 10000));
        home.findViewById(R.id.rl_notice).performClick();
        Activity notices = AppRun.open(home, 10000);
        RecyclerView platform = noticesOf(notices, 0);
        // The seed holds exactly two platform notices for a new user, and both must be listed
        // before reading starts.
        assertTrue(AppRun.idleUntil(() -> platform.getChildCount() == 2, 10000));
        // a platform notice shows its content under the label, then its title
        assertTrue(AppRun.describe(notices).contains(
                "\"身边官方\" \"通知\" \"在这里可以发布身边事、闲置和招聘零活，购买助农产品。\" \"欢迎加入邻里生活\""));
        // Each row is read by a tap. The half-second wait lets each read request answer before the
        // next tap.
        for (int i = 0; i < 2; i++) {
            platform.getChildAt(i).performClick();
            AppRun.idleUntil(() -> false, 500);
        }
        assertTrue(AppRun.idleUntil(() -> !AppRun.describe(notices).contains("\"未读\""), 10000));
        // Pausing and resuming home is what must update the dot. Once every notice is read, the
        // dot must be GONE.
        shell.pause().resume();
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.tv_point_num).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void theDeviceTokenIsSavedAndAPushOpensTheApp() throws Exception {
        home("13800000743");
        // The saved device token for the logged-in user must equal the app's session id, which is
        // 44 characters long, and be stored with platform 1.
        Map<String, Object> token = StubServer.deviceToken(AppConfig.userId);
        assertEquals(AppConfig.sessionId, token.get("device_token"));
        assertEquals(44, AppConfig.sessionId.length());
        assertEquals("1", token.get("platform"));

        // The extra nests after_open inside a body object. go_app must start AgreementActivity and
        // finish the push screen.
        Activity push = Robolectric.buildActivity(UmengClickActivityextends.class,
                new Intent().putExtra("body", "{\"body\":{\"after_open\":\"go_app\"}}")).setup().get();
        Intent opened = AppRun.nextStarted(push);
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(push.isFinishing());
    }

    @Test
    public void aShippedOrderNoticeOpensMyOrders() throws Exception {
        AppRun.login("13800000744");
        String buyer = String.valueOf(StubServer.userByPhone("13800000744").get("user_id"));
        // An order for this buyer is made and shipped before home loads, so the shipping notice
        // already exists.
        BuyerRun.ship(BuyerRun.order(buyer, true));
        FragmentActivity home = home("13800000744");
        home.findViewById(R.id.rl_notice).performClick();
        // the phone turns: the screen and its pages are made again
        Activity notices = Robolectric.buildActivity(NoticeInformActivity.class, AppRun.nextStarted(home)).setup().recreate().get();
        RecyclerView orders = noticesOf(notices, 4);
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(notices).contains("\"订单发货\" \"您购买的商品已发货\""), 10000));
        Intent list = tap(notices, orders.getChildAt(0));
        assertEquals("com.jallano.users.person.activity.OrderListActivity", list.getComponent().getClassName());
        // The order row must open the order list at index 2.
        assertEquals(2, list.getIntExtra("index", -1));
    }
}
