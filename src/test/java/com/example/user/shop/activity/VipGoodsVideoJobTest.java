/*
 * Drives a VIP shop owner's product form from start to end and then checks what the stub server
 * stored. The test opens the manager from the seller's profile and fills the title and
 * description. It submits once without detail images to reach that check, then picks a main image,
 * a detail image and a video, chooses a class and fills the prices, unit and count. The first full
 * submit runs with no active network and must fail. The second, with the network restored, must
 * finish the form and leave a goods record with the video fields set. The picks reach the form
 * through the picker's static result listener, so the tap that opens each picker comes before each
 * pick.
 */
package com.example.user.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.user.shop.ShopRun;
import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.SellerRun;
import com.jallano.users.stubserver.StubServer;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** A VIP shop owner publishes a product with a video from the VIP goods manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipGoodsVideoJobTest {

    /**
     * Both annotations sit on one method, so the same cleanup runs before each test starts and
     * again after it ends.
     */
    @Before
    @After
    public void onlyThisTestsScreens() {
        AppRun.closeLeftScreens();
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not an EditText. The
     * text is set directly, with no key events.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * The user picks a video in the gallery (a second after the last pick: the picker ignores a
     * quick second tap); the phone's decoder gives its first frame.
     */
    private static void pickVideo(Activity form) throws Exception {
        // The file holds 4096 zero bytes and only gives the picker a real path. The frame
        // registered below, under this path, is what a frame read returns.
        File clip = new File(form.getCacheDir(), "vase.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Registers the bitmap in Robolectric's shadow retriever as the frame at time 0 for
        // exactly this path string, so a read of that path at time 0 gets a 64x64 ARGB image.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);
        LocalMedia media = new LocalMedia();
        media.setPath(clip.getPath());
        // Calls the picker's static listener directly with one item, as a gallery result would
        // arrive. The listener must already be set by the earlier frag_video tap, or this line
        // throws.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    @Test
    public void aProductIsPublishedWithItsVideo() throws Exception {
        // The seller's profile is opened for this phone, and textView11 must lead to the VIP
        // manager, not to another screen.
        Activity manager = SellerRun.open(SellerRun.mine("13900009004"), R.id.textView11);
        assertTrue(manager instanceof VipDianManagerActivity);
        Activity form = BuyerRun.tapOpen(manager, R.id.btnAdd);
        assertTrue(form instanceof GoodsFabuVipActivity);
        type(form, R.id.etTitle, "手工陶瓷花瓶");
        type(form, R.id.etDes, "景德镇手作，釉色温润");
        ShopRun.tap(form, "添加图片");
        AppRun.pickPhoto(form, "vase");
        // The title, description and main image are filled but no detail image is, so the submit
        // must stop at the detail-image check.
        form.findViewById(R.id.submmit).performClick();
        assertEquals("请选择商品详情图片", AppRun.latestToast());
        RecyclerView details = form.findViewById(R.id.rv_img2);
        // The condition never holds, so this only lets about a second pass before the next pick,
        // for the reason given on pickVideo.
        AppRun.idleUntil(() -> false, 1000);
        details.getChildAt(details.getChildCount() - 1).performClick();
        AppRun.pickPhoto(form, "vase_detail");
        AppRun.idleUntil(() -> false, 1000);
        form.findViewById(R.id.frag_video).performClick();
        pickVideo(form);
        // Takes the screen started by the video pick off the started list, so the class screen
        // opened next is not confused with it.
        AppRun.nextStarted(form);

        Activity classes = BuyerRun.tapOpen(form, R.id.tvClassify);
        assertTrue(ShopRun.shows(classes, "粮油副食"));
        ShopRun.tap(classes, "粮油副食");
        BuyerRun.back(classes);
        type(form, R.id.etPrice, "168");
        type(form, R.id.etPrice2, "128");
        type(form, R.id.etUnit, "个");
        type(form, R.id.etCount, "5");
        // The active network is kept so it can be put back. Setting it to null makes the first
        // full submit run offline.
        ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        form.findViewById(R.id.submmit).performClick();
        // Waits up to 10 s for the offline failure toast. The latest dialog must also be closed by
        // then and not left over the form.
        assertTrue(AppRun.idleUntil(() -> "视频发布失败，请检查网络后重试".equals(AppRun.latestToast()), 10000));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        form.findViewById(R.id.submmit).performClick();
        // The same filled form is submitted again. The form finishing is the sign of success,
        // checked before the toast.
        assertTrue(AppRun.idleUntil(form::isFinishing, 10000));
        assertEquals("添加成功", AppRun.latestToast());
        // The loop keeps the last record with this name, so the latest of several matches is
        // checked. With no match vase stays null and the next line throws.
        JsonObject vase = null;
        for (JsonObject g : StubServer.records("goods")) {
            vase = "手工陶瓷花瓶".equals(g.get("pro_name").getAsString()) ? g : vase;
        }
        assertEquals(3, vase.get("shop_id").getAsInt());
        assertTrue(vase.get("pro_video").getAsString().endsWith("vase.mp4"));
        // The video path keeps the picked file name, and the cover is a file: URI, meaning the
        // cover was made on the device from the registered frame.
        assertTrue(vase.get("pro_cover").getAsString().startsWith("file:"));
        assertEquals(1, vase.get("pro_is_video").getAsInt());
    }
}
