/*
 * Robolectric tests that drive a user's personal homepage against the stub server, which is
 * started once for the class. Before each test, the sign-in from AffairDetailJobTest runs, so
 * every test starts as the same signed-in user. Screens are reached through AppRun.open or the
 * navigator and are awaited with waitFor. Each test then checks the homepage counters and buttons,
 * and also the "follows" records the stub server holds. The fan test switches the signed-in user
 * partway through by writing both the saved pref and AppConfig.userId.
 */
package com.example.user.shop.activity;

import static com.jallano.users.BuyerRun.withText;
import static com.jallano.users.news.activity.AffairDetailJobTest.openFromHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.shop.R;
import com.jallano.users.AppRun;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.activity.AffairDetailJobTest;
import com.jallano.users.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A user's homepage reached from a post's author: follow, fans and following, remove a fan, the background. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageJobTest {

    /**
     * Runs once before any test, so all tests in the class talk to the same stub server.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signedIn() {
        // Runs before every test, so each one starts signed in through the news detail test's
        // sign-in steps.
        new AffairDetailJobTest().signedIn();
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The result of idleUntil is ignored, so after up to 8000 ms the assertNotNull is what fails,
     * with the awaited text as its message; the screen is returned so a call can wrap AppRun.open
     * directly.
     */
    private static Activity waitFor(Activity screen, String text) {
        AppRun.idleUntil(() -> withText(screen.getWindow().getDecorView(), text) != null, 8000);
        assertNotNull(text, withText(screen.getWindow().getDecorView(), text));
        return screen;
    }

    @Test
    public void followFromTheHomepageCountsAndListsTheFan() {
        // The author's name on the post at hub index 1 opens that author's homepage.
        Activity detail = openFromHub(1, "小区东门周六有便民义诊");
        detail.findViewById(com.jallano.users.news.R.id.author).performClick();
        Activity home = waitFor(AppRun.open(detail, 3000), "李阿姨");
        // Waiting for the post title as well means the homepage's data has loaded before the
        // counters are read.
        waitFor(home, "小区东门周六有便民义诊");
        assertEquals("0粉丝", text(home, R.id.txt_fensi));
        assertEquals("+ 关注", text(home, R.id.txt_do_guanzhu));

        // The same button both follows and unfollows: this click raises the fan count to "1粉丝",
        // relabels the button and leaves exactly one follow record.
        home.findViewById(R.id.txt_do_guanzhu).performClick();
        AppRun.idleUntil(() -> "1粉丝".equals(text(home, R.id.txt_fensi)), 5000);
        assertEquals("取消关注", text(home, R.id.txt_do_guanzhu));
        assertEquals(1, StubServer.records("follows").size());
        // Tapping the fan count opens the fan list, which must show the signed-in user's name.
        home.findViewById(R.id.txt_fensi).performClick();
        waitFor(AppRun.open(home, 3000), "张同学");

        // The homepage is still alive under the fan list, so clicking its button again unfollows,
        // and the store keeps no follow record.
        home.findViewById(R.id.txt_do_guanzhu).performClick();
        AppRun.idleUntil(() -> "0粉丝".equals(text(home, R.id.txt_fensi)), 5000);
        assertTrue(StubServer.records("follows").isEmpty());
    }

    @Test
    public void myFanFollowedBackThenRemoved() {
        Activity detail = openFromHub(1, "小区东门周六有便民义诊");
        detail.findViewById(com.jallano.users.news.R.id.guanzhu).performClick();
        // The follow from the detail page must reach the server before the user is switched, or
        // the homepage below would show no fan.
        AppRun.idleUntil(() -> !StubServer.records("follows").isEmpty(), 5000);

        // Both the saved pref and the static AppConfig.userId are set, so code reading either one
        // sees user 9001.
        AppHelper.savePref(RuntimeEnvironment.getApplication(), "user_info", "user_id", "9001");
        AppConfig.userId = "9001";
        // The navigator starts the homepage itself; AppRun.open then picks up that newly started
        // screen from the detail screen.
        RouteNavigator.openPersonalHomepage("9001", 0);
        Activity home = waitFor(AppRun.open(detail, 3000), "1粉丝");
        home.findViewById(R.id.txt_fensi).performClick();
        Activity fans = waitFor(AppRun.open(home, 3000), "张同学");
        // Following the fan back gives the row "互相关注" and a second follow record.
        withText(fans.getWindow().getDecorView(), "关注").performClick();
        waitFor(fans, "互相关注");
        assertEquals(2, StubServer.records("follows").size());

        // Removing a fan asks for confirmation in a dialog whose right button confirms; after the
        // row is gone, only 9001's own follow remains.
        fans.findViewById(R.id.img_remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.input_text_right).performClick();
        AppRun.idleUntil(() -> withText(fans.getWindow().getDecorView(), "张同学") == null, 5000);
        assertEquals(1, StubServer.records("follows").size());
        assertEquals("9001", StubServer.records("follows").get(0).get("user_id").getAsString());
    }

    @Test
    public void myBackgroundIsSet() throws Exception {
        RouteNavigator.openPersonalHomepage(AffairDetailJobTest.ME, 0);
        // No screen is open to start from, so the activity the navigator started is taken from the
        // application shadow and launched.
        Activity home = waitFor(AppRun.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()), "张同学");
        View setBackground = home.findViewById(R.id.txt_set_bg);
        // On the signed-in user's own homepage, the set-background control must be visible.
        assertEquals(View.VISIBLE, setBackground.getVisibility());
        setBackground.performClick();
        // The photo is fed to the picker that the tap opened; success is awaited by its toast, and
        // then the stub user's stored background must be a .png path.
        AppRun.pickPhoto(home, "background");
        AppRun.idleUntil(() -> "设置成功！".equals(AppRun.latestToast()), 8000);
        assertEquals("设置成功！", AppRun.latestToast());
        Map<String, Object> me = StubServer.userByPhone("13900009003");
        assertTrue(String.valueOf(me.get("user_background")).endsWith(".png"));
    }
}
