/*
 * Starts MyCaptureActivity with captureStatus checked, hands it scanned codes through
 * onResultCallback and answers each resulting dialog through ShopRun. The order matters: the same
 * code is scanned twice, so the second scan meets the state left by the first. The unknown code
 * comes last, and its exit button must finish the scanner.
 */
package com.jallano.users.common.widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ticket scan: nothing in the app opens MyCaptureActivity (no route, no caller), so it is started on
 * its own for ticket checking; the scanner (a device stand-in) hands it a scanned code, which the
 * app's own ticket checker sends to the backend. A ticket passes once; a second scan of it, or an
 * unknown ticket, is refused with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketScanJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /**
     * onResultCallback must accept the code. ShopRun.dialogShows then waits for a dialog with the
     * expected text, and the named button is tapped in the latest dialog's decor view.
     */
    private static void scanAndAnswer(MyCaptureActivity scanner, String ticket, String answer, String button) {
        assertTrue(scanner.onResultCallback(ticket));
        assertTrue(ShopRun.dialogShows(answer));
        ShopRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    @Test
    public void scannedTicketIsCheckedOnce() {
        // ShopRun.home runs before the scanner is built.
        ShopRun.home("9002");
        MyCaptureActivity scanner = Robolectric.buildActivity(MyCaptureActivity.class,
                new Intent().putExtra("captureStatus", "checked")).setup().get();
        scanAndAnswer(scanner, "T7020001", "验票成功", "继续验票");
        // This is the same code as the line above; it is refused only because the first scan
        // already passed it.
        scanAndAnswer(scanner, "T7020001", "该车票已验过", "继续验票");
        scanAndAnswer(scanner, "T0000000", "车票不存在", "退出验票");
        // Only the 退出验票 button is expected to close the scanner; the earlier continue taps leave
        // it open.
        assertTrue(scanner.isFinishing());
    }
}
