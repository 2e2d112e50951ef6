/*
 * Reaches the goods detail as a viewer would: from the first video's goods link, through the
 * popup's go-to-shop button, into the shop and then its apple product. It then checks that the
 * banner's play icon and player view are visible, and that a tap starts playback and hides the
 * icon.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.news.VideoRun;
import com.library.aliplayer.widget.AliyunVodPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A product with a video shows it first in the goods detail's banner, and plays it on a tap. */
@RunWith(RobolectricTestRunner.class)
public class GoodsVideoJobTest {

    @Test
    public void productVideoPlaysInTheBanner() {
        Activity player = VideoRun.play(VideoRun.newsHub("9003"), 0);
        VideoRun.page(player, 0).findViewById(R.id.ll_goods).performClick();
        // The goods link opens a popup window, not an activity, so its content view is taken from
        // the latest popup.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_go_shop).performClick();
        // The shop screen is launched from the intent the player started.
        Activity shop = AppRun.launch(AppRun.nextStarted(player));
        assertTrue(AppRun.idleUntil(() -> ShopRun.shows(shop, "烟台红富士苹果"), 10000));
        ShopRun.tap(shop, "烟台红富士苹果");
        Activity goods = AppRun.open(shop, 10000);
        assertEquals(GoodsDetailActivity.class, goods.getClass());

        // The banner's views appear only after the detail loads, so the test first waits for them
        // to exist.
        AppRun.idleUntil(() -> goods.findViewById(R.id.img_play) != null, 10000);
        View play = goods.findViewById(R.id.img_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        AliyunVodPlayerView video = goods.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        play.performClick();
        assertTrue(AppRun.idleUntil(video::getAdvIsPlaying, 10000));
        assertEquals(View.GONE, play.getVisibility());
    }
}
