/*
 * Fills the publish form one step at a time and submits after each step, so every validation toast
 * is seen in order: name, picture, class, then promotional price. The stored record is read back
 * from the stub server by name with published. The product is then taken off the shelf in the
 * manager and edited from the off-shelf page.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.example.user.shop.ShopRun;
import com.google.gson.JsonObject;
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

/** The shop owner publishes a product from Mine (its class picked from the list), then takes it off the shelf and edits it there, adding a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsPublishJobTest {

    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * First goods record whose name matches exactly, or null when there is none.
     */
    private static JsonObject published(String name) {
        for (JsonObject g : StubServer.records("goods")) {
            if (name.equals(g.get("pro_name").getAsString())) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void aProductIsPublishedThenEdited() throws Exception {
        Activity home = SellerRun.mine();
        Activity form = SellerRun.open(home, R.id.fabuchanpin);
        assertTrue(form instanceof GoodsFabuCommonActivity);
        // Submitting the empty form shows the first check's toast.
        form.findViewById(R.id.submmit).performClick();
        assertEquals("请输入产品名称", AppRun.latestToast());
        type(form, R.id.etTitle, "山东大葱 5斤");
        type(form, R.id.etDes, "葱白长，甜辣适中");
        form.findViewById(R.id.submmit).performClick();
        assertEquals("请选择商品图片", AppRun.latestToast());
        ShopRun.tap(form, "添加图片");
        // The tap opens the picker and pickPhoto answers it with a test image; the form needs a
        // picture before the class check is reached.
        AppRun.pickPhoto(form, "onion");
        AppRun.nextStarted(form);
        form.findViewById(R.id.submmit).performClick();
        assertEquals("请选择商品类别", AppRun.latestToast());

        Activity classes = BuyerRun.tapOpen(form, R.id.tvClassify);
        assertTrue(ShopRun.shows(classes, "新鲜蔬菜"));
        ShopRun.tap(classes, "新鲜蔬菜");
        // Leaving the class list hands the pick back to the form, whose label then shows the class
        // name.
        BuyerRun.back(classes);
        assertEquals("新鲜蔬菜", BuyerRun.text(form.getWindow().getDecorView(), R.id.tvClassify));
        // Only the original price is typed, so the next submit stops at the promotional price.
        type(form, R.id.etPrice, "16");
        form.findViewById(R.id.submmit).performClick();
        assertEquals("请输入商品促销价格", AppRun.latestToast());
        type(form, R.id.etPrice2, "12.8");
        type(form, R.id.etUnit, "捆");
        type(form, R.id.etCount, "40");
        form.findViewById(R.id.submmit).performClick();
        // A successful submit finishes the form; the wait allows up to 8 s for the save.
        assertTrue(AppRun.idleUntil(form::isFinishing, 8000));
        assertEquals("添加成功", AppRun.latestToast());
        JsonObject onion = published("山东大葱 5斤");
        assertEquals("新鲜蔬菜", onion.get("class_name").getAsString());
        assertEquals("葱白长，甜辣适中", onion.get("pro_describe").getAsString());
        // A pro_logo that starts with http shows the stored logo is a web address, not the local
        // picture.
        assertTrue(onion.get("pro_logo").getAsString().startsWith("http"));

        Activity manager = SellerRun.open(home, R.id.textView11);
        GoodsManagerJobTest.goods(manager, 0, "山东大葱 5斤").findViewById(R.id.tvDown).performClick();
        assertTrue(AppRun.idleUntil(() -> "2".equals(published("山东大葱 5斤").get("zt").getAsString()), 5000));
        // The edit button comes from the product's row on the off-shelf page 1.
        Activity edit = BuyerRun.tapOpen(manager, GoodsManagerJobTest.goods(manager, 1, "山东大葱 5斤").findViewById(R.id.tvEdit));
        // The edit form loads the stored product asynchronously; seeing 12.8 means its values have
        // arrived, so they can now be changed.
        assertTrue(AppRun.idleUntil(() -> "12.8".equals(((EditText) edit.findViewById(R.id.etPrice2)).getText().toString()), 5000));
        type(edit, R.id.etPrice2, "9.9");
        ShopRun.tap(edit, "添加图片");
        AppRun.pickPhoto(edit, "onion_root");
        AppRun.nextStarted(edit);
        edit.findViewById(R.id.submmit).performClick();
        assertTrue(AppRun.idleUntil(edit::isFinishing, 8000));
        assertEquals("修改成功", AppRun.latestToast());
        assertEquals("9.9", published("山东大葱 5斤").get("pro_sale_price").getAsString());
        com.google.gson.JsonArray pictures = com.google.gson.JsonParser.parseString(
                published("山东大葱 5斤").get("pro_zhuimg").getAsString()).getAsJsonArray();
        assertEquals(2, pictures.size());
        // The edit keeps the published picture: two pictures are stored, and the first is still
        // the original logo.
        assertEquals(onion.get("pro_logo").getAsString(), pictures.get(0).getAsJsonObject().get("img").getAsString());
    }
}
