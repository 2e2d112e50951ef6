/*
 * True only for a non-empty string that is not the literal -1; null counts as empty.
 */
package com.jallano.users.common.util;

import android.text.TextUtils;

public class ValueChecker {
    public static boolean isValidValue(String value){
        return !TextUtils.isEmpty(value) && !value.equals("-1");
    }
}
