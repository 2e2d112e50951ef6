/*
 * Drives AgreementActivity under Robolectric through its first-launch dialog. The helper answer
 * builds the activity, checks that the dialog shows the expected opening text, clicks one button
 * and returns the intent the finishing activity started. Each test then only checks the target
 * screen and the SpUtils flags. The last test destroys an unanswered screen and checks that a
 * fresh launch shows a new dialog and stays open.
 */
package com.jallano.users.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.common.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The agreement on first launch: accepted or declined, the app goes on to the splash. */
@RunWith(RobolectricTestRunner.class)
public class AgreementJobTest {

    /**
     * The checks before the click make a test fail early if the dialog is missing or its text has
     * changed. The result is whatever AppRun.nextStarted reports for this activity.
     */
    private static Intent answer(int button) {
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // The content is passed as the assertion message, so a failure prints the text that was
        // actually shown.
        assertTrue(content, content.startsWith("请您务必审慎阅读"));
        dialog.findViewById(button).performClick();
        assertTrue(agreement.isFinishing());
        return AppRun.nextStarted(agreement);
    }

    @Test
    public void acceptingOpensTheSplash() {
        Intent next = answer(R.id.tv_ok);
        assertEquals(AdvActivity.class.getName(), next.getComponent().getClassName());
        // Each default is the opposite of the expected value, so an unset flag fails the check
        // instead of passing by default.
        assertTrue(SpUtils.getBoolean("isAgree", false));
        assertFalse(SpUtils.getBoolean("isFirstShowXieyiInApp", true));
    }

    @Test
    public void decliningStillGoesOnAndIsRemembered() {
        Intent next = answer(R.id.tv_cancel);
        assertEquals(AdvActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so a decline that stored nothing would fail here.
        assertFalse(SpUtils.getBoolean("isAgree", true));
    }

    @Test
    public void closingBeforeAnsweringAsksAgain() {
        // This runs the full lifecycle with no button clicked.
        Robolectric.buildActivity(AgreementActivity.class).setup().pause().stop().destroy();
        Dialog unanswered = ShadowDialog.getLatestDialog();
        Activity again = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // assertNotSame proves that the second launch built its own dialog, rather than the
        // leftover one still being the latest.
        assertNotSame(unanswered, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }
}
