/*
 * Callbacks that VideoGenerateKit uses to report generation progress and the final result code to
 * the screen.
 */
package com.tencent.qcloud.ugckit.basic;

/**
 * Progress and outcome of a kit job (video generation) for the screen driving it.
 */
public interface OnUpdateUIListener {
    /** 0..1 */
    void onUIProgress(float progress);

    /** retCode 0 is success. */
    void onUIComplete(int retCode, String descMsg);

    void onUICancel();
}
