// Stand-in for ucrop's ScreenUtils (absent from the served PictureSelector/ucrop): the display width.
package com.yalantis.ucrop.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
