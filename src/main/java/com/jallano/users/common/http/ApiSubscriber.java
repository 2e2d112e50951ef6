/*
 * Subscriber that drives a loading indicator around a request and passes results to a caller
 * listener. Each constructor picks a LoadingDialogHandler (only when showDialog is true) or a
 * LoadingHandler bound to a LoadingButton. onStart posts a show message, and onCompleted or
 * onError post the matching hide message. Items from onNext go to whichever of ResultListener or
 * OnNextListener was given. onError shows a toast for known failure types and reports an error
 * code to a ResultListener. Both terminal methods unsubscribe afterwards.
 */
package com.jallano.users.common.http;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.jallano.users.common.R;
import com.jallano.users.common.widget.LoadingButton;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束是，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public class ApiSubscriber<T> extends Subscriber<T> implements DismissCallback {

    // 对单个请求处理接口
    private OnNextListener<T> listener;
    /**
     * Set only when a constructor is asked to show a dialog; when it is null, the terminal methods
     * fall through to the loadingHandler branch.
     */
    private LoadingDialogHandler dialogHandler;
    private LoadingHandler loadingHandler;
    private Context context;

    /**
     * Alternative to listener: each constructor sets exactly one of the two, never both.
     */
    private ResultListener<T> callback;

    public ApiSubscriber(Context context, boolean showDialog, boolean cancelable, OnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
        if (showDialog) {
            this.dialogHandler = new LoadingDialogHandler(context, cancelable, this);
        }

    }

    public ApiSubscriber(Context context, boolean showDialog, boolean cancelable, ResultListener<T> callback) {
        this.context = context;
        this.callback = callback;
        if (showDialog) {
            this.dialogHandler = new LoadingDialogHandler(context, cancelable, this);
        }
    }

    /**
     * Button variant: no dialog is created, and the button itself shows progress while the request
     * runs.
     */
    public ApiSubscriber(Context context, LoadingButton loadingButton, ResultListener<T> callback) {
        this.context = context;
        this.callback = callback;
        loadingHandler = new LoadingHandler(loadingButton, this);
    }

    public ApiSubscriber(Context context, LoadingButton button, OnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
        loadingHandler = new LoadingHandler(button, this);
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onCompleted() {
        Log.e("MySubscriber", "mission complete");
        // Hide messages are posted to the handler rather than run directly, so the UI change
        // happens on the thread whose Looper the handler was created on.
        if (dialogHandler != null) {
            dialogHandler.sendEmptyMessage(LoadingDialogHandler.MSG_DISMISS);
        } else if (loadingHandler != null) {
            loadingHandler.sendEmptyMessage(LoadingHandler.MSG_HIDE_LOADING);
        } else {
            // With neither handler, dismiss is called directly; it does nothing in this class.
            dismiss();
        }
        if (!isUnsubscribed())
            this.unsubscribe();
    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.i("MySubscriber_onError:", e.getMessage());
        // Without a context no toast can be shown, so only the callback is told: the ApiException
        // code, or -1 for any other throwable.
        if (context == null) {
            if (callback != null) {
                callback.onError(e instanceof ApiException ? ((ApiException) e).getErrCode() : -1);
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Status 401, 403, 410 and 423 show the parse_error text followed by the code, so a
            // 401 appends "401"; any other status uses response_error plus the code.
            switch (httpException.code()) {
                case 403:
                case 401:
                case 423:
                case 410:
                    ToastUtils.showShort(context.getString(R.string.parse_error) + httpException.code());
                    break;
                default:
                    ToastUtils.showShort(context.getString(R.string.response_error) + httpException.code());
                    break;
            }
        } else if (e instanceof ConnectException) {
            // ConnectException 是 SocketException 的子类，需先判断
            ToastUtils.showShort(context.getString(R.string.no_internet));
        } else if (e instanceof SocketTimeoutException || e instanceof SocketException) {
            // Timeouts and other socket failures share the out_time message.
            ToastUtils.showShort(context.getString(R.string.out_time));
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            ToastUtils.showShort(context.getString(R.string.parse_error));
        } else if (e instanceof ApiException) {

            if (!StringUtils.isEmpty(e.getMessage())) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(context.getString(R.string.unknown_error));
            }
        }
        // The context-null case has already reported above, so this guard keeps the callback from
        // being called twice.
        if (callback != null && context != null) {
            if (e instanceof ApiException) {
                callback.onError(((ApiException) e).getErrCode());
            } else {
                callback.onError(-1);
            }
        }

        // Same teardown as onCompleted, so the dialog or button is released whether the request
        // succeeds or fails.
        if (dialogHandler != null) {
            dialogHandler.sendEmptyMessage(LoadingDialogHandler.MSG_DISMISS);
        } else if (loadingHandler != null) {
            loadingHandler.sendEmptyMessage(LoadingHandler.MSG_HIDE_LOADING);
        } else {
            dismiss();
        }
        if (!isUnsubscribed())
            this.unsubscribe();
    }

    /**
     * 将onNext方法中的返回结果交给调用者自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        // Both listeners are checked, but each constructor sets only one, so exactly one receives
        // the item.
        if (callback != null)
            callback.onNext(t);

        if (listener != null)
            listener.onNext(t);
    }

    /**
     * Required by DismissCallback; the handlers call it when the dialog is dismissed or the button
     * stops loading, and it does nothing here.
     */
    @Override
    public void dismiss() {
    }

    /**
     * 显示ProgressDialog
     */
    @Override
    public void onStart() {
        super.onStart();
        // The show message is posted first, and the handler processes its messages in order, so it
        // is queued ahead of any hide message from the terminal methods.
        if (dialogHandler != null) {
            dialogHandler.sendEmptyMessage(LoadingDialogHandler.MSG_SHOW);
        } else if (loadingHandler != null) {
            loadingHandler.sendEmptyMessage(LoadingHandler.MSG_SHOW_LOADING);
        }
    }

}
