/*
 * Converts dp to pixels using the context's display metrics and reads the screen width from the
 * same metrics, so results follow the density and orientation at the time of the call.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp to pixel conversion and the screen width. dp2px, dpToPx and dipToPx are the same conversion
 * (the callers use all three names); results are rounded to the nearest pixel.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the density; Math.round takes halves up, so 1dp at
        // density 1.5 gives 2 px and 16dp at density 2.75 gives 44 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * The width of the screen in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
