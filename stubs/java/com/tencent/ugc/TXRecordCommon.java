// Stand-in for the Tencent UGC recorder's common types (not served; native SDK): the simple preview
// config, the record listener and the record result.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    public static final int VIDEO_QUALITY_MEDIUM = 1;

    public static final class TXUGCSimpleConfig {
        public int videoQuality = VIDEO_QUALITY_MEDIUM;
        public boolean isFront = true;
        /** Milliseconds. */
        public int minDuration = 2000;
        /** Milliseconds. */
        public int maxDuration = 16000;
    }

    /** retCode 0 is success; videoPath and coverPath are then set. */
    public static final class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }
}
