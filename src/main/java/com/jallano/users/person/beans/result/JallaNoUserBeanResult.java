/*
 * Response wrapper into which Gson maps the JSON "data" object as a JallaNoUserBean, next to the
 * fields BaseResponse declares; if "data" is missing or null, the field stays null.
 */
package com.jallano.users.person.beans.result;

import com.google.gson.annotations.SerializedName;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.person.beans.JallaNoUserBean;

public class JallaNoUserBeanResult extends BaseResponse {
    @SerializedName("data")
    private JallaNoUserBean jallaNoUserBean;

    public JallaNoUserBean getJallaNoUserBean() {
        return jallaNoUserBean;
    }

    public void setJallaNoUserBean(JallaNoUserBean jallaNoUserBean) {
        this.jallaNoUserBean = jallaNoUserBean;
    }
}
