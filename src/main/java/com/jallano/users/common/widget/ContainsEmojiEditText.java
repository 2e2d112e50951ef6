/*
 * Edit text that rejects any insertion holding a disallowed character, rolls the text back to what
 * it held before, and shows a short toast. A text watcher saves the old text before each change
 * and checks the inserted span after it. On a hit it restores the old text. The suppressChange
 * flag keeps that restoring setText from being checked or saved again.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class ContainsEmojiEditText extends EditText {

    private String lastText;
    private boolean suppressChange;
    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        watchInput();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        watchInput();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        watchInput();
    }

    private void watchInput() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped during the rollback so that the saved text stays the value from before
                // the rejected input.
                if (!suppressChange) {
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressChange) {
                    // Single-character insertions are never checked; typing or pasting two or more
                    // chars, such as a surrogate pair, is.
                    if (count >= 2) {
                        //表情符号的字符长度最小为2
                        CharSequence input =
                                s.subSequence(start, start + count);
                        if (containsEmoji(input.toString())) {
                            suppressChange = true;
                            Toast.makeText(context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            // setText fires this watcher again; that nested onTextChanged sees
                            // suppressChange and clears it, so the next real edit is checked.
                            setText(lastText);
                            Editable text = getText();
                            if (text instanceof Spannable) {
                                // Places the cursor after the last character of the restored text.
                                Selection.setSelection(text, text.length());
                            }
                        }
                    }
                } else {
                    suppressChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true on the first disallowed char; an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是允许输入的字符(非Emoji)
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isAllowedChar(char codePoint) {
        // Works on UTF-16 units, so the surrogate halves 0xD800 to 0xDFFF fall outside every range
        // and any character above 0xFFFF, which Java stores as a surrogate pair, is reported.
        // Control chars other than tab, newline and carriage return are rejected too, as are
        // 0xFFFE and 0xFFFF.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
