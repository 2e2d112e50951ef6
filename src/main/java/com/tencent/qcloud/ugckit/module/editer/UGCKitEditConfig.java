/*
 * A plain settings holder with public fields. A new instance asks for 720p, the editor's own
 * bitrate, a cover, an album copy and publishing, with no watermarks.
 */
package com.tencent.qcloud.ugckit.module.editer;

import com.tencent.ugc.TXVideoEditConstants;

/**
 * How an edited video is generated: resolution, bitrate (0 = the editor's default), cover,
 * saving to the album, publishing, and the optional watermarks (null = none).
 */
public class UGCKitEditConfig {
    public int resolution = TXVideoEditConstants.VIDEO_COMPRESSED_720P;
    public int videoBitrate = 0;
    public boolean isCoverGenerate = true;
    public boolean isSaveToDCIM = true;
    public boolean isPublish = true;
    public WaterMarkConfig mWaterMarkConfig;
    public TailWaterMarkConfig mTailWaterMarkConfig;
}
