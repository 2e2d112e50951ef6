/*
 * Moves the news hub to its third page and finds RecommendFragment's list. It waits for a post
 * and, after scrolling, for a video. Tapping the video must start VideoPlayerActivity with
 * entrance PUBLISH, and the launched player must then show that video.
 */
package com.jallano.users.news.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.news.R;
import com.jallano.users.news.VideoRun;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 推荐 tab lists posts and videos; a video opens the player on it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedJobTest {

    @Test
    public void recommendedVideoOpensThePlayer() {
        Activity news = VideoRun.newsHub("9003");
        ((ViewPager) news.findViewById(R.id.news_viewPage)).setCurrentItem(2);
        AppRun.idleUntil(() -> false, 300);
        RecyclerView list = null;
        // The fragment is found by type among the attached fragments. If none matches, list stays
        // null.
        for (Fragment f : ((FragmentActivity) news).getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Copied into a final local so the lambdas can capture it.
        RecyclerView shown = list;
        assertTrue(AppRun.idleUntil(() -> ShopRun.text(shown).contains("小区东门周六有便民义诊"), 10000));
        // Scrolling to position 1 lets the second item be bound before its text is looked for.
        shown.scrollToPosition(1);
        assertTrue(AppRun.idleUntil(() -> ShopRun.text(shown).contains("今天到货的红富士，咬一口超脆"), 10000));
        ShopRun.tap(shown, "今天到货的红富士，咬一口超脆");
        Intent play = AppRun.nextStarted(news);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("PUBLISH", play.getStringExtra("entrance"));
        Activity player = AppRun.launch(play);
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(player).contains("今天到货的红富士"), 10000));
    }
}
