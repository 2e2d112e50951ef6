/*
 * Checks the recorder opened from the news hub of user 9003. A zero-length recording is refused
 * with a toast. record(recorder, 2) opens TCVideoPublishEditActivity with clip, cover and duration
 * extras, and finishes the recorder.
 */
package com.tencent.qcloud.xiaoshipin.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jallano.users.AppRun;
import com.jallano.users.news.VideoRun;
import com.tencent.qcloud.xiaoshipin.videopublish.TCVideoPublishEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The publish menu's 随手拍 opens the recorder; a long enough recording goes on to the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class TCVideoRecordJobTest {

    @Test
    public void aRecordingOpensThePublishScreenWithTheClip() {
        Activity recorder = VideoRun.recorder(VideoRun.newsHub("9003"));
        assertTrue(AppRun.describe(recorder), AppRun.describe(recorder).contains("\"00:00\" \"音乐\" \"开始\""));

        // record returns null for the zero case, and the toast 录制时间太短 is shown.
        assertNull(VideoRun.record(recorder, 0));
        assertEquals("录制时间太短", AppRun.latestToast());

        Activity edit = VideoRun.record(recorder, 2);
        assertEquals(TCVideoPublishEditActivity.class, edit.getClass());
        assertTrue(new File(edit.getIntent().getStringExtra("key_video_editer_path")).isFile());
        assertTrue(new File(edit.getIntent().getStringExtra("coverpath")).isFile());
        // The 2 passed to record must give a duration of at least 2000 ms.
        assertTrue(edit.getIntent().getLongExtra("duration", 0) >= 2000);
        assertTrue(recorder.isFinishing());
    }
}
