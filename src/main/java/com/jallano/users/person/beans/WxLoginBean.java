/*
 * Has setters only, so its three fields are written for sending and never read back from this
 * class.
 */
package com.jallano.users.person.beans;

/**
 * Body of updateThirdLogin.do: binds a phone number to a WeChat account on its first sign-in. The
 * WeChat profile fields are WXUserInfo's; login_type is "1" for WeChat and code is the SMS code
 * sent to user_phone.
 */
public class WxLoginBean extends WXUserInfo {

    /**
     * A string, so "1" is kept as text and not as a number.
     */
    private String login_type;
    private String user_phone;
    /**
     * The SMS code the user typed, not a response code.
     */
    private String code;

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
