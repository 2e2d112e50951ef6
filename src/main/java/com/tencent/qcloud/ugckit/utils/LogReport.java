/*
 * Writes video events to the Android log as info lines under one tag. The two report helpers fix
 * the action to "vod_play" and the message, and pass on only the event code.
 */
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

/**
 * Reports the video events worth keeping (publish signature results, a video's first frame or
 * its playback failure) to the log under the tag "LogReport", one line each with the action,
 * the code and the message.
 */
public class LogReport {

    private static final String TAG = "LogReport";

    private static LogReport instance;

    private LogReport() {
    }

    public static synchronized LogReport getInstance() {
        if (instance == null) {
            instance = new LogReport();
        }
        return instance;
    }

    public void uploadLogs(String action, long code, String message) {
        // For example reportVodPlayFail(5) writes "action=vod_play code=5 msg=play fail"; the line
        // goes only to the log.
        Log.i(TAG, "action=" + action + " code=" + code + " msg=" + message);
    }

    /**
     * A VOD player reached its first frame; event is the player event code.
     */
    public void reportVodPlaySucc(int event) {
        uploadLogs("vod_play", event, "play success");
    }

    /**
     * A VOD player failed; event is the player event code.
     */
    public void reportVodPlayFail(int event) {
        uploadLogs("vod_play", event, "play fail");
    }
}
