/*
 * Adds only a write-only user_id to WXUserInfo's fields, so one object holds both the WeChat
 * profile and the target account.
 */
package com.jallano.users.person.beans;

/**
 * Body of the WeChat binding request (UserApi.wxLogin): the WeChat profile fields of WXUserInfo
 * and the user_id the account is bound to.
 */
public class BindWxBean extends WXUserInfo {

    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
