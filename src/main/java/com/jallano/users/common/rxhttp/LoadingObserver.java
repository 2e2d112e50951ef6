/*
 * Base RxJava observer that shows a non-cancelable progress dialog while a request runs and
 * dismisses it on the first onNext, onError or onComplete. Errors are shown through ErrorInfo and
 * printed, and each result is treated as a BaseBean whose info is shown as a short toast.
 */
package com.jallano.users.common.rxhttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jallano.users.common.bean.BaseBean;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class LoadingObserver<T> implements Observer<T> {
    private static final String TAG = "LoadingObserver";

    private ProgressDialog mDialog;
    Context mContext;

    public LoadingObserver() {
        // With no Activity no dialog is created, so the show and close calls do nothing.
        this(null, null);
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

    /**
     * Keeps the context but creates no dialog.
     */
    public LoadingObserver(Activity context) {
        this.mContext = context;
    }

    public LoadingObserver(Activity context, String message) {
        if (context != null) {
            this.mContext = context;
            mDialog = new ProgressDialog(context);
            mDialog.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(message)) {
                mDialog.setMessage(message);
            }
        }
        // The dialog appears as soon as the observer is constructed, before subscription.
        showDialog();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onComplete() {
        closeDialog();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        closeDialog();
        new ErrorInfo(e).show();
        e.printStackTrace();
    }

    @Override
    public void onNext(@NonNull T result) {
        LogUtils.i(TAG + "-onNext:" + result.toString());
        closeDialog();
        // T must be a BaseBean, or this cast throws ClassCastException.
        BaseBean baseBean = (BaseBean) result;
        ToastUtils.showShort(baseBean.getInfo());
    }
}
