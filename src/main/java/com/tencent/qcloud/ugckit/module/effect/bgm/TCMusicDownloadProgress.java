/*
 * Each start call runs one download on a new thread named after the list position. The body is
 * written to a .part file first and renamed to the target only when complete, so a half-finished
 * download never sits under the final name. All listener calls run on that worker thread, so a UI
 * caller must switch threads itself.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.content.Context;

import com.tencent.qcloud.ugckit.UGCKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one song to the app's "bgm" folder on a worker thread, naming the file after the song,
 * and reports progress in percent, then the local path or the error, on that thread.
 */
public class TCMusicDownloadProgress {
    private final String mBgmName;
    /**
     * Used only to name the worker thread.
     */
    private final int mPosition;
    private final String mUrl;

    public interface Downloadlistener {
        void onDownloadFail(String errorMsg);

        void onDownloadProgress(int progress);

        void onDownloadSuccess(String filePath);
    }

    public TCMusicDownloadProgress(String bgmName, int position, String url) {
        mBgmName = bgmName;
        mPosition = position;
        mUrl = url;
    }

    public void start(final Downloadlistener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "bgm-download-" + mPosition).start();
    }

    private void download(Downloadlistener listener) {
        Context context = UGCKit.getAppContext();
        File dir = context.getExternalFilesDir("bgm");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "bgm");
        }
        // An existing folder is used as it is. If the folder is missing and cannot be made, the
        // failure is reported and no request is sent.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            listener.onDownloadFail("cannot create " + dir);
            return;
        }
        // Characters not allowed in file names become underscores, so a/b:c becomes a_b_c. A null
        // name becomes bgm.
        String name = (mBgmName == null ? "bgm" : mBgmName).replaceAll("[\\\\/:*?\"<>|]", "_");
        File target = new File(dir, name + suffix(mUrl));
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 goes down the failure path, the same as a read error.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; in that case no progress is reported,
            // only success or failure.
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Example: 3000 of 12000 bytes gives 25. Each whole percent is reported
                        // once, so many small reads within one percent produce a single call.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloadProgress(progress);
                        }
                    }
                }
            }
            // An older file with the same name is removed first, because renameTo can fail when
            // the target exists.
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part);
            }
            listener.onDownloadSuccess(target.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            // The partial file is removed on any failure.
            part.delete();
            listener.onDownloadFail(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String suffix(String url) {
        if (url == null) {
            return ".mp3";
        }
        // The query and fragment are cut off first, so h/a/song.m4a?x=1 yields .m4a.
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // The dot must come after the last slash, and the suffix, dot included, must be at most 5
        // characters. So .flac passes, while .mpeg3 or a path with no dot falls back to .mp3.
        return dot > slash && path.length() - dot <= 5 ? path.substring(dot) : ".mp3";
    }
}
