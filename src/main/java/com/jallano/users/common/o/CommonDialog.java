/*
 * Shows a confirm dialog with a title, a message and two buttons, whose setters return the dialog
 * for chaining. The constructor inflates dialog_common, looks up the views and routes both button
 * clicks to onClick. onClick closes the dialog unless MODE_KEEP_OPEN is set, then runs the
 * matching listener. The view setters act on views built in the constructor, so they work before
 * or after show().
 */
package com.jallano.users.common.o;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallano.users.common.R;

public class CommonDialog extends Dialog implements View.OnClickListener{
    View dividerLine ;

    TextView titleView;
    TextView contentView;
    TextView cancelView;
    TextView okView;

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_HIDE_CANCEL = 1;
    public static final int MODE_HIDE_TITLE = 2;
    public static final int MODE_KEEP_OPEN = 3;

    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;

    /**
     * Holds one mode at a time; only MODE_KEEP_OPEN changes click handling, while the hide modes
     * only change visibility inside setMode.
     */
    private int mode = MODE_DEFAULT;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style._custom_dialog);
        initViews();
        // Touching outside the dialog cancels it without calling either button listener.
        setCanceledOnTouchOutside(true);
    }

    private void initViews(){
        setContentView(R.layout.dialog_common);//初始化布局

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        dividerLine = findViewById(R.id.v_line);

        cancelView.setOnClickListener(this);//控件添加监听
        okView.setOnClickListener(this);
    }

    /**
     * Passing null means the cancel button only closes the dialog.
     */
    public CommonDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TextView getContentView() {
        return contentView;
    }

    public CommonDialog setTitleText(String text){//修改对话框里面的题目
        titleView.setText(text);
        return this;//可以继续点操作
    }

    @Override
    public void onClick(View v) {//对话框里面控件的点击操作事件
        int vId = v.getId();
        if (R.id.tv_cancel == vId){//取消
            // Dialog.cancel also fires any OnCancelListener set on the dialog, for the OK button
            // as well, and the button listener runs only after this close call.
            if (mode != MODE_KEEP_OPEN){
                cancel();
            }
            if (null != cancelListener){//可以设置点之后的操作
                cancelListener.onClick(v);
            }

        }else if (R.id.tv_ok == vId){//确定
            if (mode != MODE_KEEP_OPEN){
                cancel();
            }
            if (null != okListener){//可以设置点之后的操作
                okListener.onClick(v);
            }
        }

    }

    @Override
    public void show() {//显示操作
        super.show();
    }

    public CommonDialog setCancelButton(String text, View.OnClickListener cancelListener){
        this.cancelView.setText(text);
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonDialog setOkListener(View.OnClickListener okListener){
        this.okListener = okListener;
        return this;
    }
    public CommonDialog setOkButton(String text, View.OnClickListener okListener){
        this.okView.setText(text);
        this.okListener = okListener;
        return this;
    }

    public CommonDialog setCancelText(String text){
        this.cancelView.setText(text);
        return this;
    }

    /**
     * Views hidden here are never shown again by a later call, e.g. MODE_HIDE_CANCEL then
     * MODE_DEFAULT leaves the cancel button gone. Choosing a hide mode also drops MODE_KEEP_OPEN,
     * since only one value is stored.
     */
    public CommonDialog setMode(int mode){
        this.mode = mode;

        if (mode == MODE_HIDE_CANCEL){//隐藏取消按钮
            cancelView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }else if (mode == MODE_HIDE_TITLE){//不让对话框有名字|题目
            titleView.setVisibility(View.GONE);
        }

        return this;
    }

    public CommonDialog setOkText(String text){
        okView.setText(text);
        return this;
    }

    public TextView getOkView() {
        return okView;
    }

    public CommonDialog setContentText(String text){
        contentView.setText(text);
        return this;
    }
}
