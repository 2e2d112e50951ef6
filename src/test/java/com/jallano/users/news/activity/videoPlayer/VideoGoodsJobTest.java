/*
 * Opens the goods panel of the first video and checks the shop, product name and price it shows.
 * It then follows the panel's buy and go-to-shop buttons to the intents they start. Both targets
 * are in the com.example.user.shop package, so they are checked by class name and extras rather
 * than launched.
 */
package com.jallano.users.news.activity.videoPlayer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.news.VideoRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A video's goods strip opens its product: buy it, or go to its shop. */
@RunWith(RobolectricTestRunner.class)
public class VideoGoodsJobTest {

    /**
     * Reads the text of a TextView inside the panel; a missing id or a view of another type makes
     * the test throw.
     */
    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsOfAVideoLeadToBuyingAndToItsShop() {
        Activity player = VideoRun.play(VideoRun.newsHub("9003"), 0);
        View page = VideoRun.page(player, 0);
        page.findViewById(R.id.ll_goods).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        assertEquals("邻里鲜果铺", text(panel, R.id.tv_shop_name));
        assertEquals("烟台红富士苹果 5斤装", text(panel, R.id.tv_goods_name));
        assertEquals("29.9元", text(panel, R.id.tv_goods_price));

        popup.getContentView().findViewById(R.id.iv_goods_buy).performClick();
        Intent buy = AppRun.nextStarted(player);
        assertEquals("com.example.user.shop.activity.OrderDetailActivity", buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("car_ids"));

        page.findViewById(R.id.ll_goods).performClick();
        // The second tap shows the panel again, so the latest popup is read afresh before
        // ll_go_shop is tapped.
        popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_go_shop).performClick();
        Intent shop = AppRun.nextStarted(player);
        assertEquals("com.example.user.shop.activity.DianDetailActivity", shop.getComponent().getClassName());
        // The shop id comes as an int extra. The default of 0 is returned when the extra is
        // missing, and 0 would fail this check.
        assertEquals(1, shop.getIntExtra("data", 0));
    }
}
