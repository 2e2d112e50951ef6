/*
 * Collects a video in the player, then reaches it through the home screen's mine tab and
 * favourites list. Tapping it there must start the one-video player showing the same text the feed
 * shows at position 1. Exactly one collection must exist, so the favourites list is expected to
 * hold a single row.
 */
package com.jallano.users.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.news.VideoRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A video collected in the player is in my favourites, and opens there in the one-video player. */
@RunWith(RobolectricTestRunner.class)
public class SuiShouPaiDetailsJobTest {

    @Test
    public void collectedVideoOpensFromFavourites() {
        Activity player = VideoRun.play(VideoRun.newsHub("9003"), 1);
        VideoRun.page(player, 1).findViewById(R.id.iv_collect).performClick();
        // The collect call runs in the background; the wait ends as soon as the stub server holds
        // any collections record.
        AppRun.idleUntil(() -> !com.jallano.users.stubserver.StubServer.records("collections").isEmpty(), 10000);

        FragmentActivity home = Robolectric.buildActivity(com.jallano.users.activity.HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_mine).performClick();
        // The condition never holds, so this only lets the mine tab settle for the whole 500 ms
        // before its collection entry is tapped.
        AppRun.idleUntil(() -> false, 500);
        home.findViewById(R.id.collectionTv).performClick();
        Activity favourites = AppRun.open(home, 10000);
        RecyclerView list = favourites.findViewById(R.id.recycler);
        assertTrue(AppRun.idleUntil(() -> list.getChildCount() == 1, 10000));

        list.getChildAt(0).performClick();
        Intent one = AppRun.nextStarted(favourites);
        assertEquals(SuiShouPaiDetailsPlayerActivity.class.getName(), one.getComponent().getClassName());
        Activity details = AppRun.launch(one);
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(details).contains("果园里的桃花开了"), 10000));
    }
}
