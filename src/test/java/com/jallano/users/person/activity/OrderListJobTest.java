/*
 * Follows orders through the order list on Robolectric. An order is created for the logged-in
 * user, the list is opened at the tab for its status, and the row and its detail screen are
 * checked and acted on. Status changes are read back as the order_zt code of the first order from
 * Orders.ordersOf. One test covers an unpaid order whose payment stays unfinished and which is
 * then cancelled. The other reminds the seller, ships the order through BuyerRun.ship and confirms
 * receipt.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders by status, each status's detail screen and its actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {

    private static JsonObject order(String me) {
        return Orders.ordersOf(me).get(0);
    }

    @Test
    public void unpaidOrderIsListedStaysUnpaidAndIsCancelledFromItsDetail() throws Exception {
        String me = BuyerRun.login("13800000931");
        // With false, the created order shows as awaiting payment, in tab 0 with order_zt 2.
        BuyerRun.order(me, false);
        Activity orders = BuyerRun.myOrders(R.id.waitPayTv);
        RecyclerView unpaid = BuyerRun.tab(orders, 0);
        View row = BuyerRun.row(unpaid, 1, 0);
        assertEquals("邻里鲜果铺", BuyerRun.text(row, R.id.titleTv));
        assertEquals("等待买家付款", BuyerRun.text(row, R.id.stateTv));
        // The row shows the total with one decimal, 34.9, while the detail below shows two, 34.90.
        assertEquals("实付款 ¥34.9元", BuyerRun.text(row, R.id.payAmountTv));

        Activity detail = BuyerRun.tapOpen(orders, row);
        assertTrue(AppRun.idleUntil(() -> "¥ 34.90".equals(BuyerRun.text(detail.getWindow().getDecorView(), R.id.txt_pay_total)), 5000));
        assertTrue(BuyerRun.text(detail.getWindow().getDecorView(), R.id.txt_location).startsWith("小明  13800000000"));
        assertEquals("支付方式：暂无", BuyerRun.text(detail.getWindow().getDecorView(), R.id.txt_pay_style));
        detail.findViewById(R.id.tvPay).performClick();
        // Confirming the pay dialog does not finish payment here: a toast reports it unfinished
        // and order_zt stays 2.
        BuyerRun.inDialog(detail, "PayDialogFragment", R.id.confirmBtn).performClick();
        assertTrue(AppRun.idleUntil(() -> "支付未完成".equals(AppRun.latestToast()), 5000));
        assertEquals("2", order(me).get("order_zt").getAsString());
        detail.findViewById(R.id.txt_cancel).performClick();
        // Cancelling closes the detail and sets order_zt to 0, after which the unpaid tab's
        // adapter must empty.
        assertTrue(AppRun.idleUntil(detail::isFinishing, 5000));
        assertEquals("0", order(me).get("order_zt").getAsString());
        assertTrue(AppRun.idleUntil(() -> unpaid.getAdapter().getItemCount() == 0, 5000));
    }

    @Test
    public void paidOrderIsRemindedThenShippedThenReceived() throws Exception {
        String me = BuyerRun.login("13800000932");
        // With true, the order starts paid and is listed in tab 1 as not yet shipped; the returned
        // id is what BuyerRun.ship takes later.
        String id = BuyerRun.order(me, true);
        Activity orders = BuyerRun.myOrders(R.id.deliveredTv);
        View row = BuyerRun.row(BuyerRun.tab(orders, 1), 1, 0);
        assertEquals("卖家未发货", BuyerRun.text(row, R.id.stateTv));
        row.findViewById(R.id.oneBtn).performClick();
        assertTrue(AppRun.idleUntil(() -> "提醒发货成功".equals(AppRun.latestToast()), 5000));
        // The remind button sets order_remind to 1 on the server.
        assertEquals(1, order(me).get("order_remind").getAsInt());

        Activity toSend = BuyerRun.tapOpen(orders, row.findViewById(R.id.view));
        // The order number shown is compared with the server's serial, proving the detail loaded
        // this very order.
        assertTrue(AppRun.idleUntil(() -> BuyerRun.text(toSend.getWindow().getDecorView(), R.id.txt_order_num)
                .equals("订单编号：" + order(me).get("order_serial_number").getAsString()), 5000));
        assertEquals("支付方式：微信支付", BuyerRun.text(toSend.getWindow().getDecorView(), R.id.txt_pay_style));

        // After shipping, the list is reopened at the received entry, tab 2, rather than refreshed
        // in place.
        BuyerRun.ship(id);
        Activity received = BuyerRun.myOrders(R.id.receivedTv);
        View shipped = BuyerRun.row(BuyerRun.tab(received, 2), 1, 0);
        assertEquals("卖家已发货", BuyerRun.text(shipped, R.id.stateTv));
        Activity toReceive = BuyerRun.tapOpen(received, shipped.findViewById(R.id.view));
        assertTrue(AppRun.idleUntil(() -> BuyerRun.text(toReceive.getWindow().getDecorView(), R.id.txt_send_time)
                .equals("发货时间：" + order(me).get("order_delivery_time").getAsString()), 5000));
        // On the shipped detail, oneBtn confirms receipt: the screen finishes and order_zt becomes
        // 20.
        toReceive.findViewById(R.id.oneBtn).performClick();
        assertTrue(AppRun.idleUntil(toReceive::isFinishing, 5000));
        assertEquals("确认收货成功", AppRun.latestToast());
        assertEquals("20", order(me).get("order_zt").getAsString());
    }
}
