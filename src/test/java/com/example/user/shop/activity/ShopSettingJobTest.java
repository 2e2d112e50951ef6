/*
 * One test edits the shop settings from the goods manager. It first trips the form's two checks:
 * an empty introduction, and a minimum purchase of 0. It then saves a new notice and checks the
 * shop record in the stub server and the notice line on the manager screen. Screens are closed
 * before and after the test.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.SellerRun;
import com.jallano.users.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop owner edits the shop's settings from the goods manager; the manager shows them. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingJobTest {

    /**
     * Runs before and after each test, so it starts and ends with no screen left open.
     */
    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    private static EditText field(Activity screen, int id) {
        // The generic findViewById returns the view typed as EditText; a view of another type
        // fails at the caller.
        return screen.findViewById(id);
    }

    @Test
    public void theShopsNoticeIsSaved() throws Exception {
        Activity manager = SellerRun.open(SellerRun.mine(), R.id.textView11);
        Activity settings = BuyerRun.tapOpen(manager, R.id.ivMore);
        // Waits until the settings form has loaded the current notice, so the introduction read
        // next is the saved one.
        assertTrue(AppRun.idleUntil(() -> "满59元免配送费".equals(field(settings, R.id.et1).getText().toString()), 5000));
        String intro = field(settings, R.id.et0).getText().toString();
        field(settings, R.id.et0).setText("");
        settings.findViewById(R.id.tv14).performClick();
        assertEquals("请输入商家介绍", AppRun.latestToast());
        // The introduction is restored, so the later check can prove saving left it unchanged.
        field(settings, R.id.et0).setText(intro);
        // The minimum-purchase field must be above 0; "59" passes.
        field(settings, R.id.et4).setText("0");
        settings.findViewById(R.id.tv14).performClick();
        assertEquals("输入的购满价格应该大于0", AppRun.latestToast());
        field(settings, R.id.et4).setText("59");

        field(settings, R.id.et1).setText("满59元免配送费，周末特价");
        settings.findViewById(R.id.tv14).performClick();
        // A successful save closes the settings screen.
        assertTrue(AppRun.idleUntil(settings::isFinishing, 5000));
        assertEquals("设置成功", AppRun.latestToast());
        JsonObject shop = StubServer.records("shops").get(0);
        assertEquals("满59元免配送费，周末特价", shop.get("shop_notice").getAsString());
        assertEquals(intro, shop.get("shop_introduction").getAsString());
        // The manager screen shows the saved notice after the "本店公告：" prefix.
        assertTrue(AppRun.idleUntil(() -> "本店公告：满59元免配送费，周末特价"
                .equals(BuyerRun.text(manager.getWindow().getDecorView(), R.id.tvGonggao)), 5000));
    }
}
