/*
 * rxhttp parser registered as Response that reads the body as a BaseBean wrapping the requested
 * type and returns its data, without checking the code.
 */
package com.jallano.users.common.rxhttp;

import com.jallano.users.common.bean.BaseBean;

import java.io.IOException;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.AbstractParser;

@Parser(name = "Response")
public class ResponseParser<T> extends AbstractParser<T> {
    private boolean showToast;

    protected ResponseParser() {
        super();
    }

    @Override
    public T onParse(@NotNull okhttp3.Response response) throws IOException {
        Type type = ParameterizedTypeImpl.get(BaseBean.class, mType);
        BaseBean<T> data = convert(response, type);
        T o = data.getData();
        // When the payload is itself a BaseBean, copying the outer info and code onto it lets
        // observers read them from the returned object.
        if (data.getData() instanceof BaseBean) {
            ((BaseBean) data.getData()).setInfo(data.getInfo());
            ((BaseBean) data.getData()).setCode(data.getCode());
        }
        return o;
    }

    public ResponseParser(Type type, boolean showToast) {
        super(type);
        this.showToast = showToast;
    }

    public ResponseParser(Type type) {
        super(type);
    }
}
