/*
 * Recognises an expired-session reply by the numeric value of its JSON code field.
 */
package com.jallano.users.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthErrorUtils {
    public static boolean isTokenExpired(String data) {
        boolean res = false;
        // Null or empty input returns false without parsing.
        if (data != null && !data.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("code")) {
                    try {
                        // getInt also accepts numeric strings, so both "403" and 403 match. A
                        // non-numeric code throws, is printed, and leaves the result false.
                        int code = jsonObject.getInt("code");
                        if (code == 403) {
                            res = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    return res;
                }
            } catch (JSONException e) {
                // Input that is not a JSON object ends here as false.
                e.printStackTrace();
            }
        }
        return res;
    }
}
