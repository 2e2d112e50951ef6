/*
 * Full-screen screen that reads the video path, cover path, cache flag, title and coordinates from
 * its Intent extras and passes them to the UGCKitVideoPublish view in its layout. It closes itself
 * when that view reports that publishing was cancelled or completed, and releases the view when
 * destroyed.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jallano.users.common.util.LogUtils2;
import com.tencent.qcloud.ugckit.UGCKitVideoPublish;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.mainui.TCMainActivity;

/**
 * 发布短视频
 */
public class TCVideoPublisherActivity extends Activity {

    private String mVideoPath               = null;
    private String mCoverPath               = null;
    private String mVideoTitle;
    private String mVideoLatitude;
    private String mVideoLongitude;
    private boolean mDisableCache;

    //上传
    private UGCKitVideoPublish mUGCKitVideoPublish;

    /**
     * 跳转到MainActivity
     */
    private void backToMainActivity(){
        Intent intent = new Intent(this,TCMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 设置全屏显示，隐藏系统标题栏
     */
    private void initWindowParam(){
        // Both window settings are made before setContentView in onCreate, as Android requires
        // requestWindowFeature to run before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowParam();
        setContentView(R.layout.activity_video_publisher);

        // A missing string extra leaves its field null, and mDisableCache defaults to false when
        // "nocache" is absent.
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        mDisableCache = getIntent().getBooleanExtra("nocache", false);

        mVideoTitle = getIntent().getStringExtra("video_title");
        mVideoTitle = getIntent().getStringExtra("video_title");
        mVideoTitle = getIntent().getStringExtra("video_title");
        mVideoLatitude = getIntent().getStringExtra("video_latitude");
        mVideoLongitude = getIntent().getStringExtra("video_longitude");

        // This view must exist in activity_video_publisher, since every later call in onCreate and
        // onDestroy goes through it.
        mUGCKitVideoPublish = (UGCKitVideoPublish) findViewById(R.id.video_publish_layout);

        mUGCKitVideoPublish.setVideoTitle(mVideoTitle,mVideoLatitude,mVideoLongitude);
        mUGCKitVideoPublish.setPublishPath(mVideoPath, mCoverPath);

        //是否禁用磁盘缓存
        mUGCKitVideoPublish.setCacheEnable(mDisableCache);


        // Both outcomes simply finish the activity, returning to whichever screen started it.
        mUGCKitVideoPublish.setOnPublishListener(new UGCKitVideoPublish.OnPublishListener() {
            @Override
            public void onPublishCancel() {
                LogUtils2.error("发布取消：onPublishCancel");
                finish();
            }
            @Override
            public void onPublishComplete() {
                LogUtils2.error("发布完成：onPublishComplete");
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the publish view when the activity is destroyed.
        mUGCKitVideoPublish.release();
    }
}
