/*
 * Exercises the cart on Robolectric against the order store behind Orders. In the first test,
 * goods are added from the first goods detail on home, the cart is opened from Mine, the quantity
 * is changed and checkout completes. In the second, a ticked line is deleted from the manage
 * screen. Every server-side effect is confirmed through Orders.cartLinesOf or ordersOf for the
 * logged-in user id, polled with AppRun.idleUntil because the requests finish later. Each test
 * logs in with its own phone, so the carts stay apart.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.user.shop.activity.OrderDetailActivity;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.stubserver.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Goods put in the cart from their detail, the cart from Mine, quantities, checkout, deleting. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    /**
     * Reads the quantity of the first cart line; get(0) throws on an empty cart, which is why the
     * wait after the second add checks isEmpty first.
     */
    private static int carNum(String me) {
        return Orders.cartLinesOf(me).get(0).get("car_num").getAsInt();
    }

    @Test
    public void addedGoodsAreInTheCartWhereQuantityChangesAndCheckoutOpens() throws Exception {
        String me = BuyerRun.login("13800000911");
        Activity home = BuyerRun.home();
        Activity detail = BuyerRun.firstGoods(home);
        detail.findViewById(R.id.tvAdd2Car).performClick();
        assertTrue(AppRun.idleUntil(() -> "加入购物车成功".equals(AppRun.latestToast()), 5000));
        // A second add of the same goods is expected to raise the first line's quantity to 2.
        detail.findViewById(R.id.tvAdd2Car).performClick();
        assertTrue(AppRun.idleUntil(() -> !Orders.cartLinesOf(me).isEmpty() && carNum(me) == 2, 5000));

        Activity cart = BuyerRun.tapOpen(BuyerRun.mine(home), R.id.shopCarTv);
        RecyclerView rows = cart.findViewById(R.id.recycler);
        View line = BuyerRun.row(rows, 2, 1);
        assertEquals("烟台红富士苹果 5斤装", BuyerRun.text(line, R.id.nameTv));
        assertEquals("2", ((EditText) line.findViewById(R.id.et_num)).getText().toString());

        line.findViewById(R.id.img_reduce).performClick();
        assertTrue(AppRun.idleUntil(() -> carNum(me) == 1, 5000));
        // At quantity 1 the reduce button is refused with a toast, and the stored quantity stays
        // 1.
        line.findViewById(R.id.img_reduce).performClick();
        assertEquals("最少购买一个！", AppRun.latestToast());
        assertEquals(1, carNum(me));

        // Paying with nothing ticked is refused; ticking the line then gives a total of 29.90 for
        // the one item.
        cart.findViewById(R.id.payBtn).performClick();
        assertEquals("购物车不能为空", AppRun.latestToast());
        line.findViewById(R.id.checkBtn).performClick();
        assertEquals("29.90", BuyerRun.text(cart.getWindow().getDecorView(), R.id.amountTv));
        // An address is written directly through the backend for this user before checkout, so the
        // order screen has a recipient to show.
        BuyerRun.post("http://app.example/App_Web/userIndex_updateUser_address.do", "user_id", me,
                "address_region", "北京市朝阳区", "address_detail", "幸福路1号", "address_person", "小明",
                "address_phone", "13800000000", "address_is_default", "1");
        cart.findViewById(R.id.payBtn).performClick();
        Activity checkout = BuyerRun.open(cart);
        assertEquals(OrderDetailActivity.class, checkout.getClass());
        assertTrue(AppRun.idleUntil(() -> "小明".equals(BuyerRun.text(checkout.getWindow().getDecorView(), R.id.txt_user_name)), 5000));
        assertEquals("x1", BuyerRun.text(checkout.getWindow().getDecorView(), R.id.tvCount));
        checkout.findViewById(R.id.tvPay).performClick();
        // Paying from the order screen empties the cart and records an order whose first line
        // carries the quantity 1 left after the reduction.
        assertTrue(AppRun.idleUntil(() -> Orders.cartLinesOf(me).isEmpty(), 5000));
        assertEquals(1, Orders.ordersOf(me).get(0).getAsJsonArray("lines").get(0).getAsJsonObject().get("pro_num").getAsInt());
    }

    @Test
    public void deletingTheTickedLinesEmptiesTheCart() throws Exception {
        String me = BuyerRun.login("13800000912");
        Activity home = BuyerRun.home();
        Activity detail = BuyerRun.firstGoods(home);
        detail.findViewById(R.id.tvAdd2Car).performClick();
        assertTrue(AppRun.idleUntil(() -> !Orders.cartLinesOf(me).isEmpty(), 5000));

        Activity cart = BuyerRun.tapOpen(BuyerRun.mine(home), R.id.shopCarTv);
        // The toolbar's right action opens a separate manage screen, where lines are ticked and
        // deleted.
        Activity manage = BuyerRun.tapOpen(cart, R.id.tv_toolbar_right);
        View line = BuyerRun.row(manage.findViewById(R.id.recycler), 2, 1);
        line.findViewById(R.id.checkBtn).performClick();
        manage.findViewById(R.id.deleteBtn).performClick();
        // The confirming button is found by its text inside the latest dialog's window.
        View confirm = BuyerRun.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        confirm.performClick();
        assertTrue(AppRun.idleUntil(() -> Orders.cartLinesOf(me).isEmpty(), 5000));
        RecyclerView left = manage.findViewById(R.id.recycler);
        // Both the server cart and the manage screen's adapter must end up empty.
        assertTrue(AppRun.idleUntil(() -> left.getAdapter().getItemCount() == 0, 5000));
    }
}
