/*
 * Adds nothing to BaseResponse but a toString that prints the code and the info.
 */
package com.jallano.users.person.beans.result;

import com.jallano.users.common.dao.BaseResponse;

/**
 * Reply of login_meg_sendCode.do. Only the code is read: "200" means the SMS code was sent.
 */
public class SendCodeResult extends BaseResponse {

    @Override
    public String toString() {
        // Code "200" and info "ok" print as SendCodeResult{code=200, info='ok'}.
        return "SendCodeResult{" +
                "code=" + getCode() +
                ", info='" + getInfo() + '\'' +
                '}';
    }
}
