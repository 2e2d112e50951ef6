/*
 * Static helpers that drive the short-video flow for tests. newsHub resets the backend, signs a
 * user in and opens the news hub from home. play and page reach the player and one of its pages,
 * recorder and record go through the recorder to the publish screen, publish submits it, and take
 * reads the stored video back. Each step returns the screen or intent the next step needs, so they
 * are called in that order along one chain of screens.
 */
package com.jallano.users.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The short-video screens as a logged-in user reaches them: the feed, its player, the recorder, publishing. */
public final class VideoRun {

    /**
     * A holder of static helpers only.
     */
    private VideoRun() {
    }

    /** A fresh backend, the user logged in, and the news hub (随手拍 first) opened from home's video section. */
    public static Activity newsHub(String userId) {
        AppRun.startServer();
        StubServer.reset();
        // The user id goes both to the stored preference and to AppConfig, so screens reading
        // either one see the same user.
        AppHelper.savePref(RuntimeEnvironment.getApplication(), "user_info", "user_id", userId);
        AppConfig.userId = userId;
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.idleUntil(() -> false, 300);
        // Ids on home come from the app's R, while the hub's ids below come from this module's R.
        home.findViewById(com.jallano.users.R.id.video_more).performClick();
        Activity news = AppRun.open(home, 10000);
        RecyclerView feed = news.findViewById(R.id.suishoupai_recyclerView);
        // Returning only once the feed has a laid-out row lets play tap a child straight away.
        AppRun.idleUntil(() -> feed.getChildCount() > 0, 10000);
        return news;
    }

    /** Taps the feed's tile at a position and brings up the player it starts. */
    public static Activity play(Activity news, int position) {
        RecyclerView feed = news.findViewById(R.id.suishoupai_recyclerView);
        // position is a child index among the rows currently laid out, not an adapter position, so
        // that row must be on screen.
        feed.getChildAt(position).performClick();
        Activity player = AppRun.launch(AppRun.nextStarted(news));
        AppRun.idleUntil(() -> false, 500);
        return player;
    }

    /** The player's page of the video at a position (the player gives each page its position as id). */
    public static View page(Activity player, int position) {
        ViewGroup pager = player.findViewById(com.jallano.users.R.id.vertical_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only pages the pager currently holds as children are searched, so a page that isn't
            // held yields null.
            if (pager.getChildAt(i).getId() == position) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The recorder, as the publish menu's 随手拍 entry opens it. */
    public static Activity recorder(Activity news) {
        news.findViewById(R.id.iv_toolbar_right).performClick();
        // The publish menu is a popup window rather than a view of the activity, so it is reached
        // through the application's latest popup.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.suishoupai).performClick();
        return AppRun.open(news, 10000);
    }

    /** Records until the recorder's clock shows the seconds, stops, and returns the screen it starts next (the publish screen), or null. */
    public static Activity record(Activity recorder, int seconds) {
        TextView clock = recorder.findViewById(com.tencent.qcloud.xiaoshipin.R.id.tv_time);
        recorder.findViewById(com.tencent.qcloud.xiaoshipin.R.id.btn_record).performClick();
        // The minutes are fixed at 00, so seconds 5 waits for "00:05". A value of 60 or more never
        // matches, and the wait ends after 20 s.
        AppRun.idleUntil(() -> clock.getText().toString().equals(String.format("00:%02d", seconds)), 20000);
        // A second tap on the same button stops the recording.
        recorder.findViewById(com.tencent.qcloud.xiaoshipin.R.id.btn_record).performClick();
        // Stopping is expected to start the publish screen, which is looked for for up to 1 s.
        Activity edit = AppRun.open(recorder, 1000);
        AppRun.idleUntil(() -> false, 300);
        return edit;
    }

    /** Types the title, taps 发布 and waits for the player the screen opens on the new video (null when none). */
    public static Intent publish(Activity edit, String title) {
        ((EditText) edit.findViewById(com.tencent.qcloud.xiaoshipin.R.id.et_video_title)).append(title);
        // The title above was appended to whatever the field already held, and then 发布 is tapped.
        edit.findViewById(com.tencent.qcloud.xiaoshipin.R.id.btn_commit).performClick();
        Intent[] next = new Intent[1];
        // The array keeps the intent the lambda took, since nextStarted consumes it. If nothing
        // starts within 10 s, null is returned.
        AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(edit)) != null, 10000);
        return next[0];
    }

    /** The backend's video record with this id, or null. */
    public static JsonObject take(String takesId) {
        // A linear scan of the stored takes, matching takes_id as a string.
        for (JsonObject t : StubServer.records("takes")) {
            if (t.get("takes_id").getAsString().equals(takesId)) {
                return t;
            }
        }
        return null;
    }
}
