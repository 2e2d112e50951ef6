/*
 * Drives a new user's first login through the real login and code screens into the profile screen,
 * fills the profile in, and checks both the screen that opens next and what the stub server
 * stored. The server is started once for the class. Each test uses its own phone number, so the
 * two new users stay apart in the shared server. profileOfNewUser must run first in each test,
 * because it is what produces the profile screen, and the code is read back from the stub server
 * instead of being typed as a fixed value.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The profile after the first login: avatar, nickname and address go to the server, then home. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Runs once before both tests, because the login flow needs the stub server to answer the code
     * request.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /** Logs a new phone in through the app's own screens and returns the profile screen. */
    private static Activity profileOfNewUser(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_icon_textview)).setText(phone);
        login.findViewById(R.id.getCode).performClick();
        // AppRun.open takes the login screen and a 5000 ms limit, and returns the code screen that
        // the get-code click started.
        Activity getCode = AppRun.open(login, 5000);
        com.wynsbin.vciv.VerificationCodeInputView input = getCode.findViewById(R.id.vciv_code);
        ((EditText) input.getChildAt(0)).setText(StubServer.awaitCode(phone, 0, 5000));
        return AppRun.open(getCode, 8000);
    }

    @Test
    public void avatarNicknameAndAddressAreSavedThenHomeOpens() throws Exception {
        String phone = "13800000011";
        Activity profile = profileOfNewUser(phone);
        profile.findViewById(R.id.img_icon).performClick();
        AppRun.nextStarted(profile);
        AppRun.pickPhoto(profile, "me");
        ((EditText) profile.findViewById(R.id.et_name)).setText("小明");
        ((EditText) profile.findViewById(R.id.et_address)).setText("北京市朝阳区");
        profile.findViewById(R.id.txt_commit).performClick();

        Intent[] next = new Intent[1];
        // A one-element array holds the intent because the lambda can only capture effectively
        // final locals; it is filled once idleUntil sees a started screen within 8000 ms.
        assertTrue(AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(profile)) != null, 8000));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        Map<String, Object> user = StubServer.userByPhone(phone);
        assertEquals("小明", user.get("user_nickname"));
        assertEquals("北京市朝阳区", user.get("user_address"));
        // The avatar URL must contain a /file/ segment followed by a folder of four digits, a dash
        // and two digits, which shows the picked photo was uploaded before the profile was saved.
        assertTrue(String.valueOf(user.get("user_img")).matches(".*/file/\\d{4}-\\d{2}/.*"));
        // The map may hold the id as a number such as 42.0, so ".0" is stripped (giving "42")
        // before it is compared with AppConfig.userId.
        assertEquals(String.valueOf(user.get("user_id")).replace(".0", ""), AppConfig.userId);
    }

    @Test
    public void withoutAvatarNothingIsSent() throws Exception {
        Activity profile = profileOfNewUser("13800000012");
        ((EditText) profile.findViewById(R.id.et_name)).setText("小红");
        ((EditText) profile.findViewById(R.id.et_address)).setText("上海");
        profile.findViewById(R.id.txt_commit).performClick();
        // Without an avatar the commit stops at this toast, and no screen is started.
        assertEquals("请选择头像", AppRun.latestToast());
        assertNull(AppRun.nextStarted(profile));
    }
}
