/*
 * Walks a shop owner's wallet from the Mine tab and checks the bills a paid sale and its refund
 * leave. On the withdrawal screen, a withdrawal is first refused for lack of a bound WeChat
 * account, then refused for too large an amount, then made, and its record is checked. The balance
 * is read from the server before any screen opens, so each check compares against it and not
 * against a fixed number. mineTab finds whichever visible fragment holds the user_money view,
 * because the home screen keeps several tab fragments. Several steps post straight to the stub
 * server: binding WeChat, placing and paying an order, and refunding it.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.Orders;
import com.jallano.users.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/**
 * The wallet of shop owner 9002 (seed balance 200): the balance, a withdrawal to WeChat
 * and its record, and the bills a sale paid to the shop and its refund make.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * Used as the seller's user_id in every wallet post.
     */
    static final String SELLER = "9002";
    /**
     * The wallet requests go to this host, while paidOrder's address and order requests use
     * another.
     */
    static final String BASE = "https://app.service.example/App_Web/";

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /** The seller's Mine tab on the home screen. */
    private static Activity sellersHome() throws Exception {
        // The condition never holds, so this simply waits 1500 ms to let the home screen settle
        // before the Mine tab is opened.
        BuyerRun.login("13900009002");
        Activity home = BuyerRun.home();
        AppRun.idleUntil(() -> false, 1500);
        return BuyerRun.mine(home);
    }

    private static View mineTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // A fragment qualifies only if it is added, not hidden, and has a view containing
            // user_money; the first such fragment is returned.
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.user_money) != null) {
                return f.getView();
            }
        }
        // Throwing AssertionError makes a missing Mine tab fail the test instead of returning
        // null.
        throw new AssertionError("no Mine tab");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity screen, int id, String text) {
        // Waits up to 8000 ms, because the screens fill in their values after they open.
        return AppRun.idleUntil(() -> text.equals(text(screen, id)), 8000);
    }

    private static double balance() throws Exception {
        // Reads the seller's data.balance from the server, apart from any screen.
        return BuyerRun.post(BASE + "getWithdrawalData.do", "user_id", SELLER)
                .getAsJsonObject("data").get("balance").getAsDouble();
    }

    @Test
    public void withdrawToWeChatNeedsABoundWeChatAndEnoughBalance() throws Exception {
        Activity home = sellersHome();
        double start = balance();
        Activity account = BuyerRun.tapOpen(home, mineTab(home).findViewById(R.id.user_money));
        // The account screen shows the balance as String.valueOf of the double, for example 200.0
        // for the seed balance of 200.
        assertTrue(shows(account, R.id.txt_money, String.valueOf(start)));

        Activity cash = BuyerRun.tapOpen(account, R.id.txt_cash_commit);
        assertTrue(shows(cash, R.id.txt_cash_money, start + "元"));
        EditText amount = cash.findViewById(R.id.et_withdrawal);
        // An amount of 0 keeps the commit button disabled, while 50 enables it.
        amount.setText("0");
        assertFalse(cash.findViewById(R.id.txt_commit).isEnabled());
        amount.setText("50");
        assertTrue(cash.findViewById(R.id.txt_commit).isEnabled());
        cash.findViewById(R.id.txt_commit).performClick();
        // With no WeChat bound, the commit stops at a toast. The cash screen is then finished so
        // that it can be reopened after the binding.
        assertTrue(AppRun.idleUntil(() -> "请先到账号管理页面绑定微信".equals(AppRun.latestToast()), 8000));
        cash.finish();

        // Binds WeChat for the seller directly on the server, so the reopened cash screen shows
        // this openid.
        BuyerRun.post(BASE + "getWxLogin.do", "user_id", SELLER, "unionid", "union-9002", "openid", "openid-9002");
        cash = BuyerRun.tapOpen(account, R.id.txt_cash_commit);
        assertTrue(shows(cash, R.id.txt_wx_account, "到账微信账户：微信:openid-9002"));
        amount = cash.findViewById(R.id.et_withdrawal);
        // The amount is the balance with its fraction dropped plus one, for example 201 for 200.0;
        // it must be refused with 余额不足 and leave the balance unchanged.
        amount.setText(String.valueOf((int) start + 1));
        cash.findViewById(R.id.txt_commit).performClick();
        assertTrue(AppRun.idleUntil(() -> "余额不足".equals(AppRun.latestToast()), 8000));
        assertEquals(start, balance(), 0.001);

        amount.setText("50");
        cash.findViewById(R.id.txt_commit).performClick();
        // The valid 50 opens a success screen and lowers the server balance by exactly 50.
        Activity success = BuyerRun.open(cash);
        assertEquals("¥50", text(success, R.id.txt_money));
        assertEquals("openid-9002", text(success, R.id.txt_account));
        assertEquals(start - 50, balance(), 0.001);
        success.findViewById(R.id.txt_complete).performClick();
        // Completing the success screen closes both the cash screen and the account screen.
        assertTrue(cash.isFinishing() && account.isFinishing());
        TextView money = mineTab(home).findViewById(R.id.user_money);
        // The expected text is built with BigDecimal, for example 200.0 minus 50 gives "¥ 150.0".
        String left = "¥ " + BigDecimal.valueOf(start).subtract(BigDecimal.valueOf(50)).doubleValue();
        // The Mine tab updates its amount after the screens close, so the test waits for the new
        // text.
        assertTrue(AppRun.idleUntil(() -> left.equals(money.getText().toString()), 8000));

        account = BuyerRun.tapOpen(home, mineTab(home).findViewById(R.id.user_money));
        Activity records = BuyerRun.tapOpen(account, R.id.txt_tixian);
        // The new record is the first row, showing the amount with two decimals and the pending
        // state.
        View row = BuyerRun.row(records.findViewById(R.id.recyclerView), 1, 0);
        assertEquals("¥50.00", BuyerRun.text(row, R.id.txt_amount));
        assertEquals("审核中", BuyerRun.text(row, R.id.txt_success));
        assertEquals("openid-9002", BuyerRun.text(row, R.id.txt_name));
    }

    /** A buyer's order of the seller's goods, paid, and its line refunded by the seller. */
    private static JsonObject paidOrder(String buyer) throws Exception {
        String app = "http://app.example/App_Web/";
        String address = BuyerRun.post(app + "userIndex_updateUser_address.do", "user_id", buyer, "address_region",
                "北京市朝阳区", "address_detail", "幸福路1号", "address_person", "小李", "address_phone", "13800000899")
                .get("data").getAsString();
        // One shop entry with one unit of product 1 and order_delivered 2; the address id is
        // inserted unquoted.
        String ids = BuyerRun.post(app + "shop_addSingleShop_order.do", "user_id", buyer, "lists",
                "[{\"shop_id\":1,\"order_delivered\":\"2\",\"address_id\":" + address
                        + ",\"list\":[{\"pro_id\":1,\"pro_num\":1,\"car_id\":\"\"}]}]")
                .getAsJsonObject("data").get("order_ids").getAsString();
        BuyerRun.post(app + "wx_payApp.do", "user_id", buyer, "order_ids", ids);
        // The payment started by wx_payApp is asserted to succeed before the order is read back.
        assertTrue(Orders.paymentSucceeded(ids));
        List<JsonObject> orders = Orders.ordersOf(buyer);
        // The newest order is the last one listed for the buyer.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void aSaleAndItsRefundAreBillsOfTheSeller() throws Exception {
        String buyer = BuyerRun.login("13800000899");
        JsonObject order = paidOrder(buyer);
        String number = order.get("order_serial_number").getAsString();
        String line = order.getAsJsonArray("lines").get(0).getAsJsonObject().get("order_detail_id").getAsString();

        Activity home = sellersHome();
        Activity account = BuyerRun.tapOpen(home, mineTab(home).findViewById(R.id.user_money));
        Activity bills = BuyerRun.tapOpen(account, R.id.txt_zhangdan);
        // Bills are grouped, and the sale is the first item of the first group.
        View group = BuyerRun.row(bills.findViewById(R.id.recyclerView), 1, 0);
        RecyclerView items = group.findViewById(R.id.recycler_item);
        View sale = BuyerRun.row(items, 1, 0);
        assertEquals("交易收入-订单编号" + number, BuyerRun.text(sale, R.id.txt_order_num));
        // The sale adds 29.90 to the seller.
        assertEquals("+29.90", BuyerRun.text(sale, R.id.txt_money));

        Activity bill = BuyerRun.tapOpen(bills, sale);
        assertTrue(shows(bill, R.id.txt_amount, "+29.90"));
        assertEquals("交易收入", text(bill, R.id.txt_title));
        assertEquals(number, text(bill, R.id.txt_order_num));
        // The bill links back to its order: tapping it starts OrderSuccessDetailActivity with the
        // order's order_id as an extra.
        bill.findViewById(R.id.lin_order).performClick();
        Intent orderScreen = AppRun.nextStarted(bill);
        assertEquals(OrderSuccessDetailActivity.class.getName(), orderScreen.getComponent().getClassName());
        assertEquals(order.get("order_id").getAsString(), orderScreen.getStringExtra("order_id"));

        String app = "http://app.example/App_Web/";
        BuyerRun.post(app + "userIndex_updateApplicationAfterSale.do", "user_id", buyer, "order_detail_id", line,
                "order_return_type", "2", "order_return_apply_info", "不想要了", "order_id", order.get("order_id").getAsString());
        // The refund request and the type 5 refund are posted directly, and the bills screen is
        // reopened so it loads the new entry.
        BuyerRun.post(app + "shop_updateOrderData.do", "order_detail_id", line, "type", "5");
        bills = BuyerRun.tapOpen(account, R.id.txt_zhangdan);
        // The refund is the second item of the first group and subtracts 29.90.
        View refund = BuyerRun.row(((View) BuyerRun.row(bills.findViewById(R.id.recyclerView), 1, 0))
                .findViewById(R.id.recycler_item), 2, 0);
        assertEquals("-29.90", BuyerRun.text(refund, R.id.txt_money));
        // The refunded 29.9 is checked in the buyer's own balance on the server.
        assertEquals(29.9, BuyerRun.post(BASE + "getWithdrawalData.do", "user_id", buyer)
                .getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
    }
}
