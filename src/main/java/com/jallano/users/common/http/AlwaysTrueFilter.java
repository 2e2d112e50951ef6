/*
 * RxJava filter predicate that returns true for every response, so filtering with it lets all
 * items through.
 */
package com.jallano.users.common.http;

import com.jallano.users.common.dao.BaseResponse;

import rx.functions.Func1;

public class AlwaysTrueFilter<T extends BaseResponse> implements Func1<T, Boolean> {

    @Override
    public Boolean call(T t) {
        return true;
    }
}
