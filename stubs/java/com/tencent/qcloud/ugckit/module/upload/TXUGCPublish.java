// Stand-in for the Tencent VOD uploader (TXUGCPublish of the UGC upload module, shipped by Tencent as
// library code in this package; uploads to Tencent Cloud VOD over COS; not served). There is no VOD
// here: it checks the parameters as the SDK does, reads the video (and cover) through in chunks on a
// worker thread reporting the bytes as upload progress, and completes with the local files' URIs as
// the "uploaded" URLs. Callbacks arrive on the main thread, as the SDK's do.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class TXUGCPublish {
    private static final int OK = 0;
    private static final int ERR_UPLOAD_VIDEO_FAILED = 1003;
    private static final int ERR_UGC_PUBLISHING = 1009;
    private static final int ERR_UGC_INVALID_PARAM = 1010;
    private static final int ERR_UGC_INVALID_SIGNATURE = 1012;
    private static final int ERR_UGC_INVALID_VIDOPATH = 1013;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String customKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean publishing;

    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** 0 when the upload started; otherwise an error code and no callback. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        if (publishing) {
            return ERR_UGC_PUBLISHING;
        }
        if (param == null) {
            return ERR_UGC_INVALID_PARAM;
        }
        if (TextUtils.isEmpty(param.signature)) {
            return ERR_UGC_INVALID_SIGNATURE;
        }
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return ERR_UGC_INVALID_VIDOPATH;
        }
        publishing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(param);
            }
        }, "TXUGCPublish").start();
        return OK;
    }

    private void upload(TXUGCPublishTypeDef.TXPublishParam param) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        File video = new File(param.videoPath);
        File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        if (cover != null && !cover.isFile()) {
            cover = null;
        }
        final long total = video.length() + (cover == null ? 0 : cover.length());
        long[] done = {0};
        try {
            readThrough(video, total, done);
            if (cover != null) {
                readThrough(cover, total, done);
            }
            result.retCode = OK;
            result.descMsg = "publish success";
            // A name-based UUID of key, path and modification time, so the same unchanged file
            // always gives the same id; the SDK returns the VOD file id instead.
            result.videoId = UUID.nameUUIDFromBytes((customKey + ":" + video.getAbsolutePath() + ":"
                    + video.lastModified()).getBytes()).toString();
            // A local file URI, not a playback URL on a server as the SDK returns.
            result.videoURL = Uri.fromFile(video).toString();
            result.coverURL = cover == null ? "" : Uri.fromFile(cover).toString();
        } catch (IOException e) {
            result.retCode = ERR_UPLOAD_VIDEO_FAILED;
            result.descMsg = "upload video failed: " + e.getMessage();
        }
        publishing = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            }
        });
    }

    private void readThrough(File file, final long total, long[] done) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            // Progress here counts bytes read from disk; nothing is sent over the network.
            while ((n = in.read(buffer)) > 0) {
                done[0] += n;
                final long uploaded = done[0];
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPublishProgress(uploaded, total);
                        }
                    }
                });
            }
        }
    }
}
