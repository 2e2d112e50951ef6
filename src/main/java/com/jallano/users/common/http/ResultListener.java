/*
 * Caller callback that receives the parsed result, or an error code that is -1 when the failure
 * carried no API code.
 */
package com.jallano.users.common.http;

public interface ResultListener<T> {

    void onNext(T t);

    void onError(int code);
}
