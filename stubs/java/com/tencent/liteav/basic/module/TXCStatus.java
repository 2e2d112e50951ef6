// Stand-in for a Tencent LiteAV internal (native SDK): per-stream status lookup. No stream runs, so every
// value is empty: 0, "" or 0.0.
package com.tencent.liteav.basic.module;

public class TXCStatus {
    private TXCStatus() {
    }

    /**
     * Fixed values here; id and key ignored.
     */
    public static int c(String id, int key) {
        return 0;
    }

    public static String b(String id, int key) {
        return "";
    }

    public static double d(String id, int key) {
        return 0.0;
    }
}
