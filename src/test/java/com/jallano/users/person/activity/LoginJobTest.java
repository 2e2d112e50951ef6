/*
 * Covers SMS login against the stub server. The login screen checks the phone and opens the code
 * screen, and the test types in the code the server recorded for that phone. A first login lands
 * on RegisterActivity, with the user id stored in the user_info prefs and a matching local user
 * row. A short phone never leaves the login screen. The wrong-code case starts GetCodeActivity
 * directly with the phone extra and types a code that is certain to differ from the one sent.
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
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.stubserver.StubServer;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SMS login: the phone number check, the code the server sent, and the first-login profile step. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /**
     * Starts a fresh login screen, enters the phone and asks for a code; the screen started within
     * 5000 ms is returned for the caller to check.
     */
    private static Activity codeScreen(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_icon_textview)).setText(phone);
        login.findViewById(R.id.getCode).performClick();
        return AppRun.open(login, 5000);
    }

    private static void type(Activity getCode, String code) {
        // The code view's first child is the EditText that takes the digits; typing the full code
        // there is the only input the tests give, and no submit button is pressed.
        VerificationCodeInputView input = getCode.findViewById(R.id.vciv_code);
        ((EditText) input.getChildAt(0)).setText(code);
    }

    @Test
    public void firstLoginWithTheSentCodeOpensTheProfile() throws Exception {
        String phone = "13800000001";
        Activity getCode = codeScreen(phone);
        assertTrue(getCode instanceof GetCodeActivity);
        // awaitCode waits up to 5000 ms for the code the stub server issued to this phone.
        type(getCode, StubServer.awaitCode(phone, 0, 5000));

        Activity next = AppRun.open(getCode, 8000);
        assertTrue(next instanceof RegisterActivity);
        String userId = AppHelper.getPref(next, "user_info", "user_id");
        // If the server map holds the id as a floating number, String.valueOf gives a form such as
        // 10001.0, and stripping the .0 yields 10001 to compare with the stored text id.
        assertEquals(String.valueOf(StubServer.userByPhone(phone).get("user_id")).replace(".0", ""), userId);
        assertTrue(JallaNoUserBean.existsById(Integer.parseInt(userId)));
    }

    @Test
    public void aPhoneShorterThanElevenDigitsIsRefused() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_icon_textview)).setText("1380000000");
        login.findViewById(R.id.getCode).performClick();
        assertNull(AppRun.nextStarted(login));
        assertEquals("请输入正确的手机号", AppRun.latestToast());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        String phone = "13800000002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCodeActivity.class).putExtra("phone", phone);
        Activity getCode = Robolectric.buildActivity(GetCodeActivity.class, intent).setup().get();
        String sent = StubServer.awaitCode(phone, 0, 5000);
        assertTrue(AppRun.idleUntil(() -> "发送成功".equals(AppRun.latestToast()), 5000));
        // Picks whichever of two six-digit codes is not the one sent, so the entry is wrong
        // whatever the server issued.
        type(getCode, sent.equals("000000") ? "111111" : "000000");

        assertTrue(AppRun.idleUntil(() -> "验证码错误".equals(AppRun.latestToast()), 5000));
        assertNull(AppRun.nextStarted(getCode));
        // A refused code must leave no user_id in the prefs.
        assertNull(AppHelper.getPref(getCode, "user_info", "user_id"));
    }
}
