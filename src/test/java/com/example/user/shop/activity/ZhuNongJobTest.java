/*
 * One test runs the 助农 flow as user 9003. It browses the list and trips each publish-form check in
 * order, including the 30-character title limit and the location picked through an activity
 * result. It then publishes with a photo, finds the product from a fresh home screen, opens its
 * detail and edits its price. Results are checked as toasts, as the success dialog and as the stub
 * server's "agriculture" records.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.example.shop.R;
import com.example.user.shop.ShopRun;
import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 助农: browse the products, publish one (the rules the form checks first), open it, edit it. */
@RunWith(RobolectricTestRunner.class)
public class ZhuNongJobTest {

    /**
     * Starts the stub server once, before the only test.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void publishOpenAndEditAProduct() throws Exception {
        FragmentActivity home = ShopRun.home("9003");
        home.findViewById(com.jallano.users.R.id.shenbianzhunong).performClick();
        Activity list = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(list, "自家果园蜜桃"));
        list.findViewById(R.id.iv_toolbar_right).performClick();
        Activity publish = AppRun.open(list, 5000);
        assertEquals(ZhuNongFabuActivity.class, publish.getClass());

        ShopRun.tap(publish, "发布");
        assertEquals("请输入商品标题", AppRun.latestToast());
        // A title typed key by key, or pasted, past 30 characters keeps its first 30, cursor at the end.
        EditText title = publish.findViewById(R.id.etTitle);
        // This title is longer than 30 characters, so the loop that appends it one character at a
        // time crosses the limit partway through.
        String longTitle = "烟台栖霞红富士苹果 新鲜现摘脆甜多汁 一箱十斤装 顺丰包邮到家";
        for (char key : longTitle.toCharArray()) {
            title.append(String.valueOf(key));
        }
        assertEquals("输入长度过长", AppRun.latestToast());
        assertEquals(longTitle.substring(0, 30), title.getText().toString());
        assertEquals(30, title.getSelectionEnd());
        // The second case appends the whole text in one call and is cut to the same first 30
        // characters.
        title.setText("");
        title.append(longTitle + " 果园直发");
        assertEquals(longTitle.substring(0, 30), title.getText().toString());
        // setText replaces the field, and this title is under the limit.
        type(publish, R.id.etTitle, "农家土鸡蛋 30枚");
        type(publish, R.id.etDes, "散养土鸡，每天现捡");
        ShopRun.tap(publish, "发布");
        assertEquals("请输入价格", AppRun.latestToast());
        type(publish, R.id.etPrice, "36");
        type(publish, R.id.etCount, "20");
        type(publish, R.id.etUnit, "盒");
        type(publish, R.id.etPhone, "13900009003");
        type(publish, R.id.tvQAddress, "顺义区仁和镇");
        ShopRun.tap(publish, "发布");
        // The typed address is not enough: a location must be picked as well.
        assertEquals("请选择所在位置", AppRun.latestToast());
        // The coarse location permission is granted first, so tapping the location row starts the
        // picker instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShopRun.tap(publish, "所在位置");
        Intent pick = AppRun.nextStarted(publish);
        // The picker's result carries city, address and coordinates; the longitude is later stored
        // as "116.65".
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "北京市")
                .putExtra("address", "北京市顺义区").putExtra("la", 40.13).putExtra("lo", 116.65));
        ShopRun.tap(publish, "发布");
        assertEquals("请选择商品图片", AppRun.latestToast());
        // The record count before publishing lets the test wait for exactly one new record.
        int before = StubServer.records("agriculture").size();
        ShopRun.tap(publish, "添加图片");
        AppRun.pickPhoto(publish, "eggs");
        ShopRun.tap(publish, "发布");
        assertTrue(AppRun.idleUntil(() -> StubServer.records("agriculture").size() == before + 1, 8000));
        assertTrue(ShopRun.dialogShows("发布成功"));
        // Closing the success dialog finishes the publish screen, and the list then shows the new
        // product.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.jallano.users.news.R.id.close).performClick();
        assertTrue(AppRun.idleUntil(publish::isFinishing, 3000));
        assertTrue(ShopRun.shows(list, "农家土鸡蛋 30枚"));

        List<JsonObject> all = StubServer.records("agriculture");
        JsonObject mine = all.get(all.size() - 1);
        assertEquals("农家土鸡蛋 30枚", mine.get("agriculture_name").getAsString());
        assertEquals(9003, mine.get("user_id").getAsInt());
        assertEquals("顺义区仁和镇", mine.get("agriculture_address").getAsString());
        assertEquals("116.65", mine.get("agriculture_address_lon").getAsString());

        // A new home screen must also list the product.
        FragmentActivity homeAgain = ShopRun.home("9003");
        assertTrue(ShopRun.shows(homeAgain, "农家土鸡蛋 30枚"));
        homeAgain.findViewById(com.jallano.users.R.id.shenbianzhunong).performClick();
        Activity again = AppRun.open(homeAgain, 5000);
        assertTrue(ShopRun.shows(again, "农家土鸡蛋 30枚"));
        ShopRun.tap(again, "农家土鸡蛋 30枚");
        Activity detail = AppRun.open(again, 5000);
        assertTrue(ShopRun.shows(detail, "散养土鸡，每天现捡"));
        // The typed price 36 is shown with one decimal, as "36.0元".
        assertTrue(AppRun.describe(detail).contains("36.0元"));

        RouteNavigator.openZhuNongFabuEdit(mine.get("agriculture_id").getAsString());
        Activity edit = AppRun.open(detail, 5000);
        // Waits for the edit form to load the product before changing the price.
        assertTrue(AppRun.idleUntil(() -> "农家土鸡蛋 30枚".equals(((EditText) edit.findViewById(R.id.etTitle)).getText().toString()), 5000));
        type(edit, R.id.etPrice, "32");
        ShopRun.tap(edit, "发布");
        assertTrue(AppRun.idleUntil(edit::isFinishing, 8000));
        // An edit ends with "修改成功", and the newest record's sale price becomes "32".
        assertEquals("修改成功", AppRun.latestToast());
        all = StubServer.records("agriculture");
        assertEquals("32", all.get(all.size() - 1).get("agriculture_sale_price").getAsString());
    }
}
