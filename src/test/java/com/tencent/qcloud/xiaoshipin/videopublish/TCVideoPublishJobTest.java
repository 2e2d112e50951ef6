/*
 * Publishes recorded videos and checks what StubServer keeps for them. recorded(userId) opens the
 * news hub as that user, starts the recorder and records, which gives the publish edit screen.
 * VideoRun.publish, given a title, returns the player intent, or null when publishing is refused.
 * Each test reads the stored take through its takes_id and compares fields such as content, user,
 * position and goods. album() reads DCIM/Camera so that the save switch can be checked by file
 * count. The last test starts TCVideoPublisherActivity directly with the recording's extras.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.news.VideoRun;
import com.jallano.users.news.activity.NewsActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.stubserver.StubServer;
import com.tencent.qcloud.xiaoshipin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

/** Publishing a recorded 随手拍 with its title, #topics, one of my shop's goods and a copy in the album; the stock publisher screen, which nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class TCVideoPublishJobTest {

    private static Activity recorded(String userId) {
        return VideoRun.record(VideoRun.recorder(VideoRun.newsHub(userId)), 2);
    }

    private static File[] album() {
        // listFiles gives null while the folder is missing; returning an empty array keeps the
        // length checks working before any copy is saved.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void publishedVideoIsServedAndPlayed() {
        Activity edit = recorded("9003");
        // An empty title is refused: there is no player intent, a toast asks for a title, and the
        // server still holds its 5 takes.
        assertNull(VideoRun.publish(edit, ""));
        assertEquals("请您输入视频标题", AppRun.latestToast());
        assertEquals(5, StubServer.records("takes").size());

        // Coarse location is granted before the tap on ll_location; the screen that tap starts for
        // a result is checked below to be the address picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        edit.findViewById(R.id.ll_location).performClick();
        Intent pick = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        AppRun.nextStarted(edit);
        assertEquals("com.jallano.users.common.map.SelectAddressNewActivity", pick.getComponent().getClassName());
        Intent place = new Intent().putExtra("city", "北京市").putExtra("address", "朝阳区幸福路8号")
                .putExtra("la", 39.9219).putExtra("lo", 116.4431);
        // The picker's answer is supplied by hand, with city, address, and la and lo as doubles.
        Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, place);
        assertTrue(AppRun.describe(edit).contains("\"位置：\" \"朝阳区幸福路8号\""));

        Intent player = VideoRun.publish(edit, "小区里的银杏黄了");
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("PUBLISH", player.getStringExtra("entrance"));
        JsonObject take = VideoRun.take(player.getStringExtra("takes_id"));
        assertEquals("小区里的银杏黄了", take.get("takes_content").getAsString());
        assertEquals(9003, take.get("user_id").getAsInt());
        assertTrue(take.get("takes_video").getAsString().startsWith("file:"));
        // The doubles 39.9219 and 116.4431 come back from the server as strings.
        assertEquals("39.9219", take.get("takes_address_lat").getAsString());
        assertEquals("116.4431", take.get("takes_address_lon").getAsString());

        Activity watching = AppRun.launch(player);
        assertTrue(AppRun.idleUntil(() -> AppRun.describe(watching).contains("\"@张同学\" \"小区里的银杏黄了\""), 10000));

        Activity news = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
        RecyclerView feed = news.findViewById(com.jallano.users.news.R.id.suishoupai_recyclerView);
        // The feed must count 6: the 5 takes the server held before, plus this one.
        assertTrue(AppRun.idleUntil(() -> feed.getAdapter().getItemCount() == 6, 10000));
    }

    @Test
    public void topicsPickedFromTheListGoIntoTheTitle() {
        Activity edit = recorded("9003");
        edit.findViewById(R.id.ll_add_topic).performClick();
        RecyclerView topics = edit.findViewById(R.id.recycler_topic);
        // At least three rows must be laid out, because getChildAt(2) below clicks the third of
        // the 6 topics. The bottom view is hidden while the list is open.
        assertTrue(AppRun.idleUntil(() -> topics.getChildCount() > 2, 10000));
        assertEquals(6, topics.getAdapter().getItemCount());
        assertEquals(View.GONE, edit.findViewById(R.id.ll_bottom_view).getVisibility());
        assertTrue(AppRun.describe(edit), AppRun.describe(edit).contains("\"#春日踏青\" (image) \"#家乡美食\" (image) \"#邻里互助\""));

        topics.getChildAt(2).performClick();
        EditText title = edit.findViewById(R.id.et_video_title);
        // Picking a topic puts it and a trailing space into the title, coloured by exactly one
        // ForegroundColorSpan.
        assertEquals("#邻里互助 ", title.getText().toString());
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class).length);

        Intent player = VideoRun.publish(edit, "楼下的爱心冰箱");
        // The stored content is the topic text followed by the title given to publish.
        assertEquals("#邻里互助 楼下的爱心冰箱", VideoRun.take(player.getStringExtra("takes_id")).get("takes_content").getAsString());
    }

    @Test
    public void myShopsGoodsAreAttached() {
        Activity edit = recorded("9001");
        View addGoods = edit.findViewById(R.id.iv_add_goods);
        // The click waits until iv_add_goods is visible; the assertion fails after 10000 ms if the
        // button never shows.
        assertTrue(AppRun.idleUntil(() -> addGoods.getVisibility() == View.VISIBLE, 10000));
        addGoods.performClick();
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker is the latest popup window's content: an outer rv_goods whose rows each hold
        // their own inner rv_goods. The 300 ms idle lets those rows lay out before getChildAt
        // reads them.
        RecyclerView classes = picker.findViewById(R.id.rv_goods);
        AppRun.idleUntil(() -> false, 300);
        RecyclerView goods = classes.getChildAt(0).findViewById(R.id.rv_goods);
        goods.getChildAt(0).performClick();
        assertTrue(AppRun.describe(edit), AppRun.describe(edit).contains("\"环保帆布购物袋\" \"积分兑换，结实耐用\" \"0.0元\""));

        Intent player = VideoRun.publish(edit, "积分换的购物袋很结实");
        JsonObject take = VideoRun.take(player.getStringExtra("takes_id"));
        // The first good of the first row is stored as pro_id 4 in shop_id 2.
        assertEquals(4, take.get("pro_id").getAsInt());
        assertEquals(2, take.get("shop_id").getAsInt());
    }

    @Test
    public void aCopyGoesToTheAlbumOnlyWhenSaveIsOn() {
        Activity edit = recorded("9003");
        // One tap on ll_save turns the album copy off. The second publish, left as opened, saves
        // one .mp4, so saving starts on.
        edit.findViewById(R.id.ll_save).performClick();
        VideoRun.publish(edit, "不存相册");
        assertEquals(0, album().length);

        VideoRun.publish(recorded("9003"), "存一份到相册");
        assertEquals(1, album().length);
        assertTrue(album()[0].getName().endsWith(".mp4"));
    }

    @Test
    public void stockPublisherUploadsTheRecordingAndCloses() {
        // The publisher gets the recording's file and cover from the edit screen's intent, plus
        // the title and position as string extras.
        Intent recording = recorded("9003").getIntent();
        String video = recording.getStringExtra("key_video_editer_path");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCVideoPublisherActivity.class)
                .putExtra("key_video_editer_path", video).putExtra("coverpath", recording.getStringExtra("coverpath"))
                .putExtra("nocache", true).putExtra("video_title", "傍晚的河边")
                .putExtra("video_latitude", "39.9219").putExtra("video_longitude", "116.4431");
        Activity publisher = AppRun.launch(intent);
        assertTrue(AppRun.idleUntil(publisher::isFinishing, 10000));
        // The take is found by its content, and get() throws if the upload stored none.
        JsonObject take = StubServer.records("takes").stream()
                .filter(t -> t.get("takes_content").getAsString().equals("傍晚的河边")).findFirst().get();
        assertEquals(9003, take.get("user_id").getAsInt());
        assertEquals("39.9219", take.get("takes_address_lat").getAsString());
        // The recorded file must no longer exist once the publisher has finished.
        assertTrue(!new File(video).exists());
    }
}
