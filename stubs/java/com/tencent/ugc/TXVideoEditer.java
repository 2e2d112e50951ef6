// Stand-in for the Tencent UGC video editor (not served; native SDK). No video processing here:
// thumbnails are frames read with MediaMetadataRetriever, and generateVideo writes the source clip
// unchanged to the output path on a worker thread (watermarks, bitrate and resolution are taken but
// not rendered), reporting progress and the result to the generate listener on the main thread.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXVideoEditer {
    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private long cutStartMs;
    private long cutEndMs;
    private TXVideoGenerateListener generateListener;

    public TXVideoEditer(Context context) {
    }

    /** 0 on success, -1 when the file does not exist. */
    public int setVideoPath(String path) {
        this.videoPath = path;
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public void setCutFromTime(long startTime, long endTime) {
        this.cutStartMs = startTime;
        this.cutEndMs = endTime;
    }

    /**
     * The bitrate is ignored in this stub, unlike the Tencent UGC editor, which encodes the
     * generated video at it.
     */
    public void setVideoBitrate(int videoBitrate) {
    }

    /**
     * The watermark and its rectangle are dropped in this stub, while the Tencent UGC editor draws
     * the watermark onto the generated frames.
     */
    public void setWaterMark(Bitmap waterMark, TXVideoEditConstants.TXRect rect) {
    }

    public void setTailWaterMark(Bitmap tailWaterMark, TXVideoEditConstants.TXRect rect, int duration) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.generateListener = listener;
    }

    /** count frames spread evenly over the cut range (or the whole clip), on a worker thread. */
    public void getThumbnail(final int count, final int width, final int height, boolean fast,
                             final TXThumbnailListener listener) {
        final String path = videoPath;
        if (path == null || count <= 0 || listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    long end = cutEndMs > cutStartMs ? cutEndMs : cutStartMs;
                    long step = count > 1 ? (end - cutStartMs) / (count - 1) : 0;
                    for (int i = 0; i < count; i++) {
                        long timeMs = cutStartMs + i * step;
                        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000);
                        if (frame != null && width > 0 && height > 0) {
                            frame = Bitmap.createScaledBitmap(frame, width, height, true);
                        }
                        final int index = i;
                        final long time = timeMs;
                        final Bitmap bitmap = frame;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onThumbnail(index, time, bitmap);
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    // unreadable clip: no thumbnails
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing to release
                    }
                }
            }
        }, "TXVideoEditer-thumb").start();
    }

    public void generateVideo(int videoCompressed, final String videoOutputPath) {
        final String source = videoPath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    // The clip is copied byte for byte in this stub, so the cut range, the
                    // watermarks and the videoCompressed resolution change nothing, unlike the
                    // Tencent UGC editor, which re-encodes the video with them.
                    copy(source, videoOutputPath);
                    result.retCode = 0;
                    result.descMsg = "generate success";
                } catch (IOException | RuntimeException e) {
                    result.retCode = -1;
                    result.descMsg = "generate failed: " + e.getMessage();
                }
                final TXVideoEditConstants.TXGenerateResult done = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generateListener != null) {
                            generateListener.onGenerateComplete(done);
                        }
                    }
                });
            }
        }, "TXVideoEditer-generate").start();
    }


    private void copy(String from, String to) throws IOException {
        File source = new File(from);
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        final long total = Math.max(1, source.length());
        long written = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                written += n;
                final float progress = (float) written / total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generateListener != null) {
                            generateListener.onGenerateProgress(progress);
                        }
                    }
                });
            }
        }
    }
}
