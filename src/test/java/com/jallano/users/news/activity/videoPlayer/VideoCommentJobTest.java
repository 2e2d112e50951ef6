/*
 * Opens the comment sheet of the first video, posts a comment, replies to it and likes it. It
 * checks the sheet's rows, the stub server's records and finally the comment count on the video
 * page. The send helper fills whichever input dialog is the latest, so each call to it must
 * directly follow the tap that shows that dialog.
 */
package com.jallano.users.news.activity.videoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.news.VideoRun;
import com.jallano.users.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Comment on a video from its comment sheet, reply to a comment, like it; the count follows. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentJobTest {

    /** Types into the comment input the tap opened and sends it. */
    private static void send(String text) {
        // Idles for a fixed 300 ms so that the input dialog is showing. The latest dialog is then
        // taken to be that input, not the comment sheet.
        AppRun.idleUntil(() -> false, 300);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        input.findViewById(R.id.iv_confirm).performClick();
    }

    @Test
    public void commentReplyAndLikeOnAVideo() {
        Activity player = VideoRun.play(VideoRun.newsHub("9003"), 0);
        View page = VideoRun.page(player, 0);
        page.findViewById(R.id.iv_comment).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.dialog_bottomsheet_rv_lists);

        sheet.findViewById(R.id.rl_comment).performClick();
        send("苹果看着真新鲜");
        assertTrue(AppRun.idleUntil(() -> comments.getChildCount() == 1, 10000));
        assertEquals("苹果看着真新鲜", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        comments.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        send("明天还有货");
        // The first child is looked up afresh on every check and null-checked, so the wait still
        // works if the list redraws its rows after the reply.
        assertTrue(AppRun.idleUntil(() -> comments.getChildAt(0) != null && ((TextView) comments.getChildAt(0)
                .findViewById(R.id.tv_expand)).getText().toString().equals("展开查看1条回复 ▽"), 10000));

        comments.getChildAt(0).findViewById(R.id.iv_like).performClick();
        TextView likes = comments.getChildAt(0).findViewById(R.id.tv_like_count);
        assertTrue(AppRun.idleUntil(() -> likes.getText().toString().equals("1"), 10000));
        List<JsonObject> liked = StubServer.records("likes");
        // The like must be recorded with likes_type 15, and exactly one reply record must exist.
        assertEquals("15", liked.get(0).get("likes_type").getAsString());
        assertEquals(1, StubServer.records("replies").size());

        sheet.dismiss();
        TextView count = page.findViewById(R.id.tv_comment_num);
        // Dismissing the sheet is expected to bring the page's comment count to 1.
        assertTrue(AppRun.idleUntil(() -> count.getText().toString().equals("1"), 10000));
    }
}
