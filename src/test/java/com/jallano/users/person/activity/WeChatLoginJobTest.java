/*
 * Signs in with WeChat against StubServer. signInWithWeChat taps lin_wx on a new LoginActivity and
 * answers with the given code, which the server must have authorised beforehand. A union id the
 * server does not know leads to BindPhoneActivity, then an SMS code screen, then HomeActivity, and
 * leaves a user with that union id and the saved user_id pref. The same union id later goes
 * straight to HomeActivity. A code that was never issued and a cancelled answer each show a toast
 * and start nothing.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.stubserver.StubServer;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** WeChat sign-in: a new WeChat user binds a phone first; refused codes are shown. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /** The login screen's WeChat button, and WeChat answering with the code. */
    private static LoginActivity signInWithWeChat(String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.lin_wx).performClick();
        AppRun.weChatAnswers(login, code);
        return login;
    }

    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // The array carries the found intent out of the lambda. idleUntil's result is ignored, so
        // if nothing starts within 8000 ms this returns null and the caller's getComponent throws.
        AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(from)) != null, 8000);
        return next[0];
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndIsThenKnownByWeChat() throws Exception {
        String phone = "13800000061";
        StubServer.authoriseWeChat("wx-code-61a", "openid-61", "unionid-61", "微信小六");
        LoginActivity login = signInWithWeChat("wx-code-61a");
        // A union id that has no user yet must lead to the phone binding screen rather than home.
        Activity bind = AppRun.open(login, 8000);
        assertTrue(bind instanceof BindPhoneActivity);

        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        AppRun.tap(BuyerRun.withText(bind.getWindow().getDecorView(), "获取验证码"));
        Activity code = AppRun.open(bind, 5000);
        assertTrue(code instanceof GetBindCodeActivity);
        VerificationCodeInputView input = code.findViewById(R.id.vciv_code);
        String sent = StubServer.awaitCode(phone, 0, 5000);
        // After the send toast, a code that cannot match is typed: 111111 when the server sent
        // 000000, otherwise 000000.
        assertTrue(AppRun.idleUntil(() -> "发送成功".equals(AppRun.latestToast()), 5000));
        ((EditText) input.getChildAt(0)).setText(sent.equals("000000") ? "111111" : "000000");
        // A refused code starts no screen, so the same input can take the right code next.
        assertTrue(AppRun.idleUntil(() -> "验证码错误".equals(AppRun.latestToast()), 5000));
        assertNull(AppRun.nextStarted(code));
        ((EditText) input.getChildAt(0)).setText(sent);

        assertEquals(HomeActivity.class.getName(), next(code).getComponent().getClassName());
        Map<String, Object> user = StubServer.userByPhone(phone);
        assertEquals("unionid-61", user.get("user_union_id"));
        assertEquals("微信小六", user.get("user_nickname"));
        // String.valueOf lets the server's user_id compare with the pref, which is read as a
        // string.
        String userId = String.valueOf(user.get("user_id"));
        assertEquals(userId, AppHelper.getPref(code, "user_info", "user_id"));

        // Resetting the pref to -1 makes the last check prove that the second sign-in saved the
        // user_id again.
        AppHelper.savePref(code, "user_info", "user_id", "-1");
        AppRun.closeLeftScreens();
        // The same WeChat user gets a new code, wx-code-61b, so this sign-in does not rely on the
        // first code.
        StubServer.authoriseWeChat("wx-code-61b", "openid-61", "unionid-61", "微信小六");
        LoginActivity again = signInWithWeChat("wx-code-61b");
        // Now known by union id, the user goes straight to HomeActivity with no phone step, and
        // the login screen finishes.
        assertEquals(HomeActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(userId, AppHelper.getPref(code, "user_info", "user_id"));
    }

    @Test
    public void aCodeWeChatDidNotIssueAndACancelAreRefused() {
        // Nothing authorised this code on the server, so the sign-in is refused with the toast
        // invalid code.
        LoginActivity login = signInWithWeChat("wx-code-never-issued");
        assertTrue(AppRun.idleUntil(() -> "invalid code".equals(AppRun.latestToast()), 8000));
        assertNull(AppRun.nextStarted(login));

        login.findViewById(R.id.lin_wx).performClick();
        // Answering with a null code is the cancel case; it must show 已取消微信授权 and start nothing.
        AppRun.weChatAnswers(login, null);
        assertTrue(AppRun.idleUntil(() -> "已取消微信授权".equals(AppRun.latestToast()), 3000));
        assertNull(AppRun.nextStarted(login));
    }
}
