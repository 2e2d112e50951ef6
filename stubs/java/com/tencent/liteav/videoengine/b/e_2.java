// Stand-in for a Tencent LiteAV internal (renamed decompiled class; exists in no SDK): a periodic statistics
// counter. No frames flow, so every reading is 0.
package com.tencent.liteav.videoengine.b;

public class e_2 {
    private final long periodMs;

    public e_2(long periodMs) {
        this.periodMs = periodMs;
    }

    /**
     * Readings fixed at 0; periodMs ignored.
     */
    public long a() {
        return 0L;
    }

    public long b() {
        return 0L;
    }

    public long c() {
        return 0L;
    }
}
