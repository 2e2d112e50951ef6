/*
 * Result callback: onSuccess carries the typed value, and onError carries an ApiError.
 */
package com.jallano.users.common.http3;

public interface ResultCallback<T> {
    void onSuccess(T o);

    void onError(ApiError error);

}
