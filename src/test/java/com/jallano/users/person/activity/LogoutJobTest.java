/*
 * Checks logout from MineActivity. A logged-in state is planted in both the user_info prefs and
 * AppConfig.userId, then the exit item is tapped and the confirm dialog's right button pressed.
 * Afterwards both places must hold -1, LoginActivity must be the next started screen and Mine must
 * be finishing.
 */
package com.jallano.users.person.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the settings screen: confirmed, the stored login is cleared and login opens. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void confirmedLogoutClearsTheLoginAndOpensLogin() {
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The pref and the static field are planted separately, so each reset to -1 below can be
        // observed on its own.
        AppHelper.savePref(mine, "user_info", "user_id", "10001");
        AppConfig.userId = "10001";

        mine.findViewById(R.id.mine_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is whichever was shown last, and its right button is the one that confirms.
        confirm.findViewById(R.id.right).performClick();

        assertEquals("-1", AppHelper.getPref(mine, "user_info", "user_id"));
        assertEquals("-1", AppConfig.userId);
        Intent next = AppRun.nextStarted(mine);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mine.isFinishing());
    }
}
