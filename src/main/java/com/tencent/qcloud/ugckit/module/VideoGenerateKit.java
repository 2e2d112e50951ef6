/*
 * A process-wide singleton whose setters collect generation settings; the settings stay until
 * changed and carry over to later runs. startGenerate applies the bitrate and watermark to the
 * editor held by VideoEditerSDK, picks a new output file, registers this object as the generate
 * listener and starts the editor. The editor then calls onGenerateProgress and onGenerateComplete.
 * On success, the cover and album steps run before the UI listener hears the result.
 * addTailWaterMark is a separate call that startGenerate does not make.
 */
package com.tencent.qcloud.ugckit.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.module.editer.TailWaterMarkConfig;
import com.tencent.qcloud.ugckit.module.editer.WaterMarkConfig;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.utils.AlbumSaver;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Generates the final video from the clip in VideoEditerSDK's editor: applies bitrate, watermarks
 * and resolution, writes it to a new file, then (if asked) makes a cover from its first frame and
 * saves it to the album, and reports progress and the result to the OnUpdateUIListener.
 */
public class VideoGenerateKit implements TXVideoEditer.TXVideoGenerateListener {
    private static VideoGenerateKit instance;

    private int mCustomBitrate;
    /**
     * The default output size. Any value passed to setVideoResolution goes straight to
     * generateVideo.
     */
    private int mVideoResolution = TXVideoEditConstants.VIDEO_COMPRESSED_720P;
    /**
     * This flag and mSaveToDCIM are read only when a generation succeeds.
     */
    private boolean mCoverGenerate;
    private boolean mSaveToDCIM;
    private WaterMarkConfig mWaterMark;
    private TailWaterMarkConfig mTailWaterMark;
    private OnUpdateUIListener mOnUpdateUIListener;
    /**
     * Both paths belong to the latest run. mCoverPath stays null when no cover was made.
     */
    private String mVideoOutputPath;
    private String mCoverPath;

    private VideoGenerateKit() {
    }

    public static synchronized VideoGenerateKit getInstance() {
        if (instance == null) {
            instance = new VideoGenerateKit();
        }
        return instance;
    }

    /** kbps; 0 keeps the editor's default. */
    public void setCustomVideoBitrate(int bitrate) {
        mCustomBitrate = bitrate;
    }

    public void setVideoResolution(int resolution) {
        mVideoResolution = resolution;
    }

    public void setCoverGenerate(boolean coverGenerate) {
        mCoverGenerate = coverGenerate;
    }

    public void saveVideoToDCIM(boolean saveToDCIM) {
        mSaveToDCIM = saveToDCIM;
    }

    public void setWaterMark(WaterMarkConfig waterMark) {
        mWaterMark = waterMark;
    }

    public void setTailWaterMark(TailWaterMarkConfig tailWaterMark) {
        mTailWaterMark = tailWaterMark;
    }

    public void setOnUpdateUIListener(OnUpdateUIListener listener) {
        mOnUpdateUIListener = listener;
    }

    /** Puts the tail watermark, if one is set, at the end of the clip. */
    public void addTailWaterMark() {
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        // Does nothing when there is no editor or no tail image.
        if (editer == null || mTailWaterMark == null || mTailWaterMark.bitmap == null) {
            return;
        }
        editer.setTailWaterMark(mTailWaterMark.bitmap, mTailWaterMark.rect, mTailWaterMark.duration);
    }

    public void startGenerate() {
        TXVideoEditer editer = VideoEditerSDK.getInstance().getEditer();
        if (editer == null) {
            // Without an editor, the UI listener gets -1 at once and no other state changes.
            if (mOnUpdateUIListener != null) {
                mOnUpdateUIListener.onUIComplete(-1, "editor not initialised");
            }
            return;
        }
        // Cleared first so that a cover from an earlier run is never reported for this one.
        mCoverPath = null;
        mVideoOutputPath = generateVideoPath();
        // Only positive values are passed to the editor; 0 leaves its bitrate untouched.
        if (mCustomBitrate > 0) {
            editer.setVideoBitrate(mCustomBitrate);
        }
        if (mWaterMark != null && mWaterMark.bitmap != null) {
            editer.setWaterMark(mWaterMark.bitmap, mWaterMark.rect);
        }
        // Registered just before generating, so this object receives the progress and completion
        // of this run.
        editer.setVideoGenerateListener(this);
        editer.generateVideo(mVideoResolution, mVideoOutputPath);
    }


    public String getVideoOutputPath() {
        return mVideoOutputPath;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    @Override
    public void onGenerateProgress(float progress) {
        if (mOnUpdateUIListener != null) {
            mOnUpdateUIListener.onUIProgress(progress);
        }
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // A non-zero retCode skips the cover and album steps, but the UI listener is still told.
        if (result.retCode == 0) {
            if (mCoverGenerate) {
                // The cover is made first because the album save below is given mCoverPath. If the
                // cover fails, the album save gets null.
                mCoverPath = createCover(mVideoOutputPath);
            }
            if (mSaveToDCIM) {
                Context context = UGCKit.getAppContext();
                // The duration is the length of the cut range set in VideoEditerSDK, in
                // milliseconds.
                AlbumSaver.getInstance(context).setOutputProfile(mVideoOutputPath,
                        VideoEditerSDK.getInstance().getVideoDuration(), mCoverPath);
                AlbumSaver.getInstance(context).saveVideoToDCIM();
            }
        }
        if (mOnUpdateUIListener != null) {
            mOnUpdateUIListener.onUIComplete(result.retCode, result.descMsg);
        }
    }

    private String generateVideoPath() {
        Context context = UGCKit.getAppContext();
        // Uses external app storage when available and internal files otherwise, in both cases
        // under a TXUGC subfolder.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File folder = new File(dir, "TXUGC");
        folder.mkdirs();
        // File names use local time to the second, in the form TXVideo_yyyyMMdd_HHmmss.mp4.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(folder, "TXVideo_" + time + ".mp4").getAbsolutePath();
    }

    /** First frame of the video as a JPEG next to it; null when no frame can be read. */
    private String createCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Time 0 in microseconds; by default the retriever returns the sync frame closest to
            // that time.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // Strips a trailing .mp4 and adds .jpg, so /x/TXVideo_a.mp4 becomes /x/TXVideo_a.jpg.
            // A path without .mp4 simply gets .jpg appended.
            File cover = new File(videoPath.replaceAll("\\.mp4$", "") + ".jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // JPEG at quality 90 out of 100.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            // The retriever is released on every path, including failure, and any error while
            // releasing is swallowed.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
