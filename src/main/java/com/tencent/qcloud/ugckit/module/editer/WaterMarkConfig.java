/*
 * Holds the watermark that VideoGenerateKit applies during generation; it is ignored while bitmap
 * is null.
 */
package com.tencent.qcloud.ugckit.module.editer;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;

/**
 * A watermark image and where it goes on the frame.
 */
public class WaterMarkConfig {
    public Bitmap bitmap;
    public TXVideoEditConstants.TXRect rect;
}
