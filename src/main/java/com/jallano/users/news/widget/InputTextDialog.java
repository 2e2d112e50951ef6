/*
 * Bottom-anchored, full-width text entry dialog that opens with the soft keyboard shown, counts
 * characters as they are typed, and hands the typed text to an OnTextSendListener. The constructor
 * wires the views and listeners in init, then sizes the window in setupWindow. Text is sent from
 * the confirm button or the keyboard's Done action. The dialog closes on outside taps, taps on the
 * input bar, the back key, and whenever the soft keyboard goes from shown to hidden. Every close
 * goes through the overridden dismiss, which resets the keyboard tracking and notifies the
 * listener. A listener must be set before the user can send, because the send paths call onSend
 * without a null check.
 */
package com.jallano.users.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.jallano.users.news.R;

public class InputTextDialog extends AppCompatDialog {
    private Context context;
    private OnTextSendListener sendListener;
    /**
     * Last keyboard height measured on a layout change; 0 means no keyboard has been seen since
     * the last dismiss.
     */
    private int keyboardHeight = 0;
    /**
     * Character limit, 100 unless setMaxLength changes it; used by the counter and by both send
     * paths.
     */
    private int maxLength=100;
    private EditText inputEditText;
    private RelativeLayout outsideView;
    private TextView countText;
    private InputMethodManager inputMethodManager;
    /**
     * 初始化对话框的视图和窗口属性.
     */
    public InputTextDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        // setMaxLength and setHint rely on views found in init, so they work right after
        // construction.
        init();
        setupWindow();
    }
    /**
     * 初始化dialog的视图和监听
     *
     */
    private void init() {
        setContentView(R.layout.dialog_input_text_msg);
        inputEditText = findViewById(R.id.et_input_message);
        countText=findViewById(R.id.tv_test);
        LinearLayout rootView = findViewById(R.id.rl_inputdlg_view);
        inputEditText.requestFocus();
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: five characters with the default limit shows "5/100".
                countText.setText(s.length()+"/"+maxLength);
            }
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ImageView textSendView = findViewById(R.id.iv_confirm);
        textSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the trimmed text, so "  abc  " counts as 3
                // characters.
                String content = inputEditText.getText().toString().trim();
                if(content.length()>maxLength){
                    // Over the limit, the method returns early and the text is kept for editing.
                    Toast.makeText(context, "超过最大字数限制"+maxLength, Toast.LENGTH_LONG).show();
                   return;
                }
                if (!TextUtils.isEmpty(content)) {
                    sendListener.onSend(content);
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    inputEditText.setText("");
                    dismiss();
                } else {
                    Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                }
                // Reached on both the sent and the empty branches, so the field is always cleared
                // unless the text was over the limit.
                inputEditText.setText(null);

            }
        });

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case KeyEvent.KEYCODE_ENTER:
                case EditorInfo.IME_ACTION_DONE://完成
                    // The Done action checks the untrimmed length, sends the trimmed text when it
                    // is not empty, and closes. Returning true consumes the action.
                    if(inputEditText.getText().length()>maxLength){
                        Toast.makeText(context, "超过最大字数限制", Toast.LENGTH_LONG).show();
                       return true;
                    }
                    // Whitespace-only text passes this check: three spaces closes the dialog, but
                    // onSend is not called.
                    if (inputEditText.getText().length() > 0) {
                       // 有内容时收起键盘并关闭
                        String content = inputEditText.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            sendListener.onSend(content);
                        }
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        dismiss();
                    } else {
                        Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    dismiss();
                    return false;
            }
            return false;
        }});

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only logs the key; returning false lets the key be handled normally.
                Log.d("My test", "onKey "+event.getCharacters());
                return false;
            }
        });

        outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
        // Tapping the area around the input bar closes the dialog.
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id=v.getId();
                if(id!=R.id.rl_inputdlg_view){
                    dismiss();
                }
            }
        });
        /**
         * 软键盘收起时关闭对话框
         */
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Example: a root height of 2000 and a visible frame bottom of 1200 gives a
                // keyboard height of 800.
                int tempKeyboardHeight = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;// 键盘高度
                // Closes only on a drop from a positive height to zero or less, for example 800
                // and then 0. The first layout, with the stored value still 0, never closes the
                // dialog while the keyboard is opening.
                if (tempKeyboardHeight > 0 || keyboardHeight <= 0) {
                                } else {
                    dismiss();
                }
                keyboardHeight = tempKeyboardHeight;
                }
        });

        // Tapping the input bar itself hides the keyboard before closing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                dismiss();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event closes the dialog, not key repeats; returning false
                // leaves the key to default dialog handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Resetting keyboardHeight lets a reopened dialog start fresh; a stale positive value would
     * make its first layout, with the keyboard still hidden, close it at once. The listener's
     * dismiss is called on every close, whatever its cause.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        keyboardHeight = 0;
        if (sendListener != null) {
            sendListener.dismiss();
        }
    }

    /**
     * 文字发送监听
     */
    public interface OnTextSendListener {
        void onSend(String msg);

        void dismiss();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        sendListener = onTextSendListener;
    }
    @Override
    public void show() {
        super.show();
    }

    /**
     * Updates the limit and resets the counter to "0/" plus the new limit, for example "0/50".
     */
    @SuppressLint("SetTextI18n")
    public void setMaxLength(int lenth){
        this.maxLength=lenth;
        countText.setText("0/"+lenth);
    }

    public void setHint(String hint){
        inputEditText.setHint(hint);
    }

    /**
     * 在constructor中调用
     * <p/>
     * 初始化dialog的大小和位置(底部)
     */
    private void setupWindow() {
       // The window is pinned to the bottom, spans the full width, wraps its content height, and
       // asks for the soft keyboard to be visible when shown.
       getWindow().setGravity(Gravity.BOTTOM);
    getWindow().getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    // 宽度铺满屏幕
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(params);
    setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
}
}
