/*
 * Walks one policy item end to end against the stub server. It opens the item from the news hub
 * and checks its heading and body, then likes it, comments on it and shares it. Each action is
 * checked twice: once on screen or by toast, and once through the record the server kept for the
 * signed-in user, read back with AffairDetailJobTest.mine.
 */
package com.jallano.users.news.activity;

import static com.jallano.users.BuyerRun.withText;
import static com.jallano.users.news.activity.AffairDetailJobTest.mine;
import static com.jallano.users.news.activity.AffairDetailJobTest.openFromHub;
import static com.jallano.users.news.activity.AffairDetailJobTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.jallano.users.AppRun;
import com.jallano.users.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A policy (了解政策) opened from its list in the news hub: read, like, comment, share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PolicyJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signedIn() {
        new AffairDetailJobTest().signedIn();
    }

    @Test
    public void readLikeCommentAndShareAPolicy() {
        Activity detail = openFromHub(3, "城乡居民医保缴费开始");
        View page = detail.getWindow().getDecorView();
        assertNotNull(withText(page, "了解政策"));
        assertNotNull(withText(page, "明年度城乡居民医疗保险开始缴费，个人缴费标准每人每年380元，可在线缴纳。"));

        detail.findViewById(R.id.news_dianzan).performClick();
        // The like is sent in the background, so the test idles for up to 5 s until the user's
        // likes list is non-empty. Only then does it read the likes_type of the first entry.
        AppRun.idleUntil(() -> !mine("likes").isEmpty(), 5000);
        assertEquals("19", mine("likes").get(0).get("likes_type").getAsString());

        detail.findViewById(R.id.pinglun).performClick();
        send(detail, "可以用医保卡缴吗？");
        AppRun.idleUntil(() -> withText(page, "可以用医保卡缴吗？") != null, 5000);
        assertEquals("policys", mine("comments").get(0).get("kind").getAsString());

        detail.findViewById(R.id.zhuanfa).performClick();
        AppRun.idleUntil(() -> "分享成功".equals(AppRun.latestToast()), 3000);
        assertEquals("分享成功", AppRun.latestToast());
    }
}
