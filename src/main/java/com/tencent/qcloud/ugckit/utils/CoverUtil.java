/*
 * Takes the video path set by setInputPath and, on a new thread per call, reads the frame at time
 * 0 with MediaMetadataRetriever. The frame is written as a JPEG in the cache directory, and the
 * file path (or null) is posted to the listener on the main thread. setInputPath must come before
 * createThumbFile; a later setInputPath does not affect a request already started.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.ugckit.UGCKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a cover image for a video: its first frame, saved as a JPEG in the app's cache on a worker
 * thread. The listener gets the cover's path on the main thread, or null when no frame could be
 * read.
 */
public class CoverUtil {
    private static CoverUtil instance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mInputPath;

    public interface ICoverListener {
        void onCoverPath(String coverPath);
    }

    private CoverUtil() {
    }

    public static synchronized CoverUtil getInstance() {
        if (instance == null) {
            instance = new CoverUtil();
        }
        return instance;
    }

    public void setInputPath(String videoPath) {
        mInputPath = videoPath;
    }

    public void createThumbFile(final ICoverListener listener) {
        // Copied before the thread starts, so two quick calls each work on the path current at
        // their own call.
        final String videoPath = mInputPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String cover = saveFirstFrame(videoPath);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCoverPath(cover);
                        }
                    }
                });
            }
        }, "CoverUtil").start();
    }

    private static String saveFirstFrame(String videoPath) {
        if (videoPath == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The frame at 0 microseconds; a null bitmap means none could be decoded.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            Context context = UGCKit.getAppContext();
            // The millisecond timestamp gives each cover its own file name; two calls in the same
            // millisecond would write the same file.
            File cover = new File(context.getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // JPEG quality 90 on the 0 to 100 scale.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            // Any read, decode or write failure gives null, the same result as no frame.
            return null;
        } finally {
            try {
                // Runs in finally, so the retriever is released after every return path as well.
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
