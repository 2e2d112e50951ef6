/*
 * Tests the shop owner's pickup-point screens by adding a point, editing it and deleting it. At
 * each step, the list on screen is compared with the backend's list of points for shop 1. There is
 * no per-class server start here; screens are opened through SellerRun and BuyerRun. Every test
 * starts and ends with AppRun.closeLeftScreens.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.SellerRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop owner adds, edits and deletes the shop's pickup points from the goods manager. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressJobTest {

    /**
     * Runs both before and after each test, so no screen left by another test is found by taps or
     * toasts.
     */
    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    private static JsonArray pickupPoints() throws Exception {
        // Asks the backend for shop 1's pickup points and returns the "data" array; its size is
        // the count the test compares.
        return BuyerRun.post("http://app.shop.example/Web/shop_getShopAddList.do", "shop_id", "1").getAsJsonArray("data");
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aPickupPointIsAddedEditedAndDeleted() throws Exception {
        Activity manager = SellerRun.open(SellerRun.mine(), R.id.textView11);
        Activity points = BuyerRun.tapOpen(manager, R.id.btnAddAddress);
        RecyclerView list = points.findViewById(R.id.rv);
        // The count before adding is the baseline, so the test does not depend on how many points
        // are seeded.
        int before = pickupPoints().size();

        Activity add = BuyerRun.tapOpen(points, R.id.tvAddAddress);
        // Save checks fields in order: the shop number first, and later the phone, after number,
        // name and address are filled.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写超市编号", AppRun.latestToast());
        type(add, R.id.et0, "A01");
        type(add, R.id.et1, "幸福路便利店");
        type(add, R.id.et2, "幸福路12号");
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("请填写联系电话", AppRun.latestToast());
        type(add, R.id.et3, "13900000001");
        add.findViewById(R.id.btnSave).performClick();
        // Leaving the form comes before reading the toast, and the new row must then be in the
        // list.
        BuyerRun.back(add);
        assertEquals("保存成功", AppRun.latestToast());
        View row = SellerRun.rowShowing(list, R.id.tvName, "幸福路便利店");
        // The row shows the address and phone joined by a single space.
        assertEquals("幸福路12号 13900000001", BuyerRun.text(row, R.id.tvAddress));
        assertEquals(before + 1, pickupPoints().size());

        Activity edit = BuyerRun.tapOpen(points, row.findViewById(R.id.tvEdit));
        assertEquals("A01", ((EditText) edit.findViewById(R.id.et0)).getText().toString());
        type(edit, R.id.et3, "13900000002");
        // Marking the point as default moves it to the first row, and the backend's first point
        // then has address_is_default 1.
        edit.findViewById(R.id.tvDefault).performClick();
        edit.findViewById(R.id.btnSave).performClick();
        BuyerRun.back(edit);
        assertTrue(AppRun.idleUntil(() -> "幸福路12号 13900000002".equals(BuyerRun.text(list.getChildAt(0), R.id.tvAddress)), 5000));
        assertEquals(1, pickupPoints().get(0).getAsJsonObject().get("address_is_default").getAsInt());

        // Deleting goes through the first row's edit screen; afterwards the backend count is back
        // at the baseline.
        Activity delete = BuyerRun.tapOpen(points, list.getChildAt(0).findViewById(R.id.tvEdit));
        delete.findViewById(R.id.btnDel).performClick();
        BuyerRun.back(delete);
        assertEquals("删除成功", AppRun.latestToast());
        assertEquals(before, pickupPoints().size());
    }
}
