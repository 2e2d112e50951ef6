/*
 * Creates one ProgressDialog per instance on first use and reuses it for every later show.
 */
package com.tencent.qcloud.ugckit.component.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain, non-cancelable "please wait" dialog over a screen, shown while an upload or a request
 * runs. show and dismiss may be called any number of times.
 */
public class ProgressDialogUtil {

    /**
     * Used both to build the dialog and to check whether an Activity host is still alive.
     */
    private final Context context;
    private ProgressDialog dialog;

    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        // Showing a dialog on a finishing or destroyed Activity fails, so the call does nothing in
        // that case.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // This isShowing check, and the one in dismiss, make repeated show or dismiss calls
        // harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
