/*
 * Plays the seller's side of orders and after-sales through the notice board, which is reached
 * from the seller's Mine screen, while buyer actions are posted straight to the stub server. Each
 * test logs in its own buyer and places a paid order. It then walks the board's lists, chosen by a
 * "kind" value, and finds each row by the label on one of its buttons. Screens left open are
 * closed before and after each test, so lookups see only this test's screens. The second test
 * builds a two-line order so it can check that an after-sale detail lists just the line under
 * after-sale.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

/**
 * The seller's order and after-sale board, reached from the order notices;
 * an after-sale detail shows only the line under after-sale.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerBoardJobTest {

    private static final String APP = "http://app.example/App_Web/";

    /**
     * With both annotations on one method, leftover screens are closed before a test starts and
     * again after it ends.
     */
    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    private static String screenText(Activity screen, int id) {
        return BuyerRun.text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Reads the line at the given index from the buyer's first order, fetched from the server on
     * each call.
     */
    private static JsonObject line(String buyer, int index) {
        return Orders.ordersOf(buyer).get(0).getAsJsonArray("lines").get(index).getAsJsonObject();
    }

    /** A paid order of an apple and a mango, placed with the order screen's requests. */
    private static String twoLineOrder(String buyer) throws Exception {
        // Saves a delivery address for the buyer and keeps the id the server returns in data.
        String address = BuyerRun.post(APP + "userIndex_updateUser_address.do", "user_id", buyer, "address_region", "北京市朝阳区",
                "address_detail", "幸福路1号", "address_person", "小明", "address_phone", "13800000000").get("data").getAsString();
        // Each item is a JSON object left open at pro_id's value. Appending 1"} or 2"} closes it,
        // so lists holds one shop entry with one unit each of product 1 and product 2.
        String item = "{\"pro_num\":1,\"order_class\":\"1\",\"car_id\":\"'null'\",\"pro_id\":\"";
        String lists = "[{\"address_id\":\"" + address + "\",\"order_delivered\":\"1\",\"shop_id\":\"1\",\"list\":["
                + item + "1\"}," + item + "2\"}]}]";
        // The order is created with the order screen's request, and its id comes back in
        // data.order_ids. wx_payApp then starts the payment and Orders.paymentSucceeded marks it
        // paid, in that order.
        String id = BuyerRun.post("http://app.shop.example/Web/shop_addSingleShop_order.do", "user_id", buyer, "lists", lists)
                .getAsJsonObject("data").get("order_ids").getAsString();
        BuyerRun.post(APP + "wx_payApp.do", "user_id", buyer, "order_ids", id);
        Orders.paymentSucceeded(id);
        return id;
    }

    @Test
    public void aPaidOrderIsShippedFromItsDetail() throws Exception {
        String buyer = BuyerRun.login("13800001003");
        BuyerRun.order(buyer, true);
        Activity home = SellerRun.mine();
        Activity board = SellerRun.notice(home, "订单付款成功");
        // On kind 1, the wanted row is the one whose second button reads 发货.
        View row = SellerRun.rowShowing(SellerRun.list(board, "kind", 1), R.id.twoBtn, "发货");

        Activity detail = BuyerRun.tapOpen(board, row);
        assertTrue(AppRun.idleUntil(() -> "待发货".equals(screenText(detail, R.id.txt_daifahuo)), 5000));
        // The address field puts the name, the phone and the detail on separate lines.
        assertEquals("小明\n13800000000\n幸福路1号", screenText(detail, R.id.txt_address));
        // 联系买家 opens the dialer with the buyer's phone
        detail.findViewById(R.id.lin_call).performClick();
        // The click must start a dial intent for the buyer's number.
        Intent dial = AppRun.nextStarted(detail);
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        detail.findViewById(R.id.txt_send).performClick();
        assertTrue(AppRun.idleUntil(detail::isFinishing, 5000));
        assertEquals("发货成功！", AppRun.latestToast());
        // After shipping, the server's order_zt is expected to be 15.
        assertEquals("15", Orders.ordersOf(buyer).get(0).get("order_zt").getAsString());

        // The shipped order now turns up in the kind 2 list, with its button relabelled.
        View shipped = SellerRun.rowShowing(SellerRun.list(board, "kind", 2), R.id.twoBtn, "已发货");
        Activity sent = BuyerRun.tapOpen(board, shipped);
        assertTrue(AppRun.idleUntil(() -> "已发货，待签收".equals(screenText(sent, R.id.txt_daifahuo)), 5000));
    }

    @Test
    public void aRefundIsRefusedThenTheBuyersAppealAnswered() throws Exception {
        String buyer = BuyerRun.login("13800001004");
        String id = twoLineOrder(buyer);
        // Index 1 is the second item, the mango, so only that line is put under after-sale.
        String detailId = line(buyer, 1).get("order_detail_id").getAsString();
        BuyerRun.post(APP + "userIndex_updateApplicationAfterSale.do", "user_id", buyer, "order_detail_id", detailId,
                "order_id", id, "order_return_type", "2", "order_return_apply_info", "不想要了");
        Activity home = SellerRun.mine();
        Activity board = SellerRun.notice(home, "申请退款通知");
        RecyclerView toDecide = SellerRun.list(board, "kind", 4);
        // The row on kind 4 whose fourth button reads 拒绝 opens the processing screen.
        Activity processing = BuyerRun.tapOpen(board, SellerRun.rowShowing(toDecide, R.id.fourBtn, "拒绝"));
        assertTrue(AppRun.idleUntil(() -> "不想要了".equals(screenText(processing, R.id.txt_beizhu)), 5000));
        assertEquals("买家申请退款", screenText(processing, R.id.txt_daifahuo));
        RecyclerView lines = processing.findViewById(R.id.childRView);
        // A single child in the line list shows that the detail leaves out the order's other line.
        assertEquals(1, lines.getChildCount());
        assertEquals("海南金煌芒 3斤", BuyerRun.text(lines.getChildAt(0), R.id.nameTv));
        // On this screen txt_shensu refuses the refund: the screen closes and the line's after_zt
        // turns 23.
        processing.findViewById(R.id.txt_shensu).performClick();
        assertTrue(AppRun.idleUntil(processing::isFinishing, 5000));
        assertEquals("拒绝成功！", AppRun.latestToast());
        assertEquals("23", line(buyer, 1).get("after_zt").getAsString());

        // The buyer's appeal is posted directly, with type 1 and the same order and line ids.
        BuyerRun.post(APP + "userIndex_addUserRefundAppeal.do", "user_id", buyer, "order_detail_id", detailId,
                "order_id", id, "type", "1", "appeal_info", "商品未发出");
        // The board is opened again from the notice so that its kind 4 list reloads and shows the
        // appealed row.
        board = SellerRun.notice(home, "申请退款通知");
        View appealed = SellerRun.rowShowing(SellerRun.list(board, "kind", 4), R.id.fourBtn, "申诉");
        Activity answer = BuyerRun.tapOpen(board, appealed);
        assertEquals("申诉", screenText(answer, R.id.txt_shensu));
        Activity appeal = BuyerRun.tapOpen(answer, R.id.txt_shensu);
        assertEquals("海南金煌芒 3斤", screenText(appeal, R.id.txt_pro_name));
        assertNotNull(BuyerRun.withText(appeal.getWindow().getDecorView(), "添加图片"));
        // An empty reason is refused with a toast before anything is sent.
        appeal.findViewById(R.id.submitBtn).performClick();
        assertEquals("退款原因不能为空", AppRun.latestToast());
        ((EditText) appeal.findViewById(R.id.reasonEt)).setText("买家已签收");
        appeal.findViewById(R.id.submitBtn).performClick();
        assertTrue(AppRun.idleUntil(appeal::isFinishing, 5000));
        assertEquals("买家已签收", line(buyer, 1).get("shop_appeal_info").getAsString());
        // The test ends by looking up the row on kind 5 by its third button label, 平台处理中.
        SellerRun.rowShowing(SellerRun.list(board, "kind", 5), R.id.threeBtn, "平台处理中");
    }
}
