/*
 * Picks background music for the recorder from the music library. musicOf taps btn_music on a
 * recorder and waits for the library's five songs. The first test uses a song: the first tap
 * downloads it and the second returns it. That result is then fed back to the recorder, which
 * records with it. The second test opens a class page and searches by name.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.AppRun;
import com.jallano.users.news.VideoRun;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.xiaoshipin.videopublish.TCVideoPublishEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Background music for the recorder from the music library, its classes and its search. */
@RunWith(RobolectricTestRunner.class)
public class TCMusicJobTest {

    private static Activity musicOf(Activity recorder) {
        recorder.findViewById(com.tencent.qcloud.xiaoshipin.R.id.btn_music).performClick();
        Activity music = AppRun.open(recorder, 1000);
        RecyclerView songs = music.findViewById(R.id.recycler_view);
        // Both the five adapter items and at least one laid-out row are awaited, since callers
        // read getChildAt(0). The result is not asserted, so a slow load fails later instead.
        AppRun.idleUntil(() -> songs.getAdapter().getItemCount() == 5 && songs.getChildCount() > 0, 10000);
        return music;
    }

    @Test
    public void aSongFromTheLibraryIsRecordedWith() throws Exception {
        Activity recorder = VideoRun.recorder(VideoRun.newsHub("9003"));
        Activity music = musicOf(recorder);
        String screen = AppRun.describe(music);
        // describe lists the screen's texts in quotes, in order; the whole description is the
        // failure message.
        assertTrue(screen, screen.contains("\"轻音乐\" \"全部\"") && screen.contains("\"清晨的风\" \"林间乐团\" \"00:30\" \"使用\""));

        // The first tap on 使用 must leave the song as 清晨的风.wav in the bgm folder of the app's
        // external files.
        View use = ((RecyclerView) music.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_use);
        use.performClick();
        File song = new File(music.getExternalFilesDir("bgm"), "清晨的风.wav");
        assertTrue(AppRun.idleUntil(song::isFile, 10000));
        // The condition is never true, so this only idles for 500 ms before the second tap.
        AppRun.idleUntil(() -> false, 500);
        use.performClick();
        // With the file present, the second tap sets result code 2 and puts the file path in
        // bgm_path.
        assertEquals(2, shadowOf(music).getResultCode());
        Intent picked = shadowOf(music).getResultIntent();
        assertEquals(song.getPath(), picked.getStringExtra("bgm_path"));

        // The recorder gets that result by hand, for a request aimed at TCMusicNewActivity, and
        // then shows the song's name.
        shadowOf(recorder).receiveResult(new Intent(recorder, TCMusicNewActivity.class), 2, picked);
        assertTrue(AppRun.describe(recorder).contains("\"音乐：清晨的风\""));
        Activity edit = VideoRun.record(recorder, 2);
        // The clip file is read as UTF-8 text and must name the music file used.
        String clip = new String(Files.readAllBytes(new File(((TCVideoPublishEditActivity) edit).getIntent()
                .getStringExtra("key_video_editer_path")).toPath()), "UTF-8");
        assertTrue(clip, clip.contains("bgm 清晨的风.wav"));
    }

    @Test
    public void classesPageTheirSongsAndSearchFindsByName() {
        Activity music = musicOf(VideoRun.recorder(VideoRun.newsHub("9003")));
        RecyclerView classes = music.findViewById(R.id.rv_classify);
        // The second class row must start the class page with music_class_id "2" as a string
        // extra.
        classes.getChildAt(1).performClick();
        Intent more = shadowOf(music).getNextStartedActivity();
        assertEquals("2", more.getStringExtra("music_class_id"));
        Activity page = AppRun.launch(more);
        RecyclerView songs = page.findViewById(R.id.recycler_view);
        // The class page lists exactly 2 songs.
        assertTrue(AppRun.idleUntil(() -> songs.getChildCount() == 2, 10000));
        assertTrue(AppRun.describe(page), AppRun.describe(page).contains("\"街角的光\" \"小周\" \"00:40\" \"使用\""));

        music.findViewById(R.id.view_search).performClick();
        Activity search = AppRun.launch(shadowOf(music).getNextStartedActivity());
        RecyclerView found = search.findViewById(R.id.recycler_view);
        EditText words = search.findViewById(R.id.et_search);
        words.setText("星");
        assertTrue(AppRun.idleUntil(() -> found.getChildCount() == 1, 10000));
        assertTrue(AppRun.describe(search).contains("\"小星星\" \"童声合唱团\""));
        words.setText(" ");
        // A blank query is checked once after a 200 ms idle rather than polled: the list must be
        // empty and tv_bgm_empty shown.
        AppRun.idleUntil(() -> false, 200);
        assertEquals(0, found.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_bgm_empty).getVisibility());
    }
}
