/*
 * Wraps a failed request's Throwable into a display message and an optional code, then shows the
 * message through Tip. The constructor starts from ExceptionHelper's network mapping and refines
 * it by exception type. The show overloads always prefer mInfo over any fallback and always return
 * true.
 */
package com.jallano.users.common.rxhttp;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.jallano.users.common.AppContext;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {
    private Throwable mThrowable;
    private String mCode;
    private String mInfo;

    public ErrorInfo(Throwable throwable) {
        String errorMsg = null;
        mThrowable = throwable;
        // Null unless the throwable is an unknown-host, timeout or connect failure, so the
        // branches below may fill it in.
        errorMsg = ExceptionHelper.handleNetworkException(throwable);

        if(throwable instanceof HttpStatusCodeException) {
            // Only a 416 status gets its own text; other status codes keep the helper's result,
            // which is null for this exception type.
            if("416".equals(throwable.getLocalizedMessage())) {
                errorMsg = "请求范围不符合要求";
            }
        } else if(throwable instanceof JsonSyntaxException) {
            errorMsg = "数据解析失败,请稍后再试";
        } else if(throwable instanceof ParseException) {
            // The localized message becomes both mCode and the default text, and a non-empty
            // getMessage then replaces the text; mCode is set only in this branch and stays null
            // otherwise.
            errorMsg = mCode = throwable.getLocalizedMessage();
            String m = throwable.getMessage();
            if(!TextUtils.isEmpty(m)) {
                errorMsg = m;
            }
        }
        mInfo = errorMsg;
    }

    public String getCode() {
        return mCode;
    }

    public String getInfo() {
        return mInfo;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public boolean show() {
        // Falls back to the throwable's own message when no text was derived, so the shown text
        // can still be null.
        String errorMsg = TextUtils.isEmpty(mInfo) ? mThrowable.getMessage() : mInfo;
        Tip.show(errorMsg);
        return true;
    }

    public boolean show(String errorMsg) {
        // The caller's text is used only when mInfo is empty.
        if(!TextUtils.isEmpty(mInfo)) errorMsg = mInfo;
        Tip.show(errorMsg);
        return true;
    }

    public boolean show(int errorMsg) {
        String msg = TextUtils.isEmpty(mInfo) ? AppContext.getApplication().getString(errorMsg) : mInfo;
        Tip.show(msg);
        return true;
    }

}
