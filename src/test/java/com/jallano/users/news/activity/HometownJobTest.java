/*
 * Drives the 了解家乡 tab of the news hub, at index 4, as the user AffairDetailJobTest signs in. The
 * city page is commented on and liked in place. A culture article is opened from the page's inner
 * list and gets a comment and a reply. mine and send come from AffairDetailJobTest, and each
 * stored record's kind field shows which content the backend filed it under.
 */
package com.jallano.users.news.activity;

import static com.jallano.users.BuyerRun.withText;
import static com.jallano.users.news.activity.AffairDetailJobTest.mine;
import static com.jallano.users.news.activity.AffairDetailJobTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jallano.users.AppRun;
import com.jallano.users.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 了解家乡 in the news hub: the city page, a county culture article from its list, their comments and likes. */
@RunWith(RobolectricTestRunner.class)
public class HometownJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signedIn() {
        // The same reset and sign-in as AffairDetailJobTest, so mine counts only this test's
        // records.
        new AffairDetailJobTest().signedIn();
    }

    private static View waitFor(View page, String text) {
        // Polls for up to 8 s, then asserts with the text as the message, so a failure names what
        // never appeared. The view is then looked up again to return it.
        AppRun.idleUntil(() -> withText(page, text) != null, 8000);
        assertNotNull(text, withText(page, text));
        return withText(page, text);
    }

    @Test
    public void cityPageCommentAndLike() {
        NewsActivity hub = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ((TabLayout) hub.findViewById(R.id.news_tabLayout)).getTabAt(4).select();
        // Fragments are read by tab position, so index 4 matches the tab just selected.
        AppRun.idleUntil(() -> hub.fragments.get(4).getView() != null, 3000);
        View page = hub.fragments.get(4).getView();
        waitFor(page, "沧州，河北省地级市，东临渤海，京杭大运河穿城而过，素有武术之乡、杂技之乡的美誉。");

        page.findViewById(R.id.pinglun).performClick();
        // The input is sought from the hub activity, because the city page is a fragment inside
        // it.
        send(hub, "大运河边的夜景很美");
        waitFor(page, "大运河边的夜景很美");
        assertEquals("hometowns", mine("comments").get(0).get("kind").getAsString());
        page.findViewById(R.id.dianzan).performClick();
        AppRun.idleUntil(() -> !mine("likes").isEmpty(), 5000);
        // The city page's like is stored with likes_type 12, unlike the post and comment types in
        // AffairDetailJobTest.
        assertEquals("12", mine("likes").get(0).get("likes_type").getAsString());
    }

    @Test
    public void cultureArticleFromItsListWithAReply() {
        NewsActivity hub = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ((TabLayout) hub.findViewById(R.id.news_tabLayout)).getTabAt(4).select();
        AppRun.idleUntil(() -> hub.fragments.get(4).getView() != null, 3000);
        View page = hub.fragments.get(4).getView();
        ((TabLayout) page.findViewById(R.id.newsshixianxiang_tabLayout)).getTabAt(1).select();
        // Inner tab 1 was just selected; the row titled 吴桥杂技 is tapped through the hub and the
        // article it starts is taken next.
        RecruitJobTest.tapRow(hub, "吴桥杂技");
        Activity detail = AppRun.open(hub, 3000);
        View article = detail.getWindow().getDecorView();
        waitFor(article, "吴桥杂技历史悠久，是国家级非物质文化遗产，每两年举办一次国际杂技艺术节。");

        detail.findViewById(R.id.pinglun).performClick();
        send(detail, "今年的杂技节几号开幕？");
        // Once the comment shows, the view holding its 回复 label is tapped to open the reply input.
        waitFor(article, "今年的杂技节几号开幕？");
        ((View) waitFor(article, "回复").getParent()).performClick();
        send(detail, "十月中旬");
        AppRun.idleUntil(() -> !mine("replies").isEmpty(), 5000);
        // The article's reply is filed under cultures, while the city page's comment was filed
        // under hometowns.
        assertEquals("cultures", mine("replies").get(0).get("kind").getAsString());
        waitFor(article, "展开查看1条回复 ▽");
    }
}
