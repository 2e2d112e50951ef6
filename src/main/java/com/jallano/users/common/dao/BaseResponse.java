/*
 * Holds the code and info shared by the replies, through plain accessors; a reply without a code
 * leaves it at 0, which never equals 200, and a code that is not a number cannot be read into the
 * int.
 */
package com.jallano.users.common.dao;

/**
 * Envelope of the Retrofit replies, {"code":..,"info":..}. Subclasses add their own "data" field.
 * code is an int so callers can compare it with == 200; Gson also reads a quoted "200" into it.
 */
public class BaseResponse {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", info='" + info + '\'' +
                '}';
    }
}
