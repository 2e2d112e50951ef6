/*
 * Edits the profile screen item by item for a freshly signed-in user, checking both the displayed
 * value and the stub server's user record after each save. Popup editors are reached through the
 * application's latest popup window, and the address picker through its result. Displayed values
 * are polled for up to 8000 ms because a save reloads the profile later. The completeness
 * percentage is followed as items are filled. A second test checks that a delivery address raises
 * the percentage once and that later edits do not raise it again.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.BuyerRun;
import com.jallano.users.R;
import com.jallano.users.common.map.SelectAddressNewActivity;
import com.jallano.users.person.widget.timepicker.WheelView;
import com.jallano.users.stubserver.StubServer;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;

/** Edit my profile: from Mine's settings, each item is changed and the completeness follows. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoJobTest {

    /**
     * user() looks up this phone's record, so the first test must sign in with exactly this
     * number.
     */
    static final String PHONE = "13800000811";

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void onlyThisTestsScreens() {
        // Closing screens left by earlier tests makes the later started-intent and popup lookups
        // refer to this test's screens.
        AppRun.closeLeftScreens();
    }

    /** A new user signs in through the login screens, then opens 个人资料 from the Mine tab's settings. */
    private static Activity profileScreen(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_icon_textview)).setText(phone);
        login.findViewById(R.id.getCode).performClick();
        Activity getCode = AppRun.open(login, 5000);
        VerificationCodeInputView input = getCode.findViewById(R.id.vciv_code);
        ((EditText) input.getChildAt(0)).setText(StubServer.awaitCode(phone, 0, 5000));
        AppRun.idleUntil(() -> AppRun.nextStarted(getCode) != null, 8000);
        Activity home = BuyerRun.mine(BuyerRun.home());
        // Each nextStarted call takes one pending started intent, so looping until null empties
        // the queue before the settings tap.
        while (AppRun.nextStarted(home) != null) {
            // the notification settings the home screen may open
        }
        View mine = null;
        // The view kept is that of the last fragment that is added and not hidden; if no fragment
        // qualifies, mine stays null and the tap below throws.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().getFragments()) {
            mine = f.isAdded() && !f.isHidden() ? f.getView() : mine;
        }
        Activity settings = BuyerRun.tapOpen(home, mine.findViewById(R.id.setting));
        return BuyerRun.tapOpen(settings, R.id.mine_info);
    }

    private static boolean shows(Activity screen, int id, String text) {
        TextView view = screen.findViewById(id);
        // Polls the view's text for up to 8000 ms and returns false if it never matches, which
        // callers assert on.
        return AppRun.idleUntil(() -> text.equals(view.getText().toString()), 8000);
    }

    private static View popup() {
        // The nickname, sex and signature editors open as popup windows, so their views are found
        // through the latest popup rather than the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static Map<String, Object> user() {
        return StubServer.userByPhone(PHONE);
    }

    @Test
    public void eachItemIsSavedAndTheCompletenessFollows() throws Exception {
        Activity info = profileScreen(PHONE);
        // A new user starts at 56%. After the nickname, sex, signature and birthday edits it reads
        // 70%, and after the usual address 84%.
        assertTrue(shows(info, R.id.txt_progress, "资料完整度56%"));
        assertTrue(shows(info, R.id.user_nick_name, "用户0811"));

        info.findViewById(R.id.user_nick_name).performClick();
        EditText name = popup().findViewById(R.id.et_nickname);
        // An empty nickname is refused with a toast and the popup stays open, so the same EditText
        // is reused for the valid name.
        name.setText("");
        popup().findViewById(R.id.img_commit).performClick();
        assertEquals("请输入昵称！", AppRun.latestToast());
        name.setText("小王");
        popup().findViewById(R.id.img_commit).performClick();
        assertTrue(shows(info, R.id.user_nick_name, "小王"));
        assertEquals("小王", user().get("user_nickname"));

        info.findViewById(R.id.textView7).performClick();
        // Choosing txt_nv shows 女 and stores user_sex as 1 on the server.
        popup().findViewById(R.id.txt_nv).performClick();
        popup().findViewById(R.id.img_commit).performClick();
        assertTrue(shows(info, R.id.textView7, "女"));
        assertEquals(1, user().get("user_sex"));

        info.findViewById(R.id.qianming).performClick();
        ((EditText) popup().findViewById(R.id.et_nickname)).setText("爱生活");
        popup().findViewById(R.id.img_commit).performClick();
        assertTrue(shows(info, R.id.qianming, "爱生活"));
        assertEquals("爱生活", user().get("user_autograph"));

        info.findViewById(R.id.birthday).performClick();
        ((WheelView) info.findViewById(R.id.year)).setCurrentItem(1990 - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        ((WheelView) info.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) info.findViewById(R.id.day)).setCurrentItem(19);
        info.findViewById(R.id.img_commit).performClick();
        assertTrue(shows(info, R.id.birthday, "1990年05月20日"));
        assertEquals("1990年05月20日", user().get("user_birthday"));
        assertTrue(shows(info, R.id.txt_progress, "资料完整度70%"));

        // Coarse location is granted before the tap, and earlier started intents are drained, so
        // the next nextStarted is the address picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        while (AppRun.nextStarted(info) != null) {
            // screens started before
        }
        info.findViewById(R.id.always_textview).performClick();
        Intent picker = AppRun.nextStarted(info);
        assertEquals(SelectAddressNewActivity.class.getName(), picker.getComponent().getClassName());
        // The picker itself is not run; its OK result with an address extra is delivered straight
        // to the profile screen, which saves and shows it.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", "北京市朝阳区幸福路"));
        assertTrue(shows(info, R.id.always_address, "北京市朝阳区幸福路"));
        assertEquals("北京市朝阳区幸福路", user().get("user_address"));
        assertTrue(shows(info, R.id.txt_progress, "资料完整度84%"));

        // The current image value is kept as text, so the wait below ends as soon as the upload
        // changes it.
        String before = String.valueOf(user().get("user_img"));
        info.findViewById(R.id.user_icon_textview).performClick();
        AppRun.pickPhoto(info, "face");
        assertTrue(AppRun.idleUntil(() -> !before.equals(String.valueOf(user().get("user_img"))), 8000));
        // The new stored path must contain /file/ followed by a folder of four digits, a dash and
        // two digits.
        assertTrue(String.valueOf(user().get("user_img")).matches(".*/file/\\d{4}-\\d{2}/.*"));
    }

    @Test
    public void theDeliveryAddressCountsOnceAfterAnEdit() throws Exception {
        Activity info = profileScreen("13800000812");
        assertTrue(shows(info, R.id.txt_progress, "资料完整度56%"));

        Activity list = BuyerRun.tapOpen(info, R.id.address_list);
        Activity form = BuyerRun.tapOpen(list, R.id.btnAdd);
        ((EditText) form.findViewById(R.id.et0)).setText("北京市朝阳区");
        ((EditText) form.findViewById(R.id.et1)).setText("幸福路1号");
        ((EditText) form.findViewById(R.id.et3)).setText("小明");
        ((EditText) form.findViewById(R.id.et4)).setText("13800000812");
        form.findViewById(R.id.txt_commit).performClick();
        BuyerRun.back(form);
        assertEquals("添加成功！", AppRun.latestToast());
        // The toolbar back is tapped and the list is then closed, so the profile screen is on top
        // again for the edits below.
        list.findViewById(R.id.iv_toolbar_left).performClick();
        BuyerRun.back(list);

        // each edit reloads the profile, and the address adds its share once
        info.findViewById(R.id.user_nick_name).performClick();
        ((EditText) popup().findViewById(R.id.et_nickname)).setText("小李");
        popup().findViewById(R.id.img_commit).performClick();
        assertTrue(shows(info, R.id.user_nick_name, "小李"));
        // The address added earlier counts once the profile reloads after this edit, taking 56% to
        // 70%.
        assertTrue(shows(info, R.id.txt_progress, "资料完整度70%"));
        info.findViewById(R.id.qianming).performClick();
        ((EditText) popup().findViewById(R.id.et_nickname)).setText("爱生活");
        popup().findViewById(R.id.img_commit).performClick();
        assertTrue(shows(info, R.id.qianming, "爱生活"));
        // A condition that is never true idles the app for the full 1000 ms, giving any further
        // reload time to land; the percentage must still read 70%.
        AppRun.idleUntil(() -> false, 1000);
        assertEquals("资料完整度70%", ((TextView) info.findViewById(R.id.txt_progress)).getText().toString());
    }
}
