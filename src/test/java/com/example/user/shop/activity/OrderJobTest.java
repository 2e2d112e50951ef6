/*
 * Each test logs in a buyer with a different number, opens the order screen from the first goods
 * on the home screen, works through the form's checks and pays through the pay dialog. The fake
 * result set with EasyPay.setTestResult decides the payment outcome. The stored order is read back
 * with Orders.ordersOf to check its status, delivery mode and amounts.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.person.activity.PaySucActivity;
import com.jallano.users.stubserver.Orders;
import com.xgr.easypay.EasyPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Buying goods from their detail: pickup or delivery, then paying. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    /**
     * Resets the fake payment result after each test, so the PAID set by the delivery test can't
     * make a later payment succeed.
     */
    @After
    public void unpaidAgain() {
        EasyPay.setTestResult(EasyPay.TestResult.UNPAID);
    }

    private static Activity buyFirstGoods() {
        Activity order = BuyerRun.tapOpen(BuyerRun.firstGoods(BuyerRun.home()), R.id.tvBuy);
        // Waits until linearLayout has more than one child, the sign that the order content has
        // loaded.
        AppRun.idleUntil(() -> ((android.view.ViewGroup) order.findViewById(R.id.linearLayout)).getChildCount() > 1, 5000);
        return order;
    }

    @Test
    public void pickupOrderNeedsAConsigneeAndStaysUnpaidWhenThePaymentFails() throws Exception {
        String me = BuyerRun.login("13800000921");
        // Adds a pickup address for shop 1 through the stub server, so the pickup list has a point
        // to choose.
        BuyerRun.post("http://app.shop.example/Web/shop_addShop_address.do", "shop_id", "1",
                "address_person", "幸福路自提点", "address_phone", "13900009002", "address_region", "北京市朝阳区",
                "address_detail", "幸福路8号门店", "address_is_default", "1");
        Activity order = buyFirstGoods();
        // At quantity 1, reducing is refused with a toast.
        order.findViewById(R.id.txt_reduce).performClick();
        assertEquals("最少购买一个！", AppRun.latestToast());
        // Pickup is the default, so paying now asks for a consignee first.
        order.findViewById(R.id.tvPay).performClick();
        assertEquals("请完善收货人信息", AppRun.latestToast());

        Activity points = BuyerRun.tapOpen(order, R.id.ivArrow);
        BuyerRun.row(points.findViewById(R.id.rv), 1, 0).performClick();
        BuyerRun.back(points);
        assertEquals("幸福路8号门店", BuyerRun.text(order.getWindow().getDecorView(), R.id.tvAddress));
        // A consignee is added and chosen on the consignee screen, and its name then fills the
        // form.
        BuyerRun.addAndChooseAddress(BuyerRun.tapOpen(order, R.id.txt_choose), "小明");
        assertEquals("小明", BuyerRun.text(order.getWindow().getDecorView(), R.id.txt_user_name));

        order.findViewById(R.id.tvPay).performClick();
        BuyerRun.inDialog(order, "PayDialogFragment", R.id.confirmBtn).performClick();
        // With the default UNPAID result the payment ends with 支付未完成, yet the order is already
        // stored.
        assertTrue(AppRun.idleUntil(() -> "支付未完成".equals(AppRun.latestToast()), 5000));
        List<JsonObject> mine = Orders.ordersOf(me);
        assertEquals(1, mine.size());
        // For this unpaid pickup order the test expects order_zt and order_delivered to be 2, the
        // pickup address and consignee to be kept, and 29.9 for one item.
        assertEquals("2", mine.get(0).get("order_zt").getAsString());
        assertEquals("2", mine.get(0).get("order_delivered").getAsString());
        assertEquals("幸福路8号门店", mine.get(0).get("self_mention_address").getAsString());
        assertEquals("小明", mine.get(0).get("address_person").getAsString());
        assertEquals(29.9, mine.get(0).get("order_actual_amount").getAsDouble(), 0.001);
    }

    @Test
    public void deliveryOrderPaidShowsThePaymentResultAndWaitsForShipping() throws Exception {
        String me = BuyerRun.login("13800000922");
        Activity order = buyFirstGoods();
        // Switches to delivery, so paying now asks for an address instead of a consignee.
        order.findViewById(R.id.tvPeiSong).performClick();
        order.findViewById(R.id.tvPay).performClick();
        assertEquals("请完善收货地址", AppRun.latestToast());
        BuyerRun.addAndChooseAddress(BuyerRun.tapOpen(order, R.id.ivArrow), "小红");
        assertTrue(BuyerRun.text(order.getWindow().getDecorView(), R.id.tvNamePhone).startsWith("小红"));
        assertEquals("¥34.90", BuyerRun.text(order.getWindow().getDecorView(), R.id.tvTotalMoney));
        order.findViewById(R.id.txt_add).performClick();
        // One item shows ¥34.90; adding a second shows ¥59.80, which is exactly 2 × 29.90, and the
        // fare stored below is 0.
        assertEquals("¥59.80", BuyerRun.text(order.getWindow().getDecorView(), R.id.tvTotalMoney));

        order.findViewById(R.id.tvPay).performClick();
        // Set after the dialog opens but before confirming, so this payment succeeds.
        EasyPay.setTestResult(EasyPay.TestResult.PAID);
        BuyerRun.inDialog(order, "PayDialogFragment", R.id.aliPay).performClick();
        BuyerRun.inDialog(order, "PayDialogFragment", R.id.confirmBtn).performClick();
        // The result screen also lists more goods, and row 3 is expected to show the apple
        // product.
        Activity result = BuyerRun.open(order);
        assertEquals(PaySucActivity.class, result.getClass());
        RecyclerView more = result.findViewById(R.id.recyclerView);
        assertEquals("烟台红富士苹果 5斤装", BuyerRun.text(BuyerRun.row(more, 3, 0), R.id.nameTv));

        String orderId = Orders.ordersOf(me).get(0).get("order_id").getAsString();
        // paymentSucceeded is checked before the order is read again; the test then expects status
        // 5 and order type 2.
        assertTrue(Orders.paymentSucceeded(orderId));
        JsonObject paid = Orders.ordersOf(me).get(0);
        assertEquals("5", paid.get("order_zt").getAsString());
        assertEquals("2", paid.get("order_type").getAsString());
        assertEquals(0.0, paid.get("order_fare").getAsDouble(), 0.001);
        assertEquals(59.8, paid.get("order_actual_amount").getAsDouble(), 0.001);
        assertEquals(2, paid.getAsJsonArray("lines").get(0).getAsJsonObject().get("pro_num").getAsInt());
    }
}
