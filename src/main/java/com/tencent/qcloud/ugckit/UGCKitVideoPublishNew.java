/*
 * Uploads one video file with its cover and reports the result to an OnPublishListener.
 * publishVideo checks the network and otherwise only shows a toast. fetchSignature then asks
 * TCUserMgr for a signature, and on success startPublish posts to mHandler to fill the publish
 * parameters and start TXUGCPublish with this object as its listener. The outcome arrives in
 * onPublishComplete. A signature failure also ends in the listener, so the caller gets one
 * callback with either the upload id and URLs or three empty strings.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import org.json.JSONObject;

public class UGCKitVideoPublishNew implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    @NonNull
    private String                 TAG              = UGCKitVideoPublishNew.class.getSimpleName();
    @Nullable
    private TXUGCPublish           mVideoPublish    = null;
    private Context                mContext;
    /**
     * Set while a fetch is running and reset only when the fetch fails, so after a successful fetch
     * later publishVideo calls return without doing anything.
     */
    private boolean                mIsFetchCosSig   = false;
    @NonNull
    private Handler                mHandler         = new Handler();
    @Nullable
    private String                 mCosSignature    = null;
    @Nullable
    private String                 mVideoPath       = null;
    @Nullable
    private String                 mCoverPath       = null;
    /**
     * Set this before publishVideo; while it is null, results are dropped.
     */
    private OnPublishListener mOnPublishListener;

    /**
     * Only stores the context and paths; nothing happens until publishVideo.
     */
    public UGCKitVideoPublishNew(Context mContext, String videoPath, String coverPath) {
        init(mContext, videoPath, coverPath);
    }
    private void fetchSignature() {
        if (mIsFetchCosSig) {
            return;
        }
        mIsFetchCosSig = true;
        TCUserMgr.getInstance().getVodSig(new TCUserMgr.Callback() {
            @Override
            public void onFailure(final int code, final String msg) {
                // A failure is logged, the fetch may be tried again and the listener gets empty strings.
                LogReport.getInstance().uploadLogs("videosign", code, "获取签名失败");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsFetchCosSig = false;
                        if (mOnPublishListener != null) {
                            mOnPublishListener.onPublishComplete("", "", "");
                        }
                    }
                });
            }
            @Override
            public void onSuccess(@NonNull JSONObject data) {
                // The signature is taken from Signature.getSignature(); the data object passed in
                // is not read.
                mCosSignature = Signature.getSignature();
                startPublish();
                LogReport.getInstance().uploadLogs("videosign", 200L, "获取签名成功");
            }
        });
    }

    private void init(Context mContext, String videoPath, String coverPath) {
        this.mContext = mContext;
        this.mVideoPath = videoPath;
        this.mCoverPath = coverPath;
    }

    private void startPublish() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The publisher is created once and then reused, with the user id current at the
                // first upload.
                if(mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKit.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                // The listener is set on every start so that onPublishComplete below receives this
                // upload's result.
                mVideoPublish.setListener(UGCKitVideoPublishNew.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = mCosSignature;
                param.videoPath = mVideoPath; //待上传文件地址
                param.coverPath = mCoverPath; //待上传文件封面
                mVideoPublish.publishVideo(param);
                NetworkUtil.getInstance(UGCKit.getAppContext()).registerNetChangeReceiver(); //上传过程中需要关注手机网络状态
            }
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {

    }


    @Override
    public void onPublishComplete(final TXUGCPublishTypeDef.TXPublishResult result) {
        // retCode 0 means success. Any other code reaches the listener as three empty strings, the
        // same as a signature failure, so callers test for an empty videoId.
        if (result.retCode == 0) {
            if (mOnPublishListener != null) {
                mOnPublishListener.onPublishComplete(result.videoId, result.videoURL, result.coverURL);
            }
        } else if (mOnPublishListener != null) {
            mOnPublishListener.onPublishComplete("","","");
        }
    }
    /**
     * Without a network connection only a toast is shown and the listener is not called; mContext
     * must be non-null because both branches use it.
     */
    public void publishVideo() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            fetchSignature();
        } else {
            ToastUtil.toastShortMessage(mContext.getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
        }
    }

    public void setOnPublishListener(OnPublishListener onPublishListener) {
        this.mOnPublishListener = onPublishListener;
    }

    public interface OnPublishListener {
        void onPublishComplete(String videoId, String videoUrl, String coverUrl);
    }
}
