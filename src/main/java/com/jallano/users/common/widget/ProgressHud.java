/*
 * Builds a small centered progress dialog with an animated spinner and an optional message, using
 * the progress_hud layout and the ProgressHUD style. The static show creates, configures and
 * displays one in a single call and attaches a cancel listener. ProgressHudBuilder collects the
 * same settings and returns a dialog that is not yet shown, with a dismiss listener. In both, a
 * null or empty message hides the message view, and the spinner animation is started from
 * onWindowFocusChanged.
 */
package com.jallano.users.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jallano.users.common.R;

/**
 * Style and show a custom progress dialog
 */
public class ProgressHud extends Dialog {

    public ProgressHud(Context context) {
        super(context);
    }

    public ProgressHud(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the spinner's frame animation on every focus change, whether focus was gained or
        // lost. By then the content view has been set, which the findViewById lookup here relies
        // on.
        AnimationDrawable spinner = (AnimationDrawable) ((ImageView) findViewById(R.id.spinnerImageView)).getBackground();

        if (spinner != null)
            spinner.start();
    }

    public void setMessage(CharSequence message) {
        // Only a non-empty message is applied, and it makes the view visible again if show or
        // build had hidden it. A null or empty message leaves the current text and visibility
        // unchanged.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * Returns the dialog already showing. The content view must be set before the message lookup,
     * because findViewById finds views only in the layout set on the dialog.
     */
    public static ProgressHud show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   final OnCancelListener cancelListener) {
        ProgressHud dialog = new ProgressHud(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);


        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Both calls change the same attributes object. setAttributes then applies the center
        // gravity and the 0.2 dim behind the dialog to the window.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = .2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();


        return dialog;
    }

    /**
     * If a setter is never called, cancelable stays false and the other fields stay null.
     */
    public static class ProgressHudBuilder {

        private Context context;
        private boolean cancelable;
        private String message;
        private String title;
        private OnDismissListener dismissListener;

        public ProgressHudBuilder(Context context) {
            this.context = context;
        }

        public ProgressHudBuilder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public ProgressHudBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ProgressHudBuilder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public ProgressHudBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Unlike show, this does not display the dialog; the caller calls show() on the result. A
         * null dismiss listener is passed through unchanged.
         */
        public ProgressHud build() {
            ProgressHud dialog = new ProgressHud(context, R.style.ProgressHUD);
            if (!StringUtils.isEmpty(title)) {
                dialog.setTitle("");
            }
            dialog.setContentView(R.layout.progress_hud);

            if (message == null || message.length() == 0) {
                dialog.findViewById(R.id.message).setVisibility(View.GONE);
            } else {
                TextView txt = (TextView) dialog.findViewById(R.id.message);
                txt.setText(message);
            }

            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = .2f;
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }
    }
}
