/*
 * Shows a centered dialog holding a QR code image. The constructor sets the window to 85% of the
 * display width and half its height, for example 918 by 960 pixels on a 1080x1920 display.
 * initViews finds the image view and showQrCode draws into it, so showQrCode must be called after
 * the views exist.
 */
package com.jallano.users.common.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.king.zxing.util.CodeUtils;
import com.jallano.users.common.R;
import com.jallano.users.common.util.DensityUtils;

/**
 * 显示二维码的弹窗
 */

public class QrCodeDialog extends BaseDialog {
    private Activity activity;
    private ImageView qrCodeImage;

    public QrCodeDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        setupWindow();
    }

    private void setupWindow() {
        // 得到当前Dialog的Window
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置Window对齐方式
        window.setGravity(Gravity.CENTER);
        // 得到屏幕大小
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.width = (int) (d.getWidth() * 0.85);
        lp.height = d.getHeight() / 2;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qrcodedialog;
    }

    @Override
    public void initViews() {
        qrCodeImage = (ImageView) findViewById(R.id.QRCode_imageView);
    }

    @Override
    public void setupListeners() {

    }

    /**
     * 显示二维码
     */
    public void showQrCode(String key) {
        // Encodes key into a QR bitmap whose size is 97 dp passed through DensityUtils.dp2px,
        // replacing any image shown before.
        Bitmap qrcode = CodeUtils.createQRCode(key,
                DensityUtils.dp2px(getContext(), 97));
        qrCodeImage.setImageBitmap(qrcode);
    }
}
