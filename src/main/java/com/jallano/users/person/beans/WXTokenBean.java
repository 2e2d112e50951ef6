/*
 * Keeps only the two fields the next call needs. SerializedName maps the reply's access_token key
 * onto accessToken, and Gson skips the reply keys that have no matching field.
 */
package com.jallano.users.person.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of WeChat's sns/oauth2/access_token. The token and openid are then passed to
 * sns/userinfo.
 */
public class WXTokenBean implements Serializable {

    @SerializedName("access_token")
    private String accessToken;
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
