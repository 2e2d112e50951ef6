package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.user.shop.ShopRun;
import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 身边的店: the shops near the user, and the shops of one industry. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopsJobTest {

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Test
    public void nearbyShopsListThenIndustry() throws Exception {
        FragmentActivity home = ShopRun.home("9003");
        home.findViewById(R.id.shenbiandedian).performClick();
        Activity shops = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(shops, "邻里鲜果铺"));
        AppRun.screenshot(shops, "n32-shops");
        ShopRun.tap(shops, "日用百货");
        Activity industry = AppRun.open(shops, 5000);
        assertTrue(ShopRun.shows(industry, "平台自营"));
        assertFalse(AppRun.describe(industry).contains("邻里鲜果铺"));
    }
}
