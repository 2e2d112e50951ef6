/*
 * Builds a one-key JSON string with user_id taken from AppConfig.loadUserId rather than the field,
 * beside a plain settable user_id.
 */
package com.jallano.users.person.beans;

import android.content.Context;

import com.jallano.users.common.AppConfig;

import org.json.JSONObject;

public class ConfigUserBean {
    private String user_id;

    public String getConfigUserBean(Context context){
        try{
            JSONObject jo = new JSONObject();
            jo.put("user_id", AppConfig.loadUserId(context));
            return jo.toString();
        }catch (Exception e){
            // Any exception while building returns an empty string instead of propagating.
            return "";
        }
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
