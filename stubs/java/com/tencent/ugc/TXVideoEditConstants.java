// Stand-in for the Tencent UGC edit constants (not served; native SDK): the video info holder, the
// output resolution constant, the watermark rectangle and the generate result.
package com.tencent.ugc;

public class TXVideoEditConstants {
    /** Output resolution for generateVideo: 720p. */
    public static final int VIDEO_COMPRESSED_720P = 3;

    public static final class TXVideoInfo {
        /** Milliseconds. */
        public long duration;
    }

    /** Where a watermark goes, as fractions of the video frame. */
    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }

    /** retCode 0 is success. */
    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }
}
