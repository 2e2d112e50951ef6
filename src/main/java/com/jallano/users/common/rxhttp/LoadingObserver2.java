/*
 * Variant of the progress-dialog observer that routes errors instead of always toasting them.
 * onError wraps the throwable in ErrorInfo, keeps it for getErrorInfo, and calls onErrorCode when
 * it has a non-empty code or onRealError otherwise. Subclasses override these hooks and onNext,
 * which here only closes the dialog. Error toasts appear only when autoShowErrorToast was set.
 */
package com.jallano.users.common.rxhttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class LoadingObserver2<T> implements Observer<T> {
    private static final String TAG = "LoadingObserver";

    private ProgressDialog mDialog;
    Context mContext;
    /**
     * False unless a boolean constructor sets it, so errors with a code stay silent by default.
     */
    boolean autoShowErrorToast = false;

    ErrorInfo errorInfo;

    public LoadingObserver2() {
        this(null, null);
    }

    public LoadingObserver2(boolean autoShowError) {
        this(null, null);
        this.autoShowErrorToast = autoShowError;
    }

    public LoadingObserver2(Activity context, String message, boolean autoShowError) {
        // Delegating to this(null, null) leaves the dialog null, so that showDialog does nothing;
        // the dialog is then built here and shown below.
        this(null, null);
        autoShowErrorToast = autoShowError;
        if (context != null) {
            this.mContext = context;
            mDialog = new ProgressDialog(context);
            mDialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(message)) {
                mDialog.setMessage(message);
            }
        }
        showDialog();
    }

    /**
     * 关闭菊花框
     */
    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 显示菊花框
     */
    private void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public LoadingObserver2(Activity context) {
        this.mContext = context;
    }

    public LoadingObserver2(Activity context, String message) {
        if (context != null) {
            this.mContext = context;
            mDialog = new ProgressDialog(context);
            mDialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(message)) {
                mDialog.setMessage(message);
            }
        }
        showDialog();
    }

    /**
     * Null until onError has run.
     */
    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onComplete() {
        closeDialog();
    }

    @Override
    @Deprecated
    public void onError(@NonNull Throwable e) {
        closeDialog();
        errorInfo = new ErrorInfo(e);
        // A non-empty code routes to onErrorCode; an empty or null code falls through to
        // onRealError, which only prints the stack trace.
        if (!TextUtils.isEmpty(errorInfo.getCode())) {
            onErrorCode(errorInfo);
        } else {
            onRealError(e);
        }
    }

    /**
     * 是否自动弹出错误信息的土司
     */
    public boolean showErrorMsgToast() {
        // Subclasses can override this to decide per case; by default it returns the constructor
        // flag.
        return autoShowErrorToast;
    }

    public void onErrorCode(ErrorInfo errorInfo) {
        if (showErrorMsgToast()) {
            errorInfo.show();
        }
    }

    /**
     * 没有错误码时，展示真实异常信息
     */
    public void onRealError(@NonNull Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(@NonNull T result) {
        closeDialog();
    }
}
