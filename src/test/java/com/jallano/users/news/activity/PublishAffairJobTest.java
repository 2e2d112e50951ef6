/*
 * Drives the 身边事 publish form through its validation, through a full submission with a photo and a
 * location, and through an edit of an existing post. Both the screens and the records held by
 * StubServer are checked. The first test reaches the form through the hub's popup menu. It then
 * finds the new post on its detail page, in the hub list and under the second tab of my posts. The
 * second test edits a seeded post from its own page and expects the same record to change.
 */
package com.jallano.users.news.activity;

import static com.jallano.users.BuyerRun.withText;
import static com.jallano.users.news.activity.AffairDetailJobTest.openFromHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A 身边事 post published from the news hub's publish menu: in the 身边事 list and in my posts. */
@RunWith(RobolectricTestRunner.class)
public class PublishAffairJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signedIn() {
        new AffairDetailJobTest().signedIn();
    }

    /**
     * Replaces the field's whole text rather than appending to it, so passing an empty string
     * clears the field, which the edit test relies on.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void publishedPostIsListedAndInMyPosts() throws Exception {
        NewsActivity hub = Robolectric.buildActivity(NewsActivity.class).setup().get();
        hub.findViewById(R.id.iv_toolbar_right).performClick();
        // The publish menu is a PopupWindow, so its 身边事 entry is reached through the application
        // shadow's latest popup, not through the hub's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_shenbiandeshi).performClick();
        Activity form = AppRun.open(hub, 3000);
        assertEquals(CommitJallaNoDeShiActivity.class, form.getClass());

        form.findViewById(R.id.commit_shenbiandeshi).performClick();
        AppRun.idleUntil(() -> "请输入标题".equals(AppRun.latestToast()), 2000);
        assertEquals("请输入标题", AppRun.latestToast());
        // "路灯坏了" has 4 characters, so it passes the empty check but fails the length rule; the
        // next title has 9 and passes.
        type(form, R.id.title, "路灯坏了");
        form.findViewById(R.id.commit_shenbiandeshi).performClick();
        AppRun.idleUntil(() -> "标题需大于5个字".equals(AppRun.latestToast()), 2000);
        assertEquals("标题需大于5个字", AppRun.latestToast());
        type(form, R.id.title, "幸福路口的路灯坏了");
        form.findViewById(R.id.commit_shenbiandeshi).performClick();
        AppRun.idleUntil(() -> "请输入内容".equals(AppRun.latestToast()), 2000);
        assertEquals("请输入内容", AppRun.latestToast());
        // Three affairs records are still there after three refused submissions, which shows that
        // none of them reached the server.
        assertEquals(3, StubServer.records("affairs").size());

        type(form, R.id.etContent, "幸福路与建设路口的路灯坏了三天，晚上很黑，请注意安全。");
        RecyclerView pictures = form.findViewById(R.id.recycler);
        AppRun.idleUntil(() -> pictures.getChildCount() > 0, 2000);
        // Taps the first tile of the picture grid, then AppRun.pickPhoto supplies the photo, so
        // exactly one image goes up with the post.
        pictures.getChildAt(0).performClick();
        AppRun.pickPhoto(form, "lamp");
        // Location permission is granted before tvGps1 is tapped so that the form starts the place
        // picker. The picker's result is then fed back with an address, a city and coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        form.findViewById(R.id.tvGps1).performClick();
        Intent picker = AppRun.nextStarted(form);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", "北京市朝阳区幸福路")
                .putExtra("city", "北京市").putExtra("la", 39.9219).putExtra("lo", 116.4431));
        form.findViewById(R.id.commit_shenbiandeshi).performClick();

        // A one-slot array lets the lambda keep the dialog it found, since a lambda can only
        // capture effectively final locals.
        Dialog[] done = new Dialog[1];
        AppRun.idleUntil(() -> (done[0] = ShadowDialog.getLatestDialog()) != null && done[0].isShowing()
                && done[0].findViewById(R.id.close) != null, 10000);
        List<JsonObject> affairs = StubServer.records("affairs");
        // The newest record is the last one. Its affairs_imgs field holds a JSON array inside a
        // string, which is parsed here to count one picture.
        JsonObject post = affairs.get(affairs.size() - 1);
        assertEquals("幸福路口的路灯坏了", post.get("affairs_name").getAsString());
        assertEquals("北京市朝阳区幸福路", post.get("affairs_address").getAsString());
        assertEquals("9003", post.get("user_id").getAsString());
        assertEquals(1, com.google.gson.JsonParser.parseString(post.get("affairs_imgs").getAsString()).getAsJsonArray().size());
        done[0].findViewById(R.id.close).performClick();
        Activity detail = AppRun.open(form, 3000);
        AppRun.idleUntil(() -> withText(detail.getWindow().getDecorView(), "幸福路口的路灯坏了") != null, 5000);
        assertNotNull(withText(detail.getWindow().getDecorView(), "幸福路口的路灯坏了"));

        assertNotNull(openFromHub(1, "幸福路口的路灯坏了"));
        // My posts are opened through RouteNavigator and the resulting screen is started from the
        // hub. Its tab layout id comes from the app module's R, not the news module's.
        RouteNavigator.openMyRelease();
        Activity mine = AppRun.open(hub, 3000);
        ((TabLayout) mine.findViewById(com.jallano.users.R.id.tabLayout)).getTabAt(1).select();
        AppRun.idleUntil(() -> withText(mine.getWindow().getDecorView(), "幸福路口的路灯坏了") != null, 5000);
        assertNotNull(withText(mine.getWindow().getDecorView(), "幸福路口的路灯坏了"));
    }

    @Test
    public void myPostIsEditedFromItsPage() {
        Activity detail = openFromHub(1, "外滩周末灯光秀时间调整");
        View edit = detail.findViewById(R.id.tv_toolbar_right);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Activity form = AppRun.open(detail, 3000);
        EditText title = form.findViewById(R.id.title);
        AppRun.idleUntil(() -> "外滩周末灯光秀时间调整".contentEquals(title.getText()), 5000);
        // An empty title on the prefilled edit form must be refused with the same prompt as on a
        // new post.
        type(form, R.id.title, "");
        form.findViewById(R.id.commit_shenbiandeshi).performClick();
        AppRun.idleUntil(() -> "请输入标题".equals(AppRun.latestToast()), 3000);
        assertEquals("请输入标题", AppRun.latestToast());
        type(form, R.id.title, "外滩灯光秀本周末延长");
        form.findViewById(R.id.commit_shenbiandeshi).performClick();
        AppRun.idleUntil(() -> "修改成功".equals(AppRun.latestToast()), 5000);
        assertEquals("修改成功", AppRun.latestToast());
        // Index 2 is read because the edit is expected to update the seeded record in place,
        // keeping its two pictures, rather than append a new record.
        JsonObject post = StubServer.records("affairs").get(2);
        assertEquals("外滩灯光秀本周末延长", post.get("affairs_name").getAsString());
        assertEquals(2, com.google.gson.JsonParser.parseString(post.get("affairs_imgs").getAsString()).getAsJsonArray().size());
        assertNotNull(openFromHub(1, "外滩灯光秀本周末延长"));
    }
}
