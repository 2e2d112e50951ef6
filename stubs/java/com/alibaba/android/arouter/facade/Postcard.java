// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): a navigation request
// built by ARouter.build(path). The with* methods collect extras in a Bundle.
package com.alibaba.android.arouter.facade;

import java.io.Serializable;
import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {

    private final String path;
    private final String group;
    private final RouteMeta routeMeta;
    private final Bundle extras = new Bundle();

    /**
     * @param routeMeta the matched route, or null when no route has this path
     */
    public Postcard(String path, String group, RouteMeta routeMeta) {
        this.path = path;
        this.group = group;
        this.routeMeta = routeMeta;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /** Copies all entries of {@code bundle} into the extras. */
    public Postcard with(Bundle bundle) {
        // Entries are copied into the existing extras, so values set by earlier with* calls
        // remain; the real ARouter Postcard.with(Bundle) instead replaces its bundle with the one
        // given.
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /**
     * Activity route: starts it from the application context (FLAG_ACTIVITY_NEW_TASK) and
     * returns null. Provider route: returns the provider. Fragment route: returns a new fragment
     * with the extras as arguments. No matching route: returns null.
     */
    public Object navigation() {
        return ARouter.getInstance().navigation(null, this, -1);
    }

    /** Starts the activity route with startActivityForResult from {@code activity}. */
    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode);
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    /** The matched route, or null. */
    public RouteMeta getRouteMeta() {
        return routeMeta;
    }

    /** The live extras Bundle. */
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "Postcard{path='" + path + "', group='" + group + "', route=" + routeMeta + ", extras=" + extras + '}';
    }
}
