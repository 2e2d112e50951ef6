// Stand-in for the Tencent UGC video editor (not served; native SDK): only the thumbnail callback type.
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditer {
    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }
}
