/*
 * Handler that switches a LoadingButton between loading and idle on MSG_SHOW_LOADING and
 * MSG_HIDE_LOADING. It blocks clicks while loading and notifies the DismissCallback when loading
 * is hidden.
 */
package com.jallano.users.common.http;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.jallano.users.common.widget.LoadingButton;

public class LoadingHandler extends Handler {

    /**
     * The values 3 and 4 do not overlap with LoadingDialogHandler's 1 and 2.
     */
    public static final int MSG_SHOW_LOADING = 3;
    public static final int MSG_HIDE_LOADING = 4;

    LoadingButton button;
    private DismissCallback listener;


    public LoadingHandler(LoadingButton btn, DismissCallback listener) {
        this.button = btn;
        this.listener = listener;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;

        switch (what) {
            case MSG_SHOW_LOADING:
                Button loadingButton = button;
                if (loadingButton != null) {
                    // 限制用户操作，防止多次提交.
                    loadingButton.setClickable(false);
                    // Status 1 is set on show and status 2 on hide.
                    button.setStatus(1);
                }
                break;
            case MSG_HIDE_LOADING:
                // 可接收点击
                Button finishedButton = button;
                if (finishedButton != null) {
                    finishedButton.setClickable(true);
                    button.setStatus(2);
                }
                // The callback fires even when button is null, so the subscriber hears about every
                // hide.
                if (listener != null) {
                    listener.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
