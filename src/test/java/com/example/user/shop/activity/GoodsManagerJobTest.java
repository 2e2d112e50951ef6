/*
 * One test walks a seller through the goods manager and checks each action twice, once as the row
 * on screen and once as the record in the stub server. goods finds a row by title in one page's
 * list, and goodsField reads a field of a goods record back. Both are polled because the server
 * answers asynchronously. GoodsPublishJobTest also uses goods.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.SellerRun;
import com.jallano.users.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop owner manages the shop's goods from Mine: pin, take off and put back on the shelf, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsManagerJobTest {

    /**
     * Runs before and after each test, so screens left open by another test can't be picked up by
     * SellerRun or goods.
     */
    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /** The goods row titled name in the manager's page (0 全部, 1 已下架, 2 违规商品), scrolled to once listed. */
    static View goods(Activity manager, int page, String name) {
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        AppRun.idleUntil(() -> {
            for (Fragment f : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
                // A page fragment is chosen by its data argument, and only once its view exists;
                // other fragments are skipped.
                if (f.getArguments() != null && f.getArguments().getInt("data", -1) == page && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.rv_goods);
                    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        // Gives the list time to bind the row it just scrolled to, because
                        // findViewHolderForAdapterPosition returns null for rows that aren't
                        // bound.
                        AppRun.idleUntil(() -> false, 60);
                        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                        if (holder != null && holder.itemView.findViewById(R.id.tvTitle) != null
                                && name.equals(BuyerRun.text(holder.itemView, R.id.tvTitle))) {
                            row[0] = holder.itemView;
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 5000);
        // Null when no row matched within 5 s, which the deletion check relies on.
        return row[0];
    }

    private static String goodsField(String proId, String field) {
        // Returns null only when no record has this pro_id, as after a deletion.
        for (com.google.gson.JsonObject g : StubServer.records("goods")) {
            if (g.get("pro_id").getAsString().equals(proId)) {
                return g.get(field).getAsString();
            }
        }
        return null;
    }

    @Test
    public void goodsArePinnedShelvedAndDeleted() throws Exception {
        Activity home = SellerRun.mine();
        // A spare product is created directly on the stub server for user 9002, so the take-off
        // and delete steps leave the orange alone; data holds its new pro_id.
        String spare = BuyerRun.post("http://app.shop.example/Web/pro_addShop_pro.do", "user_id", "9002",
                "pro_name", "试吃装小番茄", "pro_describe", "一盒", "pro_cost_price", "12", "pro_sale_price", "9.9",
                "pro_price_unit", "盒", "pro_stock", "10", "class_id", "3",
                "pro_zhuimg", "[{\"img\":\"http://app.example/App_Web/file/tomato.jpg\"}]").get("data").getAsString();
        Activity manager = SellerRun.open(home, R.id.textView11);
        assertTrue(manager instanceof DefaultDianManagerActivity);
        // The shop name loads asynchronously, so the test waits for it before touching any rows.
        assertTrue(AppRun.idleUntil(() -> "邻里鲜果铺".equals(BuyerRun.text(manager.getWindow().getDecorView(), R.id.tvShopName)), 5000));

        View orange = goods(manager, 0, "赣南脐橙 10斤");
        orange.findViewById(R.id.tvTop).performClick();
        // Pinning pro_id 3 sets pro_top to 1 and relabels the button 取消置顶; the second tap sets it
        // back to 0.
        assertTrue(AppRun.idleUntil(() -> "1".equals(goodsField("3", "pro_top")), 5000));
        assertEquals("取消置顶", BuyerRun.text(orange, R.id.tvTop));
        orange.findViewById(R.id.tvTop).performClick();
        assertTrue(AppRun.idleUntil(() -> "0".equals(goodsField("3", "pro_top")), 5000));

        goods(manager, 0, "试吃装小番茄").findViewById(R.id.tvDown).performClick();
        // Taking the product off the shelf sets zt to 2; the row then appears on page 1, where its
        // button reads 上架.
        assertTrue(AppRun.idleUntil(() -> "2".equals(goodsField(spare, "zt")), 5000));
        assertEquals("操作成功", AppRun.latestToast());
        View off = goods(manager, 1, "试吃装小番茄");
        assertEquals("上架", BuyerRun.text(off, R.id.tvDown));
        off.findViewById(R.id.tvDel).performClick();
        assertTrue(AppRun.idleUntil(() -> goodsField(spare, "zt") == null, 5000));
        // goods waits its full 5 s here, and no row may remain on the all-goods page.
        assertNull(goods(manager, 0, "试吃装小番茄"));
    }
}
