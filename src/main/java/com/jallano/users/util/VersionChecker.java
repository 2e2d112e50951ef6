/*
 * isUpdateAvailable and checkForUpdate are independent: the first compares version strings, and
 * the second shows AppUpdateDialog without comparing anything.
 */
package com.jallano.users.util;

import android.app.Activity;
import android.text.TextUtils;

import com.jallano.users.common.upgrade.UpdateHelper;
import com.jallano.users.person.beans.VersionBean;

/**
 * Compares the newest version the server reports (login_updateVersion.do) with the installed one
 * and offers the update.
 */
public class VersionChecker {

    private final Activity activity;
    private final VersionBean newest;

    public VersionChecker(Activity activity, VersionBean newest) {
        this.activity = activity;
        this.newest = newest;
    }

    /**
     * True when the server's version_num is newer than the installed version name. The parts are
     * compared as numbers, so 1.10 is newer than 1.9.
     */
    public boolean isUpdateAvailable() {
        if (newest == null || TextUtils.isEmpty(newest.getVersion_num())) {
            return false;
        }
        return compare(newest.getVersion_num(), UpdateHelper.getVersionName(activity)) > 0;
    }

    /**
     * Shows the update dialog; its 升级 button downloads version_url as apkName. isUpdate 2 makes
     * the update forced: the dialog then cannot be dismissed.
     */
    public void checkForUpdate(String apkName, AppUpdateDialog.UpdateCancelListener listener) {
        // A finishing activity gets no dialog, so none is attached to a closing window.
        if (activity.isFinishing()) {
            return;
        }
        new AppUpdateDialog(activity, newest, apkName, listener).show();
    }

    private static int compare(String a, String b) {
        // Everything except digits and dots is dropped, so v2.3.1-beta reads as 2.3.1; missing
        // parts count as 0, so 2.3 equals 2.3.0.
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        // A null installed name compares as 0, so any non-zero server version counts as newer.
        String[] y = (b == null ? "" : b).replaceAll("[^0-9.]", "").split("\\.");
        int n = Math.max(x.length, y.length);
        for (int i = 0; i < n; i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
