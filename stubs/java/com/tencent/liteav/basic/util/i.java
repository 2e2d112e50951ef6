// Stand-in for a Tencent LiteAV internal (decompiled name; native SDK): CPU usage sampler. Reports no load.
package com.tencent.liteav.basic.util;

public class i {
    private i() {
    }

    /** {app, system} CPU usage in tenths of a percent. */
    public static int[] a() {
        // Fixed zeros here.
        return new int[] {0, 0};
    }
}
