/*
 * Event payload carrying a type string, a message and an optional data object; the constants give
 * type values for login success, login failure and withdrawal success.
 */
package com.jallano.users.common.event;

public class EventMessage {

    public static final String WX_LOGIN_SUCCESS_EVENT = "EVENT_WX_LOGIN_SUCCESS";
    public static final String WX_LOGIN_FAIL_EVENT = "EVENT_WX_LOGIN_FAIL";
    public static final String WITHDRAWAL_SUCCESS_EVENT = "WITHDRAWAL_SUCCESS";

    public String type;

    public String message;

    /**
     * Left null by the two-argument constructor.
     */
    public Object data;

    public EventMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public EventMessage(String type, String message, Object data) {
        this.type = type;
        this.message = message;
        this.data = data;
    }
}
