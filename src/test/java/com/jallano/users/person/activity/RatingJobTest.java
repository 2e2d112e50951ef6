/*
 * Sets up an ordered and shipped order through BuyerRun and a direct post to the server, rates it
 * from the order list's rating tab, and then opens the rating it just made. The same list is used
 * throughout. Once the rating is saved, the first row's button label changes, and that same button
 * then opens the buyer's own rating.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rating a received item from 待评价, then reading my rating. */
@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {

    @Test
    public void receivedItemIsRatedThenTheRatingShows() throws Exception {
        String me = BuyerRun.login("13800000951");
        String id = BuyerRun.order(me, true);
        BuyerRun.ship(id);
        // Posts edit_zt 20 for the order straight to the server, so the order is in the state that
        // the rating tab lists; no screen is used for this step.
        BuyerRun.post("http://app.example/App_Web/shop_updateShop_order.do", "order_id", id, "edit_zt", "20");

        Activity orders = BuyerRun.myOrders(R.id.evaluatedTv);
        // Tab index 3 is the list whose row carries the 评价 button.
        RecyclerView toRate = BuyerRun.tab(orders, 3);
        View row = BuyerRun.row(toRate, 1, 0);
        assertEquals("评价", BuyerRun.text(row, R.id.fourBtn));
        Activity rate = BuyerRun.tapOpen(orders, row.findViewById(R.id.fourBtn));
        // The first release, with an empty comment, must be refused with a toast and must not
        // close the screen.
        rate.findViewById(R.id.releaseBtn).performClick();
        assertEquals("评论内容不能为空", AppRun.latestToast());
        ((EditText) rate.findViewById(R.id.commentEt)).setText("很甜，下次还买");
        rate.findViewById(R.id.releaseBtn).performClick();
        assertTrue(AppRun.idleUntil(rate::isFinishing, 5000));
        assertEquals("评价成功", AppRun.latestToast());
        JsonObject order = Orders.ordersOf(me).get(0);
        // The server's order_zt is expected to read 25 once the rating is saved.
        assertEquals("25", order.get("order_zt").getAsString());

        // The list updates on its own, so the test waits up to 5000 ms for the first row's button
        // label to change before tapping it again.
        assertTrue(AppRun.idleUntil(() -> "已评价".equals(BuyerRun.text(toRate.getChildAt(0), R.id.fourBtn)), 5000));
        Activity mine = BuyerRun.tapOpen(orders, toRate.getChildAt(0).findViewById(R.id.fourBtn));
        View rating = BuyerRun.row(mine.findViewById(R.id.recycle_comment), 1, 0);
        assertEquals("很甜，下次还买", BuyerRun.text(rating, R.id.txt_content));
        assertEquals("烟台红富士苹果 5斤装", BuyerRun.text(mine.getWindow().getDecorView(), R.id.nameTv));
        assertEquals("邻里鲜果铺", BuyerRun.text(mine.getWindow().getDecorView(), R.id.titleTv));
    }
}
