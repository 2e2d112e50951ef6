// Stand-in for the Tencent UGC edit constants (not served; native SDK): only the video info holder.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static final class TXVideoInfo {
        /** Milliseconds. */
        public long duration;
    }
}
