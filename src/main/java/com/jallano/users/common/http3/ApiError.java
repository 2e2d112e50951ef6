/*
 * Plain holder of one error's code, message, title and display style, filled through setters by
 * whoever builds it. A new instance has null strings and style 0, which is NONE, so an error that
 * no one sets a style on is not shown.
 */
package com.jallano.users.common.http3;

/**
 * A failed HttpClient request: the server's code and info (msg) for a reply whose code is not
 * "200", or NETWORK_ERROR with a fixed title and message when no usable reply came. style says how
 * the error should be shown.
 */
public class ApiError {

    /**
     * Code of a failure without a usable server reply.
     */
    public static final String NETWORK_ERROR = "-1";
    /**
     * Show nothing.
     */
    public static final int NONE = 0;
    /**
     * Show msg as a short toast.
     */
    public static final int TOAST_SHORT = 1;

    /**
     * A string, so test it against NETWORK_ERROR with equals.
     */
    private String code;
    private String msg;
    private String title;
    private int style;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
