/*
 * Static helpers over the Robolectric app. home logs a user in through stored prefs and starts the
 * home screen. shows and dialogShows poll the text gathered by AppRun.describe or text. tap
 * searches the view tree with find and clicks the match, failing the test when nothing matches.
 * All waiting goes through AppRun.idleUntil.
 */
package com.example.user.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jallano.users.AppRun;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the shop tests do as a user: the home screen once logged in, a tap on what shows some words. */
public final class ShopRun {

    private ShopRun() {
    }

    /** The home screen of a logged-in user. */
    public static FragmentActivity home(String userId) {
        // The id is saved before loadUserId reads it and before HomeActivity starts, so the home
        // screen starts as that user.
        AppHelper.savePref(RuntimeEnvironment.getApplication(), "user_info", "user_id", userId);
        AppConfig.loadUserId(RuntimeEnvironment.getApplication());
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The condition never holds, so this only lets 300 ms of pending work run before the
        // screen is returned.
        AppRun.idleUntil(() -> false, 300);
        return home;
    }

    /** Waits until the screen shows the words. */
    public static boolean shows(Activity screen, String words) {
        boolean shown = AppRun.idleUntil(() -> AppRun.describe(screen).contains(words), 6000);
        if (!shown) {
            // On a miss the whole screen text is printed, to show what appeared instead.
            System.out.println("not shown: " + words + " in " + AppRun.describe(screen));
        }
        return shown;
    }

    /** Waits until the latest dialog shows the words. */
    public static boolean dialogShows(String words) {
        return AppRun.idleUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Checks only the latest dialog; a dismissed dialog, or none at all, counts as not
            // shown until the time limit.
            return d != null && d.isShowing() && text(d.getWindow().getDecorView()).contains(words);
        }, 6000);
    }

    /** Taps the innermost clickable view of the screen (or popup root) whose texts contain the words. */
    public static void tap(View root, String words) {
        View hit = find(root, words);
        if (hit == null) {
            throw new AssertionError("nothing to tap showing " + words + " in" + text(root));
        }
        hit.performClick();
    }

    public static void tap(Activity screen, String words) {
        tap(screen.getWindow().getDecorView(), words);
    }

    private static View find(View v, String words) {
        // A branch is dropped unless it is visible and its text contains the words, so matches
        // inside hidden views are never tapped.
        if (v.getVisibility() != View.VISIBLE || !text(v).contains(words)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View inner = find(((ViewGroup) v).getChildAt(i), words);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // Children are tried first, so the deepest clickable match wins: a row with a listener
        // whose label has none returns the row. A TabView is accepted by class name, with or
        // without a listener.
        return v.hasOnClickListeners() || v.getClass().getSimpleName().equals("TabView") ? v : null;
    }

    /** The texts a view and its children show. */
    public static String text(View v) {
        StringBuilder out = new StringBuilder();
        // Depth first, each visible TextView (an EditText included) adds a space and then its
        // text; an invisible or gone view hides its whole subtree.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(' ').append(((TextView) v).getText());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.append(text(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
