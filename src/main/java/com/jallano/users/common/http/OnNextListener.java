package com.jallano.users.common.http;

/**
 * 对请求结束后的对象进行处理
 */
public interface OnNextListener<T> {
    // 成功后的回调方法
    void onNext(T t);
}
