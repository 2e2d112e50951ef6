/*
 * rxhttp parser registered as Response2 that unwraps the package's Response envelope and throws
 * ParseException unless the call succeeded.
 */
package com.jallano.users.common.rxhttp;

import java.io.IOException;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

@Parser(name = "Response2")
public class ResponseParser2<T> extends AbstractParser<T> {
    protected ResponseParser2() {
        super();
    }

    @Override
    public T onParse(@NotNull okhttp3.Response response) throws IOException {
        Type type = ParameterizedTypeImpl.get(Response.class, mType);
        Response<T> data = convert(response, type);
        T o = data.getData();
        // Example: code "200" with data returns that data; "200" with null data, or "500", throws
        // with the code and info; a missing code returns the data even if null.
        if (data.getCode() == null || (data.getCode().equals("200") && o != null)) {
            return o;
        } else {
            //非200响应码或数据为空，抛出异常
            throw new ParseException(data.getCode(), data.getInfo(), response);
        }
    }

    public ResponseParser2(Type type) {
        super(type);
    }
}
