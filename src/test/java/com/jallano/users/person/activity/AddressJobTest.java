/*
 * Walks a buyer from settings through the profile to the address list. There it adds an address,
 * edits it, then adds and edits a second one, checking the list rows and the stub server's stored
 * records. The form checks its fields in order, shown by the toasts for an empty form and for a
 * missing name. The first address saved must be the default. A second one, with rel_set tapped
 * before commit, must stay non-default after its own edit.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.List;

/** My delivery addresses, from my profile: add one, then edit it from the list. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /**
     * Each call sets all four fields, so a later call replaces every value an earlier one set.
     */
    private static void fill(Activity form, String region, String detail, String person, String phone) {
        ((EditText) form.findViewById(R.id.et0)).setText(region);
        ((EditText) form.findViewById(R.id.et1)).setText(detail);
        ((EditText) form.findViewById(R.id.et3)).setText(person);
        ((EditText) form.findViewById(R.id.et4)).setText(phone);
    }

    @Test
    public void addThenEditAnAddressFromMyProfile() throws Exception {
        String me = BuyerRun.login("13800000901");
        Activity settings = BuyerRun.tapOpen(BuyerRun.mine(), R.id.setting);
        Activity profile = BuyerRun.tapOpen(settings, R.id.mine_info);
        Activity list = BuyerRun.tapOpen(profile, R.id.address_list);
        Activity form = BuyerRun.tapOpen(list, R.id.btnAdd);

        // Empty form: the first check reached is the region.
        form.findViewById(R.id.txt_commit).performClick();
        assertEquals("请填写收货地区", AppRun.latestToast());
        // Region, detail and phone are set, so the next check reached is the recipient's name.
        fill(form, "北京市朝阳区", "幸福路1号", "", "13800000901");
        form.findViewById(R.id.txt_commit).performClick();
        assertEquals("请填写收货人名称", AppRun.latestToast());
        fill(form, "北京市朝阳区", "幸福路1号", "小明", "13800000901");
        form.findViewById(R.id.txt_commit).performClick();
        BuyerRun.back(form);
        // The success toast is read after the form is closed, so it is the latest toast by then.
        assertEquals("添加成功！", AppRun.latestToast());

        RecyclerView rows = list.findViewById(R.id.rv);
        Activity edit = BuyerRun.tapOpen(list, BuyerRun.row(rows, 1, 0));
        assertEquals("小明", ((EditText) edit.findViewById(R.id.et3)).getText().toString());
        fill(edit, "北京市朝阳区", "幸福路2号", "小明", "13800000902");
        edit.findViewById(R.id.txt_commit).performClick();
        BuyerRun.back(edit);
        // Up to 5 s is allowed for the list to show the edited detail. The phone on the same row
        // must change too.
        assertTrue(AppRun.idleUntil(() -> "幸福路2号".equals(BuyerRun.text(rows.getChildAt(0), R.id.tvAddress)), 5000));
        assertEquals("13800000902", BuyerRun.text(rows.getChildAt(0), R.id.tvPhone));

        // One stored address after the edit means the edit changed the record and did not add one.
        // It is also the default.
        List<JsonObject> saved = Orders.addressesOf(me);
        assertEquals(1, saved.size());
        assertEquals("幸福路2号", saved.get(0).get("address_detail").getAsString());
        assertEquals(1, saved.get(0).get("address_is_default").getAsInt());

        // A second address, not the default, stays so when it is edited.
        Activity second = BuyerRun.tapOpen(list, R.id.btnAdd);
        fill(second, "北京市海淀区", "学院路3号", "小红", "13800000903");
        // rel_set is tapped before commit. The stored flags checked at the end must still show the
        // first address as default and this one as not.
        second.findViewById(R.id.rel_set).performClick();
        second.findViewById(R.id.txt_commit).performClick();
        BuyerRun.back(second);
        assertTrue(AppRun.idleUntil(() -> rows.getChildCount() == 2, 5000));
        Activity editSecond = BuyerRun.tapOpen(list, BuyerRun.row(rows, 2, 1));
        ((EditText) editSecond.findViewById(R.id.et1)).setText("学院路4号");
        editSecond.findViewById(R.id.txt_commit).performClick();
        BuyerRun.back(editSecond);
        assertTrue(AppRun.idleUntil(() -> "学院路4号".equals(BuyerRun.text(rows.getChildAt(1), R.id.tvAddress)), 5000));
        saved = Orders.addressesOf(me);
        // The first record keeps default 1 and the second keeps 0 after the second address's edit.
        assertEquals(1, saved.get(0).get("address_is_default").getAsInt());
        assertEquals(0, saved.get(1).get("address_is_default").getAsInt());
    }
}
