/*
 * Shared helpers for request classes. One builds a fixed "data parse error" ApiError whatever
 * exception is given. The other builds a JSON body holding the stored user id.
 */
package com.jallano.users.common.http3;

import android.content.Context;

import com.jallano.users.common.AppConfig;

import org.json.JSONObject;

public class RequestBase {

    public ApiError buildExceptionError(Exception e){
        ApiError error = new ApiError();
        error.setStyle(ApiError.TOAST_SHORT);
        error.setCode(ApiError.NETWORK_ERROR);
        error.setTitle("数据解析错误");
        error.setMsg("数据解析错误");
        return error;
    }

    /**
     * Any failure while loading the id or building the JSON returns an empty string, not an
     * exception.
     */
    protected String buildUserJson(Context context){
        try{
            JSONObject json = new JSONObject();
            json.put("user_id",AppConfig.loadUserId(context));
            return json.toString();
        }catch (Exception e){
            return "";
        }
    }
}
