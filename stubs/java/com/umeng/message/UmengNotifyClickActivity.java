// Stand-in for Umeng push's notification-click activity (push AAR is native and fails to load on the JVM):
// hands the launching intent to onMessage, which then does what a notification's default click does
// ("after_open": "go_app"): it opens the app at its launcher screen and closes.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    public UmengNotifyClickActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    /** Called with the intent of the opened notification; opens the app. */
    public void onMessage(Intent intent) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
        finish();
    }
}
