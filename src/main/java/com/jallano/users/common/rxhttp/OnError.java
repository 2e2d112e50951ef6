/*
 * Lets an ErrorInfo handler serve as an RxJava error Consumer: accept logs, wraps the Throwable in
 * ErrorInfo and forwards it.
 */
package com.jallano.users.common.rxhttp;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public interface OnError extends Consumer<Throwable> {
    void onError(ErrorInfo errorInfo) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        Log.v("tag", "OnError--accept");

        onError(new ErrorInfo(throwable));
    }
}
