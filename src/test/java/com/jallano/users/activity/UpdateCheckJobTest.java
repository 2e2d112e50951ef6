/*
 * Checks the update offer by faking the installed version name through Robolectric's package
 * manager before HomeActivity is built. With 0.9 installed, an alert titled with the new-version
 * text must appear. The settings screen, reached through the mine tab, must then show v1.0 as the
 * latest version. With 1.0 installed, no alert may appear within 3000.
 */
package com.jallano.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check: home offers a newer version than the installed one; settings show the latest. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /** A logged-in home screen of the app installed as this version (the backend's latest is 1.0). */
    private static Activity home(String installedVersion) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info for the app's own package is the record the app reads
        // back as its installed version.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionName = installedVersion;
        AppHelper.savePref(app, "user_info", "user_id", "10001");
        AppConfig.userId = "10001";
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void anOlderAppIsOfferedTheUpdate() {
        Activity home = home("0.9");
        // The offer appears only after the server answers, so this polls for an alert dialog for
        // up to 8000.
        assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        // Only the start of the message is fixed; whatever follows the version text is not
        // checked.
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("最新版本v1.0"));

        home.findViewById(R.id.rl_mine).performClick();
        AppRun.idleUntil(() -> false, 300);
        // The setting button lives in the mine fragment, so the mine tab is opened and given 300
        // first.
        home.findViewById(R.id.setting).performClick();
        // AppRun.open waits up to 3000 for the activity that home starts and returns it.
        Activity settings = AppRun.open(home, 3000);
        TextView latest = settings.findViewById(R.id.txt_version);
        assertTrue(AppRun.idleUntil(() -> "最新版本v1.0".equals(latest.getText().toString()), 8000));
    }

    @Test
    public void theLatestAppIsNotAsked() {
        home("1.0");
        // Robolectric clears the latest alert dialog between tests, so after the full 3000 a null
        // here means this home screen made none.
        AppRun.idleUntil(() -> false, 3000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
