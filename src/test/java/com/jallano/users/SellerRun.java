/*
 * Puts a seeded shop owner on the home screen's shop Mine tab and helps tests move from there to
 * notices and lists. It reuses BuyerRun's login, home and tapOpen, so every screen opened here is
 * recorded for BuyerRun.back. Screens that hold several pages are searched through their fragment
 * manager: the shown page by visibility, list pages by an argument value. rowShowing and notice
 * poll with AppRun.idleUntil until the wanted row appears.
 */
package com.jallano.users;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.merchant.MineFragment2;

/** The seeded shop owner's session (王师傅, shop 1 邻里鲜果铺, approved): home, Mine tab, lists. */
public final class SellerRun {

    public static final String PHONE = "13900009002";

    private SellerRun() {
    }

    /** Signs the shop owner in and shows home's Mine tab, which is the shop's (MineFragment2). */
    public static Activity mine() throws Exception {
        return mine(PHONE);
    }

    /** The same for another seeded shop owner (13900009004: 赵老板, VIP shop 3 优选生活馆). */
    public static Activity mine(String phone) throws Exception {
        // Logging in first means the home screen is created with this owner's id.
        BuyerRun.login(phone);
        Activity home = BuyerRun.home();
        // Gives home about a second to load the user before the tab is switched, since which Mine
        // page appears depends on that user.
        AppRun.idleUntil(() -> false, 1000);
        BuyerRun.mine(home);
        // MineFragment2 is the shop's Mine page. Waiting for it to be the shown page proves the
        // account was taken as a shop owner.
        if (!AppRun.idleUntil(() -> shown(home) instanceof MineFragment2, 10000)) {
            throw new AssertionError("no shop Mine tab");
        }
        // Each nextStarted call pops one intent, so this drains everything home started, and later
        // opens see only intents started after this point.
        while (AppRun.nextStarted(home) != null) {
            // the notification settings the home screen may open
        }
        return home;
    }

    /** Taps the entry of the shop's Mine tab and brings up the screen it opens. */
    public static Activity open(Activity home, int entry) {
        return BuyerRun.tapOpen(home, shown(home).getView().findViewById(entry));
    }

    private static Fragment shown(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // The first page that is added, not hidden and has a view. This relies on the home
            // tabs being hidden, not removed, when another tab is chosen.
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The list of the screen's page whose arguments hold key = value. */
    public static RecyclerView list(Activity screen, String key, int value) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // The same rule as BuyerRun.tab with any argument key: -1 when absent, and pages
            // without a view are skipped.
            if (f.getArguments() != null && f.getArguments().getInt(key, -1) == value && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new IllegalStateException("no page " + key + "=" + value);
    }

    /** From home, 消息: the notice of this title in the 订单 notices, tapped; the screen it opens. */
    public static Activity notice(Activity home, String title) {
        Activity notices = BuyerRun.tapOpen(home, R.id.rl_notice);
        View[] row = new View[1];
        // Every page of the notice screen is searched, since the page that holds the wanted notice
        // is not known in advance.
        AppRun.idleUntil(() -> {
            for (Fragment f : ((FragmentActivity) notices).getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (title.equals(BuyerRun.text(list.getChildAt(i), R.id.tv_user_name))) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        }, 5000);
        // If no row matched within 5 s, row[0] is still null here.
        return BuyerRun.tapOpen(notices, row[0]);
    }

    /** Waits until the list's first row shows this text in the (visible) view id; returns the row. */
    public static View rowShowing(RecyclerView list, int id, String text) {
        View[] row = new View[1];
        // row[0] is filled inside the condition so that the failure message can show the last text
        // seen in the first row.
        if (!AppRun.idleUntil(() -> list.getChildCount() > 0 && text.equals(BuyerRun.text(row[0] = list.getChildAt(0), id))
                && row[0].findViewById(id).getVisibility() == View.VISIBLE, 5000)) {
            throw new AssertionError("no row showing " + text + ": " + (row[0] == null ? "none" : BuyerRun.text(row[0], id)));
        }
        return row[0];
    }
}
