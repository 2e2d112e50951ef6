/*
 * Plays the video list from the news hub and checks that the first page shows its author and text.
 * It then checks that the first video, and the second one after a swipe, each gain exactly one
 * view on the stub server.
 */
package com.jallano.users.news.activity.videoPlayer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.news.VideoRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vertical player shows each video of the list and counts a view for each one watched. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobTest {

    @Test
    public void playerShowsTheVideosAndCountsTheirViews() {
        Activity news = VideoRun.newsHub("9003");
        // The baselines are read before the player opens and before the swipe, so each check
        // expects a rise of exactly one.
        int looks = VideoRun.take("1").get("takes_looks").getAsInt();
        Activity player = VideoRun.play(news, 0);
        String screen = AppRun.describe(player);
        assertTrue(screen, screen.contains("\"@王师傅\" \"今天到货的红富士，咬一口超脆\""));
        assertTrue(AppRun.idleUntil(() -> VideoRun.take("1").get("takes_looks").getAsInt() == looks + 1, 10000));

        int nextLooks = VideoRun.take("2").get("takes_looks").getAsInt();
        ViewPager pager = player.findViewById(R.id.vertical_view_pager);
        pager.setCurrentItem(1);
        assertTrue(AppRun.idleUntil(() -> VideoRun.take("2").get("takes_looks").getAsInt() == nextLooks + 1, 10000));
    }
}
