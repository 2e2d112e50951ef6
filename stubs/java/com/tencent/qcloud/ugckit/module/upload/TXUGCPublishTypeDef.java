// Stand-in for the Tencent VOD upload SDK's type definitions (TXUGCPublishTypeDef of the UGC upload
// module, shipped by Tencent as library code in this package; not served): the publish listener,
// the publish parameters and the publish result.
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {

    /** What the uploader reports back, on the main thread. */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    /** What to upload: the VOD signature, the video file and its (optional) cover file. */
    public static final class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** retCode 0 is success; videoId, videoURL and coverURL are set only then. */
    public static final class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
