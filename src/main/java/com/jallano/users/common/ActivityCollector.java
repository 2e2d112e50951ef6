/*
 * Keeps two static lists of weak activity references behind the class lock. add removes dead or
 * finishing entries and skips duplicates before it appends; finishAll empties a list and then
 * finishes each screen still alive. Every public method is synchronized on the class, so calls
 * from different threads never interleave on a list.
 */
package com.jallano.users.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Two groups of screens that are closed together. The shopping flow (cart, goods detail, news,
 * self-run shop, video publish) registers with addMainActivity and is closed by
 * finishMainActivities once an order is paid or a video is published; the home screen registers
 * with addOtherActivity and is closed by finishOtherActivities on logout. Screens are held weakly,
 * so a screen that is gone is simply skipped.
 */
public class ActivityCollector {

    /**
     * Holds no strong reference, so a registered screen can still be garbage collected after it
     * closes.
     */
    private static final List<WeakReference<Activity>> mainActivities = new ArrayList<>();
    private static final List<WeakReference<Activity>> otherActivities = new ArrayList<>();

    private ActivityCollector() {
    }

    /**
     * Takes the class lock that all four public methods share.
     */
    public static synchronized void addMainActivity(Activity activity) {
        add(mainActivities, activity);
    }

    public static synchronized void addOtherActivity(Activity activity) {
        add(otherActivities, activity);
    }

    /**
     * Finishes every screen registered with addMainActivity that is still open, and forgets them
     * all.
     */
    public static synchronized void finishMainActivities() {
        finishAll(mainActivities);
    }

    /**
     * Finishes every screen registered with addOtherActivity that is still open, and forgets them
     * all.
     */
    public static synchronized void finishOtherActivities() {
        finishAll(otherActivities);
    }

    private static void add(List<WeakReference<Activity>> list, Activity activity) {
        if (activity == null) {
            return;
        }
        // Drops screens that are gone and keeps each screen in the list once.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity registered = list.get(i).get();
            if (registered == null || registered.isFinishing()) {
                list.remove(i);
            } else if (registered == activity) {
                return;
            }
        }
        list.add(new WeakReference<>(activity));
    }

    private static void finishAll(List<WeakReference<Activity>> list) {
        // Copies the list and clears it first, so the list is already empty while finish runs and
        // the loop never iterates a list that is changing.
        List<WeakReference<Activity>> copy = new ArrayList<>(list);
        list.clear();
        for (WeakReference<Activity> ref : copy) {
            Activity activity = ref.get();
            // Skips screens that are gone or already finishing, so no screen is finished twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
