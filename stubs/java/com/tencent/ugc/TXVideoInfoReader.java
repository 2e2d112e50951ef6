// Stand-in for the Tencent UGC video info reader (not served; native SDK): reads the duration with
// MediaMetadataRetriever when the platform can, otherwise reports 0.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    private final Context context;

    private TXVideoInfoReader(Context context) {
        this.context = context;
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Never null; duration is 0 ms when the file cannot be read. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        if (path == null || path.isEmpty()) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                info.duration = Long.parseLong(duration.trim());
            }
        } catch (RuntimeException e) {
            // unreadable file: keep duration 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        return info;
    }
}
