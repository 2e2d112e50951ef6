/*
 * Sets no content view: onCreate starts the main screen and finishes in the same call, so this
 * screen is never seen.
 */
package com.tencent.qcloud.xiaoshipin.mainui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the short-video module (route /videomedule/mainui/TCSplashActivity): forwards to the
 * module's main screen and closes itself, so back from there leaves the module.
 */
public class TCSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TCMainActivity.class));
        finish();
    }
}
