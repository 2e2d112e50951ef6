/*
 * A process-wide holder shared by the edit screens and VideoGenerateKit. initSDK must run before
 * the other calls reach the editor. Until then, setVideoPath and setCutterStartTime only record
 * their values and initThumbnailList returns at once. The cut range also sets the duration used
 * for thumbnails and for the album save.
 */
package com.tencent.qcloud.ugckit.module.effect;

import android.graphics.Bitmap;

import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one video editor of the kit with the clip being edited: its path and info, the cut
 * range (milliseconds) and the thumbnails taken from it.
 */
public class VideoEditerSDK {
    private static VideoEditerSDK instance;

    /**
     * Null until initSDK. Each initSDK call makes a new editor and drops the reference to the
     * previous one.
     */
    private TXVideoEditer mTXVideoEditer;
    private String mVideoPath;
    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;
    private long mCutterStartTime;
    private long mCutterEndTime;
    private long mVideoDuration;
    /**
     * Filled by callers through addThumbnailBitmap, in the order they add them, and cleared only
     * by clearThumbnails.
     */
    private final List<Thumbnail> mThumbnailList = new ArrayList<>();

    /** One thumbnail and the clip time it shows. */
    public static class Thumbnail {
        public final long timeMs;
        public final Bitmap bitmap;

        Thumbnail(long timeMs, Bitmap bitmap) {
            this.timeMs = timeMs;
            this.bitmap = bitmap;
        }
    }

    private VideoEditerSDK() {
    }

    public static synchronized VideoEditerSDK getInstance() {
        if (instance == null) {
            instance = new VideoEditerSDK();
        }
        return instance;
    }

    public void initSDK() {
        mTXVideoEditer = new TXVideoEditer(UGCKit.getAppContext());
    }

    public TXVideoEditer getEditer() {
        return mTXVideoEditer;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoPath(videoPath);
        }
    }


    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return mTXVideoInfo;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        mTXVideoInfo = info;
    }

    public long getCutterStartTime() {
        return mCutterStartTime;
    }

    public long getCutterEndTime() {
        return mCutterEndTime;
    }

    /** Sets the cut range; the video duration becomes its length. */
    public void setCutterStartTime(long startTime, long endTime) {
        mCutterStartTime = startTime;
        mCutterEndTime = endTime;
        // Example: a range from 2000 to 12000 ms gives a duration of 10000 ms.
        mVideoDuration = endTime - startTime;
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setCutFromTime(startTime, endTime);
        }
    }

    /** Length of the cut range in milliseconds. */
    public long getVideoDuration() {
        return mVideoDuration;
    }

    /** Asks the editor for one thumbnail per interval (ms) of the cut range, at least one. */
    public void initThumbnailList(TXVideoEditer.TXThumbnailListener listener, int interval) {
        if (mTXVideoEditer == null || interval <= 0) {
            return;
        }
        // Example: 10000 ms at 1000 ms intervals asks for 10 thumbnails. 500 ms at 1000 ms gives
        // 0, which is raised to 1. Before any cut range is set the duration is 0, so one thumbnail
        // is requested.
        int count = (int) Math.max(1, mVideoDuration / interval);
        // Each thumbnail is 100 by 100. Results arrive through the given listener, not in
        // mThumbnailList.
        mTXVideoEditer.getThumbnail(count, 100, 100, false, listener);
    }

    public void addThumbnailBitmap(long timeMs, Bitmap bitmap) {
        mThumbnailList.add(new Thumbnail(timeMs, bitmap));
    }


    public void clearThumbnails() {
        mThumbnailList.clear();
    }
}
