/*
 * Runs one publish job on screen. The setters hand the title, location and paths to the presenter,
 * the first attach starts the upload, and the presenter reports back through the
 * ITCVideoPublishEdit methods. Progress updates the bar and the percentage text. A finished
 * publish deletes the cached files if asked, then tells the OnPublishListener. Cancel and release
 * both set one flag that makes every later callback return early; neither tells the presenter
 * anything.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qcloud.xiaoshipin.videopublish.ITCVideoPublishEdit;
import com.tencent.qcloud.xiaoshipin.videopublish.TCVideoPublishEditPresenter;
import com.tencent.qcloud.xiaoshipin.videopublish.TopicBean;

import java.io.File;
import java.util.List;

/**
 * Publisher view: once it is shown, uploads the video and cover and posts them with the title and
 * location through TCVideoPublishEditPresenter, showing the upload progress; cancel stops waiting
 * and closes. When disableCache is set, the local video and cover are deleted after a publish.
 */
public class UGCKitVideoPublish extends FrameLayout implements ITCVideoPublishEdit {
    /**
     * Created with this view as its callback target, so the presenter exists before any setter is
     * called.
     */
    private final TCVideoPublishEditPresenter mPresenter = new TCVideoPublishEditPresenter(this);
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private OnPublishListener mOnPublishListener;
    private String mVideoPath;
    private String mCoverPath;
    private boolean mDisableCache;
    /**
     * mStarted makes the upload start only on the first attach. mReleased silences every callback
     * after a cancel or release.
     */
    private boolean mStarted;
    private boolean mReleased;

    public interface OnPublishListener {
        void onPublishCancel();

        void onPublishComplete();
    }

    public UGCKitVideoPublish(Context context) {
        this(context, null);
    }

    public UGCKitVideoPublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ugckit_video_publish, this, true);
        mProgressBar = findViewById(R.id.progress_bar);
        mTvProgress = findViewById(R.id.tv_progress);
        Button btnCancel = findViewById(R.id.btn_cancel);
        mProgressBar.setMax(100);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set first so that a late progress or completion cannot update the
                // view or call onPublishComplete after a cancel.
                mReleased = true;
                if (mOnPublishListener != null) {
                    mOnPublishListener.onPublishCancel();
                }
            }
        });
    }

    public void setVideoTitle(String title, String latitude, String longitude) {
        // Nulls become empty strings, so the presenter always receives non-null values.
        mPresenter.setVideoTitle(title == null ? "" : title, latitude == null ? "" : latitude,
                longitude == null ? "" : longitude);
    }

    public void setPublishPath(String videoPath, String coverPath) {
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        // The paths are also kept here so the files can be deleted after publishing. The third
        // argument is passed as 0.
        mPresenter.setPublishPath(videoPath, coverPath, 0);
    }

    /** true: delete the local video and cover once published. */
    public void setCacheEnable(boolean disableCache) {
        mDisableCache = disableCache;
    }

    public void setOnPublishListener(OnPublishListener listener) {
        mOnPublishListener = listener;
    }

    /** Results arriving after this are ignored. */
    public void release() {
        mReleased = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setVideoTitle and setPublishPath must be called before the first attach, because the
        // upload starts here with whatever the presenter holds. Attaching the view again later
        // does not start a second upload.
        if (!mStarted) {
            mStarted = true;
            mTvProgress.setText("0%");
            mPresenter.initToPublistVideo();
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // A totalBytes of 0 or less is skipped, which also avoids dividing by zero.
        if (mReleased || totalBytes <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision under integer division: 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        int rate = (int) (uploadBytes * 100 / totalBytes);
        mProgressBar.setProgress(rate);
        mTvProgress.setText(rate + "%");
    }

    @Override
    public void onPublishComplete(String fileId, String type) {
        // Only a completion of type "Publish" ends the job; completions of any other type are
        // ignored.
        if (mReleased || !"Publish".equals(type)) {
            return;
        }
        // setCacheEnable(true) sets mDisableCache, so true here means delete the files.
        if (mDisableCache) {
            deleteFile(mVideoPath);
            deleteFile(mCoverPath);
        }
        if (mOnPublishListener != null) {
            mOnPublishListener.onPublishComplete();
        }
    }

    @Override
    public void showTopicView(List<TopicBean.DataBean.DataListBean> datas) {
    }

    /**
     * Null or empty paths are skipped, and the result of delete is not checked.
     */
    private static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
