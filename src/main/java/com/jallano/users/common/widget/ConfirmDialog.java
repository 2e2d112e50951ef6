/*
 * Shows a centered confirmation dialog with a content text and two buttons, sized from the screen,
 * and reports which button was pressed. The constructor stores the listener and sizes the window.
 * initViews looks up the three text views and wires the clicks, so setContent, setLeftText and
 * setRightText need initViews to have run first. Each button click dismisses the dialog and then
 * calls the matching ConfirmListener method.
 */
package com.jallano.users.common.widget;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.R;

/**
 * 左右两个按钮的确认弹窗
 */

public class ConfirmDialog extends BaseDialog {
    private TextView leftButton;
    private TextView rightButton;
    private TextView contentText;

    private Activity activity;
    private ConfirmListener listener;

    /**
     * Receives the user's choice; each click calls exactly one of these methods, after the dialog
     * has been dismissed.
     */
    public  interface ConfirmListener {
        void onLeftClick();
        void onRightClick();
    }

    public ConfirmDialog(@NonNull Activity activity,ConfirmListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setupWindow();
    }

    /**
     * Sizes the window to 85% of the display width and half its height. For a 1080x1920 display
     * that gives 918 by 960 pixels, and the int cast drops any fraction.
     */
    private void setupWindow() {
        // 得到当前Dialog的Window
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置Window对齐方式
        window.setGravity(Gravity.CENTER);
        // 得到屏幕大小
        Display d = window.getWindowManager().getDefaultDisplay();
        lp.width = (int) (d.getWidth() * 0.85);
        lp.height = d.getHeight() / 2;
        window.setAttributes(lp);
    }

    /**
     * A color of -1 keeps the layout's text color. Any other value is read as a color resource id
     * and resolved through the dialog's resources.
     */
    public void setRightText(String msg, int color){
        LogUtils.i("setContext:", msg);
        rightButton.setText(msg);
        if (color != -1)
        rightButton.setTextColor(contentText.getResources().getColor(color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ticketcheing;
    }

    @Override
    public void initViews() {
        leftButton = (TextView) findViewById(R.id.left);
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog does so with this one already closed.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onLeftClick();

            }
        });

        rightButton = (TextView) findViewById(R.id.right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onRightClick();
            }
        });

        contentText = (TextView) findViewById(R.id.context);

    }

    public void setContent(String context) {
        LogUtils.i("setContext:", context);
        contentText.setText(context);
    }

    /**
     * Same -1 color rule as setRightText.
     */
    public void setLeftText(String msg, int color) {
        LogUtils.i("setContext:", msg);
        leftButton.setText(msg);
        if (color != -1)
        leftButton.setTextColor(contentText.getResources().getColor(color));
    }

    @Override
    public void setupListeners() {

    }
}
