/*
 * Runs a WeChat bind and unbind on the account screen against StubServer, checking both the
 * txt_wx_bind label and the server's user record. The server starts once per class, and screens
 * left by an earlier test are closed before each test. accountScreen signs the phone in by SMS
 * code, then follows qianming from MineActivity to the account screen. The WeChat code must be
 * authorised on the server before lin_wx is tapped, and the unbind screen's result has to be
 * handed back to the account screen by hand.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.StubServer;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account management: bind WeChat to the logged-in account, then unbind it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /** Logs the phone in by SMS through the login screens, then opens 账号管理 from the settings. */
    private static Activity accountScreen(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_icon_textview)).setText(phone);
        login.findViewById(R.id.getCode).performClick();
        Activity getCode = AppRun.open(login, 5000);
        // The code goes into the first child EditText of the code view. awaitCode waits up to 5000
        // ms for the code the server sent to this phone.
        VerificationCodeInputView input = getCode.findViewById(R.id.vciv_code);
        ((EditText) input.getChildAt(0)).setText(StubServer.awaitCode(phone, 0, 5000));
        AppRun.open(getCode, 8000);
        // The login's screens are closed before MineActivity is built, as the @Before step does
        // between tests.
        AppRun.closeLeftScreens();

        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.qianming).performClick();
        return AppRun.open(mine, 3000);
    }

    private static boolean shows(TextView view, String text) {
        // Compares the whole text with equals, polling for up to 8000 ms; false means it never
        // matched.
        return AppRun.idleUntil(() -> text.equals(view.getText().toString()), 8000);
    }

    @Test
    public void weChatIsBoundThenUnbound() throws Exception {
        // The phone and the WeChat ids end in 62 while the login test uses 61, so the two tests
        // work on different server users.
        String phone = "13800000062";
        Activity account = accountScreen(phone);
        TextView state = account.findViewById(R.id.txt_wx_bind);
        assertTrue(shows(state, "未绑定"));
        assertTrue(shows(account.findViewById(R.id.phone_editText), phone));

        StubServer.authoriseWeChat("wx-code-62", "openid-62", "unionid-62", "微信小二");
        account.findViewById(R.id.lin_wx).performClick();
        AppRun.weChatAnswers(account, "wx-code-62");
        assertTrue(shows(state, "已绑定"));
        assertEquals("绑定成功", AppRun.latestToast());
        // The user record keeps the union id, not the open id, in user_union_id.
        assertEquals("unionid-62", StubServer.userByPhone(phone).get("user_union_id"));

        account.findViewById(R.id.lin_wx).performClick();
        // Tapping lin_wx again, now that WeChat is bound, starts the unbind screen, and launch
        // builds it from that intent.
        Intent unbindScreen = AppRun.nextStarted(account);
        Activity unbind = AppRun.launch(unbindScreen);
        AppRun.tap(BuyerRun.withText(unbind.getWindow().getDecorView(), "解除绑定"));
        assertTrue(AppRun.idleUntil(unbind::isFinishing, 8000));
        assertEquals("解绑成功", AppRun.latestToast());
        // After unbinding, the user keeps user_union_id as an empty string rather than losing the
        // key.
        assertEquals("", StubServer.userByPhone(phone).get("user_union_id"));
        // Hands the unbind screen's result code, with no data, back to the account screen; the
        // label is then checked to go back to 未绑定.
        shadowOf(account).receiveResult(unbindScreen, shadowOf(unbind).getResultCode(), null);
        assertTrue(shows(state, "未绑定"));
    }
}
