/*
 * Works the seller's order management screens opened from Mine: paid orders on list type 0 and
 * refund requests on list type 1, where each row has buttons that act on the order in place. Buyer
 * orders and refund requests are posted straight to the stub server. Each result is checked twice,
 * in the row's button label and in the server's stored state. Leftover screens are closed before
 * and after each test.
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
import com.jallano.users.SellerRun;
import com.jallano.users.stubserver.Orders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's paid and refund orders from Mine, shipping, refunding and refusing. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrdersJobTest {

    private static final String APP = "http://app.example/App_Web/";

    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /**
     * Here the index picks the order, and the line is always that order's first line.
     */
    private static JsonObject line(String buyer, int order) {
        return Orders.ordersOf(buyer).get(order).getAsJsonArray("lines").get(0).getAsJsonObject();
    }

    /** A paid order of the buyer with a refund asked for its line; returns its order_detail_id. */
    private static String refundAsked(String buyer) throws Exception {
        String id = BuyerRun.order(buyer, true);
        // The newest order is the last one the server lists for the buyer, so its index is the
        // list size minus one.
        String detail = line(buyer, Orders.ordersOf(buyer).size() - 1).get("order_detail_id").getAsString();
        BuyerRun.post(APP + "userIndex_updateApplicationAfterSale.do", "user_id", buyer, "order_detail_id", detail,
                "order_id", id, "order_return_type", "2", "order_return_apply_info", "不想要了");
        return detail;
    }

    @Test
    public void aPaidOrderIsShownAndShipped() throws Exception {
        String buyer = BuyerRun.login("13800001001");
        String id = BuyerRun.order(buyer, true);
        Activity manage = SellerRun.open(SellerRun.mine(), R.id.txt_pay);
        // The wanted row is the one whose second button reads 发货.
        RecyclerView paid = SellerRun.list(manage, "type", 0);
        View row = SellerRun.rowShowing(paid, R.id.twoBtn, "发货");
        assertEquals("烟台红富士苹果 5斤装", BuyerRun.text(row, R.id.nameTv));

        // Tapping the row itself opens the order info screen, while its button ships the order;
        // the same row view is used again afterwards.
        Activity info = BuyerRun.tapOpen(manage, row);
        assertTrue(AppRun.idleUntil(() -> "收货地址: 小明 13800000000 北京市朝阳区 幸福路1号"
                .equals(BuyerRun.text(info.getWindow().getDecorView(), R.id.txt_address)), 5000));
        assertEquals("发货", BuyerRun.text(info.getWindow().getDecorView(), R.id.txt_fahuo));
        assertEquals("订单编号：" + id, BuyerRun.text(info.getWindow().getDecorView(), R.id.txt_order_num));

        row.findViewById(R.id.twoBtn).performClick();
        // Shipping is done from the list row's button, after which the row's label and order_zt 15
        // are checked.
        assertTrue(AppRun.idleUntil(() -> "发货成功！".equals(AppRun.latestToast()), 5000));
        assertEquals("已发货", BuyerRun.text(row, R.id.twoBtn));
        assertEquals("15", Orders.ordersOf(buyer).get(0).get("order_zt").getAsString());
    }

    @Test
    public void refundsAreGrantedOrRefused() throws Exception {
        String buyer = BuyerRun.login("13800001002");
        // Two refund requests are made, so the list has a newest row at position 0 and an older
        // one at position 1.
        refundAsked(buyer);
        refundAsked(buyer);
        Activity manage = SellerRun.open(SellerRun.mine(), R.id.goodsRefundTv);
        RecyclerView refunds = SellerRun.list(manage, "type", 1);
        SellerRun.rowShowing(refunds, R.id.threeBtn, "退款");

        // Row 0 is the newest request, which is the buyer's second order, read back as line(buyer,
        // 1).
        View newest = refunds.getChildAt(0);
        newest.findViewById(R.id.threeBtn).performClick();
        assertTrue(AppRun.idleUntil(() -> "退款成功！".equals(AppRun.latestToast()), 5000));
        assertEquals("已退款", BuyerRun.text(newest, R.id.threeBtn));
        assertEquals("15", line(buyer, 1).get("after_zt").getAsString());
        // Pressing refund a second time on the same row must fail, so a line is refunded only
        // once.
        newest.findViewById(R.id.threeBtn).performClick();
        assertTrue(AppRun.idleUntil(() -> "退款失败！".equals(AppRun.latestToast()), 5000));

        View older = refunds.getChildAt(1);
        // The older row, the buyer's first order, is refused with its fourth button, and its
        // after_zt becomes 1.
        older.findViewById(R.id.fourBtn).performClick();
        assertTrue(AppRun.idleUntil(() -> "拒绝成功！".equals(AppRun.latestToast()), 5000));
        assertEquals("已拒绝", BuyerRun.text(older, R.id.fourBtn));
        assertEquals("1", line(buyer, 0).get("after_zt").getAsString());
    }
}
