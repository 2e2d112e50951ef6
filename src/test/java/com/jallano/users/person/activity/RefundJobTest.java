/*
 * Follows one order line through its after-sale states in the buyer's screens, while the seller's
 * side of each step is posted straight to the stub server. Both tests read the line back from the
 * server, always the first order's first line. For that reason each test logs in a fresh phone,
 * which starts with exactly one order.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking for a refund, appealing the seller's refusal, following the refund. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    private static final String APP = "http://app.example/App_Web/";

    /**
     * Fetches the line again on every call, so each assertion sees the server's state after the
     * latest step.
     */
    private static JsonObject line(String me) {
        return Orders.ordersOf(me).get(0).getAsJsonArray("lines").get(0).getAsJsonObject();
    }

    private static String screenText(Activity screen, int id) {
        return BuyerRun.text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void refundIsAskedRefusedAndAppealed() throws Exception {
        String me = BuyerRun.login("13800000941");
        BuyerRun.order(me, true);
        Activity orders = BuyerRun.myOrders(R.id.deliveredTv);
        View row = BuyerRun.row(BuyerRun.tab(orders, 1), 1, 0);
        // On the delivered tab (index 1), the row's second button must offer the refund request.
        assertEquals("申请退款", BuyerRun.text(row, R.id.twoBtn));
        Activity apply = BuyerRun.tapOpen(orders, row.findViewById(R.id.twoBtn));
        assertEquals("申请退款", screenText(apply, R.id.tv_toolbar_title));
        apply.findViewById(R.id.submitBtn).performClick();
        assertEquals("退款原因不能为空", AppRun.latestToast());
        ((EditText) apply.findViewById(R.id.reasonEt)).setText("不想要了");
        apply.findViewById(R.id.submitBtn).performClick();
        Activity progress = BuyerRun.open(apply);
        assertEquals("退款进度", screenText(progress, R.id.tv_toolbar_title));
        // after_zt 2 and the stored reason confirm that the request reached the server, not only
        // that the progress screen opened.
        assertEquals("2", line(me).get("after_zt").getAsString());
        assertEquals("不想要了", line(me).get("order_return_apply_info").getAsString());

        // The seller's refusal is posted directly, with edit_zt 1 for the line's after_sale_id.
        BuyerRun.post("http://app.example/App_Web/shop_updateOrder_after_sale.do",
                "after_sale_id", line(me).get("after_sale_id").getAsString(), "edit_zt", "1");
        Activity refunds = BuyerRun.myOrders(R.id.refundTv);
        // The refused line is found on refund tab index 4, where its first button offers the
        // appeal.
        View refused = BuyerRun.row(BuyerRun.tab(refunds, 4), 1, 0);
        assertEquals("未退款申诉", BuyerRun.text(refused, R.id.oneBtn));
        Activity detail = BuyerRun.tapOpen(refunds, refused.findViewById(R.id.view));
        assertEquals("未退款申诉", screenText(detail, R.id.oneBtn));
        // The appeal is opened from the detail screen's button, not from the list row.
        Activity appeal = BuyerRun.tapOpen(detail, R.id.oneBtn);
        appeal.findViewById(R.id.submitBtn).performClick();
        // Like the refund request, the appeal screen rejects an empty reason with the same toast
        // before anything is sent.
        assertEquals("退款原因不能为空", AppRun.latestToast());
        ((EditText) appeal.findViewById(R.id.reasonEt)).setText("商品未发出却被拒绝退款");
        appeal.findViewById(R.id.submitBtn).performClick();
        assertTrue(AppRun.idleUntil(appeal::isFinishing, 5000));
        // after_zt 24 and the stored appeal_info show that the appeal was saved.
        assertEquals("24", line(me).get("after_zt").getAsString());
        assertEquals("商品未发出却被拒绝退款", line(me).get("appeal_info").getAsString());
    }

    @Test
    public void refundedLineShowsTheMoneyBack() throws Exception {
        String me = BuyerRun.login("13800000942");
        String id = BuyerRun.order(me, true);
        String detailId = line(me).get("order_detail_id").getAsString();
        // Both the request and the refund (type 5) are posted directly, so this test covers only
        // how a refunded line is shown.
        BuyerRun.post(APP + "userIndex_updateApplicationAfterSale.do", "user_id", me, "order_detail_id", detailId,
                "order_id", id, "order_return_type", "2", "order_return_apply_info", "不想要了");
        BuyerRun.post(APP + "shop_updateOrderData.do", "order_detail_id", detailId, "type", "5");

        Activity refunds = BuyerRun.myOrders(R.id.refundTv);
        View row = BuyerRun.row(BuyerRun.tab(refunds, 4), 1, 0);
        assertEquals("退款成功", BuyerRun.text(row, R.id.oneBtn));
        Activity done = BuyerRun.tapOpen(refunds, row.findViewById(R.id.oneBtn));
        // The amount loads after the screen opens, so the test waits up to 5000 ms for 29.9元 to
        // appear.
        assertTrue(AppRun.idleUntil(() -> "29.9元".equals(screenText(done, R.id.txt_refuse_money)), 5000));
        assertEquals("退款成功", screenText(done, R.id.tv_toolbar_title));
    }
}
