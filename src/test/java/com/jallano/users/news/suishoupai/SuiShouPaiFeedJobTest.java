/*
 * Checks that the news hub's 随手拍 feed holds five videos with their view and like counts shown.
 * Tapping the second tile must start VideoPlayerActivity with entrance LIST, position 1 and the
 * whole five-item list.
 */
package com.jallano.users.news.suishoupai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.AppRun;
import com.jallano.users.news.R;
import com.jallano.users.news.VideoRun;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.beans.SuiShouPaiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 随手拍 feed lists the videos newest first; a tile opens the player on the whole list. */
@RunWith(RobolectricTestRunner.class)
public class SuiShouPaiFeedJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void feedListsVideosAndATileOpensThePlayer() {
        Activity news = VideoRun.newsHub("9003");
        RecyclerView feed = news.findViewById(R.id.suishoupai_recyclerView);
        assertEquals(5, feed.getAdapter().getItemCount());
        assertTrue(AppRun.describe(news), AppRun.describe(news).contains("\"播放：320\" \"点赞：25\""));

        feed.getChildAt(1).performClick();
        Intent player = AppRun.nextStarted(news);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("LIST", player.getStringExtra("entrance"));
        // -1 is the fallback when the extra is missing, so a missing position can never pass this
        // check.
        assertEquals(1, player.getIntExtra("videoPlayerPositon", -1));
        // The extra comes back as a serialized object, so casting it to List<SuiShouPaiBean> is
        // unchecked, which the method's annotation silences.
        List<SuiShouPaiBean> list = (List<SuiShouPaiBean>) player.getSerializableExtra("videoList");
        assertEquals("果园里的桃花开了", list.get(1).getAffairs_content());
        assertEquals(5, list.size());
    }
}
