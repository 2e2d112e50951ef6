// Stand-in for a Tencent LiteAV internal (renamed decompiled class; exists in no SDK): the stream player used
// by LivePlayerStats. Keeps url, stream id and started state; plays nothing.
package com.tencent.liteav;

import android.content.Context;

public class e_2 {
    private final Context context;
    private String url;
    private boolean flag;
    private String streamId;
    private boolean started;
    private int refreshCount;

    /**
     * Only records fields; no stream is opened or played, unlike the SDK player.
     */
    public e_2(Context context) {
        this.context = context;
    }

    /** Sets the play url. */
    public void a(String url) {
        this.url = url;
    }

    public void a(boolean flag) {
        this.flag = flag;
    }

    /** Sets the stream id. */
    public void d(String streamId) {
        this.streamId = streamId;
    }

    /** Starts. */
    public void a() {
        started = true;
    }

    /** Stops. */
    public void c() {
        started = false;
    }

    /** Statistics refresh tick. */
    public void f() {
        refreshCount++;
    }
}
