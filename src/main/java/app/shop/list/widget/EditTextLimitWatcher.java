/*
 * TextWatcher that refreshes a "length/max" counter after every edit. When lastText, stored in
 * beforeTextChanged, is longer than maxLength, it shows a toast, deletes the character before the
 * cursor and resets the text and cursor.
 */
package app.shop.list.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class EditTextLimitWatcher implements TextWatcher {
    private TextView countView;
    private int maxLength;
    private CharSequence lastText;
    private EditText editText;
    private int selectionStart;
    private int selectionEnd;
    public EditTextLimitWatcher(EditText editText, TextView countView, int maxLength) {
        this.countView = countView;
        this.maxLength = maxLength;
        this.editText=editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (lastText.length() > maxLength) {
            Toast.makeText(editText.getContext(), "输入长度过长", Toast.LENGTH_SHORT).show();
            // Removes everything from one before selectionStart up to selectionEnd: with a bare
            // cursor at 11, this deletes index 10, the character just before it.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            // setText runs the attached watchers again, so this method re-enters with the
            // shortened text.
            editText.setText(s);
            editText.setSelection(tempSelection);
        }
        // For 8 characters and a maxLength of 10, the label reads "8/10".
        countView.setText(editText.getText().length() + "/" + maxLength);
    }
}
