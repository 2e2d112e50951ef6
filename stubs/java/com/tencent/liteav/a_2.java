// Stand-in for a Tencent LiteAV internal (renamed decompiled class; exists in no SDK): event reporter.
// Nothing is sent anywhere.
package com.tencent.liteav;

import java.util.ArrayList;

public class a_2 {
    private a_2() {
    }

    public static void a(String key, ArrayList<String> ids) {
        // no reporting service
    }
}
