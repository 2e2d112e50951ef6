/*
 * Holds process-wide statics for server bases, location and the login session; other classes read
 * and write them directly with no locking. The login id has two views that loadUserId keeps in
 * step: userId as text and mode as a non-negative int. loadUserId prefers the stored preference,
 * getUserId reloads only while logged out, and getLoginUser always reloads.
 */
package com.jallano.users.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jallano.users.common.rxhttp.Constans;
import com.jallano.users.common.util.AppHelper;

/**
 * Process-wide settings and session state. Plain statics: screens read them when they build a
 * request and write them when the state changes (login, logout, location fix).
 * <p>
 * Naming traps kept from the callers: cityCode holds the user's longitude and districtCode the
 * latitude (HomeActivity writes them from the location fix; requests send them as user_lon and
 * user_lat). They stay "" until there is a fix.
 */
public class AppConfig {

    /**
     * Base URL of the Retrofit services (PersonApi, ShopCarApi). Ends with "/", as Retrofit needs.
     */
    public static final String BASE_URL = Constans.BASE_URL;

    /**
     * Base URL of the Retrofit services that select it at request time (NewsApiService,
     * ShopListApi). Ends with "/"; may be switched at run time.
     */
    public static String currentKey = Constans.URL;

    /**
     * Sent as the address of a post when the user picked none.
     */
    public static final String UNKNOWN_LABEL = "未知";

    /**
     * The hometown id the hometown news lists and details are loaded for.
     */
    public static String defaultType = "1";

    /**
     * The preferences file and key holding the logged-in user's id; LoginPresenterImpl and
     * MineActivity write them, AdvActivity reads them. "-1" or empty means logged out.
     */
    private static final String PREF_USER_INFO = "user_info";
    private static final String PREF_USER_ID = "user_id";
    /**
     * parseId turns this into mode 0, the same result as any id that does not parse.
     */
    private static final String LOGGED_OUT_ID = "-1";

    /**
     * The logged-in user's id, "-1" when logged out.
     */
    public static String userId = LOGGED_OUT_ID;

    /**
     * The logged-in user's id as an int (0 when there is none), kept in step by loadUserId. Logout
     * deletes the local user row with this id.
     */
    public static int mode;

    /**
     * The user's longitude, despite the name; "" without a location fix.
     */
    public static String cityCode = "";

    /**
     * The user's latitude, despite the name; "" without a location fix.
     */
    public static String districtCode = "";

    /**
     * The text address of the last location fix.
     */
    public static String userAddress = "";

    /**
     * The user's coordinates as read by the second-hand list for its distances; "" when unknown.
     */
    public static String longitude = "";
    /**
     * Same rule as longitude: held as text, and "" when unknown.
     */
    public static String latitude = "";

    /**
     * The push device token sent to save_UserDeviceToken.do; "" until push registration sets it.
     */
    public static String sessionId = "";

    /**
     * The session token SessionIdInterceptor sends as the "sessionId" header; "" when none.
     */
    public static String cachedToken = "";

    /**
     * The running Application. The Application class sets it at start; BaseActivity also fills it
     * in when it is still null.
     */
    public static Application application;

    /**
     * Reads the logged-in user's id from the preferences (user_info/user_id), stores it in userId
     * and returns it. Without a stored id it returns the current userId ("-1" when logged out), so
     * the result is never null.
     */
    public static String loadUserId(Context context) {
        // A null context skips the preferences and leaves userId as it is, or "-1" if it is empty.
        String stored = null;
        if (context != null) {
            stored = AppHelper.getPref(context, PREF_USER_INFO, PREF_USER_ID);
        }
        // An empty stored value keeps the current id. Example: nothing stored with userId "" gives
        // "-1", and nothing stored with userId "42" keeps "42".
        if (!TextUtils.isEmpty(stored)) {
            userId = stored;
        } else if (TextUtils.isEmpty(userId)) {
            userId = LOGGED_OUT_ID;
        }
        // Recomputed on every load so mode matches userId: "42" gives 42 and "-1" gives 0.
        mode = parseId(userId);
        return userId;
    }

    /**
     * The logged-in user's id; reads the preferences when no login has been loaded yet.
     */
    public static String getUserId() {
        // A non-empty id other than "-1" is returned without reading the preferences. Without an
        // application, the in-memory value is returned even when it is "-1".
        if ((TextUtils.isEmpty(userId) || LOGGED_OUT_ID.equals(userId)) && application != null) {
            return loadUserId(application);
        }
        return userId;
    }

    /**
     * The logged-in user (by id, as stored in the preferences), for screens that open the user's
     * own home page.
     */
    public static String getLoginUser(Context context) {
        // Always rereads the preferences, overwriting userId and mode as a side effect.
        return loadUserId(context);
    }

    private static int parseId(String id) {
        try {
            // Negative ids clamp to 0. Null, non-numeric text and values beyond int range such as
            // "3000000000" all throw NumberFormatException and become 0.
            return Math.max(Integer.parseInt(id), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
