/*
 * Exercises the 招聘零活 screens against the stub server: browsing the list into a post, dialling the
 * poster, commenting and replying, and publishing and then editing a post. The helpers find views
 * by their text. tapRow climbs from a matching view up to its RecyclerView row. pick scans the
 * first RecyclerView in a bottom sheet. openPost opens a fresh list and waits for the chosen
 * post's detail page. hasText and list are depth-first walks of the view tree, used by pick and by
 * the publish test.
 */
package com.jallano.users.news.activity;

import static com.jallano.users.BuyerRun.withText;
import static com.jallano.users.news.activity.AffairDetailJobTest.mine;
import static com.jallano.users.news.activity.AffairDetailJobTest.send;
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

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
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

/** Recruit posts (招聘零活): the list, a post, phoning the poster, comments, publishing one. */
@RunWith(RobolectricTestRunner.class)
public class RecruitJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signedIn() {
        new AffairDetailJobTest().signedIn();
    }

    /** The row of a list showing this text tapped. */
    static void tapRow(Activity screen, String text) {
        // Waits up to 10 s for a view with the text, storing it in a one-slot array because the
        // lambda cannot assign a local.
        View[] found = new View[1];
        AppRun.idleUntil(() -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null, 10000);
        View row = found[0];
        // Climbs parent by parent until it reaches the view whose parent is a RecyclerView, which
        // is the whole row. The text must sit inside some RecyclerView for this walk to stop.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The row with this text tapped in a bottom sheet's list. */
    static void pick(Dialog sheet, String text) {
        // Takes the first RecyclerView found anywhere in the sheet's window and waits up to 3 s
        // for its rows to be laid out.
        RecyclerView list = list(sheet.getWindow().getDecorView());
        AppRun.idleUntil(() -> list.getChildCount() > 0, 3000);
        // Only attached children are scanned, so a row scrolled out of view is never found. The
        // first row whose subtree shows exactly this text is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + list.getChildCount() + " rows");
    }

    /**
     * Searches depth first: returns true if this view is a TextView whose text equals the string
     * exactly, or if any descendant matches. A leaf with no match returns false.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        // Pre-order search that checks the view itself before its children and returns the first
        // RecyclerView it meets. It returns null when the tree has none, and the publish test's
        // retry loop treats that as the sheet not being ready.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Activity openPost(String title) {
        // Builds a new list activity on every call, so the post must be in whatever list the
        // server returns now. This is also how the publish test proves a new post is listed.
        Activity list = Robolectric.buildActivity(LingHuoZhaoPinActivity.class).setup().get();
        tapRow(list, title);
        Activity detail = AppRun.open(list, 5000);
        AppRun.idleUntil(() -> withText(detail.getWindow().getDecorView(), title) != null, 10000);
        return detail;
    }

    @Test
    public void browseAPostAndPhoneThePoster() {
        Activity list = Robolectric.buildActivity(LingHuoZhaoPinActivity.class).setup().get();
        // Waits up to 10 s for 家政零活 to appear before checking for 全部 and tapping a post.
        AppRun.idleUntil(() -> withText(list.getWindow().getDecorView(), "家政零活") != null, 10000);
        assertNotNull(withText(list.getWindow().getDecorView(), "全部"));
        tapRow(list, "鲜果铺招理货员");
        Activity detail = AppRun.open(list, 5000);
        AppRun.idleUntil(() -> withText(detail.getWindow().getDecorView(), "王师傅") != null, 10000);
        // The expected text keeps two spaces between 职位 and the position name.
        assertNotNull(withText(detail.getWindow().getDecorView(), "职位  门店服务"));
        assertNotNull(withText(detail.getWindow().getDecorView(), "负责水果上架与打包，周末双休，包午餐"));
        assertNotNull(withText(detail.getWindow().getDecorView(), "4500-5500元/月"));

        detail.findViewById(R.id.call_phone).performClick();
        // The phone button is expected to start a dial intent that carries the poster's number as
        // a tel: URI.
        Intent dial = AppRun.nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900009002", dial.getDataString());
    }

    @Test
    public void commentAndReplyShowUnderThePost() {
        Activity detail = openPost("鲜果铺招理货员");
        detail.findViewById(R.id.pinglun).performClick();
        send(detail, "包住宿吗？");
        AppRun.idleUntil(() -> withText(detail.getWindow().getDecorView(), "包住宿吗？") != null, 5000);
        assertEquals("recruits", mine("comments").get(0).get("kind").getAsString());

        RecyclerView comments = detail.findViewById(R.id.recyclerView2);
        // Replies to the first comment row; the reply record must point at that comment through
        // the same comment_id.
        comments.getChildAt(0).findViewById(R.id.huifu).performClick();
        send(detail, "不包住宿，有餐补");
        AppRun.idleUntil(() -> !mine("replies").isEmpty(), 5000);
        assertEquals(mine("comments").get(0).get("comment_id").getAsInt(), mine("replies").get(0).get("comment_id").getAsInt());
    }

    @Test
    public void publishedPostOpensIsListedAndEdited() throws Exception {
        Activity list = Robolectric.buildActivity(LingHuoZhaoPinActivity.class).setup().get();
        list.findViewById(R.id.iv_toolbar_right).performClick();
        Activity form = AppRun.open(list, 3000);
        assertEquals(LingHuoZhaoPinEditActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_title)).setText("周末果园招采摘帮工");
        form.findViewById(R.id.btn_commit).performClick();
        // Validation runs in order: with only a title filled in, the form asks for the description
        // first, and then for the position.
        AppRun.idleUntil(() -> "请输入描述".equals(AppRun.latestToast()), 2000);
        assertEquals("请输入描述", AppRun.latestToast());
        ((EditText) form.findViewById(R.id.et_des)).setText("周六周日两天，采摘苹果，管午饭");
        form.findViewById(R.id.btn_commit).performClick();
        AppRun.idleUntil(() -> "请选择职位".equals(AppRun.latestToast()), 2000);
        assertEquals("请选择职位", AppRun.latestToast());

        form.findViewById(R.id.qrb_zhaohuo).performClick();
        Dialog[] sheet = new Dialog[1];
        // the positions' sheet opens once their list has loaded: the user taps again until it does
        AppRun.idleUntil(() -> {
            form.findViewById(R.id.ll_zhiwei).performClick();
            return (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                    && list(sheet[0].getWindow().getDecorView()) != null;
        }, 5000);
        pick(sheet[0], "农活帮工");
        ((EditText) form.findViewById(R.id.et_gongzi)).setText("200");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900009003");
        // Permission is granted so that tv_gps starts the picker. The result fed back carries an
        // address and coordinates but no city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        form.findViewById(R.id.tv_gps).performClick();
        shadowOf(form).receiveResult(AppRun.nextStarted(form), Activity.RESULT_OK, new Intent()
                .putExtra("address", "北京市平谷区").putExtra("la", 39.9478).putExtra("lo", 116.4598));
        form.findViewById(R.id.btn_commit).performClick();

        // Submitting is expected to open the new post's detail page, with up to 10 s allowed for
        // the upload.
        Activity detail = AppRun.open(form, 10000);
        AppRun.idleUntil(() -> withText(detail.getWindow().getDecorView(), "周末果园招采摘帮工") != null, 5000);
        assertNotNull(withText(detail.getWindow().getDecorView(), "职位  农活帮工"));
        List<JsonObject> recruits = StubServer.records("recruits");
        JsonObject post = recruits.get(recruits.size() - 1);
        assertEquals("3", post.get("class_id").getAsString());
        assertEquals("2", post.get("recruit_class").getAsString());
        assertEquals("北京市平谷区", post.get("recruit_address").getAsString());
        assertNotNull(openPost("周末果园招采摘帮工"));

        detail.findViewById(R.id.iv_toolbar_right).performClick();
        Activity edit = AppRun.open(detail, 3000);
        EditText wages = edit.findViewById(R.id.et_gongzi);
        AppRun.idleUntil(() -> "200".contentEquals(wages.getText()), 5000);
        wages.setText("260");
        edit.findViewById(R.id.btn_commit).performClick();
        AppRun.idleUntil(() -> "修改成功".equals(AppRun.latestToast()), 5000);
        // recruits.size() - 1, taken from the list read before the edit, selects the same record.
        // So the new wages show the edit changed that record in place rather than appending one.
        assertEquals("260", StubServer.records("recruits").get(recruits.size() - 1).get("recruit_wages").getAsString());
    }
}
