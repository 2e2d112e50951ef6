/*
 * Holds the three envelope fields through plain getters and setters with no checks of its own, so
 * deciding success from code and reading data stay with the callers. data is null when the reply
 * carries none, and toString prints it through its own toString.
 */
package com.jallano.users.common.bean;

import java.io.Serializable;

/**
 * The backend's reply envelope {"code":"200","info":"...","data":...}. code is a string ("200"
 * means success) and is compared with equals by the callers. Beans also extend it with themselves
 * as T, so that a parsed payload can carry the outer code and info (see rxhttp.ResponseParser).
 *
 * @param <T> the type of data
 */
public class BaseBean<T> implements Serializable {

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

    @Override
    public String toString() {
        return "BaseBean{code='" + code + "', info='" + info + "', data=" + data + '}';
    }
}
