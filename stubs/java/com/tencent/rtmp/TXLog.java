// Stand-in for the Tencent LiteAV log (not served; native SDK): writes to android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    private TXLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
