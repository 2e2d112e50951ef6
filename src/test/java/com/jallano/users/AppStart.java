/*
 * Runs the first-use path as one Robolectric test against the stub backend: agreement dialog,
 * splash, SMS login, profile, home. Each step pops the intent its screen started and brings up the
 * next screen through AppRun.open. show then waits, prints the screen's texts and saves a
 * screenshot, so the console tells the story screen by screen. Native graphics mode and fixed
 * screen qualifiers make the screenshots real pixels at a known size.
 */
package com.jallano.users;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.jallano.users.activity.AgreementActivity;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.person.activity.RegisterActivity;
import com.jallano.users.stubserver.StubServer;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * The start: runs the app from its launcher against the stub backend, as a new user goes through it
 * (agreement, splash, SMS login, first-login profile, home), printing each screen and saving a
 * screenshot of each under target/screens. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * A new number for the stub, so its first login goes through the profile screen.
     */
    private static final String PHONE = "13800138000";

    /**
     * Starting the stub once per class, before any screen builds its HTTP client, is what routes
     * every request to it.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    private static Activity show(Activity activity, String name) throws Exception {
        assertNotNull("screen " + name + " did not open", activity);
        // About 600 ms of real and looper time, so content loaded after the screen opened is on
        // screen before it is printed and drawn.
        AppRun.idleUntil(() -> false, 600);
        System.out.println("== " + AppRun.describe(activity));
        System.out.println("   screenshot: " + AppRun.screenshot(activity, name));
        return activity;
    }

    @Test
    public void startAsNewUser() throws Exception {
        // The agreement dialog opens while the screen is set up, so it is the latest dialog right
        // after setup().
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== agreement dialog: " + ((TextView) dialog.findViewById(R.id.tv_content)).getText());
        System.out.println("   screenshot: " + AppRun.screenshot(dialog.getWindow().getDecorView(), "01-agreement"));
        // Accepting the agreement is what starts the splash screen that the next line waits for.
        dialog.findViewById(R.id.tv_ok).performClick();

        Activity splash = show(AppRun.open(agreement, 5000), "02-splash");
        // The splash moves on by itself, so the wait is longer than for a tap.
        Activity login = show(AppRun.open(splash, 8000), "03-login");

        ((EditText) login.findViewById(R.id.user_icon_textview)).setText(PHONE);
        login.findViewById(R.id.getCode).performClick();
        Activity getCode = show(AppRun.open(login, 5000), "04-code");
        String code = StubServer.awaitCode(PHONE, 0, 5000);
        System.out.println("   the phone received the code " + code);
        VerificationCodeInputView input = getCode.findViewById(R.id.vciv_code);
        ((EditText) input.getChildAt(0)).setText(code);

        Activity profile = show(AppRun.open(getCode, 8000), "05-profile");
        // A number that has never logged in goes to the profile form and not straight home.
        assertTrue(profile instanceof RegisterActivity);
        profile.findViewById(R.id.img_icon).performClick();
        // nextStarted pops the gallery intent here. Otherwise the open after the commit would take
        // that intent instead of the home screen.
        System.out.println("   the avatar opens the gallery: " + AppRun.nextStarted(profile).getComponent().getShortClassName());
        // Must follow the tap on the avatar, which opened the picker whose listener receives the
        // photo.
        AppRun.pickPhoto(profile, "avatar");
        ((EditText) profile.findViewById(R.id.et_name)).setText("新用户");
        ((EditText) profile.findViewById(R.id.et_address)).setText("北京市朝阳区");
        profile.findViewById(R.id.txt_commit).performClick();

        Activity home = show(AppRun.open(profile, 8000), "06-home");
        assertTrue(home instanceof HomeActivity);
    }
}
