// Stand-in for the Aliyun player media info (vendor SDK, not served; native).
package com.aliyun.player.nativeclass;

public class MediaInfo {
    /** Milliseconds. */
    private int duration;

    public int getDuration() {
        return duration;
    }
}
