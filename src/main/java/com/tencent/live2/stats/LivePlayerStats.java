/*
 * Polls playback statistics for one live stream on the main thread every 2 seconds, from start
 * until stop. start builds and starts a player for the URL and tags this object with the user id
 * through setID; scheduleStats then posts StatsTask, whose run calls updateStats and posts itself
 * again while a player exists. Each pass reports an event for the stream, asks the JNI wrapper to
 * refresh its statistics, reads counters from TXCStatus keyed by the stream id, writes values from
 * three helper objects back with setStatusValue, and calls player.f(). stop removes the pending
 * task, stops and drops the player, then calls clearID.
 */
package com.tencent.live2.stats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.a_2;
import com.tencent.liteav.e_2;
import com.tencent.liteav.audio.TXCAudioEngine;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.util.i;

import java.util.ArrayList;

public class LivePlayerStats extends com.tencent.liteav.basic.module.a {

    private final Context appContext;
    private final TXLEBPlayerJNI playerJni;
    private e_2 player;
    private String streamId;
    /**
     * One Runnable instance is reused for every post, so removeCallbacks in stopStatsTimer finds
     * and cancels whichever run is pending.
     */
    private final StatsTask statsTask;
    /**
     * The three helpers are built with 1000L, 500L and 200L, and updateStats reads them on every
     * pass.
     */
    private final com.tencent.liteav.videoengine.b.e_2 statsSlow;
    private final com.tencent.liteav.videoengine.b.e_2 statsMedium;
    private final com.tencent.liteav.videoengine.b.e_2 statsFast;
    /**
     * Bound to the main looper, so StatsTask and updateStats run on the UI thread whatever thread
     * calls start.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public LivePlayerStats(Context mContext, TXLEBPlayerJNI jni) {
        this.appContext = mContext;
        this.playerJni = jni;
        statsTask = new StatsTask();
        statsSlow = new com.tencent.liteav.videoengine.b.e_2(1000L);
        statsMedium = new com.tencent.liteav.videoengine.b.e_2(500L);
        statsFast = new com.tencent.liteav.videoengine.b.e_2(200L);
    }

    /**
     * streamId is set before the player and the first post because updateStats uses it as the key
     * for every TXCStatus read. start neither stops an earlier player nor removes a pending task,
     * so call stop before starting again.
     */
    public void start(final String playUrl, String userId) {
        streamId = userId;
        setID(userId);
        player = new e_2(appContext.getApplicationContext());
        player.a(playUrl);
        player.a(false);
        player.d(streamId);
        player.a();
        // The first statistics pass runs 2000 ms after start, not at once.
        scheduleStats();
    }

    public void stop() {
        // StatsTask reschedules itself while there is a player: removing the pending callback and
        // clearing the player end the polling chain.
        stopStatsTimer();
        if (player != null) {
            player.c();
            player = null;
        }
        clearID();
    }

    private void stopStatsTimer() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(statsTask);
        }
    }

    class StatsTask implements Runnable {

        @Override
        public void run() {
            updateStats();
            // stop() clears the player, so a run that was under way when it came posts no more.
            if (player != null) {
                scheduleStats();
            }
        }


    }

    private void reportEvent() {
        ArrayList<String> idList = new ArrayList<>();
        // Before start, streamId is null and the list goes out empty.
        if (streamId != null) {
            idList.add(streamId);
        }
        a_2.a("18446744073709551615", idList);
    }

    private void updateStats() {
        reportEvent();
        if (playerJni != null) {
            playerJni.requestUpdateStatistics();
        }

        int[] cpu = i.a();
        // Each of the two values is divided by 10 with integer division, so 253 and 487 give
        // "25/48%".
        String cpuText = (cpu[0] / 10) + "/" + (cpu[1] / 10) + "%"; //CPU使用率


        int audioBPS = TXCStatus.c(streamId, 7102);
        int videoBPS = TXCStatus.c(streamId, 7101);
        String serverIp = TXCStatus.b(streamId, 7110);
        int videoFPS = (int) TXCStatus.d(streamId, 6002);

        Bundle totalBundle = new Bundle();
        setStatusValue(6004, Long.valueOf(statsSlow.b()));
        setStatusValue(6003, Long.valueOf(statsMedium.b()));
        setStatusValue(6009, Long.valueOf(statsFast.b()));
        setStatusValue(6005, Long.valueOf(statsMedium.a()));
        setStatusValue(6006, Long.valueOf(statsMedium.c()));

        totalBundle.putString("AUDIO_PLAY_INFO", TXCAudioEngine.getInstance().getPlayAECType() + " | " + TXCStatus.c(streamId, 2019) + "," + TXCStatus.c(streamId, 2020) + " | " + TXCAudioEngine.getInstance().getPlaySampleRate() + "," + TXCAudioEngine.getInstance().getPlayChannels());    //音频播放信息
        totalBundle.putInt("AUDIO_CACHE", TXCStatus.c(streamId, 2007));
        totalBundle.putInt("NET_JITTER", TXCStatus.c(streamId, 2018));
        // The raw counter is divided by 1000f, so 1500 is stored as 1.5.
        totalBundle.putFloat("AUDIO_CACHE_THRESHOLD", TXCStatus.c(streamId, 2021) / 1000f);
        // NET_SPEED is the sum of the video and audio bitrates read above, so 800 and 64 give 864.
        totalBundle.putInt("NET_SPEED", videoBPS + audioBPS);
        totalBundle.putInt("VIDEO_FPS", videoFPS);
        totalBundle.putInt("VIDEO_BITRATE", videoBPS);
        totalBundle.putInt("AUDIO_BITRATE", audioBPS);
        totalBundle.putCharSequence("SERVER_IP", serverIp);
        totalBundle.putCharSequence("CPU_USAGE", cpuText);

        // player is null before start and after stop, and this check covers a pass that runs in
        // either state.
        if (player != null) {
            player.f();
        }
    }

    /**
     * The delay is a fixed 2000 ms, so passes are 2 s apart plus the time updateStats itself
     * takes.
     */
    private void scheduleStats() {
        if (mainHandler != null) {
            mainHandler.postDelayed(statsTask, 2000);
        }
    }
}
