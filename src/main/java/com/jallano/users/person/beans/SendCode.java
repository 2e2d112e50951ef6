/*
 * Holds one String, user_phone, behind a getter and setter in a BaseBean subclass with no other
 * logic.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

public class SendCode extends BaseBean<SendCode> {

    private String user_phone;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
