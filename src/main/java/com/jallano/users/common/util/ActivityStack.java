/*
 * Holds a static list of activities so any screen can close the others or all of them; callers
 * must push each activity and remove it later.
 */
package com.jallano.users.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Entries are strong references kept until remove is called. push does not check for
     * duplicates, so an activity pushed twice appears twice and remove drops only the first copy.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void finishOthers(Activity self) {
        for (Activity activity : activities) {
            // The check is by identity, so only that exact instance is spared.
            if (activity == self) {
                continue;
            }
            activity.finish();
        }
    }

    public static void remove(Activity activity) { activities.remove(activity); }

    public static void finishAll() { for (Activity activity : activities) activity.finish(); }

}
