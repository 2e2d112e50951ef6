/*
 * Shows a non-cancelable confirmation dialog for removing a fan, built from the dialog_remove_fan
 * layout. show2 creates the dialog, which inflates the layout, looks up its views and wires both
 * buttons before setting the content. show2 then replaces the title only when one is given and
 * shows the window full width and vertically centered. The left button only closes the dialog; the
 * right one calls the caller's ConfirmListener first, then closes it.
 */
package com.example.user.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.shop.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class RemoveFanDialogs {

    public static void show2(Context context, String title, final ConfirmListener confirmListener) {
        RemoveFanDialog dialog = new RemoveFanDialog(context, R.style.TransInputDialog,
                confirmListener);
        // An empty title keeps the layout's default question (MyFanFollowAdapter passes "").
        if (!TextUtils.isEmpty(title)) {
            dialog.titleView.setText(title);
        }
        // Offsets of 0, 0 keep the window at the vertical center set by placeWindow.
        dialog.showAt(0, 0);
    }

    private static class RemoveFanDialog extends Dialog {

        private QMUIRadiusImageView userIcon;

        private TextView titleView;
        private TextView rightButton;
        private TextView leftButton;

        public RemoveFanDialog(Context context, int theme) {
            super(context, theme);
        }

        public RemoveFanDialog(final Context context, int theme,
                               final ConfirmListener confirmListener) {
            this(context, theme);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_fan, null);
            // Views must be looked up before bindListeners, which attaches click handlers to
            // leftButton and rightButton and would otherwise reach null fields.
            bindViews(view);
            bindListeners(confirmListener);
            setContentView(view);
            // Back presses and outside touches do not close it, so the dialog ends only through
            // one of its two buttons.
            setCancelable(false);
        }

        private void bindViews(View view) {
            userIcon = view.findViewById(R.id.user_icon);
            titleView = view.findViewById(R.id.text_title);
            leftButton = view.findViewById(R.id.input_text_left);
            rightButton = view.findViewById(R.id.input_text_right);
        }


        public void showAt(int x, int y) {
            placeWindow(x, y);
            show();
        }

        private void placeWindow(int x, int y) {
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.x = x;
            wlp.y = y;
            // MATCH_PARENT width with CENTER_VERTICAL gravity stretches the dialog across the
            // screen, and x and y act as offsets from that position.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER_VERTICAL;
        }

        private void bindListeners(final ConfirmListener confirmListener) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener is allowed; in that case the button just closes the dialog.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dismiss();
                }
            });
        }
    }


    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Rejects a lone "0" typed into an empty field, so a number cannot start with zero: returning
     * "" drops the input and returning null keeps it. For example, typing 0 into an empty field is
     * dropped, while typing 10, or pasting 05, passes because the source is not exactly "0".
     */
    private static InputFilter zeroFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                if (dest.length() == 0 && source.equals("0")) {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    };


}
