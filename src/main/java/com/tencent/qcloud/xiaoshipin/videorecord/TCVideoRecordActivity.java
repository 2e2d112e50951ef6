/*
 * One recorder instance drives everything: it is taken in onCreate and released in onDestroy,
 * onResume starts its camera preview with a medium-quality front-camera config, and onPause ends
 * any recording and stops the preview. The record button toggles between startRecord and
 * stopRecord on the mRecording flag. The recorder reports back to this activity as its listener:
 * onRecordProgress keeps mDuration and the time label current, and onRecordComplete decides
 * whether the clip goes on to publishing.
 */
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicNewActivity;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.videopublish.TCVideoPublishEditActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.util.Locale;

/**
 * Records a short video ("随手拍", route /videomedule/mainui/TCVideoRecordActivity): camera preview,
 * one button to start and stop (recording also stops at the maximum length), the recorded time,
 * background music picked from the music library (TCMusicNewActivity answers result 2 with
 * bgm_path and bgm_name),
 * and on a finished recording the publish screen with the clip (key_video_editer_path, coverpath,
 * duration).
 */
public class TCVideoRecordActivity extends Activity implements TXRecordCommon.ITXVideoRecordListener {
    /**
     * Both limits go to the preview config in milliseconds; on completion the minimum is checked
     * again against the last reported progress.
     */
    private static final int MIN_DURATION_MS = 2000;
    private static final int MAX_DURATION_MS = 16000;
    private static final int REQUEST_BGM = 1;
    /** The music screens' result code for a picked song. */
    private static final int RESULT_BGM = 2;

    private TXCloudVideoView mVideoView;
    private Button mBtnRecord;
    private Button mBtnMusic;
    private TextView mTvTime;
    private TXUGCRecord mRecord;
    /**
     * True from a successful startRecord until stopRecord or onRecordComplete; it picks the record
     * button's action and tells onPause whether it must stop.
     */
    private boolean mRecording;
    /**
     * Last reported progress in ms, reset to 0 on each start; it drives the too-short check and is
     * passed to publishing as duration.
     */
    private long mDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        mVideoView = findViewById(R.id.video_view);
        mBtnRecord = findViewById(R.id.btn_record);
        mTvTime = findViewById(R.id.tv_time);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        mBtnMusic = findViewById(R.id.btn_music);
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TCVideoRecordActivity.this, TCMusicNewActivity.class), REQUEST_BGM);
            }
        });
        mTvTime.setText(formatTime(0));
        mBtnRecord.setText("开始");

        // The listener is set once here and cleared in onDestroy before release.
        mRecord = TXUGCRecord.getInstance(getApplicationContext());
        mRecord.setVideoRecordListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a return without a pick, or missing data leaves the current music
        // unchanged.
        if (requestCode != REQUEST_BGM || resultCode != RESULT_BGM || data == null) {
            return;
        }
        // A negative return from setBGM means the file can't be used; the button label changes
        // only when the call succeeds.
        if (mRecord.setBGM(data.getStringExtra("bgm_path")) < 0) {
            ToastUtil.toastShortMessage("背景音乐无法使用");
            return;
        }
        mBtnMusic.setText("音乐：" + data.getStringExtra("bgm_name"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.videoQuality = TXRecordCommon.VIDEO_QUALITY_MEDIUM;
        config.isFront = true;
        config.minDuration = MIN_DURATION_MS;
        config.maxDuration = MAX_DURATION_MS;
        // The config is rebuilt on every resume because onPause stops the preview.
        mRecord.startCameraSimplePreview(config, mVideoView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends a running recording; its result still arrives.
        if (mRecording) {
            stopRecord();
        }
        mRecord.stopCameraPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecord.setVideoRecordListener(null);
        mRecord.release();
    }

    private void startRecord() {
        // A non-zero code leaves mRecording false and the button showing start, so the next tap
        // tries again.
        int code = mRecord.startRecord();
        if (code != 0) {
            ToastUtil.toastShortMessage("录制失败，错误码：" + code);
            return;
        }
        mRecording = true;
        mDuration = 0;
        mBtnRecord.setText("完成");
    }

    private void stopRecord() {
        // State and label are reset before the recorder is asked to stop, so a second tap or
        // onPause won't stop twice; the clip arrives later through onRecordComplete.
        mRecording = false;
        mBtnRecord.setText("开始");
        mRecord.stopRecord();
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Called repeatedly while recording; the last value before completion is what the
        // minimum-length check uses.
        mDuration = milliSecond;
        mTvTime.setText(formatTime(milliSecond));
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Reset here too, because a recording can end at the maximum length without a tap.
        mRecording = false;
        mBtnRecord.setText("开始");
        if (result.retCode != 0) {
            ToastUtil.toastShortMessage("录制失败：" + result.descMsg);
            return;
        }
        // Example: a stop at 1.5 s leaves mDuration at 1500, below 2000, so only a toast shows and
        // the user stays on this screen to record again.
        if (mDuration < MIN_DURATION_MS) {
            ToastUtil.toastShortMessage("录制时间太短");
            return;
        }
        Intent intent = new Intent(this, TCVideoPublishEditActivity.class);
        intent.putExtra("key_video_editer_path", result.videoPath);
        intent.putExtra("coverpath", result.coverPath);
        intent.putExtra("duration", mDuration);
        startActivity(intent);
        // Finishing removes this screen, so back from publishing skips the recorder.
        finish();
    }

    /**
     * Whole seconds only, with minutes not capped: 75500 ms gives 75 s, shown as 01:15.
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
