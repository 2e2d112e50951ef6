// Stand-in for ZXingLite 1.x's CaptureHelper (zxing-lite 1.x is not served; it drives the camera): keeps
// the scan settings only. There is no camera, so no code is ever decoded.
package com.king.zxing;

public class CaptureHelper {
    private final CaptureActivity activity;
    private boolean autoRestartPreviewAndDecode = true;
    private float tooDarkLux;
    private boolean previewing = true;

    CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    public void restartPreviewAndDecode() {
        previewing = true;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestart) {
        this.autoRestartPreviewAndDecode = autoRestart;
        return this;
    }

    public CaptureHelper tooDarkLux(float lux) {
        this.tooDarkLux = lux;
        return this;
    }
}
