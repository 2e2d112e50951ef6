/*
 * Barcode scan screen that hands each scan result to the rest of the app by broadcast and shows
 * the reply in a dialog. A decoded code goes out as CUSTOMBUS_TICKETCOMPELET with the code under
 * ticket_number; the activity registers a CustombusReceiver for CUSTOMBUS_TICKETSENDNETCOMPELET
 * with itself as the SendCompleteListener, and onSendComplete shows the result. Automatic restart
 * of decoding is turned off, so scanning resumes only when the dialog's left button is pressed.
 * captureStatus, injected through ARouter, picks the action word shown on the dialog buttons and
 * is passed on to the ticket checking screen with scheduleId.
 */
package com.jallano.users.common.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.king.zxing.CaptureActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.R;
import com.jallano.users.common.Receiver.CustombusReceiver;
import com.jallano.users.common.util.AppHelper;

public class MyCaptureActivity extends CaptureActivity implements CustombusReceiver.SendCompleteListener {

    private ImageView backButton;
    private TextView ticketCheckingButton;
    private String scheduleId;
    @Autowired(name = "captureStatus")
    String captureStatus;
    private String actionText;
    private CustombusReceiver receiver;
    private ConfirmDialog resultDialog;

    /**
     * The dialog is built once and reused; message and button text are set on every call, so a
     * reused dialog shows the latest reply and action word.
     */
    private void showResultDialog(String message) {
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onLeftClick() {
                    // Restarting by hand is required here because onCreate turns off automatic
                    // restart after a result.
                    getCaptureHelper().restartPreviewAndDecode();
                }

                @Override
                public void onRightClick() {
                    MyCaptureActivity.this.finish();
                }
            });

        }
        resultDialog.show();

        resultDialog.setContent(message);
        resultDialog.setLeftText("继续" + actionText, -1);
        resultDialog.setRightText("退出" + actionText, -1);
    }

    @Override
    public void onSendComplete(String result) {
        LogUtils.i("onTicketNetCompelet:::" + result);
        showResultDialog(result);
    }

    @Override
    public int getIvTorchId() {
        return R.id.ivTorch;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initUI() {
        // Injection runs first so captureStatus holds its routed value before the action word is
        // chosen below and before any click reads it.
        ARouter.getInstance().inject(this);
        ticketCheckingButton = findViewById(R.id.ticket_checking);
        ticketCheckingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scheduleId and captureStatus are read when clicked, so this gets the values
                // onCreate and injection filled in; the scan screen then closes.
                ARouter.getInstance().build("/news/activity/TicketCheckingActivity")
                        .withString("scheduleId", scheduleId)
                        .withString("captureStatus", captureStatus)
                        .navigation();
                finish();
            }
        });
        backButton = findViewById(R.id.iv_toolbar_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        super.initUI();
        findViewById(R.id.ivTorch).setVisibility(View.VISIBLE);

        // The three captureStatus values map to three action words used in the result dialog's
        // button labels.
        if ("checked".equals(captureStatus)) {
            actionText = "验票";
        }

        if ("arrivedToCar".equals(captureStatus)) {
            actionText = "揽件";
        }

        if ("arrivedToPerson".equals(captureStatus)) {
            actionText = "收货";
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With automatic restart off, one result stops decoding until restartPreviewAndDecode is
        // called; tooDarkLux sets the lux threshold the helper uses to judge the scene too dark.
        getCaptureHelper().autoRestartPreviewAndDecode(false);
        getCaptureHelper().tooDarkLux(100);
        scheduleId = getIntent().getStringExtra("scheduleId");

        receiver = new CustombusReceiver(this, null);
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加动作
        intentFilter.addAction("CUSTOMBUS_TICKETSENDNETCOMPELET");
        // Only senders holding the app's broadcast permission can reach this receiver; it is
        // unregistered in onDestroy to pair with this call.
        registerReceiver(receiver, intentFilter, AppHelper.getBroadcastPermission(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Returning true tells the capture helper this result is handled here; setPackage limits the
     * broadcast to receivers in this app's package.
     */
    @Override
    public boolean onResultCallback(String result) {
        Intent intent = new Intent();
        intent.putExtra("ticket_number", result);
        intent.setAction("CUSTOMBUS_TICKETCOMPELET");
        intent.setPackage(AppConfig.application.getPackageName());
        AppConfig.application.sendBroadcast(intent);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The status_bar view is sized to the system status bar height on each focus change,
        // keeping the layout clear of it.
        rl.height = AppHelper.getStatusBarHeight(MyCaptureActivity.this);
        View v = findViewById(R.id.status_bar);
        v.setLayoutParams(rl);
    }
}
