// Stand-in for the Tencent UGC camera recorder (not served; native SDK and a camera). There is no
// camera here: the preview stays blank, startRecord starts a clock that reports progress every
// 100 ms on the main thread and stops by itself at the config's maxDuration, and stopRecord writes a
// small placeholder file (a text line naming the stand-in, the recorded length and the background
// music set with setBGM, not playable video) and a plain cover image to the app's cache and reports
// them as the recorded clip.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
    private String bgmPath;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            // Elapsed time comes from the clock here, not from recorded frames.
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

    /**
     * The view, videoQuality and isFront are ignored here; no camera opens.
     */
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

    /** The background music mixed into the next recordings; its length in ms, or -1 when it is no readable file. */
    public int setBGM(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            return -1;
        }
        bgmPath = path;
        // Returns the file's size in bytes here, where the SDK returns the music's duration.
        return (int) Math.min(Integer.MAX_VALUE, file.length());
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
        String name = "TXUGCRecord_" + System.currentTimeMillis();
        // The .mp4 file holds one text line, not video, and the cover is a flat 90x160 colour
        // image, unlike the SDK's real clip and frame.
        File file = new File(context.getCacheDir(), name + ".mp4");
        File cover = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file); FileOutputStream coverOut = new FileOutputStream(cover)) {
            out.write(("TXUGCRecord stand-in placeholder, no camera, " + duration + " ms"
                    + (bgmPath == null ? "" : ", bgm " + new File(bgmPath).getName()) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(0x33, 0x66, 0x99));
            frame.compress(Bitmap.CompressFormat.PNG, 100, coverOut);
            result.retCode = 0;
            result.descMsg = "record success";
            result.videoPath = file.getAbsolutePath();
            result.coverPath = cover.getAbsolutePath();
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
        bgmPath = null;
    }
}
