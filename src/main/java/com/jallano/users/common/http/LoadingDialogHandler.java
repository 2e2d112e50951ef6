/*
 * Handler that shows and hides a ProgressHud in response to MSG_SHOW and MSG_DISMISS, so callers
 * can toggle the dialog through the handler's looper. When the dialog is dismissed, whether by the
 * user cancelling it or by dismissDialog, the DismissCallback is called.
 */
package com.jallano.users.common.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallano.users.common.R;
import com.jallano.users.common.widget.ProgressHud;

public class LoadingDialogHandler extends Handler {
    public static final int MSG_SHOW = 1;
    public static final int MSG_DISMISS = 2;

    // 弹出的progress dialog
    private ProgressHud dialog;
    // 上下文
    private Context context;

    // 是否可以取消
    private boolean cancelable;
    private DismissCallback listener;

    public LoadingDialogHandler(Context context, boolean cancelable, DismissCallback l) {
        this.context = context;
        this.cancelable = cancelable;
        this.listener = l;
    }

    /**
     * Each show builds a new ProgressHud and replaces the dialog field; it returns early when
     * there is no context.
     */
    private void showDialog() {
        if (context == null) return;

        dialog = new ProgressHud.ProgressHudBuilder(context)
                .setTitle("")
                .setMessage(context.getString(R.string.wait))
                .setCancelable(cancelable)
                .setOnDismissListener(dialogInterface -> listener.dismiss())
                .build();

        if (!dialog.isShowing()) {
            // No dialog is shown on a finishing Activity, and in that case the dialog that was
            // built is never displayed.
            if (context != null && context instanceof Activity
                    && ((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();
        }
    }

    private void dismissDialog() {
        // The null check covers a dismiss that arrives before any show, or after a show that
        // returned early without a context.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Unknown message codes are ignored.
        switch (msg.what) {
            case MSG_SHOW:
                showDialog();
                break;
            case MSG_DISMISS:
                dismissDialog();
                break;
        }
    }
}
