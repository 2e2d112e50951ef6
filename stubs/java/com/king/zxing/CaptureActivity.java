// Stand-in for ZXingLite 1.x's CaptureActivity (zxing-lite 1.x is not served; it needs the camera):
// onCreate sets getLayoutId() when non-zero, creates the CaptureHelper and calls initUI(). No camera, so
// onResultCallback is never called by a scan.
package com.king.zxing;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {
    private CaptureHelper captureHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        captureHelper = new CaptureHelper(this);
        initUI();
    }

    /** Layout of the scanner screen; 0 means none. */
    public int getLayoutId() {
        // This stub gives 0, so no layout is set unless a subclass overrides this. ZXingLite's own
        // method returns its bundled capture layout.
        return 0;
    }

    /** Id of the torch button in the layout; 0 means none. */
    public int getIvTorchId() {
        return 0;
    }

    /** Called once from onCreate, after the layout is set. */
    public void initUI() {
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /** Gets a decoded code; true means the subclass handled it. */
    public boolean onResultCallback(String result) {
        return false;
    }
}
