package com.jallano.users.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.common.util.AppHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Ticket scan: nothing in the app opens MyCaptureActivity (no route, no caller), so it is started on
 * its own for ticket checking; the scanner (a device stand-in) hands it a scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketScanJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void scannedTicketIsSentAndTheAnswerShown() {
        ShopRun.home("9002");
        MyCaptureActivity scanner = Robolectric.buildActivity(MyCaptureActivity.class,
                new Intent().putExtra("captureStatus", "checked")).setup().get();
        assertTrue(scanner.onResultCallback("T202612150001"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent ticket = sent.get(sent.size() - 1);
        assertEquals("CUSTOMBUS_TICKETCOMPELET", ticket.getAction());
        assertEquals("T202612150001", ticket.getStringExtra("ticket_number"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("CUSTOMBUS_TICKETSENDNETCOMPELET")
                .putExtra("result", "验票成功"), AppHelper.getBroadcastPermission());
        assertTrue(ShopRun.dialogShows("验票成功"));
        assertTrue(ShopRun.dialogShows("继续验票"));
        ShopRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出验票");
        assertTrue(scanner.isFinishing());
    }
}
