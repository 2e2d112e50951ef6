/*
 * Checks that every place showing the agreement links opens the right document page: the dialog
 * raised when AgreementActivity starts, the login screen's link text, and the privacy item on the
 * about screen reached from Mine. Each link is followed by calling the ClickableSpan under its
 * text directly. Each page is checked by its toolbar title and by the URL its WebView loaded. That
 * URL is then fetched over HTTP to confirm the server answers with HTML, so AppRun.startServer
 * runs once for the class.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.AgreementActivity;
import com.jallano.users.common.o.CommonDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** The user agreement and privacy policy: the agreement dialog, the login screen and 关于我们. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /** Taps the link in the text and returns the page screen it opens. */
    private static Activity tapLink(Activity screen, TextView text, String link) {
        Spanned spanned = (Spanned) text.getText();
        // indexOf finds the link's opening bracket, and adding one lands inside the link, so
        // getSpans over that one character returns the span that covers it.
        int at = spanned.toString().indexOf(link) + 1;
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        return AppRun.open(screen, 3000);
    }

    /** The address the page's WebView was asked for, once the backend serves it as a web page. */
    private static String shown(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        // Opening a real connection proves that the loaded URL serves a page; a non-200 code or a
        // content type other than HTML fails the test.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        return url;
    }

    @Test
    public void eachLinkOpensItsPage() throws Exception {
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // AgreementActivity shows its dialog during setup, so the latest dialog is that prompt,
        // and its content view holds the linked text.
        TextView dialogText = ((CommonDialog) ShadowDialog.getLatestDialog()).getContentView();
        Activity page = tapLink(agreement, dialogText, "《隐私政策》");
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("https://www.service.example/html/document/23.html", shown(page.findViewById(R.id.webView)));

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page = tapLink(login, login.findViewById(R.id.txt_xieyi), "《用户协议》");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("https://www.zhoubian.example/html/document/22.html", shown(page.findViewById(R.id.webView)));

        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.about_jallano).performClick();
        Activity about = AppRun.open(mine, 3000);
        about.findViewById(R.id.yinsitiaoli).performClick();
        // Here the privacy page appears inside the about activity itself, so the test waits for a
        // WebView in its hierarchy instead of a newly started screen.
        AppRun.idleUntil(() -> about.findViewById(R.id.webView) != null, 3000);
        assertEquals("邻里服务平台隐私政策", ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("https://www.linli-service.example/html/document/23.html", shown(about.findViewById(R.id.webView)));
    }
}
