/*
 * Checks the splash ad screen through Robolectric: the banner loads, the label counts from 3, and
 * skip, the countdown's end, back, and early taps each lead to one next screen or none. A single
 * server is started for the class. The failed-request test points the HTTP proxy port at a closed
 * port and then restarts the server in a finally block. The stored user_id decides whether the
 * screen leaves for login or home. Each wait polls with AppRun.idleUntil up to a time limit.
 */
package com.jallano.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.person.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

/** The splash ad: a banner from the server, a 3 s countdown, skip; then login or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    /**
     * One server is started for the whole class. The failed-banner test breaks the connection and
     * then restarts it.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void bannerShowsAndSkipGoesToLoginWhenLoggedOut() {
        Activity splash = Robolectric.buildActivity(AdvActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        // Up to 5 s is allowed for the label to first read 3 before anything is tapped.
        assertTrue(AppRun.idleUntil(() -> "3 跳过".equals(skip.getText().toString()), 5000));
        ImageView banner = splash.findViewById(R.id.iv_adv);
        assertTrue(AppRun.idleUntil(() -> banner.getDrawable() != null, 5000));

        skip.performClick();
        // A skip sets the label to 0 at once, without waiting for the countdown to run down.
        assertEquals("0 跳过", skip.getText().toString());
        Intent next = AppRun.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A tap as the screen comes up, before the banner reply: skip leaves once; after a tap on the
     * image the countdown still starts with the banner.
     */
    @Test
    public void tapsBeforeTheBannerReplyKeepTheScreenWorking() {
        // Only create() has run, so the skip tap lands before start, resume and the banner reply.
        ActivityController<AdvActivity> skipping = Robolectric.buildActivity(AdvActivity.class).create();
        Activity skipped = skipping.get();
        skipped.findViewById(R.id.tv_skip).performClick();
        skipping.start().resume().visible();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(skipped).getComponent().getClassName());
        // About 4.5 s passes, more than the 3 s countdown, and no second screen may be started by
        // it.
        AppRun.idleUntil(() -> false, 4500);
        assertNull(AppRun.nextStarted(skipped));

        ActivityController<AdvActivity> tapping = Robolectric.buildActivity(AdvActivity.class).create();
        Activity tapped = tapping.get();
        // The image tap also comes before start. After it, the countdown must still start at 3 and
        // still end on the login screen.
        tapped.findViewById(R.id.iv_adv).performClick();
        tapping.start().resume().visible();
        TextView skip = tapped.findViewById(R.id.tv_skip);
        assertTrue(AppRun.idleUntil(() -> "3 跳过".equals(skip.getText().toString()), 5000));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. The 8 s limit covers the
        // 3 s countdown and the banner wait.
        assertTrue(AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(tapped)) != null, 8000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** With no answer from the server the bundled image shows and the countdown still leaves. */
    @Test
    public void aFailedBannerRequestStillCountsDown() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system, and closing the socket at once leaves
        // that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Requests routed through the system HTTP proxy settings now fail to connect, so the
        // banner request gets no answer.
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        Activity splash;
        try {
            splash = Robolectric.buildActivity(AdvActivity.class).setup().get();
            TextView skip = splash.findViewById(R.id.tv_skip);
            assertTrue(AppRun.idleUntil(() -> "3 跳过".equals(skip.getText().toString()), 5000));
        } finally {
            // This runs even when the wait fails, so later tests in the class get a working server
            // back.
            AppRun.startServer();
        }
        ImageView image = splash.findViewById(R.id.iv_adv);
        assertTrue(AppRun.idleUntil(() -> image.getDrawable() != null, 5000));
        Intent[] next = new Intent[1];
        assertTrue(AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null, 8000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        ActivityController<AdvActivity> controller = Robolectric.buildActivity(AdvActivity.class).setup();
        Activity splash = controller.get();
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertTrue(AppRun.idleUntil(() -> "3 跳过".equals(skip.getText().toString()), 5000));
        // Back is pressed and the screen is then taken down fully. The wait past the countdown
        // must bring no login or home start.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        AppRun.idleUntil(() -> false, 4500);
        assertNull(AppRun.nextStarted(splash));
    }

    @Test
    public void countdownGoesHomeWhenLoggedIn() {
        // A user_id saved in the user_info preferences makes the app count as logged in, so the
        // countdown must end on HomeActivity.
        AppHelper.savePref(org.robolectric.RuntimeEnvironment.getApplication(), "user_info", "user_id", "10001");
        Activity splash = Robolectric.buildActivity(AdvActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(splash)) != null, 8000));
        assertNotNull(next[0]);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
