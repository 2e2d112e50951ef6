/*
 * onCreateDialog builds an InputTextDialog in the TransInputDialog style and adapts its
 * OnTextSendListener to this fragment's OnSendListener. The fragment keeps no views or text of its
 * own. The only state it holds is the listener given to the constructor.
 */
package com.jallano.users.common.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jallano.users.common.R;
import com.jallano.users.news.widget.InputTextDialog;

/**
 * The comment and reply input of the detail, video and list screens, shown with
 * {@code show(fragmentManager, "input")}. It hosts the bottom-anchored InputTextDialog (character
 * counter, send button) and passes the trimmed, non-empty text the user sends to the listener;
 * the dialog then closes, and so does this fragment.
 */
public class CommentInputDialog extends DialogFragment {

    /**
     * Null after the no-argument constructor, which is why onSend checks it.
     */
    private OnSendListener sendListener;

    /**
     * Used by the fragment manager when it recreates the dialog; a recreated dialog has no
     * listener, so what is typed there is not sent anywhere.
     */
    public CommentInputDialog() {
    }

    public CommentInputDialog(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        InputTextDialog dialog = new InputTextDialog(requireContext(), R.style.TransInputDialog);
        dialog.setmOnTextSendListener(new InputTextDialog.OnTextSendListener() {
            @Override
            public void onSend(String msg) {
                if (sendListener != null) {
                    // The message is passed on exactly as InputTextDialog gives it; this fragment
                    // does no checks of its own.
                    sendListener.onSend(msg);
                }
            }

            @Override
            public void dismiss() {
                // The fragment is told of the dismissal by the dialog's own dismiss listener.
            }
        });
        // The DialogFragment owns the returned dialog: it shows it, and the fragment is removed
        // when the dialog closes.
        return dialog;
    }

    /**
     * Receives the text the user sends.
     */
    public interface OnSendListener {
        void onSend(String content);
    }
}
