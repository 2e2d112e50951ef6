/*
 * Robolectric tests drive the 身边闲置 screens from a signed-in home screen against the stub server,
 * then check both what the screens show and the records the server kept. Each test enters from the
 * home tile and reaches the publish form through the list's toolbar button. Each then reads the
 * newest unused record as the item it just published. The comment dialog is filled through send,
 * which waits for the dialog to open first.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/** 身边闲置: browse, publish (the form's rules and the backend's), comment and reply, edit mine. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandJobTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, so both tests share its records and each takes the newest
        // unused record as its own.
        AppRun.startServer();
    }

    /**
     * Sets the text directly on the field, as if it had been typed.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types into the comment box that is open and sends it. */
    private static void send(String text) {
        // Waits until the newest dialog is showing and holds the input field, with a limit of
        // 5000, so text is not set on a dialog that has not opened yet.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.jallano.users.news.R.id.et_input_message) != null, 5000);
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(com.jallano.users.news.R.id.et_input_message)).setText(text);
        box.findViewById(com.jallano.users.news.R.id.iv_confirm).performClick();
    }

    /** Where the phone takes no smaller copy of the picture, the picture goes as it was picked. */
    @Test
    public void aPictureThatCantBeMadeSmallerGoesAsPicked() throws Exception {
        // Set before the home screen is built, so the whole publish flow in this test runs with
        // this storage folder.
        ShadowEnvironment.setExternalStorageDirectory(new File(RuntimeEnvironment.getApplication().getCacheDir(), "full").toPath());
        FragmentActivity home = ShopRun.home("9001");
        home.findViewById(com.jallano.users.R.id.shoutouxianzhi).performClick();
        Activity list = AppRun.open(home, 5000);
        list.findViewById(R.id.tv_toolbar_right).performClick();
        Activity publish = AppRun.open(list, 5000);
        type(publish, R.id.et_title, "儿童自行车九成新");
        type(publish, R.id.et_des, "孩子长大了骑不下");
        type(publish, R.id.et_price, "80");
        type(publish, R.id.et_count, "1");
        type(publish, R.id.et_phone, "13900009001");
        // The add tile starts the picker; nextStarted and pickPhoto then hand the photo named bike
        // back to the form.
        ShopRun.tap(publish, "添加图片");
        AppRun.nextStarted(publish);
        AppRun.pickPhoto(publish, "bike");
        ShopRun.tap(publish, "发布");
        assertEquals(ShouTouXianZhiDetailsActivity.class, AppRun.open(publish, 8000).getClass());
        // The newest unused record is this item: its name matches the typed title, and its logo
        // holds a server file path, so the picture was uploaded.
        List<JsonObject> items = StubServer.records("unused");
        assertEquals("儿童自行车九成新", items.get(items.size() - 1).get("unused_name").getAsString());
        assertTrue(items.get(items.size() - 1).get("unused_logo").getAsString().contains("/file/"));
    }

    @Test
    public void publishCommentReplyAndEditAnItem() throws Exception {
        FragmentActivity home = ShopRun.home("9001");
        home.findViewById(com.jallano.users.R.id.shoutouxianzhi).performClick();
        Activity list = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(list, "九成新自行车"));
        list.findViewById(R.id.tv_toolbar_right).performClick();
        Activity publish = AppRun.open(list, 5000);

        // The form reports only the first problem, in this order: an empty name, then a title that
        // is too short (旧书 has 2 characters), then a missing price.
        ShopRun.tap(publish, "发布");
        assertEquals("请输入闲置物品名称", AppRun.latestToast());
        type(publish, R.id.et_title, "旧书");
        ShopRun.tap(publish, "发布");
        assertEquals("标题需大于5个字", AppRun.latestToast());
        type(publish, R.id.et_title, "九成新考研资料一套");
        type(publish, R.id.et_des, "笔记齐全，送真题");
        ShopRun.tap(publish, "发布");
        assertEquals("请输入价格", AppRun.latestToast());
        type(publish, R.id.et_price, "45");
        type(publish, R.id.et_count, "1");
        type(publish, R.id.et_phone, "13900009001");
        ShopRun.tap(publish, "发布");
        // This toast is waited for, unlike the earlier toasts, which are read at once.
        assertTrue(AppRun.idleUntil(() -> "请上传图片".equals(AppRun.latestToast()), 5000));
        ShopRun.tap(publish, "添加图片");
        AppRun.nextStarted(publish);
        AppRun.pickPhoto(publish, "books");
        ShopRun.tap(publish, "发布");
        Activity detail = AppRun.open(publish, 8000);
        assertEquals(ShouTouXianZhiDetailsActivity.class, detail.getClass());
        assertTrue(ShopRun.shows(detail, "九成新考研资料一套"));
        List<JsonObject> items = StubServer.records("unused");
        JsonObject mine = items.get(items.size() - 1);
        // The item belongs to user 9001, the one ShopRun.home signed in.
        assertEquals(9001, mine.get("user_id").getAsInt());

        detail.findViewById(com.jallano.users.news.R.id.news_dianzan).performClick();
        // A like on this item is kept with likes_type "4" and a likes_type_id equal to the item's
        // unused_id.
        assertTrue(AppRun.idleUntil(() -> StubServer.records("likes").stream().anyMatch(l -> "4".equals(l.get("likes_type").getAsString())
                && l.get("likes_type_id").getAsInt() == mine.get("unused_id").getAsInt()), 5000));
        ShopRun.tap(detail, "评论");
        // An empty comment is refused with the toast 请输入文字.
        send("");
        assertEquals("请输入文字", AppRun.latestToast());
        send("还在吗？");
        assertTrue(ShopRun.shows(detail, "还在吗？"));
        // The reply stays folded under the comment until 展开查看1条回复 is tapped.
        detail.findViewById(com.jallano.users.news.R.id.huifu).performClick();
        send("在的，可以自提");
        assertTrue(ShopRun.shows(detail, "展开查看1条回复"));
        ShopRun.tap(detail, "展开查看1条回复");
        assertTrue(ShopRun.shows(detail, "在的，可以自提"));
        // After one comment and one reply, exactly one comments record of kind unused exists, so
        // the reply is not kept as a second record of that kind.
        assertEquals(1, StubServer.records("comments").stream().filter(c -> "unused".equals(c.get("kind").getAsString())).count());

        // Opening the list again from home shows the new item.
        home.findViewById(com.jallano.users.R.id.shoutouxianzhi).performClick();
        Activity again = AppRun.open(home, 5000);
        assertTrue(ShopRun.shows(again, "九成新考研资料一套"));

        RouteNavigator.openShouTouXianZhiMyEdit(mine.get("unused_id").getAsString());
        Activity edit = AppRun.open(again, 5000);
        // Waits until the saved price 45 has been filled in before changing it.
        assertTrue(AppRun.idleUntil(() -> "45".equals(((EditText) edit.findViewById(R.id.et_price)).getText().toString()), 5000));
        type(edit, R.id.et_price, "40");
        ShopRun.tap(edit, "发布");
        // Publishing from the edit screen closes it, and the newest unused record then carries the
        // new price "40" as a string.
        assertTrue(AppRun.idleUntil(edit::isFinishing, 8000));
        items = StubServer.records("unused");
        assertEquals("40", items.get(items.size() - 1).get("unused_sale_price").getAsString());
    }
}
