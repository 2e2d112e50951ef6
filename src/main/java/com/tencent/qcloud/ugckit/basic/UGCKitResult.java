/*
 * A plain holder of two file paths, both null until set.
 */
package com.tencent.qcloud.ugckit.basic;

/**
 * Files a kit job produced: the output video and its cover.
 */
public class UGCKitResult {
    public String outputPath;
    public String coverPath;
}
