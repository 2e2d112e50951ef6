/*
 * Validates a mobile number by its length and leading digits only; it does not check that the
 * number exists.
 */
package com.jallano.users.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Surrounding spaces are ignored; a "+86" prefix, inner spaces or a second digit of 2
        // fail.
        return MOBILE.matcher(phone.trim()).matches();
    }
}
