/*
 * Carries a login type and a unionid as two String fields with plain accessors, and implements
 * Serializable so both travel as one object.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;

public class WxLoginNoPhoneBean implements Serializable {

    private String login_type;
    private String unionid;

    public String getLogin_type() {
        return login_type;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
