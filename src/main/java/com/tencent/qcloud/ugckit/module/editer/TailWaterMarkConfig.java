/*
 * Holds the tail watermark that VideoGenerateKit passes to the editor; it is skipped while bitmap
 * is null.
 */
package com.tencent.qcloud.ugckit.module.editer;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;

/**
 * A closing watermark image shown after the clip, where it goes and for how many seconds.
 */
public class TailWaterMarkConfig {
    public Bitmap bitmap;
    public TXVideoEditConstants.TXRect rect;
    public int duration = 3;
}
