/*
 * Shows the record button's layout and opens the recording screen on every tap. It keeps no state,
 * so each tap starts a fresh recording screen on top of this one.
 */
package com.tencent.qcloud.xiaoshipin.mainui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

/**
 * Main screen of the short-video module (route /videomodule/mainui/TCMainActivity, also where the
 * publisher returns): starts recording a new short video.
 */
public class TCMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_main);
        Button btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited here; this screen stays in the back stack while recording
                // runs on top of it.
                startActivity(new Intent(TCMainActivity.this, TCVideoRecordActivity.class));
            }
        });
    }
}
