// Stand-in for the Tencent UGC camera recorder (not served; native SDK and a camera). There is no
// camera here: the preview stays blank, startRecord starts a clock that reports progress every
// 100 ms on the main thread and stops by itself at the config's maxDuration, and stopRecord writes a
// small placeholder file (a text line naming the stand-in and the recorded length, not playable
// video) to the app's cache and reports it as the recorded clip.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
    private boolean previewing;
    private boolean recording;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startedAt;
            if (listener != null) {
                listener.onRecordProgress(elapsed);
            }
            if (elapsed >= config.maxDuration) {
                stopRecord();
            } else {
                mainHandler.postDelayed(this, 100);
            }
        }
    };

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        if (config != null) {
            this.config = config;
        }
        previewing = true;
        return 0;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** 0 when recording started, -1 without a preview, -2 when already recording. */
    public int startRecord() {
        if (!previewing) {
            return -1;
        }
        if (recording) {
            return -2;
        }
        recording = true;
        startedAt = SystemClock.elapsedRealtime();
        mainHandler.postDelayed(tick, 100);
        return 0;
    }

    /** 0 when a recording was stopped (the result follows on the listener), -1 when none ran. */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        recording = false;
        mainHandler.removeCallbacks(tick);
        long duration = SystemClock.elapsedRealtime() - startedAt;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        File file = new File(context.getCacheDir(), "TXUGCRecord_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("TXUGCRecord stand-in placeholder, no camera, " + duration + " ms\n")
                    .getBytes(StandardCharsets.UTF_8));
            result.retCode = 0;
            result.descMsg = "record success";
            result.videoPath = file.getAbsolutePath();
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = "record failed: " + e.getMessage();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordComplete(result);
                }
            }
        });
        return 0;
    }

    public void release() {
        recording = false;
        previewing = false;
        mainHandler.removeCallbacks(tick);
        listener = null;
    }
}
