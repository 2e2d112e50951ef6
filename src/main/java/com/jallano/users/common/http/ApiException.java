/*
 * Unchecked exception that carries a numeric error code with its message; the code stays 0 when it
 * is built from a message alone.
 */
package com.jallano.users.common.http;

public class ApiException extends RuntimeException {

    private int errCode;

    public ApiException(int errCode, String msg) {
        this(msg);
        this.errCode = errCode;
    }

    public ApiException(String msg) {
        super(msg);
    }

    public int getErrCode() {
        return errCode;
    }
}
