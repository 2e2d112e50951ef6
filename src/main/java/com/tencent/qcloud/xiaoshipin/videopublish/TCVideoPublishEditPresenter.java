/*
 * Publishes a recorded short video. It checks the network, asks TCUserMgr for an upload signature
 * and hands the video and cover paths to TXUGCPublish. It forwards upload progress to the
 * ITCVideoPublishEdit view, and after a successful upload posts the returned video and cover URLs,
 * with the title, coordinates and shop/goods IDs, to the app server. A second path, onSaveVideo,
 * generates a watermarked copy through VideoGenerateKit and saves it to the album instead of
 * uploading. The setters must run before either path, since both read the fields they fill. The
 * view learns the outcome through onPublishComplete, with a takes ID and "Publish" or an empty ID
 * and "Save".
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.VideoDetailBean;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.Signature;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.basic.OnUpdateUIListener;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.VideoGenerateKit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.AlbumSaver;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.rtmp.TXLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TCVideoPublishEditPresenter implements
        TXUGCPublishTypeDef.ITXVideoPublishListener,
        OnUpdateUIListener {
    /**
     * The view that receives topic lists, upload progress and completion; it is final and set only
     * by the constructor.
     */
    private final ITCVideoPublishEdit itcVideoPublishEdit;
    /**
     * Title and coordinates start as empty strings, so the publish request map holds "" rather
     * than null when setVideoTitle was never called.
     */
    private String mVideoTitle = "";
    private String mVideoLatitude = "";
    private String mVideoLongitude = "";

    /**
     * Filled by setPublishPath; startPublish and onSaveVideo read mVideoPath, and only
     * startPublish reads mCoverPath.
     */
    private String mVideoPath = null;
    private String mCoverPath = null;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * the presenter; startPublish runs the upload setup there.
     */
    private Handler mHandler = new Handler();
    /**
     * Created on the first startPublish and reused by later ones.
     */
    private TXUGCPublish mVideoPublish = null;
    private String TAG = "TCVideoPublishEditPresenter";
    /**
     * Set to true once a signature arrives and to false after a failure; fetchSignature checks it
     * before asking again.
     */
    private boolean mIsFetchCosSig = false;
    private String mCosSignature = null;
    private String mLocalVideoPath;
    private long mDuration;
    private boolean mAllDone = false;
    private String mVideoOutputPath;

    public TCVideoPublishEditPresenter(ITCVideoPublishEdit iTCVideoPublishEdit) {
        this.itcVideoPublishEdit = iTCVideoPublishEdit;
    }

    /**
     * Asks TCUserMgr for an upload signature. On success it stores the signature and starts the
     * upload; on failure it logs in again, and a successful login restarts the whole flow from
     * initToPublistVideo.
     */
    private void fetchSignature() {
        LogUtils2.error("发布视频04 --- fetchSignature");
        // Once a signature has been fetched, later calls return here without a new request and
        // without calling startPublish.
        if (mIsFetchCosSig) {
            return;
        }
        //向服务器申请cos签名
        TCUserMgr.Callback fetchSignCallback = new TCUserMgr.Callback() {
            @Override
            public void onSuccess(@NonNull JSONObject data) {
                LogUtils2.error("发布视频05 --- 获取签名onSuccess");
                mIsFetchCosSig = true;
                // The signature is taken from Signature, not from the data object passed to this
                // callback.
                mCosSignature = Signature.getSignature();
                startPublish();
                LogReport.getInstance().uploadLogs("videosign", 200, "获取签名成功");
            }

            @Override
            public void onFailure(final int errCode, final String errInfo) {
                LogUtils2.error("发布视频05 --- 获取签名onFailure");
                LogUtils2.error("获取签名onFailure --- code  = " + errCode + ";   msg = " + errInfo);
                mIsFetchCosSig = false;
                // A successful login calls initToPublistVideo, which checks the network and comes
                // back to fetchSignature, so each signature failure followed by a successful login
                // triggers another attempt.
                login("YOUR_USER_ID", "YOUR_PASSWORD");
                LogReport.getInstance().uploadLogs("videosign", errCode, "获取签名失败");
            }
        };
        TCUserMgr.getInstance().getVodSig(fetchSignCallback);
    }

    private void getVideoDetail(String videoID){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("takes_id",videoID);

        okHttpHelper.post("https://app.example/App_Web/index_getConveniently_takesMap.do", map, new HttpCallback<VideoDetailBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, VideoDetailBean videoDetailBean) {
                if (videoDetailBean.getCode().equals("200")){

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
    /**
     * Shared HttpClient instance used for every server request in this class.
     */
    HttpClient okHttpHelper = HttpClient.getInstance();
    /**
     * Logs in through TCUserMgr; only a success continues, by restarting the publish flow, while a
     * failure is only logged.
     */
    private void login(String userName, String userPss) {
        TCUserMgr.getInstance().login(userName, userPss, new TCUserMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                initToPublistVideo();

                LogUtils2.error("短视频 - 登陆 onSuccess：" + data.toString());
            }

            @Override
            public void onFailure(int errCode, String errInfo) {
                LogUtils2.error("短视频 - 登陆 onFailure  -  msg：" + errInfo);
                LogUtils2.error("短视频 - 登陆 onFailure  -  code：" + errCode);
            }
        });
    }
    /**
     * 开启发布
     */
    private void startPublish() {
        // The setup runs in a Runnable posted to mHandler, so it executes on the handler's thread
        // after anything already queued there.
        LogUtils2.error("发布视频06 --- startPublish");

        LogUtils2.error("发布视频06 --- videoPath：" + mVideoPath);
        LogUtils2.error("发布视频06 --- mCoverPath：" + mCoverPath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKit.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                // The listener is set on every call, so progress and completion for this upload
                // reach onPublishProgress and onPublishComplete here.
                mVideoPublish.setListener(TCVideoPublishEditPresenter.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = mCosSignature;
                // videoPath 即等待发布的视频路径
                param.videoPath = mVideoPath;
                // coverPath 为选用的视频封面路径
                param.coverPath = mCoverPath;
                // A non-zero code means the upload did not start: no progress or completion will
                // come, so the user is told, as for a failed upload.
                int publishCode = mVideoPublish.publishVideo(param);
                if (publishCode != 0) {
                    LogUtils2.error("发布失败，错误码：" + publishCode);
                    ToastUtil.toastShortMessage("随手拍发布失败 -+ " + publishCode);
                }
                // After the upload is started, a network-change listener that only logs is
                // installed and the receiver registered on the NetworkUtil instance.
                NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        LogUtils2.error("发布视频06 --- onNetworkAvailable");
                    }
                });
                NetworkUtil.getInstance(UGCKit.getAppContext()).registerNetChangeReceiver();
            }
        });
    }
    /**
     * 获取 Topic 列表并显示
     */
    public void getTopicList() {
        // The topic request is posted with an empty parameter map.
        HashMap<String, String> map = new HashMap<String, String>();
        okHttpHelper.post("https://app.example/App_Web/index_findRecommendSpeakTalkList.do", map, new HttpCallback<TopicBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(Response response, TopicBean topicBean) {
                // Only a "200" code with non-null data updates topicList and the view; every other
                // outcome, including the failure and error callbacks, leaves both unchanged.
                if (topicBean.getCode().equals("200")) {
                    if (topicBean.getData() != null) {
                        // The list is kept in a field as well as being passed to showTopicView.
                        topicList = topicBean.getData().getDataList();
                        itcVideoPublishEdit.showTopicView(topicList);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
    /**
     * Filled by setChooseGoods as decimal strings and sent as shop_id and pro_id; they stay empty
     * when no goods were chosen.
     */
    private String mShopID = "";
    private String mGoodsID = "";

    private List<TopicBean.DataBean.DataListBean> topicList;

    /**
     * Called from onPublishComplete after a successful upload. Sends the URLs from the upload
     * result, with the stored title, a fixed address label, the coordinates and goods fields, to
     * the server; on success it passes the new takes ID from the response to the view.
     */
    public void index_getaround_affairs(@NonNull TXUGCPublishTypeDef.TXPublishResult result, Context context) {
        ToastUtil.toastShortMessage("随手拍发布 - 开始");
        LogUtils2.error("发布视频08 - mVideoTitle：" + mVideoTitle);
        LogUtils2.error("发布视频08 - videoURL：" + result.videoURL);
        LogUtils2.error("发布视频08 - coverURL：" + result.coverURL);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppConfig.loadUserId(ResourceUtils.getContext()));
        map.put("takes_cover", result.coverURL);
        map.put("takes_video", result.videoURL);
        map.put("takes_content", mVideoTitle);
        // The address text is always AppConfig.UNKNOWN_LABEL; only the coordinates vary between
        // posts.
        map.put("takes_address", AppConfig.UNKNOWN_LABEL);
        // Longitude and latitude are sent exactly as the strings given to setVideoTitle, without
        // parsing.
        map.put("takes_address_lon", mVideoLongitude);
        map.put("takes_address_lat", mVideoLatitude);
        map.put("pro_id", mGoodsID);//产品id
        map.put("shop_id", mShopID);//店铺id

        okHttpHelper.post("https://app.example/App_Web/index_addConveniently_takes.do", map, new HttpCallback<PublishBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils2.error("发布视频08 - onFailure");
                ToastUtil.toastShortMessage("随手拍发布 - onFailure");
            }

            @Override
            public void onSuccess(Response response, PublishBean publishBean) {
                LogUtils2.error("发布视频08 - onSuccess");
                ToastUtil.toastShortMessage("随手拍发布成功");

                if (itcVideoPublishEdit != null) {
                    // The "Publish" tag marks a completion that came from an upload, unlike the
                    // "Save" tag sent by onSaveVideo and onUIComplete.
                    itcVideoPublishEdit.onPublishComplete(publishBean.getData().getTakes_id(),"Publish");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.toastShortMessage("随手拍发布失败 -+ " + errorCode + "--" + e.getMessage());
            }
        });
    }

    /**
     * 提供外部调用
     */
    public void initToPublistVideo() {
        // Starts the chain publishVideo, fetchSignature, startPublish, onPublishComplete,
        // index_getaround_affairs; login also re-enters here after a successful login.
        publishVideo();
        LogUtils2.error("发布视频02 --- initToPublistVideo");
    }

    /**
     * 发布
     */
    private void publishVideo() {
        LogUtils2.error("发布视频03 --- publishVideo");

        // Without a network only a toast is shown, and no callback reaches the view.
        if (!NetworkUtil.isNetworkAvailable(ResourceUtils.getContext())) {
            ToastUtil.toastShortMessage(ResourceUtils.getContext().getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
            return;
        }
        fetchSignature();
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        LogUtils2.error("发布视频06 --- onPublishProgress：uploadBytes = " + uploadBytes + " ; totalBytes = " + totalBytes);
        // Called by TXUGCPublish during the upload; both byte counts go straight to the view,
        // which can turn, for example, 512 of 2048 bytes into 25%.
        itcVideoPublishEdit.onPublishProgress(uploadBytes, totalBytes);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogUtils2.error("发布视频07 --- onPublishComplete");
        LogUtils2.error("发布视频07 --- " + result.retCode);
        LogUtils2.error("发布视频07 --- " + result.descMsg);
        // A non-zero retCode ends the flow with a toast; only retCode 0 leads to the server
        // request built from result.videoURL and result.coverURL.
        if (result.retCode != 0) {
            ToastUtil.toastShortMessage("随手拍发布失败 -+ " + result.retCode + "--" + result.descMsg);
            return;
        }
        ToastUtil.toastShortMessage("随手拍发布 - 视频上传成功");
        Log.d(TAG, "onPublishComplete++++onPublishCompleteonPublishComplete++++onPublishCompleteonPublishComplete++++onPublishComplete:" + result.retCode);
        index_getaround_affairs(result, ResourceUtils.getContext());
    }
    /**
     * With needEdit, configures VideoGenerateKit from a default UGCKitEditConfig, loads mVideoPath
     * into the editor and starts generating a watermarked copy. Its progress and result come back
     * through the OnUpdateUIListener methods. Without needEdit, the view is told at once that
     * saving is complete, with an empty ID and "Save".
     */
    public void onSaveVideo(boolean needEdit) {
        if (needEdit) {
            final UGCKitEditConfig editConfig = new UGCKitEditConfig();
            editConfig.isPublish = true;
            // Album saving is switched off for the generator; the album copy is made later in
            // onUIComplete through AlbumSaver.
            editConfig.isSaveToDCIM = false;
            VideoGenerateKit.getInstance().setCustomVideoBitrate(editConfig.videoBitrate);
            VideoGenerateKit.getInstance().setVideoResolution(editConfig.resolution);
            VideoGenerateKit.getInstance().setCoverGenerate(editConfig.isCoverGenerate);
            VideoGenerateKit.getInstance().saveVideoToDCIM(editConfig.isSaveToDCIM);
            //配置视频水印
            VideoGenerateKit.getInstance().setWaterMark(editConfig.mWaterMarkConfig);
            VideoGenerateKit.getInstance().setTailWaterMark(editConfig.mTailWaterMarkConfig);
            // The editor SDK is initialised only when no editor exists yet, so an editor already
            // in place is kept.
            if (VideoEditerSDK.getInstance().getEditer() == null)
                VideoEditerSDK.getInstance().initSDK();
            //设置视频源
            TXCLog.i(TAG, "[UGCKit][VideoEdit][QuickImport]setVideoPath:" + mVideoPath);
            VideoEditerSDK.getInstance().setVideoPath(mVideoPath);
            TXVideoEditConstants.TXVideoInfo txVideoInfo = VideoEditerSDK.getInstance().getTXVideoInfo();
            // When the SDK holds no video info, it is read from the file and stored back so later
            // SDK calls can use it.
            if (null == txVideoInfo) {
                txVideoInfo = TXVideoInfoReader.getInstance(UGCKit.getAppContext()).getVideoFileInfo(mVideoPath);
                VideoEditerSDK.getInstance().setTXVideoInfo(txVideoInfo);
            }
            VideoEditerSDK.getInstance().clearThumbnails();

            long start = VideoEditerSDK.getInstance().getCutterStartTime();
            long end = VideoEditerSDK.getInstance().getCutterEndTime();
            // The current cut range is only logged here; the next call resets it to cover the
            // whole video, from 0 to its duration.
            if (end > start)
                TXCLog.i(TAG, "[UGCKit][VideoEdit][QuickImport]load thumbnail start time:" + start + ",end time:" + end);

            VideoEditerSDK.getInstance().setCutterStartTime(0, txVideoInfo.duration);
            // Each thumbnail the SDK produces is added to the SDK's list under its time in
            // milliseconds.
            VideoEditerSDK.getInstance().initThumbnailList(new TXVideoEditer.TXThumbnailListener() {
                @Override
                public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                    TXLog.d(TAG, "onThumbnail index:" + index + ",timeMs:" + timeMs);
                    VideoEditerSDK.getInstance().addThumbnailBitmap(timeMs, bitmap);
                }
            }, 1000);
            // The listener is registered before startGenerate, so the progress and completion
            // callbacks for this run arrive here.
            VideoGenerateKit.getInstance().setOnUpdateUIListener(this);
            VideoGenerateKit.getInstance().addTailWaterMark();
            VideoGenerateKit.getInstance().startGenerate();
        } else {
            itcVideoPublishEdit.onPublishComplete("","Save");
        }
    }

    @Override
    public void onUICancel() {
        LogUtils2.error("加水印 - onUICancel - ");
    }

    @Override
    public void onUIComplete(int outputPath, String msg) {
        LogUtils2.error("加水印 - onUIComplete - " + msg);

        // The output and cover paths come from VideoGenerateKit and the duration from the editor
        // SDK; they are handed to AlbumSaver before the album save.
        UGCKitResult result = new UGCKitResult();
        result.outputPath = VideoGenerateKit.getInstance().getVideoOutputPath();
        result.coverPath = VideoGenerateKit.getInstance().getCoverPath();
        long duration = VideoEditerSDK.getInstance().getVideoDuration();
        AlbumSaver.getInstance(UGCKit.getAppContext()).setOutputProfile(result.outputPath, duration, result.coverPath);
        AlbumSaver.getInstance(UGCKit.getAppContext()).saveVideoToDCIM();
        itcVideoPublishEdit.onPublishComplete("","Save");
    }

    @Override
    public void onUIProgress(float progress) {
        LogUtils2.error("加水印 - onUIProgress - " + progress);
    }

    /**
     * Stores the source video, cover and duration; it must run before initToPublistVideo or
     * onSaveVideo, which read these fields.
     */
    public void setPublishPath(String videoPath, String coverPath, long duration) {
        this.mVideoPath = videoPath;
        this.mCoverPath = coverPath;
        this.mDuration = duration;
    }

    public void setVideoTitle(String videoTitle, String videoLatitude, String videoLongitude) {
        this.mVideoTitle = videoTitle;
        this.mVideoLatitude = videoLatitude;
        this.mVideoLongitude = videoLongitude;
    }

    /**
     * Converts the IDs to decimal text for the publish request, e.g. shopID 12 and goodsID 305
     * become "12" and "305".
     */
    public void setChooseGoods(int shopID, int goodsID) {
        this.mShopID = String.valueOf(shopID);
        this.mGoodsID = String.valueOf(goodsID);
    }
}
