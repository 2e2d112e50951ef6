/*
 * Opens HomeActivity as a logged-in user and clicks each bottom tab in turn. For the fragment tabs
 * it checks which fragment is visible. For publish it checks that a popup window shows, and for
 * the notice tab it checks that NoticeInformActivity is started and then launched. Login is set up
 * by writing the user id directly rather than through a login screen. The class-wide server must
 * be running before the home screen is built.
 */
package com.jallano.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.noticeInform.NoticeInformActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.home.HomePageFragment;
import com.jallano.users.merchant.MerchantApplyFragment;
import com.jallano.users.merchant.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The home shell: its five bottom tabs each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any home screen sends requests.
        AppRun.startServer();
    }

    /**
     * Walks the support fragments in manager order and returns the first one that is added and not
     * hidden. It returns null when none qualifies, so a following instanceof check fails rather
     * than throwing.
     */
    private static Fragment shown(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void eachTabOpensItsScreen() {
        // The id is written both to the user_info preferences and to AppConfig.userId before the
        // activity is built.
        AppHelper.savePref(RuntimeEnvironment.getApplication(), "user_info", "user_id", "10001");
        AppConfig.userId = "10001";
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The condition never holds, so this waits out the full 1000 given and lets the first
        // loads settle.
        AppRun.idleUntil(() -> false, 1000);
        assertTrue(shown(home) instanceof HomePageFragment);

        home.findViewById(R.id.rl_merchant).performClick();
        AppRun.idleUntil(() -> false, 300);
        assertTrue(shown(home) instanceof MerchantApplyFragment);

        home.findViewById(R.id.rl_publish).performClick();
        // Publish switches no fragment; it opens a popup, which is read back from the application
        // shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        home.findViewById(R.id.rl_notice).performClick();
        Intent notices = AppRun.nextStarted(home);
        assertEquals(NoticeInformActivity.class.getName(), notices.getComponent().getClassName());
        // The started intent is launched separately, to check that the notice screen itself opens
        // and does not finish at once.
        Activity noticeScreen = AppRun.launch(notices);
        assertTrue(!noticeScreen.isFinishing());

        home.findViewById(R.id.rl_mine).performClick();
        AppRun.idleUntil(() -> false, 300);
        assertTrue(shown(home) instanceof MineFragment);

        // Coming back to the home tab must show HomePageFragment again, so switching back is
        // covered as well.
        home.findViewById(R.id.rl_home).performClick();
        AppRun.idleUntil(() -> false, 300);
        assertTrue(shown(home) instanceof HomePageFragment);
    }
}
