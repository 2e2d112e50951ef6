// Stand-in for ZXingLite 1.x's CodeUtils (zxing-lite 1.x is not served; com.google.zxing:core is not on the
// class path): createQRCode returns a plain white square bitmap of the asked size, not a real code.
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class CodeUtils {
    private CodeUtils() {
    }

    /** A white heightPix x heightPix bitmap; null if the size is not positive. */
    public static Bitmap createQRCode(String content, int heightPix) {
        if (heightPix <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(heightPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
