/*
 * A logged-in home screen opens the nearby shops list, which must show a shop and one of its
 * products. Tapping an industry then opens a list limited to that industry.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 身边的店: the shops near the user, and the shops of one industry. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopsJobTest {

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before ShopRun.home is called.
        AppRun.startServer();
    }

    @Test
    public void nearbyShopsListThenIndustry() throws Exception {
        FragmentActivity home = ShopRun.home("9003");
        home.findViewById(R.id.shenbiandedian).performClick();
        Activity shops = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(shops, "邻里鲜果铺"));
        assertTrue(AppRun.describe(shops).contains("烟台红富士苹果 5斤装"));
        ShopRun.tap(shops, "日用百货");
        Activity industry = AppRun.open(shops, 5000);
        assertTrue(ShopRun.shows(industry, "平台自营"));
        assertTrue(AppRun.describe(industry).contains("日用百货"));
        // The fruit shop shown in the nearby list must be absent here, which shows the industry
        // list is filtered and not the same list.
        assertFalse(AppRun.describe(industry).contains("邻里鲜果铺"));
    }
}
