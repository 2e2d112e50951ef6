/*
 * Finds a #topic in a video's text, taps it, and checks which topic page the started intent
 * targets. 春日踏青 leads to VideoBaseTopicActivity, whose one-item grid opens
 * VideoPlayerByTopicActivity. 家乡美食 leads to VideoTopicActivity, which also lists one item.
 * tapTopic is reused on the same player for both topics, and each call scans the pages from the
 * first.
 */
package com.jallano.users.news.activity.video_base_topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.news.VideoRun;
import com.jallano.users.news.activity.video_Topic.VideoTopicActivity;
import com.jallano.users.news.activity.video_player_by_topic.VideoPlayerByTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A #topic in a video's text opens the topic's page (专区 or plain), whose grid plays its videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTopicJobTest {

    /** Swipes to the video whose text holds #topic, taps the topic there; returns the topic page it starts. */
    private static Intent tapTopic(Activity player, String topic) {
        ViewPager pager = player.findViewById(R.id.vertical_view_pager);
        // Each page is selected and given 300 ms so that its view exists before VideoRun.page
        // reads it. Pages are tried in order from position 0.
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            pager.setCurrentItem(position);
            AppRun.idleUntil(() -> false, 300);
            TextView text = VideoRun.page(player, position).findViewById(R.id.tv_video_content);
            if (text.getText().toString().contains("#" + topic)) {
                ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
                Intent[] next = new Intent[1];
                // A one-slot array holds the started intent found by the lambda, and up to 10 s is
                // allowed for it.
                AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(player)) != null, 10000);
                return next[0];
            }
        }
        // Returns null when no page's text contains the topic; callers then fail on the null
        // intent.
        return null;
    }

    @Test
    public void topicPagesListTheirVideosAndPlayThem() {
        Activity player = VideoRun.play(VideoRun.newsHub("9003"), 0);
        Intent topic = tapTopic(player, "春日踏青");
        assertEquals(VideoBaseTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("春日踏青", topic.getStringExtra("topic"));
        Activity page = AppRun.launch(topic);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        AppRun.idleUntil(() -> grid.getChildCount() > 0, 10000);
        assertTrue(AppRun.describe(page), AppRun.describe(page).contains("晒出你身边的春天"));
        // The page's description is passed as the failure message, so a wrong count shows what the
        // page actually held.
        assertEquals(AppRun.describe(page), 1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        Activity topicPlayer = AppRun.launch(AppRun.nextStarted(page));
        assertEquals(VideoPlayerByTopicActivity.class, topicPlayer.getClass());
        AppRun.idleUntil(() -> false, 500);
        assertTrue(AppRun.describe(topicPlayer), AppRun.describe(topicPlayer).contains("周末带孩子去公园放风筝"));

        Intent zone = tapTopic(player, "家乡美食");
        assertEquals(VideoTopicActivity.class.getName(), zone.getComponent().getClassName());
        Activity zonePage = AppRun.launch(zone);
        RecyclerView zoneGrid = zonePage.findViewById(R.id.recyclerView);
        // The adapter may not be set at first, so it is null-checked inside the wait before its
        // items are counted.
        assertTrue(AppRun.idleUntil(() -> zoneGrid.getAdapter() != null && zoneGrid.getAdapter().getItemCount() > 0, 10000));
        assertEquals(1, zoneGrid.getAdapter().getItemCount());
    }
}
