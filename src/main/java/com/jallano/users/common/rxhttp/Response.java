/*
 * Holds the three envelope fields through plain accessors with no checks; unlike BaseBean it is
 * not Serializable, and data stays null when the reply has none.
 */
package com.jallano.users.common.rxhttp;

/**
 * The reply envelope read by ResponseParser2 ("Response2"): {"code":"200","info":"...","data":...}.
 * A null code counts as success there; "200" needs non-null data.
 *
 * @param <T> the type of data
 */
public class Response<T> {

    private String code;
    private String info;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
