/*
 * Opens a 身边事 post from the news hub as a signed-in user and checks that liking, collecting,
 * following the author and commenting reach both the screen and the stub backend. signedIn resets
 * the backend before every test and sets the user, so every count over mine starts from the seed.
 * openFromHub, row and send drive the screens, while drawableRes and mine read back icon state and
 * this user's stored records. HometownJobTest reuses the static helpers and signedIn.
 */
package com.jallano.users.news.activity;

import static com.jallano.users.BuyerRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;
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

/** A 身边事 post opened from its list in the news hub: like, collect, follow its author, comment. */
@RunWith(RobolectricTestRunner.class)
public class AffairDetailJobTest {

    /**
     * The signed-in user id; mine filters stored records by it.
     */
    public static final String ME = "9003";

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signedIn() {
        // Resetting before each test removes a like or comment an earlier test left, so exact
        // counts such as 1 hold.
        StubServer.reset();
        // The id goes both to the stored preference and to AppConfig, so screens reading either
        // one see the same user.
        AppHelper.savePref(RuntimeEnvironment.getApplication(), "user_info", "user_id", ME);
        AppConfig.userId = ME;
    }

    /** The list scrolled until the row showing this text is on screen: that row, or null. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        // Each adapter position is scrolled to in turn, with up to 200 ms to show the text. The
        // loop stops at the first match.
        for (int p = 0; p < list.getAdapter().getItemCount() && found[0] == null; p++) {
            list.scrollToPosition(p);
            AppRun.idleUntil(() -> (found[0] = withText(list, text)) != null, 200);
        }
        // withText finds the text view itself, so the row that holds it is returned instead. The
        // result is null when no position showed the text.
        return found[0] == null ? null : list.findContainingItemView(found[0]);
    }

    /** The news hub's tab opened, the row with this title tapped: the detail it opens. */
    public static Activity openFromHub(int tab, String title) {
        NewsActivity hub = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ((TabLayout) hub.findViewById(R.id.news_tabLayout)).getTabAt(tab).select();
        // The list is kept in the array while polling. The wait ends only when that tab's view
        // exists and its adapter has items.
        RecyclerView[] list = new RecyclerView[1];
        AppRun.idleUntil(() -> hub.fragments.get(tab).getView() != null && (list[0] = hub.fragments.get(tab).getView()
                .findViewById(R.id.newsLiaoJieZhengCe_recyclerView)).getAdapter().getItemCount() > 0, 10000);
        row(list[0], title).performClick();
        // The tapped row starts the detail screen, which is taken here with a 5 s limit.
        Activity detail = AppRun.open(hub, 5000);
        // The detail is returned only once its title text shows, so callers read loaded content.
        AppRun.idleUntil(() -> withText(detail.getWindow().getDecorView(), title) != null, 10000);
        return detail;
    }

    static int drawableRes(Activity screen, int id) {
        // The image's drawable reports the resource it was created from, which tells the liked
        // icon from the unliked one.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static List<JsonObject> mine(String kind) {
        List<JsonObject> all = StubServer.records(kind);
        // The list is trimmed to entries whose user_id is ME, so other users' seeded records are
        // not counted.
        all.removeIf(o -> !ME.equals(o.get("user_id").getAsString()));
        return all;
    }

    /** The comment input the screen opened, given this text and sent (an empty text is refused). */
    public static void send(Activity screen, String text) {
        Dialog[] input = new Dialog[1];
        // Waits for the latest dialog that is showing and holds the input box, which passes over
        // older closed dialogs.
        AppRun.idleUntil(() -> (input[0] = ShadowDialog.getLatestDialog()) != null && input[0].isShowing()
                && input[0].findViewById(R.id.et_input_message) != null, 3000);
        ((EditText) input[0].findViewById(R.id.et_input_message)).setText(text);
        input[0].findViewById(R.id.iv_confirm).performClick();
        // A short full-length idle lets the request and any toast follow before the caller checks.
        AppRun.idleUntil(() -> false, 300);
    }

    /** The first row of the detail's comment list, once it is laid out. */
    static View firstComment(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Waits up to 3 s for a laid-out row, then returns child 0, the first row on screen.
        AppRun.idleUntil(() -> list.getChildCount() > 0, 3000);
        return list.getChildAt(0);
    }

    @Test
    public void likeTogglesAndCounts() {
        Activity detail = openFromHub(1, "幸福路今晚停水通知");
        assertNotNull(withText(detail.getWindow().getDecorView(), "幸福路8号至20号今晚22点到次日6点停水检修，请提前储水。"));
        assertNotNull(withText(detail.getWindow().getDecorView(), "王师傅"));
        assertNotNull(withText(detail.getWindow().getDecorView(), "89浏览"));
        // Before any tap the like icon is the unliked resource, because the reset left this user
        // with no likes.
        assertEquals(com.jallano.users.common.R.mipmap.dianzan, drawableRes(detail, R.id.news_dianzan));

        detail.findViewById(R.id.news_dianzan).performClick();
        AppRun.idleUntil(() -> drawableRes(detail, R.id.news_dianzan) == com.jallano.users.common.R.mipmap.dianzan_true, 5000);
        assertEquals(com.jallano.users.common.R.mipmap.dianzan_true, drawableRes(detail, R.id.news_dianzan));
        // Exactly one like exists because mine counts only this user's records after the reset.
        assertEquals(1, mine("likes").size());
        assertEquals("2", mine("likes").get(0).get("likes_type").getAsString());
        assertEquals("点赞成功", AppRun.latestToast());

        // A second tap removes the like instead of adding another, so the toggle leaves no record
        // behind.
        detail.findViewById(R.id.news_dianzan).performClick();
        AppRun.idleUntil(() -> drawableRes(detail, R.id.news_dianzan) == com.jallano.users.common.R.mipmap.dianzan, 5000);
        assertTrue(mine("likes").isEmpty());
    }

    @Test
    public void collectAndFollowTheAuthor() {
        Activity detail = openFromHub(1, "小区东门周六有便民义诊");
        detail.findViewById(R.id.news_shoucang).performClick();
        AppRun.idleUntil(() -> !mine("collections").isEmpty(), 5000);
        assertEquals("2", mine("collections").get(0).get("collection_type").getAsString());
        AppRun.idleUntil(() -> drawableRes(detail, R.id.news_shoucang) == com.jallano.users.common.R.mipmap.news_shoucang_true, 2000);
        // The collection screen is opened through the router, not by a tap. It is then taken as
        // the next screen started from the detail.
        com.jallano.users.common.util.RouteNavigator.openCollection();
        Activity collection = AppRun.open(detail, 3000);
        AppRun.idleUntil(() -> withText(collection.getWindow().getDecorView(), "小区东门周六有便民义诊") != null, 5000);
        assertNotNull(withText(collection.getWindow().getDecorView(), "小区东门周六有便民义诊"));

        detail.findViewById(R.id.guanzhu).performClick();
        AppRun.idleUntil(() -> !mine("follows").isEmpty(), 5000);
        // The follow record's target is user 9001, not the signed-in ME.
        assertEquals("9001", mine("follows").get(0).get("target_user_id").getAsString());
        AppRun.idleUntil(() -> "已关注".contentEquals(((TextView) detail.findViewById(R.id.guanzhu)).getText()), 2000);
        // Collecting and following leave the like icon unliked.
        assertEquals(com.jallano.users.common.R.mipmap.dianzan, drawableRes(detail, R.id.news_dianzan));
    }

    @Test
    public void commentReplyAndCommentLikeShowUnderThePost() {
        Activity detail = openFromHub(1, "小区东门周六有便民义诊");
        View page = detail.getWindow().getDecorView();
        detail.findViewById(R.id.pinglun).performClick();
        // Two spaces count as empty: the send is refused with a toast and no comment is stored, as
        // the count of 1 below confirms.
        send(detail, "  ");
        assertEquals("请输入文字", AppRun.latestToast());
        send(detail, "周六我带老人去");
        AppRun.idleUntil(() -> withText(page, "周六我带老人去") != null, 5000);
        assertEquals(1, mine("comments").size());
        // The post's comment counter reads 1 after the first accepted comment.
        assertEquals("1", ((TextView) detail.findViewById(R.id.txt_comment)).getText().toString());

        // huifu on the first row opens the input again, and the text sent next is checked as a
        // reply rather than a second comment.
        firstComment(detail).findViewById(R.id.huifu).performClick();
        send(detail, "几点开始？");
        // The reply shows as a collapsed one-reply label under the comment.
        AppRun.idleUntil(() -> withText(page, "展开查看1条回复 ▽") != null, 5000);
        assertEquals(1, mine("replies").size());

        firstComment(detail).findViewById(R.id.dianzan_imageView).performClick();
        AppRun.idleUntil(() -> !mine("likes").isEmpty(), 5000);
        // The comment like is stored with likes_type 17, while the post's own like above was
        // stored with 2.
        assertEquals("17", mine("likes").get(0).get("likes_type").getAsString());
        AppRun.idleUntil(() -> "1".contentEquals(((TextView) firstComment(detail).findViewById(R.id.dianZanNum)).getText()), 5000);
        assertEquals("1", ((TextView) firstComment(detail).findViewById(R.id.dianZanNum)).getText().toString());

        // The keyboard's Done key sends the comment too.
        detail.findViewById(R.id.pinglun).performClick();
        // Here the dialog is read directly instead of through send, so the box can be reached and
        // Done pressed in place of iv_confirm.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 3000);
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message);
        box.setText("我也去");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.idleUntil(() -> withText(page, "我也去") != null, 5000);
        // There are two comments now: the first accepted send above plus this one.
        assertEquals(2, mine("comments").size());
        assertNotNull(withText(page, "我也去"));
    }
}
