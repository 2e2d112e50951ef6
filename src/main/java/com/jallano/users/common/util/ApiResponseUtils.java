/*
 * Decides whether a JSON reply string reports success, and shows the server's message when it does
 * not.
 */
package com.jallano.users.common.util;

import com.blankj.utilcode.util.ToastUtils;

import org.json.JSONObject;

public class ApiResponseUtils {
    public static boolean isSuccess(String jsonData) {
        boolean res = false;
        try
        {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString also turns a numeric code into text, so {"code":200} and {"code":"200"}
            // both pass. A reply like {"code":"500","info":"x"} shows x in a long toast and
            // returns false.
            if(jsonObject.has("code") && jsonObject.getString("code").equals("200")){
                res = true;
            }else{
                res = false;
                if(jsonObject.has("info")){
                    ToastUtils.showLong(jsonObject.getString("info"));
                }else {
                    ToastUtils.showLong("服务端错误！");
                }
            }

        }
        catch (Exception e){}
        // Unparseable input ends here as false with no toast, because the exception is dropped.
        return res;
    }
}
