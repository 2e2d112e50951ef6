/*
 * Resolves the running Application from three sources, tried in a fixed order, and caches a
 * reflectively found one in AppConfig.application so later calls return at the first check. It has
 * only static calls, and the private constructor keeps it from being instantiated.
 */
package com.jallano.users.common;

import android.app.Application;

import com.jallano.users.common.app.App;

import java.lang.reflect.Method;

/**
 * Hands out the running Application to code that has no Context of its own (toasts and error
 * texts of the rxhttp package).
 */
public class AppContext {

    private AppContext() {
    }

    /**
     * The running Application: AppConfig.application when it is set, else the App instance, else
     * the one Android's ActivityThread knows. Null only before the Application exists.
     */
    public static Application getApplication() {
        if (AppConfig.application != null) {
            return AppConfig.application;
        }
        if (App.getInstance() != null) {
            return App.getInstance();
        }
        // Reached only when neither earlier source is set; storing the result keeps the reflective
        // lookup from being repeated.
        Application current = currentApplication();
        if (current != null) {
            AppConfig.application = current;
        }
        return current;
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
